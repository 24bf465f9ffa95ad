/*
 * Lists the records awaiting audit for course adjustments by type (7 and 10 to 13), with tabs and
 * a filter drawer of two text fields and three pick lists. Unlike the plain listing activity, it
 * builds tabs, drawer and listeners in init, and showRoleButtons adds nothing. search builds a
 * fresh map with the tab status, and onStudentFilter adds the filters and calls loadEndpoint on
 * the resolved url. Every audit callback hands the page to the selected fragment's
 * showClassroomAudits, replaces the option lists, and refreshes the count badge on tab 1.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.YearPlanListDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeAuditListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherAuditListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassRoomAuditListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseAuditListDto;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeCourseAuditActivity extends BaseLessionActivity {

    /**
     * Pick list options, empty until the first audit response replaces them.
     */
    private List<CourseClassesListDto> courseClassesList = new ArrayList<>();//开课班级
    private List<YearPlanListDto> yearPlanList = new ArrayList<>();//年级
    /**
     * Its element type matches what the audit responses' getClassesList returns here.
     */
    private List<CourseClassesListDto> classesList = new ArrayList<>();//班级

    /**
     * Which pick list is open; the switches handle only 2 to 4, since indexes 0 and 1 are text
     * fields.
     */
    int drawerType;
    int yearPlanId = -1;//年级ID
    int courseClassesId = -1;//开课班级ID
    int classesId = -1;//班级ID
    String courseName = null;//课程名称
    /**
     * Sent under the key "userName", not "teacherName".
     */
    String teacherName = null;//教师名称

    /**
     * Query parameters for the next request, rebuilt by every search.
     */
    Map<String, String> map = new HashMap<>();

    String url;

    /**
     * Count shown on tab 1's badge. It is only taken from a response while tab 0 or 1 is selected,
     * so other tabs keep the last value.
     */
    int totalCount = 0;//代办数量

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        list = Arrays.asList(getResources().getStringArray(R.array.course_tabs_array));
        //初始化Tab
        setupTabs();
        initDrawerItems();
        loadView();
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto roleAuthorityButtonListDto) {
        super.showRoleButtons(roleAuthorityButtonListDto);
    }

    public void initDrawerItems() {
        addScreenView(0, ResUtil.getString(R.string.course_name), 0);
        // Text fields sit at 0 and 1 and are read by search; the pick lists take 2 to 4.
        addScreenView(0, ResUtil.getString(R.string.teacher_name), 1);

        addScreenView(1, ResUtil.getString(R.string.end_class), 2);
        addScreenView(1, ResUtil.getString(R.string.class_txt), 3);
        addScreenView(1, ResUtil.getString(R.string.grade), 4);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int num) {

                    // Only type 1 opens the second-level list.
                    if (type == 1) {
                        drawerType = num;
                        L.e("lgh", "type2 = " + type);
                        L.e("lgh", "DrawerType = " + drawerType);
                        // Hides the keyboard a text field may have raised before showing the
                        // second-level list.
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        showSecondView(contentLayout, filterLayout);//显示二级菜单
                        // A fresh list for each open, so entries from another pick list do not
                        // remain.
                        screenTitles = new ArrayList<>();

                        // Example: tapping the class entry (num 3) fills the list with classesList
                        // names under the select hint plus "class"; any other num leaves it empty.
                        switch (drawerType) {
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.select_hint) + ResUtil.getString(R.string.end_class));
                                for (int i = 0; i < courseClassesList.size(); i++) {
                                    screenTitles.add(courseClassesList.get(i).getName());
                                }
                                break;
                            case 3:
                                screenNameTv.setText(ResUtil.getString(R.string.select_hint) + ResUtil.getString(R.string.class_txt));
                                for (int i = 0; i < classesList.size(); i++) {
                                    screenTitles.add(classesList.get(i).getName());
                                }

                                break;
                            case 4:
                                screenNameTv.setText(ResUtil.getString(R.string.select_hint) + ResUtil.getString(R.string.grade));
                                for (int i = 0; i < yearPlanList.size(); i++) {
                                    screenTitles.add(yearPlanList.get(i).getName());
                                }
                                break;
                        }

                        screenAdapter.replaceAll(screenTitles);
                    }
                }

                @Override
                public void onTimeClick(int type, int num) {

                }
            });
        }

        screenAdapter.setClickListener((position) -> {
            // position indexes the option list for drawerType, which holds because the adapter was
            // filled from that list in order.
            screenViews.get(drawerType).setTextview(screenAdapter.getItem(position).toString());
            showFirstView(contentLayout, filterLayout);

            // The keyboard is hidden again after a choice.
            hideInput();
            switch (drawerType) {
                case 2:
                    // Only the id is stored; the request waits for confirm.
                    courseClassesId = courseClassesList.get(position).getId();
                    break;
                case 3:
                    classesId = classesList.get(position).getId();
                    break;
                case 4:
                    yearPlanId = yearPlanList.get(position).getId();
                    break;
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shown values and resets all five filters to unset; nothing is sent
                // until the next search.
                clearScreenSelections();
                yearPlanId = -1;
                courseClassesId = -1;
                classesId = -1;
                courseName = null;
                teacherName = null;
            }
        });
    }

    public void search() {
        map = new HashMap<>();
        enabled = true;
        // A new filter always starts again from the first page.
        pageNo = 1;

        // Both text fields are read at search time; a null value is left out of the request by
        // putIfNotNull.
        courseName = screenViews.get(0).getData();
        teacherName = screenViews.get(1).getData();

        toggleScreenPopup();
        addStatusParam();
        onStudentFilter(map);
    }

    /**
     * 按类型加入当前Tab的状态参数
     */
    private void addStatusParam() {
        // The selected tab index becomes the status value. Example: type 10 with tab 1 gives
        // status=1. Types 12 and 7 use different keys (auditStatus and teacherStatus). Any type
        // not listed adds no status.
        switch (type) {
            case 10: //调整班级课程
                map.put("status", String.valueOf(selectedTabIndex));
                break;
            case 13:    //调整教室
                map.put("areaStatus", String.valueOf(selectedTabIndex));
                break;
            case 11:  //调整课程时间
                map.put("timeStatus", String.valueOf(selectedTabIndex));
                break;
            case 12:   //调整教师
                map.put("auditStatus", String.valueOf(selectedTabIndex));
                break;
            case 7:
                map.put("teacherStatus", String.valueOf(selectedTabIndex));
                break;
        }
    }

    /**
     * 值不为-1就放进map
     *
     * @param map 参数map
     * @param num 值
     * @param key 键
     */
    private void putIfSet(Map<String, String> map, int num, String key) {
        // Example: classesId 4 adds "4"; -1 adds nothing.
        if (num != -1) {
            map.put(key, String.valueOf(num));
        }
    }

    /**
     * 值不为空就放进map
     *
     * @param map   参数map
     * @param value 值
     * @param key   键
     */
    private void putIfNotNull(Map<String, String> map, String value, String key) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * 设置相应的URL
     */
    private void resolveUrl() {
        // Any type not listed leaves url as it was, null if never set.
        switch (type) {
            case 10:
                url = "course/makeCourse/auditList";
                break;
            case 13:
                //如果是教学办就请求管理员接口
                if (UserPermisson.getInstance().getToken().equals("TEACHINGADMIN")) {
                    url = "makeClassroom/classroomAdminList";
                } else {
                    url = "makeClassroom/classroomAuditList";
                }
                break;
            case 11:
                url = "alterCourseTime/alterTimeAuditList";
                break;
            case 12:
                url = "alterTeacher/adminAuditList";
                break;
            case 7:
                url = "alterTeacher/teacherAuditList";
                break;
        }
    }

    @Override
    public void onStudentFilter(Map<String, String> map) {
        super.onStudentFilter(map);
        // Without a network connection nothing is added and no request is sent.
        if (CheckNetwork.checkNetwork2(mContext)) {
            resolveUrl();
            putIfSet(map, pageNo, "pageNo");
            putIfSet(map, yearPlanId, "yearPlanId");
            putIfSet(map, courseClassesId, "courseClassesId");
            putIfSet(map, classesId, "classesId");
            putIfNotNull(map, courseName, "courseName");
            // The teacher name goes under the key "userName".
            putIfNotNull(map, teacherName, "userName");
            // pageSize is added to every request.
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            L.e("lgh", "map   = " + map.toString());


            ((BaseLessionAction) baseAction).loadEndpoint(url, map);
        }
    }

    @Override
    public void showMakeCourseAudit(MakeCourseAuditListDto makeCourseAuditListDto) {
        super.showMakeCourseAudit(makeCourseAuditListDto);
        loadDiss();
        // Each of the four audit callbacks passes its page to showClassroomAudits, whatever the
        // type; the cast needs every entry in fragments to be a SubscribeCourseAuditFragment.
        MakeCourseAuditListDto.DataBean data = makeCourseAuditListDto.getData();
        ((SubscribeCourseAuditFragment) fragments.get(selectedTabIndex)).showClassroomAudits(data.getPage());

        // The option lists are replaced, not merged, so the drawer offers what this response
        // returned.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

        //设置代办数量
        if (selectedTabIndex == 0 || selectedTabIndex == 1) {
            totalCount = data.getCount();
        }
        refreshTabCount();
    }

    @Override
    public void showMakeClassroomAudit(MakeClassRoomAuditListDto makeClassRoomAuditListDto) {
        super.showMakeClassroomAudit(makeClassRoomAuditListDto);
        loadDiss();
        MakeClassRoomAuditListDto.DataBean data = makeClassRoomAuditListDto.getData();
        ((SubscribeCourseAuditFragment) fragments.get(selectedTabIndex)).showClassroomAudits(data.getPage());

        // Same handling as the course audit, for classroom audits.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

        //设置代办数量
        if (selectedTabIndex == 0 || selectedTabIndex == 1) {
            totalCount = data.getCount();
        }
        refreshTabCount();
    }

    @Override
    public void showAlterCourseTimeAudit(AlterCourseTimeAuditListDto alterCourseTimeAuditListDto) {
        super.showAlterCourseTimeAudit(alterCourseTimeAuditListDto);
        loadDiss();
        AlterCourseTimeAuditListDto.DataBean data = alterCourseTimeAuditListDto.getData();
        ((SubscribeCourseAuditFragment) fragments.get(selectedTabIndex)).showClassroomAudits(data.getPage());

        // Same handling as the course audit, for course time audits.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

        //设置代办数量
        if (selectedTabIndex == 0 || selectedTabIndex == 1) {
            totalCount = data.getCount();
        }
        refreshTabCount();
    }

    @Override
    public void showAlterTeacherAudit(AlterTeacherAuditListDto alterTeacherAuditListDto) {
        super.showAlterTeacherAudit(alterTeacherAuditListDto);
        loadDiss();
        AlterTeacherAuditListDto.DataBean data = alterTeacherAuditListDto.getData();
        ((SubscribeCourseAuditFragment) fragments.get(selectedTabIndex)).showClassroomAudits(data.getPage());

        // Same handling as the course audit, for teacher audits.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

        //设置代办数量
        if (selectedTabIndex == 0 || selectedTabIndex == 1) {
            totalCount = data.getCount();
        }
        refreshTabCount();
    }

    private void refreshTabCount() {
        // A count of zero hides tab 1's badge instead of showing 0.
        if (totalCount == 0) {
            tabSegment.hideSignCountView(1);
        } else {
            tabSegment.showSignCountView(mActicity, 1, totalCount);
        }
    }

    @Override
    public void onError(String error, int code) {
        super.onError(error, code);
        loadDiss();
        loadError(error, mContext);
        // The fragment call is wrapped so any exception from the lookup, cast or showError is
        // dropped; the error has already been reported by loadError by then.
        try {
            ((SubscribeCourseAuditFragment) fragments.get(selectedTabIndex)).showError(error);
        } catch (Exception e) {

        }

    }


}
