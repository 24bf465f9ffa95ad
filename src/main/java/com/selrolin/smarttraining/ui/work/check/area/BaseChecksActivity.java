/*
 * Hosts a tabbed list screen whose pages are fragments, plus a slide-in filter popup with three
 * stacked panels. Subclasses fill list (the tab titles) and fragments in matching order, then call
 * setupTabs. The current tab index in selectedTab picks which fragment a query and its results
 * belong to. The popup is built once by toggleScreenPopup during title-bar setup, which also
 * assigns linearLayout, so addScreenView works only after that. loadWithStatus sends queries
 * through the BaseCheckAction made by createCheckAction, which is registered in onResume and
 * unregistered in onPause.
 */
package com.selrolin.smarttraining.ui.work.check.area;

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
import com.selrolin.smarttraining.actions.BaseCheckAction;
import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.ui.impl.BaseCheckView;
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

public class BaseChecksActivity extends UserBaseActivity implements BaseCheckView {
    public static boolean needRefreshList;
    /**
     * Tab titles; index i names the page held at the same index in fragments.
     */
    List<String> list = new ArrayList<>();
    /**
     * Pages for the view pager, parallel to list; loadWithStatus casts the entry at selectedTab to
     * AreaManagerFragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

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

    MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Views of the popup's main panel, found in initScreenPopup and null until it has run.
     */
    RelativeLayout mainPanel;
    LinearLayout linearLayout;
    RelativeLayout filterPanel;
    RecyclerView filterRecycler;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;
    ImageView backBtn;

    /**
     * Views of the second popup panel, also assigned only in initScreenPopup.
     */
    LinearLayout secondaryPanel;
    ImageView expandMainBtn;
    TextView subTitleTv;
    TextView filterTv;
    RecyclerView listRecycler;

    /**
     * Views of the third popup panel, also assigned only in initScreenPopup.
     */
    LinearLayout tertiaryPanel;
    ImageView nextBtn;
    TextView hintTv;
    TextView confirmTv;
    TextView clearTv;
    RecyclerView secondRecycler;

    boolean needReload = true;
    int pageNo = 1;
    public boolean needRefresh = false;
    ScreenPopupWindow screenPopup;
    /**
     * Index of the visible tab; it starts from the intent's position extra and then follows tab
     * selections.
     */
    int selectedTab = 0;
    /**
     * Read from the intent in initTitlebar, default 0.
     */
    int type;
    /**
     * Filter rows in the order addScreenView added them; callers address rows by that index.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * Selection ids kept for queries; a classroomId of -1 means no classroom is chosen.
     */
    public int floorId, areasId, classroomId, departmentId;

    @Override
    protected BaseAction createAction() {
        return createCheckAction();
    }

    /**
     * Override point for the action object; onResume, onPause and loadWithStatus cast action to
     * BaseCheckAction, so an override must return that type or a subclass.
     */
    protected BaseCheckAction createCheckAction() {
        return new BaseCheckAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so it does not by itself keep a finished activity
        // in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    /**
     * Registers the action here and unregisters it in onPause, keeping the two calls paired across
     * each resumed period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        ((BaseCheckAction) action).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseCheckAction) action).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BaseBorrowActivity")
                .init();
        // With no popup yet, this only builds it and does not show it; it also assigns the popup
        // views that addScreenView and subclass listeners use later.
        toggleScreenPopup();
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        fTitleTv.setText(title);
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // setupTabs uses this value to open the pager on the requested tab.
        selectedTab = getIntent().getIntExtra("position", 0);
    }

    private void onBackClicked(View view) {
        finish();
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Only selection matters here: it keeps selectedTab in step, so queries and results go to
        // the visible page.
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

    /**
     * Requires list and fragments to be filled first. For example, with 5 titles it adds 5 tabs
     * and 5 pages, keeps all 5 alive, and uses scrollable mode because 5 > 4.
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
        // Swiping is off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // A limit equal to the page count keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(list.size());

        L.e("lgh", "size  = " + list.size());
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }

        // false keeps the tabs added above rather than taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Dismisses the popup if it exists, otherwise only creates it; it never shows it, which
     * OnClick does for img_close.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    /**
     * Builds the popup once: it inflates the layout, sizes the top spacer and wires the buttons
     * that slide between the main, filter, second and third panels.
     */
    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View contentView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = contentView.findViewById(R.id.linearLayout);
        View topView = contentView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // The top spacer takes the status-bar height so the panel content starts below the status
        // bar.
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);

        // initialize main level filter panel
        mainPanel = contentView.findViewById(R.id.main_panel);
        filterPanel = contentView.findViewById(R.id.filter_panel);
        filterRecycler = contentView.findViewById(R.id.recycler);
        screenNameTv = contentView.findViewById(R.id.title_tv);
        confirmBtn = contentView.findViewById(R.id.confirm_textview);
        resetBtn = contentView.findViewById(R.id.reset_textview);
        backBtn = contentView.findViewById(R.id.back_imageview);

        // initialize first level filter panel
        secondaryPanel = contentView.findViewById(R.id.secondary_panel);
        expandMainBtn = contentView.findViewById(R.id.expand_main_imageview);
        subTitleTv = contentView.findViewById(R.id.sub_title_tv);
        filterTv = contentView.findViewById(R.id.filter_tv);
        listRecycler = contentView.findViewById(R.id.list_recycler);

        // initialize second level filter panel
        tertiaryPanel = contentView.findViewById(R.id.tertiary_panel);
        nextBtn = contentView.findViewById(R.id.next_imageview);
        hintTv = contentView.findViewById(R.id.hint_tv);
        confirmTv = contentView.findViewById(R.id.confirm_tv);
        clearTv = contentView.findViewById(R.id.clear_tv);
        secondRecycler = contentView.findViewById(R.id.second_recycler);

        // Each swap call shows its first view sliding in and hides its second sliding out; here
        // the filter panel replaces the second panel.
        filterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPanelsLeft(filterPanel, secondaryPanel);
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPanelsRight(secondaryPanel, tertiaryPanel);
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPanelsRight(mainPanel, tertiaryPanel);
            }
        });

        expandMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapPanelsLeft(mainPanel, secondaryPanel);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAndHidePanel(mainPanel, filterPanel);
            }
        });

        // Resets the panels so the next opening starts on the main panel, and keeps the soft
        // keyboard hidden.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        screenPopup.setPopupView(contentView);
    }

    /*
     *得到状态栏的高度
     */
    private int getHeight() {
        WindowManager manager = (WindowManager) MyApplication.getContext().getSystemService(WINDOW_SERVICE);

        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);

        int width = point.x;
        int height = point.y;

        int result = 0;
        // Looks up status_bar_height among the android package's dimensions; an id of 0 means not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * img_close opens the filter popup built during title-bar setup; tv_add opens the inventory
     * add screen only when the network check passes.
     */
    @OnClick({R.id.img_close, R.id.tv_add})
    void OnClick(final View v) {
        switch (v.getId()) {
            case R.id.img_close:
                screenPopup.showPopup();
                break;
            case R.id.tv_add:
                if (CheckNetwork.checkNetwork2(mContext)) {
                    startActivity(new Intent(this, AddInventoryActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * type and position go to the row's configure call. The row is appended both to the popup
     * layout and to screenViews, so its index in screenViews is its insertion order.
     */
    public void addScreenView(int type, String title, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, title, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);

        L.e("lgh", "position  = " + position);
    }

    /**
     * Clears every row's inputs; the rows themselves stay in place.
     */
    public void resetScreens() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * showView slides in and hideView slides out; visibility changes at once, and each view gets
     * its animation attached.
     */
    public void showAndHidePanel(View showView, View hideView) {
        showView.setVisibility(View.VISIBLE);
        showView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        hideView.setVisibility(View.GONE);
        hideView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Shows the first argument with the slide-in animation and hides the second with the slide-out
     * animation.
     */
    public void swapPanelsLeft(View rightView, View leftView) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        leftView.setVisibility(View.GONE);
        leftView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Shows the first argument with the slide-in animation and hides the second with the slide-out
     * animation.
     */
    public void swapPanelsRight(View leftView, View rightView) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        rightView.setVisibility(View.GONE);
        rightView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * field 0 writes the picked date to the row's start time, 1 writes it to the end time, and any
     * other value ignores it; index selects the row in screenViews. The picker opens only when
     * IsFastClick.isFastClick returns true.
     */
    public void showTimePicker(final int index, final int field) {
        hideInput();
        if (IsFastClick.isFastClick()) {
            final TimePickerBuilder builder = new TimePickerBuilder(mContext);
            builder.setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Picked dates are written as zero-padded year-month-day text.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String timeString = format.format(date);
                    switch (field) {
                        case 0:
                            screenViews.get(index).setStartTime(timeString);
                            break;
                        case 1:
                            screenViews.get(index).setEndTime(timeString);
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Adds the status of the fragment on the selected tab to the caller's map, changing it in
     * place, and hands the map to the action; the fragment at selectedTab must be an
     * AreaManagerFragment.
     */
    public void loadWithStatus(Map<String, String> map) {
        AreaManagerFragment fragment = (AreaManagerFragment) fragments.get(selectedTab);
        map.put("status", fragment.getStatus());
        ((BaseCheckAction) action).loadStandardManageList(map);
    }

    @Override
    public void onError(String msg, int tag) {

    }

    @Override
    public void showFiveCheck(FiveCheckDto data) {

    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }
}
