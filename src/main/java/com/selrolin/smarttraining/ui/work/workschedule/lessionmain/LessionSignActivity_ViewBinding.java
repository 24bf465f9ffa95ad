/*
 * Looks up the five views of the sign-in screen in a root view, stores them in the activity's
 * fields and routes taps on the submit button to onViewClicked. unbind reverses both and may be
 * called only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for LessionSignActivity.
 * Binds the sign-in code field; the submit button goes to onViewClicked.
 */
public class LessionSignActivity_ViewBinding implements Unbinder {
  private LessionSignActivity target;

  private View tvSubmitView;

  @UiThread
  public LessionSignActivity_ViewBinding(LessionSignActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessionSignActivity_ViewBinding(final LessionSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is
    // missing, so the layout must hold every one of these ids.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.etSignCode = Utils.findRequiredViewAsType(source, R.id.et_sign_code, "field 'etSignCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The raw view is kept so that unbind can still remove the listener after the tvSubmit field
    // is cleared.
    tvSubmitView = view;
    // DebouncingOnClickListener is ButterKnife's own listener; it calls doClick and drops repeat
    // clicks that come before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessionSignActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.fTitleTv = null;
    target.etSignCode = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
