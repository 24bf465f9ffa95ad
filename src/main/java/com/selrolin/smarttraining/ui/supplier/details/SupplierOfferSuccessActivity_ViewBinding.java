/*
 * Binds the title bar views and the done button of SupplierOfferSuccessActivity, and routes done
 * clicks to the no-argument onViewClicked. The button is kept in tvOkView so unbind can remove its
 * listener after clearing the activity's fields. unbind works once and throws on a second call.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for SupplierOfferSuccessActivity.
 * Binds the title bar; the done button goes to onViewClicked.
 */
public class SupplierOfferSuccessActivity_ViewBinding implements Unbinder {
  private SupplierOfferSuccessActivity target;

  private View tvOkView;

  @UiThread
  public SupplierOfferSuccessActivity_ViewBinding(SupplierOfferSuccessActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierOfferSuccessActivity_ViewBinding(final SupplierOfferSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onViewClicked with no argument, matching the activity's signature; debouncing
        // drops repeated taps in quick succession.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierOfferSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
