/*
 * Assigns seventeen view fields of the request details screen by R.id and attaches debounced
 * listeners to the approve and reject views, both forwarding to onViewClicked, which switches on
 * the view id. Unbind undoes both, after which every bound field of the activity is null and code
 * that touches them will find nulls.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for ApplyOpenDetailsActivity.
 * Binds the request fields, the approval list and the audit bar; approve and reject go to
 * onViewClicked.
 */
public class ApplyOpenDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to detect a second call.
   */
  private ApplyOpenDetailsActivity target;

  /**
   * The approve and reject views have no activity field, so these two references exist only to
   * remove their listeners in unbind.
   */
  private View tvPassView;

  private View tvRefuseView;

  @UiThread
  public ApplyOpenDetailsActivity_ViewBinding(ApplyOpenDetailsActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOpenDetailsActivity_ViewBinding(final ApplyOpenDetailsActivity target, View source) {
    this.target = target;

    // topView is fetched untyped; every other field goes through findRequiredViewAsType, which
    // throws naming the quoted field when the id is missing or the view has a different class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvApplyCode = Utils.findRequiredViewAsType(source, R.id.tv_apply_code, "field 'tvApplyCode'", TextView.class);
    target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'tvApplyUser'", TextView.class);
    target.tvApplyDepartment = Utils.findRequiredViewAsType(source, R.id.tv_apply_department, "field 'tvApplyDepartment'", TextView.class);
    target.tvApplyMobile = Utils.findRequiredViewAsType(source, R.id.tv_apply_mobile, "field 'tvApplyMobile'", TextView.class);
    target.tvApplyDeviceLabel = Utils.findRequiredViewAsType(source, R.id.tv_apply_device_label, "field 'tvApplyDeviceLabel'", TextView.class);
    target.tvApplyDevice = Utils.findRequiredViewAsType(source, R.id.tv_apply_device, "field 'tvApplyDevice'", TextView.class);
    target.tvApplyClassroom = Utils.findRequiredViewAsType(source, R.id.tv_apply_classroom, "field 'tvApplyClassroom'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyHour = Utils.findRequiredViewAsType(source, R.id.tv_apply_hour, "field 'tvApplyHour'", TextView.class);
    target.tvApplyCause = Utils.findRequiredViewAsType(source, R.id.tv_apply_cause, "field 'tvApplyCause'", TextView.class);
    target.tvApplyCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_create_time, "field 'tvApplyCreateTime'", TextView.class);
    // Both must be a LinearLayout or a subclass in the layout, because the typed lookup checks the
    // class.
    target.llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'llAudit'", LinearLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    tvPassView = view;
    // The debouncing listener ignores a tap that arrives before the main loop re-enables it, so a
    // double tap on approve opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOpenDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvApplyStatus = null;
    target.tvApplyCode = null;
    target.tvApplyUser = null;
    target.tvApplyDepartment = null;
    target.tvApplyMobile = null;
    target.tvApplyDeviceLabel = null;
    target.tvApplyDevice = null;
    target.tvApplyClassroom = null;
    target.tvApplyTime = null;
    target.tvApplyHour = null;
    target.tvApplyCause = null;
    target.tvApplyCreateTime = null;
    target.llApproval = null;
    target.llAudit = null;

    // Each listener captures target, so removing it stops the views from referencing the activity
    // after unbind.
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
