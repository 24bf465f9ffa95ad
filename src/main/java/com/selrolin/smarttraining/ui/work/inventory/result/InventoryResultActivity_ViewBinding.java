/*
 * Binds the result screen's views to InventoryResultActivity fields and routes clicks on its three
 * bottom buttons to onViewClicked. unbind clears those fields and detaches the listeners, so the
 * views no longer reach the activity. Binding happens once per instance, and unbinding is allowed
 * only once.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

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
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class InventoryResultActivity_ViewBinding implements Unbinder {
  private InventoryResultActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View doButton1View;
  private View doButton2View;
  private View cancelButtonView;

  @UiThread
  public InventoryResultActivity_ViewBinding(final InventoryResultActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_inventory_do1, "field 'tvInventoryDo1' and method 'onViewClicked'");
    target.tvInventoryDo1 = Utils.castView(view, R.id.tv_inventory_do1, "field 'tvInventoryDo1'", TextView.class);
    doButton1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive almost at once, so a quick double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory_do2, "field 'tvInventoryDo2' and method 'onViewClicked'");
    target.tvInventoryDo2 = Utils.castView(view, R.id.tv_inventory_do2, "field 'tvInventoryDo2'", TextView.class);
    doButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomDoLl = Utils.findRequiredViewAsType(source, R.id.bottom_do_ll, "field 'bottomDoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_inventory_cancel, "field 'tvInventoryCancel' and method 'onViewClicked'");
    target.tvInventoryCancel = Utils.castView(view, R.id.tv_inventory_cancel, "field 'tvInventoryCancel'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomAssetsLl = Utils.findRequiredViewAsType(source, R.id.bottom_assets_ll, "field 'bottomAssetsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryResultActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewpager = null;
    target.tvInventoryDo1 = null;
    target.tvInventoryDo2 = null;
    target.bottomDoLl = null;
    target.tvInventoryCancel = null;
    target.bottomAssetsLl = null;

    // Listeners are removed because each one holds the activity as its target.
    doButton1View.setOnClickListener(null);
    doButton1View = null;
    doButton2View.setOnClickListener(null);
    doButton2View = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
