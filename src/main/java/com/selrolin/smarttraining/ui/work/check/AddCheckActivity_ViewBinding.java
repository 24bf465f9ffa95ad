/*
 * Attaches AddCheckActivity's fields to the views under a root and routes its three clickable
 * views to onViewClicked, which tells them apart by id. The title bar ids come from the
 * garylianglib library's R class, the rest from the app's own R. unbind clears every activity
 * field, then detaches the listeners through references held by the binding, and it may run only
 * once.
 */
package com.selrolin.smarttraining.ui.work.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for AddCheckActivity.
 * Binds the check-target choices, the student list and the submit button; the clicks go to
 * onViewClicked.
 */
public class AddCheckActivity_ViewBinding implements Unbinder {
  private AddCheckActivity target;

  private View tvObjClassroomView;

  private View tvObjStudentView;

  private View tvSubmitView;

  @UiThread
  public AddCheckActivity_ViewBinding(AddCheckActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCheckActivity_ViewBinding(final AddCheckActivity target, View source) {
    this.target = target;

    View view;
    // These ids belong to the library's R class; the layout must include those views or the lookup
    // throws.
    target.topView = Utils.findRequiredView(source, com.lgc.garylianglib.R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, com.lgc.garylianglib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, com.lgc.garylianglib.R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    // Each clickable view is found once, castView checks its type for the field, and the raw view
    // is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_obj_classroom, "field 'tvObjClassroom' and method 'onViewClicked'");
    target.tvObjClassroom = Utils.castView(view, R.id.tv_obj_classroom, "field 'tvObjClassroom'", TextView.class);
    tvObjClassroomView = view;
    // All three listeners call the same method with the clicked view, so the switch on getId in
    // onViewClicked decides the action; a click right after another debounced click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obj_student, "field 'tvObjStudent' and method 'onViewClicked'");
    target.tvObjStudent = Utils.castView(view, R.id.tv_obj_student, "field 'tvObjStudent'", TextView.class);
    tvObjStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and type-checked in a single call.
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
    target.tvStudentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_student_empty, "field 'tvStudentEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    AddCheckActivity target = this.target;
    // A second unbind throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvObjClassroom = null;
    target.tvObjStudent = null;
    target.llStudent = null;
    target.rvStudent = null;
    target.tvStudentEmpty = null;
    target.tvSubmit = null;

    // Listeners are cleared through the binding's own view references, because the activity's
    // fields were nulled just above.
    tvObjClassroomView.setOnClickListener(null);
    tvObjClassroomView = null;
    tvObjStudentView.setOnClickListener(null);
    tvObjStudentView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
