/*
 * Connects the four view fields of ClassAttendanceFragment to views found by id in the fragment's
 * view, and nulls them on unbind. Each lookup throws if the id is missing or the view has another
 * class. The binding holds the fragment until unbind, which may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassAttendanceFragment_ViewBinding implements Unbinder {
  private ClassAttendanceFragment target;

  @UiThread
  public ClassAttendanceFragment_ViewBinding(ClassAttendanceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the reference to the fragment before its fields are cleared.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
