/*
 * Binds OtherMessageActivity's header, title, toolbar, refresh layout, list and empty placeholder
 * with ButterKnife. No view gets a listener here; clicks are set up in the activity itself.
 * unbind() nulls the activity's fields once and throws on a second call.
 */
package com.selrolin.smarttraining.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherMessageActivity_ViewBinding implements Unbinder {
    /**
     * The only state kept; nulled on the first unbind() so a repeat call can be detected.
     */
    private OtherMessageActivity target;

    @UiThread
    public OtherMessageActivity_ViewBinding(OtherMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view class, so a layout without
        // nullLl or the list fails as soon as binding runs.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131296834, "field 'recyclerView'", RecyclerView.class);
        target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is taken into a local before the field is cleared so its view fields can
        // still be nulled below.
        OtherMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With no listeners to detach, releasing the views only needs these field assignments.
        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.nullLl = null;
    }
}
