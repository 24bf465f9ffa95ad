/*
 * Binds AuditDialog's title and remark fields and routes clicks on its three buttons to its
 * OnClick method, then undoes all of it in unbind. The button views are held in fields only so
 * unbind can remove their listeners.
 */
package com.selrolin.smarttraining.util.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class AuditDialog_ViewBinding implements Unbinder {

  private AuditDialog target;

  private View cancelButton;

  private View closeButton;

  private View submitButton;

  @UiThread
  public AuditDialog_ViewBinding(final AuditDialog target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_audit, "field 'editText'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'OnClick'");
    cancelButton = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // on submit does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'OnClick'");
    submitButton = view;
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
    AuditDialog target = this.target;
    // A second unbind throws here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.titleTv = null;

    // Listeners are removed along with the references, so the views no longer call back into the
    // dialog after unbinding.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
