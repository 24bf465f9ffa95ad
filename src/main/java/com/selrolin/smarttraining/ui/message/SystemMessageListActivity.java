/*
 * Shows the paged list of system messages in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh and load-more set pageNo and the refreshing flag before each page request.
 * showSystemMessageList then uses that flag to either replace or append the returned items, and
 * switches between the list and the empty view. When the intent carries a "roleName" extra, a role
 * switch is requested first; the onEmpty callback then stores the role, sets MainActivity's flags
 * and loads page 1. Tapping an item opens SystemMessageDetailActiviy with the item's id.
 */
package com.selrolin.smarttraining.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SystemMessageListAction;
import com.selrolin.smarttraining.adapter.SysmessageListAdapter;
import com.selrolin.smarttraining.model.SystemMessageDetailDto;
import com.selrolin.smarttraining.model.SystemMessageListDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.SystemMessageListView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class SystemMessageListActivity extends UserBaseActivity implements SystemMessageListView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    String roleName;
    SysmessageListAdapter adapter;
    /**
     * Page last requested. Refresh sets it to 1 and each load-more adds one, so after a refresh
     * and two load-mores it is 3.
     */
    int pageNo = 1;
    /**
     * True when the pending reply should replace the list, false when it should be appended.
     */
    boolean refreshing = true;

    @Override
    protected BaseAction createAction() {
        return createListAction();
    }

    protected SystemMessageListAction createListAction() {
        return new SystemMessageListAction(this, this);
    }

    @Override
    public int intiLayout() {
        return 2131492952;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF(SystemMessageListActivity.class.getSimpleName())
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        fTitleTv.setText(2131690413);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The adapter is created before loadView, which attaches the click listener to it.
        adapter = new SysmessageListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        loadView();
        // The dialog is shown for both branches and is dismissed by showSystemMessageList, onError
        // or onEmpty.
        loadDialog();
        // With a role, the list is requested only after the switch reply arrives in onEmpty.
        if (getIntent().hasExtra("roleName")) {
            roleName = getIntent().getStringExtra("roleName");
            loadByRole(roleName);
        } else {
            refreshFirstPage();
        }

    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFirstPage();
            }
        });

        adapter.setClickListener(new SysmessageListAdapter.OnClickListener() {
            @Override
            public void onClick(int id) {
                // Each item id travels as the "id" extra, which the detail screen reads with -1 as
                // its default.
                Intent intent = new Intent(mContext, SystemMessageDetailActiviy.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void refreshFirstPage() {
        // Both page requests run only when the network check passes; otherwise pageNo and
        // refreshing stay as they were.
        if (CheckNetwork.checkNetwork2(mContext)) {
            pageNo = 1;
            refreshing = true;
            requestPage();
        }
    }

    private void loadNextPage() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            pageNo = pageNo + 1;
            refreshing = false;
            requestPage();
        }
    }

    public void requestPage() {
        ((SystemMessageListAction) baseAction).requestMessageList(pageNo);
    }

    @Override
    public void showSystemMessageList(SystemMessageListDto systemMessageListDto) {
        loadDiss();
        SystemMessageListDto.DataBean data = systemMessageListDto.getData();
        finishRefresh(data.isIsHasNext());
        // Uses the flag set by whichever request was sent last, so the reply is taken to answer
        // that request.
        if (refreshing) {
            adapter.replaceAll(data.getResult());
        } else {
            adapter.addAll(data.getResult());
        }
        // The empty view shows only when the adapter holds no items after the merge, for example a
        // first page with no results.
        updateEmptyView(adapter.getList().size() != 0);
    }

    private void finishRefresh(boolean isHasNext) {
        // Both indicators are stopped because one reply path serves refresh and load-more alike.
        // When isHasNext is false, the footer is also told that no more data exists.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!isHasNext) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void updateEmptyView(boolean canLoad) {
        L.e("lgh", "view  = " + canLoad);
        refreshLayout.setVisibility(canLoad ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(canLoad ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSystemMessageDetail(SystemMessageDetailDto systemMessageListDto) {

    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        // Passing true stops the indicators without marking the end of the data, and the list
        // stays visible instead of the empty view.
        finishRefresh(true);
        loadError(message, mContext);
        updateEmptyView(true);
    }

    public void loadByRole(String roleName) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((SystemMessageListAction) baseAction).requestSwitchRole(roleName);
        }
    }

    @Override
    public void onEmpty() {
        loadDiss();
        // onEmpty answers the role switch. The chosen role is stored globally and two static
        // MainActivity flags are set before page 1 is loaded under the new role.
        RoleNaneDef.TYPE = roleName;
        L.e("lgh", "RoleNaneDef.TYPE   = " + RoleNaneDef.TYPE);
        MainActivity.messagePending = true;
        MainActivity.workTabPending = true;
        refreshFirstPage();
    }


    /**
     * The action is registered only between onResume and onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((SystemMessageListAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SystemMessageListAction) baseAction).unregister();
    }
}
