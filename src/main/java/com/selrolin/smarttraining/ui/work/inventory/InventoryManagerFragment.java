/*
 * Shows one page of inventory records, filtered by a status taken from the fragment's position
 * argument, in a pull-to-refresh list. Refresh and load-more build a map of pageNo and status and
 * pass it to the host activity's fillFilterParams. The paging state (pageNo, firstLoad) lives on
 * the host BaseInventoryActivity, so onDataLoaded reads firstLoad there to decide whether to
 * replace or append rows. onDataLoaded and showError are the public entry points that receive
 * results. Row and child clicks open InventoryGoodsActivity with a view selector, open
 * TerminalActivity, or open a clear dialog that sends status "5" through the host's
 * requestInventoryList.
 */
package com.selrolin.smarttraining.ui.work.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.selrolin.smarttraining.adapter.InventoryManagerAdapter;
import com.selrolin.smarttraining.model.InventooryDtoo;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryGoodsActivity;
import com.selrolin.smarttraining.ui.work.inventory.terminal.TerminalActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.dialog.InventoryDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InventoryManagerFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.errorTv)
    TextView errorTv;

    private InventoryManagerAdapter adapter;
    /**
     * Passed to the adapter and forwarded to InventoryGoodsActivity as "type".
     */
    private int type;
    View view;

    /**
     * Taken from the "position" argument; the status filter is built from it.
     */
    int position = 0;
    /**
     * Status filter sent with every page request. It is "0" unless arguments supply a position.
     */
    private String status = "" + 0;
    private InventoryDialog inventoryDialog;
    /**
     * Last value given by onFragmentVisibleChange; onResume reloads only while it is true.
     */
    boolean visible = false;


    /**
     * Request parameters for the current page. They are rebuilt for every request, so keys do not
     * carry over between calls.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * The position doubles as the status filter: newInstance(2, t) ends up requesting status "2".
     */
    public static InventoryManagerFragment newInstance(int position, int type) {
        InventoryManagerFragment fragment = new InventoryManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here: init wires the adapter and RecyclerView before loadView attaches the
     * refresh listeners.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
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
        final Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            // For example, a position argument of 3 gives the status string "3".
            status = String.valueOf(position);
        }
    }

    public String getStatus() {
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so later calls to onCreateView return the same bound view
        // without inflating or binding again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_inventory_manager_2, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }
        return view;
    }

    @Override
    protected void init() { super.init();
        // Rows get stable ids, and the item click gives the same result as the detail child views
        // (pos 0).
        adapter = new InventoryManagerAdapter(type, getContext());
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openGoodsDetail(position, 0);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                L.e("xx", "onItemChildClick " + ((InventooryDtoo.DataBean.PageBean.ResultBean) InventoryManagerFragment.this.adapter.getData().get(position)).toString());
                switch (view.getId()) {
                    // Each case opens the detail screen with a different pos value; both this view
                    // and scan_tv use pos 0.
                    case R.id.un_check_ll://商品明细
                    case R.id.scan_tv://库存商品
                        openGoodsDetail(position, 0);
                        break;
                    case R.id.normal_ll://商品修改
                        openGoodsDetail(position, 1);
                        break;
                    case R.id.more_ll://库存修改
                        openGoodsDetail(position, 2);
                        break;
                    case R.id.less_ll://上架详情
                        openGoodsDetail(position, 3);
                        break;
                    case R.id.save_tv://清除盘库
                        // Passes the row's id and its stay count to the clear dialog.
                        showInventoryDialog(((InventooryDtoo.DataBean.PageBean.ResultBean) InventoryManagerFragment.this.adapter.getData().get(position)).getId(),((InventooryDtoo.DataBean.PageBean.ResultBean) InventoryManagerFragment.this.adapter.getData().get(position)).getStayNum());
                        break;
                    case R.id.input_tv://盘库终端
                        Intent i = new Intent(mActivity, TerminalActivity.class);
                        i.putExtra("id",((InventooryDtoo.DataBean.PageBean.ResultBean) InventoryManagerFragment.this.adapter.getData().get(position)).getId());
                        startActivity(i);
                        break;
                }
            }
        });
    }

    /**
     * Sends the row id, the fragment type, the view selector pos, the row status and the whole row
     * under "inventoory". The row object must be Serializable, or the cast throws.
     */
    private void openGoodsDetail(int index, int pos) {
        Intent intent = new Intent(mActivity, InventoryGoodsActivity.class);
        intent.putExtra("id", adapter.getItem(index).getId());
        intent.putExtra("type", type);
        intent.putExtra("pos", pos);
        intent.putExtra("status", adapter.getItem(index).getStatus());
        intent.putExtra("inventoory",(Serializable) adapter.getData().get(index));
        startActivity(intent);
    }

    /**
     * A new dialog is built on every call. On confirm, the clear request is sent only if the
     * network check passes; the dialog is dismissed either way, and the msg argument is not read.
     */
    private void showInventoryDialog(int id, int num) {
        inventoryDialog = new InventoryDialog(mContext);
        inventoryDialog.setTitle(ResUtil.getString(R.string.clear));
        inventoryDialog.setType("1");
        inventoryDialog.setNum(num);
        inventoryDialog.setClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onClick(String msg) {
                if (CheckNetwork.checkNetwork2(mContext)){
                    // Position -1 and status "5" are passed to the host activity's
                    // requestInventoryList.
                    dispatchStatus(-1, id, "5");
                    loadDialog();
                }
                inventoryDialog.dismiss();
            }
        });
        inventoryDialog.show();
    }

    /**
     * Requires the host to be an InventoryManagerAcitivity; any other host makes this cast throw.
     */
    private void dispatchStatus(int position, int id,String status) {
        ((InventoryManagerAcitivity)mActivity).requestInventoryList(position, id,status);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the last-click timestamp kept by IsFastClick.
        IsFastClick.lastClickTime = 0;

        String s = (visible && ((BaseInventoryActivity) mActivity).sInstanceShown) ? "true" : "false";
        Log.e("信息", s + "-onResume--");
        // Reloads only if this tab is visible and the host's sInstanceShown flag is set, so hidden
        // tabs do not request on resume.
        if (visible && ((BaseInventoryActivity) mActivity).sInstanceShown) {
            refreshData();
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                refreshData();
            }
        });
    }


    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        // When the tab becomes visible, a loading dialog is shown and page 1 is reloaded; becoming
        // hidden only records the flag.
        this.visible = visible;
        if (visible) {
            loadDialog();
            refreshData();
        }
    }

    /**
     * Hands the prepared map, already holding pageNo and status, to the host activity.
     */
    private void loadPage() {
        // 调用activity中的方法，进行数据填充。
        ((BaseInventoryActivity) mActivity).fillFilterParams(map);
    }


    //从第一页重新加载
    public void refreshData() {
        // Resets the shared pageNo to 1 and sets firstLoad, so the next onDataLoaded replaces the
        // list instead of appending.
        map = new HashMap<>();
        ((BaseInventoryActivity) mActivity).firstLoad = true;
        ((BaseInventoryActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseInventoryActivity) mActivity).pageNo));
        map.put("status", status);
        loadPage();
    }

    private void loadMoreData() {
        // Clearing firstLoad makes onDataLoaded append. pageNo moves on the shared host, for
        // example from 1 to 2, which sends "pageNo"="2".
        map = new HashMap<>();
        ((BaseInventoryActivity) mActivity).firstLoad = false;
        ((BaseInventoryActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseInventoryActivity) mActivity).pageNo));
        map.put("status", status);
        loadPage();
    }

    public void onDataLoaded(InventooryDtoo inventooryDtoo) {
        Log.e("信息", inventooryDtoo.getData().getPage().getResult().size() + "---" + inventooryDtoo.getMsg());
        try {
            // Ends both the refresh and load-more indicators before the rows are bound.
            finishRefreshing(inventooryDtoo.getData().getPage().isHasNext());

            if (((BaseInventoryActivity) mActivity).firstLoad) {
                // An empty first page swaps the list for the empty placeholder.
                if (inventooryDtoo.getData().getPage().getResult().size() != 0) {
                    setListVisible(true);
                    adapter.setNewData(inventooryDtoo.getData().getPage().getResult());
                } else {
                    setListVisible(false);
                }
            } else {

                // On load-more the page is appended; the list stays visible while any rows are
                // loaded.
                adapter.addData(inventooryDtoo.getData().getPage().getResult());
                setListVisible(adapter.getData().size() != 0);
            }

        } catch (Exception e) {
            // A failure while binding rows is only printed, and the list keeps its previous state.
            e.printStackTrace();
        }
    }

    private void finishRefreshing(boolean next) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With no next page, the footer is marked as having no more data.
        if (!next)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Exactly one of the list and the empty placeholder is visible at any time.
     */
    private void setListVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Dismisses the loading dialog and shows the empty placeholder, the same as an empty first
     * page.
     */
    public void showError(String str) {
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected BaseAction createAction() {
        // No BaseAction is created for this fragment.
        return null;
    }
}
