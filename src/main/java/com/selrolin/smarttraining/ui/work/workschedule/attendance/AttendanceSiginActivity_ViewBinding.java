/*
 * Looks up the fourteen views that AttendanceSiginActivity declares as bound fields, assigns each
 * by id under a source view, and nulls them all in unbind. Unlike the detail screen's binding, it
 * attaches no click handlers. A missing view, or one of the wrong type, fails in the constructor
 * with the field's name. unbind runs once; a second call throws IllegalStateException.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class AttendanceSiginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so a null value marks the bindings as cleared.
   */
  private AttendanceSiginActivity target;

  @UiThread
  public AttendanceSiginActivity_ViewBinding(AttendanceSiginActivity target, View source) {
    this.target = target;

    // Kept as a plain View, so no type check is made.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.noOpenSignLl = Utils.findRequiredViewAsType(source, R.id.no_open_sign_ll, "field 'noOpenSignLl'", LinearLayout.class);
    // The id tabSegmentA fills the field tabSegment.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegmentA, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.teacherIv = Utils.findRequiredViewAsType(source, R.id.teacher_iv, "field 'teacherIv'", ImageView.class);
    // The id teachger_name_tv fills the field teacgerNameTv.
    target.teacgerNameTv = Utils.findRequiredViewAsType(source, R.id.teachger_name_tv, "field 'teacgerNameTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.courseTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'courseTimeTv'", TextView.class);
    target.signLl = Utils.findRequiredViewAsType(source, R.id.sign_ll, "field 'signLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSiginActivity target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views.
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.dataLl = null;
    target.nullLl = null;
    target.errorTv = null;
    target.noOpenSignLl = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.teacherIv = null;
    target.teacgerNameTv = null;
    target.classNameTv = null;
    target.courseTimeTv = null;
    target.signLl = null;
  }
}
