/*
 * Finds the fragment's list, empty-state layout and error text inside its inflated view and stores
 * them in the fragment's fields. unbind later sets the same three fields to null.
 */
package com.selrolin.smarttraining.ui.work.inventory.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for InventoryDetailsFragment.
 * Binds the list and the empty view.
 */
public class InventoryDetailsFragment_ViewBinding implements Unbinder {
  private InventoryDetailsFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, so
   * a layout change fails at bind time.
   */
  @UiThread
  public InventoryDetailsFragment_ViewBinding(InventoryDetailsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.nullLl, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailsFragment target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nullLl = null;
    target.errorTv = null;
  }
}
