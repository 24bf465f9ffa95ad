package com.selrolin.smarttraining.ui.work.inventory.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrolin.smarttraining.adapter.InventoryDetailsAdapter;
import com.selrolin.smarttraining.model.InventoryDetailsDto;
import com.selrolin.smarttraining.ui.work.inventory.result.InventoryResultActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.dialog.InventoryDialog;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One status tab of InventoryGoodsActivity (sibling of InventoryManagerFragment): the assets of
 * an inventory with the given counting status. The host owns the paging state, the refresh layout
 * and the request; this tab asks it for page 1 when it becomes visible and shows what it is
 * handed in onDataLoaded. A row opens the inventory result of that asset.
 */
public class InventoryDetailsFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.errorTv)
    TextView errorTv;

    View view;
    private InventoryDetailsAdapter adapter;
    /**
     * The tab index (status = position + 1 in the request), the list type (27 manage, 51 count)
     * and the inventory's own status, set from each reply.
     */
    int position = 0;
    private int type;
    private int status;
    /**
     * The inventory (checks) id, set from each reply.
     */
    private int pageIndex;
    private boolean hasNext = true;
    boolean visible = false;

    public static InventoryDetailsFragment newInstance(int position, int type, int status) {
        InventoryDetailsFragment fragment = new InventoryDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        args.putInt("status", status);
        fragment.setArguments(args);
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
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
            type = args.getInt("type");
            status = args.getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inventory_details, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }
        return view;
    }

    @Override
    protected BaseAction createAction() {
        // The host's action does the requests.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        adapter = new InventoryDetailsAdapter(status, type, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int index) {
                openResult(adapter.getItem(index));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View v, int index) {
                if (v.getId() != R.id.error_tv) {
                    return;
                }
                // Counting (51) handles the asset on its result screen; the manager confirms it.
                if (type == 51) {
                    openResult(adapter.getItem(index));
                } else {
                    showConfirmDialog(adapter.getItem(index));
                }
            }
        });
    }

    private void openResult(InventoryDetailsDto.DataBean.PageBean.ResultBean item) {
        if (!IsFastClick.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, InventoryResultActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", type);
        intent.putExtra("status", item.getStatus());
        intent.putExtra("nowstatus", status);
        intent.putExtra("caid", pageIndex);
        intent.putExtra("assetsId", item.getAssetsId());
        startActivity(intent);
    }

    private void showConfirmDialog(InventoryDetailsDto.DataBean.PageBean.ResultBean item) {
        final InventoryDialog dialog = new InventoryDialog(mContext);
        dialog.setTitle(ResUtil.getString(R.string.inventory_tip_confirm));
        dialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String num) {
                ((InventoryGoodsActivity) mActivity).submitInventoryItem(item.getId(), pageIndex, "7");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        visible = isVisible;
        if (isVisible) {
            loadDialog();
            loadFirstPage();
        }
    }

    /**
     * Page 1 of this tab; the host adds the status and the inventory id.
     */
    private void loadFirstPage() {
        InventoryGoodsActivity host = (InventoryGoodsActivity) mActivity;
        // A swipe shows this tab before the pager reports the page as selected.
        host.selectedTab = position;
        host.pageLoaded[position] = true;
        host.pageNumbers[position] = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        host.requestPage(map);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (adapter != null) {
            adapter.setStatus(status);
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean hasMorePages() {
        return hasNext;
    }

    /**
     * Page 1 replaces the list, a later page is appended.
     */
    public void onDataLoaded(InventoryDetailsDto data) {
        hasNext = data.getData().getPage().isHasNext();
        if (((InventoryGoodsActivity) mActivity).pageLoaded[position]) {
            adapter.setNewData(data.getData().getPage().getResult());
        } else {
            adapter.addData(data.getData().getPage().getResult());
        }
        boolean show = adapter.getData().size() != 0;
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
