/*
 * Hosts a tabbed list of review checks. A QMUITabSegment drives a CustomViewPager whose pages are
 * the fragments a subclass puts in fragments, with the tab titles in list, and a ScreenPopupWindow
 * holds the filter panels. initTitlebar reads the intent extras (type, position, id) and builds
 * the popup, and initTabs then builds the tabs and the pager from list and fragments. Queries go
 * out through fillQueryParams, which adds the review id and the current tab's status and hands
 * them to a BaseCheckReviewAction. Results come back through showFiveReview or onError.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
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
import com.selrolin.smarttraining.actions.BaseCheckReviewAction;
import com.selrolin.smarttraining.model.FiveReviewDto;
import com.selrolin.smarttraining.ui.impl.BaseReviewView;
import com.selrolin.smarttraining.ui.work.inventory.add.AddInventoryActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Subclasses must fill list and fragments before initTabs runs, and every fragment must be a
 * ReviewManagerFragment because fillQueryParams casts the current one.
 */
public class BaseReviewChecksActivity extends UserBaseActivity implements BaseReviewView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.iv_see)
    ImageView iv_see;
    MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.tvAdd)
    TextView tvAdd;

    public static boolean popupShowing = false;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Tab titles; initTabs makes one tab per entry, so this list must match fragments in size and
     * order.
     */
    List<String> list = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    int type;
    boolean isFirstPage = true;
    int pageNo = 1;
    /**
     * Set from outside this class; the subclass onResume checks it, rebuilds the filter labels
     * once and clears it again.
     */
    public boolean needRefresh = false;
    /**
     * Review id from the "id" extra; -1 means none was given, and the iv_see click then does
     * nothing.
     */
    public int reviewId = -1;
    /**
     * Id of the first item of the latest result page, set by showFiveReview; it keeps its last
     * value (initially -1) when a page comes back empty.
     */
    public int resultId = -1;
    /**
     * Index of the current tab. It starts from the "position" extra and follows tab selection, and
     * fillQueryParams and the subclass callbacks use it to pick the fragment.
     */
    int selectedTabIndex = 0;

    //筛选pop
    ScreenPopupWindow screenPopup;
    /**
     * The popup's root_view; addScreenView appends filter rows here, so it is usable only after
     * initScreenPopup has run.
     */
    LinearLayout linearLayout;
    RelativeLayout contentLayout;
    RelativeLayout filterLayout;
    RecyclerView screenRecyclerView;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;

    ImageView filterBtn;
    LinearLayout secondaryPanel;
    ImageView closeSecondaryBtn;
    TextView screenTitleTv;
    TextView departmentTv;
    RecyclerView departmentRecycler;
    LinearLayout tertiaryPanel;
    ImageView backBtn;
    TextView floorTv;
    TextView classroomTv;
    TextView workStationTv;
    RecyclerView workStationRecycler;

    //最终ID
    public int departmentId;
    public int areasId;
    public int floorId;
    public int classroomId;
    /**
     * Filter rows in the order they were added; subclasses address them by index, and
     * resetScreenViews clears each one.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * Goes through an overridable factory so a subclass can supply its own BaseCheckReviewAction;
     * onResume, onPause and fillQueryParams cast baseAction back to that type.
     */
    @Override
    protected BaseAction createBaseAction() {
        return createCheckReviewAction();
    }

    protected BaseCheckReviewAction createCheckReviewAction() {
        return new BaseCheckReviewAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a weak reference, so the activity stack can track this screen without keeping
        // it alive after it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared click timestamp in IsFastClick each time the screen comes back to the
        // front.
        IsFastClick.lastClickTime = 0;
        ((BaseCheckReviewAction) baseAction).registerEventBus();
    }


    @Override
    protected void onPause() {
        // Unregisters here to pair with the registration in onResume, so the event bus
        // registration lasts only from onResume to onPause.
        super.onPause();
        ((BaseCheckReviewAction) baseAction).unregisterEventBus();
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BaseBorrowActivity").init();
        // On the first call screenPopup is null, so this builds the popup and its views before any
        // subclass adds filter rows or wires the confirm and reset buttons.
        toggleScreenPopup();
        String title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent; only type 1 shows the iv_see button below.
        type = getIntent().getIntExtra("type", 0);
        fTitleTv.setText(getString(2131690034));
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener((View view) -> {
            onNavigationClick(view);
        });
        // Must be read before initTabs, which opens the pager on this index.
        selectedTabIndex = getIntent().getIntExtra("position", 0);
        reviewId = getIntent().getIntExtra("id", -1);
        if (type == 1) iv_see.setVisibility(View.VISIBLE);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int intiLayout() {
        return 2131492964;
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Keeps selectedTabIndex in step with the tab the user picks; the other callbacks are left
        // empty.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int isSelect) {
                selectedTabIndex = isSelect;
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
     * Needs list and fragments filled and selectedTabIndex set. It adds one tab per title,
     * attaches all fragments to the pager and then links the tabs to the pager.
     */
    protected void initTabs() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(2131099749));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(2131099739));
        int dx = QMUIDisplayHelper.dp2px(mActicity, 35);
        // 设置滚动Item的间距, 仅在 Mode = MODE_SCROLLABLE 时生效
        tabSegment.setHasIndicator(true);
        tabSegment.setItemSpaceInScrollMode(dx);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        for (int i = 0; i < list.size(); i++) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(list.get(i));
            tabSegment.addTab(mTab);
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page named by the intent, without a scroll animation.
        viewPager.setCurrentItem(selectedTabIndex, false);
        // A limit equal to the tab count keeps every page alive; with 3 titles the limit is 3, so
        // no page fragment is dropped when switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        L.e("lgh", "size  = " + list.size());
        // For example, 4 titles give MODE_FIXED and 5 give MODE_SCROLLABLE.
        if (list.size() <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        tabSegment.setupWithViewPager(viewPager, false);
    }


    /**
     * 切换筛选pop
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    /**
     * 初始化筛选pop
     */
    private void initScreenPopup() {
        // Inflates the filter layout, caches its views in fields and wires the panel switches. The
        // department text opens the secondary panel, the classroom text opens the tertiary panel,
        // and the back and close buttons return to the content layout.
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View popView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = popView.findViewById(R.id.root_view);
        View view = popView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Makes the spacer as tall as the status bar so the popup content starts below it; the
        // height is 0 when the platform dimension is not found.
        params.height = getHeight();
        view.setLayoutParams(params);
        //内容主布局
        contentLayout = popView.findViewById(R.id.content_layout);
        //筛选布局父布局
        filterLayout = popView.findViewById(R.id.filter_layout);
        screenRecyclerView = popView.findViewById(R.id.screen_recycler_view);
        screenNameTv = popView.findViewById(R.id.screen_name_tv);
        confirmBtn = popView.findViewById(R.id.confirm_btn);
        resetBtn = popView.findViewById(R.id.reset_btn);
        filterBtn = popView.findViewById(R.id.back_btn);
        secondaryPanel = popView.findViewById(R.id.secondary_panel);
        closeSecondaryBtn = popView.findViewById(R.id.close_secondary_panel_btn);
        screenTitleTv = popView.findViewById(R.id.screen_title_tv);
        departmentTv = popView.findViewById(R.id.department_tv);
        departmentRecycler = popView.findViewById(R.id.department_recycler_view);

        //三级面板
        tertiaryPanel = popView.findViewById(R.id.tertiary_panel);
        backBtn = popView.findViewById(R.id.back);
        floorTv = popView.findViewById(R.id.floor_tv);
        classroomTv = popView.findViewById(R.id.classroom_tv);
        workStationTv = popView.findViewById(R.id.work_station_tv);
        workStationRecycler = popView.findViewById(R.id.work_station_recycler_view);

        // Each handler shows its first argument and hides its second, using the same in-from-left
        // and out-to-right animations.
        departmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanelSlide(filterLayout, secondaryPanel);
            }
        });
        classroomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanelFade(secondaryPanel, tertiaryPanel);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanelFade(contentLayout, tertiaryPanel);
            }
        });
        //二级面板点击
        closeSecondaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanelSlide(contentLayout, secondaryPanel);
            }
        });
        // filterBtn is bound to the back_btn id; tapping it returns from the filter layout to the
        // content layout.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanelOverlay(contentLayout, filterLayout);
            }
        });
        //pop消失监听
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the panels so the next opening starts on the content layout, and keeps
                // the soft keyboard hidden.
                filterLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        screenPopup.setContentView(popView);
    }

    /**
     * 显示 in、隐藏 out，并播放进出动画
     */
    public void showPanelOverlay(View in, View out) {
        // Shows in and hides out in one call; showPanelSlide and showPanelFade below run the same
        // steps.
        in.setVisibility(View.VISIBLE);
        in.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        out.setVisibility(View.GONE);
        out.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * 显示 in、隐藏 out，并播放进出动画
     */
    public void showPanelSlide(View in, View out) {
        in.setVisibility(View.VISIBLE);
        in.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        out.setVisibility(View.GONE);
        out.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * 显示 in、隐藏 out，并播放进出动画
     */
    public void showPanelFade(View in, View out) {
        in.setVisibility(View.VISIBLE);
        in.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        out.setVisibility(View.GONE);
        out.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * 获取状态栏高度
     */
    private int getHeight() {
        // Returns the status bar height in pixels, read from the platform's status_bar_height
        // dimension.
        WindowManager windowManager = (WindowManager) MyApplication.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int mRealSizeWidth;
        int mRealSizeHeight;
        mRealSizeWidth = outPoint.x;
        mRealSizeHeight = outPoint.y;
        // getIdentifier returns 0 when no such dimension exists, hence the guard on the return.
        int statusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");

        return statusBarHeight > 0 ? getResources().getDimensionPixelSize(statusBarHeight) : 0;
    }

    /**
     * Receives clicks routed by the binding class; the cases match the raw ids the binding uses
     * for the popup-opening view, tvAdd and iv_see.
     */
    @OnClick({R.id.iv_back_txt, R.id.tvAdd, R.id.iv_see})
    void OnClick(View view) {
        switch (view.getId()) {
            case 2131296613:
                // screenPopup is never null here, because initTitlebar has already built it.
                screenPopup.showPopupWindow();
                break;
            case 2131297004:
                // Returns without opening anything when checkNetwork2 returns false.
                if (!CheckNetwork.checkNetwork2(mContext)) return;
                Intent intent = new Intent(this, AddInventoryActivity.class);
                startActivity(intent);
                break;
            case 2131296616:
                // Without a review id from the intent there is nothing to open.
                if (reviewId == -1) return;
                if (!CheckNetwork.checkNetwork2(mContext)) return;
                Intent intent2 = new Intent(this, ReviewCheckActivity.class);
                intent2.putExtra("id", reviewId);
                startActivity(intent2);

        }
    }

    /**
     * Appends a filter row to the popup's root_view and to screenViews; position is passed to the
     * row and written to the log.
     */
    public void addScreenView(int id, String text, int position) {
        ScreenView screenView = new ScreenView(this);
        screenView.configure(id, text, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + position);
    }

    /**
     * 重置筛选条件
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Overwrites any aId or status the caller put in params and then starts loading; the answer
     * arrives in showFiveReview or onError.
     */
    public void fillQueryParams(Map<String, String> params) {
        // This cast fails unless every fragment is a ReviewManagerFragment.
        String status = ((ReviewManagerFragment) fragments.get(selectedTabIndex)).getStatus();
        params.put("aId", String.valueOf(reviewId));
        params.put("status", status);
        ((BaseCheckReviewAction) baseAction).loadStandardArrangeList(params);
    }

    @Override
    public void showFiveReview(FiveReviewDto fiveReviewDto) {
        // Only a non-empty page updates resultId. For example, totalCount 3 takes the id of result
        // item 0, and totalCount 0 leaves resultId unchanged.
        if (fiveReviewDto.getData().getPage().getTotalCount() > 0) {
            resultId = fiveReviewDto.getData().getPage().getResult().get(0).getId();
        }
    }

    @Override
    public void onError(String msg, int statuscode) {

    }
}
