/*
 * Wires AddConsumablesActivity's bound fields to views in its layout and routes clicks on the
 * submit view to onViewClicked; unbind later clears these references. Each required lookup carries
 * a description naming its field, so a missing or wrongly typed view fails with a message that
 * names the field.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class AddConsumablesActivity_ViewBinding implements Unbinder {
  private AddConsumablesActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View consumAddTvView;

  @UiThread
  public AddConsumablesActivity_ViewBinding(final AddConsumablesActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fRightTv = Utils.findRequiredViewAsType(source, R.id.f_right_tv, "field 'fRightTv'", TextView.class);
    target.rootMainLl = Utils.findRequiredViewAsType(source, R.id.root_main_ll, "field 'rootMainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.consum_add_tv, "field 'consumAddTv' and method 'onViewClicked'");
    target.consumAddTv = Utils.castView(view, R.id.consum_add_tv, "field 'consumAddTv'", TextView.class);
    consumAddTvView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. This happens
    // before the activity's own IsFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddConsumablesActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.fRightTv = null;
    target.rootMainLl = null;
    target.consumAddTv = null;

    consumAddTvView.setOnClickListener(null);
    consumAddTvView = null;
  }
}
