/*
 * Binds the leave activity's views and click handlers from a root view: each required view is
 * looked up by id, cast where typed, and assigned to the activity's fields. Both the confirm
 * button and the back view route clicks to OnClick through debouncing listeners. unbind reverses
 * this by nulling every field and removing both listeners.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseLeaveActivity_ViewBinding implements Unbinder {
  private BaseLeaveActivity target;

  /**
   * Kept so unbind can remove the listener set on these views.
   */
  private View chooseSubView;
  private View backView;

  @UiThread
  public BaseLeaveActivity_ViewBinding(final BaseLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_sub, "field 'tvChooseSub' and method 'OnClick'");
    // One lookup serves both the tvChooseSub field and its click listener.
    target.tvChooseSub = Utils.castView(view, R.id.tv_choose_sub, "field 'tvChooseSub'", TextView.class);
    chooseSubView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    backView = view;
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
    BaseLeaveActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tvChooseSub = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    chooseSubView.setOnClickListener(null);
    chooseSubView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
