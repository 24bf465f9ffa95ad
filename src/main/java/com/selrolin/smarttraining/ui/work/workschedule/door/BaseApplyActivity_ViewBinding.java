/*
 * Connects BaseApplyActivity's annotated fields and click handler to views found under a root
 * view, and undoes that on unbind. The constructor assigns the fields by id and sends tv_add and
 * back clicks through debouncing listeners to OnClick. unbind nulls the fields and clears those
 * listeners, and it can run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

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

public class BaseApplyActivity_ViewBinding implements Unbinder {
    private BaseApplyActivity target;

    private View tvAddView;
    private View backView;

    @UiThread
    public BaseApplyActivity_ViewBinding(final BaseApplyActivity activity, View source) {
        this.target = activity;

        // The quoted description names the field or method in the IllegalStateException thrown
        // when an id is missing from the layout.
        activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        activity.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        // tv_add serves as both a field and a click source, so one lookup covers both, and the
        // view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
        activity.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        this.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
        // back has no field, so only its click listener is attached and remembered.
        View view1 = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        this.backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseApplyActivity activity = this.target;
        // A second call finds target already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.topView = null;
        activity.fTitleTv = null;
        activity.toolbar = null;
        activity.tabSegment = null;
        activity.viewPager = null;
        activity.tvAdd = null;

        // Removing the listeners drops their hold on the activity, so the views no longer keep it
        // reachable.
        this.tvAddView.setOnClickListener(null);
        this.tvAddView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
