/*
 * Base screen for attendance pages, built as a title bar plus a filter popup that slides in.
 * initTitlebar reads the "flag" extra to pick the title and builds the popup on its first
 * toggleScreen call. Filter rows are added as ScreenView instances into the popup's list, and the
 * date and time pickers write into them by index. The action from createAttendanceAction has its
 * event bus registered in onResume and unregistered in onPause. The view callbacks are empty here,
 * so data is only shown if a subclass overrides them.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.graphics.Point;
import android.os.Bundle;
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
import com.selrolin.smarttraining.actions.BaseAttendanceAction;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.StudentAttendanceDto;
import com.selrolin.smarttraining.model.TeacherPeriodDto;
import com.selrolin.smarttraining.ui.impl.BaseAttendanceView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//基础考勤界面
public class BaseAttendanceActivity extends UserBaseActivity implements BaseAttendanceView {
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected BaseAction createAction() {
        // Routed through createAttendanceAction so subclasses can supply their own action, and
        // onResume/onPause can safely cast baseAction to BaseAttendanceAction.
        return createAttendanceAction();
    }

    //regionTitleBar
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topView;

    protected BaseAttendanceAction createAttendanceAction() {
        return new BaseAttendanceAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a weak reference, so the activity stack does not keep this activity alive by
        // itself.
        ActivityStack.getInstance().addActivity((new WeakReference<>(this)));
        initImmersionBar();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_base_attendance;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // On this first call screenPopup is still null, so toggleScreen builds the popup instead
        // of dismissing it.
        toggleScreen();
        // type indexes classTypeName below; with the default 0 the first title is used, and a flag
        // outside the array's range throws ArrayIndexOutOfBoundsException.
        type = getIntent().getIntExtra("flag", 0);
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BaseLessionActivity")
                .init();
        toolbar.setNavigationIcon(R.drawable.back_imgbtn_bg);
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        String[] titleList = getResources().getStringArray(R.array.classTypeName);
        fTitleTv.setText(titleList[type]);
    }

    private void onNavigateBack(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        // screenRecyclerView lives inside the popup layout and is only assigned by
        // initScreenPopup, so the popup must already be built when init runs.
        screenAdapter = new ScreenSecondAdapter();
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerView.setAdapter(screenAdapter);
    }

    /**
     * Clicking the bound view opens the filter popup built by initScreenPopup.
     */
    @OnClick({2131296613})
    void OnClick(View view) {
        switch (view.getId()) {
            case 2131296613:
                screenPopup.showPopupWindow();
                break;
        }
    }
    //endregion titleBar

    //region headScreen
    LinearLayout linearLayout;
    /**
     * Rows are kept in the order addScreenView added them; that order is the index pickDate and
     * pickTime use.
     */
    List<ScreenView> screenViews = new ArrayList<>();//筛选View
    List<String> screenNames = new ArrayList<>();//筛选名称

    //添加筛选项
    public void addScreenView(int kind, String name, int type) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(kind, name, type);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
    }

    public void resetScreens() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Swaps from the main filter panel to the secondary one with slide animations; showFirstLayout
     * reverses the swap.
     */
    public void showSecondLayout(View contentLayout, View secondaryLayout) {
        contentLayout.setVisibility(View.GONE);
        contentLayout.setAnimation(AnimationUtils.loadAnimation(BaseAttendanceActivity.this, R.anim.slide_left_out));
        secondaryLayout.setVisibility(View.VISIBLE);
        secondaryLayout.setAnimation(AnimationUtils.loadAnimation(BaseAttendanceActivity.this, R.anim.slide_right_in));
    }

    public void showFirstLayout(View contentLayout, View secondaryLayout) {
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setAnimation(AnimationUtils.loadAnimation(BaseAttendanceActivity.this, R.anim.slide_right_out));
        secondaryLayout.setVisibility(View.GONE);
        secondaryLayout.setAnimation(AnimationUtils.loadAnimation(BaseAttendanceActivity.this, R.anim.slide_left_in));
    }

    //选择日期
    public void pickDate(final int index, final int field) {
        new TimePickerBuilder(mActicity).setTimeSelectListener(new TimePickerBuilder.TimePickerCustomListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                switch (field) {
                    case 0:
                        screenViews.get(index).setStartTime(time);
                        break;
                    case 1:
                        screenViews.get(index).setEndTime(time);
                        break;
                }
            }
        }).show();
    }

    //选择时间
    public void pickTime(final int index, final int field, Calendar c) {
        // The picker opens only when IsFastClick.isFastClick() returns true; otherwise the tap
        // does nothing.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mActicity).setCalendarTimeSelectListener(c, new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // 24-hour format: a pick at 2:05 in the afternoon is written as "14:05".
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String time = format.format(date);
                    switch (field) {
                        case 0:
                            screenViews.get(index).setStartTime(time);
                            break;
                        case 1:
                            screenViews.get(index).setEndTime(time);
                            break;
                    }
                }
            }).show();
        }
    }
    //endregion headScreen

    //region popup
    ScreenPopupWindow screenPopup;
    TextView screenNameTv, confirmBtn, cancelBtn;
    ScreenSecondAdapter screenAdapter;
    ImageView expandIv;
    RecyclerView screenRecyclerView;
    RelativeLayout contentLayout, secondaryLayout;

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View view = getLayoutInflater().inflate(R.layout.popup_screen, null);
        linearLayout = view.findViewById(R.id.linear_screen);

        View topView = view.findViewById(R.id.top_view);
        // The popup's top spacer gets the status bar height from getHeight.
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);

        contentLayout = view.findViewById(R.id.contentLayout);
        secondaryLayout = view.findViewById(R.id.secondaryLayout);

        screenRecyclerView = view.findViewById(R.id.screenRecyclerView);
        screenNameTv = view.findViewById(R.id.screenName_tv);

        confirmBtn = view.findViewById(R.id.confirm_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);

        expandIv = view.findViewById(R.id.expand_iv);
        // The expand icon returns from the secondary panel to the main one.
        expandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstLayout(contentLayout, secondaryLayout);
            }
        });
        // Resetting to the main panel on dismiss makes the next opening start there, and the soft
        // keyboard is kept hidden.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                secondaryLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(view);
    }

    /**
     * Returns the status bar height in pixels, or 0 when the system "status_bar_height" dimension
     * cannot be found, since an id of 0 means not found.
     */
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(MyApplication.getContext().WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);

        int width = outSize.x;//可用显示大小的宽。

        int i = outSize.y;//可用显示大小的高。

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statuBarHeight = 0;
        if (resourceId > 0) {
            statuBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statuBarHeight;
    }

    /**
     * Builds the popup on the first call and dismisses it on later ones; it never shows it, that
     * happens in OnClick.
     */
    public void toggleScreen() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }
    //endregion popup

    int type = 0;
    boolean isRefresh = true;
    int pageNo = 1;

    /**
     * Empty here; nothing is displayed unless a subclass overrides these callbacks.
     */
    @Override
    public void showStudentAttendance(StudentAttendanceDto studentAttendanceDto) {

    }

    @Override
    public void showTeacherPeriod(TeacherPeriodDto teacherPeriodDto) {

    }

    public void onLoadingStarted() {

    }

    public void onLoadingFinished() {

    }

    @Override
    public void onError(String msg, int flag) {

    }

    /**
     * Registering in onResume and unregistering in onPause keeps event delivery to the time the
     * activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((BaseAttendanceAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseAttendanceAction) baseAction).unregisterEventBus();
    }


}
