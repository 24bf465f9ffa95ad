/*
 * Fills BasePropertyActivity's title bar, tab segment and pager fields from the window's views,
 * and routes clicks on the screen_iv image to the activity's OnClick. unbind reverses both,
 * clearing the fields and removing the listener.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Written by hand in place of the binding ButterKnife generates for BasePropertyActivity.
 * Binds the title bar, the tabs and the pager; the filter icon goes to OnClick.
 */
public class BasePropertyActivity_ViewBinding implements Unbinder {
  private BasePropertyActivity target;

  private View viewScreenIv;

  @UiThread
  public BasePropertyActivity_ViewBinding(BasePropertyActivity target) {
    // With no root given, lookups start at the decor view, so this must be called after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePropertyActivity_ViewBinding(final BasePropertyActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    // This view is only a click source, not a field, so viewScreenIv is its only handle for
    // unbind.
    view = Utils.findRequiredView(source, R.id.screen_iv, "method 'OnClick'");
    viewScreenIv = view;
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
    BasePropertyActivity target = this.target;
    // Throws on a second call, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;

    // Dropping the listener releases the activity reference that the listener holds.
    viewScreenIv.setOnClickListener(null);
    viewScreenIv = null;
  }
}
