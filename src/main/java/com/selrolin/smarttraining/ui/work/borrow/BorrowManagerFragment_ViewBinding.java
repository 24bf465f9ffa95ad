/*
 * Looks up four views of BorrowManagerFragment by id when the fragment is bound and assigns them
 * to its fields. unbind sets those fields back to null and may run only once.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BorrowManagerFragment_ViewBinding implements Unbinder {
    private BorrowManagerFragment target;

    @UiThread
    public BorrowManagerFragment_ViewBinding(BorrowManagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is absent or of another type, so the layout must
        // contain all four ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowManagerFragment target = this.target;
        // A second unbind throws; the target is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.nullLl = null;
        target.errorTv = null;
    }
}
