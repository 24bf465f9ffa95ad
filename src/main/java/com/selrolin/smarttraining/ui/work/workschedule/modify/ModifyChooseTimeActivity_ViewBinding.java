/*
 * Binds a ModifyChooseTimeActivity's views to its fields and sends clicks on four of them to the
 * activity's single OnClick method. The constructor looks up every view in source and keeps the
 * four clickable ones in private fields. unbind later clears the activity's fields and removes
 * those listeners. Both run on the UI thread, and unbind may succeed only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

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

import com.lgc.garylianglib.R;

public class ModifyChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a null here means the bindings were already
   * cleared.
   */
  private ModifyChooseTimeActivity target;

  /**
   * These are kept only so unbind can detach the click listeners set in the constructor.
   */
  private View classTimeRlView;
  private View customTimeRlView;
  private View startTimeTvView;
  private View endTimeTvView;

  @UiThread
  public ModifyChooseTimeActivity_ViewBinding(ModifyChooseTimeActivity target, View source) {
    this.target = target;

    // findRequiredView throws instead of returning null when the id is absent; the quoted text
    // names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fRightTv = Utils.findRequiredViewAsType(source, 2131296506, "field 'fRightTv'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener; castView then checks the view really
    // is a RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, 2131296848, "field 'classTimeRl' and method 'OnClick'");
    target.classTimeRl = Utils.castView(view, 2131296848, "field 'classTimeRl'", RelativeLayout.class);
    classTimeRlView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls OnClick once; all four views share OnClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296851, "field 'customTimeRl' and method 'OnClick'");
    target.customTimeRl = Utils.castView(view, 2131296851, "field 'customTimeRl'", RelativeLayout.class);
    customTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two views are bound as fields only, with no listener.
    target.timeRv = Utils.findRequiredViewAsType(source, 2131296870, "field 'timeRv'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, 2131296655, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131297226, "field 'startTimeTv' and method 'OnClick'");
    target.startTimeTv = Utils.castView(view, 2131297226, "field 'startTimeTv'", TextView.class);
    startTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297116, "field 'endTimeTv' and method 'OnClick'");
    target.endTimeTv = Utils.castView(view, 2131297116, "field 'endTimeTv'", TextView.class);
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
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    ModifyChooseTimeActivity target = this.target;
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.fRightTv = null;
    target.classTimeRl = null;
    target.customTimeRl = null;
    target.timeRv = null;
    target.linearLayout = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Each anonymous listener captures the activity, so removing it stops the view from holding
    // the activity.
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
