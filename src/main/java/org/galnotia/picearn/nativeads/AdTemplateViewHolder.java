/*
 * RecyclerView row holding a native ad template view. The adapter binds a loaded UnifiedNativeAd
 * through setUnifiedNativeAds, which hands it to the template to render.
 */
package org.galnotia.picearn.nativeads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.galnotia.picearn.R;

public class AdTemplateViewHolder extends RecyclerView.ViewHolder {
    TemplateView nativeAdViewTemplate;

    public AdTemplateViewHolder(View itemView) {
        super(itemView);
        nativeAdViewTemplate = itemView.findViewById(R.id.nativeAdViewTemplate);
    }

    public void setUnifiedNativeAds(UnifiedNativeAd unifiedNativeAd) {
        nativeAdViewTemplate.setNativeAd(unifiedNativeAd);
    }
}
