/*
 * Connects AssetsRecordActivity to its inflated layout. The constructor fills the four view fields
 * and routes clicks on the back button to the activity's OnClick, and unbind undoes each of these
 * links.
 */
package com.selrolin.smarttraining.ui.work.property.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssetsRecordActivity_ViewBinding implements Unbinder {
    private AssetsRecordActivity target;

    private View backView;

    @UiThread
    public AssetsRecordActivity_ViewBinding(final AssetsRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has another type, so the
        // layout must hold all four views and the back button.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
        backView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread handles its
        // next posted message, so a rapid double tap reaches OnClick once.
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
        AssetsRecordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;
        target.ll_null = null;
        target.refreshLayout = null;

        // Detaching the listener ends the click path back into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
