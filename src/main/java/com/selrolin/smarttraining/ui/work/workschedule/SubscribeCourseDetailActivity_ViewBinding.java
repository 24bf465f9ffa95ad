/*
 * Links the activity's annotated view fields to the views in its layout and sends clicks on both
 * audit buttons to OnClick. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which fail with the quoted field description when a view is missing or
 * has the wrong type. unbind undoes this: it nulls every field on the activity and removes both
 * click listeners. The target reference is cleared on the first call, so a second call throws.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeCourseDetailActivity_ViewBinding implements Unbinder {
    private SubscribeCourseDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it set.
     */
    private View doOneView;
    private View doTwoView;
    @UiThread
    public SubscribeCourseDetailActivity_ViewBinding(SubscribeCourseDetailActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.subscribeInfoLl = Utils.findRequiredViewAsType(source, R.id.subscribe_info_ll, "field 'subscribeInfoLl'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.auditRv = Utils.findRequiredViewAsType(source, R.id.audit_rv, "field 'auditRv'", RecyclerView.class);
        target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", BabushkaText.class);
        target.lessionGoonLl = Utils.findRequiredViewAsType(source, R.id.lession_goon_ll, "field 'lessionGoonLl'", LinearLayout.class);
        View view;
        // The same view serves as both a field and a click source, so it is looked up once and
        // then cast with castView.
        view = Utils.findRequiredView(source, R.id.do_one_rl, "field 'doOneRl' and method 'OnClick'");
        target.doOneRl = Utils.castView(view, R.id.do_one_rl, "field 'doOneRl'", RelativeLayout.class);
        doOneView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.doOneTv = Utils.findRequiredViewAsType(source, R.id.do_one_tv, "field 'doOneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.do_two_rl, "field 'doTwoRl' and method 'OnClick'");
        target.doTwoRl = Utils.castView(view, R.id.do_two_rl, "field 'doTwoRl'", RelativeLayout.class);
        doTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.doTwoTv = Utils.findRequiredViewAsType(source, R.id.do_two_tv, "field 'doTwoTv'", TextView.class);
        target.lessionStatisTv = Utils.findRequiredViewAsType(source, R.id.lession_statis_tv, "field 'lessionStatisTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeCourseDetailActivity target = this.target;
        // The target is cleared before any field, so any later call fails here instead of touching
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.subscribeInfoLl = null;
        target.refreshLayout = null;
        target.auditRv = null;
        target.remarkLl = null;
        target.remarkTv = null;
        target.lessionGoonLl = null;
        target.doOneRl = null;
        target.doOneTv = null;
        target.doTwoRl = null;
        target.doTwoTv = null;
        target.lessionStatisTv = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // this binding.
        doOneView.setOnClickListener(null);
        doOneView = null;
        doTwoView.setOnClickListener(null);
        doTwoView = null;

    }
}
