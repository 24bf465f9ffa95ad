/*
 * Fills a ReviewManagerFragment's list, refresh, empty-state and error views from the root it is
 * given, with no click bindings. unbind sets the four fields to null and refuses a second call.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for ReviewManagerFragment.
 * Binds the list, refresh layout and empty view of one review tab from the fragment's root.
 */
public class ReviewManagerFragment_ViewBinding implements Unbinder {
  private ReviewManagerFragment target;

  /**
   * Only this two-argument form exists, so the fragment must pass its own inflated root, and the
   * lookups search only beneath it.
   */
  @UiThread
  public ReviewManagerFragment_ViewBinding(final ReviewManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_checker, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Both views, ids ll_check_user_error and tv_error, must be in the fragment's layout, or the
    // lookup throws.
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.ll_check_user_error, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
