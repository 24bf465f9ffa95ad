/*
 * Connects LeaveApplyActivity's annotated fields and its OnClick method to the views in a given
 * source view. The constructor looks up six views by id, stores them on the target, and gives
 * three of them (add course, back and submit) a DebouncingOnClickListener that forwards to
 * target.OnClick. Those three views are also kept here so unbind can remove their listeners. Calls
 * must come in order: construct once, then call unbind once.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
  private LeaveApplyActivity target;

  /**
   * Keep the three clickable views so unbind can detach their listeners.
   */
  private View view2131296589;

  private View view2131297005;

  private View view2131297231;

  @UiThread
  public LeaveApplyActivity_ViewBinding(final LeaveApplyActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail with an exception naming the field or method when the id is not in
    // source.
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goods_list_parent, "field 'llGoodsListParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'OnClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    view2131297005 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_borrow_info_parent, "field 'llBorrowInfoParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approval_parent, "field 'llApprovalParent'", LinearLayout.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'OnClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view2131297231 = view;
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
    LeaveApplyActivity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoodsListParent = null;
    target.tvAddGoods = null;
    target.llBorrowInfoParent = null;
    target.llApprovalParent = null;
    target.tvApproval = null;
    target.tvTitle = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // into it.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
