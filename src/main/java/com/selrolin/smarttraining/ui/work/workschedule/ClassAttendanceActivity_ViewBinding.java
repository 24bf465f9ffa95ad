/*
 * Connects the fourteen view fields of ClassAttendanceActivity to views found by id inside a
 * source view, and clears them again on unbind. The constructor looks up each id once and writes
 * the result straight into the activity's fields. unbind nulls the same fields. The binding keeps
 * the activity in target from construction until unbind, and unbind may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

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

public class ClassAttendanceActivity_ViewBinding implements Unbinder {
  private ClassAttendanceActivity target;

  /**
   * Each lookup is required: if an id is missing from source, or a view is not of the given class,
   * Utils throws an exception that names the field in the quoted description.
   */
  @UiThread
  public ClassAttendanceActivity_ViewBinding(ClassAttendanceActivity target, View source) {
    this.target = target;

    // topView is bound as a plain View with no class check; every other field is cast to the class
    // passed as the last argument.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.signLl = Utils.findRequiredViewAsType(source, R.id.sign_ll, "field 'signLl'", LinearLayout.class);
    target.noOpenSignLl = Utils.findRequiredViewAsType(source, R.id.no_open_sign_ll, "field 'noOpenSignLl'", LinearLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.teacherIv = Utils.findRequiredViewAsType(source, R.id.teacher_iv, "field 'teacherIv'", ImageView.class);
    target.teacgerNameTv = Utils.findRequiredViewAsType(source, R.id.teacger_name_tv, "field 'teacgerNameTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.courseTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'courseTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first releases the binding's hold on the activity before its fields are
    // cleared.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.dataLl = null;
    target.nullLl = null;
    target.errorTv = null;
    target.signLl = null;
    target.noOpenSignLl = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.teacherIv = null;
    target.teacgerNameTv = null;
    target.classNameTv = null;
    target.courseTimeTv = null;
  }
}
