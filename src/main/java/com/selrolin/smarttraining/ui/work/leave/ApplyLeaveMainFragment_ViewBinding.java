/*
 * Connects the four @BindView fields of ApplyLeaveMainFragment to views found by id inside the
 * given root view, and sets them back to null on unbind. Each lookup uses findRequiredViewAsType
 * with the field name as the text of its error message.
 */
package com.selrolin.smarttraining.ui.work.leave;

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

public class ApplyLeaveMainFragment_ViewBinding implements Unbinder {
  private ApplyLeaveMainFragment target;

  @UiThread
  public ApplyLeaveMainFragment_ViewBinding(ApplyLeaveMainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLeaveMainFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
