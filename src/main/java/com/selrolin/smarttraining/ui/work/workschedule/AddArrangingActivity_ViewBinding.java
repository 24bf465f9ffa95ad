/*
 * Connects AddArrangingActivity's annotated fields to views found under a given root view, and
 * routes clicks on the commit button to the activity's OnClick method through a debouncing
 * listener. Binding happens once, in the constructor. unbind reverses it by nulling those fields
 * and removing the click listener, and a second unbind call throws IllegalStateException.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class AddArrangingActivity_ViewBinding implements Unbinder {
  private AddArrangingActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View commitView;

  @UiThread
  public AddArrangingActivity_ViewBinding(final AddArrangingActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'OnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddArrangingActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.linearLayout = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
