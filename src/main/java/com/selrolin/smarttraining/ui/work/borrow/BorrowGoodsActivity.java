/*
 * Shows a paged list of either borrow records or fixed-asset records, chosen by the "type" intent
 * extra, and lets the user mark rows and pass the marked map on as an activity result or to an
 * apply screen. A filter popup holds five ScreenView rows and three nested recycler panels; their
 * text and ids are collected into the shared request map. applyFilterAndQuery, pull-to-refresh,
 * load-more and onResume all set pageNo and call requestList, which delegates to
 * BorrowGoodsAction. The action answers through the BorrowGoodsView callbacks, which either
 * replace or append list rows depending on isRefreshing, or fill the popup panels. Department,
 * area and category picks made in ConsumAdminActivity come back through the static
 * AppConstanst.assetAddPost and are read in onResume.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BorrowGoodsAction;
import com.selrolin.smarttraining.adapter.BorrowGoodsAdapter;
import com.selrolin.smarttraining.adapter.PropertManagerAdapter;
import com.selrolin.smarttraining.adapter.ScreenPopupAdapter;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.impl.BorrowGoodsView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.property.apply.ScrapApplyActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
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

/**
 * Acts both as the screen and as the view callback target of its BorrowGoodsAction; the mode field
 * type decides which adapter, request, selection map and result code are used throughout.
 */
public class BorrowGoodsActivity extends UserBaseActivity implements BorrowGoodsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Confirm button; shown only for type 1, 3 or 16, and enabled only while the selection map for
     * the current mode is non-empty (see updateConfirmButton).
     */
    @BindView(R.id.tv_choose_sub)
    TextView tvChooseSub;       //下一步
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Empty-state panel shown in place of refreshLayout when a refresh returns no rows or a
     * request fails.
     */
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    //下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Screen mode read from the intent in initTitlebar, defaulting to 0 when the extra is missing;
     * 3 and 16 select the asset list and selectedProperties, every other value selects the borrow
     * list and selectedBorrows.
     */
    private int type;

    /**
     * Only one of these two adapters is created, by setupListByType; the other stays null, so code
     * for one mode must not touch the other mode's adapter.
     */
    private BorrowGoodsAdapter borrowAdapter;
    private PropertManagerAdapter propertyAdapter;

    /**
     * Filter popup built in initPopup; every popup view field below is looked up from its inflated
     * content view and stays null until initPopup has run.
     */
    ScreenPopupWindow screenPopup;
    /**
     * mainPanel is the popup's top page; filterPanel, secondPanel and thirdPanel are the first,
     * second and third drill-down levels, swapped in and out by the slide helpers at the end of
     * the class.
     */
    RelativeLayout mainPanel;
    RelativeLayout filterPanel;
    RecyclerView firstRecycler;
    TextView screenNameTv;
    TextView confirmBtn;
    TextView resetBtn;
    ImageView closeIv;

    LinearLayout secondPanel;
    ImageView secondBackIv;
    TextView levelOneLabelTv;
    TextView areaNameTv;
    RecyclerView secondRecycler;

    LinearLayout thirdPanel;
    ImageView thirdBackIv;
    TextView levelTwoLabelTv;
    TextView floorNameTv;
    TextView classNameTv;
    RecyclerView thirdRecycler;
    /**
     * Container inside the popup that receives each ScreenView from addScreenView, so its child
     * order matches the index order in screenViews.
     */
    LinearLayout linearLayout;

    /**
     * Adapters for the three drill-down levels, constructed with modes 1, 1 and 0 in
     * initScreenAdapters and filled by the show callbacks.
     */
    ScreenPopupAdapter popupAdapter1;
    ScreenPopupAdapter popupAdapter2;
    ScreenPopupAdapter popupAdapter3;


    /**
     * Scratch list that each show callback replaces with a new list before handing it to one of
     * the popup adapters.
     */
    private List<ScreenPoupData> popupData = new ArrayList<>();
    /**
     * When true, the confirm button starts an apply screen instead of returning a result to the
     * caller.
     */
    boolean isFirstJump = false;
    /**
     * Set just before ConsumAdminActivity is opened from a picker row; onResume consumes it once
     * to read the pick back.
     */
    boolean jumpedToAdmin = false;
    /**
     * Chosen rows keyed by row id, so choosing the same row twice cannot add it twice and toggling
     * it off removes it; each map is put into intents as the beanMap extra.
     */
    Map<Integer, BorrowListDto.DataBean.PageBean.ResultBean> selectedBorrows = new HashMap<>();
    Map<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> selectedProperties = new HashMap<>();
    /**
     * Filter rows in the order initScreenViews adds them: 0 name text, 1 code text, 2 department,
     * 3 area, 4 category; the index also serves as the screenType value.
     */
    List<ScreenView> screenViews = new ArrayList<>();

    /**
     * Both lists are overwritten from every list response.
     */
    private List<PropertyManagerDto.DataBean.DepartmentBean> departments = new ArrayList<>();
    private List<PropertyManagerDto.DataBean.AssetsCategoryBean> assetsCategories = new ArrayList<>();
    /**
     * Request parameters shared by every list request; applyFilterAndQuery replaces the whole map,
     * while refresh, load-more and onResume only overwrite pageNo (and status for type 16), so
     * earlier filter keys carry over.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Base-class hook; returns whatever the protected createAction builds, and the later casts of
     * baseAction to BorrowGoodsAction depend on that type.
     */
    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    //判断Action
    protected BorrowGoodsAction createAction() {
        // The activity is passed for both constructor arguments.
        return new BorrowGoodsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a WeakReference, so it does not by itself keep a finished activity
        // reachable.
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
                .bF("BorrowGoodsActivity")
                .init();
        // Title, type and the isfirstjump flag all come from the launching intent; code that
        // branches on type relies on this having run.
        fTitleTv.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        toolbar.setNavigationIcon(2131230871);
        // The navigation icon simply finishes the screen through closeActivity.
        toolbar.setNavigationOnClickListener(this::closeActivity);
        isFirstJump = getIntent().getBooleanExtra("isfirstjump", false);

        //显示隐藏二级确认按钮
        tvChooseSub.setVisibility(type == 3 ||
                type == 1 ||
                type == 16 ? View.VISIBLE : View.GONE);
        // Starts disabled; updateConfirmButton enables it once at least one row is chosen.
        tvChooseSub.setEnabled(false);
    }

    // 关闭当前 Activity
    private void closeActivity(View v) {
        finish();
    }

    @Override
    public int intiLayout() {
        // Content layout resource id supplied to the base class.
        return 2131492930;
    }

    @Override
    protected void init() {
        // Order matters: initPopup inflates the recyclers and linearLayout that initScreenAdapters
        // and initScreenViews use, and bindAdapterListeners needs both the adapters and
        // screenViews to exist.
        super.init();

        // Base-class context fields point at this activity for the helpers below.
        mActicity = this;
        mContext = this;

        initPopup();
        initScreenAdapters();
        initScreenViews();
        bindAdapterListeners();
        setupListByType();
    }

    /**
     * Types 3 and 16 use the asset adapter, all others the borrow adapter; the same test is
     * repeated in updateConfirmButton, OnClick and requestList and must stay in step with this
     * one.
     */
    private void setupListByType() {
        if (type != 3 &&
                type != 16) {
            setupBorrowList();
        } else {
            setupPropertyList();
        }
    }

    private void setupPropertyList() {
        // Starts with no data; rows arrive later through showPropertyManager.
        propertyAdapter = new PropertManagerAdapter(
                type,
                null
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(propertyAdapter);

        // A whole-row click flips the row's choose flag and mirrors it in selectedProperties under
        // the row id.
        propertyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This listener is only attached when setupListByType chose the asset list, so the
                // check matches the same two types.
                if (type == 3 ||
                        type == 16) {
                    PropertyManagerDto.DataBean.PageBean.ResultBean bean = propertyAdapter.getItem(position);
                    bean.setChoose(!bean.isChoose());
                    if (bean.isChoose()) {
                        selectedProperties.put(bean.getId(), bean);
                    } else {
                        selectedProperties.remove(bean.getId());
                    }
                    // Refreshes every row so the choose state re-renders, then recomputes the
                    // button text and count.
                    propertyAdapter.notifyDataSetChanged();
                    updateConfirmButton();
                }
            }
        });
    }

    private void setupBorrowList() {
        // Starts with no data; rows arrive later through showBorrowGoods.
        borrowAdapter = new BorrowGoodsAdapter(
                type,
                null
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(borrowAdapter);

        // Child-view clicks: in type 1 any child toggles selection; in other types the clicked
        // child's id picks detail, apply or record navigation.
        borrowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 1){
                    // Same toggle rule as the asset list, keyed by id in selectedBorrows.
                    BorrowListDto.DataBean.PageBean.ResultBean bean = borrowAdapter.getItem(position);
                    bean.setChoose(!bean.isChoose());
                    if (bean.isChoose()) {
                        selectedBorrows.put(bean.getId(), bean);
                    }else {
                        selectedBorrows.remove(bean.getId());
                    }
                    borrowAdapter.notifyDataSetChanged();
                    updateConfirmButton();
                }else {
                    switch (view.getId()){
                        // This child opens the detail screen with the row's id and status.
                        case 2131297054:
                            Intent intent = new Intent(BorrowGoodsActivity.this, BorrowSeeDetailActivity.class);
                            intent.putExtra("id",borrowAdapter.getItem(position).getId());
                            intent.putExtra("status",borrowAdapter.getItem(position).getStatus());
                            startActivity(intent);

                            break;
                        // This child needs a network connection; otherwise the click does nothing.
                        case 2131297053:
                            if(!CheckNetwork.checkNetwork2(mContext)){
                                return;
                            }
                            BorrowListDto.DataBean.PageBean.ResultBean bean = borrowAdapter.getItem(position);
                            bean.setChoose(!bean.isChoose());
                            if (bean.isChoose()) {
                                selectedBorrows.remove(bean.getId());
                            }
                            // The row is always present in selectedBorrows after this line,
                            // whatever its new choose flag.
                            selectedBorrows.put(bean.getId(), bean);
                            Intent intent1 = new Intent(mContext, BorrowApplyActivity.class);
                            // The whole selectedBorrows map, including any entries restored from
                            // Constanst.borrowListMap, goes to BorrowApplyActivity as beanMap, and
                            // the map is cleared after the activity is started.
                            intent1.putExtra("beanMap",(Serializable) selectedBorrows);
                            startActivity(intent1);
                            selectedBorrows.clear();
                            break;
                        // This child opens the borrow record screen with the row id and a fixed
                        // title.
                        case 2131296850:
                            Intent intent2 = new Intent(BorrowGoodsActivity.this, BorrowRecordActivity.class);
                            intent2.putExtra("id",borrowAdapter.getItem(position).getId());
                            intent2.putExtra("title","借用记录");
                            startActivity(intent2);
                            break;
                    }
                }

            }
        });
    }

    /**
     * Uses the map that matches the current mode. Example: two chosen assets in type 3 give an
     * enabled button reading "确认，已选择（2)" with the active colour; an empty map gives "请选择（0)",
     * disabled, with the other colour.
     */
    private void updateConfirmButton() {
        if (type == 3 ||
                type == 16) {
            if (selectedProperties.size() > 0) {
                tvChooseSub.setEnabled(true);
                tvChooseSub.setText("确认，已选择（" + selectedProperties.size() + ")");
                tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099735));
            } else {
                tvChooseSub.setText("请选择（" + 0 + ")");
                tvChooseSub.setEnabled(false);
                tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099758));
            }
        } else {
            if (selectedBorrows.size() > 0) {
                tvChooseSub.setEnabled(true);
                tvChooseSub.setText("确认，已选择（" + selectedBorrows.size() + ")");
                tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099735));
            } else {
                tvChooseSub.setText("请选择（" + 0 + ")");
                tvChooseSub.setEnabled(false);
                tvChooseSub.setBackgroundColor(ResUtil.getColor(2131099758));
            }
        }
    }

    private void initScreenAdapters() {
        // Each adapter starts empty; showSmartArea, showFloors, showFloorDetail and showFloorEdit
        // fill them later.
        popupAdapter1 = new ScreenPopupAdapter(null, 1);
        firstRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        firstRecycler.setAdapter(popupAdapter1);

        popupAdapter2 = new ScreenPopupAdapter(null, 1);
        secondRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        secondRecycler.setAdapter(popupAdapter2);

        popupAdapter3 = new ScreenPopupAdapter(null, 0);
        thirdRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        thirdRecycler.setAdapter(popupAdapter3);
    }

    public void initScreenViews(){
        // The first argument is 0 for the two text rows and 1 for the three picker rows; the last
        // argument is the row index later used as screenType.
        addScreenView(0, ResUtil.getString(2131689621), 0);
        addScreenView(0, ResUtil.getString(2131689632), 1);
        addScreenView(1, ResUtil.getString(2131689643), 2);
        addScreenView(1, ResUtil.getString(2131689649), 3);
        addScreenView(1, ResUtil.getString(2131689650), 4);
    }

    /**
     * Dismissing runs the dismiss listener, which returns the popup to mainPanel; when the popup
     * is null a new one is built but not shown.
     */
    public void toggleScreenPopup() {
        if (screenPopup != null) {
            screenPopup.dismiss();
        } else {
            initPopup();
        }
    }

    private void bindAdapterListeners() {
        // Every filter row gets its own listener; inside it the callback parameter named type
        // hides the activity's type field.
        for (int i = 0;i<screenViews.size();i++){
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type,int position) {
                    Log.e("信息", type+"---position:"+position+"---"+departments.size()+"-"+departments.isEmpty());

                    // Only picker rows react: screenType remembers which row opened
                    // ConsumAdminActivity, and jumpedToAdmin makes onResume read the pick back
                    // afterwards.
                    if (type==1){
                        screenType = position;
                        levelBuilder = new StringBuilder();
                        // Hides the soft keyboard before leaving the screen.
                        screenPopup.hideSoftInput(mActicity,screenViews.get(0));
                        popupData = new ArrayList<>();
                        Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                        // Each case passes its own title, a type code and formtype 1 to the same
                        // ConsumAdminActivity.
                        switch (position){
                            case 2:
                                //部门
                                jumpedToAdmin = true;
                                intent.putExtra("title",mContext.getString(2131689575));
                                intent.putExtra("type", 11);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 3:
                                //区域
                                if (AppConstanst.assetAddPost.getDepartment() == null) {
                                    showNormalToast(ResUtil.getString(2131689685));
                                    return;
                                }

                                if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                                    showNormalToast(ResUtil.getString(2131689685));
                                    return;
                                }

                                jumpedToAdmin = true;
                                intent.putExtra("title",mContext.getString(2131689576));
                                intent.putExtra("type", 12);
                                // The chosen department id is handed over as the id extra.
                                intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;


                            case 4:
                                //分类
                                jumpedToAdmin = true;
                                intent.putExtra("title",mContext.getString(2131689580));
                                intent.putExtra("type", 16);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);

                                break;
                        }
                    }
                }

                // Time-range rows only record which row is active; the start argument is not used
                // here.
                @Override
                public void onTimeClick(int start,int type) {
                    screenType=type;
                }
            });
        }

        // Level-one list. Tapping the text parts completes the pick and returns to mainPanel;
        // tapping item_two_select asks the action for the next level instead.
        popupAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                ScreenPoupData data = popupAdapter1.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:

                        // The tapped id goes into the field that matches the row being edited; any
                        // other screenType leaves all ids unchanged.
                        switch (screenType) {
                            case 3:
                                areasId = data.getId();
                                break;
                            case 2:
                                departmentId = data.getId();
                                break;

                            case 4:
                                category1Id = data.getId();
                                break;
                        }
                        // Marks the tapped item as selected in its data.
                        data.setIv_ok(1);
                        switch (screenType) {
                            case 3:   //地区
                                closeThirdPanel(mainPanel, filterPanel);  //地区查询结束
                                break;
                            case 4:   //分类
                                closeThirdPanel(mainPanel, filterPanel);
                                break;
                            case 2:  //部门
                                closeThirdPanel(mainPanel, filterPanel);
                                break;
                        }


                        // The row that opened the popup shows only this item's name.
                        screenViews.get(screenType).setTextview(data.getName());
                        break;

                    // Drill-down for area and category only; a department row has no deeper level,
                    // so nothing happens for it.
                    case R.id.item_two_select:
                        switch (screenType) {
                            case 3:    //地区
                                // Without a network connection the tap does nothing.
                                if (!CheckNetwork.checkNetwork2(mContext)) {
                                    return;
                                }
                                areasId = data.getId();
                                ((BorrowGoodsAction) baseAction).loadFloors(String.valueOf(areasId));
                                // The level-one header text is two string resources joined
                                // together.
                                screenNameTv.setText(ResUtil.getString(2131689548) +
                                        ResUtil.getString(2131689649));
                                areaNameTv.setText(data.getName());
                                break;
                            case 4:  //二级分类跳转
                                if (!CheckNetwork.checkNetwork2(mContext)) {
                                    return;
                                }
                                category1Id = data.getId();
                                ((BorrowGoodsAction) baseAction).loadCategory(String.valueOf(category1Id));
                                // screenLevel 1 tells showFloorEdit to fill popupAdapter2 and
                                // slide to secondPanel when the sub-categories arrive.
                                screenLevel = 1;
                                levelOneLabelTv.setText(ResUtil.getString(2131689548) +
                                        ResUtil.getString(2131689650));
                                areaNameTv.setText(data.getName());
                                break;
                        }
                        break;
                }
            }
        });


        // Level-two list: item_two_select loads the third level, while the text parts complete the
        // pick and label the row "parent > item".
        popupAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenPoupData data = popupAdapter2.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select:
                        switch (screenType) {
                            case 3: //地区
                                if (!CheckNetwork.checkNetwork2(mContext)) {
                                    return;
                                }
                                // Area path: remembers the floor and requests that floor's
                                // classrooms.
                                floorId = popupAdapter2.getItem(position).getId();
                                ((BorrowGoodsAction) baseAction).loadClassroom(
                                        String.valueOf(popupAdapter2.getItem(position).getId()));
                                levelTwoLabelTv.setText(ResUtil.getString(2131689548) +
                                        ResUtil.getString(2131689649));
                                // The level-two header repeats the level-one name from areaNameTv
                                // and the tapped item name.
                                floorNameTv.setText(areaNameTv.getText().toString());
                                classNameTv.setText(data.getName());
                                break;
                            case 4:
                                if (!CheckNetwork.checkNetwork2(mContext)) {
                                    return;
                                }
                                // Category path: screenLevel 2 makes showFloorEdit fill
                                // popupAdapter3 and slide to thirdPanel.
                                category2Id = popupAdapter2.getItem(position).getId();
                                ((BorrowGoodsAction) baseAction).loadCategory(String.valueOf(category2Id));
                                screenLevel = 2;
                                levelTwoLabelTv.setText(ResUtil.getString(2131689548) +
                                        ResUtil.getString(2131689650));
                                floorNameTv.setText(areaNameTv.getText().toString());
                                classNameTv.setText(data.getName());
                                // Example: level-one name "A" and tapped item "B" label the
                                // category row "A > B".
                                screenViews.get(screenType).setTextview(areaNameTv.getText().toString() + " > " +data.getName());
                                Log.d("信息", screenViews.get(screenType).getTextview() + "---》");

                                break;

                        }
                        break;

                    case R.id.item_two_select_tip:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:

                        switch (screenType) {
                            case 3:
                                // Text tap on level two stores the floor or second-level category
                                // id, depending on the row being edited.
                                floorId = data.getId();
                                break;
                            case 4:
                                category2Id = data.getId();
                                break;
                        }
                        data.setIv_ok(1);
                        // Hides secondPanel and shows mainPanel using the forward slide
                        // animations.
                        openFourthPanel(secondPanel, mainPanel);    //地区

                        screenViews.get(screenType).setTextview(areaNameTv.getText().toString()  + " > " + data.getName());
                        break;
                }
            }
        });

        // Level-three list: a tap on any listed child completes the pick.
        popupAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenPoupData data = popupAdapter3.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    case R.id.item_two_select:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:
                        switch (screenType) {
                            case 3:
                                classroomId = data.getId();
                                break;
                            case 4:
                                // screenLevel 3 matches no case in showFloorEdit.
                                screenLevel = 3;
                                category3Id = data.getId();
                                break;
                        }

                        // Label joins three names with " - "; for example "A", "B" and "C" give "A
                        // - B - C".
                        screenViews.get(screenType).setTextview(areaNameTv.getText().toString()  + " - " +
                                classNameTv.getText().toString() + " - " + data.getName());
                        // Shows mainPanel again and hides thirdPanel.
                        closeSecondPanel(mainPanel, thirdPanel);    //地区
                        break;
                }
            }
        });

        // Pull-to-refresh reloads page 1 with the current map. Loading more raises pageNo first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                L.e("dbg", "onRefresh");
                // isRefreshing true makes the show callbacks replace the list rather than append
                // to it.
                isRefreshing = true;
                pageNo = 1;
                putIntParam(pageNo, "pageNo");
                requestList(map);
            }
        });


    }

    /**
     * isRefreshing false makes the show callbacks append. Example: after page 1 has loaded, pageNo
     * becomes 2 and the map gets pageNo=2 while its filter keys stay unchanged.
     */
    private void loadNextPage() {
        isRefreshing = false;
        pageNo++;
        putIntParam(pageNo, "pageNo");
        requestList(map);
    }

    @OnClick({R.id.iv_left, R.id.tv_choose_sub})
    void OnClick(View v) {
        // The first case opens the filter popup; the second is the confirm button.
        switch (v.getId()) {
            case 2131296613:
                screenPopup.showPopupWindow();
                break;

            case 2131297068:     //二级确认
                // When not opened as a first jump, the selection is returned to the caller: result
                // code 100 with the borrow map, 120 with the asset map.
                if (!isFirstJump) {
                    Intent intent = new Intent();
                    if (type != 3 && type != 16) {
                        intent.putExtra("beanMap", (Serializable) selectedBorrows);

                        setResult(100, intent);
                    } else {
                        intent.putExtra("beanMap", (Serializable) selectedProperties);
                        setResult(120, intent);
                    }
                    finish();
                } else {
                    Intent intent = new Intent(this, BorrowApplyActivity.class);
                    if (type != 3 && type != 16) {
                        intent.putExtra("beanMap", (Serializable) selectedBorrows);
                    } else {
                        if (type == 16){
                            intent = new Intent(this, ScrapApplyActivity.class);
                        }
                        intent.putExtra("beanMap", (Serializable) selectedProperties);
                    }
                    startActivity(intent);
                    // Base-class flag cleared before finishing, when moving on to the apply
                    // screen.
                    isNeedAnim = false;
                    finish();
                }
                break;
        }
    }

    /**
     * Depth of the category drill-down (1, 2 or 3); showFloorEdit uses it to choose which panel
     * receives the response.
     */
    private int screenLevel;

    /**
     * Last area response, kept from showSmartArea.
     */
    private SmartAreaDto.DataBean areasData;
    /**
     * Index into screenViews of the row currently being edited; it selects which id field a popup
     * tap writes and which row label is updated.
     */
    private int screenType;
    /**
     * Reset to a new empty builder on every picker-row click.
     */
    private StringBuilder levelBuilder;

    /**
     * 0 means not chosen; putIntParam only skips -1, so zero ids are still sent as "0".
     */
    private int departmentId;//部门id
    private int areasId;//区域id
    private int classroomId;//教室id
    private int category1Id;//设备分类id
    private int category2Id;//设备分类id
    private int category3Id;//设备分类id
    private int floorId;//楼层id

    /**
     * Each call builds a new popup and rebinds every popup view field to a freshly inflated
     * content view.
     */
    private void initPopup() {
        screenPopup = new ScreenPopupWindow(this);
        screenPopup.setPopupGravity(5);
        // Inflates the popup content; all panel and recycler fields below come from this view.
        View view = getLayoutInflater().inflate(2131493134, null);
        linearLayout = view.findViewById(R.id.linear);
        View topView = view.findViewById(R.id.top_view);
        // The spacer at the top of the popup gets the status bar height from getHeight.
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = getHeight();
        topView.setLayoutParams(layoutParams);
        mainPanel = view.findViewById(R.id.main_panel);

        filterPanel = view.findViewById(R.id.screen_two_panel);
        firstRecycler = view.findViewById(R.id.first_rcv);
        screenNameTv = view.findViewById(R.id.screen_name_tv);
        confirmBtn = view.findViewById(R.id.confirm_btn); // 确认按钮
        resetBtn = view.findViewById(R.id.reset_btn);
        closeIv = view.findViewById(R.id.close_iv);

        secondPanel = view.findViewById(R.id.level_one_panel);
        secondBackIv = view.findViewById(R.id.back_iv);
        levelOneLabelTv = view.findViewById(R.id.level_one_label_tv);
        areaNameTv = view.findViewById(R.id.area_name_tv);
        secondRecycler = view.findViewById(R.id.second_rcv);

        thirdPanel = view.findViewById(R.id.level_two_panel);
        thirdBackIv = view.findViewById(R.id.back_iv_2);
        levelTwoLabelTv = view.findViewById(R.id.label_tv_2);
        floorNameTv = view.findViewById(R.id.label_one_tv);
        classNameTv = view.findViewById(R.id.label_two_tv);
        thirdRecycler = view.findViewById(R.id.third_rcv);

        // Confirm builds a fresh query from the current rows and ids.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyFilterAndQuery();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the row inputs and every id back to 0; the request map keeps its old keys
                // until the next confirm rebuilds it.
                resetScreenViews();
                departmentId = 0;//部门id
                areasId = 0;//区域id
                floorId = 0;
                classroomId = 0;//教室id
                category1Id = 0;//设备分类id
                category2Id = 0;//设备分类id
                category3Id = 0;//设备分类id
            }
        });

        // Tapping the level-one name in the header goes back from secondPanel to filterPanel.
        areaNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFirstPanel(filterPanel, secondPanel);
            }
        });

        // Tapping the floor name goes back from thirdPanel to secondPanel.
        floorNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSecondPanel(secondPanel, thirdPanel);
            }
        });

        // The level-three back arrow jumps straight to mainPanel.
        thirdBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSecondPanel(mainPanel, thirdPanel);
            }
        });

        // The level-two back arrow also returns straight to mainPanel.
        secondBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFirstPanel(mainPanel, secondPanel);
            }
        });

        // Closes the level-one list and shows mainPanel again.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeThirdPanel(mainPanel, filterPanel);
            }
        });

        // On dismiss the popup is set back to mainPanel with filterPanel hidden; only these two
        // panels are changed here.
        screenPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.VISIBLE);

                // Keeps the soft keyboard hidden once the popup closes.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        //设置setContentView
        screenPopup.setContentView(view);

    }


    private void applyFilterAndQuery(){
        // A new map drops every earlier parameter. Example: name "x", empty code and departmentId
        // 5 give pageNo=1, name=x, departmentId=5, and the other six ids as "0"; code is left out
        // because it is empty.
        map = new HashMap<>();
        // Type 16 always sends status=1, here and in onResume.
        if (type == 16){
            map.put("status","1");
        }
        // The query starts again from page 1 and replaces the current rows.
        isRefreshing = true;// 刷新
        pageNo = 1;
        putIntParam(pageNo, "pageNo");
        putStringParam(screenViews.get( 0).getData(),"name");
        putStringParam(screenViews.get(1).getData(),"code");
        putIntParam(departmentId,"departmentId");
        putIntParam(areasId,"areasId");
        putIntParam(floorId,"floorId");
        putIntParam(classroomId,"classroomId");
        putIntParam(category1Id,"category1");
        putIntParam(category2Id,"category2");
        putIntParam(category3Id,"category3");
        // Dismisses the popup before the request goes out.
        toggleScreenPopup();
        requestList(map);
    }

    // 返回状态栏高度
    private int getHeight() {
        // Only the status bar height is returned; the display size is read first.
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;
        // Looks up the platform status_bar_height dimension; returns 0 when no such resource
        // exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);

        }
        return 0;
    }

    /**
     * Adds the row to both linearLayout and screenViews, keeping the two in the same order.
     */
    public void addScreenView(int horizontalVisible, String hint, int type) {
        ScreenView view = new ScreenView(this);
        view.configure(horizontalVisible, hint, type);
        linearLayout.addView(view);
        screenViews.add(view);

        L.e("dbg", "position  = " + type);
    }

    /**
     * Clears the inputs of every filter row.
     */
    public void resetScreenViews(){
        for (int i = 0;i<screenViews.size();i++){
           screenViews.get(i).clearInputs();
        }
    }


    /*========================== 筛选弹窗  ====================end==========================*/
    private int pageNo;
    /**
     * true makes the list callbacks replace rows, false makes them append; pageNo is the page sent
     * with every list request.
     */
    private boolean isRefreshing;

    /**
     * Only -1 is skipped, so 0 is stored as "0"; an existing key is overwritten.
     */
    private void putIntParam(int param, String key) {
        if (param != -1)
            map.put(key, String.valueOf(param));
    }

    /**
     * Empty text is skipped, so the key keeps any earlier value in the map.
     */
    private void putStringParam(String param, String key) {
        if (!param.isEmpty())
            map.put(key, param);
    }


    /**
     * Without a connection nothing is requested, so no list callback follows.
     */
    public void requestList(Map<String, String> map) {
        if (CheckNetwork.checkNetwork(mContext)) {
            // Same mode split as setupListByType: types 3 and 16 load assets, all others load
            // borrow records.
            if (type != 3 && type != 16){
                ((BorrowGoodsAction) baseAction).loadYesBorrowList(map);
            }else {
                ((BorrowGoodsAction) baseAction).loadAssetsList(map);
            }
        }
    }

    /*========================== 固定资产  ===================start===========================*/
    @Override
    public void showPropertyManager(PropertyManagerDto dto) {
        // Asset list response: hides loading, ends refresh and load-more (marking no more data
        // when hasNext is false), then replaces or appends rows depending on isRefreshing.
        loadDiss(); // 弹窗处理
        finishRefresh(dto.getData().getPage().isHasNext());
        List<PropertyManagerDto.DataBean.PageBean.ResultBean> result = dto.getData(). getPage().getResult();
        // A refresh that returns no rows shows the empty panel and leaves the adapter's old rows
        // in place.
        if (isRefreshing) { // 刷新
            if (dto.getData().getPage().getResult().size() != 0) {
                setListVisible(true);
                // Each row's choose flag is rebuilt from the static Constanst.propertyManagerMap;
                // rows whose id is a key there are marked and copied into selectedProperties with
                // the bean stored in that map, not the new row. Cost is rows times map entries.
                for (int i = 0; i < result.size(); i++) {
                    PropertyManagerDto.DataBean.PageBean.ResultBean bean = result.get(i);
                    bean.setChoose(false);
                    //遍历已选择的记录是否存在
                    for (Map.Entry entry : Constanst.propertyManagerMap.entrySet()) {
                        if (bean.getId()==((int)entry.getKey())){
                            bean.setChoose(true);
                            selectedProperties.put((int)entry.getKey(),(PropertyManagerDto.DataBean.PageBean.ResultBean) entry.getValue());
                        }
                    }
                }
                updateConfirmButton();
                propertyAdapter.setNewData(result);
            } else {
                setListVisible(false);
            }
        } else {
            // Load-more branch: rows are matched the same way, then appended.
            for (int i = 0; i < result.size(); i++) {
                PropertyManagerDto.DataBean.PageBean.ResultBean bean = result.get(i);
                bean.setChoose(false);
                //遍历已选择的记录是否存在
                for (Map.Entry entry : Constanst.propertyManagerMap.entrySet()) {
                    if (bean.getId()==((int)entry.getKey())){
                        bean.setChoose(true);
                        selectedProperties.put((int)entry.getKey(),(PropertyManagerDto.DataBean.PageBean.ResultBean) entry.getValue());
                    }
                }
            }
            updateConfirmButton();
            propertyAdapter.addData(result);
            // Visibility follows the adapter's total row count, so an empty extra page keeps the
            // existing list visible.
            setListVisible(propertyAdapter.getData().size() == 0 ? false : true);
        }
        // Filter lists are overwritten with each response.
        departments = dto.getData().getDepartment();
        assetsCategories = dto.getData().getAssetsCategory();
    }
    /*========================== 固定资产  ===================end===========================*/


    /*========================== 已借用列表  ===================start===========================*/
    @Override
    public void showBorrowGoods(BorrowListDto dto) {
        // Borrow list response, handled the same way as showPropertyManager but matched against
        // Constanst.borrowListMap and selectedBorrows.
        loadDiss(); // 弹窗处理

        Log.e("信息",dto.getData().getPage().getResult().size()+"----------");

        finishRefresh(dto.getData().getPage().isHasNext());
        List<BorrowListDto.DataBean.PageBean.ResultBean> result = dto.getData(). getPage().getResult();
        // A refresh that returns no rows shows the empty panel and leaves the old rows in the
        // adapter.
        if (isRefreshing) { // 刷新
            if (dto.getData().getPage().getResult().size() != 0) {
                setListVisible(true);
                for (int i = 0; i < result.size(); i++) {
                    BorrowListDto.DataBean.PageBean.ResultBean bean = result.get(i);
                    bean.setChoose(false);
                    //遍历已选择的记录是否存在
                    for (Map.Entry entry : Constanst.borrowListMap.entrySet()) {
                        if (bean.getId()==((int)entry.getKey())){
                            bean.setChoose(true);
                            selectedBorrows.put((int)entry.getKey(),(BorrowListDto.DataBean.PageBean.ResultBean) entry.getValue());
                        }
                    }
                }

                updateConfirmButton();
                borrowAdapter.setNewData(result);
            } else {
                setListVisible(false);
            }
        } else {

            // Load-more branch: the same matching, then the rows are appended.
            for (int i = 0; i < result.size(); i++) {
                BorrowListDto.DataBean.PageBean.ResultBean bean = result.get(i);
                bean.setChoose(false);
                //遍历已选择的记录是否存在
                for (Map.Entry entry : Constanst.borrowListMap.entrySet()) {
                    if (bean.getId()==((int)entry.getKey())){
                        bean.setChoose(true);
                        selectedBorrows.put((int)entry.getKey(),(BorrowListDto.DataBean.PageBean.ResultBean) entry.getValue());
                    }
                }
            }
            updateConfirmButton();
            borrowAdapter.addData(result);
            // Visibility follows the adapter's total row count.
            setListVisible(borrowAdapter.getData().size() == 0 ? false : true);
        }
        departments = dto.getData().getDepartment();
        assetsCategories = dto.getData().getAssetsCategory();
    }
    /*========================== 已借用列表  ===================end===========================*/

    /*========================== 地区  ===================start===========================*/
    @Override
    public void showSmartArea(SmartAreaDto dto) {
        // Area response: fills the level-one list and slides from mainPanel to filterPanel.
        loadDiss();  //弹窗处理
        areasData = dto.getData();
        popupData = new ArrayList<>();
        List<SmartAreaDto.DataBean.AreasListBean> list = areasData.getAreasList();
        // With no areas a toast is shown and the popup stays on mainPanel.
        if (list.isEmpty() || list.size() == 0) {
            showNormalToast(ResUtil.getString(2131689699));
            return;
        }
        for (SmartAreaDto.DataBean.AreasListBean bean : list) {
            ScreenPoupData data = new ScreenPoupData(1, bean.getName(), bean.getId());
            popupData.add(data);
        }

        popupAdapter1.setNewData(popupData);

        openSecondPanel(mainPanel, filterPanel);
    }
    /*========================== 地区  ===================end===========================*/

    @Override
    public void showFloors(FloorsDto dto) {
        // Floor response for the chosen area: fills the level-two list and slides from filterPanel
        // to secondPanel; an empty list only shows a toast.
        loadDiss();  //弹窗处理

        popupData = new ArrayList<>();
        List<FloorsDto.DataBean.FloorsBean> list = dto.getData().getFloors();
        if (list.isEmpty() || list.size() == 0) {
            showNormalToast(ResUtil.getString(2131689699));
            return;
        }
        for (FloorsDto.DataBean.FloorsBean bean : list) {
            ScreenPoupData data = new ScreenPoupData(1, bean.getName(), bean.getId());
            popupData.add(data);
        }

        popupAdapter2.setNewData(popupData);

        openFourthPanel(filterPanel, secondPanel);
    }


    @Override
    public void showFloorDetail(FloorsDto dto) {
        // Classroom response: fills the level-three list and slides to thirdPanel; there is no
        // empty check, so an empty response still opens an empty panel.
        loadDiss();  //弹窗处理
        List<FloorsDto.DataBean.FloorsBean> list = dto.getData().getFloors();

        popupData = new ArrayList<>();
        for (FloorsDto.DataBean.FloorsBean bean : list) {
            ScreenPoupData data = new ScreenPoupData(1, bean.getName(), bean.getId());
            popupData.add(data);
        }
        popupAdapter3.setNewData(popupData);

        openThirdPanel(secondPanel, thirdPanel);
    }

    @Override
    public void showFloorEdit(FloorsDto dto) {
        // Sub-category response for the category drill-down.
        loadDiss();  //弹窗处理

        List<FloorsDto.DataBean.FloorsBean> list = dto.getData().getFloors();

        popupData = new ArrayList<>();

        // No children: a toast is shown and the row label becomes just the level-one name, with no
        // panel change.
        if (list.isEmpty() || list.size() == 0) {
            showNormalToast(ResUtil.getString(2131689700));
            screenViews.get(screenType).setTextview(areaNameTv.getText().toString());
            return;
        }

        for (FloorsDto.DataBean.FloorsBean bean : list) {
            ScreenPoupData data = new ScreenPoupData(1, bean.getName(), bean.getId());
            popupData.add(data);
        }

        // The depth set when the request was made chooses the target panel; screenLevel 3 or any
        // other value builds the list but shows nothing.
        switch (screenLevel) {
            case 1:
                popupAdapter2.setNewData(popupData);
                openFourthPanel(filterPanel, secondPanel);
                break;
            case 2:
                popupAdapter3.setNewData(popupData);
                openThirdPanel(secondPanel, thirdPanel);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared fast-click timestamp so the first tap after returning is not ignored.
        IsFastClick.lastClickTime = 0L;

        ((BorrowGoodsAction) baseAction).registerEventBus();
        // Reads back a pick made in ConsumAdminActivity; the restored ids reach the request only
        // when applyFilterAndQuery runs, because this method only adds pageNo.
        if (jumpedToAdmin) {
            jumpedToAdmin = false;
            restoreDepartmentSelection();
        }
        // Every return to the screen reloads page 1 with the current map, so filters carry over
        // but appended pages are dropped.
        isRefreshing = true;
        pageNo = 1;
        if (type == 16){
            map.put("status","1");
        }
        putIntParam(pageNo, "pageNo");
        // The loading dialog is shown only when a request goes out; finishRefresh or onError
        // closes it.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog(); // 弹窗;
            requestList(map);
        }
    }

    // 更新部门选择
    private void restoreDepartmentSelection() {

        // Reads picks from the static AppConstanst.assetAddPost. A department name that differs
        // from row 2's label clears the area chain in assetAddPost, the area row and its ids, then
        // parses the department id; an unchanged name changes nothing.
        if (
                AppConstanst.assetAddPost.getDepartment() != null && StringUtil
                        .isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            //判断是否选中相同的部门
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
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric id.
                departmentId =Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
            }
        }

        // The label is built from the deepest chosen level and its parents, for example
        // "Area-Floor-Room". When a level is missing, the label ends with "-" and the deeper ids
        // are cleared.
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            // Deeper ids are reset first, so only the levels still present in assetAddPost are
            // kept.
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            floorId = 0;
            classroomId = 0;
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil
                    .isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())){
                stringBuilder.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                classroomId = 0;
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())){
                    stringBuilder.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                }
            }


            // The area label goes on row 3, replacing whatever was shown there.
            screenViews.get(3).setTextview(stringBuilder.toString());
        }


        // Same pattern for categories on row 4; for example category1 "A" and category2 "B" with
        // no third level give "A-B-", with category3Id 0.
        if (AppConstanst.assetAddPost.getCategory1() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName())) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            category1Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory1().getId());
            category2Id = 0;
            category3Id = 0;
            if (AppConstanst.assetAddPost.getCategory2() != null && StringUtil
                    .isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName())){
                stringBuilder.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");
                category2Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory2().getId());
                category3Id = 0;
                if (AppConstanst.assetAddPost.getCategory3() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName())){
                    stringBuilder.append(AppConstanst.assetAddPost.getCategory3().getName());
                    category3Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory3().getId());
                }
            }

            screenViews.get(4).setTextview(stringBuilder.toString());
        }
    }



    @Override
    protected void onPause() {
        // Event bus registration is paired: registered in onResume, unregistered here.
        super.onPause();
        ((BorrowGoodsAction) baseAction).unregisterEventBus();
    }

    /**
     * Called for both refresh and load-more responses, so it ends whichever indicator is running;
     * hasNext false also blocks further load-more.
     */
    private void finishRefresh(boolean isHasNext) {
        loadDiss(); // 关闭loading
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!isHasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setListVisible(boolean isHasData) {

        // The list and the empty panel are always shown in opposite states.
        refreshLayout.setVisibility(isHasData ? View.VISIBLE : View.GONE);

        nullLl.setVisibility(isHasData ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onError(String error, int state) {
        // Any failure hides the list even when earlier rows exist; state is not used.
        loadDiss(); // 关闭loading
        refreshLayout.setVisibility(View.GONE);

        nullLl.setVisibility(View.VISIBLE);
    }



    //--------------------------------------------------动画开始-------------------------------------------------

    public void openSecondPanel(View leave, View enter) {
        // Forward slide: leave is hidden and animated out to the left, enter is shown and animated
        // in from the right.
        leave.setVisibility(View.GONE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.VISIBLE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right);
        enter.setAnimation(enterAnimation);
    }

    public void closeThirdPanel(View leave, View enter) {
        // Backward slide: leave is shown again from the left and enter is hidden to the right, the
        // reverse of the open helpers.
        leave.setVisibility(View.VISIBLE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.GONE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right);
        enter.setAnimation(enterAnimation);
    }

    public void openFourthPanel(View leave, View enter) {
        // Same forward slide as openSecondPanel.
        leave.setVisibility(View.GONE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.VISIBLE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right);
        enter.setAnimation(enterAnimation);
    }

    public void closeFirstPanel(View leave, View enter) {
        // Same backward slide as closeThirdPanel.
        leave.setVisibility(View.VISIBLE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.GONE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right);
        enter.setAnimation(enterAnimation);
    }

    public void openThirdPanel(View leave, View enter) {
        // Same forward slide, with a debug log line first.
        Log.d("信息", "setVisibleFourth--");
        leave.setVisibility(View.GONE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.VISIBLE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_right);
        enter.setAnimation(enterAnimation);
    }

    public void closeSecondPanel(View leave, View enter) {
        // Same backward slide as closeThirdPanel.
        leave.setVisibility(View.VISIBLE);
        Animation leaveAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_from_left);
        leave.setAnimation(leaveAnimation);
        enter.setVisibility(View.GONE);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out_to_right);
        enter.setAnimation(enterAnimation);
    }
    //--------------------------------------------------动画结束-------------------------------------------------

}
