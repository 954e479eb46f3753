/*
 * Connects ForgotPasswordActivity's three annotated fields to views found under a root view,
 * routes clicks on the email field and the submit button to its onClick, and undoes all of this in
 * unbind. It keeps references to the two clickable views so their listeners can be removed later.
 * It clears the activity reference first, so a second unbind fails instead of running again.
 */
package org.galnotia.picearn.ui.activities.forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
     private ForgotPasswordActivity target;

     private View forgotPswEtView;

     public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
          // With only the activity given, the window's decor view is the root searched for each
          // id.
          this(target, target.getWindow().getDecorView());
     }

     public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
          this.target = target;

          View view;
          // findRequiredView throws when the id is absent under the root, so a layout without this
          // view fails at bind time rather than at first use.
          view = Utils.findRequiredView(source, R.id.forgotPswEt, "field 'forgotPswEt' and method 'onClick'");
          target.forgotPswEt = Utils.castView(view, R.id.forgotPswEt, "field 'forgotPswEt'", EditText.class);
          forgotPswEtView = view;
          // The debouncing listener ignores a click that arrives too soon after a previous one.
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
          target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
          submitBtnView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
     }

     @Override
     public void unbind() {
          ForgotPasswordActivity target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.forgotPswEt = null;
          target.submitBtn = null;
          target.messageTv = null;

          forgotPswEtView.setOnClickListener(null);
          forgotPswEtView = null;
          submitBtnView.setOnClickListener(null);
          submitBtnView = null;
     }

     private View submitBtnView;
}
