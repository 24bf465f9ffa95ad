/*
 * Binds ApplyDetailActivity's six annotated view fields and its three click targets to views found
 * under the given root view. The constructor assigns each field and routes back, agree and reject
 * clicks into the activity's OnClick through debouncing listeners. unbind reverses this by nulling
 * the fields, clearing each listener and dropping the held views. The class keeps the activity and
 * the three clicked views so that unbind can reach them, and unbind may run only once.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind finds it null and throws.
     */
    private ApplyDetailActivity applyDetailActivity;
    /**
     * Kept only so that unbind can remove the listener set on it.
     */
    private View backView;
    private View agreeView;
    private View rejectView;

    @UiThread
    public ApplyDetailActivity_ViewBinding(ApplyDetailActivity applyDetailActivity, View view) {
        this.applyDetailActivity = applyDetailActivity;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted string names the field in that error.
        applyDetailActivity.llBaseInfoParent = Utils.findRequiredViewAsType(view, R.id.ll_baseInfoParent, "field 'llBaseInfoParent'", LinearLayout.class);
        applyDetailActivity.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        applyDetailActivity.llGoodsListParent = Utils.findRequiredViewAsType(view, R.id.ll_goodsListParent, "field 'llGoodsListParent'", LinearLayout.class);
        applyDetailActivity.llApprovalParent = Utils.findRequiredViewAsType(view, R.id.ll_approvalParent, "field 'llApprovalParent'", LinearLayout.class);
        applyDetailActivity.tvAllNum = Utils.findRequiredViewAsType(view, R.id.tv_AllNum, "field 'tvAllNum'", TextView.class);
        applyDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View backButton = Utils.findRequiredView(view, R.id.back, "method 'OnClick'");
        backView = backButton;
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been handled. doClick forwards the view so that OnClick can switch on its id.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                applyDetailActivity.OnClick(v);
            }
        });
        View agreeButton = Utils.findRequiredView(view, R.id.agree_button, "method 'OnClick'");
        agreeView = agreeButton;
        agreeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                applyDetailActivity.OnClick(v);
            }
        });
        View rejectButton = Utils.findRequiredView(view, R.id.reject_button, "method 'OnClick'");
        rejectView = rejectButton;
        rejectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                applyDetailActivity.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyDetailActivity applyDetailActivity = this.applyDetailActivity;
        if (applyDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before the fields, so the null check above rejects any
        // later unbind.
        this.applyDetailActivity = null;
        applyDetailActivity.llBaseInfoParent = null;
        applyDetailActivity.llBottom = null;
        applyDetailActivity.llGoodsListParent = null;
        applyDetailActivity.llApprovalParent = null;
        applyDetailActivity.tvAllNum = null;
        applyDetailActivity.tvTitle = null;
        // Listeners are removed so the buttons no longer call into the released activity.
        backView.setOnClickListener(null);
        backView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
    }
}
