/*
 * Shows a paged, pull-to-refresh list of scrapped assets, with a side filter popup whose inputs
 * become request parameters. Filter tabs (ScreenView) are added into the popup's layout, and a
 * classroom picker fills one of them. Confirming the filter rebuilds the shared map and requests
 * page 1. Each response reaches showScraps, which replaces or appends list data depending on
 * reloading, and also refreshes the classroom options used by the picker. init must build the
 * popup before tabs are added to its layout and before listeners are attached to those tabs, and
 * onResume reloads the first page each time.
 */
package com.selrolin.smarttraining.ui.work.scraps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BaseScrapsAction;
import com.selrolin.smarttraining.adapter.ScrapsManagerAdapter;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.ScrapsAllDto;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.ui.impl.BaseScrapsView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.popup.ScreenPopupWindow;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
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

public class ScrapsMainActivity extends UserBaseActivity implements BaseScrapsView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;//标题
    @BindView(R.id.tv_choose_sub)
    TextView tvChooseSub;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Side filter popup; it and the view fields below are filled from the inflated content in
     * initFilterPopup, so they are usable only after that runs.
     */
    ScreenPopupWindow screenPopup;
    LinearLayout linearLayout;
    RelativeLayout mainPanel, subPanel;
    TextView screenNameTv;
    TextView confirmBtn, resetTv;
    ImageView mainBackIv;
    RecyclerView firstPopupList;
    LinearLayout secondaryPanel;
    ImageView secondaryBackIv;
    TextView secondaryTitleTv, secondaryOpenTv;
    RecyclerView secondPopupList;

    LinearLayout thirdPanel;
    ImageView thirdBackIv;
    TextView thirdTitleTv, thirdOpenTv, thirdSelectedTv;
    RecyclerView thirdPopupList;

    ScreenPopupAdapter firstPopupAdapter;//一级赛选popupwindow
    ScreenPopupAdapter secondPopupAdapter;
    ScreenPopupAdapter thirdPopupAdapter;
    /**
     * Replaced by every showScraps response; while it is empty, tapping the classroom tab shows a
     * toast instead of opening the option list.
     */
    List<ScrapsAllDto.DataBean.ClassroomListBean> classroomList = new ArrayList<>();
    private List<ScreenPoupData> classroomOptions = new ArrayList<>();

    /**
     * Column type of the last tapped tab, also used as an index into screenViews when a picked
     * name is written back, so a tab's column type must equal its position (0, 1, 2 as added in
     * addFilterTabs).
     */
    private int currentFilterIndex;
    boolean isFiltered = false;

    private ScrapsManagerAdapter scrapsAdapter;

    /**
     * Page of the next request: reset to 1 by refresh, submit and resume, and increased by one for
     * load more.
     */
    private int pageNo;
    /**
     * True when the pending response should replace the adapter data, false when it should be
     * appended.
     */
    private boolean reloading;
    /**
     * Filter tabs in the order they were added; submitFilter reads the asset name from index 0 and
     * the code from index 1.
     */
    List<ScreenView> screenViews = new ArrayList<>();
    /**
     * Request parameters shared by every request; submitFilter replaces the whole map, while
     * refresh, load more and resume only overwrite keys, so earlier filters carry over into
     * paging.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * Read from the "type" intent extra (default 0); the value 16 adds status=1 to requests.
     */
    private int type;

    /**
     * A value of 0 means no selection for these ids; putIdParam leaves 0 out of the request.
     */
    private int departmentId;//科室Id
    private int areasId;//院区id
    private int floorId;//楼层id
    private int classroomId;//教室id
    private int departmentIndex;//科室位置
    private int areaIndex;//院区位置
    private int floorIndex;//楼层位置

    @Override
    protected BaseAction createAction() {
        return createScrapsAction();
    }

    /**
     * Overrides must still return a BaseScrapsAction, because baseAction is cast to that type in
     * onResume, onPause and requestList.
     */
    protected BaseScrapsAction createScrapsAction() {
        return new BaseScrapsAction(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only through a weak reference, so the stack does not hold the activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("ScrapsMainActivity")
                .init();
        // Title and type come from the launching intent; with no "type" extra the status filter is
        // never added.
        fTitleTv.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(view -> closePage(view));
    }

    private void closePage(View view) {
        this.finish();
    }

    /**
     * Order matters: initFilterPopup creates the RecyclerViews used by setupFilterLists and the
     * layout used by addFilterTabs, and setupListeners loops over the tabs, so they must already
     * exist.
     */
    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        initFilterPopup();
        setupFilterLists();
        addFilterTabs();
        setupListeners();
        setupScrapsList();
    }


    private void setupScrapsList() {
        setupScrapsAdapter();
    }

    private void setupScrapsAdapter() {
        scrapsAdapter = new ScrapsManagerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(scrapsAdapter);
        scrapsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The detail screen opens only when IsFastClick.isFastClick() returns true;
                // onResume resets its timestamp.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(mContext, ScrapsAssetsDetailActivity.class);
                    // Passes the id of the tapped row from the adapter's current data.
                    intent.putExtra("id", scrapsAdapter.getData().get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void setupFilterLists() {
        // All three adapters start with no data; the classroom picker later fills the first one
        // with setNewData.
        firstPopupAdapter = new ScreenPopupAdapter(null, 1);
        firstPopupList.setLayoutManager(new LinearLayoutManager(mContext));
        firstPopupList.setAdapter(firstPopupAdapter);

        secondPopupAdapter = new ScreenPopupAdapter(null, 1);
        secondPopupList.setLayoutManager(new LinearLayoutManager(mContext));
        secondPopupList.setAdapter(secondPopupAdapter);

        thirdPopupAdapter = new ScreenPopupAdapter(null, 0);
        thirdPopupList.setLayoutManager(new LinearLayoutManager(mContext));
        thirdPopupList.setAdapter(thirdPopupAdapter);
    }

    /**
     * Adds three tabs at positions 0, 1 and 2; the third uses type 1 and is the one the classroom
     * picker handles as columnType 2.
     */
    public void addFilterTabs() {
        addFilterTab(0, ResUtil.getString(2131689621), 0);
        addFilterTab(0, ResUtil.getString(2131689632), 1);
        addFilterTab(1, ResUtil.getString(2131689649), 2);
    }

    /**
     * 控制赛选POPupwindow显示与否
     */
    public void toggleFilterPopup() {
        // An existing popup is dismissed, and its dismiss listener resets the panels; otherwise a
        // new popup is built but not shown.
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initFilterPopup();
        }
    }

    /**
     * 赛选条件点击事件
     */
    private void setupListeners() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int position, int columnType) {
                    // Only text clicks reporting position 1 act; columnType identifies which tab
                    // was tapped.
                    if (position == 1) {
                        currentFilterIndex = columnType;
                        selectedNames = new StringBuilder();
                        // Prepares the popup for selection, passing the first tab's view.
                        screenPopup.prepareSelection(mActicity, screenViews.get(0));
                        classroomOptions = new ArrayList<>();
                        // Only the classroom tab (columnType 2) opens an option list; other tabs
                        // just record the column.
                        if (columnType == 2) {
                            screenNameTv.setText(ResUtil.getString(2131689548) + ResUtil.getString(2131689649));
                            classroomOptions = new ArrayList<>();
                            // With no classrooms from the last response, a toast is shown and the
                            // main panel stays in place.
                            if (classroomList.size() == 0) {
                                showNormalToast(ResUtil.getString(2131689699));
                                return;
                            }
                            // Each classroom becomes one selectable row carrying its name and id;
                            // for example, two classrooms give two rows.
                            for (ScrapsAllDto.DataBean.ClassroomListBean item : classroomList) {
                                classroomOptions.add(new ScreenPoupData(1, item.getName(), item.getId()));
                            }
                            firstPopupAdapter.setNewData(classroomOptions);
                            openMainPanel(mainPanel, subPanel);
                        }

                    }
                }

                @Override
                public void onTimeClick(int position, int columnType) {
                    // Time clicks only record which column was tapped.
                    currentFilterIndex = columnType;
                }
            });
        }
        firstPopupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on any of the three child views of a row select that row.
                ScreenPoupData data = (ScreenPoupData) firstPopupAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    case R.id.item_two_tv:
                    case R.id.item_two_select:
                        data.setIv_ok(1);
                        // For the classroom tab the id is stored and the picker slides back to the
                        // main panel; the id is sent only when the filter is confirmed.
                        if (currentFilterIndex == 2) {
                            classroomId = data.getId();
                            hidePanelAndShow(mainPanel, subPanel);
                        }
                        // Shows the picked name on the tab at currentFilterIndex, for example tab
                        // 2 for a classroom.
                        screenViews.get(currentFilterIndex).setTextview(data.getName());
                        break;
                }
            }
        });
        // The same listener serves pull-to-refresh and load more; the response is told apart
        // through the reloading flag.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.e("lgh", "onRefresh");
                // Refresh resends the current filters from page 1, and the response replaces the
                // list.
                reloading = true;
                pageNo = 1;
                putIdParam(pageNo, "pageNo");
                requestList(map);
            }
        });
    }

    /**
     * Appends the next page with the current filters: after page 1, pageNo becomes 2 and every
     * other key in map stays as it was.
     */
    private void loadNextPage() {
        reloading = false;
        pageNo++;
        putIdParam(pageNo, "pageNo");
        requestList(map);
    }

    /**
     * Bound through the generated view binding; opens the filter popup.
     */
    @OnClick({R.id.fl_screen_content})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fl_screen_content:
                screenPopup.showPopupWindow();
                break;
        }
    }

    /**
     * Inflates the popup content and looks up every panel view; it has to run before tabs are
     * added to linearLayout.
     */
    private void initFilterPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View view = getLayoutInflater().inflate(2131493134, null);
        linearLayout = view.findViewById(R.id.ll_main_screen);
        View top_view = view.findViewById(R.id.top_view);
        ViewGroup.LayoutParams params = top_view.getLayoutParams();
        // Sizes the top spacer to the status bar height so the popup content starts below the
        // status bar.
        params.height = getHeight();
        top_view.setLayoutParams(params);
        mainPanel = view.findViewById(R.id.rl_main_panel);
        subPanel = view.findViewById(R.id.rl_sub_panel);
        firstPopupList = view.findViewById(R.id.rv_main_options_list);
        screenNameTv = view.findViewById(R.id.tv_sub_panel_title);
        confirmBtn = view.findViewById(R.id.btn_confirm);
        resetTv = view.findViewById(R.id.reset_btn);
        mainBackIv = view.findViewById(R.id.iv_sub_panel_back);
        secondaryPanel = view.findViewById(R.id.rl_subsub_panel);
        secondaryBackIv = view.findViewById(R.id.iv_subsub_panel_back);
        secondaryTitleTv = view.findViewById(R.id.tv_subsub_panel_title);
        secondaryOpenTv = view.findViewById(R.id.tv_open_child_third_panel);
        secondPopupList = view.findViewById(R.id.rv_subsub_options_list);

        thirdPanel = view.findViewById(R.id.rl_subsubsub_panel);
        thirdBackIv = view.findViewById(R.id.iv_subsubsub_panel_back);
        thirdTitleTv = view.findViewById(R.id.tv_subsubsub_panel_title);
        thirdOpenTv = view.findViewById(R.id.tv_open_child_four_panel);
        thirdSelectedTv = view.findViewById(R.id.tv_selected_node);
        thirdPopupList = view.findViewById(R.id.rv_subsubsub_options_list);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text inputs of every tab, then zeroes all ids and positions; no
                // request is sent until the filter is confirmed.
                resetFilters();
                departmentId = 0;
                areasId = 0;
                floorId = 0;
                classroomId = 0;
                departmentIndex = 0;
                areaIndex = 0;
                floorIndex = 0;
            }
        });
        secondaryOpenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubPanel(subPanel, secondaryPanel);
            }
        });
        thirdOpenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openThirdPanel(secondaryPanel, thirdPanel);
            }
        });
        thirdBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openThirdPanel(mainPanel, thirdPanel);
            }
        });
        secondaryBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubPanel(mainPanel, secondaryPanel);
            }
        });
        mainBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanelAndShow(mainPanel, subPanel);
            }
        });
        //赛选POPUPWINDOW 关闭时重置数据
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        // Sets the content last, after all listeners on its views are attached.
        screenPopup.setPopupContent(view);
    }


    /**
     * Starts from a fresh map so parameters from earlier filters are dropped, e.g. type 16, name
     * "pump" and classroom 7 give {status=1, pageNo=1, assetsname=pump, classroomId=7}.
     */
    private void submitFilter() {
        map = new HashMap<>();
        if (type == 16) {
            map.put("status", "1");
        }
        reloading = true;
        pageNo = 1;
        putIdParam(pageNo, "pageNo");
        putStringParam(screenViews.get(0).getData(), "assetsname");
        putStringParam(screenViews.get(1).getData(), "code");
        putIdParam(departmentId, "departmentId");
        putIdParam(areasId, "areasId");
        putIdParam(floorId, "floorId");
        putIdParam(classroomId, "classroomId");
        // Dismisses the popup before sending the request.
        toggleFilterPopup();
        requestList(map);
    }

    /**
     * 获取状态栏高度
     */
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        int screenWidth = outPoint.x; //宽度;
        int screenHeight = outPoint.y; //高度;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 第一次加载时，添加赛选状态
     */
    public void addFilterTab(int type, String name, int position) {
        // Each new tab is appended both to the popup layout and to screenViews, so the call order
        // fixes the indexes the listeners and submitFilter rely on.
        ScreenView screenView = new ScreenView(this);
        screenView.configure(type, name, position);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + position);
    }


    /**
     * Clears the inputs of every tab.
     */
    public void resetFilters() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }

    /**
     * Replaced by a new builder on each tab text click.
     */
    private StringBuilder selectedNames;

    /**
     * Treats 0 and -1 as unset and skips them; a key already in map is not removed, so its earlier
     * value stays.
     */
    private void putIdParam(int id, String key) {
        if (id != 0 && id != -1) {
            map.put(key, String.valueOf(id));
        }
    }

    /**
     * Empty strings are skipped; a null value throws NullPointerException on isEmpty.
     */
    private void putStringParam(String id, String key) {
        if (!id.isEmpty()) {
            map.put(key, id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the fast-click timestamp so the timing check starts fresh after returning to this
        // screen.
        IsFastClick.lastClickTime = 0;
        ((BaseScrapsAction) baseAction).registerEventBus();
        // Reloads page 1 on every resume, including on return from the detail screen.
        requestDate();
    }

    /**
     * Keeps the existing map keys, so filters survive a resume; the loading dialog and the request
     * happen only when the network check passes.
     */
    private void requestDate() {
        reloading = true;
        pageNo = 1;
        if (type == 16) {
            map.put("status", "1");
        }
        putIdParam(pageNo, "pageNo");
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            requestList(map);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseScrapsAction) baseAction).unregisterEventBus();
    }


    @Override
    public int intiLayout() {
        return 2131492930;
    }

    /**
     * Ends both the refresh and the load-more animations whichever one started the request; when
     * no more pages exist, further load more is turned off.
     */
    private void finishLoading(boolean hasMore) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasMore) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Shows either the list or the empty placeholder, never both.
     */
    private void setListVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 请求失败接口
     * @param res 返回数据
     * @param urlTag 接口标识
     */
    @Override
    public void onError(String res, int urlTag) {
        // Any failed request hides the list and shows the empty placeholder, even when rows were
        // already loaded.
        loadDiss();
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    /**
     * Slides nowPanel out to the left and newPanel in from the right.
     */
    public void openMainPanel(View nowPanel, View newPanel) {
        nowPanel.setVisibility(View.GONE);
        nowPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left));
        newPanel.setVisibility(View.VISIBLE);
        newPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right));
    }

    /**
     * Slides nowPanel back in from the left and hides newPanel to the right, the reverse of
     * openMainPanel.
     */
    public void hidePanelAndShow(View nowPanel, View newPanel) {
        nowPanel.setVisibility(View.VISIBLE);
        nowPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        newPanel.setVisibility(View.GONE);
        newPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Shows nowPanel sliding in from the left and hides newPanel to the right, the same effect as
     * hidePanelAndShow.
     */
    public void openSubPanel(View nowPanel, View newPanel) {
        nowPanel.setVisibility(View.VISIBLE);
        nowPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        newPanel.setVisibility(View.GONE);
        newPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * Shows nowPanel and hides newPanel with the same slides as openSubPanel.
     */
    public void openThirdPanel(View nowPanel, View newPanel) {
        nowPanel.setVisibility(View.VISIBLE);
        nowPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));
        newPanel.setVisibility(View.GONE);
        newPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * 查询报废资产列表接口
     * @param map 请求参数
     */
    public void requestList(Map<String, String> map) {
        ((BaseScrapsAction) baseAction).loadStoreroom(map);
    }

    /**
     * 接口回调
     * @param scrapsAllDto 类对象
     */
    @Override
    public void showScraps(ScrapsAllDto scrapsAllDto) {
        loadDiss();
        // Whether a next page exists decides if load more stays enabled.
        finishLoading(scrapsAllDto.getData().getPage().isHasNext());
        // Replaced on every response, so the classroom picker always reflects the latest data.
        classroomList = scrapsAllDto.getData().getClassroomList();
        List<ScrapsAllDto.DataBean.PageBean.ResultBean> data = scrapsAllDto.getData().getPage().getResult();
        // A reload replaces the rows, or shows the placeholder when page 1 is empty; a load more
        // appends, and an empty later page keeps the list visible as long as earlier rows exist.
        if (reloading) {
            if (scrapsAllDto.getData().getPage().getResult().size() !=0) {
                setListVisible(true);
                scrapsAdapter.setNewData(data);
            } else {
                setListVisible(false);
            }
        } else {
            scrapsAdapter.addData(data);
            setListVisible(!scrapsAdapter.getData().isEmpty());
        }
    }
}
