/*
 * Connects an UpgradeDialog to its inflated views. The constructor finds each required view by id
 * and stores the rich-text, layout and forced-update views on the dialog. It also sends clicks on
 * the three buttons to the dialog's OnClick through debouncing listeners. unbind reverses all of
 * this and may run only once.
 */
package com.selrolin.smarttraining.util.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.cusview.richtxtview.XRichText;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  /**
   * Held so that unbind can detach the click listener; the confirm and cancel views are kept for
   * the same reason, since the dialog has no fields for them.
   */
  private View viewForcedUpdatingTv;

  private View viewConfirmTv;

  private View viewCancelTv;

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
    target.upgradeLl = Utils.findRequiredViewAsType(source, R.id.upgrade_ll, "field 'upgradeLl'", LinearLayout.class);
    // A single lookup serves both the field and the click binding; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.forced_updating_tv, "field 'forcedUpdatingTv' and method 'OnClick'");
    target.forcedUpdatingTv = Utils.castView(view, R.id.forced_updating_tv, "field 'forcedUpdatingTv'", TextView.class);
    viewForcedUpdatingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'OnClick'");
    viewConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'OnClick'");
    viewCancelTv = view;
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
    UpgradeDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRichText = null;
    target.upgradeLl = null;
    target.forcedUpdatingTv = null;

    // Removing the listeners stops the views from calling back into the dialog after unbinding.
    viewForcedUpdatingTv.setOnClickListener(null);
    viewForcedUpdatingTv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
