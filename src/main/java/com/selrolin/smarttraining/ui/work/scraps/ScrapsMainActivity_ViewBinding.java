/*
 * Binds the activity's layout views into its annotated fields and forwards clicks on the
 * screen-content view to OnClick. findRequiredViewAsType fails at binding time when a view is
 * missing or has the wrong type. unbind reverses the binding by clearing the fields and the click
 * listener.
 */
package com.selrolin.smarttraining.ui.work.scraps;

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

public class ScrapsMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ScrapsMainActivity targetActivity;

  private View screenContentView;

  @UiThread
  public ScrapsMainActivity_ViewBinding(final ScrapsMainActivity target, View source) {
    targetActivity = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvChooseSub = Utils.findRequiredViewAsType(source, R.id.tv_choose_sub, "field 'tvChooseSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_screen_content, "method 'OnClick'");
    screenContentView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding them to the activity's
    // OnClick.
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
    ScrapsMainActivity target = targetActivity;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity = null;

    target.refreshLayout = null;
    target.nullLl = null;
    target.recyclerView = null;
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tvChooseSub = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    screenContentView.setOnClickListener(null);
    screenContentView = null;
  }
}
