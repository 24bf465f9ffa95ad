/*
 * Shows one tab of paged teacher attendance records, with pull-to-refresh and load-more. The tab's
 * type and position come from the arguments set by newInstance, and position is sent as the
 * request's "status". Requests are not made here: loadFirstPage and loadNextPage write the page
 * number and an enabled flag into the host BaseLessionActivity and pass a parameter map to its
 * onClassFilter, so paging state is shared with the host. Results come back through showPage or
 * showError, which fill the adapter or show the empty/error layout and stop the refresh spinners.
 * initialize runs init, initView and loadView in that order, and the adapter must exist before
 * showPage is called.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.TeacherExamineAttendanceAdapter;
import com.selrolin.smarttraining.model.TeacherAttendanceDto;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class TeacherAttendanceFragment extends UserBaseFragment {

    /**
     * Both are read from the arguments in onCreate and stay 0 without them; only position is used
     * in requests, as "status".
     */
    int type = 0;
    int position = 0;
    /**
     * Last value passed to onFragmentVisibleChange; onResume reloads only while this is true.
     */
    boolean visible;
    View view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;

    TeacherExamineAttendanceAdapter adapter;
    /**
     * Replaced with a new map on every request, so no key from an earlier request is carried into
     * the next one.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        // mActivity is later cast to BaseLessionActivity on every load, so the host must be that
        // type or the cast throws ClassCastException.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The bundle is null when the fragment is built without newInstance, and type and position
        // then keep their default 0.
        if (null != bundle) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            L.e("xx", "SubscribeCourseFragment bundle 个人中心   onCreate.........type = " + type);
        }
        L.e("xx", "SubscribeCourseFragment  个人中心   onCreate.........type = " + type);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the bound view fields are null until the next line runs.
        view = inflater.inflate(R.layout.fragment_subscribe_course, container,false);
        ButterKnife.bind(this, view);
        initImmersionBar();
        mImmersionBar.a(true, 0.2f).init();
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
        // The adapter is created here, so showPage would fail with a NullPointerException if it
        // ran before init.
        adapter = new TeacherExamineAttendanceAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-to-refresh restarts from page 1, and pulling up asks for the page after the current
        // one.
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
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initialize() {
        // Order matters: the adapter and layout manager are set before the refresh listeners can
        // fire requests.
        init();
        initView();
        loadView();
    }


    @Override
    public void onResume() {
        super.onResume();
        L.e("xx" , "SubscribeCourseFragment 个人中心   onResume.........");
        // Reloads only when this tab is visible and the host has set sRefreshPending, so hidden
        // tabs send no request on resume.
        if(visible){
            if(((BaseLessionActivity)mActivity).sRefreshPending){
                loadFirstPage();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx" , "SubscribeCourseFragment 个人中心 onFragmentVisibleChange........." + isVisible + "type = " + type);
        visible = isVisible;
        // Each time the tab becomes visible, the list restarts at page 1; becoming hidden only
        // records the flag.
        if (isVisible) {
            loadFirstPage();
        }
    }

    /**
     * The page number lives on the host and is shared, so it is reset there. For position 2 the
     * map sent is {pageNo=1, status=2}, and enabled is set to true.
     */
    private void loadFirstPage() {
        map = new HashMap<>();
        ((BaseLessionActivity)mActivity).enabled = true;
        ((BaseLessionActivity)mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseLessionActivity)mActivity).pageNo));
        map.put("status", String.valueOf(position));
        ((BaseLessionActivity)mActivity).onClassFilter(map);
    }

    /**
     * Increments the host's shared page number, for example from 1 to 2 giving {pageNo=2,
     * status=position}, and sets enabled to false.
     */
    private void loadNextPage() {
        map = new HashMap<>();
        ((BaseLessionActivity)mActivity).enabled = false;
        ((BaseLessionActivity)mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseLessionActivity)mActivity).pageNo));
        map.put("status", String.valueOf(position));
        ((BaseLessionActivity)mActivity).onClassFilter(map);

    }

    /**
     * 显示考勤分页数据
     * @param pageBean 分页数据
     */
    public void showPage(TeacherAttendanceDto.DataBean.PageBean pageBean) {
        loadDiss();
        L.e("lgh", "AttendanceDto 2");
        // Runs before the empty check so the refresh and load-more indicators stop even when the
        // page has no rows.
        finishLoading(pageBean.isIsHasNext());
        // A non-empty result goes to the adapter; an empty one hides the list and shows the empty
        // layout instead.
        if(pageBean.getResult().size() != 0){
            setListVisible(true);
            adapter.setData(pageBean.getResult());
        }else{
            setListVisible(false);
        }
    }

    /**
     * Both finish calls are made because the method does not know whether a refresh or a load-more
     * started the request.
     */
    private void finishLoading(boolean hasNext) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDiss();
        // When the server reports no next page, the footer is marked as having no more data.
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Both ints are stored in the arguments bundle, so onCreate can read them back when the
     * fragment is recreated.
     */
    public static TeacherAttendanceFragment newInstance(int type , int position) {
        TeacherAttendanceFragment fragment = new TeacherAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type" , type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list and the empty layout are never visible at the same time.
     */
    private void setListVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the list and shows the message in the empty layout; the adapter's data is left
     * unchanged.
     */
    public void showError(String error) {
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
        errorTv.setText(error);
    }
}
