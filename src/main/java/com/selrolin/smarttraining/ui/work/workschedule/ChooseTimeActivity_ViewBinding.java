/*
 * Butter Knife binding for ChooseTimeActivity. The constructor finds each annotated view in source
 * and stores it in the activity's fields. It gives the four clickable views a debounced listener
 * that forwards to the activity's OnClick. Those four views are also kept here, so that unbind can
 * detach their listeners after it clears the activity's fields.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.util.view.clendar.ClendarView;
import com.lgc.garylianglib.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and a null value marks the bindings as
   * cleared.
   */
  private ChooseTimeActivity target;

  /**
   * This and the three fields below are kept only so unbind can remove the listener set on each
   * view.
   */
  private View classTimeRlView;

  private View customTimeRlView;

  private View startTimeTvView;

  private View endTimeTvView;

  @UiThread
  public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the given field when the id is missing from
    // source. A layout that lacks any of these views therefore fails at bind time rather than at
    // first use.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clendarView = Utils.findRequiredViewAsType(source, R.id.clendarView, "field 'clendarView'", ClendarView.class);
    view = Utils.findRequiredView(source, R.id.class_time_rl, "field 'classTimeRl' and method 'OnClick'");
    // castView checks the found view against the field's type. The same view object is both stored
    // for unbind and given the listener.
    target.classTimeRl = Utils.castView(view, R.id.class_time_rl, "field 'classTimeRl'", RelativeLayout.class);
    classTimeRlView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled. All four listeners call the one OnClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_time_rl, "field 'customTimeRl' and method 'OnClick'");
    target.customTimeRl = Utils.castView(view, R.id.custom_time_rl, "field 'customTimeRl'", RelativeLayout.class);
    customTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.timeRv = Utils.findRequiredViewAsType(source, R.id.time_rv, "field 'timeRv'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv' and method 'OnClick'");
    target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    startTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv' and method 'OnClick'");
    target.endTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    endTimeTvView = view;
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
    ChooseTimeActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.clendarView = null;
    target.classTimeRl = null;
    target.customTimeRl = null;
    target.timeRv = null;
    target.linearLayout = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Removing the listeners means the views no longer refer to the activity through the anonymous
    // listener objects.
    classTimeRlView.setOnClickListener(null);
    classTimeRlView = null;
    customTimeRlView.setOnClickListener(null);
    customTimeRlView = null;
    startTimeTvView.setOnClickListener(null);
    startTimeTvView = null;
    endTimeTvView.setOnClickListener(null);
    endTimeTvView = null;
  }
}
