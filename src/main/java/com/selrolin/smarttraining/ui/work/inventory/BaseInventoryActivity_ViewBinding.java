/*
 * Connects BaseInventoryActivity's annotated fields and its OnClick handler to views found in
 * source, and undoes that in unbind. The constructor fills the view fields and sends clicks on
 * tvAdd and iv_Back to target.OnClick; it keeps both clicked views so unbind can detach their
 * listeners.
 */
package com.selrolin.smarttraining.ui.work.inventory;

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

public class BaseInventoryActivity_ViewBinding implements Unbinder {
  private BaseInventoryActivity target;

  private View viewIvBack;

  private View viewTvAdd;

  @UiThread
  public BaseInventoryActivity_ViewBinding(final BaseInventoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every view bound here must exist in the
    // layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // iv_Back is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_Back, "method 'OnClick'");
    viewIvBack = view;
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
    BaseInventoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAdd = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
