/*
 * Builds a form for adding a course arrangement: init creates one CustomView row per entry of a
 * string-array resource, and most row clicks open a chooser screen whose result fills that row's
 * label and one id field. Row positions are shared state: clickedIndex records the row last
 * clicked, and both targetActivities and onActivityResult are indexed by it. Several rows refuse
 * to open until an earlier row has a value, so plan, course and class must be picked in that
 * order. The venue row instead returns through the static AppConstanst.transferAddPost, which
 * onResume reads. submitArrangement checks the required ids, builds an AddArrangeCourseSumbit and
 * sends it through AddArrangingAction, whose callbacks are showClasses, showArrangingResult and
 * onError.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AddArrangingAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.AddArrangeCourseSumbit;
import com.selrolin.smarttraining.model.ClassesDto;
import com.selrolin.smarttraining.model.property.TransferAddPostDto;
import com.selrolin.smarttraining.ui.impl.AddArrangingView;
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

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddArrangingActivity extends UserBaseActivity implements AddArrangingView {

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;//用来装整个页面控 自定义view

    //用来显示各个条目的标题
    String[] itemLabels;

    //这个变量用来存储点击了那个条目
    int clickedIndex;

    /**
     * Stays 0 until the time row returns a choice. A value of 1 makes the submit send
     * courseTimeId; any other value sends startTime and endTime instead.
     */
    int timeType = 0;

    String yearPlanId;//首先选择这个
    String courseId;//然后选择这个
    /**
     * Filled from row 7. The venue row will not open until it is set.
     */
    String departmentId;
    String webUserId;//教师
    String courseClassesId;//班级上课 选完回显示
    String classroomId;//培训地点
    String courseDate;//上课日期
    String assistantId;//助教
    /**
     * Filled from row 8's result or by onResume from the venue selection. The time row requires
     * it.
     */
    String areasId;//实训场所
    String stationId;//工位

//下面这几个用来处理上课时间
    String courseTimeId;
    String startTime;
    String endTime;


    /**
     * Rebuilt each time submitArrangement passes its checks, and read by submitArrangementRequest,
     * so it must be set before that call.
     */
    AddArrangeCourseSumbit submitModel;

    List<CustomView> itemViews = new ArrayList<>();

    /**
     * Lists from the last chooser result, passed on to the next chooser opened through
     * launchWithId (rows 1 and 9). Every result replaces them, so they become null when a chooser
     * sends none.
     */
    List<String> idList=new ArrayList<>();
    List<String> stringList=new ArrayList<>();

    /**
     * Indexed by row position, so its order must match the string array. Row 6 is null because its
     * value is typed in, and a click on it does nothing. With 11 entries here, a row index of 11
     * or more would throw on click.
     */
    private Class[] targetActivities = {
            SecondArrangingActivity.class,//选择计划
            SecondArrangingActivity.class,//选择课程
            SecondArrangingActivity.class,//班级上课
            SecondArrangingActivity.class,//无
            SecondArrangingActivity.class,//上课老师
            SecondArrangingActivity.class,//助教
            null,//总课时 本身输入
            SecondArrangingActivity.class,//所属系部
            SecondArrangingActivity.class,//培训地点
            SecondArrangingActivity.class,//工位
            ChooseTimeActivity.class};//上课时间 需要选择

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected AddArrangingAction createAction() {
        return new AddArrangingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("AddArrangingActivity")
                .init();
        //设置toolbar
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        fTitleTv.setText(2131689540);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        // A fresh DTO drops any venue left from an earlier visit, since onResume reads it on every
        // resume, including the first.
        AppConstanst.transferAddPost = new TransferAddPostDto();
        mActicity = this;
        mContext = this;
        itemLabels = getResources().getStringArray(2130903040);
        // Row type depends on position: row 3 gets type 6, row 6 type 0, rows 5 and 9 type 3, and
        // every other row type 1. Later code reaches itemViews.get(10), so the array needs at
        // least 11 entries.
        for (int i = 0; i < itemLabels.length; i++) {
            if (i == 3) {
                addItemView(6, itemLabels[i], i);
            } else if (i == 6)//总课时
                addItemView(0, itemLabels[i], i);
            else if (i == 5 || i == 9) {//助教 和 工位
                addItemView(3, itemLabels[i], i);
            } else {
                addItemView(1, itemLabels[i], i);
            }
        }

        // Row 6 is the typed total-hours field; the length filter caps it at three characters, for
        // example "120".
        configureEditText(itemViews.get(6).getEdit(), 0);

        itemViews.get(6).getEdit().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(3)
        });
        // loadView attaches the click listeners, so it must run after every row has been added.
        loadView();
    }

    /**
     * Rows are appended in order, so each row's position in itemViews equals the index given to
     * setIndex, which the click listener later reports back.
     */
    private void addItemView(int type, String lable, int index) {
        CustomView itemView = new CustomView(mContext);
        itemView.setType(type, lable);
        itemView.setIndex(index);
        linearLayout.addView(itemView);
        itemViews.add(itemView);
    }

    @OnClick(R.id.commit_btn)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                //提交安排
                submitArrangement();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing value, so only one error shows at
     * a time. Assistant and station are not checked; they are sent as they are, even
     * if empty.
     */
    private void submitArrangement() {

        if (TextUtils.isEmpty(yearPlanId)) {
            loadError(ResUtil.getString(2131689560), mContext);
            return;
        }

        if (TextUtils.isEmpty(courseId)) {
            loadError(ResUtil.getString(2131689562), mContext);
            return;
        }

        if (TextUtils.isEmpty(departmentId)) {
            loadError(ResUtil.getString(2131689559), mContext);
            return;
        }

        if (TextUtils.isEmpty(webUserId)) {
            loadError(ResUtil.getString(2131689555), mContext);
            return;
        }

        if (TextUtils.isEmpty(courseClassesId)) {
            loadError(ResUtil.getString(2131689556), mContext);
            return;
        }

        if (TextUtils.isEmpty(classroomId)) {
            loadError(ResUtil.getString(2131689557), mContext);
            return;
        }
        if (TextUtils.isEmpty(courseDate)) {
            loadError(ResUtil.getString(2131689563), mContext);
            return;
        }

        // Total hours come from row 6's text rather than from a field, because that value is
        // typed, not chosen.
        if (TextUtils.isEmpty(itemViews.get(6).getData())) {
            loadError(ResUtil.getString(2131689564), mContext);
            return;
        }


        submitModel = new AddArrangeCourseSumbit();
        submitModel.setAreasId(classroomId);
        submitModel.setAssistantId(assistantId);
        submitModel.setCourseClassesId(courseClassesId);
        submitModel.setCourseDate(courseDate);
        submitModel.setCourseHourNum(itemViews.get(6).getData());
        submitModel.setCourseId(courseId);
        submitModel.setDepartmentId(departmentId);
        submitModel.setTimeType(String.valueOf(timeType));
        submitModel.setWebUserId(webUserId);
        submitModel.setYearPlanId(yearPlanId);
        submitModel.setStationId(stationId);
        // courseDate comes only from the time row, so by this point timeType reflects a returned
        // choice. It defaults to 1 when the chooser sent no timeType, and in that case only
        // courseTimeId is set.
        if (timeType == 1) {
            submitModel.setCourseTimeId(courseTimeId);
        } else {
            submitModel.setStartTime(startTime);
            submitModel.setEndTime(endTime);
        }

        L.e("lgh", submitModel.toString());

        // Only reached when every required check above has passed.
        submitArrangementRequest();
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < itemViews.size(); i++) {
            // One listener per row. Its first argument is ignored, and the row's own index decides
            // where the click goes.
            itemViews.get(i).setCustomClickListener(new CustomView.CustomClickListener() {
                @Override
                public void onItemClick(int i, int index) {
                    clickedIndex = index;
                    if (targetActivities[clickedIndex] == null)//对于总课时进行特殊处理
                        return;
                    Intent intent = new Intent(mContext, targetActivities[clickedIndex]);

                    // Row 10 needs teacher, class and area first. Rows 0, 4, 5 and 7 depend on
                    // nothing and only pass their index. Rows 1, 2, 3, 8 and 9 go to
                    // dispatchItemClick, which has no case for row 3, so that row is filled only
                    // by showClasses.
                    if (index == 10) {//上课时间需要单独写
                        launchWithAreas(intent);
                    } else if (index == 0 || index == 4 || index == 5 || index == 7) {//选择计划 上课老师 助教 和所属系部 只传入index
                        intent.putExtra("index", clickedIndex);
                        // The chooser opens only when IsFastClick.isFastClick() returns true;
                        // otherwise the click is dropped.
                        if (IsFastClick.isFastClick())
                            startActivityForResult(intent, 200);
                    } else {
                        dispatchItemClick(intent, index);
                    }
                }
            });
        }
    }

    /**
     * Handles rows that depend on earlier choices. Each case shows an error and returns, without
     * opening anything, if its prerequisite id is empty.
     */
    private void dispatchItemClick(Intent intent, int index) {
        L.e("lgh_click","IsFastClick.lastClickTime  = " + IsFastClick.lastClickTime);
        switch (index) {
            case 1://选择课程
                if (TextUtils.isEmpty(yearPlanId)) {
                    loadError(ResUtil.getString(2131689560), mContext);
                    return;
                }
                launchWithId(intent, yearPlanId);
                break;
            case 2://必须先选择计划和课程
                if (TextUtils.isEmpty(yearPlanId)) {
                    loadError(ResUtil.getString(2131689557), mContext);
                    return;
                }
                if (TextUtils.isEmpty(courseId)) {
                    loadError(ResUtil.getString(2131689562), mContext);
                    return;
                }
                // parseInt throws NumberFormatException if either id is not a decimal integer
                // string.
                intent.putExtra("yearPlanId", Integer.parseInt(yearPlanId));
                intent.putExtra("courseId", Integer.parseInt(courseId));
                intent.putExtra("index", clickedIndex);
                if (IsFastClick.isFastClick())
                startActivityForResult(intent, 200);
                break;
            case 9://工位要先选择培训地点
                if (TextUtils.isEmpty(classroomId)) {
                    loadError(ResUtil.getString(2131689557), mContext);
                    return;
                }
                launchWithId(intent, classroomId);
                break;
            case 8://先选择系部
                if (TextUtils.isEmpty(departmentId)) {
                    loadError(ResUtil.getString(2131689559), mContext);
                    return;
                }
                // The venue row does not use startActivityForResult. Its result comes back through
                // AppConstanst.transferAddPost and is read in onResume.
                Intent intent1 = new Intent(mContext, ConsumAdminActivity.class);
                // clickedIndex is already 8 here, but this screen is started without a result, so
                // onActivityResult never updates row 8.
                intent1.putExtra("title", mContext.getString(2131689576));
                intent1.putExtra("type", 12);
                intent1.putExtra("id", departmentId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Passes the parent id and the row index, plus the lists from the previous result when idList
     * is non-null.
     */
    private void launchWithId(Intent intent, String id) {
        intent.putExtra("id", id);
        intent.putExtra("index", clickedIndex);
        if (idList != null){
            intent.putExtra("idList", (Serializable) idList);
            intent.putExtra("stringList", (Serializable) stringList);
        }
        if(IsFastClick.isFastClick())
        startActivityForResult(intent, 200);
    }

    /**
     * Checks teacher, class and area in that order and stops at the first empty one. The station
     * id is passed even when it is still null.
     */
    private void launchWithAreas(Intent intent) {

        if (TextUtils.isEmpty(webUserId)) {
            loadError(ResUtil.getString(2131689555), mContext);
            return;
        }

        if (TextUtils.isEmpty(courseClassesId)) {
            loadError(ResUtil.getString(2131689556), mContext);
            return;
        }

        if (TextUtils.isEmpty(areasId)) {
            loadError(ResUtil.getString(2131689557), mContext);
            return;
        }
        intent.putExtra("webUserId", webUserId);
        intent.putExtra("courseClassesId", courseClassesId);
        intent.putExtra("workStationId", stationId);
        intent.putExtra("areasId", areasId);

        if(IsFastClick.isFastClick())
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or one that returns no intent leaves every field unchanged.
        if (data == null)
            return;
        // Only resultCode 200 is handled, and requestCode is not checked; every
        // startActivityForResult call here uses 200. The clicked row's label is set before the
        // switch stores its id.
        if (resultCode == 200) {
                String text = data.getStringExtra("text");
                itemViews.get(clickedIndex).setText1(text);

                // Each result overwrites these, so the next launchWithId sends the lists from the
                // most recent chooser.
                idList= (List<String>) data.getSerializableExtra("list");
                stringList= (List<String>) data.getSerializableExtra("stringList");

            switch (clickedIndex) {

                // A new plan invalidates course and class, so their ids and the labels of rows 1
                // to 3 are cleared. The rows must then be picked again in order.
                case 0://选择计划 要把下面的清空
                    yearPlanId = data.getStringExtra("id");
                    courseId="";
                    itemViews.get(1).setText1("");
                    itemViews.get(2).setText1("");
                    itemViews.get(3).setText1("");
                    courseClassesId="";
                    courseId="";
                    break;
                // A new course clears only the class and the class list, keeping the plan.
                case 1://选择课程 那个要把下面的全部清空
                    courseId = data.getStringExtra("id");
                    itemViews.get(2).setText1("");
                    itemViews.get(3).setText1("");
                    courseClassesId="";
                    break;
                case 2:
                    courseClassesId = data.getStringExtra("id");
                    // Row 3 is filled later, asynchronously, when showClasses runs.
                    loadClassesList();//选择了班级后，自动在上课班级中回填
                    break;
                case 4:
                    webUserId = data.getStringExtra("id");
                    break;
                case 5:
                    assistantId = data.getStringExtra("id");
                    break;
                case 7:
                    departmentId = data.getStringExtra("id");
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
                    timeType = data.getIntExtra("timeType", 1);
                    // The label combines date, start and end through a format resource.
                    itemViews.get(10).setText1(ResUtil.getFormatString(2131690320, courseDate, startTime, endTime));
                    break;
                default:
                    break;
            }
        }
    }

    //如果选择主要班级 再次获取一次班级的集合 更新到主要班级中
    public void loadClassesList() {
        // Does nothing when the class id is empty or there is no network. Otherwise a dialog stays
        // up until showClasses or onError dismisses it.
        if (!TextUtils.isEmpty(courseClassesId))
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                ((AddArrangingAction) baseAction).loadSelectedClass(Integer.parseInt(courseClassesId));
            }
    }

    @Override
    public void showClasses(ClassesDto dto) {
        loadDiss();
        // Names are joined with commas; for example, names A, B and C give "A,B,C". An empty list
        // shows a fixed resource string instead.
        if (dto.getData().getClassesList().size() != 0) {
            String names = "";
            List<ClassesDto.DataBean.ClassesListBean> list = dto.getData().getClassesList();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0)
                    names += ",";
                names += list.get(i).getName();
            }
            itemViews.get(3).setText1(names);
        } else
            itemViews.get(3).setText1(ResUtil.getString(2131689566));
    }

    public void submitArrangementRequest() {
        // Without network the request is not sent and no dialog appears.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AddArrangingAction) baseAction).submitArrangeCourse(submitModel);
        }
    }

    @Override
    public void showArrangingResult() {
        loadDiss();
        // Sets the static sRefreshPending flag on BaseLessionActivity, then waits 500 ms before
        // showing the success message and closing.
        BaseLessionActivity.sRefreshPending = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSuccess2(ResUtil.getString(2131689565), mContext);
                finish();
            }
        }, 500);
    }

    @Override
    public void onError(String error, int code) {
        loadDiss();
        loadError(error, mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AddArrangingAction) baseAction).register();
        // The venue label is written only when the area, floor and classroom objects are all
        // non-null. It joins their names with hyphens; for example X, 3 and 301 give "X-3-301".
        if (AppConstanst.transferAddPost.getAreas() != null && AppConstanst.transferAddPost.getFloors() != null && AppConstanst.transferAddPost.getClassroom() != null) {
            if (StringUtil.isAllNotEmpty(
                    AppConstanst.transferAddPost.getAreas().getName(),
                    AppConstanst.transferAddPost.getFloors().getName(),
                    AppConstanst.transferAddPost.getClassroom().getName()))
                areasId = AppConstanst.transferAddPost.getAreas().getId();
            classroomId = AppConstanst.transferAddPost.getClassroom().getId();
            itemViews.get(8).setText1(AppConstanst.transferAddPost.getAreas().getName() + "-" + AppConstanst.transferAddPost.getFloors().getName() + "-" + AppConstanst.transferAddPost.getClassroom().getName());
        }
    }

    @Override
    protected void onPause() {
        // Pairs with register in onResume, so the action is registered only while the screen is in
        // the foreground.
        super.onPause();
        ((AddArrangingAction) baseAction).unregister();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every close path, including the toolbar back button and a
        // successful submit.
        hideInput();
    }

    @Override
    public int intiLayout() {
        return 2131492892;
    }
}
