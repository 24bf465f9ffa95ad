/*
 * Shows one tab of a paged purchase list and turns taps on its rows into detail, offer, address or
 * put-in actions. onCreate derives a status string from the tab position and list type. init wires
 * the adapter and row clicks, and loadView hooks up pull-to-refresh and load-more. Every request
 * goes through the hosting BasePurchaseActivity: refreshData and loadNextPage write pageNo and
 * needRefresh on that activity and hand it a new parameter map. showPurchaseData later reads
 * needRefresh to decide between replacing and appending rows. The host must be a
 * BasePurchaseActivity, because every call here casts mActivity to it.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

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
import com.selrolin.smarttraining.adapter.PurchaseManagerAdapter;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.ApplyDetailActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.OfferDetailActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.WareDetailsActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.dialog.SumbitDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class PurchaseManagerFragment extends UserBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_null)
    LinearLayout nullLl;

    @BindView(R.id.bt_error)
    TextView errorTv;

    static public boolean needsRefresh;

    private PurchaseManagerAdapter adapter;
    View view;
    /**
     * List type from the arguments; it picks the status mapping, the adapter mode and which detail
     * screen a row opens.
     */
    private int type;

    int position = 0;
    /**
     * Status value sent with every page request; it defaults to "0" and is set in onCreate from
     * the tab position.
     */
    private String status = "0";

    /**
     * Set by onFragmentVisibleChange; onResume only refreshes while this is true.
     */
    boolean fragmentVisible = false;
    /**
     * Request parameters; each refresh or next-page call replaces this with a new map, so this
     * fragment never changes a map after handing it to the activity.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Stores the tab index and list type as arguments, which onCreate reads back to derive status.
     */
    public static PurchaseManagerFragment newInstance(int position, int type) {
        PurchaseManagerFragment fragment = new PurchaseManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * init and loadView both use views bound in onCreateView, the recycler and the refresh layout.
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
        // Keeps both the context and the activity; mActivity is later cast to BasePurchaseActivity
        // for every request and result.
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            L.e("type", "type " + type);
            position = args.getInt("position");
            // The default status is the position itself, and the switch below overrides it only
            // for the listed types and positions; for example, type 32 at position 2 sends "3".
            status = String.valueOf(position);
            // 按列表类型把标签位置映射为接口的状态值
            switch (type) {
                case 32:
                case 33:
                    // Types 32 and 33 swap positions 2 and 3 and keep every other position, so
                    // position 3 yields "2".
                    if (position == 2)
                        status = String.valueOf(3);
                    if (position == 3)
                        status = String.valueOf(2);
                    break;
                case 34:
                case 35:
                    // Types 34 and 35 use an explicit table for positions 0 to 7; for example,
                    // position 6 gives "2" and position 7 gives "4". A position above 7 keeps its
                    // own number.
                    switch (position) {
                        case 0:
                            status = String.valueOf(0);
                            break;
                        case 1:
                            status = String.valueOf(1);
                            break;
                        case 2:
                            status = String.valueOf(3);
                            break;

                        case 3:
                            status = String.valueOf(5);
                            break;
                        case 4:
                            status = String.valueOf(6);
                            break;
                        case 5:
                            status = String.valueOf(7);
                            break;
                        case 6:
                            status = String.valueOf(2);
                            break;
                        case 7:
                            status = String.valueOf(4);
                            break;

                    }
                    break;

                case 36:
                    // Type 36 keeps the position unchanged, the same as any type that is not
                    // listed.
                    status = String.valueOf(position);
                    break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeated onCreateView returns the same view, and
        // binding and bar setup run only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sub_list, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f)
                    .init();
        }
        return view;
    }

    @Override
    protected void init() {
        super.init();
        // The adapter starts with no data; rows arrive through showPurchaseData.
        adapter = new PurchaseManagerAdapter(type, null, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // Both clickable children look up the row in the fragment's adapter field by the clicked
        // position, and neither opens anything unless CheckNetwork.checkNetwork2 passes.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row body goes on only when IsFastClick.isFastClick() returns true, the
                    // same test the more button uses. It opens the apply detail screen for types
                    // 32 and 33 and the ware detail screen for types 34 to 36, passing the row id
                    // and type; any other type opens nothing.
                    case R.id.item_purchase_layout:if(IsFastClick.isFastClick()) {
                        if (CheckNetwork.checkNetwork2(mContext)) {
                            switch (type) {
                                case 32:
                                case 33:
                                    Intent intent = new Intent(mContext, ApplyDetailActivity.class);
                                    intent.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                    intent.putExtra("type", type);
                                    startActivity(intent);
                                    break;
                                case 34:
                                case 35:
                                case 36:
                                    Intent intent1 = new Intent(mContext, WareDetailsActivity.class);
                                    intent1.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                    intent1.putExtra("type", type);
                                    startActivity(intent1);
                                    break;
                            }

                        }
                    }
                        break;
                    case R.id.item_purchase_more:
                        if (!IsFastClick.isFastClick()) {
                            return;
                        }
                        if (CheckNetwork.checkNetwork2(mContext)) {
                            // The action is picked by the button's visible text. These string
                            // resources must match the labels the adapter puts on
                            // item_purchase_more; text matching none of them does nothing.
                            String title = ((TextView) view.findViewById(R.id.item_purchase_more)).getText().toString();
                            if (title.equals(ResUtil.getString(R.string.look_assign))) {
                                switch (type) {
                                    case 32:
                                    case 33:
                                        Intent intent = new Intent(mContext, ApplyDetailActivity.class);
                                        intent.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                        break;
                                    case 34:
                                    case 35:
                                    case 36:
                                        Intent intent1 = new Intent(mContext, WareDetailsActivity.class);
                                        intent1.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                        intent1.putExtra("type", type);
                                        startActivity(intent1);
                                        break;
                                }
                            }
                            // Both the look-offer and offered labels open the offer detail screen
                            // with a fixed title and no type extra.
                            if (title.equals(ResUtil.getString(R.string.look_offer)) || title.equals(ResUtil.getString(R.string.offered))) {
                                Intent intent = new Intent(mContext, OfferDetailActivity.class);
                                intent.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                intent.putExtra("title", ResUtil.getString(R.string.purchase_offer));
                                startActivity(intent);

                            }
                            // The choose-address label opens the address screen with the row id,
                            // the type and a put-in title.
                            if (title.equals(ResUtil.getString(R.string.chose_address))) {
                                Intent intent = new Intent(mContext, PurchaseAddressActivity.class);
                                intent.putExtra("id", PurchaseManagerFragment.this.adapter.getData().get(position).getId());
                                intent.putExtra("type", type);
                                intent.putExtra("title", ResUtil.getString(R.string.input_wareHousing));
                                startActivity(intent);

                            }
                            // The submit label opens no screen; it asks for confirmation first and
                            // passes the row id as a string.
                            if (title.equals(ResUtil.getString(R.string.sum_bit_input))) {


                                showSubmitDialog(String.valueOf(PurchaseManagerFragment.this.adapter.getData().get(position).getId()));

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets IsFastClick.lastClickTime to 0 every time the fragment resumes, before any of the
        // checks below.
        IsFastClick.lastClickTime = 0;
        // Refreshes only when this tab is visible and the host activity has set unusedFlag. The
        // flag is cleared before refreshing, so each setting causes one refresh. A hidden tab
        // never refreshes here.
        if (fragmentVisible && !((BasePurchaseActivity) mActivity).unusedFlag) {
            return;
        } else if (fragmentVisible && ((BasePurchaseActivity) mActivity).unusedFlag) {
            ((BasePurchaseActivity) mActivity).unusedFlag = false;
        } else {
            return;
        }
        refreshData();
    }

    /**
     * 显示提交对话框
     */
    private void showSubmitDialog(String id) {
        SumbitDialog submitDialog = new SumbitDialog(mActivity);
        submitDialog.setTitle(ResUtil.getString(R.string.sure_submit));
        submitDialog.setClickListener(new SumbitDialog.onClickListener() {
            @Override
            public void onClick(View v) {
                // When the network check fails the dialog stays open; on success the put-in
                // request is sent through the activity and then the dialog is dismissed.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    PurchasePutInPost post = new PurchasePutInPost(id);
                    submitPutIn(post);
                    submitDialog.dismiss();
                }
            }
        });
        submitDialog.show();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pulling down reloads from page 1 and pulling up asks for the next page; showPurchaseData
        // ends either one through finishRefresh when the answer arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                refreshData();
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The value is saved for onResume. Becoming visible always shows the loading dialog and
        // reloads page 1, so switching to a tab fetches its data again.
        fragmentVisible = isVisible;
        L.e("xx", "onFragmentVisibleChange " + isVisible);
        if (isVisible) {
            loadDialog();
            refreshData();
        }
    }

    /**
     * 提交入库
     */
    private void submitPutIn(PurchasePutInPost post) {
        ((BasePurchaseActivity) mActivity).onPutInResult(post);
    }

    /**
     * 请求数据
     */
    private void requestList() {
        ((BasePurchaseActivity) mActivity).fillStatusParam(map);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // A new map with pageNo 1 set on the activity makes this a replace, because needRefresh
        // true tells showPurchaseData to swap the list rather than append.
        map = new HashMap<>();
        ((BasePurchaseActivity) mActivity).needRefresh = true;
        ((BasePurchaseActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BasePurchaseActivity) mActivity).pageNo));
        map.put("status", status);
        requestList();
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Paging state lives on the activity, not the fragment. After a refresh pageNo is 1, so
        // the first load-more sends "2" with the same status, and needRefresh false makes the
        // result append.
        map = new HashMap<>();
        ((BasePurchaseActivity) mActivity).needRefresh = false;
        ((BasePurchaseActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BasePurchaseActivity) mActivity).pageNo));
        map.put("status", status);
        requestList();
    }

    public String getStatus() {
        return status;
    }

    /**
     * 显示采购列表数据
     */
    public void showPurchaseData(PurchaseDto dto) {
        // Expects dto.getData().getPage() to be present, because this log line already
        // dereferences it.
        Log.e("信息", dto.getData().getPage().getResult().size() + "---" + dto.getMsg());
        loadDiss();
        finishRefresh(dto.getData().getPage().isHasNext());
        // On a refresh, an empty result shows the empty layout and leaves the old rows in the
        // adapter, hidden. On a next page the rows are appended, and the empty layout shows only
        // if the whole list is still empty.
        if (((BasePurchaseActivity) mActivity).needRefresh) {
            if (dto.getData().getPage().getResult().size() != 0) {
                setContentVisible(true);
                adapter.setNewData(dto.getData().getPage().getResult());
            } else {
                setContentVisible(false);
            }
        } else {
            adapter.addData(dto.getData().getPage().getResult());
            setContentVisible(!adapter.getData().isEmpty());
        }

    }

    /**
     * 结束刷新或者加载
     *
     * @param hasNext 是否还有下一页
     */
    private void finishRefresh(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both finish calls run every time; with no next page the footer is then set to its
        // no-more-data state.
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 设置列表与空布局的显示
     *
     * @param visible 列表是否显示
     */
    private void setContentVisible(boolean visible) {
        // The list and the empty layout are always set to opposite visibility, so exactly one of
        // them is shown.
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected BaseAction createAction() {
        // The fragment has no action of its own; list requests and put-ins go through the host
        // activity's action.
        return null;
    }

}
