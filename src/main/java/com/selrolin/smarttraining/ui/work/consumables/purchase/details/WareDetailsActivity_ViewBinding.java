/*
 * Connects WareDetailsActivity's fields to the views under a root view and sends the back,
 * approve, reject and stock-in taps to its OnClick. Each click view is kept so unbind can detach
 * its listener. unbind clears the fields and listeners and throws if called twice.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for WareDetailsActivity.
 * Binds the title, the three detail containers, the approve/reject bar and the stock-in button;
 * back, approve, reject and stock-in go to OnClick.
 */
public class WareDetailsActivity_ViewBinding implements Unbinder {
  private WareDetailsActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewAgreeButton;

  private View viewRejectButton;

  private View viewTvPutIn;

  @UiThread
  public WareDetailsActivity_ViewBinding(WareDetailsActivity target) {
    // The activity form looks its views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareDetailsActivity_ViewBinding(final WareDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBaseInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_baseInfoParent, "field 'llBaseInfoParent'", LinearLayout.class);
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goodsListParent, "field 'llGoodsListParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approvalParent, "field 'llApprovalParent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // tv_put_in is both a field and a click target, so it is found once as a plain View, cast into
    // the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_put_in, "field 'tvPutIn' and method 'OnClick'");
    target.tvPutIn = Utils.castView(view, R.id.tv_put_in, "field 'tvPutIn'", TextView.class);
    viewTvPutIn = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Back, approve and reject are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_button, "method 'OnClick'");
    viewAgreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_button, "method 'OnClick'");
    viewRejectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareDetailsActivity target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBaseInfoParent = null;
    target.llGoodsListParent = null;
    target.llApprovalParent = null;
    target.llBottom = null;
    target.tvPutIn = null;

    // Removing the listeners means these views no longer refer to the activity through their click
    // handlers.
    viewTvPutIn.setOnClickListener(null);
    viewTvPutIn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgreeButton.setOnClickListener(null);
    viewAgreeButton = null;
    viewRejectButton.setOnClickListener(null);
    viewRejectButton = null;
  }
}
