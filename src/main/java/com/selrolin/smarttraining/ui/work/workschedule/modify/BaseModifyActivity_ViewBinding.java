/*
 * Binds BaseModifyActivity's annotated view fields to the views under source and clears them again
 * on unbind. Each lookup requires the view to exist and, for every field except topView, to be of
 * the declared type; otherwise the ButterKnife utility throws and names the field. No listeners
 * are set here, so unbind only has to null the fields.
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
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class BaseModifyActivity_ViewBinding implements Unbinder {
  private BaseModifyActivity target;

  @UiThread
  public BaseModifyActivity_ViewBinding(BaseModifyActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oneLl = Utils.findRequiredViewAsType(source, R.id.one_ll, "field 'oneLl'", LinearLayout.class);
    target.originalInfoLl = Utils.findRequiredViewAsType(source, R.id.original_info_ll, "field 'originalInfoLl'", LinearLayout.class);
    target.approvalRv = Utils.findRequiredViewAsType(source, R.id.approval_rv, "field 'approvalRv'", RecyclerView.class);
    target.approvalLl = Utils.findRequiredViewAsType(source, R.id.approval_ll, "field 'approvalLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModifyActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.oneLl = null;
    target.originalInfoLl = null;
    target.approvalRv = null;
    target.approvalLl = null;
  }
}
