/*
 * Connects AssetsDetailActivity's three view fields and routes taps on five views to its OnClick,
 * which tells them apart by view id. Binding happens in the constructor on the UI thread and
 * throws if the layout lacks any listed id. unbind nulls the fields and detaches the listeners,
 * and it throws if called a second time.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssetsDetailActivity_ViewBinding implements Unbinder {
  private AssetsDetailActivity target;

  private View view2131296589;

  private View view2131297113;

  private View view2131297159;

  private View view2131297210;

  private View view2131297261;

  @UiThread
  public AssetsDetailActivity_ViewBinding(final AssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // tvEdit is fetched once, cast for the field and also wired for clicks; the back view and the
    // three apply buttons get no field.
    view = Utils.findRequiredView(source, 2131297113, "field 'tvEdit' and method 'OnClick'");
    target.tvEdit = Utils.castView(view, 2131297113, "field 'tvEdit'", TextView.class);
    view2131297113 = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bottomAssetsLl = Utils.findRequiredViewAsType(source, 2131296318, "field 'bottomAssetsLl'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, 2131296720, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296589, "method 'OnClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297261, "method 'OnClick'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297159, "method 'OnClick'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297210, "method 'OnClick'");
    view2131297210 = view;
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
    AssetsDetailActivity target = this.target;
    // Reading target and nulling it first makes a second unbind throw before any view is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.bottomAssetsLl = null;
    target.ll_parent = null;

    // Clearing each stored view's listener drops the anonymous listener's hold on the activity.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
