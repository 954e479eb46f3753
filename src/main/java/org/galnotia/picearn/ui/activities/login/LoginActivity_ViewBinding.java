/*
 * Wires LoginActivity's annotated fields to views under a root and installs click listeners that
 * call back into the activity; unbind clears all of it. Four views get a listener, and their
 * references are held in fields so unbind can detach them, while the two input fields are only
 * assigned. The target reference also records whether binding is active: once unbind sets it to
 * null, a second call throws.
 */
package org.galnotia.picearn.ui.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

/**
 * Binds six views of LoginActivity and routes clicks on submitBtn, signUpTv, signUpImg and
 * forgotPswTv to its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
     /**
      * Non-null only between construction and unbind.
      */
     private LoginActivity target;
     /**
      * Kept solely so unbind can remove the listener set on it.
      */
     private View submitBtnView;
     private View signUpTvView;
     private View signUpImgView;
     private View forgotPswTvView;


     public LoginActivity_ViewBinding(LoginActivity target) {
          // Uses the window's decor view as the search root, which needs setContentView to have
          // run already.
          this(target, target.getWindow().getDecorView());
     }

     public LoginActivity_ViewBinding(final LoginActivity target, View source) {
          this.target = target;

          View view;
          // The description string names the field and method, so the exception for a missing view
          // says what needed it.
          view = Utils.findRequiredView(source, R.id.submitBtn, "field 'logintBtn' and method 'onClick'");
          target.logintBtn = Utils.castView(view, R.id.submitBtn, "field 'logintBtn'", Button.class);
          submitBtnView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          // The email input is taken from id forgotPswEt and gets no listener, since only the four
          // clickable ids are handled.
          target.userNameEt = Utils.findRequiredViewAsType(source, R.id.forgotPswEt, "field 'userNameEt'", EditText.class);
          target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
          view = Utils.findRequiredView(source, R.id.signUpTv, "field 'signUpTv' and method 'onClick'");
          target.signUpTv = Utils.castView(view, R.id.signUpTv, "field 'signUpTv'", TextView.class);
          signUpTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = Utils.findRequiredView(source, R.id.signUpImg, "field 'signUpImg' and method 'onClick'");
          target.signUpImg = Utils.castView(view, R.id.signUpImg, "field 'signUpImg'", ImageView.class);
          signUpImgView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = Utils.findRequiredView(source, R.id.forgotPswTv, "field 'forgotPswTv' and method 'onClick'");
          target.forgotPswTv = Utils.castView(view, R.id.forgotPswTv, "field 'forgotPswTv'", TextView.class);
          forgotPswTvView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
     }

     @Override
     public void unbind() {
          LoginActivity target = this.target;
          // Guards against unbinding twice, because the first call already set target to null.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          // Setting the activity's view fields to null stops it from referring to views after
          // unbinding.
          target.logintBtn = null;
          target.userNameEt = null;
          target.passwordEt = null;
          target.signUpTv = null;
          target.signUpImg = null;
          target.forgotPswTv = null;

          // Removing the listeners drops the anonymous classes that capture the activity.
          submitBtnView.setOnClickListener(null);
          submitBtnView = null;
          signUpTvView.setOnClickListener(null);
          signUpTvView = null;
          signUpImgView.setOnClickListener(null);
          signUpImgView = null;
          forgotPswTvView.setOnClickListener(null);
          forgotPswTvView = null;
     }
}
