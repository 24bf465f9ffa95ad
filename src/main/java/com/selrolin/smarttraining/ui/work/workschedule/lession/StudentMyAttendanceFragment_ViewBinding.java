/*
 * Binds four views from the fragment's layout to its fields when constructed, and releases them in
 * unbind. Utils.findRequiredViewAsType looks up each id under the given root view and casts the
 * result; the quoted field name is used in the error it raises when a view is missing or has the
 * wrong type.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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

public class StudentMyAttendanceFragment_ViewBinding implements Unbinder{
    private StudentMyAttendanceFragment target;

    @UiThread
    public StudentMyAttendanceFragment_ViewBinding(StudentMyAttendanceFragment target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nullLl = Utils.findRequiredViewAsType(view, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
        target.errorTv = Utils.findRequiredViewAsType(view, R.id.error_tip_tv, "field 'errorTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentMyAttendanceFragment target = this.target;
        // Because target was nulled by the first call, a second unbind on the same binding throws,
        // so each binding must be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be released while the fragment itself lives on.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.nullLl = null;
        target.errorTv = null;
    }
}
