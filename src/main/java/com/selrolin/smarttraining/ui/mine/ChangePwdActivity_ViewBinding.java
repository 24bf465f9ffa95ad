/*
 * Connects ChangePwdActivity's bound fields and its Onclick handler to views found inside a given
 * source view; a required view that is missing makes the lookup throw at once. The constructor
 * looks up each id once and assigns it to the target, and the submit view gets a debouncing click
 * listener that forwards to Onclick. unbind reverses all of this, nulling the fields and the
 * listener.
 */
package com.selrolin.smarttraining.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fTitleTv = null;
    target.topView = null;
    target.toolbar = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;

    // The anonymous listener captured the constructor's target, so clearing it removes the submit
    // view's last reference to the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
