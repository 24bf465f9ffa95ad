/*
 * Binds ApplyWantActivity's view fields from a root view and routes clicks on the add, back and
 * submit views to its OnClick; unbind reverses this. Each lookup is required, so a missing view
 * fails at construction. The click views are kept in fields so unbind can detach their listeners.
 * unbind may run once; a second call throws.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyWantActivity_ViewBinding implements Unbinder {
    private ApplyWantActivity target;

    private View addGoodsView;
    private View backView;
    private View submitView;

    @UiThread
    public ApplyWantActivity_ViewBinding(final ApplyWantActivity target, View view) {
        this.target = target;

        // This view is both a field and a click source, so it is looked up once and then cast. The
        // description names both uses for the failure message.
        View addGoodsView = Utils.findRequiredView(view, 2131297005, "field 'tvAddGoods' and method 'OnClick'");
        target.tvAddGoods = Utils.castView(addGoodsView, 2131297005, "field 'tvAddGoods'", TextView.class);
        // The local variable shadows the field; this assignment is what stores the view for
        // unbind.
        this.addGoodsView = addGoodsView;
        addGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.llGoodsListParent = Utils.findRequiredViewAsType(view, 2131296705, "field 'llGoodsListParent'", LinearLayout.class);
        target.llApplyInfoParent = Utils.findRequiredViewAsType(view, 2131296682, "field 'llApplyInfoParent'", LinearLayout.class);
        target.llApprovalParent = Utils.findRequiredViewAsType(view, 2131296672, "field 'llApprovalParent'", LinearLayout.class);
        target.tvApproval = Utils.findRequiredViewAsType(view, 2131297027, "field 'tvApproval'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(view, 2131297257, "field 'tv_title'", TextView.class);
        // Back and submit are click-only views and are not assigned to activity fields.
        backView = Utils.findRequiredView(view, 2131296589, "method 'OnClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        submitView = Utils.findRequiredView(view, 2131297231, "method 'OnClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so its view fields can still be
        // nulled through it.
        ApplyWantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddGoods = null;
        target.llGoodsListParent = null;
        target.llApplyInfoParent = null;
        target.llApprovalParent = null;
        target.tvApproval = null;
        target.tv_title = null;

        // Removing the listeners stops these views from keeping the activity reachable after
        // unbind.
        addGoodsView.setOnClickListener(null);
        addGoodsView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
