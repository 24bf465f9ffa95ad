/*
 * Hosts a tabbed, non-swipeable pager of asset lists together with a right-hand filter popup, and
 * leaves the requests to its subclasses. Action creation goes through createPropertyAction, and
 * the action's event bus registration is tied to onResume and onPause. The popup is built once
 * from initTitlebar, before subclasses add rows with addScreenView. Inside it, four panels (filter
 * rows, secondary list, second and third choice levels) swap visibility through the showFirst and
 * showSecond helpers, and closing the popup always puts it back on the filter rows. Tab fragments
 * and other screens share state with it through the public pageNo, isFirstLoad and static refresh
 * flags.
 */
package com.selrolin.smarttraining.ui.work.property;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BasePropetryAction;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.impl.BasePropertyView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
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

/**
 * Shared host of the asset list screens (PropertManagerActivity, AssetTranScrapActivity), like
 * BaseBorrowActivity and BaseInventoryActivity: the tabs and pager, the filter popup with its
 * panels and the date picker that writes into filter rows. The "assetsType" extra is the work
 * tile flag (19 to 26). The tab fragments read pageNo and isFirstLoad and send their requests
 * through applyFilters; subclasses extend applyFilters to send the request.
 */
public class BasePropertyActivity extends UserBaseActivity implements BasePropertyView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * Set by the apply, detail and recovery screens so that the visible tab reloads when the user
     * comes back. needRefresh is the name ScrapsDetailActivity sets; onResume passes it on.
     */
    public static boolean refreshNeeded = false;
    public static boolean needRefresh = false;

    /**
     * Paging state shared by all tabs: a request for page 1 replaces the list, a later page is
     * appended.
     */
    public int pageNo = 1;
    public boolean isFirstLoad = true;

    /**
     * Tab titles. Their count also sets the offscreen page limit and the tab mode in setupTabs.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Read from the "assetsType" extra in initTitlebar; 0 when the extra is missing.
     */
    int type;
    /**
     * Starts from the "position" extra and is then updated by the tab listener. setupTabs uses it
     * as the page the pager opens on.
     */
    int selectedTab = 0;

    /**
     * The action under the name PropertManagerActivity uses for it.
     */
    protected BaseAction aaf;

    /**
     * Null until initTitlebar calls toggleScreenPopup.
     */
    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    /**
     * Filter rows in the order they were added, which is also the order they appear in the popup.
     */
    List<ScreenView> screenViews = new ArrayList<>();
    TextView confirmBtn, resetBtn;

    /**
     * The popup panels: the filter rows, then up to three levels of choices.
     */
    View mainLayout, secondaryLayout, secondPanel, thirdPanel;
    TextView screenNameTv;
    TextView titleTwo, expandTextTwo;
    TextView titleThree, confirmTextThree, resetTextThree;
    ScreenPopupAdapter firstAdapter, secondAdapter, thirdAdapter;
    List<ScreenPoupData> screenDataList = new ArrayList<>();

    @Override
    protected BaseAction createAction() {
        // Routed through createPropertyAction, so a subclass changes the action by overriding that
        // one method.
        return createPropertyAction();
    }

    /**
     * onResume and onPause cast the action to BasePropetryAction, so an override must return
     * that type.
     */
    protected BasePropetryAction createPropertyAction() {
        return new BasePropetryAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack does not keep a finished activity
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared click timestamp each time the screen comes back to the front.
        IsFastClick.lastClickTime = 0;
        // Runs before the fragments resume, so they see the flag.
        if (needRefresh) {
            // Clearing needRefresh here means that one setting of it leads to only one refresh.
            needRefresh = false;
            refreshNeeded = true;
        }
        ((BasePropetryAction) action).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BasePropetryAction) action).unregisterEventBus();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_base_property;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BasePropertyActivity").init();
        // The popup is built here, so subclasses can add filter rows and listeners in init and
        // loadView.
        toggleScreenPopup();
        // TextView shows empty text when the "title" extra is missing and the value is null.
        fTitleTv.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("assetsType", 0);
        selectedTab = getIntent().getIntExtra("position", 0);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        super.init();
        // Same object as action, only under the other name.
        aaf = action;
    }

    @Override
    protected void loadView() {
        super.loadView();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Results are handed to the fragment of this tab.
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

    /**
     * Call after list and fragments are filled, one title per fragment in the same order.
     */
    protected void setupTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        tabSegment.setHasIndicator(true);
        // 35 dp is converted to pixels for the current screen density.
        tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(mActicity, 35));
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        // Tabs are added in list order, so tab i matches fragments[i].
        for (int i = 0; i < list.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // Set before the tab segment is linked, so the screen opens on the tab chosen by the
        // "position" extra.
        viewPager.setCurrentItem(selectedTab, false);
        // The limit equals the number of tabs, so every tab fragment stays alive and keeps its
        // list when the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        // Up to 4 tabs share the width; with 5 or more, the tab row scrolls.
        tabSegment.setMode(list.size() <= 4 ? QMUITabSegment.MODE_FIXED : QMUITabSegment.MODE_SCROLLABLE);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Builds the popup on the first call; later calls dismiss it.
     */
    public void toggleScreenPopup() {
        // Never shows the popup itself; OnClick on screen_iv does that.
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View contentView = getLayoutInflater().inflate(R.layout.popup_property_screen, null);
        View popTopView = contentView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = popTopView.getLayoutParams();
        // The top spacer takes the status bar height, so the popup content starts below the status
        // bar.
        params.height = getStatusBarHeight();
        popTopView.setLayoutParams(params);
        linearLayout = contentView.findViewById(R.id.screen_content);
        confirmBtn = contentView.findViewById(R.id.confirm_btn);
        resetBtn = contentView.findViewById(R.id.reset_btn);

        mainLayout = contentView.findViewById(R.id.main_layout);
        secondaryLayout = contentView.findViewById(R.id.secondary_layout);
        secondPanel = contentView.findViewById(R.id.second_panel);
        thirdPanel = contentView.findViewById(R.id.third_panel);
        screenNameTv = contentView.findViewById(R.id.screen_name_tv);
        titleTwo = contentView.findViewById(R.id.title_two);
        expandTextTwo = contentView.findViewById(R.id.expand_text_two);
        titleThree = contentView.findViewById(R.id.title_three);
        confirmTextThree = contentView.findViewById(R.id.confirm_text_three);
        resetTextThree = contentView.findViewById(R.id.reset_text_three);

        // The first and second lists use the same adapter argument; the third uses a different
        // one.
        firstAdapter = new ScreenPopupAdapter(null, 1);
        RecyclerView firstList = contentView.findViewById(R.id.first_rv);
        firstList.setLayoutManager(new LinearLayoutManager(this));
        firstList.setAdapter(firstAdapter);
        secondAdapter = new ScreenPopupAdapter(null, 1);
        RecyclerView secondList = contentView.findViewById(R.id.second_rv);
        secondList.setLayoutManager(new LinearLayoutManager(this));
        secondList.setAdapter(secondAdapter);
        thirdAdapter = new ScreenPopupAdapter(null, 0);
        RecyclerView thirdList = contentView.findViewById(R.id.third_rv);
        thirdList.setLayoutManager(new LinearLayoutManager(this));
        thirdList.setAdapter(thirdAdapter);

        // Each panel's back icon returns to the panel before it.
        ImageView secondaryBack = contentView.findViewById(R.id.secondary_back_iv);
        secondaryBack.setOnClickListener(v -> showFirstHideSecond(mainLayout, secondaryLayout));
        ImageView secondBack = contentView.findViewById(R.id.second_back_iv);
        secondBack.setOnClickListener(v -> showFirstHideSecond(secondaryLayout, secondPanel));
        ImageView thirdBack = contentView.findViewById(R.id.third_back_iv);
        thirdBack.setOnClickListener(v -> showFirstHideSecond(secondPanel, thirdPanel));

        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The next opening starts on the filter rows again.
                secondaryLayout.setVisibility(View.GONE);
                secondPanel.setVisibility(View.GONE);
                thirdPanel.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // Also keeps the soft keyboard hidden once the popup has closed.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(contentView);
    }

    /**
     * The status bar height in pixels, or 0 when the system has no such dimension.
     */
    private int getStatusBarHeight() {
        // getIdentifier returns 0 when the resource is not found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @OnClick({R.id.screen_iv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.screen_iv:
                screenPopup.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Appends one filter row; its index in screenViews is the position subclasses read it by.
     */
    public void addScreenView(int type, String title, int position) {
        // linearLayout is set in initScreenPopup, so this can only be called after initTitlebar
        // has built the popup. The position argument goes only into configure; the row's index in
        // screenViews comes from the order of the calls.
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, title, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("dev", "position " + " = " + position);
    }

    /**
     * Clears the inputs of every filter row; the rows stay.
     */
    public void resetScreens() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * The panel helpers show the first view and hide the second; the names differ only by caller.
     */
    public void showFirstHideSecond(View first, View second) {
        // first slides in from the left while second slides out to the right, the reverse of
        // showSecondHideFirst.
        first.setVisibility(View.VISIBLE);
        first.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        second.setVisibility(View.GONE);
        second.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void showFirstHideSecondLogged(View first, View second) {
        L.e("dev", "showFirstHideSecond");
        showFirstHideSecond(first, second);
    }

    /**
     * These show the second view and hide the first, as when a deeper level of choices opens.
     */
    public void showSecondHideFirst(View first, View second) {
        second.setVisibility(View.VISIBLE);
        second.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right));
        first.setVisibility(View.GONE);
        first.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left));
    }

    /**
     * A plain alias with no logging.
     */
    public void showSecondHideFirstAlt(View first, View second) {
        showSecondHideFirst(first, second);
    }

    public void showSecondHideFirstLogged(View first, View second) {
        L.e("dev", "showSecondHideFirst");
        showSecondHideFirst(first, second);
    }

    /**
     * field 0 sets the start date of row index, field 1 its end date (yyyy-MM-dd).
     */
    public void showDatePicker(int index, int field) {
        // Opens the picker only when IsFastClick.isFastClick() returns true.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The date is zero-padded as year-month-day with a four-digit year.
                    String text = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // A field other than 0 or 1 picks a date and writes nothing; index must be a
                    // valid position in screenViews.
                    switch (field) {
                        case 0:
                            screenViews.get(index).setStartTime(text);
                            break;
                        case 1:
                            screenViews.get(index).setEndTime(text);
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Request hook: the tab fragments pass pageNo and status here, and the subclasses extend it to
     * send the request.
     */
    public void applyFilters(Map<String, String> map) {
    }

    /**
     * The view callbacks are empty defaults; each subclass overrides the ones it uses.
     */
    @Override
    public void showSmartArea(SmartAreaDto smartArea) {
    }

    @Override
    public void showScrapList(AssetTranScarpDto scrapList) {
    }

    @Override
    public void showFloors(FloorsDto floors) {
    }

    @Override
    public void showPropertyManager(PropertyManagerDto propertyManager) {
    }

    @Override
    public void showFloorDetail(FloorsDto floorDetail) {
    }

    @Override
    public void showFloorEdit(FloorsDto floorEdit) {
    }

    @Override
    public void onError(String msg, int code) {
        // Only closes the loading dialog; msg and code are not used here.
        loadDiss();
    }
}
