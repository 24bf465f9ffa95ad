/*
 * Shows one tab of a paged application list whose rows open a details screen. The tab's position
 * becomes the status filter of its requests, while the page number, the first-page flag and the
 * last request live on the hosting BaseApplyActivity and are shared by every tab. Becoming visible
 * or pulling to refresh builds a page-1 map and hands it to the activity's onFilterMap, and
 * loading more copies the last request and advances the page. The activity later passes the
 * response to showPageData, which replaces or appends rows depending on the shared hasLoaded flag
 * set before the request.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ApplyMainAdapter;
import com.selrolin.smarttraining.model.ApplyMainDto;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenDetailsActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyMainFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;

    /**
     * Cached root view: onCreateView inflates and binds only while this is null, so later calls
     * reuse the same view and bindings.
     */
    View view;
    /**
     * Equal to the tab position, so the fragment at position 2 sends status "2".
     */
    private int status;//请求的状态
    private ApplyMainAdapter adapter;
    int position = 0;
    int type = 0;
    boolean visible = false;

    Map<String, String> map=new HashMap<>();

    /**
     * Position and type go into the arguments, which Android restores with the fragment, so
     * getparm can read them again in onCreate.
     */
    public static ApplyMainFragment newInstance(int position, int type) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        ApplyMainFragment homeFragment = new ApplyMainFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initStatus, which copies the position read here; without arguments both
        // stay 0.
        getparm();
        initStatus();
    }

    private void initStatus() {
        status = position;
    }

    private void getparm() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            //加载布局资源文件
            view = inflater.inflate(R.layout.fragment_apply_main, container, false);
            //ButterKnife绑定
            ButterKnife.bind(this, view);
            //沉浸式状态栏
            initImmersionBar();
            mImmersionBar.a(true, 0.2f)
                    .init();
        }
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        IsFastClick.lastClickTime = 0;//重置点击时间
        if (visible) {//当前fragment显示

            // Reloads page 1 only while the hosting activity has its sRefreshing flag set; the
            // cast assumes the host is a BaseApplyActivity.
            if (((BaseApplyActivity)mActivity).sRefreshing) {

                //重新加载数据
                loadFirstPage();
            }
        }

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        this.visible = isVisible;
        if (isVisible) {

            loadDialog();
            loadFirstPage();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();

        //刷新与加载更多监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("dev","onRefresh");
                loadFirstPage();
            }
        });
    }

    private void loadFirstPage() {
        // A fresh map drops any filters from the last request, so a pull-to-refresh or a tab
        // switch asks for page 1 with only pageNo and status.
        map=new HashMap<>();
        ((BaseApplyActivity)mActivity).hasLoaded = true;
        ((BaseApplyActivity)mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseApplyActivity)mActivity).pageNo));
        map.put("status", String.valueOf(status));
        requestList();
    }

    /**
     * pageNo is shared on the activity, so switching tabs between pages changes the page this tab
     * continues from. The filters of the last request are kept.
     */
    private void loadNextPage() {
        map = new HashMap<>(((BaseApplyActivity)mActivity).lastRequest);
        ((BaseApplyActivity)mActivity).hasLoaded = false;
        ((BaseApplyActivity)mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseApplyActivity)mActivity).pageNo));
        // Status is put again from this tab, so a copied request that another tab made still
        // targets this one.
        map.put("status", String.valueOf(status));
        requestList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();

        adapter = new ApplyMainAdapter(type, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ApplyOpenDetailsActivity.class);
            // The lambda's adapter parameter shadows the field, so this.adapter is used; the cast
            // assumes every item is a ResultBean.
            intent.putExtra("id", ((ApplyMainDto.DataBean.PageBean.ResultBean)this.adapter.getItem(position)).getId());
            intent.putExtra("type", type);
            startActivity(intent);
        });
    }

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    /**
     * No action of its own: requests go through the hosting activity's onFilterMap instead.
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

    private void requestList() {
        ((BaseApplyActivity)mActivity).onFilterMap(map);
    }

    public void showPageData(ApplyMainDto dto) {
        // Stops both the refresh and the load-more animation because either may have started the
        // request; a page without a next one disables further load-more.
        finishLoading(dto.getData().getPage().isHasNext());
        // True means a page-1 load: a non-empty result replaces the rows, while an empty one shows
        // the empty view and leaves the old rows in the adapter; otherwise rows are appended and
        // the empty view shows only if the list is still empty overall.
        if (((BaseApplyActivity)mActivity).hasLoaded) {
            if (dto.getData().getPage().getResult().size() != 0){
                showContent(true);
                adapter.setNewData(dto.getData().getPage().getResult());
            }else{
                showContent(false);
            }
        } else {
            adapter.addData(dto.getData().getPage().getResult());
            showContent(adapter.getData().size()==0 ? false : true);
        }
    }

    private void finishLoading(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void showContent(boolean hasContent) {
        refreshLayout.setVisibility(hasContent?View.VISIBLE:View.GONE);
        nullLl.setVisibility(hasContent?View.GONE:View.VISIBLE);
    }
}
