/*
 * Links views in the activity's root view to the activity's fields by ID, and sends clicks on
 * tv_add and img_close to the activity's OnClick through a debouncing listener. The constructor
 * fills the fields and listeners. unbind clears them and detaches the listeners, and it may run
 * only once, because a second call finds target null and throws IllegalStateException. The two
 * stored views exist so unbind can remove their listeners.
 */
package com.selrolin.smarttraining.ui.work.check.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class BaseChecksActivity_ViewBinding implements Unbinder {
  private BaseChecksActivity target;

  private View tvAddView;

  private View closeView;

  @UiThread
  public BaseChecksActivity_ViewBinding(final BaseChecksActivity activity, View source) {
    target = activity;

    // Each required lookup fails when the ID is absent, with a message naming the field or method
    // it was meant for.
    activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    activity.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    activity.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps run
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChecksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeat call hits the check above.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
