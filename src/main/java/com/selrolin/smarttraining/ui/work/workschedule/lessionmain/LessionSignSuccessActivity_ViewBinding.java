/*
 * Connects LessionSignSuccessActivity's annotated fields and click handler to the views of its
 * inflated layout, and undoes that link on unbind. The constructor looks up each view by id under
 * source, checks its type and stores it in the target; a missing or wrongly typed view makes the
 * ButterKnife utility throw with the quoted field name. Only the confirm view gets a listener, and
 * it is kept in tvOkView so unbind can detach it.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class LessionSignSuccessActivity_ViewBinding implements Unbinder {
  private LessionSignSuccessActivity target;

  /**
   * This is kept apart from target.tvOk because unbind nulls the target field before it removes
   * the listener.
   */
  private View tvOkView;

  @UiThread
  public LessionSignSuccessActivity_ViewBinding(final LessionSignSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvSignTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_status, "field 'tvSignTimeStatus'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.warnLl = Utils.findRequiredViewAsType(source, R.id.iv_qd_sign, "field 'warnLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessionSignSuccessActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tvOk = null;
    target.tvSignStatus = null;
    target.tvSignTimeStatus = null;
    target.tvSignTime = null;
    target.warnLl = null;

    // Removing the listener drops the anonymous class's hold on the activity through target.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
