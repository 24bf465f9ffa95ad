/*
 * Connects AttendanceDetailActivity's bound fields to views in its layout and sends clicks on the
 * right toolbar text to OncLICK, then undoes it all in unbind. The constructor looks up each view
 * by id under a source view and fails at once if a required one is missing or of the wrong type.
 * The clickable view is kept so unbind can remove its listener. unbind may run only once; a second
 * call throws.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind, so a null value marks the bindings as cleared.
   */
  private AttendanceDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewFRightTv;

  @UiThread
  public AttendanceDetailActivity_ViewBinding(final AttendanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // field text only feeds that error message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // findRequiredViewAsType also checks the view's type and fails with the field name on a
    // mismatch.
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.userIcoIv = Utils.findRequiredViewAsType(source, R.id.user_ico_iv, "field 'userIcoIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", BabushkaText.class);
    target.lessionStatusTv = Utils.findRequiredViewAsType(source, R.id.lession_status_tv, "field 'lessionStatusTv'", TextView.class);
    target.slessionDetailsLl = Utils.findRequiredViewAsType(source, R.id.slession_details_ll, "field 'slessionDetailsLl'", LinearLayout.class);
    target.attendanceLl = Utils.findRequiredViewAsType(source, R.id.attendance_ll, "field 'attendanceLl'", LinearLayout.class);
    target.attendanceDetailLl = Utils.findRequiredViewAsType(source, R.id.attendance_detail_ll, "field 'attendanceDetailLl'", LinearLayout.class);
    target.attendanceStatusTv = Utils.findRequiredViewAsType(source, R.id.attendance_status_tv, "field 'attendanceStatusTv'", TextView.class);
    // One view serves both the field and the click method, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.f_right_tv, "field 'f_right_tv' and method 'OncLICK'");
    target.f_right_tv = Utils.castView(view, R.id.f_right_tv, "field 'f_right_tv'", TextView.class);
    viewFRightTv = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls OncLICK
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OncLICK(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clasNmaeTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'clasNmaeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the cleared state is recorded even if a later step fails.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.userIcoIv = null;
    target.usernameTv = null;
    target.lessionStatusTv = null;
    target.slessionDetailsLl = null;
    target.attendanceLl = null;
    target.attendanceDetailLl = null;
    target.attendanceStatusTv = null;
    target.f_right_tv = null;
    target.refreshLayout = null;
    target.clasNmaeTv = null;

    // Removing the listener drops the view's reference back to the activity.
    viewFRightTv.setOnClickListener(null);
    viewFRightTv = null;
  }
}
