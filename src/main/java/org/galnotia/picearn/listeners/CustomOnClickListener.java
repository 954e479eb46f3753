package org.galnotia.picearn.listeners;

import android.view.View;

/**
 * Callback contract for list rows: taps, option-menu taps and like toggles, each identified by
 * adapter position.
 */
public interface CustomOnClickListener {

    void onClick(View view, int position);

    void onOptionMenuClick(View view, int position);

    void onLike(View view, int position, String isCashedOut, boolean isLiked);
}
