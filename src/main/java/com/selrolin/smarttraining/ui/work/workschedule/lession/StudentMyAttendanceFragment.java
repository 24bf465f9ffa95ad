/*
 * Shows one tab of a student's attendance rows in a pull-to-refresh list and opens a detail screen
 * when a row is tapped. It builds no filters itself: refresh, load-more, becoming visible and
 * resuming with a pending refresh each build a small page map and hand it to the hosting
 * BaseLessionActivity's onRoomFilter. Paging state lives on that activity as pageNo and enabled;
 * enabled true means the next page replaces the rows, and false means it is appended. The activity
 * then calls onPageLoaded or showError on this fragment.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.StudentMyAttendanceAdapter;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.AttendanceDetailActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class StudentMyAttendanceFragment extends UserBaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.errorTv)
    TextView errorTv;
    StudentMyAttendanceAdapter attendanceAdapter;

    View view;
    /**
     * type and position come from the arguments set by newInstance; position is sent as the status
     * of a first-page load.
     */
    int type = 0,position = 0;
    Map<String, String> map = new HashMap<>();

    /**
     * Set by onFragmentVisibleChange; onResume reloads only while it is true.
     */
    boolean isFragmentVisible ;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        if ((bundle = getArguments()) != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            L.e("xx", "SubscribeCourseFragment bundle 个人中心   onCreate.........type = "+type);
        }
        L.e("xx", "SubscribeCourseFragment  个人中心   onCreate.........type = "+type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subscribe_course, container, false);
        ButterKnife.bind(this,view);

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
        // The adapter is created here and must exist before loadView registers its item listener,
        // which initialize ensures by calling init first.
        attendanceAdapter = new StudentMyAttendanceAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(attendanceAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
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
                loadFirstPage();
            }
        });

        attendanceAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only when IsFastClick.isFastClick() returns true,
                // passing the tapped row's id as "id".
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(mActivity,AttendanceDetailActivity.class);
                    intent.putExtra("id",attendanceAdapter.getList().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "SubscribeCourseFragment 个人中心   onResume.........");

        // On return, page 1 is reloaded only if this tab is visible and the activity has flagged a
        // refresh as pending.
        if (isFragmentVisible && ((BaseLessionActivity)mActivity).sRefreshPending) {
            loadFirstPage();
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
        L.e("xx", "SubscribeCourseFragment 个人中心 onFragmentVisibleChange........."+isVisible+"type = "+type);
        isFragmentVisible = isVisible;
        // Each time the tab becomes visible, a loading dialog is shown and the list reloads from
        // page 1.
        if(isVisible){
            loadDialog();
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        // A new map on each call; only pageNo and status are set here, and the activity adds the
        // confirmed filters.
        map = new HashMap<>();

        ((BaseLessionActivity)mActivity).enabled = true;
        ((BaseLessionActivity)mActivity).pageNo = 1;

        map.put("pageNo", String.valueOf(((BaseLessionActivity)mActivity).pageNo));
        map.put("status", String.valueOf(position));

        ((BaseLessionActivity)mActivity).onRoomFilter(map);
    }

    /**
     * Sets enabled false so onPageLoaded appends, and increments the activity's shared pageNo:
     * after page 1 the next request sends pageNo 2. No status is put here.
     */
    private void loadNextPage() {
        map = new HashMap<>();

        ((BaseLessionActivity)mActivity).enabled = false;
        ((BaseLessionActivity)mActivity).pageNo++;
        map.put("pageNo", String.valueOf(((BaseLessionActivity)mActivity).pageNo));

        ((BaseLessionActivity)mActivity).onRoomFilter(map);
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    /**
     * Called by the activity with each response page; it stops the spinners, then replaces or
     * appends rows depending on the activity's enabled flag.
     */
    public void onPageLoaded(StudentAttendanceListDto.DataBean.PageBean page) {
        loadDiss();

        L.e("lgh","AttendanceDto 2");
        finishRefresh(page.isIsHasNext());

        // For example, a refresh leaves only the new rows, while a load-more adds them after the
        // existing ones.
        if (((BaseLessionActivity)mActivity).enabled)
            attendanceAdapter.replaceAll(page.getResult());
        else
            attendanceAdapter.addAll(page.getResult());

        // Shows the empty view when no rows are left, and the list again when rows arrive.
        setListVisible(attendanceAdapter.getList().size() != 0);
    }

    /**
     * Stops whichever spinner is running, refresh or load-more; when the page reports no next
     * page, load-more is switched to its no-more-data state.
     */
    private void finishRefresh(boolean isHasNextPage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDiss();

        if (!isHasNextPage)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Stores type and position in the arguments that onCreate reads back.
     */
    public static StudentMyAttendanceFragment newInstance(int type, int position) {
        StudentMyAttendanceFragment newFragment = new StudentMyAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);

        newFragment.setArguments(bundle);
        return newFragment;
    }
    //listView可见
    private void setListVisible( boolean visible) {
        // Exactly one of the list and the empty view is shown.
        refreshLayout.setVisibility(visible?LinearLayout.VISIBLE:LinearLayout.GONE);
        nullLl.setVisibility(visible?LinearLayout.GONE:LinearLayout.VISIBLE);
    }

    /**
     * Hides the list and shows msg in the empty view; rows already in the adapter stay there until
     * the next load.
     */
    public void showError(String msg) {
        refreshLayout.setVisibility(LinearLayout.GONE);
        nullLl.setVisibility(LinearLayout.VISIBLE);
        errorTv.setText(msg);
    }
}
