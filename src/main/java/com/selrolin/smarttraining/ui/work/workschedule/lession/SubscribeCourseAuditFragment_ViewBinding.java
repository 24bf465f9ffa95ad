/*
 * Binds the fragment's four annotated view fields to views looked up by id in the inflated layout,
 * and nulls them again on unbind. Each lookup is required, so a missing or wrongly typed view
 * fails during binding rather than leaving a null field.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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

public class SubscribeCourseAuditFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the same fragment's fields.
   */
  private SubscribeCourseAuditFragment target;

  @UiThread
  public SubscribeCourseAuditFragment_ViewBinding(SubscribeCourseAuditFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.nullLl, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeCourseAuditFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
