/*
 * Connects UploadFragment to its inflated layout. The constructor finds four required views,
 * stores them in the fragment's fields, and gives the two buttons debounced listeners that forward
 * to the fragment's shared onClick. unbind, allowed once, nulls those fields and removes the
 * listeners through the two views kept here.
 */
package org.galnotia.picearn.ui.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class UploadFragment_ViewBinding implements Unbinder {
  private UploadFragment target;

  /**
   * These two keep the click-wired buttons so unbind can detach their listeners.
   */
  private View attachmentBtnView;

  private View uploadImgBtnView;

  /**
   * A missing id or a view of another type makes the lookup throw with the quoted field
   * description, so the layout must contain all four ids.
   */
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attachmentBtn, "field 'attachmentBtn' and method 'onClick'");
    target.attachmentBtn = Utils.castView(view, R.id.attachmentBtn, "field 'attachmentBtn'", Button.class);
    this.attachmentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.previewImg, "field 'previewImg'", ImageView.class);
    target.imageCaptionEt = Utils.findRequiredViewAsType(source, R.id.imageCaptionEt, "field 'imageCaptionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.uploadImgBtn, "field 'uploadImgBtn' and method 'onClick'");
    target.uploadImgBtn = Utils.castView(view, R.id.uploadImgBtn, "field 'uploadImgBtn'", Button.class);
    this.uploadImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. The fragment's fields are cleared before
   * the listeners are detached.
   */
  @Override
  public void unbind() {
    UploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentBtn = null;
    target.previewImg = null;
    target.imageCaptionEt = null;
    target.uploadImgBtn = null;

    attachmentBtnView.setOnClickListener(null);
    attachmentBtnView = null;
    uploadImgBtnView.setOnClickListener(null);
    uploadImgBtnView = null;
  }
}
