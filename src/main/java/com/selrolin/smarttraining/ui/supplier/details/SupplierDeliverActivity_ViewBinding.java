/*
 * Butter Knife binding that finds each view of the delivery screen in the root view and assigns
 * the activity's fields. Back, the time field and confirm also get debounced click listeners that
 * call the activity's onViewClicked overloads. Those three views are kept in fields so unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierDeliverActivity_ViewBinding implements Unbinder {
    private SupplierDeliverActivity target;

    /**
     * References kept only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View text1View;
    private View tvConfirmView;

    @UiThread
    public SupplierDeliverActivity_ViewBinding(final SupplierDeliverActivity target, View source) {
        this.target = target;

        // Plain View is enough for the spacer, so no type check is made.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        View view;
        // The description names both the field and the method, so a failure message says what
        // depended on the missing view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing drops rapid repeat taps, which keeps back from finishing twice from one quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.oneEt = Utils.findRequiredViewAsType(source, R.id.one_et, "field 'oneEt'", EditText.class);
        target.twoEt = Utils.findRequiredViewAsType(source, R.id.two_et, "field 'twoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
        target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
        text1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Routed to the no-argument overload, which opens the time picker.
                target.onViewClicked();
            }
        });
        target.fourEt = Utils.findRequiredViewAsType(source, R.id.four_et, "field 'fourEt'", EditText.class);
        target.fiveEt = Utils.findRequiredViewAsType(source, R.id.five_et, "field 'fiveEt'", EditText.class);
        target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Same handler as back; onViewClicked tells them apart by view id.
                target.onViewClicked(clicked);
            }
        });
        target.llBottomReturn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_return, "field 'llBottomReturn'", LinearLayout.class);
        target.userdoLl = Utils.findRequiredViewAsType(source, R.id.userdo_ll, "field 'userdoLl'", LinearLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierDeliverActivity target = this.target;
        // Calling unbind twice throws instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so this object no longer refers to the activity even if
        // a later step throws.
        this.target = null;

        target.topView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.oneEt = null;
        target.twoEt = null;
        target.text1 = null;
        target.fourEt = null;
        target.fiveEt = null;
        target.llRootMain = null;
        target.refreshLayout = null;
        target.tvConfirm = null;
        target.llBottomReturn = null;
        target.userdoLl = null;
        target.flRoot = null;
        // Listener removal keeps a tap after unbinding from reaching an activity whose fields are
        // now null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        text1View.setOnClickListener(null);
        text1View = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
