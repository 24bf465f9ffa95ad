/*
 * Assigns ConsumAdminActivity's bound view fields from its layout in the constructor and sets them
 * all back to null in unbind. No click handlers are registered here, so the binding holds only the
 * target and has no listeners to remove.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumAdminActivity_ViewBinding implements Unbinder {
  private ConsumAdminActivity target;

  /**
   * Every field uses a required lookup, so the layout must contain all eleven ids, including the
   * refresh layout, the error views and the submit text. Otherwise construction fails with a
   * message naming the missing field.
   */
  @UiThread
  public ConsumAdminActivity_ViewBinding(ConsumAdminActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.f_submit_tv = Utils.findRequiredViewAsType(source, R.id.f_submit_tv, "field 'f_submit_tv'", TextView.class);
    target.statusAreaTv = Utils.findRequiredViewAsType(source, R.id.status_area_tv, "field 'statusAreaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumAdminActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call fails here instead of
    // touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; the activity must not use them after this.
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.nullLl = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.f_submit_tv = null;
    target.statusAreaTv = null;
  }
}
