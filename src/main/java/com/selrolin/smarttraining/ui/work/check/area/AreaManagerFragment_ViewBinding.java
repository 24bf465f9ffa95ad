/*
 * Binds AreaManagerFragment's list, refresh layout, empty-state container and error text from the
 * inflated view by id. A missing id or a wrong view type throws an exception. There are no click
 * bindings. unbind sets the same four fields back to null and works only once.
 */
package com.selrolin.smarttraining.ui.work.check.area;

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

public class AreaManagerFragment_ViewBinding implements Unbinder {
  private AreaManagerFragment target;

  @UiThread
  public AreaManagerFragment_ViewBinding(AreaManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_checker, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.ll_check_user_error, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the guard above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
