/*
 * Attaches PurchaseAddressActivity to its layout. It looks up the root container and the title
 * into the activity's fields and sends back and submit taps to OnClick through
 * DebouncingOnClickListener. unbind clears those fields and listeners and throws if it is called
 * again.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class PurchaseAddressActivity_ViewBinding implements Unbinder {
  private PurchaseAddressActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public PurchaseAddressActivity_ViewBinding(final PurchaseAddressActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the id is absent or refers to another view type, naming the field in
    // the message.
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_rootMain, "field 'llRootMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootMain = null;
    target.tvTitle = null;

    // Clearing the listeners drops their hold on the activity, and target set to null makes any
    // later unbind throw.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
