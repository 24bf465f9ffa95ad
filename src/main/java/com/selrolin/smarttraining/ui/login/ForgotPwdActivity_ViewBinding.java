/*
 * Connects ForgotPwdActivity's annotated fields and click handler to views under the given root.
 * The constructor fills each field from a required lookup, which fails if the view is absent or
 * has the wrong type. For the delete icon, the eye icon and the confirm button it also installs a
 * debouncing listener that forwards to the activity's OnClick. Those three views are kept so
 * unbind can remove their listeners; unbind then nulls every field and can succeed only once.
 */
package com.selrolin.smarttraining.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as cleared.
   */
  private ForgotPwdActivity activity;

  private View pwdDeleteIvView;

  private View pwdShowIvView;

  private View confirmBtnView;

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.activity = target;

    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oneLl = Utils.findRequiredViewAsType(source, R.id.one_ll, "field 'oneLl'", LinearLayout.class);
    target.pwdRl = Utils.findRequiredViewAsType(source, R.id.pwd_rl, "field 'pwdRl'", RelativeLayout.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    View view;
    // Each clickable view is looked up once and used both for the field cast and for the listener,
    // and its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pwd_delete_iv, "field 'pwdDeleteIv' and method 'OnClick'");
    target.pwdDeleteIv = Utils.castView(view, R.id.pwd_delete_iv, "field 'pwdDeleteIv'", ImageView.class);
    pwdDeleteIvView = view;
    // Repeated taps in the short window right after a click are dropped, so a fast double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_show_iv, "field 'pwdShowIv' and method 'OnClick'");
    target.pwdShowIv = Utils.castView(view, R.id.pwd_show_iv, "field 'pwdShowIv'", ImageView.class);
    pwdShowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'OnClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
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
    ForgotPwdActivity target = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.fTitleTv = null;
    target.topView = null;
    target.toolbar = null;
    target.oneLl = null;
    target.pwdRl = null;
    target.pwdEt = null;
    target.pwdDeleteIv = null;
    target.pwdShowIv = null;
    target.confirmBtn = null;

    // The listeners are detached before the saved views are released, so the views no longer point
    // back to the activity.
    pwdDeleteIvView.setOnClickListener(null);
    pwdDeleteIvView = null;
    pwdShowIvView.setOnClickListener(null);
    pwdShowIvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
