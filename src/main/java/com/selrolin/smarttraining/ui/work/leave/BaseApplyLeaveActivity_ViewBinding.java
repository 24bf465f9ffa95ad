/*
 * Connects the activity to its layout: it finds each required view in the source view and stores
 * it in the matching field of the target activity. Clicks on tv_add and leftIv are sent to
 * target.OnClick through debouncing listeners, so a burst of fast taps counts as one click. unbind
 * clears those fields and listeners, and can run only once per binding.
 */
package com.selrolin.smarttraining.ui.work.leave;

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

public class BaseApplyLeaveActivity_ViewBinding implements Unbinder {
  private BaseApplyLeaveActivity target;

  private View tvAddView;

  private View leftIvView;

  @UiThread
  public BaseApplyLeaveActivity_ViewBinding(final BaseApplyLeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field description when the id is absent from the layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // leftIv gets only a click binding; no field stores it.
    view = Utils.findRequiredView(source, R.id.leftIv, "method 'OnClick'");
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseApplyLeaveActivity target = this.target;
    // target is cleared below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAdd = null;

    // Removing the listeners drops their hold on the target activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
