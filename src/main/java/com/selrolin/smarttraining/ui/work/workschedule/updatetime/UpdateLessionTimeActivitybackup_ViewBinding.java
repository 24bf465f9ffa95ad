/*
 * Binds the four view fields of UpdateLessionTimeActivitybackup to views found under a source
 * view, and sets them back to null on unbind. Each lookup uses a ButterKnife required-view helper,
 * which throws when the id is absent instead of leaving a null field.
 */
package com.selrolin.smarttraining.ui.work.workschedule.updatetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class UpdateLessionTimeActivitybackup_ViewBinding implements Unbinder {
  private UpdateLessionTimeActivitybackup target;

  @UiThread
  public UpdateLessionTimeActivitybackup_ViewBinding(UpdateLessionTimeActivitybackup target,
      View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLessionTimeActivitybackup target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.linearLayout = null;
  }
}
