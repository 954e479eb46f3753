/*
 * Finds CurrentRequestFragment's recycler and message view by id and stores them in its fields;
 * unbind clears them. A missing view or a wrong type throws at bind time, and the message names
 * the field.
 */
package org.galnotia.picearn.ui.withdraw.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class CurrentRequestFragment_ViewBinding implements Unbinder {
  private CurrentRequestFragment target;

  public CurrentRequestFragment_ViewBinding(CurrentRequestFragment target, View source) {
    this.target = target;

    target.currentReqRecycler = Utils.findRequiredViewAsType(source, R.id.currentReqRecycler, "field 'currentReqRecycler'", RecyclerView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentRequestFragment target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentReqRecycler = null;
    target.messageTv = null;
  }
}
