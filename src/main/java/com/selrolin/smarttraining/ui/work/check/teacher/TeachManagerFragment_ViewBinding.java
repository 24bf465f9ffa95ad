/*
 * Looks up the four views of the list layout in a given root and stores them in the fragment's
 * fields. Every lookup is required, so a layout missing any of the ids fails at bind time instead
 * of leaving a null field. unbind nulls those fields and clears the target, so a second call
 * throws.
 */
package com.selrolin.smarttraining.ui.work.check.teacher;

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

public class TeachManagerFragment_ViewBinding implements Unbinder {
  private TeachManagerFragment target;

  @UiThread
  public TeachManagerFragment_ViewBinding(TeachManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachManagerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields lets the null check above catch repeated unbind calls.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
