/*
 * Binds BorrowDetailActivity's views: the constructor looks up ten fields on the target by id
 * inside `source` and attaches debounced listeners to four clickable views, all of which call
 * target.OnClick. Those four views are kept in fields so unbind can detach them later. unbind
 * nulls the target's fields and listeners and can run only once.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BorrowDetailActivity_ViewBinding implements Unbinder {

  /**
   * Set back to null by unbind, where it doubles as the already-unbound guard.
   */
  private BorrowDetailActivity activity;

  private View viewBack;

  private View viewPass;

  private View viewReject;

  private View viewReturn;

  @UiThread
  public BorrowDetailActivity_ViewBinding(final BorrowDetailActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from `source` or the view has the wrong
    // type, so a layout change surfaces here at bind time.
    target.llBaseInfoParent = Utils.findRequiredViewAsType(source, 2131296681, "field 'llBaseInfoParent'", LinearLayout.class);
    target.llGoodsListParent = Utils.findRequiredViewAsType(source, 2131296705, "field 'llGoodsListParent'", LinearLayout.class);
    target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, 2131296682, "field 'llBorrowInfoParent'", LinearLayout.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, 2131296672, "field 'llApprovalParent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, 2131296685, "field 'llBottom'", LinearLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, 2131296520, "field 'flRoot'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131297118, "field 'errorTv'", TextView.class);
    target.ll_bottomReturn = Utils.findRequiredViewAsType(source, 2131296689, "field 'll_bottomReturn'", LinearLayout.class);

    view = Utils.findRequiredView(source, 2131296589, "method 'OnClick'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, which
    // keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    view = Utils.findRequiredView(source, 2131296663, "method 'OnClick'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    view = Utils.findRequiredView(source, 2131296725, "method 'OnClick'");
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    view = Utils.findRequiredView(source, 2131297085, "method 'OnClick'");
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
    BorrowDetailActivity target = this.activity;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.llBaseInfoParent = null;
    target.llGoodsListParent = null;
    target.llBorrowInfoParent = null;
    target.llApprovalParent = null;
    target.llBottom = null;
    target.flRoot = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
    target.ll_bottomReturn = null;

    // Removing the listeners drops the views' references to the target, since each anonymous
    // listener captures it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
