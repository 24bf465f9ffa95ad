/*
 * Binds the four view fields of BorrowRecordActivity and routes clicks on the back button to its
 * OnClick method. unbind clears the fields and removes that listener. It is allowed only once.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BorrowRecordActivity_ViewBinding implements Unbinder {
    private BorrowRecordActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public BorrowRecordActivity_ViewBinding(final BorrowRecordActivity target, View source) {
        this.target = target;

        // Reused for the one view that gets a listener rather than a field.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
        // Required; binding fails if the layout has no back button.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'OnClick'");
        backView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before its re-enable
        // post has run, so a double tap calls OnClick once.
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
        BorrowRecordActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;
        target.refreshLayout = null;
        target.nullLl = null;

        // Clears the listener so the view no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
