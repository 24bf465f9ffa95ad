/*
 * Binds the five views AgremenActivity needs into its fields and clears them again on unbind. The
 * one-argument constructor looks the views up under the activity's window decor view, while the
 * two-argument one takes any root view. Every lookup is required, so a missing id or a wrong view
 * type throws at bind time instead of leaving a null field.
 */
package com.selrolin.smarttraining.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for AgremenActivity.
 * Binds the title bar and the two texts of the agreement screen.
 */
public class AgremenActivity_ViewBinding implements Unbinder {
  private AgremenActivity target;

  @UiThread
  public AgremenActivity_ViewBinding(AgremenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgremenActivity_ViewBinding(final AgremenActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgremenActivity target = this.target;
    // A second unbind throws, because the first one already set target to null; each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
  }
}
