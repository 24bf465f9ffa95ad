/*
 * Connects SmartMainRootActivity's annotated fields to views from its layout and forwards clicks
 * on the filter icon to the activity's OnClick method. The constructor fills every field, and
 * Butter Knife's Utils lookups throw when an id is missing or has a different type. unbind clears
 * the same fields and the click listener, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartMainRootActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind, which uses this to detect a second call.
     */
    private SmartMainRootActivity boundActivity;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View ivScreenView;

    @UiThread
    public SmartMainRootActivity_ViewBinding(SmartMainRootActivity boundActivity, View decorView) {
        this.boundActivity = boundActivity;
        boundActivity.topView = Utils.findRequiredView(decorView, R.id.top_view, "field 'topView'");
        boundActivity.fTitleTv = Utils.findRequiredViewAsType(decorView, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        boundActivity.toolbar = Utils.findRequiredViewAsType(decorView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        boundActivity.nullLl = Utils.findRequiredViewAsType(decorView, R.id.null_ll, "field 'nullLl'", LinearLayout.class);

        View screenIconView = Utils.findRequiredView(decorView, R.id.iv_screen, "field 'ivScreen' and method 'OnClick'");
        boundActivity.ivScreen = Utils.castView(screenIconView, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        this.ivScreenView = screenIconView;
        // Butter Knife's debouncing listener ignores clicks that arrive before an earlier click
        // has been handled.
        screenIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View screenIconView) {
                boundActivity.OnClick(screenIconView);
            }
        });

        boundActivity.recyclerview = Utils.findRequiredViewAsType(decorView, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        boundActivity.refreshLayout = Utils.findRequiredViewAsType(decorView, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        boundActivity.ivAvatar = Utils.findRequiredViewAsType(decorView, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        boundActivity.tvError = Utils.findRequiredViewAsType(decorView, R.id.tv_error, "field 'tvError'", TextView.class);
        boundActivity.btnReload = Utils.findRequiredViewAsType(decorView, R.id.btn_reload, "field 'btnReload'", TextView.class); }


    @Override
    @CallSuper
    public void unbind() {
        SmartMainRootActivity activity = boundActivity;
        // A second call throws instead of clearing the fields again.
        if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }
        boundActivity = null;
        activity.topView = null;
        activity.fTitleTv = null;
        activity.toolbar = null;
        activity.nullLl = null;
        activity.ivScreen = null;
        activity.recyclerview = null;
        activity.refreshLayout = null;
        activity.ivAvatar = null;
        activity.tvError = null;
        activity.btnReload = null;

        // Removing the listener drops the activity reference that the anonymous listener captured.
        ivScreenView.setOnClickListener(null);
        ivScreenView = null; } }
