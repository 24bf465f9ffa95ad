/*
 * A picker screen. The "index" extra selects which kind of list to fetch, the matching load method
 * asks SecondArrangingAction for it, and the action calls back one of the show methods. Each show
 * method rebuilds the parallel names and ids lists and refills the adapter. Tapping a row either
 * returns that row's name and id at once with result code 200, or, for types 5 and 9, toggles it
 * in selectedNames and selectedIds until the right-hand title button sends them back comma-joined.
 * The action's bus is registered in onResume and unregistered in onPause.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SecondArrangingAction;
import com.selrolin.smarttraining.adapter.ModifySecondAdapter;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.AreasDto;
import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.CourseClassesDto;
import com.selrolin.smarttraining.model.CourseListDto;
import com.selrolin.smarttraining.model.WorkStationDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifySecondDto;
import com.selrolin.smarttraining.ui.impl.SecondArrangingView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondArrangingActivity extends UserBaseActivity implements SecondArrangingView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Filled in initTitlebar from a string array resource and indexed by type to build the title,
     * so type must be a valid index into that array.
     */
    List<String> titles = new ArrayList<>();
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    ModifySecondAdapter adapter;
    /**
     * Value of the "index" extra. It decides which request loadByType sends, which sublist
     * showBasicData reads, and whether row taps select several rows (5 and 9) or return one row at
     * once.
     */
    int type = 0;
    //附加条件
    String id;
    /**
     * Sent, together with yearPlanId, only by loadCourseClasses; both default to 0 when the extra
     * is absent.
     */
    int courseId = 0;
    int yearPlanId = 0;

    //数据
    List<String> names = new ArrayList<>();
    /**
     * Kept index-aligned with names, so position p in both lists is the same row. Every show
     * method assigns fresh lists to both fields; for types 5 and 9 they may start from the
     * "idList" and "stringList" extras.
     */
    List<String> ids = new ArrayList<>();

    /**
     * Selections in tap order; entry i here pairs with entry i of selectedIds when submitSelection
     * joins them.
     */
    List<String> selectedNames = new ArrayList<>();
    List<String> selectedIds = new ArrayList<>();

    @Override
    public int intiLayout() {
        return 2131492895;
    }

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected SecondArrangingAction createAction() {
        return new SecondArrangingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initViews();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // A missing extra falls back to 0, the year-plan picker.
        type = getIntent().getIntExtra("index", 0);
        titles = Arrays.asList(getResources().getStringArray(2130903041));

        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("SecondArrangingActivity")
                .init();

        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        // The title is a fixed prefix string followed by titles.get(type); for example, type 4
        // appends the fifth array entry.
        fTitleTv.setText(ResUtil.getString(2131689548) +
                titles.get(type));

        // Only these two types show the confirm button and take a prior selection passed in
        // through "idList" and "stringList".
        if (type == 5 || type == 9) {
            fRightTv.setText(2131689530);
            fRightTv.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra("idList")) {
                ids = getIntent().getStringArrayListExtra("idList");
                names = getIntent().getStringArrayListExtra("stringList");
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        //附加参数
        id = getIntent().getStringExtra("id");
        courseId = getIntent().getIntExtra("courseId", 0);
        yearPlanId = getIntent().getIntExtra("yearPlanId", 0);

        adapter = new ModifySecondAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // Passes the list ids holds at this moment; the show methods later assign new lists to the
        // field rather than changing this one.
        adapter.setSelectedIds(ids);
        // Paging and pull-to-refresh are both off, so each list comes from a single request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        loadByType();
        loadView();
    }

    /**
     * Types 0, 4, 5 and 7 share one basic-data request and are split apart in showBasicData. Any
     * other type not listed here (for example 3 or 6) sends no request and the list stays empty.
     */
    private void loadByType() {

        switch (type) {
            case 0://选择年计划
            case 4://选择老师
            case 5://选择助教
            case 7://选择教研室
                loadBasicData();
                break;
            case 1://选择课程
                loadCourseList();
                break;
            case 2://选择班次
                loadCourseClasses();
                break;
            case 8://选择教室
                loadAreas();
                break;
            case 9://选择工位
                loadWorkStations();
                break;
        }
    }

    @OnClick({R.id.f_right_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.f_right_tv:
                submitSelection();
                break;
        }
    }

    /**
     * Joins the selections pairwise in tap order: names ["A","B"] with ids ["3","7"] give "text" =
     * "A,B" and "id" = "3,7". The current names and ids lists are also returned as "stringList"
     * and "list".
     */
    private void submitSelection() {
        if (selectedNames.size() == 0) {
            finish();
        }

        String selectedStringNames = "";
        String selectedStringIds = "";
        for (int i = 0; i < selectedNames.size(); i++) {
            if (i > 0) {
                selectedStringNames += ",";
                selectedStringIds += ",";
            }
            selectedStringNames += selectedNames.get(i);
            selectedStringIds += selectedIds.get(i);
        }
        L.e("lgh", selectedStringIds);
        L.e("lgh", selectedStringNames);
        Intent i = new Intent();
        i.putExtra("text", selectedStringNames);
        i.putExtra("id", selectedStringIds);
        i.putExtra("list", (Serializable) ids);
        i.putExtra("stringList", (Serializable) names);
        // The same result code 200 is used by the single-select path in loadView.
        setResult(200, i);
        finish();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // p is the tapped row position and indexes names and ids directly; this holds because each
        // show method builds newList in the same order as those two lists.
        adapter.setOnItemClickListener(new ScreenSecondAdapter.OnClickListener() {
            @Override
            public void onItemClick(int p) {
                //返回到上一页的id
                if (type == 5 || type == 9) {
                    //允许多选
                    if (selectedNames.size() == 0) {
                        // With nothing selected yet the loop below would not run, so the first tap
                        // is added here.
                        selectedNames.add(names.get(p));
                        selectedIds.add(ids.get(p));
                    } else {
                        // Scans the selections for the tapped name. A match removes that name and
                        // its id (a second tap deselects); reaching the last entry without a match
                        // appends the row. For example, with [A,B] selected, tapping B removes it
                        // at i = 1, while tapping C appends it at i = 1.
                        for (int i = 0; i < selectedNames.size(); i++) {
                            if (selectedNames.get(i).equals(names.get(p))) {//之前已经选择了
                                selectedNames.remove(names.get(p));
                                selectedIds.remove(ids.get(p));
                                L.e("lgh", selectedNames.toString());
                                return;
                            } else {
                                if (i == selectedNames.size() - 1) {
                                    selectedNames.add(names.get(p));
                                    selectedIds.add(ids.get(p));
                                    L.e("lgh2", i + selectedNames.toString());

                                    return;
                                }
                            }
                        }

                    }

                } else {
                    // Single-select: returns the tapped row's name and id and closes immediately.
                    Intent intent = new Intent();
                    intent.putExtra("text", names.get(p));
                    intent.putExtra("id", ids.get(p));
                    setResult(200, intent);
                    finish();
                }
            }
        });


    }

    /**
     * 获取基础数据
     */
    public void loadBasicData() {
        // The loading dialog and the request run only when checkNetwork2 returns true; otherwise
        // nothing is requested from here.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SecondArrangingAction) baseAction).loadBasicData();
        }
    }

    @Override
    public void showBasicData(BasicDataDto basicDataDto) {
        // Dismisses the dialog opened by loadBasicData, then reads only the sublist that matches
        // type. Each case toggles recyclerView and nullLl itself; setContentVisible at the end
        // then toggles refreshLayout and nullLl by the adapter's size.
        loadDiss();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        BasicDataDto.DataBean b = basicDataDto.getData();
        List<ModifySecondDto> newList = new ArrayList<>();
        switch (type) {
            case 0://年计划
                List<BasicDataDto.DataBean.YearPlanListBean> yearPlanList = b.getYearPlanList();
                recyclerView.setVisibility(yearPlanList.size() == 0 ? View.GONE : View.VISIBLE);
                nullLl.setVisibility(yearPlanList.size() == 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < yearPlanList.size(); i++) {
                    names.add(yearPlanList.get(i).getName());
                    ids.add(yearPlanList.get(i).getId() + "");
                }
                break;
            case 4://老师
                List<BasicDataDto.DataBean.TeacherListBean> teacherList = b.getTeacherList();
                recyclerView.setVisibility(teacherList.size() == 0 ? View.GONE : View.VISIBLE);
                nullLl.setVisibility(teacherList.size() == 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < teacherList.size(); i++) {
                    names.add(teacherList.get(i).getName());
                    ids.add(teacherList.get(i).getId() + "");
                }
                break;
            case 5://助教
                List<BasicDataDto.DataBean.AssistantListBean> assistantList = b.getAssistantList();
                recyclerView.setVisibility(assistantList.size() == 0 ? View.GONE : View.VISIBLE);
                nullLl.setVisibility(assistantList.size() == 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < assistantList.size(); i++) {
                    names.add(assistantList.get(i).getName());
                    ids.add(assistantList.get(i).getId() + "");
                }
                break;
            case 7://教研室
                List<BasicDataDto.DataBean.DepartmentListBean> departmentList = b.getDepartmentList();
                recyclerView.setVisibility(departmentList.size() == 0 ? View.GONE : View.VISIBLE);
                nullLl.setVisibility(departmentList.size() == 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < departmentList.size(); i++) {
                    names.add(departmentList.get(i).getName());
                    ids.add(departmentList.get(i).getId() + "");
                }
                break;
        }
        for (int i = 0; i < names.size(); i++) {
            // ids were built as getId() + "", so parseInt turns them back into ints for
            // ModifySecondDto; the third argument is 0 for every row.
            newList.add(new ModifySecondDto(Integer.parseInt(ids.get(i)), names.get(i), 0));
        }
        adapter.replaceAll(newList);
        setContentVisible(adapter.getList().size() != 0);
    }

    /**
     * 获取教室
     */
    public void loadAreas() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SecondArrangingAction) baseAction).loadAreas(CollectionsUtils.changeMapToNet("id", id));
        }
    }

    @Override
    public void showAreas(AreasDto areasDto) {
        loadDiss();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        List<ModifySecondDto> newList = new ArrayList<>();
        // names, ids and newList grow in the same pass, so index i matches across all three.
        for (int i = 0; i < areasDto.getData().size(); i++) {
            names.add(areasDto.getData().get(i).getName());
            ids.add(areasDto.getData().get(i).getId() + "");
            newList.add(new ModifySecondDto(Integer.parseInt(ids.get(i)), names.get(i), 0));
        }
        adapter.replaceAll(newList);
        setContentVisible(adapter.getList().size() != 0);
    }

    /**
     * 获取工位
     */
    public void loadWorkStations() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SecondArrangingAction) baseAction).loadWorkStations(CollectionsUtils.changeMapToNet("id", id));
        }
    }

    @Override
    public void showWorkStation(WorkStationDto workStationDto) {
        loadDiss();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        List<ModifySecondDto> newList = new ArrayList<>();
        for (int i = 0; i < workStationDto.getData().getWorkStation().size(); i++) {
            names.add(workStationDto.getData().getWorkStation().get(i).getName());
            ids.add(workStationDto.getData().getWorkStation().get(i).getId() + "");
            newList.add(new ModifySecondDto(Integer.parseInt(ids.get(i)), names.get(i), 0));
        }
        adapter.replaceAll(newList);
        setContentVisible(adapter.getList().size() != 0);
    }

    /**
     * Sends the "id" extra. showCourseList takes each row's name and id from the nested course
     * object rather than from the year-plan entry.
     */
    public void loadCourseList() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SecondArrangingAction) baseAction).loadYearPlanCourses(CollectionsUtils.changeMapToNet("id", id));
        }
    }

    @Override
    public void showCourseList(CourseListDto courseListDto) {
        loadDiss();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        List<ModifySecondDto> newList = new ArrayList<>();
        for (int i = 0; i < courseListDto.getData().getYearPlanCourseList().size(); i++) {
            names.add(courseListDto.getData().getYearPlanCourseList().get(i).getCourse().getName());
            ids.add(courseListDto.getData().getYearPlanCourseList().get(i).getCourse().getId() + "");
            newList.add(new ModifySecondDto(Integer.parseInt(ids.get(i)), names.get(i), 0));
        }
        adapter.replaceAll(newList);
        setContentVisible(adapter.getList().size() != 0);
    }

    /**
     * Both values go out as strings; absent extras are sent as "0".
     */
    public void loadCourseClasses() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            Map<String, String> map = new HashMap<>();
            map.put("yearPlanId", String.valueOf(yearPlanId));
            map.put("courseId", String.valueOf(courseId));
            ((SecondArrangingAction) baseAction).loadSelectedCourses(map);
        }
    }

    @Override
    public void showCourseClasses(CourseClassesDto courseClassesDto) {
        loadDiss();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        List<ModifySecondDto> newList = new ArrayList<>();
        for (int i = 0; i < courseClassesDto.getData().getCourseClassesList().size(); i++) {
            names.add(courseClassesDto.getData().getCourseClassesList().get(i).getName());
            ids.add(courseClassesDto.getData().getCourseClassesList().get(i).getId() + "");
            newList.add(new ModifySecondDto(Integer.parseInt(ids.get(i)), names.get(i), 0));
        }
        adapter.replaceAll(newList);
        setContentVisible(adapter.getList().size() != 0);
    }

    /**
     * The type parameter shadows the field. The dialog is dismissed and the message shown, and the
     * current list and selections are left unchanged.
     */
    @Override
    public void onError(String msg, int type) {
        loadDiss();
        loadError(msg, mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SecondArrangingAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SecondArrangingAction) baseAction).unregisterBus();
    }

    /**
     * true shows the refresh layout that holds the list and hides the empty-state view; false does
     * the reverse.
     */
    private void setContentVisible(boolean view) {
        L.e("lgh", "view  = " + view);
        refreshLayout.setVisibility(view ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(view ? View.GONE : View.VISIBLE);
    }
}
