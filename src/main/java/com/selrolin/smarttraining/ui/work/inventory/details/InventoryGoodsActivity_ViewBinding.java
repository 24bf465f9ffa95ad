/*
 * Connects InventoryGoodsActivity to its views. The constructor finds each required view in the
 * window's decor view, or in a given root, and writes it into the activity's fields. It then
 * attaches a debouncing click listener to eight more views, all of which forward to the activity's
 * single OnClick, so that method must tell them apart by id. Each clickable view is also kept in a
 * field named after its id so unbind can detach it. unbind may run only once, and afterwards the
 * activity holds no view references.
 */
package com.selrolin.smarttraining.ui.work.inventory.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for InventoryGoodsActivity.
 * Binds the header, the four status counters, the pager and the empty view; the filter, add,
 * scan and clear buttons and the four status tabs all go to OnClick.
 */
public class InventoryGoodsActivity_ViewBinding implements Unbinder {
  private InventoryGoodsActivity target;

  /**
   * Each view* field holds the clickable view whose id is in its name, kept only so unbind can
   * clear its listener.
   */
  private View view2131296613;

  private View view2131297140;

  private View view2131297141;

  private View view2131297142;

  private View view2131296451;

  private View view2131296452;

  private View view2131296453;

  private View view2131296454;

  /**
   * Binding to an activity searches from its decor view, so every id below must be in the window's
   * hierarchy once the content view is set.
   */
  @UiThread
  public InventoryGoodsActivity_ViewBinding(InventoryGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryGoodsActivity_ViewBinding(final InventoryGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // From here on the ids are int literals rather than R.id names; each must equal the id of the
    // intended view in the built resources, or the lookup throws or finds another view.
    target.tvStatus = Utils.findRequiredViewAsType(source, 2131297227, "field 'tvStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, 2131297079, "field 'tvCode'", TextView.class);
    target.dataType1 = Utils.findRequiredViewAsType(source, 2131296421, "field 'dataType1'", TextView.class);
    target.dataType2 = Utils.findRequiredViewAsType(source, 2131296422, "field 'dataType2'", TextView.class);
    target.dataType3 = Utils.findRequiredViewAsType(source, 2131296424, "field 'dataType3'", TextView.class);
    target.dataType4 = Utils.findRequiredViewAsType(source, 2131296425, "field 'dataType4'", TextView.class);
    // The counters come in type/value pairs: dotype1 with dovalue1, and so on up to 4.
    target.dotype1 = Utils.findRequiredViewAsType(source, 2131296457, "field 'dotype1'", TextView.class);
    target.dovalue1 = Utils.findRequiredViewAsType(source, 2131296461, "field 'dovalue1'", TextView.class);
    target.dotype2 = Utils.findRequiredViewAsType(source, 2131296458, "field 'dotype2'", TextView.class);
    target.dovalue2 = Utils.findRequiredViewAsType(source, 2131296462, "field 'dovalue2'", TextView.class);
    target.dotype3 = Utils.findRequiredViewAsType(source, 2131296459, "field 'dotype3'", TextView.class);
    target.dovalue3 = Utils.findRequiredViewAsType(source, 2131296463, "field 'dovalue3'", TextView.class);
    target.dotype4 = Utils.findRequiredViewAsType(source, 2131296460, "field 'dotype4'", TextView.class);
    target.dovalue4 = Utils.findRequiredViewAsType(source, 2131296464, "field 'dovalue4'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    target.bottomAssetsLl = Utils.findRequiredViewAsType(source, 2131296318, "field 'bottomAssetsLl'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131297329, "field 'viewPager'", ViewPager.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131297118, "field 'errorTv'", TextView.class);
    // The local view is reused for each clickable, so storing it in its field before the next
    // lookup is what keeps a handle for unbind.
    view = Utils.findRequiredView(source, 2131296613, "method 'OnClick'");
    view2131296613 = view;
    // ButterKnife's debounce state is shared by all such listeners, so a second tap that arrives
    // before the main thread re-enables clicks is dropped, even on another button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Every listener passes the clicked view on unchanged; only its id distinguishes the eight
    // sources inside OnClick.
    view = Utils.findRequiredView(source, 2131297140, "method 'OnClick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297141, "method 'OnClick'");
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297142, "method 'OnClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296451, "method 'OnClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296452, "method 'OnClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296453, "method 'OnClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the eighth listener, matching the eight view fields cleared in unbind.
    view = Utils.findRequiredView(source, 2131296454, "method 'OnClick'");
    view2131296454 = view;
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
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // instead of touching a released activity.
    InventoryGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected even if the activity object outlives
    // its window.
    target.toolbar = null;
    target.fTitleTv = null;
    target.topView = null;
    target.tvStatus = null;
    target.tvCode = null;
    target.dataType1 = null;
    target.dataType2 = null;
    target.dataType3 = null;
    target.dataType4 = null;
    target.dotype1 = null;
    target.dovalue1 = null;
    target.dotype2 = null;
    target.dovalue2 = null;
    target.dotype3 = null;
    target.dovalue3 = null;
    target.dotype4 = null;
    target.dovalue4 = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.bottomAssetsLl = null;
    target.viewPager = null;
    target.errorTv = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
