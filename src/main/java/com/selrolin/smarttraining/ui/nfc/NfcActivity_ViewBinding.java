/*
 * Binds iv_back and tvMsg of NfcActivity from the given root view and nulls them on unbind. Each
 * lookup fails if its id is missing or the view has another type, and a second unbind throws
 * because the first one cleared boundActivity.
 */
package com.selrolin.smarttraining.ui.nfc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class NfcActivity_ViewBinding implements Unbinder {
  private NfcActivity boundActivity;

  @UiThread
  public NfcActivity_ViewBinding(NfcActivity activity, View view) {
    boundActivity = activity;
    activity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.tvMsg = Utils.findRequiredViewAsType(view, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcActivity activity = boundActivity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;
    activity.iv_back = null;
    activity.tvMsg = null;
  }
}
