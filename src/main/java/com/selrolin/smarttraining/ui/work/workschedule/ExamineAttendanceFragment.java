/*
 * Shows one tab of attendance records for the id held by ExamineAttendanceActivity. It loads them
 * page by page through an ExamineAttendanceAction and receives results through the
 * ExamineAttendanceView callbacks. The fragment keeps its own paging state. refresh and loadMore
 * set pageNo and the refreshing flag, and requestData sends pageNo with the tab position.
 * showExamineAttendance and onError read the same flag to choose between replacing and appending,
 * or to undo a failed page step. The action's event bus is registered in onResume and unregistered
 * in onPause. Each time the tab becomes visible, a refresh starts.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.app.Activity;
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

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ExamineAttendanceAction;
import com.selrolin.smarttraining.adapter.ExamineAttendanceAdapter;
import com.selrolin.smarttraining.model.ExamineAttendanceDto;
import com.selrolin.smarttraining.ui.impl.ExamineAttendanceView;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class ExamineAttendanceFragment extends UserBaseFragment implements ExamineAttendanceView{

    View view;
    Map<String, String> map = new HashMap<>();
    /**
     * Read from the arguments but used here only in logging; requests send position.
     */
    int type = 0;
    int position = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.error_tv)
    TextView errorTv;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ExamineAttendanceAdapter adapter;
    /**
     * Pages count from 1: refresh resets to 1, loadMore increments before requesting, and a failed
     * load-more steps back.
     */
    int pageNo = 1;
    /**
     * true for a refresh and false for a load-more; the response callbacks use it to choose
     * between replacing and appending.
     */
    boolean refreshing = false;
    boolean visible=false;


    @Override
    protected BaseAction createAction() {
        return createExamineAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = this.getContext();
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "ArrangingManageFragment  个人中心   onCreate.........");
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            position=bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(2131493010, container, false);
        ButterKnife.bind(this, view);
        afterViewsBound();
        mImmersionBar.a(true, 0.2f)
                .init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        adapter = new ExamineAttendanceAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        super.initView();
    }


    protected ExamineAttendanceAction createExamineAction() {
        // The host must be an RxAppCompatActivity or this cast throws; this fragment is passed as
        // the view that receives results.
        return new ExamineAttendanceAction((RxAppCompatActivity) mActivity,this);
    }

    @Override
    protected void initialize() {
        // The adapter and layout manager are set up before loadView attaches the refresh
        // listeners.
        init();
        initView();
        loadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "ArrangingManageFragment 个人中心 onFragmentVisibleChange........." + isVisible+"type = "+type);
        visible=isVisible;
        // Becoming visible always reloads from page 1.
        if (isVisible) {
            refresh();
        }
    }

    public static ExamineAttendanceFragment newInstance(int type,int position) {
        ExamineAttendanceFragment fragment = new ExamineAttendanceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        // Registration in onResume pairs with unregistration in onPause, so the action listens
        // only while this fragment is resumed; the null check skips both when there is no action.
        if (mAction != null) {
            ((ExamineAttendanceAction) mAction).registerEventBus();
        }

        L.e("lgh", "onResume  = true");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAction != null) {
            ((ExamineAttendanceAction) mAction).unregisterEventBus();
        }
    }

    /*****
     * 加载数据
     *
     ****/
    private void refresh()
    {
        // For example, after loading pages 1 to 3, a pull-down sets pageNo back to 1 and marks the
        // next response as a replacement.
        refreshing=true;
        pageNo = 1;
        requestData();
    }
    private void loadMore()
    {
        refreshing=false;
        // pageNo moves before the request, for example from 2 to 3, and requestData or onError
        // moves it back to 2 if page 3 cannot be loaded.
        pageNo++;
        requestData();
    }

    public void requestData(){
        // Offline, no request is sent; the page step is undone and any running indicator is
        // stopped.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((ExamineAttendanceAction) mAction).loadAttendanceDetail(((ExamineAttendanceActivity)mActivity).id,position,pageNo);
        } else {
            // Only a load-more past page 1 is rolled back; a refresh stays on page 1.
            if (!refreshing && pageNo > 1)
                pageNo--;
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showExamineAttendance(ExamineAttendanceDto dto) {
        loadDiss();

        // With no next page, load-more is switched to its no-more-data state before the list is
        // updated.
        if (!dto.getData().getPage().isHasNext())
            refreshLayout.finishLoadMoreWithNoMoreData();

        if (refreshing) {
            refreshLayout.finishRefresh();
            // An empty first page hides the list and shows nullLl instead of loading an empty
            // list.
            if (dto.getData().getPage().getResult().size() != 0) {
                setContentVisible(true);
                // On a refresh, the results replace what the adapter held.
                adapter.setNewData(dto.getData().getPage().getResult());
            } else
                setContentVisible(false);

        } else {
            // On a load-more, an empty page appends nothing and leaves visibility unchanged.
            refreshLayout.finishLoadMore();
            if (dto.getData().getPage().getResult().size() != 0)
                adapter.appendList(dto.getData().getPage().getResult());
        }
    }

    @Override
    public void onError(String message, int type) {
        loadDiss();
        // Uses the same rollback as the offline path, so a retried load-more asks for the same
        // page again.
        if (!refreshing && pageNo > 1)
            pageNo--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Exactly one of the list and the empty view is shown.
     */
    private void setContentVisible(boolean visible)
    {
        refreshLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        nullLl.setVisibility(visible?View.GONE:View.VISIBLE);
    }
}
