/*
 * Connects ForgotPwdCodeActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the activity's fields. It also attaches debounced click listeners to get-code
 * and confirm, both calling the activity's OnClick. unbind reverses this by nulling those fields
 * and detaching both listeners.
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

public class ForgotPwdCodeActivity_ViewBinding implements Unbinder {
  private ForgotPwdCodeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View getCodeView;
  private View confirmView;

  @UiThread
  public ForgotPwdCodeActivity_ViewBinding(ForgotPwdCodeActivity target, View view) {
    this.target = target;
    // The findRequired helpers fail with the quoted description when an id is missing or the view
    // has another type, instead of leaving a field null.
    target.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'",
        TextView.class);
    target.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.oneLl = Utils.findRequiredViewAsType(view, R.id.one_ll, "field 'oneLl'",
        LinearLayout.class);
    target.pwdRl = Utils.findRequiredViewAsType(view, R.id.pwd_rl, "field 'pwdRl'",
        RelativeLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(view, R.id.account_et, "field 'accountEt'",
        EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(view, R.id.code_et, "field 'codeEt'",
        EditText.class);
    // Fetched once as a plain View, so the same object serves as the bound field and as the click
    // source.
    View view1 = Utils.findRequiredView(view, R.id.get_code_tv, "field 'getCodeTv' and method 'OnClick'");
    target.getCodeTv = Utils.castView(view1, R.id.get_code_tv, "field 'getCodeTv'",
        TextView.class);
    getCodeView = view1;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap sends one code request.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.accountIcon = Utils.findRequiredViewAsType(view, R.id.icon_account, "field 'accountIcon'",
        ImageView.class);

    View view2=Utils.findRequiredView(view,R.id.confirm_btn,"field 'confirmBtn' and method 'OnClick'");
   target.confirmBtn=Utils.castView(view2, R.id.confirm_btn, "field 'confirmBtn'",
            TextView.class);
    confirmView=view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdCodeActivity activity = target;
    // A second unbind finds target already null and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.fTitleTv = null;
    activity.topView = null;
    activity.toolbar = null;
    activity.oneLl = null;
    activity.pwdRl = null;
    activity.accountEt = null;
    activity.codeEt = null;
    activity.getCodeTv = null;
    activity.accountIcon = null;
    activity.confirmBtn=null;

    // Removing the listeners means the views no longer hold a path back to the activity through
    // them.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);confirmView=null;
  }
}
