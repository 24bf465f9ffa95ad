/*
 * Binds BasePurchaseActivity's annotated fields to views in its layout and routes clicks on tv_add
 * and screen_icon to its OnClick method through debouncing listeners. The constructor does all
 * lookups and wiring, and unbind undoes them once. The two clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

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

public class BasePurchaseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which marks the bindings as cleared.
     */
    private BasePurchaseActivity target;
    private View tvAddClickView;
    private View dismissClickView;

    @UiThread
    public BasePurchaseActivity_ViewBinding(final BasePurchaseActivity basePurchaseActivity, View view) {
        this.target = basePurchaseActivity;
        // A required lookup throws when the id is absent, and the quoted text names the field in
        // that error.
        basePurchaseActivity.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
        basePurchaseActivity.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        basePurchaseActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        basePurchaseActivity.tabSegment = Utils.findRequiredViewAsType(view, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
        basePurchaseActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        // tv_add is both a bound field and a click target, so one lookup serves both.
        View view2 = Utils.findRequiredView(view, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
        basePurchaseActivity.tvAdd = Utils.castView(view2, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                basePurchaseActivity.OnClick(p0);
            }
        });
        // screen_icon has no field and is kept here only so its listener can be removed in unbind.
        dismissClickView = Utils.findRequiredView(view, R.id.screen_icon, "method 'OnClick'");
        dismissClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                basePurchaseActivity.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePurchaseActivity basePurchaseActivity = this.target;
        if (basePurchaseActivity == null) {
            // A second unbind throws, since target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call fail at the check above.
        this.target = null;
        basePurchaseActivity.topView = null;
        basePurchaseActivity.fTitleTv = null;
        basePurchaseActivity.toolbar = null;
        basePurchaseActivity.tabSegment = null;
        basePurchaseActivity.viewPager = null;
        basePurchaseActivity.tvAdd = null;
        // Removing the listeners stops the views from keeping the activity reachable through the
        // click callbacks.
        this.tvAddClickView.setOnClickListener(null);
        this.tvAddClickView = null;
        this.dismissClickView.setOnClickListener(null);
        this.dismissClickView = null;
    }
}
