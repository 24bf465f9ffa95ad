/*
 * Binds ScreenView's annotated fields to views found by id inside a source view, and clears them
 * again on unbind. The constructor fills each field from its lookup. unbind nulls those fields and
 * the stored target, so a second unbind fails.
 */
package com.selrolin.smarttraining.util.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class ScreenView_ViewBinding implements Unbinder {
  private ScreenView target;

  @UiThread
  public ScreenView_ViewBinding(ScreenView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.screenNameTv = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'screenNameTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed, "field 'editText'", EditText.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenView target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenNameTv = null;
    target.linearLayout = null;
    target.editText = null;
    target.textview = null;
    target.timeLl = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
  }
}
