/*
 * Shows one paged audit list inside a lesson host activity. The "type" argument picks which list
 * is shown, and the "position" argument is the status filter. Refresh and load-more first set the
 * host's shared pageNo and enabled fields, then build a filter map and pass it to the host's
 * onStudentFilter. A page of results later comes in through one of the showClassroomAudits
 * overloads, which reads enabled to decide whether to replace or append rows. Tapping a row opens
 * a detail screen with the row id and the host's permissions, so the host must be a
 * BaseLessionActivity, since every request and click casts mActivity to it.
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
import com.selrolin.smarttraining.adapter.AlterCourseTimeListAdpater;
import com.selrolin.smarttraining.adapter.AlterTeacherAdapter;
import com.selrolin.smarttraining.adapter.MakeClassroomManageAdapter;
import com.selrolin.smarttraining.adapter.MakeCourseManageAdapter;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeAuditListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherAuditListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassRoomAuditListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseAuditListDto;
import com.selrolin.smarttraining.ui.work.workschedule.SubscribeCourseDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.updatetime.UpdateLessionTimeBaseActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程排课
 */
public class SubscribeCourseAuditFragment extends UserBaseFragment {

    View view;

    /**
     * type picks the list: 10 uses courseAdapter, 11 courseTimeAdapter, 7 and 12 teacherAdapter,
     * 13 classroomAdapter; any other value attaches no adapter and sends no request. position is
     * sent unchanged as the status filter value.
     */
    int type = 0,
            position = 0;

    Map<String, String> map = new HashMap<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.errorTv)
    TextView errorTv;

    /**
     * All four adapters are built in init even though only the one matching type is attached,
     * because loadView registers a click listener on each of them and would fail on a null one.
     */
    MakeCourseManageAdapter courseAdapter;
    MakeClassroomManageAdapter classroomAdapter;
    AlterCourseTimeListAdpater courseTimeAdapter;
    AlterTeacherAdapter teacherAdapter;

    @Override
    protected BaseAction createAction() {return null;}

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Caches the context and host used by the adapters, the intents and every cast to
        // BaseLessionActivity.
        mContext = getContext();
        this.mActivity = mActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a fragment created without newInstance falls
            // through every type switch.
            type = bundle.getInt("type");
            position = bundle.getInt("position");
            L.e("xx", "SubscribeCourseFragment bundle 个人中心   onCreate.........type = " + type);
        }
        L.e("xx", "SubscribeCourseFragment  个人中心   onCreate.........type = " + type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(2131493010, container, false);
        // Fills recyclerView, refreshLayout, nullLl and errorTv from the inflated view; init and
        // loadView dereference them, so they depend on this having run first.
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
        super.init();

        courseAdapter = new MakeCourseManageAdapter(mContext);
        classroomAdapter = new MakeClassroomManageAdapter(mContext);
        teacherAdapter = new AlterTeacherAdapter(mContext, type);
        courseTimeAdapter = new AlterCourseTimeListAdpater(mContext);
        setAdapterForType();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Attaches only the adapter for the current type; 7 and 12 share teacherAdapter, which was
     * itself given type in init.
     */
    private void setAdapterForType() {
        switch (type) {
            case 10:
                recyclerView.setAdapter(courseAdapter);
                break;
            case 11:
                recyclerView.setAdapter(courseTimeAdapter);
                break;
            case 7:
            case 12:
                recyclerView.setAdapter(teacherAdapter);
                break;
            case 13:
                recyclerView.setAdapter(classroomAdapter);
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();

        // One listener serves both gestures: pull-down restarts at page 1, pull-up requests the
        // next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        courseAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SubscribeCourseDetailActivity.class);
                // type 2 and the row id tell the detail screen what to open; the Serializable cast
                // compiles for any type, but throws ClassCastException at run time if permissions
                // does not implement Serializable.
                intent.putExtra("type", 2);
                intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
                // This position is the clicked row index, shadowing the field, so it indexes the
                // adapter's current list.
                intent.putExtra("id", courseAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });

        classroomAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                intent.putExtra("detailsId", classroomAdapter.getList().get(position).getId());
                // detailsType tells the update screen which list detailsId came from: 1 here, 2
                // for courseTimeAdapter rows, 3 or 4 for teacherAdapter rows.
                intent.putExtra("detailsType", 1);
                intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
                startActivity(intent);
            }
        });

        courseTimeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                intent.putExtra("detailsId", courseTimeAdapter.getList().get(position).getId());
                intent.putExtra("detailsType", 2);
                intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
                startActivity(intent);
            }
        });

        teacherAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, UpdateLessionTimeBaseActivity.class);
                intent.putExtra("detailsId", teacherAdapter.getList().get(position).getId());
                // type 7 maps to 3 and type 12 to 4; teacherAdapter is only attached for those two
                // types.
                intent.putExtra("detailsType", type == 7 ? 3 : 4);
                intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initialize() {
        // Order matters: init creates the adapters that loadView then attaches listeners to, so
        // swapping them would dereference null adapters.
        init();
        initView();
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("xx", "SubscribeCourseFragment 个人中心   onResume.........");
        // Reloads only when this page is the visible one and the host has flagged a pending
        // refresh, so hidden sibling pages do not each send a request; the flag is read here, not
        // cleared.
        if (fragmentVisible && ((BaseLessionActivity) mActivity).sRefreshPending) {
            refreshData();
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

    boolean fragmentVisible;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "SubscribeCourseFragment 个人中心 onFragmentVisibleChange........." + isVisible + "type = " + type);
        // Recorded for onResume's check; becoming visible always shows the loading dialog and
        // reloads page 1, so switching back to a page refetches it.
        fragmentVisible = isVisible;
        if (isVisible) {
            loadDialog();
            refreshData();
        }

    }

    /**
     * 刷新数据，重新请求网络
     */
    private void refreshData() {
        // enabled true tells the show methods to replace the rows, and pageNo 1 restarts paging;
        // both live on the host and may be shared with other pages, so they are set right before
        // each request.
        map = new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = true;
        ((BaseLessionActivity) mActivity).pageNo = 1;
        switch (type) {
            case 10:
                requestCourseAudit();
                break;
            case 11:
                requestCourseTimeAudit();
                break;
            case 7:
            case 12:
                requestTeacherAudit();
                break;
            case 13:
                requestClassroomAudit();
                break;
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // enabled false makes the show methods append; pageNo is advanced before the request, e.g.
        // from 2 to 3 after two pages are shown.
        map = new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = false;
        ((BaseLessionActivity) mActivity).pageNo++;
        switch (type) {
            case 10:
                requestCourseAudit();
                break;
            case 11:
                requestCourseTimeAudit();
                break;
            case 7:
            case 12:
                requestTeacherAudit();
                break;
            case 13:
                requestClassroomAudit();
                break;
        }
    }

    /**
     * 排课管理 排课审核
     **/
    private void requestCourseAudit() {
        Map<String, String> map = new HashMap<>();
        // For example newInstance(10, 2) followed by a refresh sends status=2 and pageNo=1.
        map.put("status", String.valueOf(position));
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    /**
     * 排课管理 教室管理审核列表
     **/
    public void requestClassroomAudit() {
        Map<String, String> map = new HashMap<>();
        // Same shape as the course request, with the filter sent under areaStatus.
        map.put("areaStatus", String.valueOf(position));
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    /**
     * 调课申请审核
     **/
    private void requestCourseTimeAudit() {
        Map<String, String> map = new HashMap<>();
        // Same shape again, with the filter sent under timeStatus.
        map.put("timeStatus", String.valueOf(position));
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    /**
     * 排课管理 换老师申请
     **/
    private void requestTeacherAudit() {
        Map<String, String> map = new HashMap<>();
        // The two teacher types filter on different keys: 7 on teacherStatus, 12 on auditStatus.
        switch (type) {
            case 7:
                map.put("teacherStatus", String.valueOf(position));
                break;
            case 12:
                map.put("auditStatus", String.valueOf(position));
                break;
        }
        ((BaseLessionActivity) mActivity).onStudentFilter(map);
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "SubscribeCourseFragment 个人中心 onFragmentFirstVisible.........");

    }


    /**
     * 处理加载中的变化
     */
    private void finishRefreshing(boolean hasMore) {
        // Both finish calls are made because either gesture may be in progress; when hasMore is
        // false, load-more is put in its no-more-data state so pulling up stops requesting.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 显示请求到的 课程审核列表
     **/
    public void showClassroomAudits(MakeCourseAuditListDto.DataBean.PageBean pageBean) {
        // Reads enabled as set by refreshData or loadMoreData. A refresh replaces the rows, but an
        // empty refresh only hides the list and leaves the old rows in the adapter. A load-more
        // appends and shows the list if any row exists; for example 0 rows plus an empty page
        // shows the empty view.
        finishRefreshing(pageBean.isHasNext());

        if (((BaseLessionActivity) mActivity).enabled) {
            if (pageBean.getResult().size() != 0) {
                setListVisible(true);
                courseAdapter.replaceAll(pageBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            courseAdapter.addAll(pageBean.getResult());
            setListVisible(courseAdapter.getList().size() == 0 ? false : true);
        }
    }

    /**
     * 显示请求到的 教室审核列表
     **/
    public void showClassroomAudits(MakeClassRoomAuditListDto.DataBean.PageBean pageBean) {
        // Same replace-or-append rule as the course overload, applied to classroomAdapter.
        finishRefreshing(pageBean.isHasNext());

        if (((BaseLessionActivity) mActivity).enabled) {
            if (pageBean.getResult().size() != 0) {
                setListVisible(true);
                classroomAdapter.replaceAll(pageBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            classroomAdapter.addAll(pageBean.getResult());
            setListVisible(classroomAdapter.getList().size() == 0 ? false : true);
        }
    }

    /**
     * 显示请求到的 调课审核列表
     **/
    public void showClassroomAudits(AlterCourseTimeAuditListDto.DataBean.PageBean pageBean) {
        // Same rule, applied to courseTimeAdapter.
        finishRefreshing(pageBean.isHasNext());

        if (((BaseLessionActivity) mActivity).enabled) {
            if (pageBean.getResult().size() != 0) {
                setListVisible(true);
                courseTimeAdapter.replaceAll(pageBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            courseTimeAdapter.addAll(pageBean.getResult());
            setListVisible(courseTimeAdapter.getList().size() == 0 ? false : true);
        }
    }

    /**
     * 显示请求到的 换老师申请审核列表
     **/
    public void showClassroomAudits(AlterTeacherAuditListDto.DataBean.PageBean pageBean) {
        // This result type exposes its next-page flag as isIsHasNext.
        finishRefreshing(pageBean.isIsHasNext());

        if (((BaseLessionActivity) mActivity).enabled) {
            if (pageBean.getResult().size() != 0) {
                setListVisible(true);
                teacherAdapter.replaceAll(pageBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            teacherAdapter.addAll(pageBean.getResult());
            setListVisible(teacherAdapter.getList().size() == 0 ? false : true);
        }
    }


    /**
     * Stores both values as arguments so onCreate can read them back; for example newInstance(12,
     * 1) shows the teacher list filtered by auditStatus=1, and its rows open with detailsType 4.
     */
    public static SubscribeCourseAuditFragment newInstance(int type, int position) {
        SubscribeCourseAuditFragment newFragment = new SubscribeCourseAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void setListVisible(boolean visible) {
        // Shows exactly one of the list and the empty view.
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    public void showError(String error) {
        // Closes the loading dialog and shows the empty view in place of the list.
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

}
