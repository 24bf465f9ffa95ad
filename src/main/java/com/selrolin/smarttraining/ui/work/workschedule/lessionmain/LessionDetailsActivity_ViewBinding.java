/*
 * Binds thirty-six view fields of the lesson details screen by R.id and hooks seven of them to
 * onViewClicked through debounced listeners, keeping each of those seven views in its own field so
 * unbind can detach it. Several field names differ from their ids, e.g. slessionDetailsLl comes
 * from lession_options_ll, llLessionGoon from ll_lession_green and tvSign from lession_sign_tv, so
 * searching by field name will not find the id. Unbind nulls all thirty-six fields and removes all
 * seven listeners, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for LessionDetailsActivity.
 * Binds the lesson hub's views; the sign-in, device, change-request and teaching-check entries
 * all go to onViewClicked.
 */
public class LessionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The screen being bound; null after unbind, which is how a second unbind is detected.
   */
  private LessionDetailsActivity target;

  /**
   * Stored only for unbind: each of these seven views got a listener, and removing it needs the
   * view reference.
   */
  private View ll_lession_5sView;

  private View tvLessionTimeView;

  private View tvLessionApplyView;

  private View tvLessionAppiontView;

  private View rlLessionSignView;

  private View rlLessionSmartdeviceView;

  private View tvSignView;

  @UiThread
  public LessionDetailsActivity_ViewBinding(LessionDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessionDetailsActivity_ViewBinding(final LessionDetailsActivity target, View source) {
    this.target = target;

    // Shared scratch variable: each clickable view is found once as View, then cast into its field
    // and given its listener, so the field and the listened view are one object.
    View view;
    // Typed lookups throw, quoting the field string, if the id is absent or the view is not of the
    // requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.f_right_tv = Utils.findRequiredViewAsType(source, R.id.f_right_tv, "field 'f_right_tv'", TextView.class);
    target.userIcoIv = Utils.findRequiredViewAsType(source, R.id.userIco_iv, "field 'userIcoIv'", ImageView.class);
    // usernameTv must be a BabushkaText in the layout, not a plain TextView, or the class check
    // fails.
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", BabushkaText.class);
    target.slessionDetailsLl = Utils.findRequiredViewAsType(source, R.id.lession_options_ll, "field 'slessionDetailsLl'", LinearLayout.class);
    target.llLessionGoon = Utils.findRequiredViewAsType(source, R.id.ll_lession_green, "field 'llLessionGoon'", LinearLayout.class);
    target.llLessionWaiting = Utils.findRequiredViewAsType(source, R.id.ll_lession_waiting, "field 'llLessionWaiting'", LinearLayout.class);
    // From here to the smart-device row each field is also clickable and forwards to
    // onViewClicked, which must branch on the view id to tell the entries apart.
    view = Utils.findRequiredView(source, R.id.ll_lession_5s, "field 'll_lession_5s' and method 'onViewClicked'");
    target.ll_lession_5s = Utils.castView(view, R.id.ll_lession_5s, "field 'll_lession_5s'", LinearLayout.class);
    ll_lession_5sView = view;
    // Every DebouncingOnClickListener shares one enabled flag that is restored on the next
    // main-loop pass, so quick taps on two of these entries invoke onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lession_time, "field 'tvLessionTime' and method 'onViewClicked'");
    target.tvLessionTime = Utils.castView(view, R.id.tv_lession_time, "field 'tvLessionTime'", TextView.class);
    tvLessionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lession_apply, "field 'tvLessionApply' and method 'onViewClicked'");
    target.tvLessionApply = Utils.castView(view, R.id.tv_lession_apply, "field 'tvLessionApply'", TextView.class);
    tvLessionApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lession_appiont, "field 'tvLessionAppiont' and method 'onViewClicked'");
    target.tvLessionAppiont = Utils.castView(view, R.id.tv_lession_appiont, "field 'tvLessionAppiont'", TextView.class);
    tvLessionAppiontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lession_sign, "field 'rlLessionSign' and method 'onViewClicked'");
    target.rlLessionSign = Utils.castView(view, R.id.rl_lession_sign, "field 'rlLessionSign'", RelativeLayout.class);
    rlLessionSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lession_smartdevice, "field 'rlLessionSmartdevice' and method 'onViewClicked'");
    target.rlLessionSmartdevice = Utils.castView(view, R.id.rl_lession_smartdevice, "field 'rlLessionSmartdevice'", RelativeLayout.class);
    rlLessionSmartdeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lessionStatusTv = Utils.findRequiredViewAsType(source, R.id.lession_status_tv, "field 'lessionStatusTv'", TextView.class);
    target.signStatusTv = Utils.findRequiredViewAsType(source, R.id.sign_status_tv, "field 'signStatusTv'", TextView.class);
    // closedCauseLl and closedCauseTv come from closed_ll and closed_tv; the field names carry a
    // word the ids do not.
    target.closedCauseLl = Utils.findRequiredViewAsType(source, R.id.closed_ll, "field 'closedCauseLl'", LinearLayout.class);
    target.closedCauseTv = Utils.findRequiredViewAsType(source, R.id.closed_tv, "field 'closedCauseTv'", TextView.class);
    target.lessionSignLl = Utils.findRequiredViewAsType(source, R.id.lession_sign_ll, "field 'lessionSignLl'", LinearLayout.class);
    target.signTopTime = Utils.findRequiredViewAsType(source, R.id.sign_top_tv, "field 'signTopTime'", TextView.class);
    target.signTopCode = Utils.findRequiredViewAsType(source, R.id.sign_top_code_tv, "field 'signTopCode'", TextView.class);
    target.signTopIv = Utils.findRequiredViewAsType(source, R.id.sign_top_iv, "field 'signTopIv'", ImageView.class);
    target.signDownTime = Utils.findRequiredViewAsType(source, R.id.sign_down_tv, "field 'signDownTime'", TextView.class);
    target.signDownCode = Utils.findRequiredViewAsType(source, R.id.sign_down_code_tv, "field 'signDownCode'", TextView.class);
    target.signDownIv = Utils.findRequiredViewAsType(source, R.id.sign_down_iv, "field 'signDownIv'", ImageView.class);
    // lineTop, lineDwon and lineV, like topView, are plain Views with no class check, so any
    // widget may carry those ids.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineDwon = Utils.findRequiredView(source, R.id.line_dwon, "field 'lineDwon'");
    // The sign button is the only clickable entry bound after the plain fields; its id is
    // lession_sign_tv, not tv_sign.
    view = Utils.findRequiredView(source, R.id.lession_sign_tv, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.lession_sign_tv, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineV = Utils.findRequiredView(source, R.id.line_v, "field 'lineV'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // llRoot must be a RelativeLayout, while the field relativeLayout must be a LinearLayout; the
    // checks follow the field types, not the id names.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.attendanceDetailLl = Utils.findRequiredViewAsType(source, R.id.attendance_detail_ll, "field 'attendanceDetailLl'", LinearLayout.class);
    target.attendanceLl = Utils.findRequiredViewAsType(source, R.id.attendance_ll, "field 'attendanceLl'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the check above rejects any repeat call.
    this.target = null;

    // Clears the activity's references so the views of a released binding are not reached through
    // it; code that runs afterwards sees null fields.
    target.toolbar = null;
    target.fTitleTv = null;
    target.f_right_tv = null;
    target.userIcoIv = null;
    target.usernameTv = null;
    target.slessionDetailsLl = null;
    target.llLessionGoon = null;
    target.llLessionWaiting = null;
    target.ll_lession_5s = null;
    target.tvLessionTime = null;
    target.tvLessionApply = null;
    target.tvLessionAppiont = null;
    target.rlLessionSign = null;
    target.rlLessionSmartdevice = null;
    target.lessionStatusTv = null;
    target.signStatusTv = null;
    target.closedCauseLl = null;
    target.closedCauseTv = null;
    target.lessionSignLl = null;
    target.signTopTime = null;
    target.signTopCode = null;
    target.signTopIv = null;
    target.signDownTime = null;
    target.signDownCode = null;
    target.signDownIv = null;
    target.lineTop = null;
    target.lineDwon = null;
    target.tvSign = null;
    target.lineV = null;
    target.refreshLayout = null;
    target.frameLayout = null;
    target.topView = null;
    target.llRoot = null;
    target.attendanceDetailLl = null;
    target.attendanceLl = null;
    target.relativeLayout = null;

    // Every listener captures target, so each is removed before its stored view reference is
    // dropped; otherwise the views would keep the activity reachable.
    ll_lession_5sView.setOnClickListener(null);
    ll_lession_5sView = null;
    tvLessionTimeView.setOnClickListener(null);
    tvLessionTimeView = null;
    tvLessionApplyView.setOnClickListener(null);
    tvLessionApplyView = null;
    tvLessionAppiontView.setOnClickListener(null);
    tvLessionAppiontView = null;
    rlLessionSignView.setOnClickListener(null);
    rlLessionSignView = null;
    rlLessionSmartdeviceView.setOnClickListener(null);
    rlLessionSmartdeviceView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
