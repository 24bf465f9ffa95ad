/*
 * Wires TerminalResultActivity's views from the inflated layout. The submit view is stored as a
 * field and also forwards clicks to target.OnClick through a debouncing listener. The success
 * count, error count and error-list container are bound as fields only. The back view gets only a
 * click listener. unbind() nulls every bound field and detaches both listeners. It throws if
 * bindings were already cleared.
 */
package com.selrolin.smarttraining.ui.work.inventory.terminal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class TerminalResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), marking the bindings as cleared.
   */
  private TerminalResultActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public TerminalResultActivity_ViewBinding(final TerminalResultActivity target, View source) {
    this.target = target;

    View view;
    // tv_submit is both a field and a click target, so its view is also kept in submitView for
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These three views are found by id and cast to their types without click handling.
    target.tvSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_success_count, "field 'tvSuccessCount'", TextView.class);
    target.tvErrirCont = Utils.findRequiredViewAsType(source, R.id.tv_errir_cont, "field 'tvErrirCont'", TextView.class);
    target.llChistParent = Utils.findRequiredViewAsType(source, R.id.ll_chist_parent, "field 'llChistParent'", LinearLayout.class);
    // tv_back has only a click handler and no matching field in the target.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    backView = view;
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
    TerminalResultActivity target = this.target;
    // Guards against calling unbind() twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvSuccessCount = null;
    target.tvErrirCont = null;
    target.llChistParent = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
