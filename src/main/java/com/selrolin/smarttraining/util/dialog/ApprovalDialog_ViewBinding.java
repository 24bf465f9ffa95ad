/*
 * Connects ApprovalDialog's annotated view fields to the views of its inflated layout and releases
 * them again. The constructor fills each field from the given source view, and unbind clears them.
 * BaseDialog's ButterKnife.bind call is what creates this binding for the dialog.
 */
package com.selrolin.smarttraining.util.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class ApprovalDialog_ViewBinding implements Unbinder {

  private ApprovalDialog target;

  @UiThread
  public ApprovalDialog_ViewBinding(ApprovalDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or belongs to another view
    // type, so the layout must keep all seven ids.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'img_close'", ImageView.class);
    target.etRemarkContent = Utils.findRequiredViewAsType(source, R.id.etRemarkContent, "field 'etRemarkContent'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ll_timeParent = Utils.findRequiredViewAsType(source, R.id.ll_timeParent, "field 'll_timeParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalDialog target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.img_close = null;
    target.etRemarkContent = null;
    target.tvTime = null;
    target.ll_timeParent = null;
  }
}
