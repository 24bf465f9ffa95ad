/*
 * Connects the five view fields of ExamineAttendanceActivity to views found by id in a source
 * view, and nulls them on unbind. Lookups throw when an id is missing or a view has another class.
 * The binding holds the activity until unbind, which may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ExamineAttendanceActivity_ViewBinding implements Unbinder {
  private ExamineAttendanceActivity target;

  @UiThread
  public ExamineAttendanceActivity_ViewBinding(ExamineAttendanceActivity target, View source) {
    this.target = target;

    // topView is bound as a plain View with no class check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineAttendanceActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
