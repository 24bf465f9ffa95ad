/*
 * Binds OfferDetailActivity's six annotated view fields from the given root view and clears them
 * again in unbind. It wires no click listeners, because the activity sets the toolbar's navigation
 * click in code. unbind may run only once, since a second call finds the activity reference null
 * and throws.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

public class OfferDetailActivity_ViewBinding implements Unbinder {
    private OfferDetailActivity offerDetailActivity;

    @UiThread
    public OfferDetailActivity_ViewBinding(OfferDetailActivity offerDetailActivity, View view) {
        this.offerDetailActivity = offerDetailActivity;
        // Each lookup fails if its id is missing from the inflated layout or has another type; the
        // quoted string names the field in that error.
        offerDetailActivity.nullLl = Utils.findRequiredViewAsType(view, R.id.layout_null_ll, "field 'nullLl'", LinearLayout.class);
        offerDetailActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.layout_null_recycle, "field 'recyclerView'", RecyclerView.class);
        offerDetailActivity.fl_root = Utils.findRequiredViewAsType(view, R.id.f_title_content_fl, "field 'fl_root'", FrameLayout.class);
        // topView uses findRequiredView with no type check, because the field is a plain View.
        offerDetailActivity.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
        offerDetailActivity.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv
                , "field 'fTitleTv'", TextView.class);
        offerDetailActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar
                , "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferDetailActivity offerDetailActivity = this.offerDetailActivity;
        if (offerDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the null check above rejects a repeated unbind.
        this.offerDetailActivity = null;
        offerDetailActivity.nullLl = null;
        offerDetailActivity.recyclerView = null;
        offerDetailActivity.fl_root = null;
        offerDetailActivity.topView = null;
        offerDetailActivity.fTitleTv = null;
        offerDetailActivity.toolbar = null;
    }
}
