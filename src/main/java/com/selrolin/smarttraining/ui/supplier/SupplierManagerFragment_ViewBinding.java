/*
 * Butter Knife binding that looks up the fragment's list, refresh layout, empty-state container
 * and error text in the given root view and stores them in the fragment's fields. unbind reverses
 * that, so the fragment's view fields are only usable between construction and unbind.
 */
package com.selrolin.smarttraining.ui.supplier;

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

public class SupplierManagerFragment_ViewBinding implements Unbinder {
    private SupplierManagerFragment target;

    @UiThread
    public SupplierManagerFragment_ViewBinding(SupplierManagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, so a
        // layout without one of these four ids fails here rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierManagerFragment target = this.target;
        // A second unbind call fails fast instead of silently nulling fields of a fragment this
        // object no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.nullLl = null;
        target.errorTv = null;
    }
}
