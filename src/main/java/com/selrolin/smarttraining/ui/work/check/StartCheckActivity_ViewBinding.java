/*
 * Binds the views of StartCheckActivity from a source view tree into the activity's fields by id,
 * and sends clicks on the back button, the ten tab views and the submit button to the activity's
 * single onViewClicked method. The constructor needs every listed id to exist with the expected
 * view type; a missing id or a wrong type throws an exception. The constructor keeps each
 * clickable view in this object so unbind can later remove its listener. unbind clears the
 * activity's fields and those listeners, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.util.view.FlowLayout;

public class StartCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity that was bound. It is set to null by unbind, so a null value means the bindings
   * are already cleared.
   */
  private StartCheckActivity target;

  /**
   * This field and the eleven below it keep the twelve clickable views. unbind uses them to remove
   * listeners after the activity's own fields are set to null.
   */
  private View ivBackView;

  private View tvTab10View;

  private View tvTab11View;

  private View tvTab20View;

  private View tvTab21View;

  private View tvTab30View;

  private View tvTab31View;

  private View tvTab40View;

  private View tvTab41View;

  private View tvTab50View;

  private View tvTab51View;

  private View tvSubmitView;

  @UiThread
  public StartCheckActivity_ViewBinding(final StartCheckActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the library's R class. Every other id here comes from the app's R class.
    target.topView = Utils.findRequiredView(source, com.lgc.garylianglib.R.id.top_view, "field 'topView'");
    // The description string becomes the exception message if the id is missing. It names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier click has
    // been reset. A quick double tap then calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener bound here calls this same method with the clicked view.
        // onViewClicked therefore has to tell the buttons apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tab views follow the same pattern in pairs, 10/11 through 50/51. Each one is found, cast
    // to TextView, saved for unbind and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tab_10, "field 'tvTab10' and method 'onViewClicked'");
    target.tvTab10 = Utils.castView(view, R.id.tv_tab_10, "field 'tvTab10'", TextView.class);
    tvTab10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_11, "field 'tvTab11' and method 'onViewClicked'");
    target.tvTab11 = Utils.castView(view, R.id.tv_tab_11, "field 'tvTab11'", TextView.class);
    tvTab11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_20, "field 'tvTab20' and method 'onViewClicked'");
    target.tvTab20 = Utils.castView(view, R.id.tv_tab_20, "field 'tvTab20'", TextView.class);
    tvTab20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_21, "field 'tvTab21' and method 'onViewClicked'");
    target.tvTab21 = Utils.castView(view, R.id.tv_tab_21, "field 'tvTab21'", TextView.class);
    tvTab21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_30, "field 'tvTab30' and method 'onViewClicked'");
    target.tvTab30 = Utils.castView(view, R.id.tv_tab_30, "field 'tvTab30'", TextView.class);
    tvTab30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_31, "field 'tvTab31' and method 'onViewClicked'");
    target.tvTab31 = Utils.castView(view, R.id.tv_tab_31, "field 'tvTab31'", TextView.class);
    tvTab31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_40, "field 'tvTab40' and method 'onViewClicked'");
    target.tvTab40 = Utils.castView(view, R.id.tv_tab_40, "field 'tvTab40'", TextView.class);
    tvTab40View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_41, "field 'tvTab41' and method 'onViewClicked'");
    target.tvTab41 = Utils.castView(view, R.id.tv_tab_41, "field 'tvTab41'", TextView.class);
    tvTab41View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_50, "field 'tvTab50' and method 'onViewClicked'");
    target.tvTab50 = Utils.castView(view, R.id.tv_tab_50, "field 'tvTab50'", TextView.class);
    tvTab50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_51, "field 'tvTab51' and method 'onViewClicked'");
    target.tvTab51 = Utils.castView(view, R.id.tv_tab_51, "field 'tvTab51'", TextView.class);
    tvTab51View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flowLayout must be the app's own FlowLayout class, or the cast fails.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    // tvRemark is an EditText, not a TextView, and it has no click handler.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.llUser5s = Utils.findRequiredViewAsType(source, R.id.ll_user5s, "field 'llUser5s'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // check_ll and pic_ll are only stored on the activity. No listener is attached to them, so
    // unbind needs no saved view for either.
    target.check_ll = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'check_ll'", LinearLayout.class);
    target.pic_ll = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'pic_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartCheckActivity target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above catches any repeat call.
    this.target = null;

    // Only the activity's references are cleared here. The views themselves stay in the view tree.
    target.topView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTab10 = null;
    target.tvTab11 = null;
    target.tvTab20 = null;
    target.tvTab21 = null;
    target.tvTab30 = null;
    target.tvTab31 = null;
    target.tvTab40 = null;
    target.tvTab41 = null;
    target.tvTab50 = null;
    target.tvTab51 = null;
    target.flowLayout = null;
    target.tvRemark = null;
    target.llUser5s = null;
    target.tvSubmit = null;
    target.check_ll = null;
    target.pic_ll = null;

    // Listeners are removed through the saved views, because the activity's fields were set to
    // null just above. Removing them also releases the anonymous listeners, which hold a reference
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTab10View.setOnClickListener(null);
    tvTab10View = null;
    tvTab11View.setOnClickListener(null);
    tvTab11View = null;
    tvTab20View.setOnClickListener(null);
    tvTab20View = null;
    tvTab21View.setOnClickListener(null);
    tvTab21View = null;
    tvTab30View.setOnClickListener(null);
    tvTab30View = null;
    tvTab31View.setOnClickListener(null);
    tvTab31View = null;
    tvTab40View.setOnClickListener(null);
    tvTab40View = null;
    tvTab41View.setOnClickListener(null);
    tvTab41View = null;
    tvTab50View.setOnClickListener(null);
    tvTab50View = null;
    tvTab51View.setOnClickListener(null);
    tvTab51View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
