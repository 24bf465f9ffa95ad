/*
 * Binds views from an inflated layout into the fields of an UpdateLessionTimeBaseActivity and
 * later releases them, following the ButterKnife Unbinder contract. The constructor looks up each
 * view in source by an id from the library's R class, casts it to the field's type and assigns it.
 * The rl_do_one and rl_do_two views also get debounced click listeners that both call
 * activity.OnClick. The binder keeps the target and those two views so that unbind can null every
 * field and detach both listeners, and it can do this only once per binder.
 */
package com.selrolin.smarttraining.ui.work.workschedule.updatetime;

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
import com.lgc.garylianglib.util.cusview.EmptyView;

/**
 * Created once per bound activity; target is non-null from construction until the first unbind,
 * and unbind uses that to detect a repeated call.
 */
public class UpdateLessionTimeBaseActivity_ViewBinding implements Unbinder {
    private UpdateLessionTimeBaseActivity target;

    /**
     * These hold the two clickable views so unbind can still reach them to clear their listeners
     * after the activity's own fields have been nulled.
     */
    private View rlDoOneView;
    private View rlDoTwoView;

    @UiThread
    public UpdateLessionTimeBaseActivity_ViewBinding(final UpdateLessionTimeBaseActivity activity, View source) {
        target = activity;

        activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        activity.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.lessionTitleTv = Utils.findRequiredViewAsType(source, R.id.lession_title_tv, "field 'lessionTitleTv'", TextView.class);
        activity.lessionStatusTv = Utils.findRequiredViewAsType(source, R.id.lession_status_tv, "field 'lessionStatusTv'", TextView.class);

        activity.slessionDetailsLl = Utils.findRequiredViewAsType(source, R.id.lession_details_ll, "field 'slessionDetailsLl'", LinearLayout.class);

        activity.titleFlowTv = Utils.findRequiredViewAsType(source, R.id.title_flow_tv, "field 'titleFlowTv'", TextView.class);
        activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // R.id.rl is cast to LinearLayout, so the view with that id must be a LinearLayout or a
        // subclass of it, whatever the field's name says; any other type fails the cast here.
        activity.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", LinearLayout.class);
        activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        activity.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'llRoot'", RelativeLayout.class);

        activity.lineV = Utils.findRequiredView(source, R.id.line_v, "field 'lineV'");
        activity.tvDoOne = Utils.findRequiredViewAsType(source, R.id.tv_do_one, "field 'tvDoOne'", TextView.class);
        // Lookup and cast are split so the same View object is both stored for unbind and given
        // the listener; the description string also names OnClick, so a missing id is reported
        // against the method too.
        View viewDoOne = Utils.findRequiredView(source, R.id.rl_do_one, "field 'rlDoOne' and method 'OnClick'");
        activity.rlDoOne = Utils.castView(viewDoOne, R.id.rl_do_one, "field 'rlDoOne'", RelativeLayout.class);
        rlDoOneView = viewDoOne;
        // The anonymous listener captures activity, which keeps the activity reachable from this
        // view until unbind removes the listener. Both buttons call the same OnClick, so telling
        // them apart is left to OnClick through the view it receives.
        viewDoOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });
        activity.tvDoTwo = Utils.findRequiredViewAsType(source, R.id.tv_do_two, "field 'tvDoTwo'", TextView.class);
        View viewDoTwo = Utils.findRequiredView(source, R.id.rl_do_two, "field 'rlDoTwo' and method 'OnClick'");
        activity.rlDoTwo = Utils.castView(viewDoTwo, R.id.rl_do_two, "field 'rlDoTwo'", RelativeLayout.class);
        rlDoTwoView = viewDoTwo;
        viewDoTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClick(view);
            }
        });

        activity.lessionKeyTv = Utils.findRequiredViewAsType(source, R.id.lession_key_tv, "field 'lessionKeyTv'", TextView.class);
        activity.lessionValueTv = Utils.findRequiredViewAsType(source, R.id.lession_value_tv, "field 'lessionValueTv'", TextView.class);
        activity.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
        activity.lessionGoonLl = Utils.findRequiredViewAsType(source, R.id.lession_goon_ll, "field 'lessionGoonLl'", LinearLayout.class);
        activity.recyclerviewOther = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerviewOther'", RecyclerView.class);

        activity.ll_attendance = Utils.findRequiredViewAsType(source, R.id.ll_attendance, "field 'll_attendance'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLessionTimeBaseActivity activity = target;
        // A second call finds target already null and throws, so each binder can be unbound at
        // most once.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that any later call trips the guard above.
        target = null;

        activity.topView = null;
        activity.fTitleTv = null;
        activity.toolbar = null;
        activity.lessionTitleTv = null;
        activity.lessionStatusTv = null;
        activity.slessionDetailsLl = null;

        activity.titleFlowTv = null;
        activity.recyclerview = null;
        activity.relativeLayout = null;
        activity.emptyView = null;
        activity.llRoot = null;

        activity.lineV = null;
        activity.tvDoOne = null;
        activity.rlDoOne = null;
        activity.tvDoTwo = null;
        activity.rlDoTwo = null;

        activity.lessionKeyTv = null;
        activity.lessionValueTv = null;
        activity.remarkLl = null;
        activity.lessionGoonLl = null;
        activity.recyclerviewOther = null;

        activity.ll_attendance = null;

        // Detaching the listeners matters; without it the views would still reference the activity
        // through the captured listeners.
        rlDoOneView.setOnClickListener(null);
        rlDoOneView = null;
        rlDoTwoView.setOnClickListener(null);
        rlDoTwoView = null;
    }
}
