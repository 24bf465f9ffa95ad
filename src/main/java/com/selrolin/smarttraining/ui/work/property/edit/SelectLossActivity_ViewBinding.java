/*
 * Binds five views of the loss-state screen into the activity's fields by R.id and drops them
 * again in unbind; no listeners are attached, so unbind only clears references.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for SelectLossActivity.
 * Binds the title bar and the list of loss states.
 */
public class SelectLossActivity_ViewBinding implements Unbinder {
  private SelectLossActivity target;

  @UiThread
  public SelectLossActivity_ViewBinding(SelectLossActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLossActivity_ViewBinding(SelectLossActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the quoted field, if the id is absent or the view has a
    // different class.
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // topView is taken as a plain View with no class check, unlike the typed lookups around it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLossActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fTitleTv = null;
    target.toolbar = null;
    target.topView = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
