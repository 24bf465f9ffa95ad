/*
 * Runs a student's attendance list in tabs, with a filter drawer for year plan, course, teacher,
 * week and date range. Tapping a list filter opens a second-level list built from the option lists
 * saved by the last showStudentAttendanceList; picking a row stores its id, and the week and date
 * entries use pickers instead. Confirm rebuilds the field map from the chosen values and sends it
 * through onClassFilter to loadAttendance. Paging requests from the fragment go through
 * onRoomFilter, which reuses the confirmed filters in that field map and calls loadStudentCheck.
 * Each response pages the current tab's fragment and replaces the option lists.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.selrolin.smarttraining.model.YearPlanListDto;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentMyAttendanceActivity extends BaseLessionActivity{

    /**
     * Filter options from the latest response; they are empty until one arrives, so opening a list
     * filter before then shows no rows.
     */
    private List<YearPlanListDto> yearPlanList = new ArrayList<>();
    private List<CourseClassesListDto> classesList = new ArrayList<>();
    private List<StudentAttendanceListDto.DataBean.WebUserListBean> webUserList = new ArrayList<>();

    int drawerType;

    int yearPlanId = -1,teacherId = -1, courseId = -1;
    /**
     * Holds the last confirmed filters. It starts empty, so a page load before any confirm adds no
     * filters in onRoomFilter.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void init() {
        super.init();
        mActicity = StudentMyAttendanceActivity.this;
        mContext = StudentMyAttendanceActivity.this;

        list = Arrays.asList(getResources().getStringArray(R.array.my_attendance));

        setupTabs();
        addScreenItems();
        // The click handlers are registered after addScreenItems because the loop in loadView
        // attaches one to each entry already created.
        loadView();
    }

    /**
     * Indices must stay fixed: searchAttendance reads the date range from screenViews.get(4), and
     * the item handler updates screenViews.get(drawerType).
     */
    public void addScreenItems() {
        addScreenView(1, ResUtil.getString(R.string.course_year), 0);
        addScreenView(1, ResUtil.getString(R.string.course_name), 1);
        addScreenView(1, ResUtil.getString(R.string.teacher), 2);
        addScreenView(1, ResUtil.getString(R.string.course_week), 3);
        addScreenView(2, ResUtil.getString(R.string.time_interval), 4);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i<screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type2, int DrawerType) {
                    if(type2==1&&DrawerType!=3) {
                        drawerType = DrawerType;

                        L.e("lgh", "type2 = " + type2);
                        L.e("lgh", "DrawerType = " + drawerType);

                        // The popup is anchored at the first entry, whichever entry was tapped.
                        screenPopup.show(mActicity, screenViews.get(0));

                        showSecondView(contentLayout,filterLayout);

                        screenTitles = new ArrayList<>();

                        // Titles are added in list order, so an adapter position is also an index
                        // into the source list, which the item handler uses to look up the id.
                        switch (drawerType) {
                            case 0:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.course_year));

                                for (int i = 0; i < yearPlanList.size(); i++)
                                    screenTitles.add(yearPlanList.get(i).getName());
                                break;
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.course_name));

                                for (int i = 0; i < classesList.size(); i++)
                                    screenTitles.add(classesList.get(i).getName());
                                break;

                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.teacher_name));

                                for (int i = 0; i < webUserList.size(); i++)
                                    screenTitles.add(webUserList.get(i).getName());
                                break;
                        }
                        screenAdapter.replaceAll(screenTitles);
                    }else if(type2==1&&DrawerType==3){
                        drawerType = DrawerType;
                        pickWeek(DrawerType);
                    }
                }

                @Override
                public void onTimeClick(int type2, int DrawerType) {
                    drawerType = DrawerType;
                    pickDate(DrawerType,type2);
                }
            });
        }

        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                screenViews.get(drawerType).setTextview(screenAdapter.getItem(position).toString());
                showFirstView(contentLayout,filterLayout);

                // For example, tapping the third teacher row sets teacherId to
                // webUserList.get(2).getId().
                switch (drawerType) {
                    case 0:
                        yearPlanId = yearPlanList.get(position).getId();
                        break;
                    case 1:
                        courseId = classesList.get(position).getId();
                        break;

                    case 2:
                        teacherId = webUserList.get(position).getId();
                        break;
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchAttendance();
            }
        });

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every stored choice returns to -1 along with the shown text, so the next confirm
                // sends none of these ids and no week.
                clearScreenSelections();

                yearPlanId = teacherId = courseId = selectedWeekIndex = -1;
            }
        });
    }

    private void searchAttendance() {
        // A fresh map drops filters from the previous confirm; it stays in the field afterwards so
        // onRoomFilter can reuse it for paging.
        map = new HashMap<>();

        enabled = true;
        // enabled true makes the fragment replace its rows rather than append them (see
        // onPageLoaded), and pageNo 1 is always sent.
        pageNo = 1;
        putIntParam(pageNo,"pageNo");
        putIntParam(yearPlanId,"yearPlanId");
        putIntParam(teacherId,"teacherId");
        putIntParam(courseId,"courseId");
        putIntParam(selectedWeekIndex,"week");
        // Empty date texts are skipped by putStringParam; the strings must not be null.
        putStringParam(screenViews.get(4).getStartTimeTv(),"startDate");
        putStringParam(screenViews.get(4).getEndTimeTv(),"endDate");

        toggleScreenPopup();
        onClassFilter(map);
    }

    /**
     * For example, teacherId 12 adds "teacherId" -> "12", and -1 adds nothing.
     */
    private void putIntParam(int id, String name) {
        if (id !=-1)
            map.put(name,String.valueOf(id));
    }

    private void putStringParam(String time, String name) {
        if (!time.isEmpty())
            map.put(name,time);
    }

    @Override
    public void onClassFilter(Map<String, String> map) {
        super.onClassFilter(map);
        // No network means no request. The map passed here is the field, so pageSize and status
        // also land in the saved filters; onRoomFilter overwrites both anyway.
        if (CheckNetwork.checkNetwork2(mContext)){
            map.put("pageSize",String.valueOf(Constanst.pageSize));
            map.put("status",String.valueOf(selectedTabIndex));
            ((BaseLessionAction)baseAction).loadAttendance(map,type);
        }
    }

    /**
     * Called by the fragment for pull-to-refresh and load-more. Its map holds only pageNo and
     * status, so the filters from the last confirmed drawer search are added to it here.
     */
    @Override
    public void onRoomFilter(Map<String, String> map) {
        super.onRoomFilter(map);
        if (CheckNetwork.checkNetwork2(mContext)){
            // pageNo is skipped so the fragment's page number wins: with this.map {pageNo=1,
            // courseId=5} and a load-more map {pageNo=3}, the request carries pageNo 3 and
            // courseId 5.
            for (Map.Entry<String, String> entry : this.map.entrySet())
                if (!entry.getKey().equals("pageNo")) map.put(entry.getKey(), entry.getValue());
            map.put("pageSize",String.valueOf(Constanst.pageSize));
            // status is the selected tab index and replaces the status value the fragment put in.
            map.put("status",String.valueOf(selectedTabIndex));
            ((BaseLessionAction)baseAction).loadStudentCheck(map);
        }
    }

    @Override
    public void showStudentAttendanceList(StudentAttendanceListDto studentAttendanceListDto) {
        super.showStudentAttendanceList(studentAttendanceListDto);
        loadDiss();

        loadDiss();

        // The page goes to the current tab's fragment, which replaces or appends rows; then the
        // option lists are replaced so the drawer reflects this response.
        StudentAttendanceListDto.DataBean dataBean = studentAttendanceListDto.getData();
        ((StudentMyAttendanceFragment)fragments.get(selectedTabIndex)).onPageLoaded(dataBean.getPage());

        yearPlanList = dataBean.getYearPlanList();
        classesList = dataBean.getCourseList();
        webUserList = dataBean.getWebUserList();
    }

    @Override
    public void onError(String msg, int result) {
        // After the base handling, the current tab's fragment shows the message in its empty view.
        super.onError(msg, result);
        loadDiss();
        loadError(msg, mContext);

        ((StudentMyAttendanceFragment)fragments.get(selectedTabIndex)).showError(msg);
    }
}
