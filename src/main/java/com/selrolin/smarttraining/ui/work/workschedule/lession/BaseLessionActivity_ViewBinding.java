/*
 * Binds the toolbar, title, tab segment, pager, top view and add button of a BaseLessionActivity
 * to its fields. It also routes clicks on tv_add and view2 to the activity's OnClick, which then
 * switches on the view id. The view references are kept so that unbind can detach both listeners
 * and null the fields.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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

public class BaseLessionActivity_ViewBinding implements Unbinder {
  private BaseLessionActivity target;

  private View tvAddView;

  private View screenEntryView;

  @UiThread
  public BaseLessionActivity_ViewBinding(final BaseLessionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    View view;
    // tv_add is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // view2 has no field; only its reference is kept, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.view2, "method 'OnClick'");
    screenEntryView = view;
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
    BaseLessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAdd = null;

    // Removing the listeners ensures the click handlers no longer call into the activity after the
    // fields are cleared.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    screenEntryView.setOnClickListener(null);
    screenEntryView = null;
  }
}
