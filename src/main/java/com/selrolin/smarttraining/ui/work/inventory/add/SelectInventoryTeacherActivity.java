/*
 * Shows a paged list of teachers fetched through InventoryAddAction and lets the user toggle any
 * number of them on and off. init requests the first page, and pull-to-refresh and load-more
 * request later pages through requestPage. Each response lands in showInventoryTeacher, which
 * marks teachers already in AppConstanst.inventoryTeacherResults before filling the adapter. The
 * refreshing flag and pageNo are shared by the request, the error callback and the response
 * handler, so they must be set before each call. Confirming copies the chosen rows into the shared
 * static list and closes the screen.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.InventoryAddAction;
import com.selrolin.smarttraining.adapter.InventoryAdminAdapter;
import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AddInventotyView;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists teachers page by page and lets the user toggle several of them; the confirm button hands
 * the chosen ones back in AppConstanst.inventoryTeacherResults.
 */
public class SelectInventoryTeacherActivity extends UserBaseActivity implements AddInventotyView{

	/**
	 * Request parameters reused for every page; after init puts the starting values, requestPage
	 * rewrites only pageNo.
	 */
	Map<String, String> map;
	int type = 1;
	int pageNo = 1;
	/**
	 * Set by requestPage: true means the next response replaces the list, false means it is
	 * appended. It stays false for the first load from init, so that page is appended to the empty
	 * adapter.
	 */
	boolean refreshing = false;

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

	@BindView(R.id.iv_avatar)
	ImageView ivAvatar;
	@BindView(R.id.tv_error)
	TextView tvError;
	@BindView(R.id.btn_reload)
	TextView btnReload;

	@BindView(R.id.f_submit_tv)
	TextView f_submit_tv;
	@BindView(R.id.status_area_tv)
	TextView statusAreaTv;
	private InventoryAdminAdapter inventoryAdapter;
	@BindView(R.id.ll_null)
	View ll_null;

	@Override
	protected BaseAction createAction() {
		return createInventoryAddAction();
	}

	/**
	 * Supplies the action that init and requestPage cast baseAction back to.
	 */
	protected InventoryAddAction createInventoryAddAction() {
		return new InventoryAddAction(this, this);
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
		mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("SelectInventoryTeacherActivity").init();
		toolbar.setNavigationIcon(R.mipmap.icon_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Starts a fresh shared result list each time the title bar is set up, so picks from an
		// earlier visit do not carry over. The confirm button appends to this list.
		AppConstanst.inventoryTeacherResults = new ArrayList<>();
		fTitleTv.setText(getString(R.string.title_add_task));
		f_submit_tv.setVisibility(View.VISIBLE);
		f_submit_tv.setText(getString(R.string.btn_confim));
		f_submit_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// hand the chosen teachers back through the shared list
				for (int i = 0; i < inventoryAdapter.getList().size(); i++) {
					// Scans every row loaded so far, in list order, and keeps those whose choose
					// flag is set; teachers on pages not yet loaded contribute nothing.
					if(inventoryAdapter.getList().get(i).isChoose()){
						AppConstanst.inventoryTeacherResults.add(inventoryAdapter.getList().get(i));
					}
				}
				finish();
			}
		});
	}

	@Override
	public int intiLayout() {
		return R.layout.activity_base;
	}

	@Override
	protected void init() {
		super.init();
		mActicity = this;
		mContext = this;
		((InventoryAddAction) baseAction).registerEventBus();
		inventoryAdapter = new InventoryAdminAdapter();
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerview.setAdapter(inventoryAdapter);
		map = new HashMap<>();
		// Paging starts at page 1 with 20 teachers per page.
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(20));
		// Without a network connection no first request is sent and no loading dialog appears.
		if (CheckNetwork.checkNetwork2(this)) {
			loadDialog();
			((InventoryAddAction) baseAction).loadTeacherChecks(map);
		}

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				requestPage(false);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				requestPage(true);
			}
		});
		inventoryAdapter.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

				// Flips the row's choose flag, so tapping the same teacher twice leaves it
				// unselected; notifyItemChanged redraws just that row.
				if (inventoryAdapter.getList().get(position).isChoose()) {
					inventoryAdapter.getList().get(position).setChoose(false);
					} else {
					inventoryAdapter.getList().get(position).setChoose(true);
				}
				inventoryAdapter.setIndex(position);
				inventoryAdapter.notifyItemChanged(position);
			}
		});
	}

	// true reloads the first page, false requests the next one
	private void requestPage(boolean isRefresh) {
		// When offline nothing is requested and pageNo is left unchanged; the refresh and
		// load-more spinners are just stopped.
		if (CheckNetwork.checkNetwork2(this)) {
			refreshing = isRefresh;
			if (refreshing) {
				pageNo = 1;
			} else {
				// The page number moves up before the call and is rolled back in onError if the
				// call fails, so a retry asks for the same page again.
				pageNo++;
			}
			// pageSize keeps the value put in by init.
			map.put("pageNo", String.valueOf(pageNo));
			((InventoryAddAction) baseAction).loadTeacherChecks(map);
		} else {
			refreshLayout.finishLoadMore();
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onError(String msg, int type) {
		loadDiss();
		// Example: a load-more for page 3 fails, so pageNo drops back to 2 and the next load-more
		// asks for page 3 again. A failed refresh leaves pageNo at 1.
		if (!refreshing && pageNo > 1) {
			pageNo--;
		}
		refreshLayout.finishLoadMore();
		refreshLayout.finishRefresh();
	}

	@Override
	public void showInventoryTeacher(InventoryeacherDto showLoginState) {
		loadDiss();
		List<InventoryeacherDto.DataBean.PageBean.ResultBean> data=showLoginState.getData().getPage().getResult();
		// mark teachers that were already selected
		for (int i=0;i<data.size();i++){
			InventoryeacherDto.DataBean.PageBean.ResultBean resultBean=data.get(i);
			for (int j = 0; j <AppConstanst.inventoryTeacherResults.size() ; j++) {
				if(resultBean.getId()== AppConstanst.inventoryTeacherResults.get(j).getId()){
					resultBean.setChoose(true);
				break;
				}
			}
		}
		if (refreshing) {
			// An empty refresh hides the list, shows the empty view and returns before the
			// no-more-data check; an empty load-more page simply appends nothing.
			if (data.size()==0){
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				ll_null.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
				return;
			}else {
				inventoryAdapter.replaceAll(data);
			}
		} else {
			inventoryAdapter.addAll(data);
		}
		refreshLayout.finishLoadMore();
		refreshLayout.finishRefresh();
		// When the server reports no further page, load-more is marked as having no more data, so
		// further pull-ups stop requesting.
		if (!showLoginState.getData().getPage().isHasNext()) {
			refreshLayout.finishLoadMoreWithNoMoreData();
		}

	}

	@Override
	public void showAssetBaseData(AssetBaseDataDto ConsumeBaseDataDto) {

	}

	@Override
	public void showMessage(MsgBeaDto msgBeaDto) {

	}

}
