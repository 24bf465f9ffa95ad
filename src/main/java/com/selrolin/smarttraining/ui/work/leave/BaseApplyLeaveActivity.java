/*
 * Hosts a leave screen: a tab strip over a view pager whose swiping is turned off, plus a filter
 * popup that slides in from the side. The popup is built once in initTitlebar through
 * toggleScreenPopup, which looks up its panels and lists; init then attaches adapters to those
 * lists, so it needs the popup to exist first. Filter rows are added with addScreenView, and
 * showTimePicker writes a picked date back into a row by its index. Action events are subscribed
 * in onResume and unsubscribed in onPause, so they are only received while the screen is in front.
 */
package com.selrolin.smarttraining.ui.work.leave;

import android.content.Context;
import android.content.Intent;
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

import com.selrolin.smarttraining.actions.ApplyLeaveMainAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.LeaveDto;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveMainView;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveCourseActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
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

public class BaseApplyLeaveActivity extends UserBaseActivity<ApplyLeaveMainAction> implements ApplyLeaveMainView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.top_view)
    View topView; //空白状态栏

    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Shared across all instances because it is static; nothing in this class reads or writes it.
     */
    public static boolean isScreenShowing;
    MyFragmentPagerAdapter pagerAdapter;
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    boolean flagLoaded = true;
    int pageNo = 1;
    private boolean pendingRefresh = false;
    int type;

    @Override
    protected BaseAction createAction() {
        return createApplyLeaveAction();
    }

    protected ApplyLeaveMainAction createApplyLeaveAction() {
        return new ApplyLeaveMainAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds the activity only through a weak reference, so this entry does not keep
        // a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the last click time means the first click after coming back is not treated as
        // too fast.
        IsFastClick.lastClickTime = 0L;
        ((ApplyLeaveMainAction) baseAction).subscribeEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyLeaveMainAction) baseAction).unsubscribeEvents();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BaseApplyLeaveActivity").init();
        // On this first call screenPopup is still null, so the popup is built but not shown.
        toggleScreenPopup();
        getIntent().getStringExtra("title");
        // The add button below is visible and labelled only when this extra equals 47; a missing
        // extra gives 0 and hides it.
        type = getIntent().getIntExtra("type", 0);

        fTitleTv.setText(getString(R.string.string_1015));
        toolbar.setNavigationIcon(R.drawable.svg_icon_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The tab to open first; setupTabs reads it when it sets the pager's current item.
        selectedTabIndex = getIntent().getIntExtra("position", 0);
        tvAdd.setVisibility(type == 47 ? View.VISIBLE : View.GONE);
        tvAdd.setText(type == 47 ? ResUtil.getString(R.string.create_leave_str) : "");
    }


    private void onNavigationClick(View view) {
        finish();
    }


    @Override
    protected void initView() {
        super.initView();
    }


    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        super.init();

        // firstRecycler, secondRecycler and thirdRecycler are found inside initScreenPopup, so
        // that method must run before this one or these calls hit null views.
        firstAdapter = new ScreenPopupAdapter(null, 1);
        firstRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        firstRecycler.setAdapter(firstAdapter);

        secondAdapter = new ScreenPopupAdapter(null, 1);
        secondRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        secondRecycler.setAdapter(secondAdapter);

        thirdAdapter = new ScreenPopupAdapter(null, 0);
        thirdRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        thirdRecycler.setAdapter(thirdAdapter);

    }

    @Override
    protected void loadView() {
        super.loadView();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Keeps the stored index in step with the tab the user picks.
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

    /**
     * 初始化分类
     */
    protected void setupTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.black));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.theme));
        // Converts 35 dp to pixels for the gap between tabs when they scroll.
        int tabWidth = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(tabWidth);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        for (int i = 0; i < list.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(list.get(i));
            tabSegment.addTab(tab);
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // false jumps straight to the saved tab without the page animation.
        viewPager.setCurrentItem(selectedTabIndex, false);
        // Keeping as many pages off screen as there are titles keeps every fragment alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        L.e("lgh", "size  = " + list.size());
        // Up to four tabs share the width evenly; with five or more titles the strip scrolls
        // instead.
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        // false keeps the tabs built from list above instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @OnClick({R.id.leftIv, R.id.tv_add})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.leftIv:
                // Relies on screenPopup having been built in initTitlebar.
                screenPopup.showPopupWindow();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, LeaveCourseActivity.class);
                // Tells the opened screen that it was reached from this add button.
                intent.putExtra("isfirstjump", true);
                startActivity(intent);
                break;
        }
    }

    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;

    LinearLayout panelTwo;

    ImageView panelOneArrow;
    TextView tabTwoTv;
    TextView tabOneTv;
    TextView confirmBtn;
    TextView resetTv;
    ImageView expandIcon;
    RelativeLayout mainPanel, subPanel;
    RecyclerView firstRecycler, secondRecycler;  // 一级，二级
    ScreenPopupAdapter firstAdapter, secondAdapter,thirdAdapter;  // 分类adapter

    LinearLayout panelThree;
    ImageView panelThreeArrow;
    TextView thirdLabelTv;
    TextView panelTwoTv;
    TextView panelThreeTv;
    RecyclerView thirdRecycler;
    TextView screenNameTv;


    /**
     * Starts from the "position" extra and changes on each tab selection.
     */
    int selectedTabIndex = 0;

    /**
     * Filter rows in the order they were added; showTimePicker looks rows up by this position.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    List<ScreenPoupData> screenDataList = new ArrayList<>();

    /**
     * The first call builds the popup without showing it; later calls only dismiss it, and showing
     * is left to the leftIv click.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    /**
     * 初始化筛选弹框
     */
    private void initScreenPopup() {
        // The inflated layout is attached as the popup's content at the end of this method, once
        // every listener is set.
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);

        View root = getLayoutInflater().inflate(R.layout.layout_popup_screen, null);
        linearLayout = root.findViewById(R.id.screen_view_ll);
        View top_view = root.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = top_view.getLayoutParams();
        // The spacer is given the status bar height so the filter content starts below the status
        // bar.
        params.height = getHeight();
        top_view.setLayoutParams(params);


        mainPanel = root.findViewById(R.id.panel_main);
        subPanel = root.findViewById(R.id.panel_sub);
        firstRecycler = root.findViewById(R.id.first_rcy);
        screenNameTv = root.findViewById(R.id.screen_name_tv);
        confirmBtn = root.findViewById(R.id.confirm_btn);
        resetTv = root.findViewById(R.id.reset_tv);
        expandIcon = root.findViewById(R.id.second_expand_iv);
        panelTwo = root.findViewById(R.id.panel_sub_sub);
        panelOneArrow = root.findViewById(R.id.back_right_iv);
        tabOneTv = root.findViewById(R.id.tab_one_tv);
        tabTwoTv = root.findViewById(R.id.tab_two_tv);
        secondRecycler = root.findViewById(R.id.second_rcy);
        panelThree = root.findViewById(R.id.panel_third);
        panelThreeArrow = root.findViewById(R.id.third_back_iv);
        thirdLabelTv = root.findViewById(R.id.third_title_tv);
        panelTwoTv = root.findViewById(R.id.tab_two_txv);
        panelThreeTv = root.findViewById(R.id.tab_three_tv);
        thirdRecycler = root.findViewById(R.id.third_rcy);

        // Each listener below shows its first panel and hides its second, giving back and forward
        // steps between the main, sub, second and third panels.
        tabTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealSubPanel(subPanel, panelTwo);
            }
        });

        panelTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealThirdPanel(panelTwo, panelThree);
            }
        });

        panelThreeArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealThirdPanel(mainPanel, panelThree);
            }
        });

        panelOneArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealSubPanel(mainPanel, panelTwo);
            }
        });

        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revealPanel(mainPanel, subPanel);
            }
        });

        // On every dismissal the popup is put back on its main panel, so it opens there again next
        // time.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                // Stops the keyboard from showing for the activity window once the popup closes.
                BaseApplyLeaveActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(root);
    }

    /**
     * 获取statusBar的高度
     */
    private int getHeight() {
        // Only the system "status_bar_height" dimension decides the result; it is 0 when the
        // platform does not define that resource.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height1 = 0;
        if (resourceId > 0) {
            height1 = getResources().getDimensionPixelSize(resourceId);
        }

        return height1;
    }

    /**
     * Each row is added both to the popup's row container and to screenViews, so a row's position
     * in both matches the index that showTimePicker uses.
     */
    public void addScreenView(int id, String title, int type) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(id, title, type);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh","position  = "+type);
    }

    /**
     * Clears the inputs of each added row but keeps the rows themselves.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Shows the first view with one animation and hides the second with another; neither view is
     * checked for null.
     */
    public void revealPanel(final View objPanelShow, final View currentPanel) {
        objPanelShow.setVisibility(View.VISIBLE);
        objPanelShow.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_out));
        currentPanel.setVisibility(View.GONE);
        currentPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_in));
    }

    /**
     * Takes the same steps as revealPanel, for moves between the sub panels.
     */
    public void revealSubPanel(final View objPanelShow, final View currentPanel) {
        objPanelShow.setVisibility(View.VISIBLE);
        objPanelShow.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_out));
        currentPanel.setVisibility(View.GONE);
        currentPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_in));
    }

    /**
     * Takes the same steps as revealPanel, for moves to and from the third panel.
     */
    public void revealThirdPanel(final View objPanelShow, final View currentPanel) {
        objPanelShow.setVisibility(View.VISIBLE);
        objPanelShow.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_out));
        currentPanel.setVisibility(View.GONE);
        currentPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_lead_anim_in));
    }


    /**
     * The picker opens only when IsFastClick.isFastClick() returns true, which stops repeated taps
     * from opening it again.
     */
    public void showTimePicker(int index, int type) {
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date time) {
                    // The date is written as year-month-day, with the month and day always two
                    // digits.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = format.format(time);
                    // type 0 sets the start date and 1 the end date; any other value drops the
                    // picked date, and index must fall inside screenViews.
                    switch (type) {
                        case 0:
                            screenViews.get(index).setStartTime(dateStr);
                            break;
                        case 1:
                            screenViews.get(index).setEndTime(dateStr);
                            break;
                    }
                }
            }).show();
        }
    }

    public void onMapReceived(Map<String, String> map) {

    }

    @Override
    public int intiLayout() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_base_apply_leave;
    }

    @Override
    public void onError(String msg, int requestCode) {

    }

    @Override
    public void showLeaves(LeaveDto data) {

    }
}
