/*
 * Fills ReviewCheckActivity's view fields from a root view and sends back-icon taps to
 * onViewClicked, which takes no argument. Every id here comes from the garylianglib library's R
 * class, not the app's, so the layout must contain those ids. unbind clears the nine fields and
 * detaches the single listener, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for ReviewCheckActivity.
 * Binds the review's views; the back icon also goes to the no-argument onViewClicked.
 */
public class ReviewCheckActivity_ViewBinding implements Unbinder {
  private ReviewCheckActivity target;

  private View ivBackView;

  @UiThread
  public ReviewCheckActivity_ViewBinding(ReviewCheckActivity target) {
    // The decor view is the search root, so the content view must be set first; any absent id
    // makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewCheckActivity_ViewBinding(final ReviewCheckActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is not passed on; debouncing drops a second tap that follows too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The cast check fails unless the view with this id is a SmartRefreshLayout from the
    // smartrefresh library.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewCheckActivity target = this.target;
    // Running unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llRootMain = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvAdmin = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed through the binding's copy of the view, because ivBack on the
    // activity is already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
