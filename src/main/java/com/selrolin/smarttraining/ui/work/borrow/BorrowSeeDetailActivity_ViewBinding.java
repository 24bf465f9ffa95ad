/*
 * Connects a BorrowSeeDetailActivity to its inflated views. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches debounced click listeners, and
 * unbind reverses this. The binding keeps the clicked views in its own fields, so unbind can still
 * detach their listeners after the activity's fields are cleared.
 */
package com.selrolin.smarttraining.ui.work.borrow;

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
 * Written by hand in place of the binding ButterKnife generates for BorrowSeeDetailActivity.
 * Binds the apply button and the detail container; the back icon and the apply button both go to
 * OnClick.
 */
public class BorrowSeeDetailActivity_ViewBinding implements Unbinder {
  private BorrowSeeDetailActivity target;

  private View viewBackIv;

  private View viewTvApplyBorrow;

  @UiThread
  public BorrowSeeDetailActivity_ViewBinding(BorrowSeeDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs; each lookup below throws when its id is absent from that tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowSeeDetailActivity_ViewBinding(final BorrowSeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.tv_applyBorrow, "field 'tvApplyBorrow' and method 'OnClick'");
    target.tvApplyBorrow = Utils.castView(view, R.id.tv_applyBorrow, "field 'tvApplyBorrow'", TextView.class);
    viewTvApplyBorrow = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, across all such listeners,
    // until it re-enables itself on the next main-thread pass, so a quick double tap reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    // The back icon has no field in the activity; the view is kept here only so its listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'OnClick'");
    viewBackIv = view;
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
    BorrowSeeDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyBorrow = null;
    target.llParent = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewTvApplyBorrow.setOnClickListener(null);
    viewTvApplyBorrow = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
