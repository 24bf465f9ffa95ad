/*
 * Binds the activity's view fields from a root view and routes clicks on three further views to
 * the activity's OnClick, then undoes all of it in unbind. The constructor uses required lookups
 * by id, so a layout missing any of these views fails here instead of leaving a null field. The
 * three click views are kept in fields only so that unbind can detach their listeners. unbind may
 * run once: a second call finds target already null and throws.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookConsumablesActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have been cleared.
     */
    private LookConsumablesActivity target;

    private View clickView;
    private View secondClickView;
    private View thirdClickView;

    @UiThread
    public LookConsumablesActivity_ViewBinding(final LookConsumablesActivity target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nullLl = Utils.findRequiredViewAsType(view, 2131296717, "field 'nullLl'", LinearLayout.class);
        target.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fRightTv = Utils.findRequiredViewAsType(view, 2131296506, "field 'fRightTv'", TextView.class);
        target.rootMainLl = Utils.findRequiredViewAsType(view, 2131296861, "field 'rootMainLl'", LinearLayout.class);
        // All three views call the same OnClick, so that method has to tell them apart by the
        // clicked view's id. DebouncingOnClickListener drops a click that arrives before its
        // debounce resets.
        clickView = Utils.findRequiredView(view, 2131296294, "method 'OnClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        secondClickView = Utils.findRequiredView(view, 2131296827, "method 'OnClick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        thirdClickView = Utils.findRequiredView(view, 2131297302, "method 'OnClick'");
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so its view fields can still be
        // nulled through it.
        LookConsumablesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.nullLl = null;
        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.fRightTv = null;
        target.rootMainLl = null;

        // Detaching the listeners stops these views from keeping the activity reachable through
        // the anonymous listeners.
        clickView.setOnClickListener(null);
        clickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
