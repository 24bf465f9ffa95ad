/*
 * Binds OtherMsgMessageActivity's six view fields to views looked up by id in a source view, and
 * clears them again on unbind. The constructor fails with the quoted field name if a view is
 * missing or, for the typed lookups, of the wrong type. unbind nulls the same fields and may run
 * only once.
 */
package com.selrolin.smarttraining.ui.message;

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

public class OtherMsgMessageActivity_ViewBinding implements Unbinder {
  private OtherMsgMessageActivity target;

  @UiThread
  public OtherMsgMessageActivity_ViewBinding(OtherMsgMessageActivity target, View source) {
    this.target = target;

    // topView only needs to be a View, so it skips the type check that the other five lookups
    // apply.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMsgMessageActivity target = this.target;
    // Nulling target first means a second unbind throws IllegalStateException instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.nullLl = null;
  }
}
