/*
 * Connects SignupActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id, casts the view and assigns the field, then installs listeners that
 * forward clicks to target.onClick. unbind reverses all of this. findRequiredView throws when an
 * id is missing, so the layout and the fields must match.
 */
package org.galnotia.picearn.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View signUpBtnView;

  private View loginTvView;

  /**
   * Uses the window's decor view as the search root, so this must run after setContentView.
   */
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.fullNameEt = Utils.findRequiredViewAsType(source, R.id.fullNameEt, "field 'fullNameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.mobileNoEt = Utils.findRequiredViewAsType(source, R.id.mobileNoEt, "field 'mobileNoEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.refferalCodeEt = Utils.findRequiredViewAsType(source, R.id.refferalCodeEt, "field 'refferalCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onClick'");
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // processed, so a quick double tap does not send two sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // loginTv has no field on the target, only a listener, so its view is kept here solely so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'onClick'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullNameEt = null;
    target.emailEt = null;
    target.mobileNoEt = null;
    target.passwordEt = null;
    target.refferalCodeEt = null;
    target.signUpBtn = null;

    // Detaching the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
