/*
 * Binds ApplyOpenActivity's annotated fields to views in its layout and sends clicks to
 * onViewClicked. The constructor finds each view by id in source, checks its type and assigns it
 * to the target. For the seven clickable views it also keeps the view and installs a
 * DebouncingOnClickListener. unbind reverses this: it drops the target, nulls each bound field and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ApplyOpenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private ApplyOpenActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View ivBackView;
  private View tvDepartmentConentView;
  private View tvStartView;
  private View tvEndView;
  private View tvSubmitView;
  private View tvNameView;
  private View tvAreaView;

  @UiThread
  public ApplyOpenActivity_ViewBinding(final ApplyOpenActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a click listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The description names both the field and the method, so a failed lookup reports which
    // binding needs the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a fast
    // double tap on back or submit reaches onViewClicked once. The same pattern wraps every
    // clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAreaContent = Utils.findRequiredViewAsType(source, R.id.tv_area_content, "field 'tvAreaContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_department_conent, "field 'tvDepartmentConent' and method 'onViewClicked'");
    target.tvDepartmentConent = Utils.castView(view, R.id.tv_department_conent, "field 'tvDepartmentConent'", TextView.class);
    tvDepartmentConentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserNameConent = Utils.findRequiredViewAsType(source, R.id.tv_user_name_conent, "field 'tvUserNameConent'", TextView.class);
    target.tvApplyway = Utils.findRequiredViewAsType(source, R.id.tv_applyway, "field 'tvApplyway'", TextView.class);
    target.llApplyTimePartent = Utils.findRequiredViewAsType(source, R.id.ll_applytime_partent, "field 'llApplyTimePartent'", LinearLayout.class);
    target.llBaseInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_base_info_parent, "field 'llBaseInfoParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", EditText.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approval_parent, "field 'llApprovalParent'", LinearLayout.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // details_name_tv keeps its underscore name here because the generated assignment must match
    // the activity field exactly.
    target.details_name_tv = Utils.findRequiredViewAsType(source, R.id.details_name_tv, "field 'details_name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOpenActivity target = this.target;
    // target is checked and then cleared before any other step, which makes unbind usable only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be released
    // while the activity object may still be referenced.
    target.topView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAreaContent = null;
    target.tvDepartmentConent = null;
    target.tvUserNameConent = null;
    target.tvApplyway = null;
    target.llApplyTimePartent = null;
    target.llBaseInfoParent = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvCount = null;
    target.tvCause = null;
    target.tvApproval = null;
    target.llApprovalParent = null;
    target.llRootMain = null;
    target.tvSubmit = null;
    target.flRoot = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.tvName = null;
    target.tvArea = null;
    target.details_name_tv = null;

    // Uses the stored views rather than the target fields, because the fields were nulled just
    // above; each reference is dropped once its listener is removed.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDepartmentConentView.setOnClickListener(null);
    tvDepartmentConentView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
  }
}
