/*
 * Serves as the shared screen for the lesson and schedule lists: it reads a role-dependent type
 * from the launching intent, builds one tab and one pager fragment per entry in list, and hosts a
 * filter popup made of ScreenView rows. Teachers get a title, an add button and permission codes
 * loaded through BaseLessionAction. Students get a title taken from a string array indexed by
 * type. The popup is created during title-bar setup, so init, OnClick and the pickers rely on its
 * views already existing. The BaseLessionView callbacks and the filter hooks are empty here, and
 * only take effect when a subclass overrides them.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lession;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BaseLessionAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.TeacherAttendanceDto;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeAuditListDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherAuditListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassRoomAuditListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassroomListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseAuditListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseListDto;
import com.selrolin.smarttraining.ui.impl.BaseLessionView;
import com.selrolin.smarttraining.ui.work.workschedule.AddArrangingActivity;
import com.selrolin.smarttraining.ui.work.workschedule.AddSubscribeCourseActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.cusview.CustomViewPager;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class BaseLessionActivity extends UserBaseActivity implements BaseLessionView {

    public static boolean sRefreshPending = false;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //Tab栏
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;

    //ViewPager
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    public MyFragmentPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;
    public List<String> list = new ArrayList<>();

    /**
     * Indexed by type in onAddClick: type 1 opens AddArrangingActivity, while types 2 and 3 open
     * AddSubscribeCourseActivity.
     */
    private Class[] targetActivities = new Class[]{
            null,
            AddArrangingActivity.class,
            AddSubscribeCourseActivity.class,
            AddSubscribeCourseActivity.class
    };

    public ScreenSecondAdapter screenAdapter;
    public RecyclerView screenRecyclerView;

    //显示筛选的相关
    public ScreenPopupWindow screenPopup;
    public RelativeLayout contentLayout;
    public RelativeLayout filterLayout;
    public LinearLayout linearLayout;

    public TextView screenNameTv;
    public TextView confirmBtn;
    public TextView resetTv;
    public ImageView closeIv;

    public List<ScreenView> screenViews = new ArrayList<>();
    public List<String> screenTitles = new ArrayList<>();

    /**
     * For teachers this comes from the "flag" extra and for students from "worktType". It chooses
     * the fragments in setupTabs, the add target and the add-button text.
     */
    public int type = 0;
    // 默认tabs选择第几个
    public int selectedTabIndex = 0;

    public boolean enabled = true;

    public int pageNo = 1;
    public int id = 0;
    /**
     * -1 means no week has been picked; pickWeek stores the week index that the picker returns.
     */
    public int selectedWeekIndex = -1;

    /**
     * Permission codes from the latest showRoleButtons response. Each response replaces the list
     * instead of adding to it.
     */
    public List<String> permissions = new ArrayList<>();

    /**
     * Delegates to createLessionAction so a subclass can supply its own action. The casts to
     * BaseLessionAction on baseAction depend on that return type.
     */
    @Override
    protected BaseAction createAction() {
        return createLessionAction();
    }

    protected BaseLessionAction createLessionAction() {
        return new BaseLessionAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initPage();
    }

    /**
     * Subscribes here and unsubscribes in onPause, so the action's events are active only while
     * the screen is in the foreground. The two calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared click timestamp, so the IsFastClick check in the pickers starts fresh
        // after the screen resumes.
        IsFastClick.lastClickTime = 0;
        ((BaseLessionAction)baseAction).subscribeEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseLessionAction)baseAction).unsubscribeEvents();
    }

    @Override
    protected void init() {
        super.init();
        screenAdapter = new ScreenSecondAdapter();
        // screenRecyclerView is assigned in initScreenPopup, which toggleScreenPopup calls from
        // initTitlebar. The popup must already exist when this runs, or this call is made on null.
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerView.setAdapter(screenAdapter);
        selectedWeekIndex = -1;
    }

    public void loadRoleButtons() {
        // The role-button request is sent only when the network check passes. Otherwise
        // permissions keeps its earlier contents.
        if(CheckNetwork.checkNetwork2(this)) {
            ((BaseLessionAction)baseAction).loadRoleButtons(id);
        }
    }

    @Override
    public void showRoleButtons(RoleAuthorityButtonListDto dto) {
        // Builds a new list with one permission string per entry in dto.getData(), in the same
        // order. For example, three entries give three strings.
        permissions = new ArrayList<>();
        for(int i = 0; i < dto.getData().size(); i++) {
            permissions.add(dto.getData().get(i).getPermission());
        }
    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        toggleScreenPopup();

        // Teacher path: type defaults to 1 and id to 0. id is the parameter for loadRoleButtons,
        // and only this branch loads role buttons.
        if (MySp.isTeacher(BaseLessionActivity.this)) {
            type = getIntent().getIntExtra("flag", 1);
            id = getIntent().getIntExtra("id", 0);

            L.e("lgh_id", "id  = " + id);

            fTitleTv.setText(getIntent().getStringExtra("title"));
            // updateAddButton looks up stringArray[type - 1], so it is called only for types up to
            // 3.
            if (type <= 3) {
                updateAddButton();
            }
            loadRoleButtons();
        } else {
            // Student path: type defaults to 0 and also indexes the title string array. For
            // example, type 2 shows the third title.
            type = getIntent().getIntExtra("worktType", 0);
            L.e("lgh", "workType  = " + type);
            String[] stringArray = getResources().getStringArray(2130903138);
            fTitleTv.setText(stringArray[type]);
        }
        // Read before setupTabs, which passes it to viewPager.setCurrentItem.
        selectedTabIndex = getIntent().getIntExtra("position", 0);
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BaseLessionActivity").init();

        toolbar.setNavigationIcon(2131230871);
        // The toolbar's back arrow closes the screen through finish, which also hides the soft
        // keyboard.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();

        // Keeps selectedTabIndex in step with the tab the user picks. The other tab events are
        // ignored.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                selectedTabIndex = index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    @OnClick(value = {R.id.view2, R.id.tv_add})
    void OnClick(View view) {
        // view2 opens the filter popup, which must already have been created in initTitlebar.
        switch (view.getId()) {
            //添加
            case R.id.tv_add:
                onAddClick();
                break;
            case R.id.view2:
                screenPopup.showPopupWindow();
                break;
        }
    }

    private void onAddClick() {
        // Uses the current type as the index into targetActivities; see the mapping on that field.
        jumpActivityNotFinish(mContext, targetActivities[type]);
    }

    /**
     * Rows are appended in call order, so the index of a row in screenViews is the position that
     * pickDate and pickWeek later use.
     */
    public void addScreenView(int viewType, String titleText, int index) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(viewType, titleText, index);
        linearLayout.addView(screenView);
        screenViews.add(screenView);

        L.e("lgh", "position  = " + index);
    }

    /**
     * Clears the inputs of every row but keeps the rows themselves in the popup.
     */
    public void clearScreenSelections() {
        for (int i = 0; i < screenViews.size(); i++) {
            ScreenView screenView = screenViews.get(i);
            screenView.clearInputs();
        }
    }

    /**
     * 显示二级过滤界面
     */
    public void showSecondView(View top, View bottom) {
        //弹出二级过滤
        top.setVisibility(View.GONE);
        // Hides top and slides bottom in from the right. showFirstView runs the reverse animation.
        top.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left));
        bottom.setVisibility(View.VISIBLE);
        bottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right));
    }

    public void showFirstView(View top, View bottom) {
        top.setVisibility(View.VISIBLE);
        top.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        bottom.setVisibility(View.GONE);
        bottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * 选择日期 开始时间或结束时间
     */
    public void pickDate(int position, int type) {
        // Continues only when IsFastClick.isFastClick() returns true, so rapid repeated taps do
        // not open several pickers.
        if(!IsFastClick.isFastClick()) {
            return;
        }

        new TimePickerBuilder(mContext).setTimeListener(new TimePickerBuilder.TimePickerCustomListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String timeStr = format.format(date);

                // type 0 writes the date as the row's start time and type 1 as its end time. Any
                // other value leaves the row unchanged. The date is formatted as "yyyy-MM-dd".
                switch (type) {
                    //开始时间
                    case 0:
                        screenViews.get(position).setStartTime(timeStr);
                        break;
                    //结束时间
                    case 1:
                        screenViews.get(position).setEndTime(timeStr);
                        break;
                }
            }
        }).show();
    }

    public void pickWeek(int index) {
        if(!IsFastClick.isFastClick()) {
            return;
        }
        new TimePickerBuilder(mContext).setWeekListener(new TimePickerBuilder.WeekPickerCustomListener() {
            @Override
            public void onWeekSelect(int week, String title) {
                // Stores the picked week and shows its title on the row at index.
                selectedWeekIndex = week;
                screenViews.get(index).setTextview(title);
            }
        }).show();
    }

    //初始化筛选弹出窗口
    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View view = getLayoutInflater().inflate(2131493134, null);

        linearLayout = view.findViewById(R.id.ll_content);
        View topView = view.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // Sets the popup's top spacer to the status-bar height returned by getHeight.
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);
        contentLayout = view.findViewById(R.id.rl_content);
        filterLayout = view.findViewById(R.id.rl_filter);
        screenRecyclerView = view.findViewById(R.id.rv_screen_second);

        screenNameTv = view.findViewById(R.id.tv_screen_name);

        confirmBtn = view.findViewById(R.id.tv_confirm);
        resetTv = view.findViewById(R.id.tv_reset);
        closeIv = view.findViewById(R.id.iv_close);
        // The close icon goes back from the second-level filter to the first-level content.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstView(contentLayout, filterLayout);
            }
        });

        // Every dismissal resets the popup to its content view, so it always reopens at the first
        // level, and hides the soft keyboard.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                //隐藏输入框 软件盘
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(view);
    }

    /**
     * Returns the status-bar height in pixels, looked up by the resource name "status_bar_height".
     */
    private int getHeight() {
        int result = 0;
        Context context = MyApplication.getContext();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and in that case the method
        // returns 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setupTabs() {
        // 未选中时的字体颜色
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        // 选中后的字体颜色
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        int space = QMUIDisplayHelper.dp2px(mActicity, 35);

        tabSegment.setHasIndicator(true);

        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        fragments = new ArrayList<Fragment>();

        // Adds one tab per entry in list, labelled with that entry. The fragment for each entry
        // depends on the role and on type, and receives type and the tab index i.
        for (int i = 0; i < list.size(); i++) {
            if (MySp.isTeacher(mActicity)) {
                switch (type) {
                    case 1:
                    case 2:
                        fragments.add(ArrangingManageFragment.newInstance(type, i));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        fragments.add(SubscribeCourseFragment.newInstance(type, i));
                        break;
                    case 7:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        fragments.add(SubscribeCourseAuditFragment.newInstance(type, i));
                        break;
                    case 14:
                    case 16:
                        fragments.add(TeacherAttendanceFragment.newInstance(type, i));
                        break;
                }
            } else {

                // Students get fragments built with the fixed value 2. type 0 gives
                // ArrangingManageFragment and type 2 gives StudentMyAttendanceFragment.
                switch (type) {
                    case 0:
                        fragments.add(ArrangingManageFragment.newInstance(2, i));
                        break;
                    case 2:
                        fragments.add(StudentMyAttendanceFragment.newInstance(2, i));
                        break;
                }
            }
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swipe paging is turned off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTabIndex, false);
        // Keeps as many off-screen pages as there are tabs. With five tabs the limit is 5, so no
        // fragment is dropped while switching tabs.
        viewPager.setOffscreenPageLimit(list.size());

        L.e("lgh", "size  = " + list.size());

        // With four or fewer tabs the segment uses mode 1, and with more it uses mode 0.
        if(list.size()<=4){
            tabSegment.setMode(1);
        }else {
            tabSegment.setMode(0);
        }
        // The tabs were already added from list above; false is passed instead of taking titles
        // from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void updateAddButton() {
        // Type 1 always shows the add button. Other types hide it when RoleNaneDef.TYPE equals
        // "ASSISTANT".
        if (type != 1) {
            tvAdd.setVisibility(RoleNaneDef.TYPE.equals("ASSISTANT") ? View.GONE : View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }

        //type -1
        String[] stringArray = getResources().getStringArray(2130903042);
        // The array is zero-based while teacher types start at 1. For example, type 2 uses
        // stringArray[1].
        tvAdd.setText(stringArray[type - 1]);
    }

    @Override
    public void finish() {
        // The soft keyboard is hidden after the activity has been marked as finishing.
        super.finish();
        hideInput();
    }

    /**
     * 关闭或初始化筛选弹窗
     */
    public void toggleScreenPopup() {
        // The first call creates the popup and later calls dismiss it. Because of this,
        // initTitlebar's call runs before any other popup use.
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    @Override
    public void onError(String msg, int type) {
    }

    /**
     * The filter hooks are empty here, and a subclass has to override them to act on the collected
     * params.
     */
    public void onTeacherFilter(Map<String, String> params){

    }

    public void onCourseFilter(Map<String, String> params){

    }

    public void onStudentFilter(Map<String, String> params){

    }

    public void onClassFilter(Map<String, String> params){

    }

    public void onRoomFilter(Map<String, String> params){

    }

    /**
     * These BaseLessionView callbacks do nothing in this class, so data that arrives only takes
     * effect in a subclass that overrides the matching method.
     */
    @Override
    public void showMakeCourseList(MakeCourseListDto dto) {
    }

    @Override
    public void showMakeCourseAudit(MakeCourseAuditListDto dto) {
    }

    @Override
    public void showAlterCourseTimeList(AlterCourseTimeListDto dto) {
    }

    @Override
    public void showAlterCourseTimeAudit(AlterCourseTimeAuditListDto dto) {
    }

    @Override
    public void showAlterTeacherList(AlterTeacherListDto dto) {
    }

    @Override
    public void showAlterTeacherAudit(AlterTeacherAuditListDto dto) {
    }

    @Override
    public void showMakeClassroomList(MakeClassroomListDto dto) {
    }

    @Override
    public void showMakeClassroomAudit(MakeClassRoomAuditListDto dto) {
    }

    @Override
    public void showArrangingManageList(ArrangingManageListDto dto) {

    }

    @Override
    public void showTeacherCourses(TeacherMeCourseDto dto) {

    }

    @Override
    public void showTeacherAttendance(TeacherAttendanceDto dto) {
    }

    @Override
    public void showStudentCourseList(StudentCourseListDto dto) {
    }

    @Override
    public void showStudentAttendanceList(StudentAttendanceListDto dto) {
    }
}
