/*
 * Connects BaseBorrowActivity's annotated view fields and click handler to a view hierarchy, and
 * later disconnects them. The constructor looks up each required view by id in source, assigns it
 * to the activity and sends taps on tv_add and back_nav to OnClick. unbind clears those fields and
 * listeners, and a second call to it throws.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class BaseBorrowActivity_ViewBinding implements Unbinder
{
    private BaseBorrowActivity target;
    private View tvAddView;
    private View backNavView;

    @UiThread
    public BaseBorrowActivity_ViewBinding(final BaseBorrowActivity target, View source)
    {
        this.target = target;

        // The findRequired lookups throw when an id is absent; the quoted text names the field or
        // method in the error message.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        View view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        this.tvAddView = view;
        // Filters out repeated clicks that arrive in quick succession before forwarding the tap to
        // OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_nav, "method 'OnClick'");
        this.backNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BaseBorrowActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.tabSegment = null;
        target.viewPager = null;
        target.tvAdd = null;

        // The views are kept in tvAddView and backNavView so their listeners can be removed here,
        // which releases the listeners' hold on the activity.
        this.tvAddView.setOnClickListener(null);
        this.tvAddView = null;
        this.backNavView.setOnClickListener(null);
        this.backNavView = null;
    }
}
