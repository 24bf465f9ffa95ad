/*
 * Binds the single dataLl field of InventoryResultRiightFragment to the LinearLayout with id
 * data_ll in the source view and throws if that view is missing or has another class. Unbind nulls
 * the field and throws if called a second time.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class InventoryResultRiightFragment_ViewBinding implements Unbinder {
  private InventoryResultRiightFragment target;

  @UiThread
  public InventoryResultRiightFragment_ViewBinding(InventoryResultRiightFragment target,
      View source) {
    this.target = target;

    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultRiightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLl = null;
  }
}
