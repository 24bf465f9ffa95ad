/*
 * Generated ButterKnife binding for MaintainFbActivity. The constructor looks up the required
 * views in `source` and stores two of them on the activity. It routes clicks on the back button
 * and on `property_fixfb` to the activity's `OnClick`. `unbind` then undoes all of it, and it may
 * run only once per binding.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaintainFbActivity_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; setting it to null is how a second `unbind` call is detected.
   */
  private MaintainFbActivity target;

  /**
   * The two clickable views are kept here only so `unbind` can remove their listeners afterwards.
   */
  private View viewBack;

  private View viewPropertyFixfb;

  @UiThread
  public MaintainFbActivity_ViewBinding(final MaintainFbActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so `OnClick` is not run several times for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.property_fixfb, "method 'OnClick'");
    viewPropertyFixfb = view;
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
    MaintainFbActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootMain = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that capture `target`, so the views no
    // longer reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPropertyFixfb.setOnClickListener(null);
    viewPropertyFixfb = null;
  }
}
