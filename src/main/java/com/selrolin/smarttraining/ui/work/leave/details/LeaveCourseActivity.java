/*
 * Lists the courses a student can pick for a leave request, page by page, with filters for course,
 * teacher and a time range, and keeps the ticked courses in the inherited selectedBeans map. init
 * builds the filter rows and the list adapter and asks for page one. loadView wires the filter
 * rows, the second-level drawer list, the confirm and reset buttons, pull-to-refresh and row taps.
 * Every request goes through loadList to the action, and showStudentCourses receives the page
 * together with the course, teacher and year-plan lists that later fill the drawer. The
 * canLoadMore flag, set before each request, decides whether the reply replaces or extends the
 * shown rows.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ApplyLeaveStuMainAction;
import com.selrolin.smarttraining.adapter.LeaveStudentCourseAdapter;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Course picker built on BaseLeaveActivity, whose inherited fields (screenViews, secondAdapter,
 * refreshLayout, pageNo, selectedBeans and others) it reads and writes directly.
 */
public class LeaveCourseActivity extends BaseLeaveActivity {

    /**
     * Request parameters for the latest list call; first loads and searches rebuild it and the next
     * page copies it, so filters carry over only from the last search.
     */
    Map<String, String> map;

    /**
     * Drawer choices taken from the latest reply; showStudentCourses overwrites all three lists on
     * every page it receives, page two included.
     */
    List<StudentCourseListDto.DataBean.YearPlanListBean> yearPlanList = new ArrayList<>();
    List<StudentCourseListDto.DataBean.CourseListBean> courseList = new ArrayList<>();
    List<StudentCourseListDto.DataBean.UserRoleListBean> userRoleList = new ArrayList<>();

    /**
     * Index of the filter row whose drawer is open; the drawer's item listener uses it to pick
     * which row's text to set and which id to store.
     */
    int drawerType;
    /**
     * -1 means no filter chosen: putIntParam leaves such ids out of the request, and the reset
     * button puts them back to -1.
     */
    int yearPlanId = -1;
    int courseId = -1;
    int courseTeacherId = -1;

    @Override
    protected void init() {
        super.init();
        // Both context fields are set before the adapter is built and before loadList, which pass
        // mContext on.
        mActicity = this;
        mContext = this;

        initFilterItems();

        courseAdapter = new LeaveStudentCourseAdapter(mContext);
        recyclerview.setAdapter(courseAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The first fetch carries no filters, only pageNo 1 plus the type and pageSize that
        // loadList adds.
        loadFirstPage();
    }

    /**
     * Row order matters: drawerType, the drawer item listener and searchCourses all address the
     * rows by these indexes 0, 1 and 2.
     */
    public void initFilterItems() {
        addScreenView(1, ResUtil.getString(R.string.dele_course), 0);
        addScreenView(1, ResUtil.getString(R.string.curren_teacher), 1);
        addScreenView(2, ResUtil.getString(R.string.time_acquired), 2);
    }


    @Override
    protected void loadView() {
        super.loadView();
        // Each filter row gets its own listener; the row reports its position, which becomes
        // drawerType before the drawer or a picker opens.
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int position) {
                    // Type 1 at any position but 3 opens the drawer with names for that row; type
                    // 1 at position 3 goes to the week picker instead.
                    if (type == 1 && position != 3) {
                        drawerType = position;
                        L.e("lgh","type2 = " + type);
                        L.e("lgh","DrawerType = " + drawerType);
                        switchToSecondView(contentLayout, screenLayout);
                        // A new list each time, so names from a drawer opened earlier don't linger
                        // once replaceAll shows it.
                        screenItems = new ArrayList<>();
                        // Row 0 is the course filter and row 1 the teacher filter (see
                        // initFilterItems), so they show the course and teacher lists.
                        switch (position + 1) {
                            case 0:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(2131689535));
                                for (int i = 0; i < yearPlanList.size(); i++) {
                                    screenItems.add(yearPlanList.get(i).getName());
                                }
                                break;
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.dele_course));
                                for (int i = 0; i < courseList.size(); i++) {
                                    screenItems.add(courseList.get(i).getName());
                                }
                                break;
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.curren_teacher));
                                for (int i = 0; i < userRoleList.size(); i++) {
                                    screenItems.add(userRoleList.get(i).getWebUser().getName());
                                }
                                break;
                        }
                        secondAdapter.replaceAll(screenItems);
                    } else if (type == 1 && position == 3) {
                        drawerType = position;
                        showWeekPicker(position);
                    }
                }

                @Override
                public void onTimeClick(int type, int drawerType) {
                    // The time row hands back its own index, stored so later handlers know which
                    // row the picked date belongs to.
                    LeaveCourseActivity.this.drawerType = drawerType;
                    showDatePicker(drawerType, type);
                }

            });
        }

        secondAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is used as an index into courseList or userRoleList, so
                // drawer items must stay in the same order as those lists; e.g. tapping the third
                // name in the course drawer stores courseList.get(2).getId().
                screenViews.get(drawerType).setTextview(secondAdapter.getItem(position).toString());
                switchToFirstView(contentLayout, screenLayout);
                hideInput();
                switch (drawerType) {
                    // Drawer 0 is filled from courseList names and drawer 1 from userRoleList.
                    case 0:
                        courseId = courseList.get(position).getId();
                        break;
                    case 1:
                        courseTeacherId = userRoleList.get(position).getId();
                        break;
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCourses();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the filter rows and all stored ids, selectedWeek included; no request is
                // made here, so the list keeps its rows until the next search or refresh.
                resetScreenViews();
                yearPlanId = -1;
                courseId = -1;
                courseTeacherId = -1;
                selectedWeek = -1;
            }
        });

        //刷新、加载更多监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up reads the next page with the last map's filters; pull-down starts again
                // from page one with a new map that has no filters.
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                loadFirstPage();
            }
        });

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's choose flag and mirrors it in selectedBeans keyed by
                // course id, so a second tap removes the same entry.
                StudentCourseListDto.DataBean.PageBean.ResultBean studentInfoListBean = (StudentCourseListDto.DataBean.PageBean.ResultBean) courseAdapter.getItem(position);
                studentInfoListBean.setChoose(!studentInfoListBean.isChoose());
                if (studentInfoListBean.isChoose()) {
                    selectedBeans.put(studentInfoListBean.getId(), studentInfoListBean);
                } else {
                    selectedBeans.remove(studentInfoListBean.getId());
                }
                // notifyDataSetChanged redraws every row to show the new tick, then
                // updateConfirmButton refreshes the button from the selection.
                courseAdapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });
    }

    /**
     * Starts over with a new map holding only pageNo 1; canLoadMore true tells showStudentCourses
     * to replace the list rather than append.
     */
    private void loadFirstPage() {
        map = new HashMap<String, String>();
        canLoadMore = true;
        pageNo = 1;
        map.put("pageNo", String.valueOf(pageNo));
        loadList(map);
    }

    /**
     * Copies the last map so its filters, type and pageSize go along, then bumps pageNo; e.g.
     * after a search on courseId 5, the copy sends courseId 5 with pageNo 2. canLoadMore false
     * makes the reply be appended.
     */
    private void loadNextPage() {
        map = new HashMap<String, String>(map);
        canLoadMore = false;
        pageNo += 1;
        map.put("pageNo", String.valueOf(pageNo));
        loadList(map);
    }

    /**
     * Builds a fresh map from the stored filters: with courseId 5, courseTeacherId -1, a start
     * date set and an empty end date, it sends pageNo 1, courseId 5 and startDate only, then
     * toggles the filter popup and requests.
     */
    private void searchCourses() {
        map = new HashMap<String, String>();
        canLoadMore = true;
        // 页码重置为1
        pageNo = 1;
        putIntParam(pageNo, "pageNo");
        putIntParam(courseId, "courseId");
        putIntParam(courseTeacherId, "courseTeacherId");
        // Index 2 is the view that holds the time range (see initFilterItems).
        putStringParam(screenViews.get(2).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(2).getEndTimeTv(), "endDate");
        toggleScreenPopup();
        loadList(map);
    }

    //创建Int类型参数
    private void putIntParam(int id, String key) {
        // -1 is the not-chosen marker, so such a filter adds no key at all.
        if (id != -1) {
            map.put(key, "" + id);
        }
    }

    //创建String类型参数
    private void putStringParam(String paramStr, String key) {
        // Empty text adds no key, so an unset date leaves that bound out of the request.
        if(!paramStr.isEmpty()) {
            map.put(key, paramStr);
        }
    }

    @Override
    public void onError(String msg, int code) {
        // Hides the loader, reports the message, then swaps the list for the empty placeholder.
        loadDiss();
        loadError(msg, mContext);
        showLoadError(msg);
    }

    /**
     * Sends only when the network check passes; otherwise nothing is requested and the refresh
     * spinners are not finished here. type 1 and pageSize are written into the caller's map, which
     * is why copies made by loadNextPage already hold them.
     */
    public void loadList(Map<String, String> list) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            list.put("type", String.valueOf(1));
            list.put("pageSize", String.valueOf(Constanst.pageSize));
            ((ApplyLeaveStuMainAction) mAction).loadCourseList(list);
        }
    }

    @Override
    public void showStudentCourses(StudentCourseListDto responseDto) {
        loadDiss();
        // Replacing these lists on each reply means a drawer opened later shows the newest server
        // lists.
        userRoleList = responseDto.getData().getUserRoleList();
        yearPlanList = responseDto.getData().getYearPlanList();
        courseList = responseDto.getData().getCourseList();
        StudentCourseListDto.DataBean.PageBean pageBean = responseDto.getData().getPage();
        // Ends both the refresh and load-more spinners first; when hasNext is false the footer is
        // marked as having no more data, so pull-up stops asking.
        finishLoading(pageBean.isHasNext());
        List<StudentCourseListDto.DataBean.PageBean.ResultBean> record;
        // True means a first page or a search: an empty result shows the placeholder and leaves
        // the adapter's old rows in place, otherwise the new rows replace them.
        if (canLoadMore) {
            L.e("xx", "size " + pageBean.getResult().size());
            if (pageBean.getResult().size() != 0) {
                updateEmptyView(true);
                record = pageBean.getResult();
                for (int i = 0; i < record.size(); i++) {
                    StudentCourseListDto.DataBean.PageBean.ResultBean bean = record.get(i);
                    // Each row starts unticked and is ticked only if its id is a key in
                    // Constanst.studentCourseMap, whose entry is also copied into selectedBeans;
                    // e.g. with keys {3, 7}, rows 3 and 7 come back ticked.
                    bean.setChoose(false);
                    //遍历获取所选条目
                    for (final Map.Entry<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> entry : Constanst.studentCourseMap.entrySet()) {
                        if(bean.getId() == entry.getKey()){
                            bean.setChoose(true);
                            selectedBeans.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                updateConfirmButton();
                courseAdapter.setNewData(record);
            } else {
                updateEmptyView(false);
            }

        } else {
            // Appended page: rows are marked the same way and added at the end, and the
            // placeholder shows only when the adapter holds no rows at all.
            record = pageBean.getResult();
            for (int i = 0; i < record.size(); i++) {
                StudentCourseListDto.DataBean.PageBean.ResultBean bean = record.get(i);
                bean.setChoose(false);
                //遍历获取所选条目
                for (final Map.Entry<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> entry : Constanst.studentCourseMap.entrySet()) {
                    if(bean.getId() == entry.getKey()){
                        bean.setChoose(true);
                        selectedBeans.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            updateConfirmButton();
            courseAdapter.addData(record);
            updateEmptyView(courseAdapter.getData().size() != 0);
        }
    }

    private void finishLoading(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * true shows the list and hides the placeholder; false does the reverse.
     */
    private void updateEmptyView(boolean responseData) {
        L.e("lgh","view  = " + responseData);
        refreshLayout.setVisibility(responseData ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(responseData ? View.GONE : View.VISIBLE);

    }

    /**
     * Treated like an empty result: the list hides and the placeholder shows; msg itself is not
     * displayed here.
     */
    public void showLoadError(String msg) {
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

}
