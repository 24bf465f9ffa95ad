/*
 * Looks up the edit screen's views by raw numeric id and stores them in the activity's
 * package-visible fields. It routes taps on eight views to the activity's single OnClick, which
 * must tell them apart by view id. Five of those tappable views are also kept as fields; the other
 * three are only listened to. The constructor binds everything at once and unbind reverses it,
 * clearing every field it set and every listener it attached, so the two must be paired and unbind
 * may run only once.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Written by hand in place of the binding ButterKnife generates for EditAssetsMainActivity.
 * The ids are the raw numbers the screen annotates. The loss row, the four borrow/maintain
 * options, the back and submit views and the unit row all go to OnClick.
 */
public class EditAssetsMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null here marks the binding as already
   * released.
   */
  private EditAssetsMainActivity target;

  /**
   * Each viewNNN field holds a view that got a click listener and is kept only so unbind can
   * detach it; the suffix is that view's raw id.
   */
  private View view2131296589;

  private View view2131297231;

  private View view2131296721;

  private View view2131297059;

  private View view2131297173;

  private View view2131297060;

  private View view2131297174;

  private View view2131297158;

  /**
   * Searches the activity's whole window decor view, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public EditAssetsMainActivity_ViewBinding(EditAssetsMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws an exception quoting its description string,
   * such as "field 'tvLoss' and method 'OnClick'", when no view with that id exists under source
   * or when castView finds another class, so a layout change fails here rather than as a later
   * null.
   */
  @UiThread
  public EditAssetsMainActivity_ViewBinding(final EditAssetsMainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, 2131297257, "field 'tv_title'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, 2131297267, "field 'tvUnitName'", TextView.class);
    // Looked up once as a plain View so the same instance is typed into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, 2131297158, "field 'tvLoss' and method 'OnClick'");
    target.tvLoss = Utils.castView(view, 2131297158, "field 'tvLoss'", TextView.class);
    view2131297158 = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and restores it on
    // the next main-loop pass, so two quick taps, even on different bound views, reach OnClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297059, "field 'tv_canBorrow' and method 'OnClick'");
    target.tv_canBorrow = Utils.castView(view, 2131297059, "field 'tv_canBorrow'", TextView.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297173, "field 'tv_noCanBorrow' and method 'OnClick'");
    target.tv_noCanBorrow = Utils.castView(view, 2131297173, "field 'tv_noCanBorrow'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297060, "field 'tv_canMaintain' and method 'OnClick'");
    target.tv_canMaintain = Utils.castView(view, 2131297060, "field 'tv_canMaintain'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297174, "field 'tv_noCanMaintain' and method 'OnClick'");
    target.tv_noCanMaintain = Utils.castView(view, 2131297174, "field 'tv_noCanMaintain'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These lookups have no click handler, so no view is stored for them; unbind only nulls the
    // fields.
    target.etContet = Utils.findRequiredViewAsType(source, 2131296485, "field 'etContet'", EditText.class);
    target.et_period = Utils.findRequiredViewAsType(source, 2131296490, "field 'et_period'", EditText.class);
    target.llMainParent = Utils.findRequiredViewAsType(source, 2131296720, "field 'llMainParent'", LinearLayout.class);
    target.ll_root_period = Utils.findRequiredViewAsType(source, 2131296730, "field 'll_root_period'", LinearLayout.class);
    target.et_remarkContent = Utils.findRequiredViewAsType(source, 2131296496, "field 'et_remarkContent'", EditText.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, 2131296728, "field 'llRootMain'", LinearLayout.class);
    // Bound only for clicks: the activity gets no field for these three views, so OnClick receives
    // them solely through its View argument.
    view = Utils.findRequiredView(source, 2131296589, "method 'OnClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297231, "method 'OnClick'");
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296721, "method 'OnClick'");
    view2131296721 = view;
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
    EditAssetsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeat call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.tv_title = null;
    target.tvUnitName = null;
    target.tvLoss = null;
    target.tv_canBorrow = null;
    target.tv_noCanBorrow = null;
    target.tv_canMaintain = null;
    target.tv_noCanMaintain = null;
    target.etContet = null;
    target.et_period = null;
    target.llMainParent = null;
    target.ll_root_period = null;
    target.et_remarkContent = null;
    target.llRootMain = null;

    // Each anonymous listener holds the final target, so detaching it stops the views from
    // referencing the activity after unbind.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
