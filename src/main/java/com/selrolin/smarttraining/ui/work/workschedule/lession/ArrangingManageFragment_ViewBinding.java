/*
 * Binds four views from an ArrangingManageFragment layout to fields of that fragment. The
 * constructor looks up each view by id in the source view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails at bind time if an id is absent or the view is of another
 * class. unbind later sets those same fields back to null.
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

public class ArrangingManageFragment_ViewBinding implements Unbinder {
  private ArrangingManageFragment target;

  @UiThread
  public ArrangingManageFragment_ViewBinding(ArrangingManageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangingManageFragment target = this.target;
    // unbind works only once: it nulls this.target first, so a second call finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
