/*
 * Looks up the main consumables screen's views in a source view and assigns them to the matching
 * fields of a ConsumablesMainActivity, failing at once if a required view is absent or of the
 * wrong type. Three of those views, ivScreen, consumAddTv and chooseSubTv, also get debounced
 * click listeners that all forward to the activity's single OnClick method. The binding keeps the
 * target and those three views so that unbind can later null every field on the target and detach
 * the listeners. The constructor binds; unbind may then be called once, and a second call throws.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumablesMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what unbind uses to reject a
   * repeated call.
   */
  private ConsumablesMainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been cleared.
   */
  private View ivScreenView;

  private View consumAddTvView;

  private View chooseSubTvView;

  @UiThread
  public ConsumablesMainActivity_ViewBinding(final ConsumablesMainActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException naming the quoted field if the id is not
    // found under source, so a layout missing any of these views fails here rather than later with
    // a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    // The view is looked up once and reused for the field, the retained reference and the
    // listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'OnClick'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three listeners passes the clicked view as v to the same target.OnClick.
        target.OnClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.consumAddRl = Utils.findRequiredViewAsType(source, R.id.consum_add_rl, "field 'consumAddRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.consum_add_tv, "field 'consumAddTv' and method 'OnClick'");
    target.consumAddTv = Utils.castView(view, R.id.consum_add_tv, "field 'consumAddTv'", TextView.class);
    consumAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_sub_tv, "field 'chooseSubTv' and method 'OnClick'");
    target.chooseSubTv = Utils.castView(view, R.id.choose_sub_tv, "field 'chooseSubTv'", TextView.class);
    chooseSubTvView = view;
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
    ConsumablesMainActivity target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so the next one throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call is rejected even if the steps below
    // fail partway.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.nullLl = null;
    target.ivScreen = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.tvError = null;
    target.btnReload = null;
    target.consumAddRl = null;
    target.consumAddTv = null;
    target.chooseSubTv = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the activity.
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    consumAddTvView.setOnClickListener(null);
    consumAddTvView = null;
    chooseSubTvView.setOnClickListener(null);
    chooseSubTvView = null;
  }
}
