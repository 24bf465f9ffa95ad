/*
 * Binds the activity's four view fields by id and wires the back and submit views to its OnClick
 * method through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 * findRequiredViewAsType and findRequiredView throw when a view is missing or has a different
 * type, so the layout must contain all of these ids. The two clickable views are kept in fields so
 * that unbind can later detach their listeners. Unbinding nulls every field, and it throws if
 * called a second time.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.util.view.FlowLayout;

public class RecoveryActivity_ViewBinding implements Unbinder {
  private RecoveryActivity target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View backView;

  private View submitView;

  @UiThread
  public RecoveryActivity_ViewBinding(final RecoveryActivity target, View source) {
    this.target = target;

    View view;
    target.llRootMain = Utils.findRequiredViewAsType(source, 2131296728, "field 'llRootMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297257, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131297177, "field 'tvNum'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, 2131296952, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, 2131296589, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick tells the two views apart by their id, so both listeners call the same method.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297231, "method 'OnClick'");
    submitView = view;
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
    RecoveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above, instead of touching
    // views that are already null.
    this.target = null;

    target.llRootMain = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.flowLayout = null;

    // Removing the listeners drops their references to the activity so it is no longer held
    // through these views.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
