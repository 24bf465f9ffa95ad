/*
 * Lists course adjustment records for class course, classroom, course time or teacher, picked by
 * the inherited type (3 to 6). Each record type sits in its own tab, with a filter drawer of one
 * text field and three pick lists. When role buttons arrive, it builds the tabs and drawer and
 * attaches listeners. Picking an entry only stores its id; confirm runs search, which builds a
 * fresh query map, adds the tab status, then onStudentFilter adds the filters and calls
 * loadEndpoint on the resolved url. Each show...List callback hands the page to the selected tab's
 * fragment and replaces the three option lists from the response.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.ClassesListDto;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.YearPlanListDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassroomListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseListDto;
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

public class SubscribeCourseActivity extends BaseLessionActivity {

    /**
     * Pick list options; they stay empty until the first list response replaces them, so a pick
     * list opened before that shows no entries.
     */
    private List<CourseClassesListDto> courseClassesList = new ArrayList<>();//开课班级
    private List<YearPlanListDto> yearPlanList = new ArrayList<>();//年级
    private List<ClassesListDto> classesList = new ArrayList<>();//班级

    /**
     * Which pick list is open, set in onTextClick and read by the item click listener to tell
     * which option list and id a position belongs to; only 1 to 3 are handled.
     */
    int drawerType;
    /**
     * -1 means no filter: putIfSet then leaves the key out of the request.
     */
    int yearPlanId = -1;//年级ID
    int courseClassesId = -1;//开课班级ID
    int classesId = -1;//班级ID
    String courseName = null;

    String url;
    /**
     * Query parameters for the next request; search replaces it each time, so filters from an
     * earlier search do not carry over.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        list = Arrays.asList(getResources().getStringArray(R.array.course_tabs_array));
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto roleAuthorityButtonListDto) {
        super.showRoleButtons(roleAuthorityButtonListDto);

        // Tabs, drawer and listeners are built only once role buttons arrive. loadView must follow
        // initDrawerItems because it attaches listeners to the views already in screenViews.
        setupTabs();
        initDrawerItems();
        loadView();

    }

    public void initDrawerItems() {
        // Index 0 is the course name text field, read by search through
        // screenViews.get(0).getData(). Entries 1 to 3 are the pick lists that the drawerType
        // switches handle.
        addScreenView(0, ResUtil.getString(R.string.course_name), 0);

        addScreenView(1, ResUtil.getString(R.string.end_class), 1);
        addScreenView(1, ResUtil.getString(R.string.class_txt), 2);
        addScreenView(1, ResUtil.getString(R.string.grade), 3);
    }

    @Override
    protected void loadView() {
        super.loadView();

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int num) {

                    // Only type 1 opens the second-level list; other click types do nothing here.
                    if (type == 1) {
                        drawerType = num;
                        L.e("lgh", "type2 = " + type);
                        L.e("lgh", "DrawerType = " + drawerType);
                        // Hides the keyboard the course name field may have raised before the
                        // second-level list is shown.
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        showSecondView(contentLayout, filterLayout);//显示二级菜单
                        // A new list for each open, so entries from the previously opened pick
                        // list do not remain.
                        screenTitles = new ArrayList<>();

                        // Example: tapping the grade entry (num 3) titles the list with the select
                        // hint plus "grade" and fills it with yearPlanList names; any other num
                        // leaves the list empty.
                        switch (drawerType) {
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.select_hint) + ResUtil.getString(R.string.end_class));
                                for (int i = 0; i < courseClassesList.size(); i++) {
                                    screenTitles.add(courseClassesList.get(i).getName());
                                }
                                break;
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.select_hint) + ResUtil.getString(R.string.class_txt));
                                for (int i = 0; i < classesList.size(); i++) {
                                    screenTitles.add(classesList.get(i).getName());
                                }

                                break;
                            case 3:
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

        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The same position indexes both the adapter and the option list for drawerType.
                // That holds because the adapter was filled from that list in the same order. The
                // chosen name is shown in that pick list's view.
                screenViews.get(drawerType).setTextview(screenAdapter.getItem(position).toString());
                showFirstView(contentLayout, filterLayout);
                switch (drawerType) {
                    case 1:
                        // Only the id is stored; nothing is sent until confirm is pressed.
                        courseClassesId = courseClassesList.get(position).getId();
                        break;
                    case 2:
                        classesId = classesList.get(position).getId();
                        break;
                    case 3:
                        yearPlanId = yearPlanList.get(position).getId();
                        break;
                }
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
                // Clears the shown drawer values and resets every filter to unset without sending
                // a request; the next search uses the cleared state.
                clearScreenSelections();
                yearPlanId = -1;
                courseClassesId = -1;
                classesId = -1;
                courseName = null;
            }
        });
    }

    public void search() {
        map = new HashMap<>();
        enabled = true;
        // A new filter always starts again from the first page.
        pageNo = 1;

        // If getData returns null, putIfNotNull leaves courseName out of the request.
        courseName = screenViews.get(0).getData();

        toggleScreenPopup();
        addStatusParam();

        onStudentFilter(map);
    }

    /**
     * 按类型加入当前Tab的状态参数
     */
    private void addStatusParam() {
        // The selected tab index is sent as the status value, so the tab order must match the
        // server's status codes. Example: type 4 with the third tab gives areaStatus=2. Any other
        // type adds no status key.
        switch (type) {
            case 3:   //调整班级课程
                map.put("status", String.valueOf(selectedTabIndex));
                break;
            case 4:  //调整教室
                map.put("areaStatus", String.valueOf(selectedTabIndex));
                break;
            case 5: //调整课程时间
                map.put("timeStatus", String.valueOf(selectedTabIndex));
                break;
            case 6:  //调整教师
                map.put("auditStatus", String.valueOf(selectedTabIndex));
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
        // Example: 7 adds "7" under the key, -1 adds nothing; pageNo goes through the same check.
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
     *
     */
    private void resolveUrl() {
        // Any other type leaves url as it was, null if never set.
        switch (type) {
            case 3:   //调整班级课程
                url = "course/makeCourse/list";
                break;
            case 4:  //调整教室
                url = "makeClassroom/classroomList";
                break;
            case 5: //调整课程时间
                url = "alterCourseTime/alterTimeList";
                break;
            case 6:  //调整教师
                url = "alterTeacher/alterTeacherList";
                break;
        }
    }

    @Override
    public void onStudentFilter(Map<String, String> map) {
        super.onStudentFilter(map);
        // Without a network connection no parameters are added and no request is sent.
        if (CheckNetwork.checkNetwork2(mContext)) {
            resolveUrl();
            putIfSet(map, pageNo, "pageNo");
            putIfSet(map, yearPlanId, "yearPlanId");
            putIfSet(map, courseClassesId, "courseClassesId");
            putIfSet(map, classesId, "classesId");
            putIfNotNull(map, courseName, "courseName");
            // pageSize is added to every request, whatever the filters.
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            L.e("lgh", "map   = " + map.toString());
            ((BaseLessionAction) baseAction).loadEndpoint(url, map);
        }
    }

    @Override
    public void showMakeCourseList(MakeCourseListDto makeCourseListDto) {
        super.showMakeCourseList(makeCourseListDto);
        loadDiss();

        // The page goes to the fragment of the currently selected tab; the cast needs every entry
        // in fragments to be a SubscribeCourseFragment.
        MakeCourseListDto.DataBean data = makeCourseListDto.getData();
        ((SubscribeCourseFragment) fragments.get(selectedTabIndex)).showMakeCoursePage(data.getPage());

        // The option lists are replaced, not merged, so the drawer always offers what the last
        // response returned.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();


    }

    @Override
    public void showMakeClassroomList(MakeClassroomListDto makeClassroomListDto) {
        super.showMakeClassroomList(makeClassroomListDto);
        loadDiss();

        MakeClassroomListDto.DataBean data = makeClassroomListDto.getData();
        ((SubscribeCourseFragment) fragments.get(selectedTabIndex)).showMakeClassroomPage(data.getPage());

        // Same handling as the course list, for the classroom endpoint.
        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

    }

    @Override
    public void showAlterCourseTimeList(AlterCourseTimeListDto alterCourseTimeListDto) {
        super.showAlterCourseTimeList(alterCourseTimeListDto);
        loadDiss();

        AlterCourseTimeListDto.DataBean data = alterCourseTimeListDto.getData();
        ((SubscribeCourseFragment) fragments.get(selectedTabIndex)).showAlterCourseTimePage(data.getPage());

        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

    }

    @Override
    public void showAlterTeacherList(AlterTeacherListDto alterTeacherListDto) {
        super.showAlterTeacherList(alterTeacherListDto);
        loadDiss();

        AlterTeacherListDto.DataBean data = alterTeacherListDto.getData();
        ((SubscribeCourseFragment) fragments.get(selectedTabIndex)).showAlterTeacherPage(data.getPage());

        yearPlanList = data.getYearPlanList();
        courseClassesList = data.getCourseClassesList();
        classesList = data.getClassesList();

    }

    @Override
    public void onError(String error, int code) {
        super.onError(error, code);
        loadDiss();
        // The error is reported here and also shown inside the selected tab's fragment.
        loadError(error, mContext);
        ((SubscribeCourseFragment) fragments.get(selectedTabIndex)).showError(error);
    }


}
