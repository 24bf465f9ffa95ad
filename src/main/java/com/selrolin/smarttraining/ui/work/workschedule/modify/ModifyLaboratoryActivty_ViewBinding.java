/*
 * Connects the submit button of ModifyLaboratoryActivty to its OnClick method through a debouncing
 * listener, on top of the base screen's bindings; unbind removes that listener, then the base
 * bindings, and may run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.modify;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class ModifyLaboratoryActivty_ViewBinding extends BaseModifyActivity_ViewBinding {
    private ModifyLaboratoryActivty target;

    private View viewSubmit;

    @UiThread
    public ModifyLaboratoryActivty_ViewBinding(final ModifyLaboratoryActivty target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.audit_tv_submit, "method 'OnClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        super.unbind();
    }
}
