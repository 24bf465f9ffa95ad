/*
 * Looks up the views of a checks screen inside a given root view, stores them in the target
 * activity's fields, and routes clicks on two of them to the activity's OnClick method through
 * debouncing listeners. The constructor must run before the activity touches those fields. unbind
 * clears every field and listener the constructor set, and it can run only once because a second
 * call finds the target already null.
 */
package com.selrolin.smarttraining.ui.work.check.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class BaseTeachChecksActivity_ViewBinding implements Unbinder {
  private BaseTeachChecksActivity target;

  private View tvAddView;
  private View clickView;

  @UiThread
  public BaseTeachChecksActivity_ViewBinding(BaseTeachChecksActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source. Some ids come from the
    // library's R class and others from the app's, so the inflated layout must contain ids from
    // both.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, com.selrolin.smarttraining.R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager =Utils.findRequiredViewAsType(source, com.selrolin.smarttraining.R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    // One view fills the tvAdd field and also gets a click listener, so the description names both
    // uses.
    View view = Utils.findRequiredView(source, com.selrolin.smarttraining.R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, com.selrolin.smarttraining.R.id.tv_add, "field 'tvAdd'", TextView.class);
      tvAddView = view;
    tvAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.OnClick(p0);
      }
    });
    // lin_finish gets no field, only a listener. The view is kept in clickView so unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, com.selrolin.smarttraining.R.id.lin_finish, "method 'OnClick'");
   clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTeachChecksActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment=null;
    target.viewPager = null;
    target.tvAdd = null;

    // Detaching the listeners removes the views' references to the anonymous classes, which hold
    // the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    clickView.setOnClickListener(null);
  clickView = null;
  }
}
