/*
 * Lists the teacher's own courses in tabs, with a filter panel of six screen views for course
 * name, course class, class, grade, week and date range. Picking an option stores its id, and -1
 * means nothing was chosen. search builds a parameter map from the stored ids and texts;
 * onStudentFilter adds the tab status and page size and sends it to "meCourse/list". Each
 * showTeacherCourses response updates the current tab's fragment and replaces the three option
 * lists that fill the selection popup.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.view.View;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.ClassesListDto;
import com.selrolin.smarttraining.model.CourseClassesListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.selrolin.smarttraining.model.YearPlanListDto;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherCourseActivity extends BaseLessionActivity {

    /**
     * Replaced by each showTeacherCourses response; popup rows are built from these lists in
     * order, so a row index is also a list index.
     */
    List<YearPlanListDto> yearPlanList = new ArrayList<>();
    List<CourseClassesListDto> courseClassesList = new ArrayList<>();
    List<ClassesListDto> classesList = new ArrayList<>();

    /**
     * -1 means not selected, and putIntParam leaves such ids out of the request.
     */
    int yearPlanId = -1;
    int courseClassesId = -1;
    int classesId = -1;
    /**
     * Index of the screen view whose popup or picker was opened last; the item click handler uses
     * it to choose which id to store.
     */
    int selectedType;
    Map<String, String> map;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        list = Arrays.asList(getResources().getStringArray(R.array.tec_type_name));
        setupTabs();
        initScreenItems();
        loadView();
    }

    public void initScreenItems() {
        // search reads the course name from view 0 and the dates from view 5, and item clicks use
        // selectedType as a view index, so the order of these six calls matters.
        addScreenView(0, ResUtil.getString(R.string.course_name), 0);
        addScreenView(1, ResUtil.getString(R.string.course_class), 1);
        addScreenView(1, ResUtil.getString(R.string.class_name), 2);
        addScreenView(1, ResUtil.getString(R.string.grade), 3);
        addScreenView(1, ResUtil.getString(R.string.week_text), 4);
        addScreenView(2, ResUtil.getString(R.string.course_time), 5);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int position, int type) {
                    // Types 1 to 3 open the popup filled with names from the matching option list;
                    // for example, type 2 lists classesList names. Type 4, the week, opens
                    // pickWeek instead.
                    if(position == 1 && type != 4){
                        selectedType = type;
                        screenPopup.showPopup(mActicity, screenViews.get(0));
                        showSecondView(contentLayout, filterLayout);

                        // A new list on each opening, so the adapter shows only the options for
                        // the current field.
                        screenTitles = new ArrayList<>();
                        switch (type) {
                            case 1:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.course_class));
                                for (int i = 0; i < courseClassesList.size(); i++) {
                                    screenTitles.add(courseClassesList.get(i).getName());
                                }
                                break;
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.class_name));
                                for (int i = 0; i < classesList.size(); i++) {
                                    screenTitles.add(classesList.get(i).getName());
                                }
                                break;
                            case 3:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.grade));
                                for (int i = 0; i < yearPlanList.size(); i++) {
                                    screenTitles.add(yearPlanList.get(i).getName());
                                }
                                break;
                            default:
                                break;
                        }
                        screenAdapter.replaceAll(screenTitles);
                    }else if(position == 1 && type == 4){
                        selectedType = type;
                        pickWeek(type);
                    }
                }

                @Override
                public void onTimeClick(int type, int position) {
                    // Here the second callback argument is the one stored in selectedType.
                    selectedType = position;
                    pickDate(position,type);
                }
            });
        }

        screenAdapter.setClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row index i also indexes the option list, because titles were added in list
                // order; for example, row 0 under type 1 stores courseClassesList.get(0).getId().
                screenViews.get(selectedType).setTextview(screenAdapter.getItem(i).toString());
                showFirstView(contentLayout, filterLayout);
                switch (selectedType) {
                    case 1:
                        courseClassesId = courseClassesList.get(i).getId();
                        break;
                    case 2:
                        classesId = classesList.get(i).getId();
                        break;
                    case 3:
                        yearPlanId = yearPlanList.get(i).getId();
                        break;
                    default:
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

        // Clears the shown texts and sets every stored id and the week index back to -1, but does
        // not search again.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearScreenSelections();
                yearPlanId = -1;
                courseClassesId = -1;
                classesId = -1;
                selectedWeekIndex = -1;
            }
        });
    }

    /**
     * Always starts from page 1. For example, with only class id 7 chosen and all texts empty, the
     * map is {pageNo=1, classesId=7} before status and pageSize are added.
     */
    private void search() {
        map = new HashMap<>();
        enabled = true;
        pageNo = 1;
        putIntParam(pageNo, "pageNo");
        putIntParam(yearPlanId, "yearPlanId");
        putStringParam(screenViews.get(0).getData(), "courseName");
        putIntParam(courseClassesId, "courseClassesId");
        putIntParam(classesId, "classesId");
        putIntParam(selectedWeekIndex, "week");
        putStringParam(screenViews.get(5).getStartTimeTv(), "startDate");
        putStringParam(screenViews.get(5).getEndTimeTv(), "endDate");
        toggleScreenPopup();
        onStudentFilter(map);
    }

    // -1 表示未选择，不加入请求参数
    private void putIntParam(int id,String name){
        // pageNo also goes through this method; it is 1 here, so it is always included.
        if (id != -1)
            map.put(name, String.valueOf(id));
    }
    private void putStringParam(String str,String name){
        // Empty texts are left out; str must not be null, or isEmpty throws NullPointerException.
        if (!str.isEmpty())
            map.put(name, str);
    }


    @Override
    public void onError(String error, int tag) {
        // The error is shown globally and also passed to the fragment of the selected tab.
        loadDiss();
        loadError(error,mContext);
        ((ArrangingManageFragment)fragments.get(selectedTabIndex)).showError(error);
    }

    @Override
    public void onStudentFilter(Map<String, String> search) {
        super.onStudentFilter(search);
        // The request is sent only when the network check passes; otherwise the map is dropped.
        if (CheckNetwork.checkNetwork2(mContext)) {
            // status is the selected tab index and replaces any status already in the map;
            // pageSize comes from the shared constant.
            search.put("status", String.valueOf(selectedTabIndex));
            search.put("pageSize", String.valueOf(Constanst.pageSize));
            ((BaseLessionAction) baseAction).loadEndpoint("meCourse/list", search);
        }
    }

    @Override
    public void showTeacherCourses(TeacherMeCourseDto dto) {
        super.showTeacherCourses(dto);
        loadDiss();
        ((ArrangingManageFragment)fragments.get(selectedTabIndex)).showTeacherPage(dto.getData().getPage());
        // The option lists are replaced after the page is shown, so a popup opened later lists the
        // options from the latest response.
        courseClassesList = dto.getData().getCourseClassesList();
        yearPlanList = dto.getData().getYearPlanList();
        classesList = dto.getData().getClassesList();
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto buttonListDto) {
        // Once the role buttons arrive, the selected tab's fragment is asked to reload its data.
        super.showRoleButtons(buttonListDto);
        ((ArrangingManageFragment)fragments.get(selectedTabIndex)).reloadTeacherData();
    }

}
