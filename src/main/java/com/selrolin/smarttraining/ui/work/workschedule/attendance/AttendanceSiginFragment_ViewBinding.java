/*
 * Butter Knife view binding: the constructor finds the fragment's four views in the inflated
 * layout and assigns them to its fields, and unbind nulls them again.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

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

public class AttendanceSiginFragment_ViewBinding implements Unbinder {
  private AttendanceSiginFragment target;

  @UiThread
  public AttendanceSiginFragment_ViewBinding(AttendanceSiginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.nullLl, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSiginFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nullLl = null;
    target.errorTv = null;
    target.refreshLayout = null;
  }
}
