/*
 * Connects MoreFragment to its layout. The constructor looks up each of the five required card
 * views in source, casts it to CardView, stores it in the matching fragment field and gives it a
 * debounced listener that forwards taps to MoreFragment.onClick. The views are also kept here so
 * that unbind can detach their listeners and clear the fragment fields. unbind may run only once.
 */
package org.galnotia.picearn.ui.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * Held only for unbind, which removes the click listener from each view.
   */
  private View ruleCvView;
  private View privacyCvView;
  private View rateCvView;
  private View logOutCvView;
  private View referCvView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field and method, if the id is not found in
    // source, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rulesCv, "field 'ruleCv' and method 'onClick'");
    target.ruleCv = Utils.castView(view, R.id.rulesCv, "field 'ruleCv'", CardView.class);
    ruleCvView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyCv, "field 'privacyCv' and method 'onClick'");
    target.privacyCv = Utils.castView(view, R.id.privacyCv, "field 'privacyCv'", CardView.class);
    privacyCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateCv, "field 'rateCv' and method 'onClick'");
    target.rateCv = Utils.castView(view, R.id.rateCv, "field 'rateCv'", CardView.class);
    rateCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOutCv, "field 'logOutCv' and method 'onClick'");
    target.logOutCv = Utils.castView(view, R.id.logOutCv, "field 'logOutCv'", CardView.class);
    logOutCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.referCv, "field 'referCv' and method 'onClick'");
    target.referCv = Utils.castView(view, R.id.referCv, "field 'referCv'", CardView.class);
    referCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the card views once its view is gone.
    target.ruleCv = null;
    target.privacyCv = null;
    target.rateCv = null;
    target.logOutCv = null;
    target.referCv = null;

    // Removing the listeners drops their references to the fragment.
    ruleCvView.setOnClickListener(null);
    ruleCvView = null;
    privacyCvView.setOnClickListener(null);
    privacyCvView = null;
    rateCvView.setOnClickListener(null);
    rateCvView = null;
    logOutCvView.setOnClickListener(null);
    logOutCvView = null;
    referCvView.setOnClickListener(null);
    referCvView = null;
  }
}
