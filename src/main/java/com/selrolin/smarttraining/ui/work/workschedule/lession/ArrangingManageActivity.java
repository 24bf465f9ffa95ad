/*
 * Drives the arranged-course list screen. It builds seven filter rows on the inherited filter
 * panel, lets the user pick a value for each, and turns the chosen values into request parameters
 * for the course/arrangeCourse/list endpoint. Picks are stored as IDs in fields that start at -1,
 * which means no filter. The lookup lists behind the pickers stay empty until
 * showArrangingManageList replaces them with the server's lists and hands the page of results to
 * the fragment of the current tab. Reset returns every ID to -1, and confirm rebuilds the
 * parameter map from scratch and sends it through onTeacherFilter.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.selrolin.smarttraining.model.ClassesListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程管理
 */
public class ArrangingManageActivity extends BaseLessionActivity {

    /**
     * Lookup lists that feed the picker popup. Each one is replaced wholesale on every list
     * response, so a picker opened before the first response shows no entries.
     */
    List<ArrangingManageListDto.DataBean.CourseClassesListBean> courseClassesList = new ArrayList<>(); //授课班级列表
    List<ArrangingManageListDto.DataBean.CourseListBean> courseList = new ArrayList<>(); //课程名称列表
    List<ArrangingManageListDto.DataBean.UserRoleListBean> userRoleList = new ArrayList<>(); //任课教师列表
    List<ArrangingManageListDto.DataBean.YearPlanListBean> yearPlanList = new ArrayList<>(); //学年列表
    List<ClassesListDto> classesList = new ArrayList<>(); //行政班列表
    /**
     * -1 is the marker for "not chosen". putIntParam skips any field still holding it, so the
     * request then carries no such key.
     */
    int yearPlanId = -1; //学年
    int courseId = -1; //课程ID
    int courseTeacherId = -1; //任课教师ID
    int courseClassesId = -1;   //授课班级ID
    int classesId = -1;   //行政班ID
    /**
     * Index of the filter row whose picker is open. onItemClick uses it to decide which ID field
     * the chosen entry writes to, so it must be set before the popup is shown.
     */
    int screenIndex;
    /**
     * Rebuilt by loadArrangeList on each confirm, so filters from an earlier request never carry
     * over.
     */
    Map<String, String> map;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        list = Arrays.asList(getResources().getStringArray(R.array.lession_screen_array));

        // Order matters: initScreenItems must fill screenViews before loadView loops over them to
        // attach listeners; otherwise the loop finds no rows.
        setupTabs();
        initScreenItems();
        loadView();
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto roleAuthorityButtonListDto) {
        super.showRoleButtons(roleAuthorityButtonListDto);
    }

    /**
     * 设置筛选项
     */
    public void initScreenItems() {
        // Rows of type 1 are text pickers and the last row is type 2, the date range. The indexes
        // 0 to 6 line up with the cases in loadView's switch and with the screenViews.get(6) date
        // lookup in loadArrangeList.
        addScreenView(1, ResUtil.getString(R.string.lession_grade), 0);
        addScreenView(1, ResUtil.getString(R.string.lession_teacher), 1);
        addScreenView(1, ResUtil.getString(R.string.lession_course_class), 2);
        addScreenView(1, ResUtil.getString(R.string.lession_conventional_class), 3);
        addScreenView(1, ResUtil.getString(R.string.lession_school_year), 4);
        addScreenView(1, ResUtil.getString(R.string.lession_week), 5);
        addScreenView(2, ResUtil.getString(R.string.lession_date_range), 6);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int viewType, int position) {
                    // Type-1 rows other than row 5 open the shared list popup. Row 5 goes to
                    // pickWeek instead, and type-2 rows arrive through onTimeClick.
                    if (viewType == 1 && position != 5) {
                        screenIndex = position;
                        // The popup is anchored to the first filter row whichever row was tapped.
                        screenPopup.show(mActicity, screenViews.get(0));
                        showSecondView(contentLayout, filterLayout);

                        // A fresh title list each time, so the adapter never shows entries left
                        // from the picker opened before.
                        screenTitles = new ArrayList<>();

                        switch (position) {
                            case 0:
                                screenNameTv.setText(ResUtil.getString(R.string.lession_choice) + ResUtil.getString(R.string.lession_grade));
                                // Row 0 lists course names, and a pick here sets courseId.
                                for (int i = 0; i < courseList.size(); i++) {
                                    screenTitles.add(courseList.get(i).getName());
                                }
                                break;
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.lession_choice) + ResUtil.getString(R.string.lession_teacher_name));
                                for (int i = 0; i < userRoleList.size(); i++) {
                                    // Teacher titles come from the nested web user, and the ID
                                    // saved on a pick is also the web user's ID, not the role
                                    // entry's.
                                    screenTitles.add(userRoleList.get(i).getWebUser().getName());
                                }
                                break;
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.lession_choice) + ResUtil.getString(R.string.lession_course_class));
                                for (int i = 0; i < courseClassesList.size(); i++) {
                                    screenTitles.add(courseClassesList.get(i).getName());
                                }
                                break;
                            case 3:
                                screenNameTv.setText(ResUtil.getString(R.string.lession_choice) + ResUtil.getString(R.string.lession_conventional_class));
                                for (int i = 0; i < classesList.size(); i++) {
                                    screenTitles.add(classesList.get(i).getName());
                                }
                                break;
                            case 4:
                                screenNameTv.setText(ResUtil.getString(R.string.lession_choice) + ResUtil.getString(R.string.lession_school_year));
                                for (int i = 0; i < yearPlanList.size(); i++) {
                                    screenTitles.add(yearPlanList.get(i).getName());
                                }

                                break;
                        }

                        // Titles keep the order of the backing list, so the adapter position
                        // picked in onItemClick indexes straight into that same list.
                        screenAdapter.replaceAll(screenTitles);
                    } else if (viewType == 1 && position == 5) {
                        screenIndex = position;
                        pickWeek(position);
                    }
                }

                @Override
                public void onTimeClick(int viewType, int position) {
                    // Date clicks also record screenIndex. pickDate receives both the row and the
                    // view type that was clicked.
                    screenIndex = position;
                    pickDate(position, viewType);
                }
            });
        }

        // Shared by every text row; screenIndex tells it which field to fill. Example: after
        // tapping row 3 and picking the second entry, row 3 shows that name and classesId becomes
        // classesList.get(1).getId().
        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                screenViews.get(screenIndex).setTextview(screenAdapter.getItem(position).toString());
                showFirstView(contentLayout, filterLayout);
                hideInput();
                switch (screenIndex) {
                    case 0:
                        courseId = courseList.get(position).getId();
                        break;
                    case 1:
                        courseTeacherId = userRoleList.get(position).getWebUser().getId();
                        break;
                    case 2:
                        courseClassesId = courseClassesList.get(position).getId();
                        break;
                    case 3:
                        classesId = classesList.get(position).getId();
                        break;
                    case 4:
                        yearPlanId = yearPlanList.get(position).getId();
                        break;
                }
            }
        });

        // Confirm runs the query with the current filters and starts again at page 1.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadArrangeList();
            }
        });

        // Clears the on-screen selections and sets every filter ID to -1, including the inherited
        // selectedWeekIndex. No request is sent, so the list stays as it is until the next
        // confirm.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearScreenSelections();
                yearPlanId = -1;
                courseId = -1;
                courseTeacherId = -1;
                courseClassesId = -1;
                classesId = -1;
                selectedWeekIndex = -1;
            }
        });
    }

    /**
     * Builds the filter request. It makes a new map, sets enabled to true so the response replaces
     * the list instead of appending, and sets pageNo to 1. Only chosen filters are added: with
     * just yearPlanId 7 picked and no dates, the map holds pageNo=1 and yearPlanId=7, and
     * onTeacherFilter then adds status and pageSize.
     */
    private void loadArrangeList() {
        map = new HashMap<>();
        enabled = true;
        pageNo = 1;
        putIntParam(pageNo, "pageNo");
        putIntParam(yearPlanId, "yearPlanId");
        putIntParam(courseId, "courseId");
        putIntParam(courseTeacherId, "courseTeacherId");
        putIntParam(courseClassesId, "courseClassesId");
        putIntParam(classesId, "classesId");
        putIntParam(selectedWeekIndex, "week");
        putStringParam(screenViews.get(6).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(6).getEndTimeTv(), "endDate");
        toggleScreenPopup();
        onTeacherFilter(map);
    }

    /**
     * Adds the value as a decimal string unless it is -1; 0 and other negative values are still
     * sent.
     */
    private void putIntParam(int value, String key) {
        if (value != -1) {
            map.put(key, value + "");
        }
    }

    /**
     * Empty date text means no date was picked, so the key is left out.
     */
    private void putStringParam(String value, String key) {
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    /**
     * Dismisses the loading dialog, reports the message and switches the current tab's fragment to
     * its empty view.
     */
    @Override
    public void onError(String msg, int code) {
        loadDiss();
        loadError(msg, mContext);
        ((ArrangingManageFragment) fragments.get(selectedTabIndex)).showError(msg);
    }

    /**
     * Every list request from this screen passes through here, from confirm and from the
     * fragment's paging alike. The tab index is sent as status, so tab 0 asks for status 0, and
     * pageSize comes from Constanst. Nothing is sent when checkNetwork2 returns false.
     */
    @Override
    public void onTeacherFilter(Map<String, String> map) {
        super.onTeacherFilter(map);
        if (CheckNetwork.checkNetwork2(mContext)) {
            map.put("status", String.valueOf(selectedTabIndex));
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            ((BaseLessionAction) action).loadEndpoint("course/arrangeCourse/list", map);
        }
    }

    /* 排课列表 */
    @Override
    public void showArrangingManageList(ArrangingManageListDto dto) {
        super.showArrangingManageList(dto);
        loadDiss();
        // The page goes to the selected tab's fragment, which replaces or appends rows according
        // to enabled. The lookup lists are then swapped for the server's, so pickers opened later
        // show the latest choices.
        ArrangingManageListDto.DataBean dataBean = dto.getData();
        ((ArrangingManageFragment) fragments.get(selectedTabIndex)).showArrangingPage(dataBean.getPage());
        yearPlanList = dataBean.getYearPlanList();
        courseClassesList = dataBean.getCourseClassesList();
        courseList = dataBean.getCourseList();
        userRoleList = dataBean.getUserRoleList();
        classesList = dataBean.getClassesList();
    }
}
