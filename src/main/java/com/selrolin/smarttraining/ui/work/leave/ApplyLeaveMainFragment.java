/*
 * Shows one tab's pages of leave records in a pull-to-refresh list and uses the hosting
 * BaseApplyLeaveActivity to fetch the data. Each refresh or load-more builds a new parameter map
 * holding pageNo and status, where status equals the tab position. It also writes pageNo and
 * flagLoaded into the activity, then hands the map to the activity's onMapReceived. The activity
 * answers through showLeaveData, and flagLoaded decides whether the list is replaced (first page)
 * or appended to (later page). Tapping a row or a row child opens LeaveDetailActivity with the
 * record id and the list type.
 */
package com.selrolin.smarttraining.ui.work.leave;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ApplyLeaveMainAdapter;
import com.selrolin.smarttraining.model.LeaveDto;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class ApplyLeaveMainFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.error_tv)
    TextView errorTv;



    /**
     * Tab index read from the arguments; it also becomes the status value sent with every request
     * from this tab.
     */
    int position = 0;

    /**
     * List type read from the arguments and passed to the adapter and to the detail screen.
     */
    int type = 0;

    /**
     * Last value given to onFragmentVisibleChange; onResume reloads only while this is true.
     */
    boolean visible = false;

    /**
     * Cached root view, so later onCreateView calls return the same view without inflating or
     * binding again.
     */
    View view;

    private int status;


    /**
     * Request parameters; a new map replaces this one before each request instead of clearing it.
     */
    Map<String, String> map = new HashMap<>();
    private ApplyLeaveMainAdapter adapter;

    /**
     * 生成一个新的fragment实例
     */
    public static ApplyLeaveMainFragment newInstance(int position, int type) {

        ApplyLeaveMainFragment fragment = new ApplyLeaveMainFragment();
        Bundle args = new Bundle();
        // Read back in onCreate; if the arguments are absent, both fields keep their default of 0.
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mContext = getContext();
        this.mActivity = mActivity;
    }

    /**
     * fragment在创建时被调用的函数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
        }

        // Must run after the arguments are read, because status copies position.
        initStatus();
    }

    private void initStatus() {
        status = position;
    }


    /**
     * 初始化视图，加载资源
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_view_multiple_linearlayoutmanager_list, container, false);
            ButterKnife.bind(this,view);
            initImmersionBar();
            mImmersionBar.a(true,0.2f).init();
        }



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        IsFastClick.lastClickTime = 0;

        // A tab that is not visible skips the reload, so on resume only the visible tab sends a
        // request.
        if (visible) {
            if (((BaseApplyLeaveActivity) mActivity).isScreenShowing) {
                reloadFirstPage();
            }

        }

    }


    /**
     * fragment内容可见的时候请求数据
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        visible = isVisible;
        if (isVisible) {
            // The loading dialog opened here is dismissed by finishLoading through loadDiss once
            // data arrives.
            loadDialog();
            reloadFirstPage();
        }
    }



    @Override
    protected void loadView() {
        super.loadView();
        // Pull-down reloads the first page and pull-up fetches the next page; both paths end in
        // requestData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                L.e("lgh", "onRefresh");
                reloadFirstPage();
            }
        });
    }

    /**
     * Resets the activity's shared pageNo to 1 and sets flagLoaded so that showLeaveData replaces
     * the list, e.g. tab 2 sends {pageNo=1, status=2}.
     */
    private void reloadFirstPage() {

        map = new HashMap<>();
        ((BaseApplyLeaveActivity) mActivity).flagLoaded = true;
        ((BaseApplyLeaveActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseApplyLeaveActivity) mActivity).pageNo));
        map.put("status", String.valueOf(status));
        requestData();

    }

    /**
     * Increments the activity's pageNo, which all tabs share, and clears flagLoaded so the result
     * is appended, e.g. after page 1 the map is {pageNo=2, status=position}.
     */
    private void loadNextPage() {

        map = new HashMap<>();
        ((BaseApplyLeaveActivity) mActivity).flagLoaded = false;
        ((BaseApplyLeaveActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseApplyLeaveActivity) mActivity).pageNo));
        map.put("status", String.valueOf(status));
        requestData();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void init() {
        super.init();



        // Needs mContext, which onAttach sets before this runs.
        adapter = new ApplyLeaveMainAdapter(type,mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);



        //询问列表详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                // The item comes from the adapter field, not the callback parameter, and is cast
                // to the result bean; its id and the type are what the detail screen receives.
                intent.putExtra("id", ((LeaveDto.DataBean.PageBean.ResultBean) ApplyLeaveMainFragment.this.adapter.getItem(position)).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        //询问列表详情
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on a row's child views open the same detail screen as clicks on the whole
                // row.
                Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                intent.putExtra("id", ((LeaveDto.DataBean.PageBean.ResultBean) ApplyLeaveMainFragment.this.adapter.getItem(position)).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initialize() {
        // Order matters: init creates the adapter and sets up the RecyclerView before loadView
        // attaches the refresh listener.
        init();
        initView();
        loadView();
    }

    @Override
    protected BaseAction initAction() {
        // The fragment has no action of its own; every request goes through the activity.
        return null;
    }



    /**
     * The activity runs the network check and calls its action with this map.
     */
    private void requestData() {
        ((BaseApplyLeaveActivity) mActivity).onMapReceived(map);
    }

    public void showLeaveData(LeaveDto leaveDto) {
        // The refresh and load-more spinners are stopped first, whatever the page holds.
        finishLoading(leaveDto.getData().getPage().isHasNext());

        // A true flagLoaded marks a first-page response: a non-empty result replaces the adapter
        // data, and an empty one hides the list and shows nullLl.
        if (((BaseApplyLeaveActivity) mActivity).flagLoaded) {
            if (leaveDto.getData().getPage().getResult().size() != 0) {
                updateEmptyView(true);
                adapter.setNewData(leaveDto.getData().getPage().getResult());
            } else {
                updateEmptyView(false);
            }
        } else {
            // Later pages are appended, and the empty view shows only if the adapter still holds
            // no rows, e.g. 0 rows plus an empty page gives size 0, so nullLl is shown.
            adapter.addData(leaveDto.getData().getPage().getResult());
            updateEmptyView(adapter.getData().size() == 0 ? false : true);
        }
    }

    private void finishLoading(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (!hasNext){
            // With no next page, pull-up shows the no-more-data state instead of asking again.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * True shows the list and hides the placeholder; false does the opposite.
     */
    private void updateEmptyView(boolean isVisible) {
        refreshLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
    }

}
