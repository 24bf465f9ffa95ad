/*
 * Butter Knife binder for MaintainFbDetailsActivity. The constructor looks up the three annotated
 * views in the source view, assigns them to the activity's fields, and routes clicks on the back
 * area to the activity's OnClick. unbind reverses all of this exactly once.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class MaintainFbDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MaintainFbDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View titlebarLeftView;

    @UiThread
    public MaintainFbDetailsActivity_ViewBinding(final MaintainFbDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_titlebarLeft, "method 'OnClick'");
        titlebarLeftView = view;
        // The debouncing listener drops rapid repeat clicks before they reach OnClick.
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
        MaintainFbDetailsActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRootMain = null;
        target.tvTitle = null;
        target.tvSubmit = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        titlebarLeftView.setOnClickListener(null);
        titlebarLeftView = null;
    }
}
