/*
 * Fills ModifySecondActivity's title bar, list, refresh layout and empty-state fields from a root
 * view. Taps on the right-hand title text go to OnClick along with the tapped view. unbind nulls
 * the fields and detaches that listener, and it throws if called twice.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for ModifySecondActivity.
 * Binds the picker list; the confirm button in the title bar goes to OnClick.
 */
public class ModifySecondActivity_ViewBinding implements Unbinder {
  private ModifySecondActivity target;

  private View fRightTvView;

  @UiThread
  public ModifySecondActivity_ViewBinding(ModifySecondActivity target) {
    // The root is the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySecondActivity_ViewBinding(final ModifySecondActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    // One lookup serves both the fRightTv field and the click binding, which is why the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.f_right_tv, "field 'fRightTv' and method 'OnClick'");
    target.fRightTv = Utils.castView(view, R.id.f_right_tv, "field 'fRightTv'", TextView.class);
    // This is kept apart from the field so that unbind can still reach the view after fRightTv has
    // been nulled.
    fRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; since the listener is set only here, it is always the fRightTv
        // view.
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This lookup also checks the type; a view of another class under this id makes the lookup
    // throw IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.fRightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nullLl = null;

    // The listener is removed before the reference is dropped.
    fRightTvView.setOnClickListener(null);
    fRightTvView = null;
  }
}
