/*
 * One tab of the asset list screen: a pull-to-refresh list of assets for one type and one status.
 * newInstance stores the tab position and type as arguments, and onCreate reads them back and maps
 * them to a status value. Page requests go through the host BasePropertyActivity, whose pageNo and
 * isFirstLoad fields are shared by every tab; the fragment builds a map of page and status and
 * calls the activity's applyFilters. The activity later calls showData or showError here, and
 * tapping a row opens a detail screen for that item's id.
 */
package com.selrolin.smarttraining.ui.work.property;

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
import com.selrolin.smarttraining.adapter.AssetTranScarpAdapter;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.ui.work.property.detail.AssetTranScrapDetailDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.ScrapsDetailActivity;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class AssetTrranScrapFragment extends UserBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.tv_error)
    TextView errorTv;

    private AssetTranScarpAdapter adapter;

    View view;
    /**
     * Tab index given by newInstance; it is also the starting value of status in resolveStatus.
     */
    int position = 0;
    int type = 0;
    /**
     * Status sent with every page request, fixed once in onCreate.
     */
    private int status;

    /**
     * Set by onFragmentVisibleChange; onResume reloads only while this tab is the one on screen.
     */
    boolean visibleToUser = false;

    /**
     * @param position  位于第几页
     * @param type      对应具体fragment
     */
    public static AssetTrranScrapFragment newInstance(int position, int type) {
        AssetTrranScrapFragment fragment = new AssetTrranScrapFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type and position keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position=bundle.getInt("position");
        }

        resolveStatus();
    }

    /**
     * 根据fragment具体type和具体页码获取status
     */
    private void resolveStatus() {

        // Starts from the tab position and overrides only the listed positions: for type 24,
        // position 4 becomes status 2 while position 1 stays 1; for type 26, position 1 becomes 3
        // and position 2 becomes 4.
        status = position;
        switch (type) {

            case 20:
                if (position == 2)
                    status = 5;

                if (position == 3)
                    status = 2;

                break;
            case 21:
                // For type 21 the mapping depends on the token of UserPermisson: with DEPARTMENT,
                // position 1 becomes status 3 and position 3 becomes 4; a token matching neither
                // check keeps status equal to position.
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {

                    if (position == 2)
                        status = 3;

                    if (position == 3)
                        status = 2;
                }

                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {

                    if (position == 1)
                        status = 3;

                    if (position == 2)
                        status = 5;

                    if (position == 3)
                        status = 4;
                }
                break;

            case 22:
            case 23:
                status=position;

                break;

            case 24:
            case 25:
                if (position == 2)
                    status = 3;

                if (position == 3)
                    status = 4;

                if (position == 4)
                    status = 2;

                break;

            case 26:
                if (position == 1)
                    status = 3;

                if (position == 2)
                    status = 4;
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so when the fragment's view is created again the same view is
        // returned and the ButterKnife binding and immersion bar setup run only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_double_refresh_recycler, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f)
                    .init();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0; //重置快速点击器
        // refreshNeeded on the host activity decides whether returning to this screen reloads page
        // one.
        if (visibleToUser) {
            if (((BasePropertyActivity) mActivity).refreshNeeded) {
                loadFirstPage();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {


        visibleToUser = isVisible;
        // Each time the tab becomes visible it shows the loading dialog and reloads from page one.
        if (isVisible) {
            loadDialog();
            loadFirstPage();
        }

    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pulling down reloads page one; pulling up asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                loadFirstPage();
            }
        });
    }

    /**
     * Request parameters of the latest page load; a new map is built for each load.
     */
    Map<String, String> map = new HashMap<>();

    private void loadFirstPage() {

        // Resetting pageNo and isFirstLoad on the activity makes showData replace the list instead
        // of appending to it.
        map = new HashMap<>();
        ((BasePropertyActivity) mActivity).isFirstLoad = true;
        ((BasePropertyActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BasePropertyActivity) mActivity).pageNo));
        map.put("status", String.valueOf(status));
        requestData();
    }

    private void loadNextPage() {
        // pageNo is incremented on the activity, so after page 1 this requests page 2; isFirstLoad
        // false makes showData append.
        map = new HashMap<>();
        ((BasePropertyActivity) mActivity).isFirstLoad = false;
        ((BasePropertyActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BasePropertyActivity) mActivity).pageNo));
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
        // The adapter starts with no data and receives the type; showData fills it.
        adapter = new AssetTranScarpAdapter(type, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Types 22 and 23 open ScrapsDetailActivity and every other type
                // AssetTranScrapDetailDetailActivity; both receive the type and the tapped item's
                // id as a string.
                Intent intent = new Intent(getActivity(), AssetTranScrapDetailDetailActivity.class);
                if (type == 22 || type == 23) {//跳转报废审批详情界面
                    intent = new Intent(getActivity(), ScrapsDetailActivity.class);
                }

                intent.putExtra("type", type);
                intent.putExtra("id", String.valueOf(((AssetTranScarpDto.DataBean.PageBean.ResultBean) AssetTrranScrapFragment.this.adapter.getItem(position)).getId()));
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view taps open a detail screen only for types 22 and 26; other types do
                // nothing.
                switch (type) {

                    case 22:

                        Intent intent = new Intent(getActivity(), ScrapsDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id", String.valueOf(((AssetTranScarpDto.DataBean.PageBean.ResultBean) AssetTrranScrapFragment.this.adapter.getItem(position)).getId()));
                        startActivity(intent);
                        break;

                    case 26:
                        intent = new Intent(getActivity(), AssetTranScrapDetailDetailActivity.class);
                        if (type == 22 || type == 23) {//跳转报废审批详情界面
                            intent = new Intent(getActivity(), ScrapsDetailActivity.class);
                        }
                        intent.putExtra("type", type);
                        intent.putExtra("id", String.valueOf(((AssetTranScarpDto.DataBean.PageBean.ResultBean) AssetTrranScrapFragment.this.adapter.getItem(position)).getId()));
                        startActivity(intent);
                        break;
                    default:
                }

            }
        });
    }

    @Override
    protected void initialize() {
        // init creates the adapter and list before loadView attaches the refresh listeners.
        init();
        initView();
        loadView();
    }

    /**
     * When the host is AssetTranScrapActivity, its applyFilters sends the request and its
     * callbacks come back here through showData or showError.
     */
    private void requestData() {

        ((BasePropertyActivity) mActivity).applyFilters(map);
    }

    public void showData(AssetTranScarpDto dto) {
        // Both the refresh and load-more animations end first; hasNext false then stops further
        // pull-up loading.
        finishRefresh(dto.getData().getPage().isHasNext());

        // On a first page an empty result only switches to the empty view, while a non-empty one
        // replaces the adapter's items.
        if (((BasePropertyActivity) mActivity).isFirstLoad) {

            if (dto.getData().getPage().getResult().size() != 0) {
                updateEmptyState(true);
                adapter.setNewData(dto.getData().getPage().getResult());
            } else {
                updateEmptyState(false);
            }
        } else {

            // Later pages append, and the list stays shown unless the adapter is still empty
            // afterwards, for example zero items on page 1 followed by zero on page 2.
            adapter.addData(dto.getData().getPage().getResult());
            updateEmptyState(adapter.getData().size()==0?false:true);
        }

    }

    private void finishRefresh(boolean isHasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (!isHasNext)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    private void updateEmptyState(boolean success) {
        refreshLayout.setVisibility(success ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    public void showError(String msg) {
        // The message is not shown here; only the empty view replaces the list.
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

}
