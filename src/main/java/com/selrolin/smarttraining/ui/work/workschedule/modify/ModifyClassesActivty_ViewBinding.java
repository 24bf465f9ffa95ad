/*
 * Extends the base binding with a click binding on the submit button, forwarded to the activity's
 * OnClick. unbind removes this listener before the base unbind clears the inherited bindings.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyClassesActivty_ViewBinding extends BaseModifyActivity_ViewBinding {
  /**
   * Kept apart from the base class's target so this subclass can detect a repeated unbind.
   */
  private ModifyClassesActivty target2;

  private View submitView;

  @UiThread
  public ModifyClassesActivty_ViewBinding(ModifyClassesActivty target2, View source) {
    super(target2, source);

    this.target2 = target2;

    View view;
    view = Utils.findRequiredView(source, 2131297084, "method 'OnClick'");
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
    // A repeated unbind throws here, before the base unbind is reached.
    if (this.target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
