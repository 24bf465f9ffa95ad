/*
 * Binds the five views UserListActivity uses from the given root view and nulls them on unbind; a
 * second unbind throws because the activity reference is already cleared.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserListActivity_ViewBinding implements Unbinder {
	private UserListActivity boundActivity;

	@UiThread
	public UserListActivity_ViewBinding(UserListActivity activity, View view) {
		// Kept so unbind can find the fields; null afterwards marks the binding as cleared.
		boundActivity = activity;
		// A missing id or a view of the wrong class makes the lookup throw, naming the field.
		activity.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
		activity.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserListActivity activity = boundActivity;
		if (activity == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so any later call fails at the null check.
		boundActivity = null;
		activity.topView = null;
		activity.fTitleTv = null;
		activity.toolbar = null;
		activity.recyclerview = null;
		activity.refreshLayout = null;
	}
}
