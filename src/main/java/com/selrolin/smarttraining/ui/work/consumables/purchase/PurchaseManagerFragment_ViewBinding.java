/*
 * Connects the four view fields of PurchaseManagerFragment to views in its inflated layout and
 * clears them again later. The constructor looks up each view by id in source and fails if one is
 * missing or has the wrong type, and unbind sets the fields back to null.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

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

public class PurchaseManagerFragment_ViewBinding implements Unbinder {
  private PurchaseManagerFragment target;

  @UiThread
  public PurchaseManagerFragment_ViewBinding(PurchaseManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.bt_error, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseManagerFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
