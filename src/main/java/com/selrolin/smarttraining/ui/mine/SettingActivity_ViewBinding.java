/*
 * Binds SettingActivity's layout. Four views become activity fields, and four more are clickable
 * only; each clickable view gets a debouncing listener that forwards the clicked view to OnClixk,
 * which switches on its id. unbind clears the fields, detaches those listeners and throws if
 * called a second time.
 */
package com.selrolin.smarttraining.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These holders are kept only so that unbind can detach the listeners; none of them is stored
     * on the activity.
     */
    private View tvChangePwdView;
    private View tvUserInfoView;
    private View checkUpdateView;
    private View logoutView;


    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tv_version_name is bound as a field only, with no listener, unlike the matching row in
        // the fragment binding.
        target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'versionNameTv'", TextView.class);

        // Each lookup is required. A layout lacking tv_change_pwd, tv_user_info, ll_check_update
        // or tv_logout makes the constructor throw, and the quoted method name appears in that
        // error.
        tvChangePwdView = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'OnClixk'");
        tvChangePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClixk(v);
            }
        });

        tvUserInfoView = Utils.findRequiredView(source, R.id.tv_user_info, "method 'OnClixk'");
        tvUserInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClixk(v);
            }
        });

        checkUpdateView = Utils.findRequiredView(source, R.id.ll_check_update, "method 'OnClixk'");
        checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClixk(v);
            }
        });

        logoutView = Utils.findRequiredView(source, R.id.tv_logout, "method 'OnClixk'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClixk(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of dereferencing holders that
        // have already been nulled.
        this.target = null;
        target.fTitleTv = null;
        target.topView = null;
        target.toolbar = null;
        target.versionNameTv = null;
        tvChangePwdView.setOnClickListener(null);
        tvChangePwdView = null;
        tvUserInfoView.setOnClickListener(null);
        tvUserInfoView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
