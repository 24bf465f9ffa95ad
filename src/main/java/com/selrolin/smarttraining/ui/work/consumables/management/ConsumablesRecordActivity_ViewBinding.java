/*
 * Looks up ten views of the consumables record screen in a source view and assigns them to the
 * matching fields of a ConsumablesRecordActivity; no click listeners are attached. unbind nulls
 * those fields and the stored target, and a second call throws IllegalStateException.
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

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumablesRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ConsumablesRecordActivity target;

  @UiThread
  public ConsumablesRecordActivity_ViewBinding(ConsumablesRecordActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw, naming the quoted field, if the id
    // is missing under source or the view has the wrong type, so an incomplete layout fails here.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.fRightTv = Utils.findRequiredViewAsType(source, R.id.f_right_tv, "field 'fRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumablesRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; only the fields bound in the
    // constructor are cleared.
    target.topView = null;
    target.fTitleTv = null;
    target.fRightTv = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.nullLl = null;
  }
}
