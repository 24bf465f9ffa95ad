/*
 * Binds the activity's annotated fields to views found by id in source, and routes clicks on five
 * of those views to onViewClicked; unbind reverses both. Each required lookup throws, naming the
 * field or method in its description, when the view is missing or has the wrong type. The
 * clickable views are also kept in fields of their own so that unbind can remove their listeners.
 * The constructor must run on the UI thread before the activity touches any bound field.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class SmartElectricActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SmartElectricActivity target;

  /**
   * Each view that has a listener is held here only so that unbind can clear it.
   */
  private View ivScreenView;

  private View smartCtrl1View;

  private View smartCtrl2View;

  private View smartCtrl3View;

  private View tvOkView;

  @UiThread
  public SmartElectricActivity_ViewBinding(final SmartElectricActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup both fills the field and receives the listener, so the description names the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onViewClicked'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the view on, so
    // onViewClicked can tell the source by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.controlNameTv = Utils.findRequiredViewAsType(source, R.id.control_name_tv, "field 'controlNameTv'", TextView.class);
    target.controlMacTv = Utils.findRequiredViewAsType(source, R.id.control_mac_tv, "field 'controlMacTv'", TextView.class);
    target.controlAreaTv = Utils.findRequiredViewAsType(source, R.id.control_area_tv, "field 'controlAreaTv'", TextView.class);
    // smart_ctrl_1 is wired to onViewClicked just like the other switches.
    view = Utils.findRequiredView(source, R.id.smart_ctrl_1, "field 'smartCtrl1' and method 'onViewClicked'");
    target.smartCtrl1 = Utils.castView(view, R.id.smart_ctrl_1, "field 'smartCtrl1'", ImageView.class);
    smartCtrl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_ctrl_2, "field 'smartCtrl2' and method 'onViewClicked'");
    target.smartCtrl2 = Utils.castView(view, R.id.smart_ctrl_2, "field 'smartCtrl2'", ImageView.class);
    smartCtrl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_ctrl_3, "field 'smartCtrl3' and method 'onViewClicked'");
    target.smartCtrl3 = Utils.castView(view, R.id.smart_ctrl_3, "field 'smartCtrl3'", ImageView.class);
    smartCtrl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four fields are bound without listeners.
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the target first, then nulls every field it set, then detaches every listener, so
   * nothing from this binding keeps the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartElectricActivity target = this.target;
    // A second call throws rather than failing later on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.ivScreen = null;
    target.controlNameTv = null;
    target.controlMacTv = null;
    target.controlAreaTv = null;
    target.smartCtrl1 = null;
    target.smartCtrl2 = null;
    target.smartCtrl3 = null;
    target.llData = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.tvOk = null;

    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    smartCtrl1View.setOnClickListener(null);
    smartCtrl1View = null;
    smartCtrl2View.setOnClickListener(null);
    smartCtrl2View = null;
    smartCtrl3View.setOnClickListener(null);
    smartCtrl3View = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
