/*
 * Connects AddSubscribeCourseActivity's annotated fields to views found under a root view, and
 * routes clicks on the subscribe button to the activity's OnClick method. unbind reverses this: it
 * clears every field and the button listener, and can run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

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

import com.lgc.garylianglib.R;

public class AddSubscribeCourseActivity_ViewBinding implements Unbinder {
  private AddSubscribeCourseActivity activity;

  private View clickView;

  @UiThread
  public AddSubscribeCourseActivity_ViewBinding(AddSubscribeCourseActivity target, View source) {
    this.activity = target;

    // Utils.findRequiredView throws IllegalStateException naming the field when the id is absent
    // from the layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oneLl = Utils.findRequiredViewAsType(source, com.selrolin.smarttraining.R.id.one_ll, "field 'oneLl'", LinearLayout.class);
    target.originalInfoLl = Utils.findRequiredViewAsType(source, com.selrolin.smarttraining.R.id.original_info_ll, "field 'originalInfoLl'", LinearLayout.class);
    target.approvalRv = Utils.findRequiredViewAsType(source, com.selrolin.smarttraining.R.id.approval_rv, "field 'approvalRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.selrolin.smarttraining.R.id.btn_subscribe, "method 'OnClick'");
    clickView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubscribeCourseActivity target = this.activity;
    // activity is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.oneLl = null;
    target.originalInfoLl = null;
    target.approvalRv = null;

    // Removing the listener drops the anonymous class's reference to target held by the button.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
