/*
 * Binds eighteen views of the work tab into WorkFragment's fields, searching the root view the
 * fragment passes in. There is only the two-argument constructor, because the root comes from the
 * fragment rather than a window. Clicks on the avatar image and on the scan icon both go to
 * onViewClicked with the clicked view, debounced so a burst of taps counts once. The two clickable
 * views are kept here so unbind can remove their listeners after the fragment's fields are nulled.
 * unbind may be called once per binding.
 */
package com.selrolin.smarttraining.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the binding ButterKnife generates for WorkFragment.
 * Binds the work tab's views from the fragment's root view; the avatar and the scan icon go to
 * onViewClicked.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  private View avatarIvView;

  private View fSacnIvView;

  /**
   * source must be the fragment's inflated root. Every id below is required under it, so binding
   * against a different layout throws.
   */
  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The avatar field is bound from the iv_image id, so renaming that id in the layout means
    // changing it here too.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.iv_image, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // fSacnIv is bound from iv_scanning, and the listener is set on the same view that castView
    // returns.
    view = Utils.findRequiredView(source, R.id.iv_scanning, "field 'fSacnIv' and method 'onViewClicked'");
    target.fSacnIv = Utils.castView(view, R.id.iv_scanning, "field 'fSacnIv'", ImageView.class);
    fSacnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // userNodataLl is bound as a RelativeLayout while the section containers are LinearLayouts;
    // findRequiredViewAsType throws if the layout's type differs.
    target.userNodataLl = Utils.findRequiredViewAsType(source, R.id.user_nodata_ll, "field 'userNodataLl'", RelativeLayout.class);
    target.courseManageLl = Utils.findRequiredViewAsType(source, R.id.course_manage_ll, "field 'courseManageLl'", LinearLayout.class);
    target.llSmartManage = Utils.findRequiredViewAsType(source, R.id.smart_manage_ll, "field 'llSmartManage'", LinearLayout.class);
    target.ll_assets_manage = Utils.findRequiredViewAsType(source, R.id.ll_assets_manage, "field 'll_assets_manage'", LinearLayout.class);
    target.assets_recyclerview = Utils.findRequiredViewAsType(source, R.id.assets_recyclerview, "field 'assets_recyclerview'", RecyclerView.class);
    target.ll_borrow_manage = Utils.findRequiredViewAsType(source, R.id.ll_borrow_manage, "field 'll_borrow_manage'", LinearLayout.class);
    target.borrow_recyclerview = Utils.findRequiredViewAsType(source, R.id.borrow_recyclerview, "field 'borrow_recyclerview'", RecyclerView.class);
    target.ll_consumables_manage = Utils.findRequiredViewAsType(source, R.id.ll_consumables_manage, "field 'll_consumables_manage'", LinearLayout.class);
    target.consumables_recyclerview = Utils.findRequiredViewAsType(source, R.id.consumables_recyclerview, "field 'consumables_recyclerview'", RecyclerView.class);
    // smart_recyclerview binds into smartEcyclerview; five RecyclerViews are bound in all.
    target.smartEcyclerview = Utils.findRequiredViewAsType(source, R.id.smart_recyclerview, "field 'smartEcyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'roleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // unbind is single-use: target is set to null first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.avatarIv = null;
    target.tvError = null;
    target.fSacnIv = null;
    target.recyclerview = null;
    target.userNodataLl = null;
    target.courseManageLl = null;
    target.llSmartManage = null;
    target.ll_assets_manage = null;
    target.assets_recyclerview = null;
    target.ll_borrow_manage = null;
    target.borrow_recyclerview = null;
    target.ll_consumables_manage = null;
    target.consumables_recyclerview = null;
    target.smartEcyclerview = null;
    target.refreshLayout = null;
    target.roleTv = null;

    // Listeners are removed through the views saved above, because the fragment's avatarIv and
    // fSacnIv were nulled just before.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    fSacnIvView.setOnClickListener(null);
    fSacnIvView = null;
  }
}
