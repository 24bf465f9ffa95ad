/*
 * Binds each view field of TeacherMyClassActivity to its view in the given root by id, and nulls
 * them all again on unbind. findRequiredView and findRequiredViewAsType fail when an id is missing
 * or the view has another type, so the layout must contain all nine views.
 */
package com.selrolin.smarttraining.ui.mine.teacgermyclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherMyClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; this is how unbind detects a repeated call.
   */
  private TeacherMyClassActivity boundActivity;

  @UiThread
  public TeacherMyClassActivity_ViewBinding(TeacherMyClassActivity activity, View view) {
    boundActivity = activity;
    activity.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
    activity.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.fRightTv = Utils.findRequiredViewAsType(view, R.id.f_right_tv, "field 'fRightTv'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.nulLl = Utils.findRequiredViewAsType(view, R.id.nul_ll, "field 'nulLl'", LinearLayout.class);
    activity.errorTv = Utils.findRequiredViewAsType(view, R.id.error_tv, "field 'errorTv'", TextView.class);
    activity.reloadBtn = Utils.findRequiredViewAsType(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMyClassActivity activity = boundActivity;
    // A second unbind throws instead of clearing fields a second time.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;
    activity.topView = null;
    activity.fTitleTv = null;
    activity.toolbar = null;
    activity.fRightTv = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
    activity.nulLl = null;
    activity.errorTv = null;
    activity.reloadBtn = null;
  }
}
