/*
 * Butter Knife binding for ReviewDetailActivity. It looks up each annotated view in the inflated
 * layout, casts it to the field's type and stores it in the activity. Submit taps go through a
 * debouncing listener to onViewClicked. unbind clears those fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.selrolin.smarttraining.ui.work.check.review.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
  private ReviewDetailActivity target;

  private View viewSubmit;

  @UiThread
  public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.fSubmitTv = Utils.findRequiredViewAsType(source, R.id.f_submit_tv, "field 'fSubmitTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The error description names both the field and the click method, since this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so that unbind can detach the click listener after the target's field is cleared.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDetailActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.fSubmitTv = null;
    target.toolbar = null;
    target.dataLl = null;
    target.refreshLayout = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
