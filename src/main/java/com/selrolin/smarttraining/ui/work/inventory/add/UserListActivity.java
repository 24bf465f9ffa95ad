/*
 * Displays a fixed list handed over in the launching Intent and returns the tapped entry to the
 * caller. initTitlebar reads the title and the list from the extras, and init feeds that list to
 * the adapter with refresh and load-more switched off. initView then attaches the click handler. A
 * tap copies the entry's name and id into the launching Intent, sets result code 120 and finishes.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesAddAction;
import com.selrolin.smarttraining.adapter.ConsumeAdminAdapter;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserListActivity extends UserBaseActivity  {

	@BindView(R.id.f_title_tv)
	TextView fTitleTv;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.top_view)
	View topView;

	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	ConsumeAdminAdapter consumeAdapter;
	List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> consumeAdminBeans;

	@Override
	public int intiLayout() {
		return R.layout.activity_base;
	}

	@Override
	protected BaseAction createAction() {
		return createConsumablesAction();
	}

	/**
	 * The list comes entirely from the Intent; no action is built here.
	 */
	protected ConsumablesAddAction createConsumablesAction() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(new WeakReference<>(this));
		setupActivity();
	}

	@Override
	protected void initTitlebar() {
		super.initTitlebar();
		mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("UserListActivity").init();
		toolbar.setNavigationIcon(R.mipmap.icon_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		fTitleTv.setText(getIntent().getStringExtra("title"));

		// Unchecked cast of the serializable extra. init passes this list to the adapter, so it
		// must be read before init runs.
		consumeAdminBeans = (List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean>) getIntent().getSerializableExtra("consumeAdminBeans");
	}

	@Override
	protected void init() {
		super.init();
		mActicity = this;
		mContext = this;
		// The whole list arrives at once, so pull-to-refresh and load-more are disabled.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(false);
		consumeAdapter = new ConsumeAdminAdapter();
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerview.setAdapter(consumeAdapter);
		consumeAdapter.replaceAll(consumeAdminBeans);
	}

	@Override
	protected void initView() {
		super.initView();
		consumeAdapter.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				// return the picked user to the caller
				Intent intent = getIntent();
				// The position indexes the list read from the Intent. The result reuses the
				// launching Intent, so its original extras go back along with name and id.
				intent.putExtra("name", consumeAdminBeans.get(position).getName());
				intent.putExtra("id", consumeAdminBeans.get(position).getId());
				setResult(120, intent);
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// The soft keyboard is hidden after each call to finish, including from the back arrow and
		// from a pick.
		hideInput();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


}
