/*
 * Binds thirteen views of the supplier offer screen into SupplierOfferActivity. The back icon and
 * the confirm text both go to its onViewClicked, which receives the clicked view to tell them
 * apart. Views are looked up under the activity's decor view unless another root is given. The two
 * clickable views are also kept here so unbind can detach their listeners after nulling the
 * activity's fields, and unbind may run only once.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for SupplierOfferActivity.
 * Binds the offer screen's views and routes the back and confirm clicks to onViewClicked; unbind
 * clears them again.
 */
public class SupplierOfferActivity_ViewBinding implements Unbinder {
  private SupplierOfferActivity target;

  /**
   * The same view object as target.ivBack, kept here because unbind nulls that field before it
   * removes the listener.
   */
  private View ivBackView;

  private View tvConfirmView;

  @UiThread
  public SupplierOfferActivity_ViewBinding(SupplierOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierOfferActivity_ViewBinding(final SupplierOfferActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so repeated taps on back call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The confirm click is debounced the same way, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomReturn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_return, "field 'llBottomReturn'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // btnReload is bound as a plain field with no listener here, unlike back and confirm.
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.userdoLl = Utils.findRequiredViewAsType(source, R.id.userdo_ll, "field 'userdoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierOfferActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivBack = null;
    target.priceTv = null;
    target.tvTitle = null;
    target.flRoot = null;
    target.tvConfirm = null;
    target.llBottomReturn = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.userdoLl = null;

    // Listeners are detached through the saved views, because target's fields are already null at
    // this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
