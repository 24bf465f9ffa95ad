/*
 * Extends the base form binding with the submit button, whose taps go to OnClick. The base
 * constructor runs first, and unbind clears the button before handing on to the base.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for ModifyTimeActivty.
 * Adds the submit button binding on top of the base screen bindings.
 */
public class ModifyTimeActivty_ViewBinding extends BaseModifyActivity_ViewBinding {
  private ModifyTimeActivty target2;

  private View submitView;

  @UiThread
  public ModifyTimeActivty_ViewBinding(ModifyTimeActivty target2) {
    this(target2, target2.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTimeActivty_ViewBinding(final ModifyTimeActivty target2, View source) {
    super(target2, source);

    // target2 is kept apart from the base binding's state, so this level checks its own reference
    // in unbind.
    this.target2 = target2;

    View view;
    view = Utils.findRequiredView(source, R.id.audit_tv_submit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, before super.unbind() is reached.
    if (this.target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base unbind runs last, after this level's listener has been removed.
    super.unbind();
  }
}
