/*
 * Shows one tab of a paged check list inside a host that it casts to BaseChecksActivity. It loads
 * data by building a map of pageNo and status and passing it to the host's loadWithStatus. The
 * host's pageNo and needReload fields are shared state: refreshData and loadMore set them, and
 * showData reads needReload to decide whether to replace or append the list. Loading starts when
 * the tab becomes visible, on pull-to-refresh or load-more, and on resume when the host's
 * needRefreshList is set. Tapping a row, or its tv_item_status child, opens ReviewDetailActivity
 * with that row's id.
 */
package com.selrolin.smarttraining.ui.work.check.area;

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
import com.selrolin.smarttraining.adapter.CheckManagerAreaAdapter;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class AreaManagerFragment extends UserBaseFragment {

    private CheckManagerAreaAdapter adapter;
    @BindView(R.id.rcy_checker)
    RecyclerView recyclerView;
    @BindView(R.id.srl_content)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_check_user_error)
    LinearLayout nullLl;
    @BindView(R.id.tv_error)
    TextView errorTv;
    /**
     * The tab index read from the arguments in onCreate. It stays 0 if there are no arguments.
     */
    int position=0;
    /**
     * The inflated root view is cached. Repeated onCreateView calls then return the same view
     * without inflating or binding again.
     */
    View view;
    /**
     * Stores position and type in the fragment's arguments, so onCreate can read them back.
     */
    public static AreaManagerFragment newInstance(int position,int type) {

        AreaManagerFragment fragment = new AreaManagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type",type);

        fragment.setArguments(args);
        return fragment;
    }



    private int type;
    /**
     * The default status is "0", which is used when the fragment has no arguments.
     */
    private String status = "0";

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later methods cast mActivity to BaseChecksActivity. A host of any other type causes a
        // ClassCastException on the first load or resume.
        mContext = getContext();
        mActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Positions 0, 1 and 2 map to the statuses "0", "2" and "3". Status "1" is never
            // produced.
            type = args.getInt("type");
            position=args.getInt("position");
            // The first tab uses status 0, every other tab uses its position + 1
            status=position==0?String.valueOf(position):String.valueOf(position+1);
        }

    }

    public String getStatus() {
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_check_manager, container, false);
            ButterKnife.bind(this, view);

            initContentView();
            mImmersionBar.a(true, 0.2f).init();
        }
        return view;
    }

    @Override
    protected void init() {
        super.init();
        // The adapter is created here, and both click listeners read rows back from it by their
        // adapter position.
        adapter = new CheckManagerAreaAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ReviewDetailActivity.class);
                // The row at the clicked position is cast to ResultBean, and only its id is passed
                // to the detail screen.
                intent.putExtra("id", ((FiveCheckDto.DataBean.PageBean.ResultBean) AreaManagerFragment.this.adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                L.e("xx","onItemChildClick "+AreaManagerFragment.this.adapter.getData().get(position).toString());
                // Only clicks on the status view open details. Clicks on other child views are
                // just logged.
                if (view.getId() == R.id.tv_item_status) {
                    Intent intent = new Intent(mActivity, ReviewDetailActivity.class);
                    intent.putExtra("id", ((FiveCheckDto.DataBean.PageBean.ResultBean) AreaManagerFragment.this.adapter.getItem(position)).getId());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();


        IsFastClick.lastClickTime = 0;
        Log.e("信息", (visibleToUser?((BaseChecksActivity) mActivity).needRefreshList?true:false:false)+"-onResume--");

        // Reloads on resume only when this tab is the visible one and the host marks its list for
        // refresh, so hidden tabs issue no requests.
        if(visibleToUser&&((BaseChecksActivity) mActivity).needRefreshList){
            refreshData();
        }
    }
    /**
     * Set by onFragmentVisibleChange and read in onResume.
     */
    boolean visibleToUser=false;
    @Override
    protected void loadView() {
        super.loadView();
        // Pulling down calls refreshData, which starts again at page 1. Pulling up calls loadMore,
        // which requests the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                L.e("lgh", "onRefresh");
                refreshData();
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        // The flag is stored whether the tab is shown or hidden. A reload with a loading dialog
        // happens only when the tab becomes visible.
        visibleToUser=b;
        if(b) {
            loadDialog();
            refreshData();
        }
    }


    /**
     * refreshData and loadMore replace this map with a new one each time. A map already handed to
     * the host is not changed by a later request.
     */
    Map<String, String> map = new HashMap<>();

    private void requestPage() {
        ((BaseChecksActivity) mActivity).loadWithStatus(map);
    }

    public void refreshData() {
        map = new HashMap<>();
        ((BaseChecksActivity) mActivity).needReload = true;
        ((BaseChecksActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseChecksActivity) mActivity).pageNo));
        map.put("status", status);

        requestPage();
    }

    private void loadMore() {
        map = new HashMap<>();
        ((BaseChecksActivity) mActivity).needReload = false;
        ((BaseChecksActivity) mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseChecksActivity) mActivity).pageNo));
        map.put("status", status);
        requestPage();
    }


    /**
     * A reload with an empty page shows the empty view; a load more always appends, then shows the
     * list while any rows are loaded. Any exception, such as a missing data or page object, is
     * printed and the screen keeps its old state.
     */
    public void showData(FiveCheckDto result) {
        try {
            Log.e("信息", result.getData().getPage().getResult().size()+"---"+result.getMsg());
            // Loading indicators are stopped before the rows are checked, so they stop even when
            // the page is empty.
            finishLoading(result.getData().getPage().isHasNext());
            if (((BaseChecksActivity) mActivity).needReload) {
                if (result.getData().getPage().getResult().size() != 0) {
                    setContentVisible(true);
                    adapter.setNewData(result.getData().getPage().getResult());
                } else {
                    setContentVisible(false);
                }
            } else {
                adapter.addData(result.getData().getPage().getResult());
                // After an append, visibility depends on the total number of rows. An empty extra
                // page still keeps the earlier rows visible.
                setContentVisible(adapter.getData().size() == 0 ? false : true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Dismisses the loading dialog and ends both the refresh and the load-more animations. When
     * hasNext is false, the footer is also marked as having no more data.
     */
    private void finishLoading(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * The list and the empty-state container are always shown one at a time, never both.
     */
    private void setContentVisible(boolean isShow) {
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * The message is not displayed; the empty view is shown only when no rows are loaded.
     */
    public void showError(String msg) {
        loadDiss();
        // If rows are already loaded, a failed request leaves them on screen.
        if (adapter.getData().isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected BaseAction createAction() {
        return null;
    }
}
