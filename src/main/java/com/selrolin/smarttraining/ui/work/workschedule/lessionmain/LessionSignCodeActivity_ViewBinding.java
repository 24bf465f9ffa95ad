/*
 * Looks up the five views of the code screen and stores them in the activity's fields. No listener
 * is bound, so unbind only clears the fields, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for LessionSignCodeActivity.
 * Binds the title bar and the code views of the sign-in code screen.
 */
public class LessionSignCodeActivity_ViewBinding implements Unbinder {
  private LessionSignCodeActivity target;

  @UiThread
  public LessionSignCodeActivity_ViewBinding(LessionSignCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessionSignCodeActivity_ViewBinding(final LessionSignCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is absent from
    // the layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.tvCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_code_label, "field 'tvCodeLabel'", TextView.class);
    target.tvSignCode = Utils.findRequiredViewAsType(source, R.id.tv_sign_code, "field 'tvSignCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessionSignCodeActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvCodeLabel = null;
    target.tvSignCode = null;
  }
}
