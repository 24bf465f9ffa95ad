/*
 * Hosts a tabbed list of student check pages with a screening popup that slides in from the right
 * and switches between nested panels. onCreate adds the activity to the activity stack, and
 * initTitlebar reads the title, borrowType and starting tab from the intent and builds the popup
 * once. A subclass fills list and fragments, calls setupTabs, adds filter rows with addScreenItem
 * and wires the popup buttons. submitWithStatus adds the selected tab's status to a filter map and
 * sends it through the check action. The action is registered in onResume and unregistered in
 * onPause, and the BaseCheckView callbacks are empty here for subclasses to override.
 */
package com.selrolin.smarttraining.ui.work.check.stu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * Base screen for student check lists: tabbed pages plus a screening popup.
 */
public class BaseStuChecksActivity extends UserBaseActivity implements BaseCheckView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Tab titles; setupTabs adds one tab per entry, and the pager shows fragments in the same
     * order, so both lists must be filled to the same size before setupTabs runs.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;

    /**
     * Paging state; a subclass's search resets it to the first page.
     */
    boolean isFirstPage = true;
    int pageNo = 1;
    /**
     * Static, so one value is shared by every instance of this class and its subclasses.
     */
    public static boolean pendingRefresh = false;

    /**
     * A subclass sets this before opening a picker screen and clears it in onResume after
     * re-reading the selection.
     */
    public boolean needsRefresh = false;

    /**
     * Index of the visible tab; it starts from the "position" extra and follows tab taps, and it
     * picks the fragment that gets the status and the results.
     */
    int selectedTabIndex = 0;

    // Screen popup window
    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    ImageView closePanelButton;
    RelativeLayout mainScreenPanel, secondScreenPanel;
    RecyclerView screenRecyclerView;
    TextView confirmBtn, resetButton, screenNameTv;

    // Sub panel
    LinearLayout subPanelLayout;
    ImageView backFromMainImage;
    TextView subPanelTitleTv;
    TextView openSubPanelTv;
    RecyclerView subPanelRecyclerView;

    // Third panel
    LinearLayout thirdPanelLayout;
    ImageView thirdPanelBackImage;
    TextView thirdPanelTitleTv;
    TextView openThirdPanelTv;
    RecyclerView thirdPanelRecyclerView;
    TextView thirdPanelSubmitTv;

    // Selected location ids
    public int areasId;
    public int classroomId;
    public int departmentId;
    public int floorId;

    /**
     * Holds one row per addScreenItem call in call order, so a row's index here equals the order
     * it was added; showDatePicker and subclasses look rows up by that index.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * The "borrowType" extra, defaulting to 0, which a subclass hands to each page fragment.
     */
    int type;

    @Override
    protected BaseAction createAction() {
        return createCheckAction();
    }
    /**
     * Subclasses may return their own action, but onResume, onPause and submitWithStatus cast
     * baseAction to BaseCheckAction, so the result must be of that type.
     */
    protected BaseCheckAction createCheckAction() {
        return new BaseCheckAction(this, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupBase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared last-click time used by IsFastClick on every resume, and the check
        // action is then registered; onPause unregisters it, so the two calls stay paired.
        IsFastClick.lastClickTime = 0;
        ((BaseCheckAction) baseAction).register();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseCheckAction) baseAction).unregister();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true,.2f).bF("BaseBorrowActivity").init();

        // On the first call screenPopup is null, so this builds the popup without showing it;
        // addScreenItem needs the linearLayout set there, so this must run before any filter row
        // is added.
        toggleScreenPopup();
        // Get title from intent & Set title
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("borrowType",0);
        fTitleTv.setText(title);
        toolbar.setNavigationIcon(2131230871);
        // 开启点击事件
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));

        // Must be read before setupTabs, which opens the pager on this index.
        selectedTabIndex = getIntent().getIntExtra("position",0);


    }
    private void onBackClicked(View view){
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Keeps selectedTabIndex in step with the tab bar so later requests and results address
        // the page the user sees.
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

    /**
     * Requires list and fragments to be filled first; it adds the tabs, attaches the adapter and
     * links the tab bar to the pager.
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
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is turned off, so pages change only through the tab bar.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTabIndex, false);
        // Keeping as many offscreen pages as there are tabs keeps every page fragment alive, so
        // fragments.get(selectedTabIndex) refers to a live page.
        viewPager.setOffscreenPageLimit(list.size());
        L.e("trace", "size  = " + list.size());
        // Up to four tabs share the width; five or more scroll, for example three titles give
        // fixed mode and six give scrolling mode.
        if (list.size() <= 4)
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        else
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // Passing false keeps the tabs added above rather than taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);

    }

    /**
     * Both callbacks do nothing here; subclasses override them to pass results to the selected
     * page.
     */
    @Override
    public void onError(String error, int errorCode) {

    }

    @Override
    public void showFiveCheck(FiveCheckDto dto) {

    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    /**
     * Dismisses the popup when it exists, which also resets its panels through the dismiss
     * listener; otherwise it only builds it, and showing happens on the img_cancel click.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else
            createScreenPopup();
    }

    /**
     * Builds the right-anchored popup from an inflated panel layout, keeps references to its three
     * panel groups and wires the arrows and buttons that move between them.
     */
    private void createScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(Gravity.RIGHT);
        View panelView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = panelView.findViewById(R.id.linearLayout);
        View topV = panelView.findViewById(R.id.top_view);
       // The top spacer in the panel is given the status bar height from getHeight, so the panel
       // content starts below the status bar.
       ViewGroup.LayoutParams params=topV.getLayoutParams();
        params.height=getHeight();
        topV.setLayoutParams(params);
        mainScreenPanel = panelView.findViewById(R.id.main_content);
        secondScreenPanel = panelView.findViewById(R.id.second_panel);
        screenRecyclerView = panelView.findViewById(R.id.screen_recycler);
        screenNameTv = panelView.findViewById(R.id.screen_name_textview);
        confirmBtn = panelView.findViewById(R.id.confrim_btn);
        resetButton = panelView.findViewById(R.id.reset_btn);
        closePanelButton = panelView.findViewById(R.id.close_panel_btn);

        // Sub panel
        subPanelLayout = panelView.findViewById(R.id.subpanel_layout);
        backFromMainImage = panelView.findViewById(R.id.back_from_main_image);
        subPanelTitleTv = panelView.findViewById(R.id.subpanel_title_name_tv);
        openSubPanelTv = panelView.findViewById(R.id.open_subs_panel_tv);
        subPanelRecyclerView = panelView.findViewById(R.id.subpanel_recycler);

        // Third panel
        thirdPanelLayout = panelView.findViewById(R.id.third_panel_layout);
        thirdPanelBackImage = panelView.findViewById(R.id.third_back_image);
        thirdPanelTitleTv = panelView.findViewById(R.id.third_title_name_tv);
        openThirdPanelTv = panelView.findViewById(R.id.open_third_panel_tv);
        thirdPanelSubmitTv = panelView.findViewById(R.id.third_submit_tv);
        thirdPanelRecyclerView = panelView.findViewById(R.id.third_recycler);
        // Back from the sub panel to the second panel
        openSubPanelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanelFromTop(secondScreenPanel, subPanelLayout);
            }
        });
        // Back from the third panel to the sub panel
        openThirdPanelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanelFromBottom(subPanelLayout, thirdPanelLayout);
            }
        });
        thirdPanelBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanelFromBottom(mainScreenPanel, thirdPanelLayout);
            }
        });
        // Back to main panel
        backFromMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanelFromTop(mainScreenPanel, subPanelLayout);
            }
        });
        // Close the second panel
        closePanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPanel(mainScreenPanel,secondScreenPanel);
            }
        });
        // Reset panels when the popup is dismissed
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                secondScreenPanel.setVisibility(View.GONE);
                mainScreenPanel.setVisibility(View.VISIBLE);
                // Keeps the soft keyboard hidden once the popup closes.
                BaseStuChecksActivity.this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(panelView);
    }

    /**
     * Returns the status bar height in pixels, read from the system "status_bar_height" dimension;
     * when that resource is not found it returns 0.
     */
    private int getHeight() {
        int statusBarHeight = 0;
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * img_cancel shows the popup built in initTitlebar; tv_add opens AddInventoryActivity only
     * when the network check passes.
     */
    @OnClick({R.id.img_cancel,R.id.tv_add})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                screenPopup.showPopupWindow();
                break;
            case R.id.tv_add:
                if (CheckNetwork.checkNetwork2(mContext)){
                    startActivity(new Intent(this, AddInventoryActivity.class));
                }
                break;

        }
    }

    /**
     * Each row is configured with its type, label and position, then appended both to the popup
     * layout and to screenViews, so its display order and list index match.
     */
    public void addScreenItem(int type, String name, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, name,position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("trace", "position  = " + position);
    }

    /**
     * Clears the inputs of every row; the location id fields are left as they are.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Makes currPanel visible with the slide-in-from-left animation and hides targetPanel with the
     * slide-out-to-right animation.
     */
    public void switchToPanel(View currPanel, View targetPanel) {
        currPanel.setVisibility(View.VISIBLE);
        currPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        targetPanel.setVisibility(View.GONE);
        targetPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Applies the same visibility and animation steps as switchToPanel.
     */
    public void switchToPanelFromTop(View currPanel, View targetPanel) {
        currPanel.setVisibility(View.VISIBLE);
        currPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        targetPanel.setVisibility(View.GONE);
        targetPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Applies the same visibility and animation steps as switchToPanel.
     */
    public void switchToPanelFromBottom(View currPanel, View targetPanel) {
        currPanel.setVisibility(View.VISIBLE);
        currPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        targetPanel.setVisibility(View.GONE);
        targetPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }



    /**
     * The picker opens only when IsFastClick.isFastClick allows it; index picks the row in
     * screenViews, and tag 0 fills its start time and tag 1 its end time.
     */
    public void showDatePicker(final int index, final int tag) {
        // Hide the soft input panel first.
        hideInput();

        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext)
                    .setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The picked date is written as a zero-padded year-month-day text;
                            // tags other than 0 and 1 change nothing.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String time = format.format(date);
                            switch (tag) {
                                case 0:
                                    screenViews.get(index).setStartTime(time);
                                    break;
                                case 1:
                                    screenViews.get(index).setEndTime(time);
                                    break;
                            }

                        }
                    })
                    .show();
        }
    }

    /**
     * The fragment at selectedTabIndex must be a StuManagerFragment; its status is put into the
     * caller's map under "status", replacing any earlier value, before the map is sent to
     * loadStandardManageList.
     */
    public void submitWithStatus(Map<String, String> map) {
        String status = ((StuManagerFragment) fragments.get(selectedTabIndex)).getStatus();
        map.put("status", status);
        ((BaseCheckAction) baseAction).loadStandardManageList(map);
    }


}
