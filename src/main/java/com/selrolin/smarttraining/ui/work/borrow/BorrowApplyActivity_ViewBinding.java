/*
 * Looks up the activity's bound views by id and attaches its click handling. The constructor
 * assigns the two layout containers, the approval title and the add-goods text to the activity's
 * fields. It also routes taps on add-goods, back and submit through DebouncingOnClickListener to
 * target.OnClick. unbind reverses this: it nulls those fields, detaches the three listeners and
 * marks the binding cleared.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class BorrowApplyActivity_ViewBinding implements Unbinder {
    private BorrowApplyActivity target;

    /**
     * These references are kept only so unbind can remove the listeners; back and submit have no
     * field on the activity.
     */
    private View leftView;
    private View addGoodsView;
    private View submitView;

    @UiThread
    public BorrowApplyActivity_ViewBinding(final BorrowApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description appears in the message.
        target.llGoodsListParent = Utils.findRequiredViewAsType(source, R.id.ll_goods_list_parent, "field 'llGoodsListParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'OnClick'");
        target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
        addGoodsView = view;
        // Debounced, so rapid repeated taps do not each reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.llBorrowInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_borrow_info_parent, "field 'llBorrowInfoParent'", LinearLayout.class);
        target.llApprovalParent = Utils.findRequiredViewAsType(source, R.id.ll_approval_parent, "field 'llApprovalParent'", LinearLayout.class);
        target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'OnClick'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowApplyActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoodsListParent = null;
        target.tvAddGoods = null;
        target.llBorrowInfoParent = null;
        target.llApprovalParent = null;
        target.tvApproval = null;

        // Detaching the listeners removes the views' references to the activity held through these
        // anonymous classes.
        addGoodsView.setOnClickListener(null);
        addGoodsView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
