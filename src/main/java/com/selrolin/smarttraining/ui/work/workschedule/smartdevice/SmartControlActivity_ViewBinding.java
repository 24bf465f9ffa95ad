/*
 * Connects SmartControlActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each view by id, fails if one is missing or has the wrong type,
 * and sets click listeners that forward to onViewClicked or onViewDoClicked. The seven clickable
 * views are kept so that unbind can detach their listeners; unbind also nulls every bound field
 * and can run only once.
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

public class SmartControlActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there, which makes a second unbind an error.
   */
  private SmartControlActivity target;

  /**
   * Kept in this object so their listeners can be removed after the target's fields are cleared.
   */
  private View screenView;

  private View doorOpenView;

  private View doorAllOpenView;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View okView;

  @UiThread
  public SmartControlActivity_ViewBinding(final SmartControlActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field in the exception thrown when the view is absent.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the listener. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onViewClicked'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    screenView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.controlNameTv = Utils.findRequiredViewAsType(source, R.id.control_name_tv, "field 'controlNameTv'", TextView.class);
    target.controlMacTv = Utils.findRequiredViewAsType(source, R.id.control_mac_tv, "field 'controlMacTv'", TextView.class);
    target.controlAreaTv = Utils.findRequiredViewAsType(source, R.id.control_area_tv, "field 'controlAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_door_open_iv, "field 'smartDoorOpenIv' and method 'onViewClicked'");
    target.smartDoorOpenIv = Utils.castView(view, R.id.smart_door_open_iv, "field 'smartDoorOpenIv'", ImageView.class);
    doorOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_door_allopen_iv, "field 'smartDoorAllopenIv' and method 'onViewClicked'");
    target.smartDoorAllopenIv = Utils.castView(view, R.id.smart_door_allopen_iv, "field 'smartDoorAllopenIv'", ImageView.class);
    doorAllOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.doorStatusTv = Utils.findRequiredViewAsType(source, R.id.door_status_tv, "field 'doorStatusTv'", TextView.class);
    // The three tabs and tv_ok forward to onViewDoClicked, while the three earlier views use
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tab_1_tv, "field 'tab1Tv' and method 'onViewDoClicked'");
    target.tab1Tv = Utils.castView(view, R.id.tab_1_tv, "field 'tab1Tv'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2_tv, "field 'tab2Tv' and method 'onViewDoClicked'");
    target.tab2Tv = Utils.castView(view, R.id.tab_2_tv, "field 'tab2Tv'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3_tv, "field 'tab3Tv' and method 'onViewDoClicked'");
    target.tab3Tv = Utils.castView(view, R.id.tab_3_tv, "field 'tab3Tv'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewDoClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDoClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartControlActivity target = this.target;
    // A second call throws instead of failing with a null pointer on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the unbound views.
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.ivScreen = null;
    target.controlNameTv = null;
    target.controlMacTv = null;
    target.controlAreaTv = null;
    target.smartDoorOpenIv = null;
    target.smartDoorAllopenIv = null;
    target.llData = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.doorStatusTv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.tvOk = null;

    // Detaching the listeners drops their references to the target activity.
    screenView.setOnClickListener(null);
    screenView = null;
    doorOpenView.setOnClickListener(null);
    doorOpenView = null;
    doorAllOpenView.setOnClickListener(null);
    doorAllOpenView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
