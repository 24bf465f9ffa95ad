/*
 * Hosts a tabbed inventory screen whose pages are fragments supplied by a subclass, plus a
 * right-side filter popup built from one inflated layout. A subclass fills list and fragments,
 * then calls setupTabs, which adds one tab per title and ties the tab bar to a pager that can't be
 * swiped; the tab listener keeps selectedTab current. The popup is created during initTitlebar and
 * owns the container that addScreenView appends filter rows to, so rows can only be added after it
 * exists. Filter rows collect text and dates, and fillFilterParams merges them with the current
 * tab's status before asking the action to load the list.
 */
package com.selrolin.smarttraining.ui.work.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.selrolin.smarttraining.actions.BaseInventoryAction;
import com.selrolin.smarttraining.model.InventooryDtoo;
import com.selrolin.smarttraining.ui.impl.BaseInventoryView;
import com.selrolin.smarttraining.ui.work.inventory.add.AddInventoryActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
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

public class BaseInventoryActivity extends UserBaseActivity implements BaseInventoryView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Tab titles read by setupTabs; they must be filled before that call, with one entry per
     * element of fragments and in the same order.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    public static boolean sInstanceShown = false;
    MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * The subclass's filter submit resets these to true and 1 so a filtered load starts from the
     * first page.
     */
    boolean firstLoad = true;
    int pageNo = 1;


    ScreenPopupWindow screenPopup;

    RelativeLayout filterMainPanel, filterDetailPanel;
    RecyclerView screenRecycler;
    TextView screenNameTv, confirmBtn, resetBtn;
    ImageView closeBtn;

    LinearLayout subPanelA;
    ImageView backBtn;
    TextView startTimeTitleTv, startTimeTv;
    RecyclerView recyclerA;

    LinearLayout subPanelB;
    ImageView expandBtn;
    TextView titleTv3, endTimeTv, confirmTv3;
    RecyclerView recyclerB;

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    /**
     * Index of the current tab. It starts from the intent's position extra and the tab listener
     * updates it. fillFilterParams and the subclass callbacks use it to pick which fragment to
     * feed.
     */
    int selectedTab = 0;
    /**
     * Filter rows in the order they were added; the item index given to showTimePicker selects
     * from this list.
     */
    List<ScreenView> screenViews = new ArrayList<>();
    /**
     * Read from the borrowType extra: 27 shows the add button, 28 skips the tab listener, and 51
     * adds a type parameter to filter requests.
     */
    int type;

    @Override
    protected BaseAction createAction() {
        return createInventoryAction();
    }

    /**
     * Hook for subclasses that need a different action; createAction delegates here, and the casts
     * to BaseInventoryAction in this class require the result to stay of that type.
     */
    protected BaseInventoryAction createInventoryAction() {
        return new BaseInventoryAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference so the shared stack does not by itself keep a
        // finished activity reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is registered here and unregistered in onPause, so the two calls stay paired
        // across each period the screen is in the foreground.
        IsFastClick.lastClickTime = 0;
        ((BaseInventoryAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseInventoryAction) baseAction).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.cm(R.id.top_view).V(false)
                .a(true, 0.2f).bF("BaseBorrowActivity").init();
        // On this first call screenPopup is still null, so the popup is created rather than
        // dismissed; this must happen before any addScreenView call because creation assigns the
        // row container.
        toggleFilterPopup();

        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("borrowType", 0);
        fTitleTv.setText(title);
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Initial page index, applied later by setupTabs through setCurrentItem.
        selectedTab = getIntent().getIntExtra("position", 0);
        // Only type 27 shows and labels the add button; for every other type the button is hidden
        // and its text cleared.
        tvAdd.setVisibility(type == 27 ? View.VISIBLE : View.GONE);
        tvAdd.setText(type == 27 ? ResUtil.getString(2131690075) : "");
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // For type 28 no listener is added, so selectedTab keeps the value taken from the position
        // extra.
        if (type != 28) {
            tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                    selectedTab = index;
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
    }


    /**
     * Needs list and fragments filled first; the subclass calls it after building both.
     */
    protected void setupTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));

        int space = QMUIDisplayHelper.dp2px(mActicity, 35);
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);


        for (int i = 0; i < list.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(list.get(i));
            tabSegment.addTab(tab);
        }


        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is disabled, so pages change only through the tab bar linked below.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // Keeps every page's fragment alive, e.g. 3 titles keep all 3 pages, so switching tabs
        // does not rebuild fragment state.
        viewPager.setOffscreenPageLimit(list.size());


        L.e("lgh", "size  = " + list.size());
        // Up to 4 tabs share the width evenly; with 5 or more the bar scrolls, using the 35 dp
        // item spacing set above.
        if (list.size() <= 4)
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        else
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // Passing false means tab titles do not come from the adapter, so the tabs added above
        // from list are kept.
        tabSegment.setupWithViewPager(viewPager, false);

    }

    /**
     * Once the first call has created the popup, later calls only dismiss it; screenPopup is never
     * cleared here, and showing the popup again goes through OnClick.
     */
    public void toggleFilterPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
            return;
        }
        createFilterPopup();
    }

    private void createFilterPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View csView = getLayoutInflater().inflate(2131493134, null);

        // Container for filter rows; addScreenView relies on this assignment.
        linearLayout = csView.findViewById(R.id.screen_main_panel);


        View topView = csView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // Sets the popup's top spacer to the status bar height so its content starts below the
        // status bar.
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);

        filterMainPanel = csView.findViewById(R.id.filter_panel_main);
        filterDetailPanel = csView.findViewById(R.id.filter_panel_detail);

        screenRecycler = csView.findViewById(R.id.recycler_view);
        screenNameTv = csView.findViewById(R.id.title_tv_main);
        confirmBtn = csView.findViewById(R.id.confirm_tv);
        resetBtn = csView.findViewById(R.id.reset_tv);

        closeBtn = csView.findViewById(R.id.close_btn);

        subPanelA = csView.findViewById(R.id.scrren_panel_a);
        backBtn = csView.findViewById(R.id.back_btn);
        startTimeTitleTv = csView.findViewById(R.id.time_title_tv);
        startTimeTv = csView.findViewById(R.id.start_time_tv);
        recyclerA = csView.findViewById(R.id.recycler_view_a);

        subPanelB = csView.findViewById(R.id.option_panel_b);
        expandBtn = csView.findViewById(R.id.expand_btn);
        titleTv3 = csView.findViewById(R.id.title_tv_c);
        endTimeTv = csView.findViewById(R.id.end_time_tv);
        confirmTv3 = csView.findViewById(R.id.confirm_tv_c);
        recyclerB = csView.findViewById(R.id.recycler_view_b);


        // Each listener below shows its first panel and hides its second; close, back and expand
        // all return to the main panel, and the start and end time views step between the detail
        // and sub panels.
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自定义动画
                transitionPanelsFromSecond(filterDetailPanel, subPanelA);
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transitionPanelsBack(subPanelA, subPanelB);
            }
        });
        expandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transitionPanelsBack(filterMainPanel, subPanelB);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transitionPanelsFromSecond(filterMainPanel, subPanelA);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transitionPanels(filterMainPanel, filterDetailPanel);
            }
        });


        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal resets the panels to the main one, so the popup always reopens
                // there; it also keeps the soft keyboard hidden.
                filterDetailPanel.setVisibility(View.GONE);
                filterMainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }
        });

        screenPopup.setContent(csView);
    }

    // 返回状态栏高度
    private int getHeight() {
        // Result is the status bar height in pixels from the platform dimen resource, or 0 when
        // that resource id is not found.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        int width = p.x;
        int height = p.y;
        int result = 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = getResources().getDimensionPixelSize(id);
        }
        return result;

    }

    /**
     * iv_Back opens the filter popup; the toolbar navigation icon is what finishes the activity.
     */
    @OnClick({R.id.iv_Back, R.id.tvAdd})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Back:
                screenPopup.showPopupWindow();
                break;
            case R.id.tvAdd:
                // The add screen opens only when the network check passes.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    Intent intent = new Intent(this, AddInventoryActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * Assigned in createFilterPopup and null until then.
     */
    LinearLayout linearLayout;

    /**
     * Appends a row to both the popup container and screenViews, so a row's index is its add
     * order, e.g. the second call gives index 1.
     */
    public void addScreenView(int type, String name, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, name, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + position);
    }

    /**
     * Clears each row's inputs while keeping the rows themselves and leaving the popup open.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * The first view becomes visible with the in-from-left animation while the second is hidden
     * with out-to-right; transitionPanelsFromSecond and transitionPanelsBack behave the same way.
     */
    public void transitionPanels(View subView, View myCurrentView) {
        subView.setVisibility(View.VISIBLE);
        subView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        myCurrentView.setVisibility(View.GONE);
        myCurrentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));

    }

    public void transitionPanelsFromSecond(View subView, View myCurrentView) {
        subView.setVisibility(View.VISIBLE);
        subView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        myCurrentView.setVisibility(View.GONE);
        myCurrentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));

    }

    public void transitionPanelsBack(View subView, View myCurrentView) {
        subView.setVisibility(View.VISIBLE);
        subView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        myCurrentView.setVisibility(View.GONE);
        myCurrentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));

    }

    /**
     * Hides the keyboard, then opens a date picker only when IsFastClick.isFastClick() returns
     * true. The picked date is formatted as yyyy-MM-dd and stored in row item as its start time
     * for timeType 0 or its end time for 1; other values are ignored.
     */
    public void showTimePicker(int item, int timeType) {
        hideInput();
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setTimeSelectListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {//选中事件回调
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String s = format.format(date);
                    switch (timeType) {
                        case 0:
                            screenViews.get(item).setStartTime(s);
                            break;
                        case 1:
                            screenViews.get(item).setEndTime(s);
                            break;
                    }


                }
            })
                    .show();

        }

    }

    /**
     * Changes the caller's map in place: it adds the current tab fragment's status, and for type
     * 51 a type of 1, then asks the action to load. Every fragment must be an
     * InventoryManagerFragment for the cast to succeed.
     */
    public void fillFilterParams(Map<String, String> map) {
        map.put("status", ((InventoryManagerFragment) fragments.get(selectedTab)).getStatus());
        if (type == 51) {
            map.put("type", String.valueOf(1));
        }
        ((BaseInventoryAction) baseAction).loadChecksList(map);
    }

    /**
     * Empty here; InventoryManagerAcitivity overrides this and the other result callbacks to route
     * them to the current tab.
     */
    @Override
    public void showInventory(InventooryDtoo dtoo) {

    }

    @Override
    public void showInventoryEmpty() {

    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    @Override
    public void onError(String msg, int what) {

    }

}
