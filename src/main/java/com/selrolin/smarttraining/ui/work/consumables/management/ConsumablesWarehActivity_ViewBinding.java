/*
 * Looks up the activity's view fields by id in a source view, assigns them, and routes taps on
 * tv_btn to the activity's OnClick through a debouncing listener. unbind reverses all of this.
 * Each required lookup throws, naming the field, when the view is missing or has the wrong type.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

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

public class ConsumablesWarehActivity_ViewBinding implements Unbinder {
  private ConsumablesWarehActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvBtnView;

  @UiThread
  public ConsumablesWarehActivity_ViewBinding(final ConsumablesWarehActivity target, View source
  ) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootMainLl = Utils.findRequiredViewAsType(source, R.id.root_main_ll, "field 'rootMainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'OnClick'");
    tvBtnView = view;
    // The ButterKnife debouncing wrapper filters rapid repeat taps before OnClick runs, on top of
    // the activity's own IsFastClick check.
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
    ConsumablesWarehActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.nullLl = null;
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.rootMainLl = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
