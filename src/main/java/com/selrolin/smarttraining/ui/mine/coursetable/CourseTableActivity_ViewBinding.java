/*
 * Binds six views of the course table into CourseTableActivity. Clicks on the title and on the
 * status icon both go to its onViewClicked, which receives the clicked view so it can tell the two
 * apart. The two clickable views are also kept here, so unbind can detach their listeners. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.selrolin.smarttraining.ui.mine.coursetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

/**
 * Written by hand in place of the binding ButterKnife generates for CourseTableActivity.
 * Binds the course table's views; the title and the status icon both go to onViewClicked.
 */
public class CourseTableActivity_ViewBinding implements Unbinder {
  private CourseTableActivity target;

  /**
   * The same view object as target.fTitleTv, kept here so unbind can still reach it after nulling
   * the activity's field.
   */
  private View fTitleTvView;

  private View statusTvView;

  @UiThread
  public CourseTableActivity_ViewBinding(CourseTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTableActivity_ViewBinding(final CourseTableActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.f_title_tv, "field 'fTitleTv' and method 'onViewClicked'");
    target.fTitleTv = Utils.castView(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    fTitleTvView = view;
    // Debounced, so repeated taps in quick succession call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
    // Cast to ImageView; if the layout holds another view type at status_tv, castView throws
    // instead of binding.
    target.statusTv = Utils.castView(view, R.id.status_tv, "field 'statusTv'", ImageView.class);
    statusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.weekRv = Utils.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.statusTv = null;
    target.viewPager = null;
    target.weekRv = null;

    // Listeners are removed last, through the saved views, because the activity's view fields were
    // just set to null.
    fTitleTvView.setOnClickListener(null);
    fTitleTvView = null;
    statusTvView.setOnClickListener(null);
    statusTvView = null;
  }
}
