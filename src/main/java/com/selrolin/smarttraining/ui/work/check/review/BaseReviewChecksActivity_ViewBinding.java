/*
 * Binds the activity's views and clicks. The constructor looks up each @BindView field in the
 * source view, and three views get debouncing listeners that all call the activity's OnClick,
 * which tells them apart by id. unbind undoes this work and may run only once.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class BaseReviewChecksActivity_ViewBinding implements Unbinder {
  private BaseReviewChecksActivity target;

  /**
   * Views kept so unbind can remove their listeners; the view in backView has no field in the
   * activity.
   */
  private View tvAddView;
  private View ivSeeView;
  private View backView;

  @UiThread
  public BaseReviewChecksActivity_ViewBinding(final BaseReviewChecksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // layout, so a layout mismatch shows up at bind time.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, 2131296947, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131297329, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, 2131297004, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, 2131297004, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296616, "field 'iv_see' and method 'OnClick'");
    target.iv_see = Utils.castView(view, 2131296616, "field 'iv_see'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The popup-opening view has no field of its own and is reached only through OnClick.
    view = Utils.findRequiredView(source, 2131296613, "method 'OnClick'");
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
    BaseReviewChecksActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAdd = null;
    target.iv_see = null;

    // Removing the listeners stops these views from reaching the activity through this binding.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
