/*
 * Wires SecondArrangingActivity's annotated fields to views found under a root view, and routes
 * clicks on f_right_tv through a debouncing listener to the activity's OnClick. unbind nulls those
 * fields and detaches the listener; it clears target on its first call, so a second call throws
 * IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondArrangingActivity_ViewBinding implements Unbinder {
  private SecondArrangingActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View clickView;

  @UiThread
  public SecondArrangingActivity_ViewBinding(final SecondArrangingActivity target, View view) {
    this.target = target;

    // findRequiredView fails with an exception naming the field if the layout lacks this id,
    // rather than leaving the field null.
    target.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both as the fRightTv field and as the click source for OnClick.
    View view1 = Utils.findRequiredView(view, R.id.f_right_tv, "field 'fRightTv' and method 'OnClick'");
    target.fRightTv = Utils.castView(view1, R.id.f_right_tv, "field 'fRightTv'", TextView.class);
    clickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(view, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondArrangingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.fRightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
