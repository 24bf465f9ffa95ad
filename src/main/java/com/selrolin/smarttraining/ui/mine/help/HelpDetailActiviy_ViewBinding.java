/*
 * Binds the title bar, the manual title and its WebView into HelpDetailActiviy's fields. Every
 * lookup is required, so a missing view fails during binding, and unbind nulls them all. No click
 * listeners are set, so unbind has none to remove.
 */
package com.selrolin.smarttraining.ui.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for HelpDetailActiviy.
 * Binds the title bar, the manual's title and its web view.
 */
public class HelpDetailActiviy_ViewBinding implements Unbinder {
  private HelpDetailActiviy target;

  @UiThread
  public HelpDetailActiviy_ViewBinding(HelpDetailActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDetailActiviy_ViewBinding(final HelpDetailActiviy target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
    // Typed as WebView, so a different view type at web_help makes binding throw rather than fail
    // later in showHelp.
    target.webHelp = Utils.findRequiredViewAsType(source, R.id.web_help, "field 'webHelp'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailActiviy target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvHelpTitle = null;
    target.webHelp = null;
  }
}
