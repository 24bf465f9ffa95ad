/*
 * Binds BorrowGoodsActivity's views: seven fields are looked up by id in `source`, and two views
 * get debounced listeners that call target.OnClick. One lookup serves both the tvChooseSub field
 * and its click handler. unbind clears the fields and both listeners and throws if called a second
 * time.
 */
package com.selrolin.smarttraining.ui.work.borrow;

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

public class BorrowGoodsActivity_ViewBinding implements Unbinder {

  private BorrowGoodsActivity activity;

  private View viewChooseSub;

  private View clickView;

  @UiThread
  public BorrowGoodsActivity_ViewBinding(final BorrowGoodsActivity target, View source) {
    this.activity = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296834, "field 'recyclerView'", RecyclerView.class);
    // topView needs no particular class, so it uses plain findRequiredView; its id and the title
    // and toolbar ids come from the library's R class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the listener, and castView checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, 2131297068, "field 'tvChooseSub' and method 'OnClick'");
    target.tvChooseSub = Utils.castView(view, 2131297068, "field 'tvChooseSub'", TextView.class);
    viewChooseSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    // This view only handles clicks and has no field on the target; clickView keeps it so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, 2131296613, "method 'OnClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowGoodsActivity target = this.activity;
    // Guards against a second unbind, which would otherwise reach the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.refreshLayout = null;
    target.nullLl = null;
    target.recyclerView = null;
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tvChooseSub = null;

    viewChooseSub.setOnClickListener(null);
    viewChooseSub = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
