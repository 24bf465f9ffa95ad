/*
 * Binds the activity's annotated view fields by looking each id up in the given root view, and
 * clears them again on unbind. The constructor must run before any bound field is used. unbind can
 * succeed once, since it drops the activity reference and a second call throws.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectInventoryTeacherActivity_ViewBinding implements Unbinder {
	private SelectInventoryTeacherActivity boundActivity;

	@UiThread
	public SelectInventoryTeacherActivity_ViewBinding(SelectInventoryTeacherActivity activity, View view) {
		// The activity is kept so unbind knows which fields to clear; a null here later signals
		// that unbinding already happened.
		boundActivity = activity;
		// Each required lookup throws an exception naming the field if the layout has no view with
		// that id; the type-checked lookups also throw if the view has a different class.
		activity.topView = Utils.findRequiredView(view, R.id.top_view, "field 'topView'");
		activity.fTitleTv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		activity.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
		activity.tvError = Utils.findRequiredViewAsType(view, R.id.tv_error, "field 'tvError'", TextView.class);
		activity.btnReload = Utils.findRequiredViewAsType(view, R.id.btn_reload, "field 'btnReload'", TextView.class);
		activity.f_submit_tv = Utils.findRequiredViewAsType(view, R.id.f_submit_tv, "field 'f_submit_tv'", TextView.class);
		activity.statusAreaTv = Utils.findRequiredViewAsType(view, R.id.status_area_tv, "field 'statusAreaTv'", TextView.class);
		activity.ll_null = Utils.findRequiredView(view, R.id.ll_null, "field 'll_null'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectInventoryTeacherActivity activity = boundActivity;
		if (activity == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so a repeated call fails at the check above.
		boundActivity = null;
		activity.topView = null;
		activity.fTitleTv = null;
		activity.toolbar = null;
		activity.recyclerview = null;
		activity.refreshLayout = null;
		activity.ivAvatar = null;
		activity.tvError = null;
		activity.btnReload = null;
		activity.f_submit_tv = null;
		activity.statusAreaTv = null;
		activity.ll_null = null;
	}
}
