/*
 * Connects ScrapsDetailActivity to its detail screen. Four parent layouts that the activity fills,
 * the refresh layout, the bottom bars and the error and empty views become fields. Four views get
 * a debouncing listener that forwards to the activity's OnClick. tv_confirmReturn is both a field
 * and a click source, while the other three click views are held only so unbind can detach them.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for ScrapsDetailActivity.
 * Binds the detail containers, the bottom bars and the empty view; the back area, the reject and
 * pass buttons and the confirm-return button all go to OnClick.
 */
public class ScrapsDetailActivity_ViewBinding implements Unbinder {
  private ScrapsDetailActivity target;

  private View viewTitlebarLeft;

  private View viewReject;

  private View viewPass;

  private View viewConfirmReturn;

  @UiThread
  public ScrapsDetailActivity_ViewBinding(ScrapsDetailActivity target) {
    // Without a root the search starts at the window's decor view, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrapsDetailActivity_ViewBinding(final ScrapsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approvalParent, "field 'llApprovalParent'", LinearLayout.class);
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goodsListParent, "field 'llGoodsListParent'", LinearLayout.class);
    target.llBaseInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_baseInfoParent, "field 'llBaseInfoParent'", LinearLayout.class);
    target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_borrowInfoParent, "field 'llBorrowInfoParent'", LinearLayout.class);
    // One lookup serves both uses: castView checks the class of the view already found and that
    // same view gets the listener, so the field and the click source are one object.
    view = Utils.findRequiredView(source, R.id.tv_confirmReturn, "field 'tv_confirmReturn' and method 'OnClick'");
    target.tv_confirmReturn = Utils.castView(view, R.id.tv_confirmReturn, "field 'tv_confirmReturn'", TextView.class);
    viewConfirmReturn = view;
    // The debounce state is shared by all these listeners, so two quick taps across, say, reject
    // and pass reach OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.ll_bottomReturn = Utils.findRequiredViewAsType(source, R.id.ll_bottomReturn, "field 'll_bottomReturn'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // These three views are not fields, so viewTitlebarLeft, viewReject and viewPass are their
    // only references for unbind.
    view = Utils.findRequiredView(source, R.id.ll_titlebarLeft, "method 'OnClick'");
    viewTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reject, "method 'OnClick'");
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pass, "method 'OnClick'");
    viewPass = view;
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
    ScrapsDetailActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvTitle = null;
    target.llApprovalParent = null;
    target.llGoodsListParent = null;
    target.llBaseInfoParent = null;
    target.llBorrowInfoParent = null;
    // Only the field is cleared here; the listener on the same view is removed below through
    // viewConfirmReturn.
    target.tv_confirmReturn = null;
    target.errorTv = null;
    target.flRoot = null;
    target.nullLl = null;
    target.ll_bottomReturn = null;
    target.llBottom = null;

    // Each listener captures the activity, so removing them stops the views from holding it.
    viewConfirmReturn.setOnClickListener(null);
    viewConfirmReturn = null;
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
