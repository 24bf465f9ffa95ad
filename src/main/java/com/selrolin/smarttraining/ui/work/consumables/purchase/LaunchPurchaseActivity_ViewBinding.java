/*
 * Connects LaunchPurchaseActivity to its layout. The constructor looks up four required views into
 * the activity's fields and routes taps on back, add goods and submit to its OnClick method
 * through ButterKnife's DebouncingOnClickListener. unbind reverses this by clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class LaunchPurchaseActivity_ViewBinding implements Unbinder {
  private LaunchPurchaseActivity target;

  private View backView;

  private View addGoodsView;

  private View submitView;

  @UiThread
  public LaunchPurchaseActivity_ViewBinding(final LaunchPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goodsMain, "field 'llGoodsListParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_mainApproval, "field 'llApprovalParent'", LinearLayout.class);
    target.llSecondInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_mainSuppliers, "field 'llSecondInfoParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so two near-simultaneous taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addGoods, "method 'OnClick'");
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchPurchaseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llGoodsListParent = null;
    target.llApprovalParent = null;
    target.llSecondInfoParent = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    backView.setOnClickListener(null);
    backView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
