/*
 * Connects ScrapsAssetsDetailActivity to its inflated layout. The constructor assigns the seven
 * view fields that fillDetails and its helpers fill, and routes back-button clicks to the
 * activity's OnClick. unbind clears every field, detaches that listener and drops the activity
 * reference, and it may run only once.
 */
package com.selrolin.smarttraining.ui.work.scraps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.R;

public class ScrapsAssetsDetailActivity_ViewBinding implements Unbinder {
    private ScrapsAssetsDetailActivity target;

    private View backView;

    @UiThread
    public ScrapsAssetsDetailActivity_ViewBinding(final ScrapsAssetsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from source or the view has another
        // type, so the layout must contain all seven views plus the back button.
        target.ll_secondParent = Utils.findRequiredViewAsType(source, R.id.ll_secondParent, "field 'll_secondParent'", LinearLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.tvScrapsRemark = Utils.findRequiredViewAsType(source, R.id.tvScrapsRemark, "field 'tvScrapsRemark'", TextView.class);
        target.pic_ll = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'pic_ll'", LinearLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.ll_recyPic = Utils.findRequiredViewAsType(source, R.id.ll_recyPic, "field 'll_recyPic'", LinearLayout.class);
        target.recyFlowLayout = Utils.findRequiredViewAsType(source, R.id.recyFlowLayout, "field 'recyFlowLayout'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
        backView = view;
        // The debouncing listener ignores repeat taps until the main thread handles its next
        // posted message, so one burst of taps calls OnClick once, and finish runs once.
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
        ScrapsAssetsDetailActivity target = this.target;
        // Clearing target before anything else makes any later unbind call throw instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_secondParent = null;
        target.ll_parent = null;
        target.tvScrapsRemark = null;
        target.pic_ll = null;
        target.flowLayout = null;
        target.ll_recyPic = null;
        target.recyFlowLayout = null;

        // Removing the listener ends the click path back into the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
