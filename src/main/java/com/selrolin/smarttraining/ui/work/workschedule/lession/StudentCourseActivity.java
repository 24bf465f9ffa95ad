/*
 * Runs a tabbed course list with a filter drawer for year plan, course, teacher, week and date
 * range. Tapping a list filter opens a second-level list built from the option lists saved by the
 * last showStudentCourseList, and picking a row stores that option's id. Confirm turns every
 * chosen value into a query, closes the drawer and passes the query to onCourseFilter.
 * onCourseFilter adds the tab status and page size and asks the action to load courses. Each
 * response goes to the current tab's page, and the three option lists are replaced with the ones
 * it brings.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.StudentCourseListDto;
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

public class StudentCourseActivity extends BaseLessionActivity {
    /**
     * Index of the filter entry whose second-level list is open; the item handler reads it to
     * choose which id to store and which entry shows the picked text.
     */
    int drawerType;

    Map<String,String> map;
    List<StudentCourseListDto.DataBean.YearPlanListBean> yearPlans = new ArrayList<>();
    List<StudentCourseListDto.DataBean.CourseListBean> courses = new ArrayList<>();
    List<StudentCourseListDto.DataBean.UserRoleListBean> userRoles = new ArrayList<>();

    /**
     * -1 marks a filter as not chosen: putIntParam leaves such values out of the query, and reset
     * sets them back to -1.
     */
    int yearPlanId = -1,courseId = -1,courseTeacherId = -1;

    @Override
    protected void init() {
        super.init();
        mActicity = StudentCourseActivity.this;
        mContext = StudentCourseActivity.this;

        list = Arrays.asList(getResources().getStringArray(R.array.student_course));
        setupTabs();

        addScreenItems();
    }

    /**
     * The five entries keep fixed indices: searchCourses reads the date range from
     * screenViews.get(4) and the item handler updates screenViews.get(drawerType), so reordering
     * these calls breaks both.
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

                        showSecondView(contentLayout,filterLayout);

                        // Titles are rebuilt on each open, in list order, so a row's position is
                        // also its index in the source list; before the first response arrives the
                        // list is empty.
                        screenTitles = new ArrayList<>();

                        switch (DrawerType) {
                            case 0:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.course_year));

                                for (int i = 0; i < yearPlans.size(); i++) {
                                    screenTitles.add(yearPlans.get(i).getName());
                                }
                                break;
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.course_name));

                                for (int i = 0; i < courses.size(); i++) {
                                    screenTitles.add(courses.get(i).getName());
                                }
                                break;

                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.sceen)+ResUtil.getString(R.string.teacher));

                                for (int i = 0; i < userRoles.size(); i++) {
                                    // Teacher rows are labelled with their web user's name, but a
                                    // click stores the role entry's own id, not the user's.
                                    screenTitles.add(userRoles.get(i).getWebUser().getName());
                                }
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

                hideInput();

                // position indexes the same list the titles came from; for example, tapping the
                // second course row sets courseId to courses.get(1).getId().
                switch (drawerType) {
                    case 0:
                        yearPlanId = yearPlans.get(position).getId();
                        break;
                    case 1:
                        courseId = courses.get(position).getId();
                        break;

                    case 2:
                        courseTeacherId = userRoles.get(position).getId();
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

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Along with the shown selections, every stored id and the week index go back to
                // -1, so the next confirm sends none of them.
                clearScreenSelections();

                yearPlanId = courseId = courseTeacherId = selectedWeekIndex = -1;
            }
        });
    }

    private void searchCourses() {
        map = new HashMap<>();

        // A confirmed search restarts at page 1; pageNo is never -1, so it is always sent.
        enabled = true;
        pageNo = 1;
        putIntParam(pageNo,"pageNo");
        putIntParam(yearPlanId,"yearPlanId");
        putIntParam(courseId,"courseId");
        putIntParam(courseTeacherId,"courseTeacherId");
        putIntParam(selectedWeekIndex,"week");
        // Empty start or end text means no date was picked, so putStringParam leaves that key out;
        // the text must not be null.
        putStringParam(screenViews.get(4).getStartTimeTv(),"startDate");
        putStringParam(screenViews.get(4).getEndTimeTv(),"endDate");

        toggleScreenPopup();
        onCourseFilter(map);
    }

    private void putIntParam(int id, String name) {
        if (id !=-1)
            map.put(name,""+id);
    }

    private void putStringParam(String time, String name) {
        if (!time.isEmpty())
            map.put(name,time);
    }

    @Override
    public void onError(String msg, int result) {
        loadDiss();
        loadError(msg, mContext);

        ((ArrangingManageFragment)fragments.get(selectedTabIndex)).showError(msg);
    }

    @Override
    public void onCourseFilter(Map<String, String> map) {
        // Without network no request is made. status is the selected tab index, so the same
        // filters give different results per tab, and because searchCourses passes its field map,
        // these keys are written into that field too.
        if (CheckNetwork.checkNetwork2(mContext)){
            map.put("status",String.valueOf(selectedTabIndex));
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            ((BaseLessionAction)baseAction).loadMeCourseList(map);
        }
    }

    @Override
    public void showStudentCourseList(StudentCourseListDto studentCourseListDto) {
        // The page goes to the current tab's fragment first; then the option lists are replaced,
        // so the drawer offers what this response lists.
        loadDiss();
        ((ArrangingManageFragment)fragments.get(selectedTabIndex)).showStudentPage(studentCourseListDto.getData().getPage());

        userRoles = studentCourseListDto.getData().getUserRoleList();
        yearPlans = studentCourseListDto.getData().getYearPlanList();
        courses = studentCourseListDto.getData().getCourseList();
    }
}
