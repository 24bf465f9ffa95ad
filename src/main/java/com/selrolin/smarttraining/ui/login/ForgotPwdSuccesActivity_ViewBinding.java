/*
 * Binds ForgotPwdSuccesActivity's title, top view and toolbar fields, and routes confirm clicks to
 * its Onclick. unbind nulls those fields and drops the listener.
 */
package com.selrolin.smarttraining.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ForgotPwdSuccesActivity_ViewBinding implements Unbinder {
  private ForgotPwdSuccesActivity target;

  /**
   * The confirm view has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View confirmView;

  @UiThread
  public ForgotPwdSuccesActivity_ViewBinding(ForgotPwdSuccesActivity target, View view) {
    this.target = target;
    target.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'",
        TextView.class);
    target.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);

   // Looked up only for its click; if confirm_btn is missing, binding fails here instead of
   // leaving a dead button.
   View view1=Utils.findRequiredView(view,R.id.confirm_btn,"method 'Onclick'");
   confirmView=view1;
   view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdSuccesActivity activity = target;
    // A second unbind throws because target is already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.fTitleTv = null;
    activity.topView = null;
    activity.toolbar = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
