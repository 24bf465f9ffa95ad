/*
 * Builds a form for booking a training course: a column of rows, one per entry in a string-array
 * resource, where each row opens a picker screen or takes typed input. Picks come back in two
 * ways. Pickers started for a result report through onActivityResult, which uses clickedIndex to
 * find the tapped row. The department, location and station pickers write into the shared
 * AppConstanst.assetAddPost, which onResume reads back. Basic data, class names and the final
 * submit go through AddSubscribeCourseAction, which calls back showBasicData, showClasses,
 * showSubscribeResult or onError.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AddSubscribeCourseAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ModifyApprovalAdapter;
import com.selrolin.smarttraining.model.AddArrangeCourseSumbit;
import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.ClassesDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.ui.impl.AddSubscribeCourseView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddSubscribeCourseActivity extends UserBaseActivity implements AddSubscribeCourseView {
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.selrolin.smarttraining.R.id.one_ll)
    LinearLayout oneLl;
    @BindView(com.selrolin.smarttraining.R.id.original_info_ll)
    LinearLayout originalInfoLl;
    @BindView(com.selrolin.smarttraining.R.id.approval_rv)
    RecyclerView approvalRv;

    /**
     * The id fields below start null and are filled from picker results, the basic-data response
     * or the shared DTO; validateAndSubmit refuses to build a request while a required one is
     * empty.
     */
    String yearPlanId;//培训计划
    String courseId;//课程
    String departmentId;//所属部门
    String webUserId;//培训老师
    String courseClassesId;//课程班级
    String classroomId;//培训地点
    String courseDate;//上课日期
    String courseTimeId;//上课时间
    String startTime;//上课开始时间
    String endTime;//上课结束时间
    String areasId;
    String assistantId;
    String stationId;  // 分区 id
    ModifyApprovalAdapter approvalAdapter;

    int type = 0;


    /**
     * Replaced in init by the resource titles; the number and order of these titles decide how
     * many rows exist and which index each row has.
     */
    List<String> itemTitles = new ArrayList<>();
    /**
     * Parallel to itemTitles, so itemViews.get(i) is the row built for title i; the fixed indexes
     * used in this class (up to 10) need at least eleven titles, or get throws
     * IndexOutOfBoundsException.
     */
    List<CustomView> itemViews = new ArrayList<>();
    /**
     * Set from the time picker's result; 1 sends the preset slot courseTimeId, any other value
     * sends startTime and endTime instead.
     */
    int timeType = 0;
    /**
     * Row last tapped; onActivityResult uses it to decide which field a returned pick fills, so it
     * must still hold the tapped row when the picker returns.
     */
    int clickedIndex;
    // 每个条目点击后打开的页面，null 表示不跳转
    private Class[] targetActivities = {
            SecondSubscribeActivity.class,
            SecondSubscribeActivity.class,
            SecondSubscribeActivity.class,
            null,
            null,
            SecondSubscribeActivity.class,
            null,
            SecondSubscribeActivity.class,
            SecondSubscribeActivity.class,
            SecondSubscribeActivity.class,
            ChooseTimeActivity.class};

    /**
     * The base class keeps the returned object as baseAction, and this class casts baseAction to
     * AddSubscribeCourseAction, so createAction overrides must return that type.
     */
    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected AddSubscribeCourseAction createAction() {
        return new AddSubscribeCourseAction(this, this);
    }

    AddArrangeCourseSumbit arrangeSubmit;

    @Override
    public int intiLayout() {
        return 2131492953;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference, so the shared stack does not by itself keep this activity
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("BaseLessionActivity").init();
        toolbar.setNavigationIcon(2131230871);
        // Back just calls finish, which also resets the shared DTO.
        toolbar.setNavigationOnClickListener(view -> goBack(view));
        fTitleTv.setText(ResUtil.getString(2131689553));
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        // A fresh DTO here means picks left by an earlier screen cannot pre-fill the department,
        // location or station rows in onResume.
        AppConstanst.assetAddPost = new AssetAddPostDto();
        type = 3;
        mActicity = this;
        mContext = this;
        approvalAdapter = new ModifyApprovalAdapter(mContext);
        // Approvers from the basic-data response are shown in a four-column grid.
        approvalRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        approvalRv.setAdapter(approvalAdapter);

        itemTitles = Arrays.asList(getResources().getStringArray(2130903043));
        originalInfoLl.setVisibility(View.GONE);
        // Rows must exist before loadView attaches listeners and before showBasicData writes into
        // row 4.
        setupItems();
        loadBasicData();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();

        // The index passed to onItemClick is the one set with setIndex in addItem, which equals
        // the row's position in itemViews.
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setCustomClickListener(new CustomView.CustomClickListener() {
                @Override
                public void onItemClick(int viewGroup, int index) {
                    clickedIndex = index;
                    L.e("xx", "index " + index);
                    // Rows 3, 4 and 6 have null targets, so taps on them do nothing.
                    if (targetActivities[clickedIndex] != null) {

                        Intent intent = new Intent(mContext, targetActivities[clickedIndex]);
                        // The time row (10) opens only after teacher, course, class and location
                        // ids are known.
                        if (clickedIndex == 10) {
                            validateAndStart(intent);
                        } else if (clickedIndex == 0 || clickedIndex == 5) {
                            intent.putExtra("index", clickedIndex);
                            startActivityForResult(intent, 200);
                        } else {
                            // Rows 1, 2, 7, 8 and 9 go here; rows 7 to 9 ignore the prepared
                            // intent and build their own.
                            handleItemAction(intent, index);
                        }

                    }
                }
            });
        }
    }

    private void handleItemAction(Intent intent, int item) {
        // When isFastClick returns false the tap is dropped; validateAndStart applies the same
        // check.
        if (!IsFastClick.isFastClick()) {
            return;
        }
        switch (item) {
            //课程
            case 1:
                if (!TextUtils.isEmpty(yearPlanId) && yearPlanId != null) {
                    startWithId(intent, yearPlanId);
                } else {
                    loadError(ResUtil.getString(2131689560), mContext);
                }
                break;
            //课程班级
            case 2:
                if (TextUtils.isEmpty(yearPlanId)) {
                    loadError(ResUtil.getString(2131689557), mContext);
                    return;
                } else if (TextUtils.isEmpty(courseId)) {
                    loadError(ResUtil.getString(2131689562), mContext);
                    return;
                }
                // Integer.parseInt throws NumberFormatException if a returned id is not a decimal
                // integer.
                intent.putExtra("yearPlanId", Integer.parseInt(yearPlanId));
                intent.putExtra("courseId", Integer.parseInt(courseId));
                intent.putExtra("index", clickedIndex);
                startActivityForResult(intent, 200);
                break;
            //所属部门
            case 7:
                // Rows 7 to 9 use startActivity with no result; their choices reach this screen
                // through AppConstanst.assetAddPost, read in onResume.
                Intent intent5 = new Intent(mContext, ConsumAdminActivity.class);
                intent5.putExtra("title", mContext.getString(2131689575));
                intent5.putExtra("type", 11);
                intent5.putExtra("formtype", 1);
                startActivity(intent5);
                break;
            //培训地点
            case 8:
                Intent intent6 = new Intent(mContext, ConsumAdminActivity.class);
                intent6.putExtra("title", mContext.getString(2131689576));
                intent6.putExtra("type", 12);
                // Locations are scoped to the department id, which is null until a department has
                // been picked.
                intent6.putExtra("id", departmentId);
                intent6.putExtra("formtype", 1);
                startActivity(intent6);
                break;
            //分区
            case 9:
                // The station list needs a classroom, so both a missing classroom and one with an
                // empty id stop here with a toast.
                if (AppConstanst.assetAddPost.getClassroom() == null) {
                    showNormalToast(ResUtil.getString(2131689694));
                    return;
                }
                if (StringUtil.isEmpty(AppConstanst.assetAddPost.getClassroom().getId())) {
                    showNormalToast(ResUtil.getString(2131689694));
                    return;
                }
                String id = "0";
                if (AppConstanst.assetAddPost.getClassroom() != null) {
                    id = AppConstanst.assetAddPost.getClassroom().getId();
                }
                Intent intent7 = new Intent(mContext, ConsumAdminActivity.class);
                intent7.putExtra("title", mContext.getString(2131689577));
                intent7.putExtra("type", 13);
                intent7.putExtra("id", id);
                intent7.putExtra("formtype", 1);
                startActivity(intent7);
                break;
        }
    }

    /**
     * The picker receives the parent id plus the row index, and its reply is matched to the row
     * through clickedIndex.
     */
    private void startWithId(Intent intent, String id) {
        intent.putExtra("id", id);
        intent.putExtra("index", clickedIndex);
        startActivityForResult(intent, 200);
    }

    private void validateAndStart(Intent intent) {
        if (TextUtils.isEmpty(webUserId)) {
            loadError(ResUtil.getString(2131689555), mContext);
            return;
        } else if (TextUtils.isEmpty(courseId)) {
            loadError(ResUtil.getString(2131689562), mContext);
            return;
        } else if (TextUtils.isEmpty(courseClassesId)) {
            loadError(ResUtil.getString(2131689556), mContext);
            return;
        } else if (TextUtils.isEmpty(areasId)) {
            loadError(ResUtil.getString(2131689557), mContext);
            return;
        }
        // workStationId may still be null here because the station is not among the checks above.
        intent.putExtra("webUserId", webUserId);
        intent.putExtra("courseClassesId", courseClassesId);
        intent.putExtra("workStationId", stationId);
        intent.putExtra("areasId", areasId);
        // The extras are set first, so a dropped fast tap only skips the launch.
        if (IsFastClick.isFastClick())
            startActivityForResult(intent, 200);
    }

    @OnClick(com.selrolin.smarttraining.R.id.btn_subscribe)
    void OnClick(View view) {
        switch (view.getId()) {
            case com.selrolin.smarttraining.R.id.btn_subscribe:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Maps title positions to row styles passed to CustomView.setType: position 6 gets 0,
     * positions 5 and 9 get 3, positions 3 and 4 get 6, and all others get 1.
     */
    private void setupItems() {
        for (int i = 0; i < itemTitles.size(); i++) {
            switch (i) {
                case 6:
                    addItem(0, itemTitles.get(i), i);
                    break;
                case 5:
                case 9:
                    addItem(3, itemTitles.get(i), i);
                    break;
                case 3:
                case 4:
                    addItem(6, itemTitles.get(i), i);
                    break;
                default:
                    addItem(1, itemTitles.get(i), i);
                    break;
            }
        }
        itemViews.get(10).hideDivider();
        // Row 6 is the course-hours entry; submission reads its text with getData.
        initEditText(itemViews.get(6).getEdit(), 0);
        // The three-character limit caps the typed value, for example at 999.
        itemViews.get(6).getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    /**
     * Adding to oneLl and itemViews in the same call keeps the on-screen order and the list index
     * in step.
     */
    public void addItem(int type, String title, int index) {
        CustomView customItemView = new CustomView(mContext);
        customItemView.setType(type, title);
        customItemView.setIndex(index);
        oneLl.addView(customItemView);
        itemViews.add(customItemView);

    }

    /**
     * Fields are checked in a fixed order; only the first empty one is reported before returning.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(yearPlanId)) {
            loadError(ResUtil.getString(2131689560), mContext);
            return;
        } else if (TextUtils.isEmpty(courseId)) {
            loadError(ResUtil.getString(2131689562), mContext);
            return;
        } else if (TextUtils.isEmpty(departmentId)) {
            loadError(ResUtil.getString(2131689559), mContext);
            return;
        } else if (TextUtils.isEmpty(webUserId)) {
            loadError(ResUtil.getString(2131689555), mContext);
            return;
        } else if (TextUtils.isEmpty(courseClassesId)) {
            loadError(ResUtil.getString(2131689556), mContext);
            return;
        } else if (TextUtils.isEmpty(classroomId)) {
            loadError(ResUtil.getString(2131689557), mContext);
            return;
        } else if (TextUtils.isEmpty(courseDate)) {
            loadError(ResUtil.getString(2131689563), mContext);
            return;
        } else if (TextUtils.isEmpty(itemViews.get(6).getData())) {
            loadError(ResUtil.getString(2131689564), mContext);
            return;
        }

        arrangeSubmit = new AddArrangeCourseSumbit();
        arrangeSubmit.setAreasId(classroomId);
        arrangeSubmit.setAssistantId(assistantId);
        arrangeSubmit.setCourseClassesId(courseClassesId);
        arrangeSubmit.setCourseDate(courseDate);
        arrangeSubmit.setCourseHourNum(itemViews.get(6).getData());
        arrangeSubmit.setCourseId(courseId);
        arrangeSubmit.setDepartmentId(departmentId);
        // Sent as text, so a timeType of 1 becomes "1".
        arrangeSubmit.setTimeType(String.valueOf(timeType));
        arrangeSubmit.setWebUserId(webUserId);
        arrangeSubmit.setYearPlanId(yearPlanId);
        arrangeSubmit.setStationId(stationId);
        // Only one of the two time forms is set on the request, chosen by timeType.
        if (timeType == 1) {
            arrangeSubmit.setCourseTimeId(courseTimeId);
        } else {
            arrangeSubmit.setStartTime(startTime);
            arrangeSubmit.setEndTime(endTime);
        }
        L.e("lgh", arrangeSubmit.toString());
        submitArrange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers must reply with result code 200; any other code, or a null intent, leaves every
        // field unchanged.
        if (data != null && resultCode == 200) {
            String text = data.getStringExtra("text");
            // Each row shows the returned "text" first; row 10 overwrites it below with a
            // formatted date and time.
            itemViews.get(clickedIndex).setText1(text);
            switch (clickedIndex) {
                case 0:
                    yearPlanId = data.getStringExtra("id");
                    break;
                case 1:
                    courseId = data.getStringExtra("id");
                    break;
                case 2:
                    courseClassesId = data.getStringExtra("id");
                    // A new class pick triggers a lookup whose names fill row 3 in showClasses.
                    loadClasses();
                    break;
                case 5:
                    assistantId = data.getStringExtra("id");
                    break;
                case 8:
                    areasId = data.getStringExtra("id");
                    break;
                case 9:
                    stationId = data.getStringExtra("id");
                    break;
                case 10:
                    courseDate = data.getStringExtra("courseDate");
                    startTime = data.getStringExtra("startTime");
                    endTime = data.getStringExtra("endTime");
                    courseTimeId = data.getStringExtra("courseTimeId");
                    // With no timeType extra, the value defaults to 1, the preset-slot form.
                    timeType = data.getIntExtra("timeType", 1);
                    itemViews.get(10).setText1(ResUtil.getFormatString(2131690320,
                            courseDate, startTime, endTime));
                    break;
            }
        }
    }

    public void loadBasicData() {
        // Without a network, no dialog is shown and no request is made.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();

            ((AddSubscribeCourseAction) baseAction).loadBasicData();
        }
    }

    @Override
    public void showBasicData(BasicDataDto basicDataDto) {
        loadDiss();
        // Row 4 has no picker; the teacher shown there and webUserId both come from this response.
        BasicDataDto.DataBean.UserBean userBean = basicDataDto.getData().getUser();
        itemViews.get(4).setText1(userBean.getName());
        webUserId = String.valueOf(userBean.getId());
        approvalAdapter.replaceAll(basicDataDto.getData().getAuditUserDTOList());
    }

    public void loadClasses() {
        // Skipped when no class has been picked, so parseInt never sees an empty string here.
        if (!TextUtils.isEmpty(courseClassesId) && CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AddSubscribeCourseAction) baseAction).loadSelectedClass(Integer.parseInt(courseClassesId));
        }
    }

    @Override
    public void showClasses(ClassesDto classesDto) {
        loadDiss();
        // Names are joined with commas, for example classes "A" and "B" show as "A,B"; an empty
        // list shows a fixed resource string.
        if (classesDto.getData().getClassesList().size() != 0) {
            String name = "";
            List<ClassesDto.DataBean.ClassesListBean> classesList = classesDto.getData().getClassesList();
            for (int i = 0; i < classesList.size(); i++) {
                if (i > 0) {
                    name += ",";
                }
                name += classesList.get(i).getName();

            }
            itemViews.get(3).setText1(name);
        } else
            itemViews.get(3).setText1(ResUtil.getString(2131689566));
    }

    public void submitArrange() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AddSubscribeCourseAction) baseAction).submitMakeCourse(arrangeSubmit);
        }
    }

    @Override
    public void showSubscribeResult() {
        loadDiss();
        // Static flag read elsewhere so the lesson list reloads after a successful booking.
        BaseLessionActivity.sRefreshPending = true;
        loadSuccess2(ResUtil.getString(2131689565), mContext);
        // The screen closes 500 ms after the success message appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);

    }

    @Override
    public void onError(String error, int code) {
        // Dismisses the loading dialog started by any of the three requests before showing the
        // error.
        loadDiss();
        loadError(error, mContext);
    }

    /**
     * Department, location and station are picked on ConsumAdminActivity, which writes into the
     * shared AppConstanst.assetAddPost. They are read back here because those picks use
     * startActivity, not a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((AddSubscribeCourseAction) baseAction).registerBus();
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            L.e("xx", "1..." + itemViews.get(7).getData());
            L.e("xx", "2..." + AppConstanst.assetAddPost.getDepartment().getName());
            // Only a different department name clears location and station, in both the shared DTO
            // and the local ids; reopening with the same department keeps them.
            if (!itemViews.get(7).getData().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                itemViews.get(7).setText1(AppConstanst.assetAddPost.getDepartment().getName());
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                itemViews.get(8).setText1("");
                itemViews.get(9).setText1("");
                classroomId = null;
                areasId = null;
                stationId = null;
                departmentId = AppConstanst.assetAddPost.getDepartment().getId();
            }
        }
        // The location row needs area, floor and classroom together; for names "A", "3F" and "301"
        // it shows "A-3F-301".
        if (AppConstanst.assetAddPost.getAreas() != null && AppConstanst.assetAddPost.getFloors() != null && AppConstanst.assetAddPost.getClassroom() != null) {
            if (StringUtil.areNotEmpty(AppConstanst.assetAddPost.getAreas().getName(), AppConstanst.assetAddPost.getFloors().getName(),
                    AppConstanst.assetAddPost.getClassroom().getName())) {
                // areasId is set only when all three names are non-empty, while classroomId below
                // is set whenever all three objects exist.
                areasId = AppConstanst.assetAddPost.getAreas().getId();
            }
            classroomId = AppConstanst.assetAddPost.getClassroom().getId();
            itemViews.get(8).setText1(AppConstanst.assetAddPost.getAreas().getName() + "-" + AppConstanst.assetAddPost.getFloors().getName() + "-" + AppConstanst.assetAddPost.getClassroom().getName());
        }
        // A station picked on the shared DTO replaces stationId and the row 9 text on each resume.
        if (AppConstanst.assetAddPost.getWorkStation() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getWorkStation().getName())) {
            stationId = AppConstanst.assetAddPost.getWorkStation().getId();
            itemViews.get(9).setText1(AppConstanst.assetAddPost.getWorkStation().getName());
        }

    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registerBus call in onResume, so the action listens
        // only while this screen is in front.
        super.onPause();
        ((AddSubscribeCourseAction) baseAction).unregisterBus();
    }

    @Override
    public void finish() {
        super.finish();
        // Resetting after finish means the next visit to this form, or to another screen using the
        // shared DTO, starts without these picks.
        AppConstanst.assetAddPost = new AssetAddPostDto();
        hideInput();
    }

}
