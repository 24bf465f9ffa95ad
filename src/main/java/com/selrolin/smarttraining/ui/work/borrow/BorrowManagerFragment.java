/*
 * Shows one tab of the borrow list, filtered by a status that onCreate derives from the tab
 * position, in a pull-to-refresh list. It sends no requests of its own: each request builds a
 * fresh map of pageNo and status and hands it to the host BaseBorrowActivity through
 * putStatusParam. The public methods onBorrowListLoaded, onAuditResult and showLoadError take the
 * responses. The host's loaded flag and pageNo counter are shared state. refreshList sets loaded
 * true and resets pageNo, so the next result replaces the rows. loadNextPage sets loaded false and
 * increments pageNo, so the next result is appended.
 */
package com.selrolin.smarttraining.ui.work.borrow;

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
import com.selrolin.smarttraining.adapter.BorrowManagerAdapter;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.dialog.ConfirmDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per tab; the tab position and type arrive through the arguments bundle set in
 * newInstance.
 */
public class BorrowManagerFragment extends UserBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;

    /**
     * Cached root view, so onCreateView inflates and binds only on its first call.
     */
    View view;
    private BorrowManagerAdapter adapter;
    private ConfirmDialog dialog;
    /**
     * Read from the arguments; passed on to the adapter and to the detail screen on item click.
     */
    private int type;

    /**
     * Tab index from the arguments; onCreate maps it to status.
     */
    int position = 0;
    /**
     * Stays "0" when there are no arguments or the position is outside 0 to 4.
     */
    private String status = "0";
    /**
     * Only read by the log line in onResume.
     */
    boolean fragmentVisible = false;
    /**
     * Replaced by a new map on every refresh and next-page request, so no parameters carry over
     * from an earlier request.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Arguments survive fragment re-creation, which is why position and type go in the bundle
     * instead of fields; for example newInstance(2, t) later yields status "3".
     */
    public static BorrowManagerFragment newInstance (int position, int type) {

        BorrowManagerFragment f = new BorrowManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Order matters: init creates the adapter and its listeners before loadView registers the
     * refresh listener.
     */
    @Override
    protected void initialize() {

        init();
        initView();
        loadView();
    }

    @Override
    protected void init() {

        super.init();
        // Starts with no rows; rows arrive through setNewData or addData in onBorrowListLoaded.
        adapter = new BorrowManagerAdapter(type, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BorrowDetailActivity.class);
                // The callback's own adapter parameter shadows the field, so the field is named
                // through BorrowManagerFragment.this; the row's id and the tab type go to the
                // detail screen.
                intent.putExtra("id", ((BorrowListDto.DataBean.PageBean.ResultBean)(BorrowManagerFragment.this.adapter.getItem(position))).getId());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        //审核点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Only the status view of a row opens the audit dialog; clicks on other child views
            // are ignored.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_borrow_status:
                        showAuditDialog(((BorrowListDto.DataBean.PageBean.ResultBean)(BorrowManagerFragment.this.adapter.getItem(position))).getId());
                        break;
                }
            }
        });
    }

    /**
     * 审核弹窗
     *
     * @param id
     */
    private void showAuditDialog (int id) {
        // A new dialog is built on every call, replacing the previous one in the field. onConfirm
        // gets the text entered in the dialog and sends it with the row id as a BorrowAuditDto;
        // the outcome returns through onAuditResult.
        dialog = new ConfirmDialog(getActivity());
        dialog.setTitle(ResUtil.getString(2131689684));
        dialog.setType("3");
        dialog.setConfirmClickListener(new ConfirmDialog.onClickListener() { //确定

            @Override
            public void onConfirm (String edit) {
                // With no network nothing is sent and no loading dialog is shown.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    BorrowAuditDto auditDto = new BorrowAuditDto(String.valueOf(id), edit);
                    submitAudit(auditDto);
                }

                // Dismissed whether or not the audit was sent.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {

        // Each resume reloads page one for this tab's status.
        super.onResume();
        IsFastClick.lastClickTime = 0L;
        // Diagnostic only; the host cast throws ClassCastException if the host is not a
        // BaseBorrowActivity.
        Log.e("信息", (fragmentVisible && ((BaseBorrowActivity)mActivity).debugMode) + "-onResume--");
        refreshList();
    }

    @Override
    protected void loadView () {

        super.loadView();

        //刷新、加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                L.e("lgh", "onRefresh");
                refreshList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange (boolean isVisible) {

        // Becoming visible shows the loading dialog and reloads page one; becoming hidden only
        // records the flag.
        fragmentVisible = isVisible;
        if (isVisible) {
            loadDialog();
            refreshList();
        }
    }

    /**
     * 请求领用列表
     */
    private void requestBorrowList () {

        ((BaseBorrowActivity)mActivity).putStatusParam(map);
    }

    /**
     * 审核
     *
     * @param dto
     */
    private void submitAudit (BorrowAuditDto dto) {

        ((BaseBorrowActivity)mActivity).submitAudit(dto);
    }

    /**
     * 审批结果
     *
     * @param messageDto
     */
    public void onAuditResult (MsgBeaDto messageDto) {
        // The loading dialog closes whatever the outcome; the list reloads only when the result
        // code is 1.
        loadDiss();
        if (messageDto.getResult() == 1) {
            refreshList();
        }
    }

    /**
     * 刷新
     */
    private void refreshList () {
        // Sets loaded to true so the response replaces the adapter's rows. For example, after two
        // next-page loads pageNo is 3; a refresh sends pageNo "1".
        map = new HashMap<>();
        ((BaseBorrowActivity)mActivity).loaded = true;
        ((BaseBorrowActivity)mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseBorrowActivity)mActivity).pageNo));
        map.put("status", status);
        requestBorrowList();
    }

    /**
     * 下一页
     */
    private void loadNextPage () {
        // Sets loaded to false so the response is appended. pageNo is advanced on the host before
        // the request, so from page 1 this sends pageNo "2".
        map = new HashMap<>();
        ((BaseBorrowActivity)mActivity).loaded = false;
        ((BaseBorrowActivity)mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseBorrowActivity)mActivity).pageNo));
        map.put("status", status);
        requestBorrowList();
    }

    /**
     * Stops the refresh and load-more indicators first, then uses the host's loaded flag to decide
     * between replace and append. On replace, an empty page hides the list and shows the empty
     * view.
     */
    public void onBorrowListLoaded (BorrowListDto dto) {

        Log.e("信息", dto.getData().getPage().getResult().size() + "---" + dto.getMsg());
        finishRefresh(dto.getData().getPage().isHasNext());
        if (((BaseBorrowActivity)mActivity).loaded) {
            if (dto.getData().getPage().getResult().size() != 0) {
                setListVisible(true);
                adapter.setNewData(dto.getData().getPage().getResult());
            } else {
                setListVisible(false);
            }
        } else {
            // An empty next page leaves the list as it is, since earlier rows are still in the
            // adapter.
            adapter.addData(dto.getData().getPage().getResult());
            if (dto.getData().getPage().getResult().size() != 0) {
                setListVisible(true);
            }
        }
    }

    /**
     * Both indicators are finished because either gesture may have started the request. When
     * hasNext is false, further pull-ups are marked as having no more data.
     */
    private void finishRefresh (boolean hasNext) {

        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * The list and the empty view are always shown one at a time.
     */
    private void setListVisible (boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The error text is not shown; the empty view appears only when no rows are loaded.
     */
    public void showLoadError (String error) {

        // After a failed next-page load the existing rows stay visible; only a list with no rows
        // switches to the empty view.
        loadDiss();
        if (adapter.getData().isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach (Activity mActivity) {
        // The stored activity is cast to BaseBorrowActivity in every request, so the host must be
        // of that type.
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments, type and position stay 0 and status stays "0".
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            // maps the tab position to the requested status
            switch (position) {
                // Tab position to status: 0 gives "0", 1 gives "1", 2 gives "3", 3 gives "4", 4
                // gives "2".
                case 0:
                case 1:
                    status = String.valueOf(position);
                    break;
                case 2:
                    status = "3";
                    break;
                case 3:
                    status = "4";
                    break;
                case 4:
                    status = "2";
                    break;
            }
        }
    }

    /**
     * Returns the status computed in onCreate, or "0" if none was set.
     */
    public String getStatus () {
        return status;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same view without binding again.
        if (null == view) {
            view = inflater.inflate(2131493010, container, false);

            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar
                    .a(true, 0.2f)
                    .init();
        }

        return view;
    }

    /**
     * Returns null because all requests go through the host activity instead of an action of this
     * fragment.
     */
    @Override
    protected BaseAction createAction () {
        return null;
    }
}
