/*
 * Connects SystemMessageDetailActiviy's annotated fields to views in the view tree passed as
 * source, and later disconnects them. The constructor looks up each id and assigns the result to
 * the target's package-visible field, and unbind clears the same fields. The WebView is not among
 * them because the activity creates it itself.
 */
package com.selrolin.smarttraining.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class SystemMessageDetailActiviy_ViewBinding implements Unbinder {
  private SystemMessageDetailActiviy target;

  @UiThread
  public SystemMessageDetailActiviy_ViewBinding(SystemMessageDetailActiviy target, View source) {
    this.target = target;

    // topView is taken as a plain View, while the others are also checked against the declared
    // type. A missing view fails with the quoted field name in its message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.itemSchoolTitleTv = Utils.findRequiredViewAsType(source, R.id.item_school_title_tv, "field 'itemSchoolTitleTv'", TextView.class);
    target.itemSchoolDateIv = Utils.findRequiredViewAsType(source, R.id.item_school_date_iv, "field 'itemSchoolDateIv'", TextView.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageDetailActiviy target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.itemSchoolTitleTv = null;
    target.itemSchoolDateIv = null;
    target.webviewContainer = null;
  }
}
