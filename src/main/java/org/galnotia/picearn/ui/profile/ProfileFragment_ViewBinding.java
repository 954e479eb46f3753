/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners to six of
 * them, all of which forward to the fragment's single onClick. unbind reverses this: it clears the
 * fragment's fields and detaches the listeners through the views held here. The constructor must
 * run after the layout is inflated, and unbind may be called only once per binding.
 */
package org.galnotia.picearn.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is what marks the binding as already cleared.
   */
  private ProfileFragment target;

  /**
   * These six hold the click-wired views so unbind can still reach them after the fragment's own
   * fields are set to null.
   */
  private View moreCvView;

  private View withdrawCvView;

  private View myUploadsCvView;

  private View editProfileBtnView;

  private View editPhotoBtnView;

  private View earnPointsCvView;

  /**
   * Each findRequiredView and castView call throws if the id is missing from source or the view
   * has another type, and the quoted field description goes into the message. So the layout must
   * contain all eleven ids with matching classes.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.moreCv, "field 'moreCv' and method 'onClick'");
    target.moreCv = Utils.castView(view, R.id.moreCv, "field 'moreCv'", CardView.class);
    this.moreCvView = view;
    // A DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after
    // the previous one, so a quick double tap reaches onClick once. Every listener here calls the
    // same method, which tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawCv, "field 'withdrawCv' and method 'onClick'");
    target.withdrawCv = Utils.castView(view, R.id.withdrawCv, "field 'withdrawCv'", CardView.class);
    this.withdrawCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myUploadsCv, "field 'myUploadsCv' and method 'onClick'");
    target.myUploadsCv = Utils.castView(view, R.id.myUploadsCv, "field 'myUploadsCv'", CardView.class);
    this.myUploadsCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileBtn, "field 'editProfileBtn' and method 'onClick'");
    target.editProfileBtn = Utils.castView(view, R.id.editProfileBtn, "field 'editProfileBtn'", Button.class);
    this.editProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPhotoBtn, "field 'editPhotoBtn' and method 'onClick'");
    target.editPhotoBtn = Utils.castView(view, R.id.editPhotoBtn, "field 'editPhotoBtn'", Button.class);
    this.editPhotoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views and profileImg get no listener, so they need no retained View field
    // for unbind.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bioTv, "field 'bioTv'", TextView.class);
    target.likesTv = Utils.findRequiredViewAsType(source, R.id.likesTv, "field 'likesTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.pointsTv, "field 'pointsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earnPointsCv, "field 'earnPointsCv' and method 'onClick'");
    target.earnPointsCv = Utils.castView(view, R.id.earnPointsCv, "field 'earnPointsCv'", CardView.class);
    this.earnPointsCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared first and a repeated
   * call fails at once. The fragment's fields are nulled before the listeners are removed through
   * the retained views, which are still reachable here after the fragment's references are gone.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.moreCv = null;
    target.withdrawCv = null;
    target.myUploadsCv = null;
    target.editProfileBtn = null;
    target.editPhotoBtn = null;
    target.userNameTv = null;
    target.bioTv = null;
    target.likesTv = null;
    target.pointsTv = null;
    target.earnPointsCv = null;

    moreCvView.setOnClickListener(null);
    moreCvView = null;
    withdrawCvView.setOnClickListener(null);
    withdrawCvView = null;
    myUploadsCvView.setOnClickListener(null);
    myUploadsCvView = null;
    editProfileBtnView.setOnClickListener(null);
    editProfileBtnView = null;
    editPhotoBtnView.setOnClickListener(null);
    editPhotoBtnView = null;
    earnPointsCvView.setOnClickListener(null);
    earnPointsCvView = null;
  }
}
