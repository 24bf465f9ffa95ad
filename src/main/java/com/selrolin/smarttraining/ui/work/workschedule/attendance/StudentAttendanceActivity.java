/*
 * Shows a paged list of student attendance records, filtered by course, class, teacher and study
 * time. init builds four filter views, sets up the list adapter and sends the first request.
 * loadView then attaches listeners: picking a filter value stores its id, confirm rebuilds the
 * query and refreshes, and pull or load-more asks for page 1 or the next page. Each request runs
 * through buildParams, which puts only the filters that are set into the shared map, and then
 * onLoadingFinished, which adds pageNo and calls the presenter. Each response fills or extends the
 * adapter and replaces the three choice lists used by the second-layer picker.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAttendanceAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.adapter.StudentAttendanceAdapter;
import com.selrolin.smarttraining.model.StudentAttendanceDto;
import com.selrolin.smarttraining.ui.work.workschedule.ClassAttendanceActivity;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员考勤列表
 */
public class StudentAttendanceActivity extends BaseAttendanceActivity {
    /**
     * Holds the rows on screen. A refresh replaces its list and a load-more appends to it, and its
     * size decides whether the empty view appears.
     */
    StudentAttendanceAdapter adapter;
    /**
     * Filter choice lists, each replaced by the latest response. A picked row position indexes
     * straight into the list that matches selectedIndex, so the names shown in the picker and
     * these lists must keep the same order.
     */
    private List<StudentAttendanceDto.DataBean.WebUserListBean> webUserList = new ArrayList<>();//用户
    private List<StudentAttendanceDto.DataBean.ClassesListBean> classesList = new ArrayList<>();//班级
    private List<StudentAttendanceDto.DataBean.CourseListBean> courseList = new ArrayList<>();//课程
    /**
     * Query parameters for the next request. Entries are only ever added, so a new map is made
     * whenever stale filter keys must be dropped.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Position of the screen view being edited, taken from the click callback: 0 course, 1 class,
     * 2 teacher, 3 study time, in the order set by initScreenItems.
     */
    int selectedIndex;
    //班级的id
    int classesId = -1;

    //老师的id
    int teacherId = -1;

    //课程的id
    int courseId = -1;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The screen views must exist before loadView attaches listeners to them and before
        // buildParams reads screenViews.get(3).
        initScreenItems();
        adapter = new StudentAttendanceAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        map = new HashMap<>();

        // The dialog opens before the first request, and loadDiss closes it on success, on error
        // or when there is no network.
        loadDialog();
        requestFirstPage();
        loadView();
    }

    //筛选项：1 为单选，2 为时间段
    public void initScreenItems() {
        // The first argument sets the filter kind and the last sets its position. buildParams
        // expects the time range at position 3.
        addScreenView(1, ResUtil.getString(R.string.office_course), 0);
        addScreenView(1, ResUtil.getString(R.string.class_name), 1);
        addScreenView(1, ResUtil.getString(R.string.teacher2), 2);
        addScreenView(2, ResUtil.getString(R.string.studytime), 3);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int index, int type) {
                    // Only single-choice filters open the picker. type is the clicked view's
                    // position and chooses which list fills it. Before any response the lists are
                    // empty, so the picker shows no names.
                    if (index == 1) {
                        selectedIndex = type;
                        // The popup is always anchored to the first screen view, whichever filter
                        // was clicked.
                        screenPopup.show(mActicity,screenViews.get(0));
                        showSecondLayout(contentLayout, secondaryLayout);
                        screenNames = new ArrayList<>();
                        switch (type) {
                            case 0://课程
                                screenNameTv.setText(ResUtil.getString(R.string.choose) +
                                        ResUtil.getString(R.string.office_course));
                                for (int j = 0; j < courseList.size(); j++) {
                                    screenNames.add(courseList.get(j).getName());
                                }

                                break;
                            case 1://班级
                                screenNameTv.setText(ResUtil.getString(R.string.choose) +
                                        ResUtil.getString(R.string.class_name));

                                for (int j = 0; j < classesList.size(); j++) {
                                    screenNames.add(classesList.get(j).getName());
                                }
                                break;
                            case 2://老师
                                screenNameTv.setText(ResUtil.getString(R.string.choose) +
                                        ResUtil.getString(R.string.teacher2));
                                for (int j = 0; j < webUserList.size(); j++) {
                                    screenNames.add(webUserList.get(j).getName());
                                }
                                break;
                        }
                        screenAdapter.replaceAll(screenNames);
                    }

                }

                @Override
                public void onTimeClick(int index, int type) {
                    selectedIndex = type;
                    // Opens a time picker for the study-time range, starting from the current
                    // calendar time, and records its position in selectedIndex.
                    pickTime(type, index, Calendar.getInstance());
                }
            });
        }
        //第二层点击事件
        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chosen name goes into the filter view, and the same position picks the id.
                // For example, choosing the third course stores courseList.get(2).getId() in
                // courseId. The id is sent only with the next request.
                screenViews.get(selectedIndex).setTextview(screenAdapter.getItem(position).toString());
                showFirstLayout(contentLayout, secondaryLayout);
                hideInput();
                switch (selectedIndex) {
                    case 0:
                        courseId = courseList.get(position).getId();
                        break;
                    case 1:
                        classesId = classesList.get(position).getId();
                        break;
                    case 2:
                        teacherId = webUserList.get(position).getId();
                        break;
                }

            }


        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                requestNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestFirstPage();
            }
        });

        adapter.setClickListener(new StudentAttendanceAdapter.OnClickListener() {
            @Override
            public void onClick(int id) {
                //跳转至课程考勤
                Intent intent = new Intent(mContext, ClassAttendanceActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndSearch();
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the ids and screens, and a new map drops the cleared filters' keys.
                resetScreens();
                classesId = -1;
                teacherId = -1;
                courseId = -1;
                map = new HashMap<>();
            }
        });
    }

    //重置并发送请求
    private void resetAndSearch() {
        // A fresh map drops the keys of filters cleared since the last search. requestFirstPage
        // sets isRefresh and pageNo again itself.
        map = new HashMap<>();
        isRefresh = true;
        pageNo = 1;
        toggleScreen();
        loadDialog();
        requestFirstPage();
    }

    /**
     * Copies the current filter state into map. Ids of -1 and empty time texts are left out, so a
     * request with no filters carries only pageNo. A key left in the map by an earlier request
     * stays there unless it is overwritten.
     */
    private void buildParams() {
        putIdParam(classesId, "courseClassesId");
        putIdParam(teacherId, "teacherId");
        putIdParam(courseId, "courseId");
        putStringParam(screenViews.get(3).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(3).getEndTimeTv(), "endDate");
    }

    private void putIdParam(int id, String key) {
        // -1 marks a filter that is not set. Otherwise the id is sent as text, so classesId 12
        // becomes courseClassesId=12.
        if (id != -1) {
            map.put(key, id + "");
        }
    }

    private void putStringParam(String time, String key) {
        // The text must be non-null, and an empty start or end time leaves that bound out.
        if (!time.isEmpty()) {
            map.put(key, time);
        }
    }

    /**
     * 刷新
     */
    private void requestFirstPage() {
        // Without a network the request is skipped, the page counter and flags stay unchanged and
        // the loading dialog is dismissed.
        if (CheckNetwork.checkNetwork2(mContext)) {
            // These values tell showStudentAttendance to replace the list and tell onError not to
            // step the page back.
            isRefresh = true;
            pageNo = 1;

            buildParams();

            // onLoadingFinished adds pageNo and sends the request with the map just built.
            onLoadingFinished();
        } else {
            loadDiss();
        }
    }

    /**
     * 加载更多
     */
    private void requestNextPage() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            isRefresh = false;
            // The page is advanced before the request. A failed load steps it back in onError, so
            // the next load-more asks for the same page again.
            pageNo++;

            buildParams();

            onLoadingFinished();
        }
    }

    @Override
    public void onLoadingFinished() {
        super.onLoadingFinished();

        // pageNo is added after the filters, so it carries the value set by requestFirstPage or
        // requestNextPage: 1 after a refresh, 3 after two load-mores.
        map.put("pageNo", String.valueOf(pageNo));

        ((BaseAttendanceAction) presenter).loadStudentCheck(map);
    }

    @Override
    public void showStudentAttendance(StudentAttendanceDto dto) {
        super.showStudentAttendance(dto);

        loadDiss();

        StudentAttendanceDto.DataBean data = dto.getData();
        // Ends both indicators, and when there is no next page it turns further load-more off.
        finishRefresh(data.getPage().isIsHasNext());

        if (isRefresh) {
            // An empty first page switches to the empty view without calling replaceAll.
            if (data.getPage().getResult().size() != 0) {
                showContent(true);
                adapter.replaceAll(data.getPage().getResult());
            } else {
                showContent(false);
            }
        } else {
            // Load-more appends, and the empty view shows only if the whole list is still empty.
            adapter.addAll(data.getPage().getResult());
            boolean isHave = (adapter.getList().size() == 0) ? false : true;
            showContent(isHave);
        }

        // Filter choices come with every response, so the picker offers the lists returned with
        // the latest page.
        webUserList = data.getWebUserList();
        courseList = data.getCourseList();
        classesList = data.getClassesList();
    }

    private void finishRefresh(boolean isNext) {
        // Both calls run because either a pull refresh or a load-more may be in progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (!isNext)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onError(String error, int code) {
        super.onError(error, code);
        loadDiss();
        loadError(error, mContext);
        // A failed load-more steps the page back. The empty view is shown only when no rows are
        // loaded.
        if (!isRefresh) {
            pageNo--;
        }
        if (isRefresh || adapter.getList().size() == 0) {
            showContent(false);
        }
    }

    /**
     * Switches between the list container and the empty layout, so exactly one of them is visible.
     */
    private void showContent(boolean isShow) {
        L.e("dev", "view  = " + isShow);
        refreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
