/*
 * Hosts the leave course picker: a list screen with a confirm button, plus a slide-in filter popup
 * that is built in code and filled with ScreenView rows. The popup is created once, from
 * initTitlebar through toggleScreenPopup, and init then attaches an adapter to its RecyclerView.
 * The date and week pickers write their results back into the ScreenView at a given position in
 * screenViews. Selected rows live in selectedBeans, whose size drives updateConfirmButton. The
 * confirm click either returns that map to the caller or forwards it to LeaveApplyActivity.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

import android.content.Context;
import android.content.Intent;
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

import com.selrolin.smarttraining.actions.ApplyLeaveStuMainAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.LeaveStudentCourseAdapter;
import com.selrolin.smarttraining.adapter.ScreenSecondAdapter;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveStuMainView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class BaseLeaveActivity extends UserBaseActivity implements ApplyLeaveStuMainView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_choose_sub)
    TextView tvChooseSub;//确认按钮
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.error_tv)
    TextView errorTv;

    //Popup Window
    public static boolean sPending;
    public ScreenPopupWindow screenPopup;
    public RecyclerView screenRecyclerView;
    public LinearLayout linearLayout;
    public ImageView closeIv;
    public RelativeLayout contentLayout;
    public RelativeLayout screenLayout;
    public ScreenSecondAdapter secondAdapter;
    public TextView screenNameTv, confirmBtn, cancelBtn;

    public List<String> list = new ArrayList<>();
    public List<ScreenView> screenViews = new ArrayList<>();
    public List<String> screenItems = new ArrayList<>();

    public boolean canLoadMore = true;
    /**
     * pageNo and id are both initialised here in one declaration.
     */
    public int pageNo = 1, id = 0;
    /**
     * -1 means no week has been picked; init resets it, and showWeekPicker overwrites it with the
     * picker's week value.
     */
    public int selectedWeek = -1; //周次
    public List<String> courseNames = new ArrayList<>();
    LeaveStudentCourseAdapter courseAdapter;

    /**
     * Read from the "isfirstjump" intent extra in init, defaulting to false; it decides whether
     * confirming returns a result or opens the apply screen.
     */
    boolean isFirstJump = false;//是否是第一次申请（要跳转）

    //选择中数据
    public Map<Integer, StudentCourseListDto.DataBean.PageBean.ResultBean> selectedBeans = new HashMap<>();

    /**
     * Delegates to createAction so a subclass can supply its own action; onResume and onPause cast
     * baseAction back to ApplyLeaveStuMainAction, which that return type guarantees.
     */
    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected ApplyLeaveStuMainAction createAction() {
        return new ApplyLeaveStuMainAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WeakReference is registered, so the stack does not by itself keep this activity alive
        // after it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared last-click timestamp that IsFastClick keeps.
        IsFastClick.lastClickTime = 0;
        ((ApplyLeaveStuMainAction) baseAction).subscribeEvents();//订阅事件
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyLeaveStuMainAction) baseAction).unsubscribeEvents();//解除订阅
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // screenPopup is still null on this first call, so this builds the popup rather than
        // dismissing it; init later depends on screenRecyclerView being set by that build.
        toggleScreenPopup();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BaseLessionActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        tvChooseSub.setVisibility(View.VISIBLE);
        // Starts disabled until updateConfirmButton sees at least one selected bean.
        tvChooseSub.setEnabled(false);//设置不可点击
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        secondAdapter = new ScreenSecondAdapter();
        // screenRecyclerView must already be assigned by initScreenPopup, or this line throws a
        // NullPointerException.
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerView.setAdapter(secondAdapter);
        selectedWeek = -1;
        fTitleTv.setText(mContext.getString(2131690147));
        isFirstJump = getIntent().getBooleanExtra("isfirstjump", false);
    }

    @Override
    protected void initView() {
        super.initView();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public int intiLayout() {
        return 2131492941;
    }

    @Override
    public void showStudentCourses(StudentCourseListDto courseListDto) {

    }

    @OnClick({R.id.back_view, R.id.tv_choose_sub})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                // Only shows the popup; the popup must already exist from initTitlebar.
                screenPopup.showPopupWindow();
                break;
            case R.id.tv_choose_sub:
                if (!isFirstJump) {
                    //返回上一页
                    Intent intent = new Intent();
                    // The cast relies on HashMap implementing Serializable, so the map travels in
                    // the intent as one extra.
                    intent.putExtra("beanMap", (Serializable) selectedBeans);
                    // Result code 100 is what the calling screen receives together with the
                    // "beanMap" extra.
                    setResult(100, intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, LeaveApplyActivity.class);
                    intent.putExtra("beanMap", (Serializable) selectedBeans);
                    startActivity(intent);
                    // Set before finish so the base class can skip its exit animation when handing
                    // over to the apply screen.
                    isNeedAnim = false;
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //筛选视图中添加自定义内容区域
    public void addScreenView(int type, String name, int index) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, name, index);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + index);
    }

    //清空筛选条件
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            // Only inputs are cleared; the rows stay in the layout and in screenViews.
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Hides fromView and shows toView with left-out and right-in slide animations;
     * switchToFirstView plays the reverse pair.
     */
    public void switchToSecondView(View fromView, View toView) {
        fromView.setVisibility(View.GONE);
        fromView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left));
        toView.setVisibility(View.VISIBLE);
        toView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right));
    }

    public void switchToFirstView(View fromView, View toView) {
        fromView.setVisibility(View.VISIBLE);
        fromView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        toView.setVisibility(View.GONE);
        toView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * type 0 writes the start date and type 1 the end date into the row at index; any other type
     * formats the date and discards it. For example, picking a date with type 1 sets that row's
     * end time to a "yyyy-MM-dd" string.
     */
    public void showDatePicker(final int index, final int type) {
        // The picker is only shown when isFastClick returns true.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext)
                    .setTimePickerListener(new TimePickerBuilder.TimePickerCustomListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String time = sdf.format(date);
                            switch (type) {
                                case 0:
                                    screenViews.get(index).setStartTime(time);
                                    break;
                                case 1:
                                    screenViews.get(index).setEndTime(time);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();

        }
    }

    //选择周次
    public void showWeekPicker(final int index) {
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext)
                    .setWeekPickerListener(new TimePickerBuilder.WeekPickerCustomListener() {
                        @Override
                        public void onWeekSelect(int week, String text) {
                            selectedWeek = week;
                            screenViews.get(index).setTextview(text);
                        }
                    }).show();
        }
    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View popupView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = popupView.findViewById(R.id.ll);
        View topview = popupView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = topview.getLayoutParams();
        // The top spacer is sized to the value from getHeight, which is the status bar height.
        params.height = getHeight();
        topview.setLayoutParams(params);
        contentLayout = popupView.findViewById(R.id.content_rl);
        screenLayout = popupView.findViewById(R.id.screen_rl);
        screenRecyclerView = popupView.findViewById(R.id.sub_recycler_view);
        screenNameTv = popupView.findViewById(R.id.screen_name);
        confirmBtn = popupView.findViewById(R.id.confirm_btn);
        cancelBtn = popupView.findViewById(R.id.cancel_btn);
        closeIv = popupView.findViewById(R.id.close);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing slides the popup back from the second panel to the main filter panel.
                switchToFirstView(contentLayout, screenLayout);
            }
        });

        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal resets the panels, so the popup always reopens on the main
                // filter panel with the soft keyboard hidden.
                screenLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        screenPopup.setContentView(popupView);
    }

    /**
     * The display size is read, but only the status bar height is returned: it comes from the
     * platform "status_bar_height" dimen, or is 0 when that resource is not found.
     */
    private int getHeight() {
        //获取屏幕宽度和高度
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        int widthPixels = outPoint.x;
        int heightPixels = outPoint.y;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = 0;
        if (resourceId > 0)
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        return statusHeight;
    }

    //筛选弹窗
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    @Override
    public void onError(String msg, int id) {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the soft keyboard is hidden on both the result path and the
        // forward path.
        hideInput();
    }

    //更新确认按钮
    public void updateConfirmButton() {
        // With three beans selected, the button is enabled and reads "确认，已选择（3)"; with none, it
        // reads "请选择（0)" and is disabled.
        if (selectedBeans.size() > 0) {
            tvChooseSub.setEnabled(true);
            tvChooseSub.setText("确认，已选择（" + selectedBeans.size() + ")");
            tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099735));
        } else {
            tvChooseSub.setText("请选择（0)");
            tvChooseSub.setEnabled(false);
            tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099758));
        }
    }
}
