/*
 * Finds the fragment's four bound views in the inflated layout by id, assigns them to its fields,
 * and nulls them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has a different type, so the layout must contain all four.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropertManagerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; it is set to null there so a second unbind can be detected.
   */
  private PropertManagerFragment target;

  @UiThread
  public PropertManagerFragment_ViewBinding(PropertManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296834, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131297118, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertManagerFragment target = this.target;
    // Unbinding is allowed once; any later call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
