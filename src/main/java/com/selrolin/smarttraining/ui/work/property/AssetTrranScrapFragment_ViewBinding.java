/*
 * Binds AssetTrranScrapFragment's four list views from the inflated layout into its fields and
 * clears them again on unbind. Each lookup is required, so a missing id throws in the constructor.
 */
package com.selrolin.smarttraining.ui.work.property;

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

public class AssetTrranScrapFragment_ViewBinding implements Unbinder {
  private AssetTrranScrapFragment target;

  @UiThread
  public AssetTrranScrapFragment_ViewBinding(AssetTrranScrapFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetTrranScrapFragment target = this.target;
    // target serves as the bound flag, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its views while the fragment itself lives on.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
