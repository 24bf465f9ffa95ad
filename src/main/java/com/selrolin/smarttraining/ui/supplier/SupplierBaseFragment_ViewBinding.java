/*
 * Connects SupplierBaseFragment's view fields to views in an inflated layout and undoes that link.
 * The constructor looks up each required view by id, casting where a type is needed, and routes
 * clicks on f_sacn_iv to the fragment's OnClick through a debouncing listener. unbind clears the
 * fields and that listener and may run only once; a second call throws IllegalStateException.
 */
package com.selrolin.smarttraining.ui.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class SupplierBaseFragment_ViewBinding implements Unbinder {
  private SupplierBaseFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View fSacnView;

  @UiThread
  public SupplierBaseFragment_ViewBinding(final SupplierBaseFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout fails here with a message naming the field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.f_sacn_iv, "field 'fSacnIv' and method 'OnClick'");
    target.fSacnIv = Utils.castView(view, R.id.f_sacn_iv, "field 'fSacnIv'", ImageView.class);
    fSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view, "field 'viewPager'", CustomViewPager.class);
    target.llRootOne = Utils.findRequiredViewAsType(source, R.id.ll_root_one, "field 'llRootOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.topView = null;
    target.fSacnIv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.llRootOne = null;

    fSacnView.setOnClickListener(null);
    fSacnView = null;
  }
}
