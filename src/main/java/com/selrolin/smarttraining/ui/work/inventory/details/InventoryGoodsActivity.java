/*
 * Shows one inventory check as four tabbed lists, pages each tab's records from the server, and
 * lets the user filter, scan, add assets or clear pending items. All requests go through
 * requestPage, which adds the current tab's status and the check id to the shared query map and
 * hands it to the BaseInventoryDetailsAction. Results come back through the
 * BaseInventoryDetailsView callbacks, which fill the header counts and pass the page to the
 * current tab's fragment. Per-tab page numbers and load flags are tracked in parallel arrays so a
 * failed load-more can be rolled back. Filter choices made on other screens come back through the
 * shared AppConstanst.assetAddPost and are read again in onResume.
 */
package com.selrolin.smarttraining.ui.work.inventory.details;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import cn.bertsir.zbar.QrManager;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BaseInventoryDetailsAction;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.InventoryDetailsDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.ui.impl.BaseInventoryDetailsView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.inventory.BaseInventoryActivity;
import com.selrolin.smarttraining.ui.work.inventory.result.InventoryResultActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.property.edit.AddAssetsActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.InventoryDialog;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.config.MyApplication;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class InventoryGoodsActivity extends UserBaseActivity implements BaseInventoryDetailsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.top_view)
    View topView;
    @BindView(2131297227)
    TextView tvStatus;
    @BindView(2131297079)
    TextView tvCode;

    @BindView(2131296421)
    TextView dataType1;
    @BindView(2131296422)
    TextView dataType2;
    @BindView(2131296424)
    TextView dataType3;
    @BindView(2131296425)
    TextView dataType4;
    @BindView(2131296457)
    TextView dotype1;
    @BindView(2131296461)
    TextView dovalue1;
    @BindView(2131296458)
    TextView dotype2;
    @BindView(2131296462)
    TextView dovalue2;
    @BindView(2131296459)
    TextView dotype3;
    @BindView(2131296463)
    TextView dovalue3;
    @BindView(2131296460)
    TextView dotype4;
    @BindView(2131296464)
    TextView dovalue4;

    @BindView(2131296837)
    SmartRefreshLayout refreshLayout;
    @BindView(2131296717)
    LinearLayout nullLl;
    @BindView(2131296318)
    LinearLayout bottomAssetsLl;


    @BindView(2131297329)
    ViewPager viewPager;

    @BindView(2131297118)
    TextView errorTv;//错误提示

    MyFragmentPagerAdapter pagerAdapter;
    private InventoryDialog clearDialog;

    /**
     * Popup rows picked for the current filter; it is replaced by a new empty list each time a
     * picker row is tapped.
     */
    private List<ScreenPoupData> selectedPopupData = new ArrayList<>();
    /**
     * One flag per tab, false only while a load-more request for that tab is in flight, so onError
     * knows whether the page number was bumped and must be stepped back.
     */
    boolean[] pageLoaded = new boolean[]{true, true, true, true};
    /**
     * Next page number asked for per tab, starting at 1; the index is the tab position 0 to 3.
     */
    int[] pageNumbers = new int[]{1, 1, 1, 1};
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab whose list is shown and loaded; it also picks the status value sent with each request.
     */
    int selectedTab = 0;
    /**
     * Screen mode from the launching intent; mode 51 is the only one that shows the bottom asset
     * bar and that skips the toast in showInventoryEmpty.
     */
    private int type;
    /**
     * Status of the check as last reported by the server; it stays at its default until the first
     * page arrives.
     */
    private int status;
    /**
     * Id of the inventory check from the intent, sent with each list request and with the clear
     * action.
     */
    private int id;
    /**
     * Set when a picker screen is opened from the filter popup, so onResume reads the picked
     * values back exactly once.
     */
    boolean needsRefresh = false;
    /**
     * Count of items still waiting to be checked, copied from the last response and shown in the
     * clear dialog.
     */
    private int stayNum = 0;
    /**
     * True between onPause and onResume; responses arriving in that window are held in heldPage
     * instead of being drawn.
     */
    boolean paused = false;
    /**
     * At most one held response; a newer one arriving while paused replaces the older one.
     */
    private InventoryDetailsDto heldPage;
    /**
     * Tab that the in-flight request belongs to, or -1 when none is pending; onError uses it to
     * undo the page step on the right tab.
     */
    private int loadingTab = -1;

    /**
     * Filter rows in the order initScreenItems adds them: 0 name, 1 code, 2 department, 3
     * location, 4 category. Code elsewhere reaches them by these indexes.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    RelativeLayout filterRootLayout;
    RelativeLayout filterPanelLayout;
    RecyclerView screenRecycler;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;
    ImageView backBtn;

    LinearLayout departmentLayout;
    ImageView departmentArrow;
    TextView areaTv;
    TextView departmentTv;

    LinearLayout categoryLayout;
    ImageView categoryArrow;
    TextView categoryTv1;

    TextView categoryToggle;
    TextView categoryTv3;
    private StringBuilder filterBuilder;
    RecyclerView secondRecycler;
    RecyclerView thirdRecycler;
    ScreenPopupAdapter screenAdapter1;
    ScreenPopupAdapter screenAdapter2;
    ScreenPopupAdapter screenAdapter3;

    /**
     * Location ids chosen in the filter; 0 after a reset or a department change, and each one is
     * sent as a request parameter by applyFilter.
     */
    private int departmentId;
    private int areasId;
    private int floorId;
    private int classroomId;

    /**
     * Category ids at three levels; a deeper level is zeroed whenever a shallower one is picked
     * again.
     */
    private int category1Id;
    private int category2Id;
    private int category3Id;

    /**
     * Position of the filter row last tapped.
     */
    private int selectedScreenType;

    /**
     * Query parameters shared by all list requests; requestPage adds status and id to it, and
     * applyFilter replaces it with a new map.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected BaseAction createAction() {
        // Every later cast of mAction to BaseInventoryDetailsAction depends on the action built
        // here.
        return createInventoryDetailsAction();
    }

    /**
     * Subclasses can override this to supply their own action; it must stay a
     * BaseInventoryDetailsAction because of those casts.
     */
    protected BaseInventoryDetailsAction createInventoryDetailsAction() {
        return new BaseInventoryDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a weak reference in the shared activity stack, so the stack does not keep this
        // screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("InventoryGoodsActivity").init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
        fTitleTv.setText(getString(2131690081));
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);

        selectedTab = getIntent().getIntExtra("pos", 0);
        L.e("status", "status " + status);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        initViewPager();
        initScreenPopup();
        initPopupAdapters();
        initScreenItems();
        bindScreenViewListeners();
        initExtras();

        ((BaseInventoryDetailsAction) mAction).registerBus();
    }

    protected void initViewPager() {
        // Builds one fragment per tab with the type and status values held at this point; later
        // responses update a fragment's status through setStatus.
        for (int i = 0; i < 4; i++) {
            fragments.add(InventoryDetailsFragment.newInstance(i, type, status));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab, false);
        // A limit of 4 keeps all four fragments alive, so each keeps its loaded list and its
        // hasMorePages state when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping goes through the same selectTab path as tapping a tab header, so the
                // header colours and the load-more footer stay in step with the page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();

            }

            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                loadFirstPage();
            }
        });
        // Applies the header style and the footer state for the starting tab from the intent.
        selectTab(selectedTab);
    }


    /**
     * Pull-to-refresh starts from a copy of the current map with pageNo=1. Any name, code, place
     * or category filter applied earlier stays in the request, matching what the filter inputs
     * show.
     */
    private void loadFirstPage() {
        map = new HashMap<>(map);
        pageLoaded[selectedTab] = true;
        pageNumbers[selectedTab] = 1;
        map.put("pageNo", String.valueOf(pageNumbers[selectedTab]));
        requestPage(map);
    }

    /**
     * Maps server status 1 or 2 to a label and colour. For any other value the label is empty and
     * colour id 0 is looked up; any exception thrown by the lookups is caught and ignored.
     */
    private void setStatus(int status) {
        String str = "";
        try {
            int colorId = 0;
            switch (status) {
                case 1:
                    str = ResUtil.getString(2131690042);
                    colorId = 2131099735;
                    break;
                case 2:
                    str = ResUtil.getString(2131690043);
                    colorId = 2131099778;
                    break;
            }
            tvStatus.setText(str);
            tvStatus.setTextColor(ResUtil.getColor(colorId));
        } catch (Exception e) {
        }
    }

    private void initPopupAdapters() {
        // The first two lists are built with mode 1 and the third with mode 0; the adapters start
        // with no data.
        screenAdapter1 = new ScreenPopupAdapter(null, 1);
        screenRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecycler.setAdapter(screenAdapter1);
        screenAdapter2 = new ScreenPopupAdapter(null, 1);
        secondRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        secondRecycler.setAdapter(screenAdapter2);
        screenAdapter3 = new ScreenPopupAdapter(null, 0);
        thirdRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        thirdRecycler.setAdapter(screenAdapter3);
    }

    public void initScreenItems() {
        // The first argument is the row kind: kind 0 rows (name, code) are text inputs read by
        // applyFilter, and kind 1 rows (department, location, category) open a picker screen when
        // tapped.
        addScreenItem(0, ResUtil.getString(2131689621), 0);
        addScreenItem(0, ResUtil.getString(2131689632), 1);
        addScreenItem(1, ResUtil.getString(2131689643), 2);
        addScreenItem(1, ResUtil.getString(2131689649), 3);
        addScreenItem(1, ResUtil.getString(2131689650), 4);
    }

    /**
     * When no popup exists yet, this builds one instead of dismissing anything, so a later show
     * has a window to open.
     */
    public void dismissScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    private void bindScreenViewListeners() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int position) {
                    // Only kind 1 rows open a picker; for them the tapped position decides which
                    // list ConsumAdminActivity shows, and each position sends its own type code.
                    if (type == 1) {
                        selectedScreenType = position;
                        filterBuilder = new StringBuilder();
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        selectedPopupData = new ArrayList<>();

                        Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                        switch (position) {
                            case 2:
                                needsRefresh = true;
                                intent.putExtra("title", mContext.getString(2131689575));
                                intent.putExtra("type", 11);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 3:
                                // The location picker needs a department first; without a
                                // department, or with an empty department id, a toast is shown and
                                // no screen opens.
                                if (AppConstanst.assetAddPost.getDepartment() == null) {
                                    showNormalToast(ResUtil.getString(2131689685));
                                    return;
                                }
                                if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                                    showNormalToast(ResUtil.getString(2131689685));
                                    return;
                                }
                                // Set only after the department checks pass, so an early return
                                // does not trigger a reread in onResume.
                                needsRefresh = true;
                                intent.putExtra("title", mContext.getString(2131689576));
                                intent.putExtra("type", 12);
                                intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 4:
                                needsRefresh = true;
                                intent.putExtra("title", mContext.getString(2131689580));
                                intent.putExtra("type", 16);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                        }
                    }
                }

                @Override
                public void onTimeClick(int type, int position) {
                    selectedScreenType = position;
                }
            });
        }
    }


    /**
     * Stops event-bus delivery to this screen; finish does the same.
     */
    public void releaseAction() {
        ((BaseInventoryDetailsAction) mAction).unregisterBus();
    }

    /**
     * Example: tab 2 is on page 1, so load-more sets its flag false, asks for pageNo 2, and
     * onError would step it back to 1. The current map is reused, so active filters still apply.
     */
    private void loadNextPage() {
        pageLoaded[selectedTab] = false;
        pageNumbers[selectedTab]++;
        putIntParam(pageNumbers[selectedTab], "pageNo");
        requestPage(map);
    }

    /**
     * Handles the filter button, add asset, scan, clear all, and the four tab headers.
     */
    @OnClick({2131296613, 2131297140, 2131297141, 2131297142, 2131296451, 2131296452, 2131296453, 2131296454})
    void OnClick(View view) {
        switch (view.getId()) {
            case 2131296613:
                screenPopup.showPopupWindow();
                break;
            case 2131297140:
                // Opens the add-asset screen with this check's id as cid and addType 2.
                Intent intent = new Intent(this, AddAssetsActivity.class);
                intent.putExtra("title", mContext.getString(2131690080));
                intent.putExtra("addType", 2);
                intent.putExtra("cid", id);
                startActivity(intent);
                break;
            case 2131297141:
                // The scanned text goes to handleQrCode, which sends it to the server.
                QrManager.getInstance().startScan(InventoryGoodsActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        handleQrCode(result);
                    }

                });
                break;
            case 2131297142:
                showClearDialog();

                break;
            case 2131296451:
                selectTab(0);
                break;
            case 2131296452:
                selectTab(1);
                break;
            case 2131296453:
                selectTab(2);
                break;
            case 2131296454:
                selectTab(3);
                break;
        }
    }

    /**
     * Nothing is sent when the network check fails; on success the loading dialog stays up until
     * showScanResult or onError dismisses it.
     */
    public void handleQrCode(String result) {
        if (CheckNetwork.checkNetwork2(InventoryGoodsActivity.this)) {
            loadDialog();
            ((BaseInventoryDetailsAction) mAction).scanDevice(result);
        }
    }

    private void showClearDialog() {
        // A new dialog is built each time, holding the pending count from the last response.
        clearDialog = new InventoryDialog(this);
        clearDialog.setTitle(ResUtil.getString(2131690055));
        clearDialog.setType("1");
        clearDialog.setNum(stayNum);
        clearDialog.setInventoryClickListener(new InventoryDialog.onClickListener() {
            @Override
            public void onConfirm(String res) {
                // The dialog is dismissed even when the network check fails and no request is
                // sent.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((BaseInventoryDetailsAction) mAction).requestChecks(-1, id, "5");
                }
                clearDialog.dismiss();
            }
        });
        clearDialog.show();
    }

    private void selectTab(int index) {
        // All four headers are first set to the unselected style, then only the chosen one is
        // highlighted, so exactly one stays highlighted for indexes 0 to 3.
        setTabStyle(true, dotype1, dovalue1);
        setTabStyle(true, dotype2, dovalue2);
        setTabStyle(true, dotype3, dovalue3);
        setTabStyle(true, dotype4, dovalue4);
        switch (index) {
            case 0:
                setTabStyle(false, dotype1, dovalue1);
                break;
            case 1:
                setTabStyle(false, dotype2, dovalue2);
                break;
            case 2:
                setTabStyle(false, dotype3, dovalue3);
                break;
            case 3:
                setTabStyle(false, dotype4, dovalue4);
                break;
        }
        selectedTab = index;
        // When this changes the page, the pager listener calls selectTab again with the same
        // index, which repeats the same styling.
        viewPager.setCurrentItem(index);

        // The footer follows the chosen fragment: it allows load-more again if that tab has more
        // pages, otherwise it shows the no-more-data state, so one tab's end does not block
        // another.
        if (((InventoryDetailsFragment) fragments.get(selectedTab)).hasMorePages()) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * off true gives the unselected colours; false uses the same highlight colour for both the
     * count and the label.
     */
    private void setTabStyle(boolean off, TextView numTv, TextView textTv) {
        if (off) {
            numTv.setTextColor(ResUtil.getColor(2131099749));
            textTv.setTextColor(ResUtil.getColor(2131099739));
        } else {
            numTv.setTextColor(ResUtil.getColor(2131099735));
            textTv.setTextColor(ResUtil.getColor(2131099735));
        }
    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        // Gravity 5 is Gravity.RIGHT in Android, so the popup sits against the right edge.
        screenPopup.setPopupGravity(5);
        View popView = getLayoutInflater().inflate(2131493134, null);
        linearLayout = (LinearLayout) popView.findViewById(R.id.ll_screen_layout);
        View topView = popView.findViewById(R.id.top_view);
        ViewGroup.LayoutParams para = topView.getLayoutParams();
        // The popup's top spacer is given the status bar's height so the filter content starts
        // below it.
        para.height = getHeight();
        topView.setLayoutParams(para);
        filterRootLayout = (RelativeLayout) popView.findViewById(R.id.rl_screen_item);
        filterPanelLayout = (RelativeLayout) popView.findViewById(R.id.rl_third_item);
        screenRecycler = (RecyclerView) popView.findViewById(R.id.name_recycler);
        screenNameTv = (TextView) popView.findViewById(R.id.pop_name_tv);
        confirmBtn = (TextView) popView.findViewById(R.id.tv_confirm_btn);
        resetBtn = (TextView) popView.findViewById(R.id.tv_cancel_btn);
        backBtn = (ImageView) popView.findViewById(R.id.iv_back_btn);
        departmentLayout = (LinearLayout) popView.findViewById(R.id.rl_select_company);
        departmentArrow = (ImageView) popView.findViewById(R.id.iv_department_screen_item_right);
        areaTv = (TextView) popView.findViewById(R.id.tv_select_department);
        departmentTv = (TextView) popView.findViewById(R.id.tv_one_screen_item_two);
        secondRecycler = (RecyclerView) popView.findViewById(R.id.second_recycler);

        categoryLayout = (LinearLayout) popView.findViewById(R.id.rl_select_department_category);
        categoryArrow = (ImageView) popView.findViewById(R.id.iv_three_screen_item_right);
        categoryTv1 = (TextView) popView.findViewById(R.id.tv_one_screen_item_first);
        categoryToggle = (TextView) popView.findViewById(R.id.tv_two_screen_item_first);
        categoryTv3 = (TextView) popView.findViewById(R.id.tv_one_screen_item_third);
        thirdRecycler = (RecyclerView) popView.findViewById(R.id.third_recycler);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm builds a new query from the current inputs and reloads only the current
                // tab.
                applyFilter();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the typed name and code and zeroes every location and category id; the
                // query is not rebuilt until confirm is pressed.
                resetScreenItems();
                departmentId = 0;
                areasId = 0;
                floorId = 0;
                classroomId = 0;

                category1Id = 0;
                category2Id = 0;
                category3Id = 0;
            }
        });
        departmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideFirstHideSecond(filterPanelLayout, departmentLayout);
            }
        });

        categoryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandFirstHideSecond(departmentLayout, categoryLayout);
            }
        });

        categoryArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandFirstHideSecond(filterRootLayout, categoryLayout);
            }
        });

        departmentArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideFirstHideSecond(filterRootLayout, departmentLayout);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstHideSecond(filterRootLayout, filterPanelLayout);
            }
        });

        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismiss returns the popup to its first panel and sets the soft keyboard to
                // stay hidden, so the next open starts from the row list.
                filterPanelLayout.setVisibility(View.GONE);
                filterRootLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }
        });
        screenPopup.setContentView(popView);
    }

    private void applyFilter() {
        // A new map drops every earlier key, including status and id, which requestPage puts back.
        // Example: name "desk" with no code gives pageNo 1, name "desk", and all seven ids; a
        // blank code is left out.
        map = new HashMap<>();
        pageLoaded[selectedTab] = true;
        pageNumbers[selectedTab] = 1;
        putIntParam(pageNumbers[selectedTab], "pageNo");
        putStringParam(screenViews.get(0).getData(), "name");
        putStringParam(screenViews.get(1).getData(), "code");
        // putIntParam only skips -1, so ids left at 0 are still sent as "0".
        putIntParam(departmentId, "departmentId");
        putIntParam(areasId, "areasId");
        putIntParam(floorId, "floorId");
        putIntParam(classroomId, "classroomId");

        putIntParam(category1Id, "category1");
        putIntParam(category2Id, "category2");
        putIntParam(category3Id, "category3");

        dismissScreenPopup();
        requestPage(map);
    }

    /**
     * Returns the status bar height in pixels from the platform dimen resource, or 0 when that
     * resource is not found; the display size read first does not change the result.
     */
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService("window");
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        int width = outSize.x;
        int height = outSize.y;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int height1 = 0;
        if (resourceId > 0) {
            height1 = getResources().getDimensionPixelSize(resourceId);
        }
        return height1;
    }

    public void addScreenItem(int type, String name, int position) {
        ScreenView screenView = new ScreenView(this);

        screenView.configure(type, name, position);
        // Rows are added to the popup's container and to screenViews in the same order, which
        // keeps the fixed indexes used elsewhere valid.
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + position);
    }

    public void resetScreenItems() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * -1 means leave the key out; any other value, 0 included, overwrites the key in the current
     * map.
     */
    private void putIntParam(int value, String key) {
        if (value != -1)
            map.put(key, String.valueOf(value));
    }

    /**
     * Empty strings are left out; value must be non-null because isEmpty is called on it.
     */
    private void putStringParam(String value, String key) {
        if (!value.isEmpty())
            map.put(key, value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Draws a response that arrived while paused, then drops it so it is drawn only once.
        if (heldPage != null) {
            showInventoryDetails(heldPage);
            heldPage = null;
        }
        ((BaseInventoryDetailsAction) mAction).registerBus();
        // Resets the fast-click guard's timer, so the first tap after returning is not treated as
        // a double tap.
        IsFastClick.lastClickTime = 0;
        if (needsRefresh) {
            needsRefresh = false;
            refreshSelectedFilters();
        }
        // pendingReload is static, so another screen can set it to make this one reload the
        // current tab from page 1 on return. The existing map is kept, so filters stay applied.
        if (pendingReload) {
            BaseInventoryActivity.sInstanceShown = true;
            pendingReload = false;
            pageLoaded[selectedTab] = true;
            pageNumbers[selectedTab] = 1;
            putIntParam(pageNumbers[selectedTab], "pageNo");
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                requestPage(map);
            }
        }
    }

    /**
     * Reads the shared picker selections into the filter rows and ids. A department name that
     * differs from the one shown clears the stored area, floor, classroom and workstation, and
     * zeroes their ids. The ids are parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException.
     */
    private void refreshSelectedFilters() {
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            if (!screenViews.get(2).getTextview().getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                screenViews.get(2).setTextview(AppConstanst.assetAddPost.getDepartment().getName());

                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                screenViews.get(3).setTextview("");
                areasId = 0;
                floorId = 0;
                classroomId = 0;
                departmentId = Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
            }
        }
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            // Example: area "East" and floor "2F" with no classroom give the text "East-2F-" with
            // areasId and floorId set and classroomId 0.
            StringBuilder builder = new StringBuilder();
            builder.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            floorId = 0;
            classroomId = 0;
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                builder.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                classroomId = 0;
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    builder.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                }
            }

            screenViews.get(3).setTextview(builder.toString());
        }

        if (AppConstanst.assetAddPost.getCategory1() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName())) {
            // Built like the location text: each deeper category level is added only when the
            // level above has a name, and deeper ids are zeroed first.
            StringBuilder builder = new StringBuilder();
            builder.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            category1Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory1().getId());
            category2Id = 0;
            category3Id = 0;
            if (AppConstanst.assetAddPost.getCategory2() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName())) {
                builder.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");
                category2Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory2().getId());
                category3Id = 0;
                if (AppConstanst.assetAddPost.getCategory3() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName())) {
                    builder.append(AppConstanst.assetAddPost.getCategory3().getName());
                    category3Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory3().getId());
                }
            }
            screenViews.get(4).setTextview(builder.toString());
        }
    }

    /**
     * Static flags shared with other screens; pendingReload is read and cleared in onResume.
     */
    public static boolean pendingSync = false;
    public static boolean pendingReload = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Shows the first view sliding in from the left and hides the second with a slide out to the
     * right; the two methods after this one perform the same steps.
     */
    public void showFirstHideSecond(View firstView, View secondView) {
        firstView.setVisibility(View.VISIBLE);
        firstView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        secondView.setVisibility(View.GONE);
        secondView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void slideFirstHideSecond(View firstView, View secondView) {
        firstView.setVisibility(View.VISIBLE);
        firstView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        secondView.setVisibility(View.GONE);
        secondView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    public void expandFirstHideSecond(View firstView, View secondView) {
        firstView.setVisibility(View.VISIBLE);
        firstView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        secondView.setVisibility(View.GONE);
        secondView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Example: with tab 3 selected the map gets status "4". loadingTab records the tab so onError
     * can roll back its page number. The passed map is changed in place.
     */
    public void requestPage(Map<String, String> map) {
        InventoryDetailsFragment fragment = (InventoryDetailsFragment) fragments.get(selectedTab);
        L.e("position", "position " + selectedTab);
        L.e("position", "getStatus " + fragment.getStatus());
        map.put("status", String.valueOf(selectedTab + 1));
        map.put("id", String.valueOf(id));
        loadingTab = selectedTab;
        ((BaseInventoryDetailsAction) mAction).loadCheckViews(map);
    }

    /**
     * A response that arrives while the activity is paused is held and shown when it resumes.
     */
    @Override
    public void showInventoryDetails(InventoryDetailsDto data) {
        if (paused) {
            heldPage = data;
            return;
        }
        loadDiss();
        // The header is filled from the checks summary in the response; the page's hasNext flag
        // drives the footer.
        InventoryDetailsDto.DataBean.ChecksDTOBean dto = data.getData().getChecksDTO();
        handleLoadResult(data.getData().getPage().isHasNext());
        loadingTab = -1;
        // The page goes to the fragment of the tab selected now.
        InventoryDetailsFragment fragment = ((InventoryDetailsFragment) fragments.get(selectedTab));
        fragment.setStatus(dto.getStatus());
        fragment.setPageIndex(dto.getId());
        fragment.onDataLoaded(data);

        tvCode.setText(dto.getName());
        status = dto.getStatus();

        // The bottom asset bar shows only when the check status is 1 and the screen type is 51.
        if (status == 1 && type == 51) {
            bottomAssetsLl.setVisibility(View.VISIBLE);
        } else {
            bottomAssetsLl.setVisibility(View.GONE);
        }

        dataType1.setText(dto.getUser());
        dataType3.setText(dto.getSum() + "");
        dataType2.setText(dto.getCreateTime());
        dataType4.setText(dto.getOkTime());
        dovalue1.setText(dto.getStayNum() + "");
        dovalue2.setText(dto.getYescheck() + "");
        dovalue3.setText(dto.getProfit() + "");
        dovalue4.setText(dto.getLosses() + "");
        // Kept for the clear dialog's pending count.
        stayNum = dto.getStayNum();
        setStatus(dto.getStatus());
    }

    /**
     * Ends both the refresh and the load-more animations. On the last page the footer moves to
     * no-more-data, so pulling up no longer calls onLoadMore.
     */
    private void handleLoadResult(boolean hasNext) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(String msg, int type) {
        // Stops the spinners first so the list does not stay stuck in a loading state.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (loadingTab >= 0) {
            // Only a failed load-more bumped the page number, so only that case steps it back. A
            // failed refresh or filter request leaves it at 1.
            if (!pageLoaded[loadingTab]) {
                pageNumbers[loadingTab]--;
            }
            pageLoaded[loadingTab] = true;
            loadingTab = -1;
        }
        showNormalToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
        ((BaseInventoryDetailsAction) mAction).unregisterBus();
    }

    /**
     * Sends a change to one inventory item after a network check; the loading dialog is dismissed
     * by whichever callback the action calls next.
     */
    public void submitInventoryItem(int type, int inventoryId, String reason) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((BaseInventoryDetailsAction) mAction).requestChecks(type, inventoryId, reason);
        }
    }

    /**
     * Once a change succeeds, this screen reloads the current tab from page 1 and keeps the
     * filters, because loadFirstPage is used. BaseInventoryActivity.sInstanceShown is set so the
     * list screen knows of the change.
     */
    @Override
    public void showInventoryEmpty() {
        loadDiss();
        // Type 51 shows no toast here; for other types a toast appears only when the check status
        // is 2.
        if (type == 51) {
        } else {
            if (status == 2) {
                showNormalToast(getString(2131689897));
            }
        }
        BaseInventoryActivity.sInstanceShown = true;
        loadFirstPage();
    }

    @Override
    public void showScanResult(ScanDto data) {
        loadDiss();
        // Scan type 3 opens the asset detail screen and type 4 opens the inventory result screen
        // with type 51. Other types only dismiss the loading dialog.
        int type = data.getData().getType();
        switch (type) {
            case 3: {
                Intent intent = new Intent(mContext, AssetsDetailActivity.class);
                intent.putExtra("secondTitle", ResUtil.getString(2131689680));
                intent.putExtra("id", data.getData().getId());
                intent.putExtra("scanStatus", data.getData().getStatus());
                startActivity(intent);
            }
            break;
            case 4: {
                Intent intent = new Intent(mContext, InventoryResultActivity.class);
                intent.putExtra("id", data.getData().getId());
                intent.putExtra("type", 51);
                intent.putExtra("assetsId", data.getData().getAssetsId());
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void showInventoryProgress(String message, int type) {
        L.e("xx", "message..." + message);
        // Dismisses the loading dialog and shows the server's message as a toast; the list is not
        // reloaded.
        loadDiss();
        showNormalToast(message);
    }


    private void initExtras() {

    }

    /**
     * Returns the layout resource id that the base activity inflates for this screen.
     */
    @Override
    public int intiLayout() {
        return 2131492931;
    }
}
