/*
 * Butter Knife binding for the base attendance screen: it assigns seven view fields from the
 * layout and attaches a debounced click listener that forwards to target.OnClick. unbind clears
 * those fields and removes the listener.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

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

public class BaseAttendanceActivity_ViewBinding implements Unbinder {
  private BaseAttendanceActivity target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View clickView;

  @UiThread
  public BaseAttendanceActivity_ViewBinding(final BaseAttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.nullLl, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    // The same numeric id appears in the activity's @OnClick, and the two must stay equal for the
    // click to reach OnClick.
    view = Utils.findRequiredView(source, 2131296613, "method 'OnClick'");
    clickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps triggers OnClick
    // only once.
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
    BaseAttendanceActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured through target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
