/*
 * Connects the activity's top spacer, title text and toolbar to views found by id in the given
 * source view, and clears them again on unbind. Each lookup is required, so a view that is missing
 * or of the wrong type makes binding fail.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ConsumaDetailActivity_ViewBinding implements Unbinder {
  private ConsumaDetailActivity target;

  @UiThread
  public ConsumaDetailActivity_ViewBinding(ConsumaDetailActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumaDetailActivity target = this.target;
    // A second unbind throws instead of being ignored, and target is cleared first, so each
    // binding instance can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
  }
}
