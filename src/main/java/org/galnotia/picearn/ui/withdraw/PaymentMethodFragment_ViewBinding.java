/*
 * Connects PaymentMethodFragment's history button and its two payment images to their fields, and
 * routes clicks on all three to the fragment's single onClick. Each view is found once, cast,
 * stored for unbinding and given a debouncing listener; unbind reverses all of it.
 */
package org.galnotia.picearn.ui.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class PaymentMethodFragment_ViewBinding implements Unbinder {
  private PaymentMethodFragment target;

  /**
   * Kept only so that unbind can detach the listeners from the same views.
   */
  private View historyBtnView;
  private View paypalImgView;
  private View bKashImgView;

  public PaymentMethodFragment_ViewBinding(PaymentMethodFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.historyBtn, "field 'historyBtn' and method 'onClick'");
    target.historyBtn = Utils.castView(view, R.id.historyBtn, "field 'historyBtn'", Button.class);
    historyBtnView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the main thread
    // has finished the current one, so a rapid double tap does not run onClick twice in the same
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paypalImg, "field 'paypalImg' and method 'onClick'");
    target.paypalImg = Utils.castView(view, R.id.paypalImg, "field 'paypalImg'", ImageView.class);
    paypalImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bKashImg, "field 'bKashImg' and method 'onClick'");
    target.bKashImg = Utils.castView(view, R.id.bKashImg, "field 'bKashImg'", ImageView.class);
    bKashImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyBtn = null;
    target.paypalImg = null;
    target.bKashImg = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
    paypalImgView.setOnClickListener(null);
    paypalImgView = null;
    bKashImgView.setOnClickListener(null);
    bKashImgView = null;
  }
}
