/*
 * Shows one tab's course list inside the lesson screen, and the type argument decides which
 * adapter and request it uses. Type 1 shows arranged courses; type 2 shows either the teacher's
 * own courses or a student's courses, depending on MySp.isTeacher. The fragment shares paging
 * state with its host activity through the host's pageNo and enabled fields. The page loaders set
 * these before a request, and the show methods read enabled to decide whether to replace or append
 * the adapter data. Requests go out through the host, results come back through the public show
 * methods or showError, and row taps open edit, attendance or detail screens with the row's id and
 * the host's permissions.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ArrangingManageNewAdapter;
import com.selrolin.smarttraining.adapter.StudentCourseAdapter;
import com.selrolin.smarttraining.adapter.TeacherMeCourseAdapter;
import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.selrolin.smarttraining.ui.work.workschedule.ExamineAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyClassesActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyLaboratoryActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyTimeActivty;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 排课
 */
public class ArrangingManageFragment extends UserBaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView; they stay null until then.
     */
    @BindView(R.id.layout_empty_text)
    TextView errorTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty_ll)
    LinearLayout nullLl;

    /**
     * All three adapters are always created and get listeners in loadView, but setupAdapter
     * attaches at most one of them to the list.
     */
    ArrangingManageNewAdapter arrangingAdapter;
    StudentCourseAdapter studentCourseAdapter;
    TeacherMeCourseAdapter teacherCourseAdapter;

    View view;
    /**
     * The last paging request built by the page loaders; reloadTeacherData sends it again.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * 1 means the arranged list and 2 means own or student courses. Any other value attaches no
     * adapter and sends no request. Both fields are read back from the arguments set by
     * newInstance.
     */
    int type = 0;
    int position = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        // Every host call below casts mActivity to BaseLessionActivity, so the fragment must be
        // hosted by one.
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "ArrangingManageFragment  个人中心   onCreate.........");

        //获取activity传递过来的数据
        Bundle bundle = getArguments();
        // Without arguments, type stays 0, so no adapter is attached and the loaders do nothing.
        if (bundle != null) {
            type = bundle.getInt("type");
            position = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_arranging_manage_new, container, false);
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
        arrangingAdapter = new ArrangingManageNewAdapter(mContext);
        studentCourseAdapter = new StudentCourseAdapter(mContext);
        teacherCourseAdapter = new TeacherMeCourseAdapter(mContext);
        setupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void setupAdapter() {
        // Runs once from init. The host's permissions handed over here for type 1 are set again on
        // every page in showArrangingPage.
        if (type > 0) {
            switch (type) {
                case 1:
                    recyclerView.setAdapter(arrangingAdapter);
                    arrangingAdapter.setPermissions(((BaseLessionActivity) mActivity).permissions);
                    break;
                case 2:
                    if (MySp.isTeacher(mContext)) {
                        recyclerView.setAdapter(teacherCourseAdapter);
                    } else {
                        recyclerView.setAdapter(studentCourseAdapter);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();

        // Pull to refresh starts again at page 1, and load more asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                loadFirstPage();
            }
        });

        // A tap on a teacher row opens targetActivities[4], the details screen, for that row's id.
        teacherCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetailActivity(position, 4, 2);
            }
        });

        teacherCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child view maps to an index in targetActivities: time 0, teacher 1, room 2,
                // timing view 3.
                switch (view.getId()) {
                    case R.id.viewTime:
                        openDetailActivity(position, 0, 2);
                        break;
                    case R.id.viewTeacher:
                        openDetailActivity(position, 1, 2);
                        break;
                    case R.id.viewRoom:
                        openDetailActivity(position, 2, 2);
                        break;
                    case R.id.timingView:
                        openDetailActivity(position, 3, 2);
                        break;
                }
            }
        });

        studentCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(mActivity, LessionDetailsActivity.class);
                    // A student row sends the id of its nested arrange course rather than a row
                    // id, with the host's permissions under the key permisson.
                    intent.putExtra("id", studentCourseAdapter.getData().get(position).getArrangeCourse().getId());
                    intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
                    startActivity(intent);
                }
            }
        });

        arrangingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetailActivity(position, 4, 1);
            }
        });
        // Only one child view id is handled. It opens targetActivities[3], the attendance screen,
        // for the arranged row; other child clicks do nothing.
        arrangingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case 2131297043:
                        openDetailActivity(position, 3, 1);
                        break;
                }
            }
        });
    }

    /**
     * Indexed by tPosition in openDetailActivity, so the order is fixed: 0 time, 1 classes, 2
     * laboratory, 3 attendance, 4 details.
     */
    private Class[] targetActivities = {ModifyTimeActivty.class,
            ModifyClassesActivty.class,
            ModifyLaboratoryActivty.class,
            ExamineAttendanceActivity.class,
            LessionDetailsActivity.class};

    /**
     * type chooses which adapter supplies the id (1 arranging, 2 teacher), and tPosition chooses
     * the screen. Example: openDetailActivity(2, 3, 2) opens ExamineAttendanceActivity with the id
     * of the teacher adapter's third row and the lession_verify_history title. The title is added
     * only for that pairing; the type-1 attendance launch carries none.
     */
    private void openDetailActivity(int position, int tPosition, int type) {
        if (IsFastClick.isFastClick()) {
            Intent intent = new Intent(mActivity, targetActivities[tPosition]);

            if (type == 1) {
                intent.putExtra("id", arrangingAdapter.getData().get(position).getId());
            } else if (type == 2) {
                intent.putExtra("id", teacherCourseAdapter.getData().get(position).getId());
            }

            if (tPosition == 3) {
                if (type == 2) {
                    intent.putExtra("title", ResUtil.getString(R.string.lession_verify_history));
                }
            }

            intent.putExtra("permisson", (Serializable) ((BaseLessionActivity) mActivity).permissions);
            startActivity(intent);
        }
    }

    @Override
    protected void initialize() {

        // Order matters: loadView sets listeners on the adapters that init creates, so init must
        // run first.
        init();
        initView();
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the stored last-click time, so the IsFastClick check starts from zero again after
        // returning to this screen.
        IsFastClick.lastClickTime = 0;
        L.e("xx", "个人中心   onResume.........");
        // Reloads page 1 on return only when the tab is visible and the host's static
        // sRefreshPending flag is set.
        if (((visible && type != 3) || visible) && BaseLessionActivity.sRefreshPending) {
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

    /**
     * Written by onFragmentVisibleChange and read by onResume.
     */
    private boolean visible = false;

    /**
     * Returns no action, so all requests go through the host activity.
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        L.e("xx", "ArrangingManageFragment 个人中心 onFragmentVisibleChange........." + isVisibleToUser + "type = " + type);
        visible = isVisibleToUser;

        // Each time the tab becomes visible, it shows the loading dialog and reloads page 1, so
        // switching tabs always fetches the list again. finishRefresh or showError dismisses the
        // dialog.
        if (isVisibleToUser) {
            loadDialog();
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        // Starts over with a new map holding only pageNo. The host's enabled is set to true so the
        // next show method replaces the data, and the host's pageNo is set to 1.
        map = new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = true;
        ((BaseLessionActivity) mActivity).pageNo = 1;
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        switch (type) {
            case 1:
                requestArrangingData();
            case 2:
                if (MySp.isTeacher(mContext)) {
                    requestTeacherData();
                } else {
                    requestStudentData();
                }

                break;
        }
    }

    private void loadNextPage() {
        // The host's enabled is set to false so the next show method appends. pageNo is increased
        // on the host, which the activity's own requests also use; after page 1, a load more sends
        // pageNo=2.
        map = new HashMap<>();
        ((BaseLessionActivity) mActivity).enabled = false;
        ((BaseLessionActivity) mActivity).pageNo += 1;
        map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        switch (type) {
            case 1:
                requestArrangingData();
            case 2:
                if (MySp.isTeacher(mContext)) {
                    requestTeacherData();
                } else {
                    requestStudentData();
                }
                break;
        }
    }

    /**
     * When the host is ArrangingManageActivity, this adds status and pageSize but none of the
     * picker filters, so refresh and load more send only the paging fields.
     */
    private void requestArrangingData() {
        L.e("xx", " ArrangingManageFragment   getArrangingData ");
        ((BaseLessionActivity) mActivity).onTeacherFilter(map);
    }

    /**
     * 任课教室内容加载.
     */
    private void requestTeacherData() {
        ((BaseLessionActivity) mActivity).loadRoleButtons();
        // The caller's map is not sent here; only loadRoleButtons is called on the host, and the
        // map stays in the field for reloadTeacherData.
        L.e("xx", " ArrangingManageFragment   getTeacherData ");
    }

    /**
     * Sends the stored map through the host's onStudentFilter. If map is null, it first builds a
     * page-1 map and resets the host's paging the same way loadFirstPage does.
     */
    public void reloadTeacherData() {
        if (map == null) {
            L.e("xx", " ArrangingManageFragment   map == null ");
            map = new HashMap<>();
            ((BaseLessionActivity) mActivity).enabled = true;
            ((BaseLessionActivity) mActivity).pageNo = 1;
            map.put("pageNo", String.valueOf(((BaseLessionActivity) mActivity).pageNo));
        }

        try {
            ((BaseLessionActivity) mActivity).onStudentFilter(map);
        } catch (Exception e) {
        }
        L.e("xx", " ArrangingManageFragment   getTeacherData ");
    }

    /**
     * Students send the paging map through the host's onCourseFilter.
     */
    private void requestStudentData() {
        ((BaseLessionActivity) mActivity).onCourseFilter(map);
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "个人中心 onFragmentFirstVisible.........");
    }

    /* 任课教师 学生课表列表 */
    public void showStudentPage(StudentCourseListDto.DataBean.PageBean dataBean) {
        // finishRefresh runs first, so the dialog and spinners stop even for an empty page. With
        // enabled true, an empty result shows the empty view and leaves the old adapter data in
        // place. With enabled false, rows are appended, and the empty view shows only if the
        // adapter then holds nothing.
        finishRefresh(dataBean.isHasNext());
        if (((BaseLessionActivity) mActivity).enabled) {
            if (dataBean.getResult().size() != 0) {
                setListVisible(true);
                studentCourseAdapter.setNewData(dataBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            studentCourseAdapter.addData(dataBean.getResult());
            setListVisible(studentCourseAdapter.getData().size() != 0);
        }
    }

    /* 排课列表 */
    public void showArrangingPage(ArrangingManageListDto.DataBean.PageBean dataBean) {
        finishRefresh(dataBean.isHasNext());
        L.d("lgh", "isHasNext  = " + dataBean.isHasNext());
        L.d("lgh", "getTotalCount  = " + dataBean.getTotalCount());
        L.d("lgh", "getPageNo  = " + dataBean.getPageNo());

        // Permissions are set again on every page, so the adapter follows the host's current list.
        arrangingAdapter.setPermissions(((BaseLessionActivity) mActivity).permissions);

        if (((BaseLessionActivity) mActivity).enabled) {
            if (dataBean.getResult().size() != 0) {
                setListVisible(true);
                arrangingAdapter.setNewData(dataBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            arrangingAdapter.addData(dataBean.getResult());
            setListVisible(arrangingAdapter.getData().size() != 0);
        }
    }

    /* 授课  我的授课 列表 */
    public void showTeacherPage(TeacherMeCourseDto.DataBean.PageBean dataBean) {
        finishRefresh(dataBean.isHasNext());
        // Same replace-or-append rule as the student list, applied to the teacher adapter.
        teacherCourseAdapter.setPermissions(((BaseLessionActivity) mActivity).permissions);
        if (((BaseLessionActivity) mActivity).enabled) {
            if (dataBean.getResult().size() != 0) {
                setListVisible(true);
                teacherCourseAdapter.setNewData(dataBean.getResult());
            } else {
                setListVisible(false);
            }
        } else {
            teacherCourseAdapter.addData(dataBean.getResult());
            setListVisible(teacherCourseAdapter.getData().size() != 0);
        }
    }

    /**
     * Stops both spinners, whichever one was running. When result is false, the footer is put into
     * the no-more-data state.
     */
    private void finishRefresh(boolean result) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!result) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    public static ArrangingManageFragment newInstance(int type, int position) {
        // Arguments are kept by the framework when the fragment is re-created, so type and
        // position are read back from them in onCreate.
        ArrangingManageFragment fragment = new ArrangingManageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示2种布局  1.列表   2.空页面
     */
    private void setListVisible(boolean isList) {
        L.e("lgh", "view  = " + isList);

        // Exactly one of the list and the empty layout is visible.
        refreshLayout.setVisibility(isList ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isList ? View.GONE : View.VISIBLE);
    }

    public void showError(String errorMsg) {
        // Any failed load closes the loading dialog and swaps the list for the empty layout.
        loadDiss();

        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

}
