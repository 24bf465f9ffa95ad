/*
 * Asset list screen with one fragment tab per entry of the `property` string array, plus a filter
 * popup of seven rows. Taps on rows and on the first, second and third level lists store ids in
 * fields. `currentScreenIndex` (which row is open) and `pendingListType` (which level a category
 * response fills) are shared across the listeners and response callbacks. Building and category
 * paths chosen in ConsumAdminActivity come back through the shared `AppConstanst.assetAddPost`,
 * which `onResume` parses. `submitQuery` turns the non-zero ids into a request map, and
 * `applyFilters` adds status and page size before requesting assets. The asset response is handed
 * to the fragment of the selected tab.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BasePropetryAction;
import com.selrolin.smarttraining.model.ScreenPoupData;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.hjq.toast.ToastUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertManagerActivity extends BasePropertyActivity {

    /**
     * Position of the filter row last tapped, 0 to 6 in `initTypeOptions` order. The three adapter
     * listeners switch on it, so it must be set before one of their lists is shown.
     */
    int currentScreenIndex;
    /**
     * For all these ids, 0 means "not chosen", and `submitQuery` leaves zero-valued ids out of the
     * request.
     */
    private int departmentId;
    private int areasId;
    private int floorId;
    private int classroomId;
    /**
     * 1 means yes, 2 means no, and 0 means no filter.
     */
    private int maintainFlag;
    private int borrowFlag;
    private int category1Id;
    private int category2Id;
    private int category3Id;


    /**
     * Replaced by every `showPropertyManager` response. It stays empty until the first response
     * arrives, which is why the department row checks for emptiness.
     */
    private List<PropertyManagerDto.DataBean.DepartmentBean> department = new ArrayList<>();
    private List<PropertyManagerDto.DataBean.AssetsCategoryBean> assetsCategory = new ArrayList<>();

    private StringBuilder sb;
    private SmartAreaDto.DataBean smartAreaData;
    /**
     * Set to 1 or 2 before a category request; `showFloorEdit` uses it to decide whether to fill
     * the second or the third level. Value 3, set on a third-level pick, matches no case there.
     */
    private int pendingListType;


    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The tab count comes from the resource array, and fragment `i` is created with index `i`.
        // This keeps `fragments.get(selectedTab)` aligned with the tabs.
        list = Arrays.asList(getResources().getStringArray(R.array.property));
        for (int i = 0; i < list.size(); i++) {
            fragments.add(PropertManagerFragment.newInstance(i));
        }
        // Tabs are set up only after the fragment list is complete.
        setupTabs();
        initTypeOptions();
        // Must come after `initTypeOptions`, because `loadView` attaches listeners to every row in
        // `screenViews` that exists at that moment.
        loadView();
    }

    public void initTypeOptions() {
        // The third argument is the row position. Elsewhere rows 0 and 1 are read with `getData`,
        // `onTextClick` handles 2 to 6, and rows 3 and 4 get their labels by index in `onResume`,
        // so this order must stay as it is.
        addScreenView(0, ResUtil.getString(R.string.property_name), 0);
        addScreenView(0, ResUtil.getString(R.string.property_num), 1);
        addScreenView(1, ResUtil.getString(R.string.jiegou), 2);
        addScreenView(1, ResUtil.getString(R.string.buildings), 3);
        addScreenView(1, ResUtil.getString(R.string.property_leide), 4);
        addScreenView(1, ResUtil.getString(R.string.borrow_type), 5);
        addScreenView(1, ResUtil.getString(R.string.repair_type), 6);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int id, int position) {
                    // A new Intent is built on every tap, but it is started only for rows 3 and 4.
                    Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                    // Only taps reported with id 1 are handled; other ids do nothing here.
                    if (id == 1) {
                        currentScreenIndex = position;//存储当前筛选项的index
                        sb = new StringBuilder();
                        screenPopup.hideSoftInput(mActicity, screenViews.get(0));
                        // A fresh list on each tap, so the adapter never keeps a list that a later
                        // tap fills.
                        screenDataList = new ArrayList<>();
                        switch (position) {
                            case 2:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.jiegou));
                                // With no departments loaded, the popup returns to the main layout
                                // instead of showing an empty list.
                                if (department.isEmpty()) {
                                    ToastUtils.show(ResUtil.getString(R.string.no_jiegou));
                                    showFirstHideSecond(mainLayout, secondaryLayout);
                                    return;
                                }
                                for (int i = 0; i < department.size(); i++) {
                                    screenDataList.add(new ScreenPoupData(0, department.get(i).getName(), department.get(i).getId()));
                                }
                                firstAdapter.setNewData(screenDataList);
                                showSecondHideFirst(mainLayout, secondaryLayout);
                                break;
                            case 3:
                                if (departmentId == 0) {//只有departmentId有值的时候才能继续往下进行查询
                                    showNormalToast(ResUtil.getString(R.string.please_select_jiegou));
                                    return;
                                }
                                // Building and category choices are made on ConsumAdminActivity.
                                // The result is read back in onResume from AppConstanst.assetAddPost.
                                intent.putExtra("title", mContext.getString(R.string.managerList));
                                // Type 12 together with the department id opens the building
                                // picker. Type 16 below opens the category picker.
                                intent.putExtra("type", 12);
                                intent.putExtra("id", String.valueOf(departmentId));
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 4:
                                intent.putExtra("title", mContext.getString(R.string.category));
                                intent.putExtra("type", 16);
                                intent.putExtra("formtype", 1);
                                startActivity(intent);
                                break;
                            case 5:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.borrow_type));
                                // Ids 1 and 2 match the flag values, but the first-level listener
                                // derives the flag by comparing the item name, not its id.
                                screenDataList.add(new ScreenPoupData(0, ResUtil.getString(R.string.property_yes),1));
                                screenDataList.add(new ScreenPoupData(0, ResUtil.getString(R.string.property_no),2));
                                firstAdapter.setNewData(screenDataList);
                                showSecondHideFirst(mainLayout, secondaryLayout);

                                break;
                            case 6:
                                screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.repair_type));
                                screenDataList.add(new ScreenPoupData(0, ResUtil.getString(R.string.property_yes),1));
                                screenDataList.add(new ScreenPoupData(0, ResUtil.getString(R.string.property_no),2));
                                firstAdapter.setNewData(screenDataList);
                                showSecondHideFirst(mainLayout, secondaryLayout);
                                break;
                        }
                    }
                }

                @Override
                public void onTimeClick(int id, int position) {
                    // Time rows only record their position; no list is shown.
                    currentScreenIndex = position;
                }
            });
        }
        //筛选第一层
        firstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tip, the text and the title count as picking the item; only
                // `item_two_select` drills one level deeper.
                ScreenPoupData screenPoupData = firstAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:
                        screenPoupData.setIv_ok(1);
                        switch (currentScreenIndex) {
                            case 2://按组织结构选择
                                // A new department invalidates the building path stored in the
                                // shared `assetAddPost`. Clearing it, the row 3 label and the
                                // area, floor and classroom ids keeps `onResume` from restoring a
                                // building of the old department.
                                departmentId = screenPoupData.getId();
                                //如果切换组织结构,之前的资产信息都无效了
                                AppConstanst.assetAddPost.setAreas(null);
                                AppConstanst.assetAddPost.setFloors(null);
                                AppConstanst.assetAddPost.setClassroom(null);
                                AppConstanst.assetAddPost.setWorkStation(null);
                                screenViews.get(3).setTextview("");
                                areasId = 0; floorId = 0; classroomId = 0;
                                showFirstHideSecond(mainLayout, secondaryLayout);
                                break;
                            //建筑
                            case 3:
                                areasId = screenPoupData.getId();
                                showFirstHideSecond(mainLayout, secondaryLayout);
                                break;
                            case 4:
                                category1Id = screenPoupData.getId();
                                showFirstHideSecond(mainLayout, secondaryLayout);
                                break;
                            case 5:
                                // Example: a name equal to `property_yes` gives 1; any other name,
                                // including `property_no`, gives 2.
                                borrowFlag = screenPoupData.getName().equals(ResUtil.getString(R.string.property_yes)) ? 1 : 2;
                                L.e("screenPoupData", "screenPoupData " + screenPoupData.getName() + " isborrow " + borrowFlag);
                                showFirstHideSecond(mainLayout, secondaryLayout);
                                break;
                            case 6:
                                maintainFlag = screenPoupData.getName().equals(ResUtil.getString(R.string.property_yes)) ? 1 : 2;
                                L.e("screenPoupData", "screenPoupData " + screenPoupData.getName() + " isborrow " + maintainFlag);
                                showFirstHideSecond(mainLayout, secondaryLayout);
                                break;
                        }
                        // Runs for every row index after the switch, labelling the open row with
                        // the picked name.
                        screenViews.get(currentScreenIndex).setTextview(screenPoupData.getName());
                        break;
                    case R.id.item_two_select://点击加载下一级内容
                        switch (currentScreenIndex) {
                            case 3://建筑
                                // Without a network connection, the tap does nothing and the
                                // panels stay as they are.
                                if (CheckNetwork.checkNetwork2(mContext)) {
                                    areasId = screenPoupData.getId();
                                    ((BasePropetryAction) aaf).loadFloors(String.valueOf(areasId));
                                    screenNameTv.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.buildings));
                                    expandTextTwo.setText(screenPoupData.getName());
                                }
                                break;
                            case 4://资产类别
                                if (CheckNetwork.checkNetwork2(mContext)) {
                                    category2Id = screenPoupData.getId();
                                    ((BasePropetryAction) aaf).loadCategories(String.valueOf(category2Id));
                                    // Tells `showFloorEdit` that the coming category list belongs
                                    // in the second-level adapter.
                                    pendingListType = 1;
                                    titleTwo.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.property_leide));
                                    expandTextTwo.setText(screenPoupData.getName());
                                }
                                break;
                        }
                        break;
                }
            }
        });

        //筛选第二层
        secondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenPoupData screenPoupData = secondAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:
                        screenPoupData.setIv_ok(1);
                        switch (currentScreenIndex) {
                            case 3:
                                areasId = screenPoupData.getId();
                                break;
                            case 4://资产类别
                                category3Id = screenPoupData.getId();
                                break;
                        }
                        // Leaves the second panel and goes back to the main layout.
                        showSecondHideFirstAlt(secondPanel, mainLayout);
                        // The label joins the parent and the child, e.g. "Block A > Floor 2".
                        screenViews.get(currentScreenIndex).setTextview(expandTextTwo.getText().toString() + " > " + screenPoupData.getName());
                        break;
                    case R.id.item_two_select://点击加载下一级内容
                        switch (currentScreenIndex) {
                            case 3://建筑
                                if (CheckNetwork.checkNetwork2(mContext)) {
                                    // The tapped floor's id is kept as `floorId`. Its classrooms
                                    // arrive in `showFloorDetail`, which fills the third level.
                                    floorId = secondAdapter.getItem(position).getId();
                                    ((BasePropetryAction) aaf).loadClassrooms(String.valueOf( secondAdapter.getItem(position).getId()));
                                    titleThree.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.buildings));
                                    confirmTextThree.setText(expandTextTwo.getText().toString());
                                    resetTextThree.setText(screenPoupData.getName());
                                }
                                break;
                            case 4:
                                if (CheckNetwork.checkNetwork2(mContext)) { // 获取资产类别
                                    category2Id = secondAdapter.getItem(position).getId();
                                    ((BasePropetryAction) aaf).loadCategories(String.valueOf(category2Id));
                                    // With 2, `showFloorEdit` puts the coming categories into the
                                    // third-level adapter.
                                    pendingListType = 2;
                                    titleThree.setText(ResUtil.getString(R.string.please_select) + ResUtil.getString(R.string.property_leide));
                                    confirmTextThree.setText(expandTextTwo.getText().toString());
                                    resetTextThree.setText(screenPoupData.getName());
                                    // The row label is set before the next level loads, so it
                                    // still shows the path even if that level comes back empty.
                                    screenViews.get(currentScreenIndex).setTextview(expandTextTwo.getText().toString() + " > " + screenPoupData.getName());
                                }
                                break;
                        }
                        break;
                }
            }
        });
        //筛选第三层
        thirdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenPoupData screenPoupData = thirdAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_two_select_tip:
                    // `item_two_select` is listed with the pick ids because the third level is the
                    // deepest; any tap here selects the item.
                    case R.id.item_two_select:
                    case R.id.item_two_tv:
                    case R.id.pagerTitle:
                        switch (currentScreenIndex) {
                            case 3:
                                classroomId = screenPoupData.getId();
                                break;
                            case 4://资产类别
                                pendingListType = 3;
                                category3Id = screenPoupData.getId();
                                break;
                        }
                        // Three-part label, e.g. "Block A - Floor 2 - Room 3". Unlike the second
                        // level, it uses " - " as the separator.
                        screenViews.get(currentScreenIndex).setTextview(expandTextTwo.getText().toString() + " - " + resetTextThree.getText().toString() + " - " + screenPoupData.getName());
                        showFirstHideSecondLogged(mainLayout, thirdPanel);
                        break;
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuery();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All ids go back to 0 after the rows are reset, so the next `submitQuery` sends
                // only page, status and page size plus any name or code text.
                resetScreens();
                departmentId = 0;
                areasId = 0;
                floorId = 0;
                classroomId = 0;
                maintainFlag = 0;
                borrowFlag = 0;
                category1Id = 0;
                category2Id = 0;
                category3Id = 0;
            }
        });
    }

    /**
     * Rebuilt by every `submitQuery`; `putIntParam` and `putStringParam` write into it, so it must
     * be created before they run.
     */
    HashMap map;

    private void submitQuery() {
        map = new HashMap<>();
        // A new query always starts from page 1.
        isFirstLoad = true;
        pageNo = 1;

        putIntParam(pageNo, "pageNo");
        // Name and code are added only when non-empty. `getData` must not return null here,
        // because `isEmpty` is called on it.
        putStringParam(screenViews.get(0).getData(), "name");
        putStringParam(screenViews.get(1).getData(), "code");
        // Example: department 5 with "borrow: yes" gives {pageNo:"1", departmentId:"5",
        // isborrow:"1"}, and `applyFilters` then adds status and pageSize.
        if (departmentId != 0) {
            putIntParam(departmentId, "departmentId");
        }
        if (areasId != 0) {
            putIntParam(areasId, "areasId");
        }
        if (floorId != 0) {
            putIntParam(floorId, "floorId");
        }
        if (classroomId != 0) {
            putIntParam(classroomId, "classroomId");
        }
        if (maintainFlag != 0) {
            putIntParam(maintainFlag, "ismaintain");
        }
        if (borrowFlag != 0) {
            putIntParam(borrowFlag, "isborrow");
        }
        if (category1Id != 0) {
            putIntParam(category1Id, "category1");
        }
        if (category2Id != 0) {
            putIntParam(category2Id, "category2");
        }
        if (category3Id != 0) {
            putIntParam(category3Id, "category3");
        }
        // The popup is toggled before the request is sent.
        toggleScreenPopup();
        applyFilters(map);
    }

    private void putIntParam(int value, String key) {
        // Skips -1. Zero values are already left out by the callers, apart from `pageNo`, which is
        // 1 here.
        if (value != -1) {
            map.put(key, String.valueOf(value));
        }
    }

    private void putStringParam(String value, String key) {
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    @Override
    public void applyFilters(Map<String, String> map) {
        super.applyFilters(map);
        // `super.applyFilters` has already run even when there is no network; only the request and
        // the loading dialog are skipped.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            // The index of the selected tab is sent as the asset status, so the tab order must
            // match the status values the request expects. The passed map is modified in place.
            map.put("status", String.valueOf(selectedTab));
            map.put("pageSize", String.valueOf(Constanst.pageSize));
            ((BasePropetryAction) aaf).loadAssets(map);
        }
    }

    @Override
    public void showPropertyManager(PropertyManagerDto propertyManagerDto) {
        super.showPropertyManager(propertyManagerDto);
        // Closes the loading dialog opened in `applyFilters`.
        loadDiss();


        ((PropertManagerFragment) fragments.get(selectedTab)).handleData(propertyManagerDto);
        // Each asset response also refreshes the department and category lists that the filter
        // rows use.
        department = propertyManagerDto.getData().getDepartment();
        assetsCategory = propertyManagerDto.getData().getAssetsCategory();
    }

    @Override
    public void showSmartArea(SmartAreaDto smartAreaDto) {
        super.showSmartArea(smartAreaDto);
        smartAreaData = smartAreaDto.getData();
        screenDataList = new ArrayList<>();
        List<SmartAreaDto.DataBean.AreasListBean> areasList = smartAreaData.getAreasList();
        // With no areas, a toast is shown and the panels stay unchanged.
        if (areasList.isEmpty() || areasList.size() == 0) {
            showNormalToast(ResUtil.getString(R.string.Nodata));
            return;
        }
        for (SmartAreaDto.DataBean.AreasListBean t : areasList) {
            // Area items are created with 1 as the first argument, while department items use 0.
            screenDataList.add(new ScreenPoupData(1, t.getName(), t.getId()));
        }
        firstAdapter.setNewData(screenDataList);
        showSecondHideFirst(mainLayout, secondaryLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the building path that ConsumAdminActivity left in the shared `assetAddPost`. Each
        // deeper level is used only if the level above it has a name. Deeper ids are zeroed first,
        // so a shorter path also clears stale floor or classroom ids.
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {

            StringBuilder tempStr = new StringBuilder();
            // Example: area "Block A" (id "7"), floor "2F" (id "12") and no classroom give the
            // label "Block A-2F-", with areasId 7, floorId 12 and classroomId 0.
            tempStr.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            // `Integer.parseInt` throws `NumberFormatException` if a stored id is not a decimal
            // integer.
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            floorId = 0;
            classroomId = 0;
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {

                tempStr.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                classroomId = 0;
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {

                    tempStr.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());

                }
            }
            // The label goes to the building row.
            screenViews.get(3).setTextview(tempStr.toString());

        }
        // The same layered parsing for categories, labelling row 4 and setting `category1Id` to
        // `category3Id`.
        if (AppConstanst.assetAddPost.getCategory1() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName())) {


            StringBuilder tempStr = new StringBuilder();
            tempStr.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            category1Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory1().getId());
            category2Id = 0;
            category3Id = 0;
            if (AppConstanst.assetAddPost.getCategory2() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName())) {

                tempStr.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");
                category2Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory2().getId());
                category3Id = 0;
                if (AppConstanst.assetAddPost.getCategory3() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName())) {
                    tempStr.append(AppConstanst.assetAddPost.getCategory3().getName());
                    category3Id = Integer.parseInt(AppConstanst.assetAddPost.getCategory3().getId());
                }
            }
            screenViews.get(4).setTextview(tempStr.toString());

        }
    }

    @Override
    public void showFloors(FloorsDto floorsDto) {
        super.showFloors(floorsDto);
        screenDataList = new ArrayList<>();
        List<FloorsDto.DataBean.FloorsBean> floors = floorsDto.getData().getFloors();
        // With no floors, a toast is shown, the second level is not filled, and the first list
        // stays visible.
        if (floors.isEmpty() || floors.size() == 0) {
            showNormalToast(ResUtil.getString(R.string.Nodata));
            return;
        }
        for (FloorsDto.DataBean.FloorsBean t : floors) {
            screenDataList.add(new ScreenPoupData(1, t.getName(), t.getId()));
        }
        secondAdapter.setNewData(screenDataList);
        // Moves from the first-level layout to the second panel.
        showSecondHideFirstAlt(secondaryLayout, secondPanel);
    }

    @Override
    public void showFloorDetail(FloorsDto floorsDto) {
        super.showFloorDetail(floorsDto);
        List<FloorsDto.DataBean.FloorsBean> floors = floorsDto.getData().getFloors();
        // There is no empty check here; an empty response still opens the third panel, with no
        // items.
        screenDataList = new ArrayList<>();
        for (FloorsDto.DataBean.FloorsBean t : floors) {
            screenDataList.add(new ScreenPoupData(1, t.getName(), t.getId()));
        }
        thirdAdapter.setNewData(screenDataList);
        showSecondHideFirstLogged(secondPanel, thirdPanel);
    }


    @Override
    public void showFloorEdit(FloorsDto floorsDto) {
        super.showFloorEdit(floorsDto);
        List<FloorsDto.DataBean.FloorsBean> floors = floorsDto.getData().getFloors();
        screenDataList = new ArrayList<>();
        // With no next level, the row label is set to the parent name alone and no panel changes.
        if (floors.isEmpty() || floors.size() == 0) {
            showNormalToast(ResUtil.getString(R.string.no_next_data));


            screenViews.get(currentScreenIndex).setTextview(expandTextTwo.getText().toString());
            return;
        }
        for (FloorsDto.DataBean.FloorsBean t : floors) {
            screenDataList.add(new ScreenPoupData(1, t.getName(), t.getId()));
        }

        // Only 1 (second level) and 2 (third level) fill an adapter; for other values the list is
        // built but not shown.
        switch (pendingListType) {
            case 1:
                secondAdapter.setNewData(screenDataList);
                showSecondHideFirstAlt(secondaryLayout, secondPanel);
                break;
            case 2:
                thirdAdapter.setNewData(screenDataList);
                showSecondHideFirstLogged(secondPanel, thirdPanel);
                break;

        }
    }

    @Override
    public void onError(String msg, int id) {
        // The loading dialog is closed and the message shown, and the fragment of the current tab
        // also gets the error.
        loadDiss();
        loadError(msg, mContext);
        ((PropertManagerFragment) fragments.get(selectedTab)).showError(msg);
    }


}
