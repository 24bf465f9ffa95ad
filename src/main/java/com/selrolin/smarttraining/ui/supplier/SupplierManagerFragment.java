/*
 * Shows one tab's supplier list with pull-to-refresh and load-more, and opens detail screens from
 * its rows. It holds no action of its own: newInstance stores the parent's SupplierAction, so
 * requestList sends through it and the parent's showSupplier hands results back to showData on the
 * selected page. The tab position from the arguments maps to the status code sent with every
 * request. Paging state lives in SupplierBaseFragment's static fields, which refreshData, loadMore
 * and showData read and write, so all pages share one page counter and one refresh flag.
 */
package com.selrolin.smarttraining.ui.supplier;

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
import com.selrolin.smarttraining.actions.SupplierAction;
import com.selrolin.smarttraining.adapter.SupplierManagerAdapter;
import com.selrolin.smarttraining.model.SupplierDto;
import com.selrolin.smarttraining.ui.supplier.details.SupplierDeliverActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierDetailOneActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierOfferActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class SupplierManagerFragment extends UserBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.err_tv)
    TextView errorTv;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    View view;

    private SupplierManagerAdapter adapter;

    /**
     * Tab index read from the arguments.
     */
    int position = 0;
    /**
     * Status code sent with each request; stays "0" when no arguments were set.
     */
    private String status = "0";

    private int type;

    /**
     * Last visibility reported to onFragmentVisibleChange; onResume refreshes only while it is
     * true.
     */
    boolean visible = false;

    /**
     * The parent's action, set by newInstance directly rather than through the arguments Bundle.
     */
    private SupplierAction action;

    /**
     * Rebuilt by every refresh and load-more; it holds only pageNo and status.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected BaseAction initAction() {
        // Returns null because requests go through the action supplied by newInstance.
        return null;
    }

    public void setAction(SupplierAction action) {
        this.action = action;
    }

    public static SupplierManagerFragment newInstance(int position, int type,SupplierAction action) {

        SupplierManagerFragment fragment = new SupplierManagerFragment();
        fragment.setAction(action);

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);

        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");

            // Positions 1 to 5 map to other status codes and any other position is sent as itself;
            // position 3 sends "5" and position 0 sends "0".
            status = String.valueOf(position);

            switch (position){
                case 1:  status = String.valueOf(2);break;
                case 2:  status = String.valueOf(4);break;
                case 3:  status = String.valueOf(5);break;
                case 4:  status = String.valueOf(6);break;
                case 5:  status = String.valueOf(3);break;
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and bound only once and reused when the framework asks for it
        // again, so the list keeps its rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_supplier_manager, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }

        return view;
    }

    @Override
    protected void init() {
        super.init();

        // Starts with no rows; showData fills it.
        adapter = new SupplierManagerAdapter(type, null, getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter);

        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen only when IsFastClick.isFastClick returns true.
                if (IsFastClick.isFastClick()){{

                    Intent intent = new Intent(getActivity(), SupplierDetailOneActivity.class);
                    // SupplierManagerFragment.this.adapter is the fragment's adapter field; the
                    // callback's own parameter has the same name.
                    intent.putExtra("id", ((SupplierDto.DataBean.PageBean.ResultBean) SupplierManagerFragment.this.adapter.getData().get(position)).getId());
                    startActivity(intent);


                }}

            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case 2131297198:

                        Intent intent;
                        // Rows with status 2 open SupplierOfferActivity and any other status opens
                        // SupplierDeliverActivity, both given the row id.
                        int status  = ((SupplierDto.DataBean.PageBean.ResultBean)SupplierManagerFragment.this.adapter.getData().get(position)).getStatus();
                        if(status == 2){
                            intent = new Intent(getActivity(), SupplierOfferActivity.class);
                        }else {
                            intent = new Intent(getActivity(), SupplierDeliverActivity.class);
                        }
                        intent.putExtra("id", ((SupplierDto.DataBean.PageBean.ResultBean)SupplierManagerFragment.this.adapter.getData().get(position)).getId());
                        startActivity(intent);

                        break;

                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the shared click timestamp that IsFastClick keeps.
        IsFastClick.lastClickTime = 0L;

        // The flag is cleared before refreshing, so only the first visible page to resume reloads.
        if (visible && SupplierBaseFragment.needRefresh) {
            SupplierBaseFragment.needRefresh = false;
            refreshData();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-down reloads from page 1; pull-up asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                loadMore();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                L.e("lgh","onRefresh");

                refreshData();

            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Stored for onResume, which refreshes only while the page is visible.
        visible = isVisible;
        L.e("xx", "SupplierManagerFragment onFragmentVisibleChange........." + isVisible + " SupplierBaseFragment.isFirst " + SupplierBaseFragment.isFirstLoad);
        if (isVisible) {

            // isFirstLoad is static, so the first visibility change of any page skips the refresh
            // and later ones reload; the page shown at start loads nothing here, while switching
            // to another tab reloads that tab.
            if (!SupplierBaseFragment.isFirstLoad) {
                refreshData();
            }
        }
        SupplierBaseFragment.isFirstLoad = false;
    }

    /**
     * load data
     */

    private void requestList() {
        // Results come back through the parent's showSupplier, not to this page directly.
        action.fetchList(map);
    }

    private void refreshData() {
        // Resets the shared paging state so the next result replaces the list; the request holds
        // pageNo "1" and this page's status.
        map = new HashMap<>();

        SupplierBaseFragment.isRefresh = true;
        SupplierBaseFragment.pageNo = 1;
        map.put("pageNo", String.valueOf(SupplierBaseFragment.pageNo));

        map.put("status",status);

        requestList();
    }

    private void loadMore() {

        map = new HashMap<>();
        // Advances the shared page counter, so from page 1 the request asks for pageNo "2" and the
        // result is appended.
        SupplierBaseFragment.isRefresh = false;
        SupplierBaseFragment.pageNo++;
        map.put("pageNo", String.valueOf(SupplierBaseFragment.pageNo));

        map.put("status",status);
        requestList();
    }

    /**
     * Read by SupplierFragment so a search filters by the selected tab's status.
     */
    public String getStatus(){
        return status;
    }

    /**
     * show data
     */
    public void showData(SupplierDto dto) {

        // Stops the refresh and load-more indicators first; when hasNext is false, load-more is
        // marked as finished with no more data.
        loadDiss();
        finishRefresh(dto.getData().getPage().isHasNext());

        // After a refresh, an empty result shows the empty view and a non-empty one replaces the
        // rows.
        if (SupplierBaseFragment.isRefresh) {

            if (dto.getData().getPage().getResult().size() != 0) {

                setListVisible(true);

                adapter.setNewData(dto.getData().getPage().getResult());

            } else {

                setListVisible(false);

            }

        } else {
            adapter.addData(dto.getData().getPage().getResult());
            // After load-more the list stays visible while any rows are loaded.
            setListVisible(!adapter.getData().isEmpty());
        }

    }


    /**
     * Ends both the refresh and the load-more animation, since either one may have started the
     * request.
     */
    private void finishRefresh(boolean hasNext) {

        loadDiss();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }


    }

    /**
     * 设置list的显示和隐藏
     *
     * @param result
     */
    private void setListVisible(boolean result) {

        // The list and the empty view are always shown opposite to each other; true shows the
        // list.
        refreshLayout.setVisibility(result ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(result ? View.GONE : View.VISIBLE);

    }

}
