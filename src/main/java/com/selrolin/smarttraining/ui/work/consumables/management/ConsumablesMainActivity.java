/*
 * Lists consumable items page by page in one of two modes, picked by the screen title. In
 * multi-select mode the chosen items go to an apply screen or back to the caller. In browse mode
 * the rows open detail, stock edit, record and apply screens. requestList builds a parameter map
 * from the page number and three filter strings and hands it to ConsumablesAction, which answers
 * through showConsume or onError. pageNo and isRefresh are set before each request and decide
 * whether showConsume replaces or appends the adapter data, while selectedBeans, keyed by item id,
 * keeps selections across pages and passes them to the screens started here.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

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
import com.selrolin.smarttraining.actions.ConsumablesAction;
import com.selrolin.smarttraining.adapter.ConsumeChoseAdapter;
import com.selrolin.smarttraining.adapter.ConsumeMainAdapter;
import com.selrolin.smarttraining.adapter.SmartScreenSecondAdapter;
import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.model.ConsumeDto;
import com.selrolin.smarttraining.model.SmartSecendDto;
import com.selrolin.smarttraining.ui.impl.ConsumeView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyWantActivity;
import com.selrolin.smarttraining.util.Constanst;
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

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ConsumablesMainActivity extends UserBaseActivity implements ConsumeView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.consum_add_rl)
    RelativeLayout consumAddRl;
    @BindView(R.id.choose_sub_tv)
    TextView chooseSubTv;
    @BindView(R.id.consum_add_tv)
    TextView consumAddTv;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Init creates only one of mainAdapter and chooseAdapter, depending on the title, so the other
     * stays null for the life of the activity.
     */
    private ConsumeMainAdapter mainAdapter;
    private ConsumeChoseAdapter chooseAdapter;
    /**
     * True when the next response should replace the list and false when it should be appended; it
     * is set together with pageNo before each request.
     */
    private boolean isRefresh = true;
    private String title;
    private String departmentName;
    private String username;
    private int chooseType;
    /**
     * One-based page index sent as pageNo. It goes back to 1 on refresh or a filter change and
     * goes up by one on load-more.
     */
    private int pageNo = 1;

    /**
     * Current filter values; an empty value means the parameter is left out of the request.
     */
    protected String name = "", code = "", adminName = "";
    /**
     * Rebuilt on every requestList call, so no parameter carries over from an earlier request.
     */
    HashMap map;
    /**
     * Checked in onResume; when true, coming back to this screen reloads from the first page.
     */
    public static boolean needRefresh = false;

    /**
     * Selected items keyed by id, so selecting the same item twice keeps one entry; this map
     * itself is what goes out as the beanMap extra or result.
     */
    Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean> selectedBeans = new HashMap<>();

    protected RelativeLayout screenLayout;
    protected LinearLayout linearLayout;
    protected RelativeLayout contentLayout;
    protected TextView screenNameTv;
    protected RecyclerView screenRecyclerView;
    protected TextView confirmBtn;
    protected TextView resetTv;
    protected ImageView closeIv;

    protected List<ScreenView> screenViews = new ArrayList<>();
    protected List<SmartSecendDto> screenDataList = new ArrayList<>();

    protected SmartScreenSecondAdapter screenAdapter;
    protected ScreenPopupWindow screenPopup;
    /**
     * Position reported by the last ScreenView text or time click.
     */
    protected int selectedPosition;

    @Override
    protected BaseAction createAction() {
        return createConsumablesAction();
    }

    /**
     * Other methods cast baseAction to ConsumablesAction, so an override must still return that
     * type.
     */
    protected ConsumablesAction createConsumablesAction() {
        return new ConsumablesAction(this, this);
    }

    @Override
    public int intiLayout() {
        return 2131492921;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // On the first call screenPopup is null, so this builds the filter popup and finds its
        // views; addScreenItems, init and initView all use those views.
        toggleScreenPopup();

        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("ConsumablesMainActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These extras drive the rest of the screen. Title picks the mode in init and showConsume,
        // chooseType picks where confirmed selections go, and departmentName and username are
        // later replaced by the server's values in showConsume.
        title = getIntent().getStringExtra("title");
        departmentName = getIntent().getStringExtra("departmentName");
        username = getIntent().getStringExtra("username");
        // Defaults to 0 when the extra is absent, and any value other than 1 sends confirmed
        // selections back as a result instead of opening the apply screen.
        chooseType = getIntent().getIntExtra("chooseType", 0);
        fTitleTv.setText(title);

    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;


        ((ConsumablesAction) baseAction).attachToBus();

        // Adds the three filter inputs to the popup's linearLayout, which must already exist at
        // this point.
        addScreenItems();
        screenAdapter = new SmartScreenSecondAdapter();
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        screenRecyclerView.setAdapter(screenAdapter);


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // A title equal to this string resource selects multi-select mode. Title must be non-null
        // here, since equals is called on it.
        if (title.equals(ResUtil.getString(2131689837))) {
            chooseAdapter = new ConsumeChoseAdapter(null);
            recyclerview.setAdapter(chooseAdapter);
            chooseSubTv.setVisibility(View.VISIBLE);
            consumAddTv.setVisibility(View.GONE);

            chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ConsumeDto.DataBean.PageBean.ResultBean resultBean = chooseAdapter.getItem(position);
                    // The flag flips and selectedBeans follows it, so tapping an item twice leaves
                    // it unselected and out of the map.
                    resultBean.setChoose(!resultBean.isChoose());
                    if (resultBean.isChoose()) {
                        selectedBeans.put(resultBean.getId(), resultBean);
                    } else {
                        selectedBeans.remove(resultBean.getId());
                    }

                    // A full redraw updates every row's check state, and updateChooseButton then
                    // shows the new count.
                    chooseAdapter.notifyDataSetChanged();
                    updateChooseButton();
                }
            });
        } else {
            chooseSubTv.setVisibility(View.GONE);
            consumAddTv.setVisibility(View.VISIBLE);
            mainAdapter = new ConsumeMainAdapter(this);
            recyclerview.setAdapter(mainAdapter);

            mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ConsumeDto.DataBean.PageBean.ResultBean resultBean = mainAdapter.getItem(position);
                    // The tapped item is added here and never removed in this path, so the beanMap
                    // extra holds every item tapped so far in this activity, not only this one.
                    selectedBeans.put(resultBean.getId(), resultBean);
                    Intent intent = new Intent(ConsumablesMainActivity.this, LookConsumablesActivity.class);
                    intent.putExtra("id", mainAdapter.getItem(position).getId());
                    intent.putExtra("title", ResUtil.getString(2131689849));
                    intent.putExtra("beanMap", (Serializable) selectedBeans);
                    startActivity(intent);
                }
            });
        }

        // When offline, no request is sent and the error panel replaces the list.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            requestList();
        } else {
            showError(mActicity.getString(2131690257));
        }
    }

    public void addScreenItems() {
        // Order matters: confirm reads index 0 as name, 1 as code and 2 as adminName.
        addScreenView(0, ResUtil.getString(2131689820), 0);
        addScreenView(0, ResUtil.getString(2131689822), 1);
        addScreenView(0, ResUtil.getString(2131689828), 2);
    }

    @Override
    protected void initView() {
        super.initView();


        // Pull-down goes back to page 1 and swipe-up asks for the next page; both go through
        // refreshData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });

        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int position) {
                    // Only type 1 text clicks slide the popup from its content panel to the
                    // screenLayout panel, after calling hideSoftInput.
                    if (type == 1) {
                        selectedPosition = position;
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        switchToScreen(contentLayout, screenLayout);
                    }
                }

                @Override
                public void onTimeClick(int type, int position) {
                    selectedPosition = position;
                }
            });
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup already exists here, so this call dismisses it, and its dismiss
                // listener resets the panels.
                toggleScreenPopup();
                loadDialog();
                name = screenViews.get(0).getData();
                code = screenViews.get(1).getData();
                adminName = screenViews.get(2).getData();

                // A filter change always restarts from page 1 and replaces the list.
                pageNo = 1;
                isRefresh = true;
                requestList();
            }
        });

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreenViews();
                // After clearing, entries 1 and 2 get their shown text from the same string
                // resource.
                screenViews.get(1).setTextview(mContext.getString(2131689571));
                screenViews.get(2).setTextview(mContext.getString(2131689571));

                name = "";
                code = "";
                adminName = "";

                pageNo = 1;
                isRefresh = true;
                requestList();
            }
        });

        // Only browse mode has row actions; in multi-select mode mainAdapter is null and these
        // listeners are never set.
        if (mainAdapter != null) {
            mainAdapter.setUserClickListener(new ConsumeMainAdapter.UserClickListener() {
                @Override
                public void onEdit(ConsumeDto.DataBean.PageBean.ResultBean pageBean) {
                    Intent intent = new Intent(ConsumablesMainActivity.this, ConsumablesWarehActivity.class);
                    ConsumeDetailsDto.DataBean.ConsumeBean consumeBean = new ConsumeDetailsDto.DataBean.ConsumeBean(pageBean.getId(),
                            pageBean.getConsumeName(), "", pageBean.getTypeCode(), "");
                    intent.putExtra("id", pageBean.getId());
                    intent.putExtra("title", ResUtil.getString(2131689850));
                    startActivity(intent);
                }

                @Override
                public void onDelete(int id) { //点击查看
                    if (IsFastClick.isFastClick()) {
                        Intent intent = new Intent(mContext, ConsumablesRecordActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                }

                @Override
                public void onSelect(Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean> beanMap) { //点击申领提交
                    // Unlike the bottom button, this passes the map supplied by the adapter
                    // instead of selectedBeans, and it does not finish this activity.
                    Intent intent = new Intent(ConsumablesMainActivity.this, ApplyWantActivity.class);
                    intent.putExtra("departmentName", departmentName);
                    intent.putExtra("username", username);
                    intent.putExtra("beanMap", (Serializable) beanMap);
                    startActivity(intent);
                }
            });
        }
    }

    private void refreshData(boolean isRefresh) {
        // When offline, the indicators are stopped and pageNo stays as it was, so a later
        // load-more asks for the same next page.
        if (CheckNetwork.checkNetwork2(this)) {
            this.isRefresh = isRefresh;
            if (this.isRefresh) {
                pageNo = 1;
            } else {
                // Example: from page 1, two load-mores request pages 2 and then 3, and a refresh
                // goes back to 1.
                pageNo++;
            }
            requestList();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Example: on page 2 with name "pen" and the other filters empty, the map holds pageNo "2",
     * pageSize and name "pen" only. All values are sent as strings.
     */
    public void requestList() {
        map = new HashMap<>();
        putPageParam(pageNo, "pageNo");
        putPageParam(Constanst.pageSize, "pageSize");
        putIfNotEmpty(name, "name");
        putIfNotEmpty(code, "code");
        putIfNotEmpty(adminName, "adminName");
        ((ConsumablesAction) baseAction).loadConsumeList(map);
    }

    private void putPageParam(int value, String key) {
        // A value of -1 leaves the key out entirely.
        if (value != -1) map.put(key, String.valueOf(value));
    }

    private void putIfNotEmpty(String value, String key) {
        // Value must be non-null. An empty string leaves the key out, so no blank filter is sent.
        if (!value.isEmpty()) map.put(key, value);
    }

    /**
     * True shows the list and hides the empty panel, and false does the reverse.
     */
    private void showListOrEmpty(boolean show) {
        L.e("lgh", "view  = " + show);
        refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the loading dialog itself before swapping to the empty panel with the message, so
     * callers need not do that.
     */
    public void showError(String e) {
        loadDiss();
        tvError.setText(e);
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true flag reloads through refreshData, which still sends the request only when the
        // network is up.
        if (needRefresh) {
            refreshData(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onError(String msg, int type) {
        // Reports the message twice: once through loadError and once as text in the empty panel.
        loadError(msg, mContext);
        showError(msg);
    }

    @Override
    public void showConsume(ConsumeDto consumeDto) {
        loadDiss();
        // Server values replace the departmentName and username read from the intent, and both are
        // later passed to the apply screen.
        departmentName = consumeDto.getData().getDepartmentName();
        username = consumeDto.getData().getUsername();
        int totalCount = consumeDto.getData().getPage().getTotalCount();
        // A zero total shows the empty panel and returns, skipping the paging and no-more-data
        // handling below.
        if (totalCount == 0) {
            showListOrEmpty(false);
            return;
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();

            // On refresh, an empty result list shows the empty panel instead of replacing the
            // data.
            if (consumeDto.getData().getPage().getResult().size() != 0) {
                showListOrEmpty(true);
                if (title.equals(ResUtil.getString(2131689837))) {
                    List<ConsumeDto.DataBean.PageBean.ResultBean> dataBeans = consumeDto.getData().getPage().getResult();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        ConsumeDto.DataBean.PageBean.ResultBean pageBean = dataBeans.get(i);
                        // Each item starts unselected and is marked selected only if its id is a
                        // key of Constanst.consumeDtoMap. Matching entries are also put into
                        // selectedBeans, so ids in that shared map come back checked and counted.
                        pageBean.setChoose(false);
                        for (Map.Entry<Integer, ConsumeDto.DataBean.PageBean.ResultBean> entry : Constanst.consumeDtoMap.entrySet()) {
                            if (pageBean.getId() == entry.getKey()) {
                                pageBean.setChoose(true);
                                selectedBeans.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // The button count covers these restored entries plus any selections already
                    // held in selectedBeans.
                    updateChooseButton();
                    chooseAdapter.setNewData(dataBeans);
                } else {
                    mainAdapter.setNewData(consumeDto.getData().getPage().getResult());
                }
            } else {
                showListOrEmpty(false);
            }

        } else {
            refreshLayout.finishLoadMore();
            if (title.equals(ResUtil.getString(2131689837))) {
                List<ConsumeDto.DataBean.PageBean.ResultBean> dataBeans = consumeDto.getData().getPage().getResult();
                for (int i = 0; i < dataBeans.size(); i++) {
                    ConsumeDto.DataBean.PageBean.ResultBean pageBean = dataBeans.get(i);
                    // Same restore as the refresh branch, applied only to the appended page.
                    pageBean.setChoose(false);
                    for (Map.Entry<Integer, ConsumeDto.DataBean.PageBean.ResultBean> entry : Constanst.consumeDtoMap.entrySet()) {
                        if (pageBean.getId() == entry.getKey()) {
                            pageBean.setChoose(true);
                            selectedBeans.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                updateChooseButton();
                chooseAdapter.addData(dataBeans);
                // After appending, the list stays visible as long as the adapter holds any row,
                // even if this page was empty.
                showListOrEmpty(chooseAdapter.getData().size() != 0);
            } else {
                mainAdapter.addData(consumeDto.getData().getPage().getResult());
                showListOrEmpty(mainAdapter.getData().size() != 0);
            }
        }
        // Once the server reports no next page, load-more closes and shows its no-more-data state.
        if (!consumeDto.getData().getPage().isIsHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void finish() {
        // Every finish path, including the toolbar back arrow and the selection button, detaches
        // from the bus that init attached to and hides the keyboard.
        super.finish();
        ((ConsumablesAction) baseAction).detachFromBus();
        hideInput();
    }

    private void updateChooseButton() {
        // Example: three selected items give an enabled button whose label shows 3, while zero
        // disables it and resets the label to 0.
        if (selectedBeans.size() > 0) {
            chooseSubTv.setEnabled(true);
            chooseSubTv.setText("确认，已选择（" + selectedBeans.size() + ")");
            chooseSubTv.setBackgroundColor(ResUtil.getColor(2131099735));
        } else {
            chooseSubTv.setText("请选择（0)");
            chooseSubTv.setEnabled(false);
            chooseSubTv.setBackgroundColor(ResUtil.getColor(2131099758));
        }
    }

    @OnClick({R.id.iv_screen, R.id.consum_add_tv, R.id.choose_sub_tv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.consum_add_tv: //去库存管理添加库存
                jumpActivityNotFinish(mActicity, AddConsumablesActivity.class);
                break;
            case R.id.iv_screen:
                screenPopup.showPopupWindow();
                break;
            case R.id.choose_sub_tv:
                // chooseType 1 opens the apply screen with the selections, and any other value
                // returns them to the caller with result code 110. Both paths then finish this
                // activity.
                if (chooseType == 1) { //申领
                    Intent intent = new Intent(ConsumablesMainActivity.this, ApplyWantActivity.class);
                    intent.putExtra("departmentName", departmentName);
                    intent.putExtra("username", username);
                    intent.putExtra("beanMap", (Serializable) selectedBeans);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent();
                    intent1.putExtra("beanMap", (Serializable) selectedBeans);
                    setResult(110, intent1);
                }
                finish();
                break;
        }
    }

    private void initScreenPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        View popupLayout = getLayoutInflater().inflate(2131493134, null);
        linearLayout = popupLayout.findViewById(R.id.parent_layout);
        View topView = popupLayout.findViewById(R.id.top_view);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        // The popup's top spacer gets the status bar height returned by getHeight.
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);
        contentLayout = popupLayout.findViewById(R.id.layout02);
        screenLayout = popupLayout.findViewById(R.id.screenLayout);
        screenRecyclerView = popupLayout.findViewById(R.id.screenRecyclerView);
        screenNameTv = popupLayout.findViewById(R.id.screenNameTv);
        confirmBtn = popupLayout.findViewById(R.id.confirmBtn);
        resetTv = popupLayout.findViewById(R.id.resetTv);
        closeIv = popupLayout.findViewById(R.id.closeIv);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToContent(contentLayout, screenLayout);
            }
        });

        // Whichever panel was open, dismissing resets to the content panel so the next opening
        // starts there, and the soft keyboard is set to stay hidden.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                screenLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        screenPopup.setContentView(popupLayout);
    }

    /**
     * Returns the status bar height in pixels from the platform dimen resource, or 0 when that
     * resource is not found, not the display height.
     */
    private int getHeight() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        int width = outSize.x;
        int height = outSize.y;
        int statusHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    public void toggleScreenPopup() {
        // The first call builds the popup, and every later call dismisses it; this method never
        // shows it. Showing happens only from the iv_screen click.
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initScreenPopup();
        }
    }

    /**
     * Slides the content panel out to the left and the screen panel in from the right;
     * switchToContent does the reverse.
     */
    public void switchToScreen(View contentLayout, View screenLayout) {
        contentLayout.setVisibility(View.GONE);
        contentLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left));
        screenLayout.setVisibility(View.VISIBLE);
        screenLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right));
    }

    public void switchToContent(View contentLayout, View screenLayout) {

        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left));

        screenLayout.setVisibility(View.GONE);
        screenLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right));
    }

    /**
     * linearLayout must already be set by initScreenPopup. Each view's index in screenViews
     * follows call order, and confirm and reset use that index to reach each input.
     */
    public void addScreenView(int type, String name, int currentPosition) {
        ScreenView screenView = new ScreenView(ConsumablesMainActivity.this);
        screenView.configure(type, name, currentPosition);
        linearLayout.addView(screenView);
        screenViews.add(screenView);
        L.e("lgh", "position  = " + currentPosition);

    }

    /**
     * Clears every input, after which reset restores the shown text of entries 1 and 2.
     */
    public void resetScreenViews() {
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).clearInputs();
        }
    }
}
