/*
 * Wires CollegeActivity's annotated fields and click handler to views found under the given root.
 * The constructor fills each field from a required lookup, which fails if the view is missing or
 * has the wrong type, and routes clicks on the back icon and on the view with the numeric id to
 * the activity's OnClick through debouncing listeners. It keeps those two views so that unbind can
 * detach their listeners, and unbind then nulls every bound field.
 */
package com.selrolin.smarttraining.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollegeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call finds it null and throws.
   */
  private CollegeActivity activity;

  private View backIvView;

  private View searchEntryView;

  @UiThread
  public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
    this.activity = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collegeRv = Utils.findRequiredViewAsType(source, R.id.college_rv, "field 'collegeRv'", RecyclerView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'OnClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound only for clicks, with no matching field in the activity; OnClick tells it apart by its
    // id.
    view = Utils.findRequiredView(source, 2131296732, "method 'OnClick'");
    searchEntryView = view;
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
    CollegeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.refreshLayout = null;
    target.collegeRv = null;
    target.searchTv = null;
    target.searchEt = null;
    target.nullLl = null;
    target.errorTv = null;
    target.backIv = null;

    // Removing the listeners drops the references the views hold back to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchEntryView.setOnClickListener(null);
    searchEntryView = null;
  }
}
