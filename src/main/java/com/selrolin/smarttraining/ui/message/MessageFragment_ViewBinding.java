/*
 * Binds MessageFragment's header, toolbar, list and refresh views with ButterKnife. Only the
 * avatar and scan icons get click listeners, and both forward the clicked View to onViewClicked,
 * which switches on the same two raw ids used here. unbind() clears the fragment's fields, removes
 * both listeners and throws if called a second time.
 */
package com.selrolin.smarttraining.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Held only so unbind() can detach the listeners without relying on the fragment's fields.
     */
    private View avatarIvView;
    private View fSacnIvView;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        // Each required lookup below throws if its id is missing from source or has another view
        // class, so layout mismatches surface when the fragment's view is created.
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, 2131296834, "field 'recyclerview'", RecyclerView.class);
        // Found once, then used both for the typed avatarIv field and as the click source; the
        // debouncing listener drops rapid repeat taps.
        view = Utils.findRequiredView(source, 2131296603, "field 'avatarIv' and method 'onViewClicked'");
        target.avatarIv = Utils.castView(view, 2131296603, "field 'avatarIv'", ImageView.class);
        avatarIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, 2131296507, "field 'fSacnIv' and method 'onViewClicked'");
        target.fSacnIv = Utils.castView(view, 2131296507, "field 'fSacnIv'", ImageView.class);
        fSacnIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // roleTv gets no listener; setRoleText and the supplier checks only change its text and
        // visibility.
        target.roleTv = Utils.findRequiredViewAsType(source, 2131297208, "field 'roleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind() fails here, before it would reach the listener views that were already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.recyclerview = null;
        target.avatarIv = null;
        target.refreshLayout = null;
        target.fSacnIv = null;
        target.roleTv = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // fragment through them.
        avatarIvView.setOnClickListener(null);
        avatarIvView = null;
        fSacnIvView.setOnClickListener(null);
        fSacnIvView = null;
    }
}
