/*
 * Binds six views of a ScrapApplyActivity layout to its fields and forwards taps on the add-goods,
 * back and submit views to its OnClick method. These IDs match the ones in that activity's
 * BindView and OnClick annotations. The three clickable views are held here so unbind can remove
 * their listeners after clearing the fields, and a second unbind throws.
 */
package com.selrolin.smarttraining.ui.work.property.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ScrapApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private ScrapApplyActivity target;

  private View tvAddGoodsView;

  private View backView;

  /**
   * Submit, like back, is wired only for clicks and has no field on the activity.
   */
  private View submitView;

  @UiThread
  public ScrapApplyActivity_ViewBinding(final ScrapApplyActivity target, View source) {
    this.target = target;

    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.llGoodsListParent, "field 'llGoodsListParent'", LinearLayout.class);
    // The same view fills tvAddGoods and also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tvAddGoods, "field 'tvAddGoods' and method 'OnClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tvAddGoods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    // Taps pass through the debouncing listener, so quick repeat taps do not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, R.id.llBorrowInfoParent, "field 'llBorrowInfoParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.llApprovalParent, "field 'llApprovalParent'", LinearLayout.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tvApproval, "field 'tvApproval'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'OnClick'");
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
    ScrapApplyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llGoodsListParent = null;
    target.tvAddGoods = null;
    target.llBorrowInfoParent = null;
    target.llApprovalParent = null;
    target.tvApproval = null;
    target.tvTitle = null;

    // Detaching the listeners drops their captured reference to the activity, even if the views
    // live on.
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
