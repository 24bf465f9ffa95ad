/*
 * Connects SupplierDetailOneActivity to its layout. It fills every annotated view field from the
 * given source view and sends clicks on iv_back and tv_confirm to the activity's onViewClicked.
 * unbind undoes all of this.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class SupplierDetailOneActivity_ViewBinding implements Unbinder {
  private SupplierDetailOneActivity target;

  private View ivBackView;
  private View tvConfirmView;

  /**
   * Each lookup is required, so a missing id in the layout fails here instead of leaving a null
   * field.
   */
  @UiThread
  public SupplierDetailOneActivity_ViewBinding(final SupplierDetailOneActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners after the activity fields
    // are nulled.
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomReturn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_return, "field 'llBottomReturn'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.userdoLl = Utils.findRequiredViewAsType(source, R.id.userdo_ll, "field 'userdoLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SupplierDetailOneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llRootMain = null;
    target.tvConfirm = null;
    target.llBottomReturn = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.userdoLl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
