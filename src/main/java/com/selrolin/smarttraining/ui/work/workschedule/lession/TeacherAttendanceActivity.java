/*
 * Hosts the teacher attendance tabs and a filter drawer whose choices narrow the attendance
 * request. Tab titles come from a string array, and five filter rows are added: a teacher name row
 * and four rows that open a second-level list of choices. The choices for those four rows are
 * refilled from each attendance response, so a row offers whatever the last request returned.
 * Confirming the filter collects the chosen ids into a map, and onClassFilter adds page size and
 * the selected tab as status before sending it through the action. showTeacherAttendance then
 * hands the page to the fragment of the selected tab.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.ClassesListDto;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.CourseDto;
import com.selrolin.smarttraining.model.TeacherAttendanceDto;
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

/**
 * 老师考勤
 */
public class TeacherAttendanceActivity extends BaseLessionActivity {
    /**
     * Open filter row: 1 is year plan, 2 course, 3 course class, 4 class. onItemClick also uses it
     * as the index into screenViews when it writes the choice back.
     */
    int drawerType;
    private List<YearPlanListDto> yearPlanList=new ArrayList<>();
    private List<CourseClassesListDto> classesList=new ArrayList<>();
    private List<CourseDto> courseList=new ArrayList<>();
    List<ClassesListDto> classList=new ArrayList<>();
    String teacherName="";
    /**
     * Chosen ids, where -1 means no choice. putIdParam leaves out any key still at -1.
     */
    int yearPlanId=-1,courseId=-1,courseClassesId=-1,classesId=-1;
    Map<String,String> map=new HashMap<>();
    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;
        list= Arrays.asList(getResources().getStringArray(R.array.teacher_course_title_list));
        setupTabs();
        initFilterOptions();
        // Runs after initFilterOptions so the loop in loadView covers the rows just added.
        loadView();
    }

    /**
     * The third argument is the drawer number the click handlers switch on. onItemClick writes
     * back through screenViews.get(drawerType), so each row is expected to sit at the index equal
     * to its drawer number.
     */
    public void initFilterOptions() {
        addScreenView(0, ResUtil.getString(R.string.teacher_name), 0);
        addScreenView(1, ResUtil.getString(R.string.annual_plane), 1);
        addScreenView(1, ResUtil.getString(R.string.course_name), 2);
        addScreenView(1, ResUtil.getString(R.string.courseware_class), 3);
        addScreenView(1, ResUtil.getString(R.string.classes), 4);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type2, int drawerType) {
                    // Only clicks reporting type2 of 1 open the option list.
                    if (type2 == 1) {
                        TeacherAttendanceActivity.this.drawerType = drawerType;
                        L.e("lgh", "type2 = " + type2);
                        L.e("lgh", "DrawerType = " + TeacherAttendanceActivity.this.drawerType);
                        screenPopup.show(mActicity, screenViews.get(0));
                        showSecondView(contentLayout, filterLayout);
                        // A new list on each click keeps names from a previously opened row out of
                        // this one.
                        screenTitles = new ArrayList<>();
                        switch (drawerType) {
                            /**
                             * 教师姓名0
                             * 择年计划1
                             * 选择课程2
                             * 选班3
                             * 班级集合4
                             */
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.annual_plane));
                                for (int i = 0; i < yearPlanList.size(); i++) {
                                    screenTitles.add(yearPlanList.get(i).getName());
                                }
                                break;
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.course_name));
                                for (int i = 0; i < courseList.size(); i++) {
                                    screenTitles.add(courseList.get(i).getName());
                                }
                                break;
                            case 3:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.courseware_class));
                                for (int i = 0; i < classesList.size(); i++) {
                                    screenTitles.add(classesList.get(i).getName());
                                }
                                break;
                            case 4:
                                screenNameTv.setText(ResUtil.getString(R.string.select) + ResUtil.getString(R.string.classes));
                                for (int i = 0; i < classList.size(); i++) {
                                    screenTitles.add(classList.get(i).getName());
                                }
                                break;
                            default:
                                break;
                        }
                        screenAdapter.replaceAll(screenTitles);
                    }
                }
                @Override
                public void onTimeClick(int type, int position) {

                }
            });
        }
        // The chosen position indexes the same cached list that supplied the displayed names, so
        // each stored id belongs to the name shown at that position.
        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                screenViews.get(drawerType).setTextview(screenAdapter.getItem(position).toString());
                showFirstView(contentLayout, filterLayout);
                /**
                 * 教师姓名0
                 * 择年计划1
                 * 选择课程2
                 * 选班3
                 * 班级集合4
                 */
                switch (drawerType) {
                    case 1:
                        yearPlanId=yearPlanList.get(position).getId();
                        break;
                    case 2:
                        courseId=courseList.get(position).getId();
                        break;
                    case 3:
                        courseClassesId=classesList.get(position).getId();
                        break;
                    case 4:
                        classesId=classList.get(position).getId();
                        break;
                    default:
                        break;
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFilteredAttendance();
            }
        });
        // Reset clears the row texts and returns every id to -1, so putIdParam drops them all on
        // the next confirm.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearScreenSelections();
                yearPlanId=-1;
                courseClassesId=-1;
                courseId=-1;
                teacherName=null;
                classesId=-1;
            }
        });
    }

    /**
     * Always restarts at page one with enabled true, so the tab's fragment replaces its rows. For
     * example, with only courseId 7 chosen and an empty name, the map is {pageNo=1, courseId=7}
     * before onClassFilter adds pageSize and status.
     */
    private void loadFilteredAttendance() {
        map=new HashMap<>();
        enabled = true;
        pageNo = 1;
        putIdParam(pageNo, "pageNo");
        putIdParam(yearPlanId, "yearPlanId");
        putIdParam(courseClassesId, "courseClassesId");
        putIdParam(courseId, "courseId");
        putIdParam(classesId, "classesId");
        // The teacher name is read from the text of row 0, not from the teacherName field.
        putNonEmptyParam(screenViews.get(0).getData(), "teacherName");
        toggleScreenPopup();
        loadDialog();
        onClassFilter(map);
    }

    private void putIdParam(int value, String key) {
        if (value != -1) {
            map.put(key, String.valueOf(value));
        }
    }

    /**
     * The value must be non-null. An empty string adds no key.
     */
    private void putNonEmptyParam(String value, String key) {
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    @Override
    public void onClassFilter(Map<String, String> map) {
        super.onClassFilter(map);
        if (CheckNetwork.checkNetwork2(mContext)) {
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            map.put("status",String.valueOf(selectedTabIndex));
            ((BaseLessionAction) baseAction).loadAttendance(map, type);
        }
    }

    @Override
    public void showTeacherAttendance(TeacherAttendanceDto teacherAttendanceDto) {
        super.showTeacherAttendance(teacherAttendanceDto);
        L.e("lgh","AttendanceDto "+1);
        loadDiss();
        loadDiss();
        TeacherAttendanceDto.DataBean dataBean = teacherAttendanceDto.getData();
        ((TeacherAttendanceFragment) fragments.get(selectedTabIndex)).showPage(dataBean.getPage());
        yearPlanList = dataBean.getYearPlanList();
        classesList = dataBean.getCourseClassesList();
        courseList = dataBean.getCourseList();
        classList=dataBean.getClassesList();
    }

    @Override
    public void onError(String error, int id) {
        super.onError(error, id);
        loadDiss();
        loadError(error, mContext);
        ((TeacherAttendanceFragment) fragments.get(selectedTabIndex)).showError(error);
    }
}
