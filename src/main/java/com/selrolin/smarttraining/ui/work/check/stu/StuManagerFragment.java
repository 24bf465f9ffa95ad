/*
 * Lists the student check items of one status in a pull-to-refresh list and opens the item's
 * detail in ReviewDetailActivity on a tap. Loads start when the tab becomes visible, on
 * pull-to-refresh or load-more, and in onResume after a first reply has been shown. Each load
 * writes isFirstPage and pageNo into the host BaseStuChecksActivity and passes a fresh map holding
 * pageNo to submitWithStatus. The host answers through showData or showError, which read
 * isFirstPage again to replace the list, append to it or show the empty view.
 */
package com.selrolin.smarttraining.ui.work.check.stu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.selrolin.smarttraining.adapter.CheckManagerStuAdapter;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One status tab of the student check list. It builds the page request and lets the host
 * BaseStuChecksActivity send it and keep the paging state; the host hands the reply back
 * through showData.
 */
public class StuManagerFragment extends UserBaseFragment {
    @BindView(R.id.rcy_checker)
    RecyclerView recyclerView;
    @BindView(R.id.srl_content)
    SmartRefreshLayout refreshLayout;
    /**
     * Takes the place of the list when a first page brings no rows or fails.
     */
    @BindView(R.id.ll_check_user_error)
    LinearLayout nullLl;
    @BindView(R.id.tv_error)
    TextView errorTv;

    private CheckManagerStuAdapter adapter;
    View view;
    /**
     * Read from the arguments; status is derived from it.
     */
    int position = 0;
    private int type;
    /**
     * The tab position as a string: 0 all, 1 to check, 2 checked, 3 rejected.
     */
    private String status = "0";
    /**
     * Set by onFragmentVisibleChange, so onResume reloads only the tab the user is looking at.
     */
    boolean visible = false;
    /**
     * Set once a reply has been shown, so onResume reloads only after the first load.
     */
    boolean loaded = false;
    /**
     * Replaced before each request, so no parameter from an earlier request leaks into the next.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Position and type travel in the arguments bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static StuManagerFragment newInstance(int position, int type) {
        StuManagerFragment fragment = new StuManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, position stays 0 and status "0".
        if (args != null) {
            type = args.getInt("type");
            position = args.getInt("position");
            // For example, position 3 gives status "3".
            status = String.valueOf(position);
        }
    }

    public String getStatus() {
        return status;
    }

    @Override
    protected BaseAction createAction() {
        // No action of its own: requests are sent by the host activity.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated and bound once; a later onCreateView returns it unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_check_manager, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }
        return view;
    }

    @Override
    protected void init() {
        super.init();
        adapter = new CheckManagerStuAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows reach the adapter only through showData.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                openDetail(i);
            }
        });
        // A tap on the status label opens the same detail as a tap on the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.tv_item_status) {
                    openDetail(i);
                }
            }
        });
    }

    private void openDetail(int i) {
        Intent intent = new Intent(mActivity, ReviewDetailActivity.class);
        // i is an adapter position, so the row must still be in the adapter; its id is passed as
        // the "id" extra.
        intent.putExtra("id", adapter.getItem(i).getId());
        startActivity(intent);
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Refresh restarts at page 1; load more requests the following page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        // A check done on the detail screen changes the lists, so the visible tab reloads.
        if (visible && loaded) {
            loadFirstPage();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        visible = isVisible;
        // The loading dialog shown here is closed by loadDiss in showData or showError.
        if (visible) {
            loadDialog();
            loadFirstPage();
        }
    }

    /**
     * Paging state lives in the host activity and is shared by all tabs.
     */
    public void loadFirstPage() {
        // Needs a BaseStuChecksActivity host, or the cast below throws.
        map = new HashMap<>();
        ((BaseStuChecksActivity) mActivity).isFirstPage = true;
        ((BaseStuChecksActivity) mActivity).pageNo = 1;
        // Always "1" here, because pageNo was just reset.
        map.put("pageNo", String.valueOf(((BaseStuChecksActivity) mActivity).pageNo));
        ((BaseStuChecksActivity) mActivity).submitWithStatus(map);
    }

    private void loadNextPage() {
        map = new HashMap<>();
        ((BaseStuChecksActivity) mActivity).isFirstPage = false;
        ((BaseStuChecksActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseStuChecksActivity) mActivity).pageNo));
        ((BaseStuChecksActivity) mActivity).submitWithStatus(map);
    }

    /**
     * A first page replaces the list (an empty one shows the empty view); a later page is
     * appended. Without a next page, loading more is marked finished.
     */
    public void showData(FiveCheckDto dto) {
        loadDiss();
        loaded = true;
        refreshLayout.finishRefresh();
        // Both indicators are stopped because the reply may answer a refresh or a load more.
        refreshLayout.finishLoadMore();
        try {
            // A reply missing data or page throws here; the catch swallows it and the list is left
            // unchanged.
            FiveCheckDto.DataBean.PageBean page = dto.getData().getPage();
            if (((BaseStuChecksActivity) mActivity).isFirstPage) {
                // Only an empty first page swaps the list for the empty view.
                setListVisible(page.getResult().size() != 0);
                adapter.setNewData(page.getResult());
            } else {
                adapter.addData(page.getResult());
            }
            // Load more stops when the server reports no next page; a later refresh starts it
            // again.
            if (!page.isHasNext()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListVisible(boolean hasData) {
        refreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * The message is shown by the host; here the empty view appears only when a first page fails.
     */
    public void showError(String msg) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed later page keeps the rows already shown; a failed first page shows the empty
        // view.
        if (((BaseStuChecksActivity) mActivity).isFirstPage) {
            refreshLayout.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);
        }
    }
}
