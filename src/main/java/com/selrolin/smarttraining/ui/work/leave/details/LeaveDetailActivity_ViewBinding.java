/*
 * Binds the leave detail screen's views and click handlers into a LeaveDetailActivity and releases
 * them again. The constructor looks up eleven views in the given source view and stores them
 * straight into the activity's fields. It then wires four clickable views to the activity's
 * OnClick method through debouncing listeners, keeping each clicked view in a private field.
 * unbind must run once after the constructor: it clears the activity fields and the listeners, and
 * a second call fails.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  private View viewBack;

  private View viewComment;

  private View viewHistory;

  private View viewReturn;

  /**
   * Every lookup is required, so a layout lacking any of these ids makes the constructor throw
   * instead of leaving a field null; the description string names the field or method in that
   * error.
   */
  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llBaseInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_baseInfoParent, "field 'llBaseInfoParent'", LinearLayout.class);
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goodsListParent, "field 'llGoodsListParent'", LinearLayout.class);
    target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_borrowInfoParent, "field 'llBorrowInfoParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approvalParent, "field 'llApprovalParent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_bottomReturn = Utils.findRequiredViewAsType(source, R.id.ll_bottomReturn, "field 'll_bottomReturn'", LinearLayout.class);
    // One local is reused for each clickable view, and the copy kept in viewBack and its siblings
    // is what lets unbind detach the listener later. All four listeners route to the same OnClick,
    // which can tell them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'OnClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'OnClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'OnClick'");
    viewReturn = view;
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
    LeaveDetailActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so any later unbind
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBaseInfoParent = null;
    target.llGoodsListParent = null;
    target.llBorrowInfoParent = null;
    target.llApprovalParent = null;
    target.llBottom = null;
    target.flRoot = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
    target.tvTitle = null;
    target.ll_bottomReturn = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
