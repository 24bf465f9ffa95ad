/*
 * Hosts a tabbed list of applications with a filter popup that slides in from the right.
 * initTitlebar reads the intent extras "title", "assetsType" and "position" and builds the popup.
 * init then attaches adapters to the popup's three recycler views, and setupTabs turns the
 * parallel lists of titles and fragments into tabs over a pager that cannot be swiped. The back
 * button opens the popup, whose panels swap between main, screen, expand and time views. Filter
 * rows added through addScreenView are cleared together and filled from a date picker, and
 * ApplyMainAction listens on its event bus only between onResume and onPause.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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

import com.selrolin.smarttraining.actions.ApplyMainAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.ApplyMainDto;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.ui.impl.ApplyDoorMainView;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class BaseApplyActivity extends UserBaseActivity implements ApplyDoorMainView {


    public static boolean sRefreshing;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    MyFragmentPagerAdapter pagerAdapter;
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    boolean hasLoaded = true;
    int pageNo = 1;
    /**
     * The last list request; a tab's next page starts from it, so its filters carry on.
     */
    Map<String, String> lastRequest = new HashMap<>();
    RecyclerView firstRecyclerView;
    RecyclerView secondRecyclerView;
    RecyclerView thirdRecyclerView;
    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    RelativeLayout mainPanel;
    RelativeLayout screenPanel;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;
    ImageView backBtn;
    LinearLayout expandPanel;
    ImageView collapseBtn;
    TextView expandSubTv;
    TextView screenTv;
    LinearLayout timePanel;
    ImageView timeBackBtn;
    TextView timeStartTv;
    TextView timeConfirmTv;
    TextView timeEndTv;
    List<ScreenPoupData> screenDataList = new ArrayList<>();
    /**
     * Index of the tab to open, taken from the "position" extra and updated whenever the user
     * selects a tab; setupTabs reads it only to pick the initial page.
     */
    int selectedTab = 0;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ScreenPopupAdapter firstAdapter;
    ScreenPopupAdapter secondAdapter;
    ScreenPopupAdapter thirdAdapter;

    /**
     * Read from the "assetsType" extra, default 0; only 45 and 49 show the add button, and they
     * choose the userType passed to ApplyOpenActivity.
     */
    int type;

    @Override
    protected BaseAction createAction() {
        // onResume and onPause cast action to ApplyMainAction, which holds because it always comes
        // from createMainAction; an override must keep returning that type.
        return createMainAction();
    }

    protected ApplyMainAction createMainAction() {
        return new ApplyMainAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the shared stack track this activity without keeping it alive
        // after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the last click time makes the next IsFastClick check start fresh, so the time
        // picker can open on the first tap after returning.
        IsFastClick.lastClickTime = 0;
        ((ApplyMainAction) action).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyMainAction) action).unregisterEventBus();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BaseApplyActivity")
                .init();
        // On the first call screenPopup is still null, so this builds the popup and assigns its
        // views without showing it.
        toggleScreenPopup();
        String s = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("assetsType", 0);
        fTitleTv.setText(s);
        toolbar.setNavigationIcon(R.drawable.base_icon_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        this.selectedTab = getIntent().getIntExtra("position", 0);
        // The button is hidden for every type except 45 and 49, and each of those two sets its own
        // label below.
        this.tvAdd.setVisibility(type == 45 || type == 49 ? View.VISIBLE : View.GONE);

        if (type == 45) {
            this.tvAdd.setVisibility(View.VISIBLE);
            this.tvAdd.setText(ResUtil.getString(R.string.title_resource_apply));
        } else if (type == 49) {
            this.tvAdd.setText(ResUtil.getString(R.string.title_temp_money_apply));
            this.tvAdd.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();


    }


    @Override
    protected void init() {
        super.init();


        // The recycler views are assigned only in initScreenPopup, so this needs toggleScreenPopup
        // to have run already (initTitlebar calls it); otherwise they are null here. All three
        // adapters start with null data.
        firstAdapter = new ScreenPopupAdapter(null, 1);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        firstRecyclerView.setAdapter(firstAdapter);
        secondAdapter = new ScreenPopupAdapter(null, 1);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        secondRecyclerView.setAdapter(secondAdapter);
        thirdAdapter = new ScreenPopupAdapter(null, 0);
        thirdRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        thirdRecyclerView.setAdapter(thirdAdapter);

    }

    @Override
    protected void loadView() {
        super.loadView();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {


            @Override
            public void onTabSelected(int i) {

                // The index is only recorded here; the pager itself follows the tabs through
                // setupWithViewPager.
                selectedTab = i;

            }

            @Override
            public void onTabUnselected(int i) {

            }

            @Override
            public void onTabReselected(int i) {

            }

            @Override
            public void onDoubleTap(int i) {

            }
        });


    }

    /**
     * Needs list and fragments filled beforehand in matching order, since tab i titles fragment i;
     * empty lists give a pager with no tabs.
     */
    protected void setupTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.c_6f7688));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.c_4385f5));
        int alignPadding = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(alignPadding);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        for (int i = 0; i < list.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // With paging disabled, only tab taps change the page.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // A limit equal to the tab count keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        viewPager.setOffscreenPageLimit(list.size());

        L.e("lgh", "size  = " + list.size());

        // Up to four titles use fixed mode; five or more switch to scrollable mode with the 35dp
        // item spacing set above.
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Both ids are routed here by the binding class, and the view id selects the branch.
     */
    @OnClick({R.id.back, R.id.tv_add})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:

                // This button opens the filter popup rather than leaving; leaving is done by the
                // toolbar navigation icon.
                screenPopup.showPopupWindow();

                break;
            case R.id.tv_add:


                Intent intent = new Intent(mContext, ApplyOpenActivity.class);
                // For any type other than 45 or 49, the intent is started with no userType extra.
                if (type == 45) {
                    intent.putExtra("userType", 3);
                } else if (type == 49) {
                    intent.putExtra("userType", 4);
                }
                startActivity(intent);

                break;


            default:
                break;
        }
    }

    /**
     * The first call creates the popup, and later calls dismiss it; neither branch shows it.
     */
    public void toggleScreenPopup() {

        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {

            initScreenPopup();
        }

    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(Gravity.RIGHT);

        // One inflated layout holds every panel, and the switch methods change which panel is
        // visible.
        View view1 = getLayoutInflater().inflate(R.layout.popwindow_screen, null);
        linearLayout = (LinearLayout) view1.findViewById(R.id.linear);
        View screenTitle = view1.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = screenTitle.getLayoutParams();
        // The popup's top spacer is sized to the status bar height, so its content starts below
        // the status bar.
        layoutParams.height = getHeight();
        screenTitle.setLayoutParams(layoutParams);

        mainPanel = (RelativeLayout) view1.findViewById(R.id.main_panel);
        screenPanel = (RelativeLayout) view1.findViewById(R.id.screen_panel);
        firstRecyclerView = (RecyclerView) view1.findViewById(R.id.first_recycler_view);

        screenNameTv = (TextView) view1.findViewById(R.id.screen_name);
        confirmBtn = (TextView) view1.findViewById(R.id.screen_confirm_btn);
        resetBtn = (TextView) view1.findViewById(R.id.screen_reset_btn);

        backBtn = (ImageView) view1.findViewById(R.id.screen_back_btn);

        expandPanel = (LinearLayout) view1.findViewById(R.id.expand_panel);
        collapseBtn = (ImageView) view1.findViewById(R.id.collapse_btn);
        expandSubTv = (TextView) view1.findViewById(R.id.expand_sub_name);
        screenTv = (TextView) view1.findViewById(R.id.expand_name);

        secondRecyclerView = (RecyclerView) view1.findViewById(R.id.second_recycler_view);

        timePanel = (LinearLayout) view1.findViewById(R.id.time_panel);
        timeBackBtn = (ImageView) view1.findViewById(R.id.time_back_btn);
        timeStartTv = (TextView) view1.findViewById(R.id.time_start_tv);
        timeConfirmTv = (TextView) view1.findViewById(R.id.time_confirm_tv);
        timeEndTv = (TextView) view1.findViewById(R.id.time_end_tv);
        thirdRecyclerView = (RecyclerView) view1.findViewById(R.id.third_recycler_view);

        // The screen label opens the expand panel; the time confirm text opens the time panel;
        // time back and collapse return to main; the screen back button returns to main from the
        // screen panel.
        screenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToExpandPanel(screenPanel, expandPanel);
            }
        });

        timeConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTimePanel(expandPanel, timePanel);
            }
        });

        timeBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTimePanel(mainPanel, timePanel);
            }
        });

        collapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToExpandPanel(mainPanel, expandPanel);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanel(mainPanel, screenPanel);
            }
        });

        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the panels so the next opening starts on the main panel, and keeps the
                // soft keyboard hidden.
                screenPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


            }
        });

        screenPopup.setContentView(view1);

    }


    /**
     * 测量顶部区域高度
     */
    private int getHeight() {
        //获取的是屏幕的高度
        WindowManager manager = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        manager.getDefaultDisplay().getSize(outSize);
        int w = outSize.x;
        int h = outSize.y;

        int statusBarHeight = 0;

        // Status bar height in pixels from the platform dimen, or 0 when no identifier is found;
        // the screen size read above does not affect the result.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * Each row goes into both the popup layout and screenViews, so its index in screenViews is the
     * screenIndex that showTimePicker expects; the first row added is 0.
     */
    public void addScreenView(int type, String content, int position) {
        ScreenView v = new ScreenView(this);
        v.configure(type, content, position);
        linearLayout.addView(v);
        screenViews.add(v);
        L.e("lgh", "position  = " + position);
    }

    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * Clears each row's inputs in place; the rows stay in the layout and in the list.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * This and the two switch methods below behave the same: the shown panel animates in from the
     * right and the hidden one animates out to the right.
     */
    public void switchToPanel(View switchInPanel, View switchOutPanel) {
        switchInPanel.setVisibility(View.VISIBLE);
        switchInPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_right));
        switchOutPanel.setVisibility(View.GONE);
        switchOutPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_to_right));
    }


    public void switchToExpandPanel(View switchInPanel, View switchOutPanel) {
        switchInPanel.setVisibility(View.VISIBLE);
        switchInPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_right));
        switchOutPanel.setVisibility(View.GONE);
        switchOutPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_to_right));
    }

    public void switchToTimePanel(View switchInPanel, View swtichOutPanel) {
        switchInPanel.setVisibility(View.VISIBLE);
        switchInPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_right));
        swtichOutPanel.setVisibility(View.GONE);
        swtichOutPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_to_right));
    }


    /**
     * The picker opens only when IsFastClick.isFastClick() returns true; screenIndex must be a
     * valid index into screenViews, or the list lookup fails once a date is chosen.
     */
    public void showTimePicker(int screenIndex, int pickType/*Start or End*/) {


        if (IsFastClick.isFastClick()) {

            new TimePickerBuilder(mContext).setTimeSelectListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The date is formatted as a four-digit year, a month and a day, separated by
                    // hyphens; pickType 0 sets the start time, 1 sets the end time, and any other
                    // value is ignored.
                    String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    switch (pickType) {
                        case 0:
                            screenViews.get(screenIndex).setStartTime(dateString);
                            break;
                        case 1:
                            screenViews.get(screenIndex).setEndTime(dateString);
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    public void onFilterMap(Map<String, String> map) {
        // Keeps the caller's map object itself rather than a copy, so later changes by the caller
        // show up in lastRequest.
        lastRequest = map;

    }

    @Override
    public void showApplyMain(ApplyMainDto apply) {

    }

    @Override
    public int intiLayout() {
        // The layout must contain every id bound by the binding class, or binding fails.
        return R.layout.activity_base_apply;
    }

    @Override
    public void onError(String message, int w) {

    }

}
