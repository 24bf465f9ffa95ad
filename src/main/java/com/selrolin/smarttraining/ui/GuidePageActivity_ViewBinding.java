/*
 * Butter Knife binding for GuidePageActivity. The constructor looks up each view by id inside
 * source and assigns it to the activity's field, and Butter Knife throws if a required view is not
 * found. unbind nulls those fields and drops the target reference.
 */
package com.selrolin.smarttraining.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.guidePagerRv = Utils.findRequiredViewAsType(source, R.id.guide_pager_rv, "field 'guidePagerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind call fails at the check above.
    this.target = null;

    target.topView = null;
    target.guidePagerRv = null;
  }
}
