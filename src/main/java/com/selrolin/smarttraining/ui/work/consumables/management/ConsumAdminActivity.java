/*
 * Runs one pick: the extras are read when the title bar is set up, and init prepares the list and
 * calls loadList. loadList either fills the fixed period units or asks ConsumablesAddAction for
 * the list of the current type and level. The action answers through the ConsumeAddView callbacks,
 * each of which drops replies not meant for the current type and level, turns the rows into
 * ConsumeAdminBean and passes them to showItems or showLevel. A tap goes to onItemPicked, which
 * ticks a row, goes one level deeper, or saves and finishes; OK goes to onSubmit. The action is
 * attached to its bus from onResume to onPause.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesAddAction;
import com.selrolin.smarttraining.adapter.ConsumeAdminAdapter;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.door.ControlListDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.MaintainAddPostDto;
import com.selrolin.smarttraining.ui.impl.ConsumeAddView;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker the forms open with startActivity: it lists what the int extra "type" names, lets
 * the user pick, and writes the pick into the shared form object of AppConstanst that the
 * starter reads back in onResume (no activity result).
 * <p>
 * Types: 1 consumables administrator, 2 and 10 supplier, 9 asset keeper, 11 department,
 * 12 area, then floor, then classroom (under the department "id"), 13 work station (of the
 * classroom "id"), 16 category in up to three levels, 19 maintenance period unit,
 * 20 department (door/power requests), 21 door or electric box of the classroom "id"
 * ("addType" 1/3 doors, 2/4 boxes).
 * <p>
 * Where the pick goes, by the "formtype" extra: 1 AppConstanst.assetAddPost; 4 (suppliers,
 * several may be picked) AppConstanst.launchPurchasePost; none: consumeAddPost (types 1, 2),
 * maintainAddPost (type 10), transferAddPost (types 11 to 13).
 */
public class ConsumAdminActivity extends UserBaseActivity implements ConsumeAddView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.f_submit_tv)
    TextView f_submit_tv;
    @BindView(R.id.status_area_tv)
    TextView statusAreaTv;

    /**
     * Chooses both the request in loadList and the callback that takes its reply; a missing extra
     * gives 0, which loads nothing.
     */
    private int type;
    /**
     * Chooses the form object written in saveChoice and saveLevels; 4 also turns on ticking
     * several rows.
     */
    private int formtype;
    /**
     * Passed on to loadAssetData and loadDeviceList.
     */
    private int addType;
    /**
     * The parent the list hangs on: a department, a classroom; null for the top lists.
     */
    private String parentId;

    /**
     * Levels of types 12 and 16: the picks made so far, level 0 first.
     */
    private int level = 0;
    /**
     * One pick per level, in order; for type 12, area, then floor, then classroom. Their names
     * make the path shown in statusAreaTv.
     */
    private List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> picks = new ArrayList<>();

    private ConsumeAdminAdapter adapter;
    /**
     * The rows currently shown; a click position indexes into this list, so it must always match
     * the adapter.
     */
    private List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> items = new ArrayList<>();

    @Override
    protected BaseAction createAction() {
        return createConsumablesAction();
    }

    /**
     * Protected, so a subclass can supply its own action; createAction returns whatever this
     * gives.
     */
    protected ConsumablesAddAction createConsumablesAction() {
        return new ConsumablesAddAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept by weak reference, so the stack does not hold this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_consum_admin;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("ConsumAdminActivity").init();
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        formtype = getIntent().getIntExtra("formtype", 0);
        addType = getIntent().getIntExtra("addType", 0);
        // The parent id (a department, a classroom) for the lists that hang on one.
        parentId = getIntent().getStringExtra("id");
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The whole list arrives at once.
        refreshLayout.setEnableLoadMore(false);
        // No pull-to-refresh either; btnReload is the only way to ask again.
        refreshLayout.setEnableRefresh(false);
        adapter = new ConsumeAdminAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        // OK returns the suppliers ticked so far, or the levels picked so far.
        f_submit_tv.setVisibility(isMultiple() || isLevelled() ? View.VISIBLE : View.GONE);
        // The first list is asked for as soon as the screen is set up.
        loadList();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in items, which showItems keeps equal to what the
                // adapter shows.
                onItemPicked(items.get(position));
            }
        });
        f_submit_tv.setOnClickListener(v -> onSubmit());
        // Retries the last request after an error has put up the empty view.
        btnReload.setOnClickListener(v -> loadList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        ((ConsumablesAddAction) baseAction).attachToBus();
    }

    @Override
    protected void onPause() {
        // Pairs with attachToBus in onResume.
        super.onPause();
        ((ConsumablesAddAction) baseAction).detachFromBus();
    }

    private boolean isMultiple() {
        // Only the supplier list of the purchase form allows several picks.
        return formtype == 4;
    }

    private boolean isLevelled() {
        // Area, floor and classroom, or three levels of category.
        return type == 12 || type == 16;
    }

    /**
     * Asks for the list of the current type and level.
     */
    private void loadList() {
        if (type == 19) {
            // The period units are fixed: 1 day, 2 week, 3 month, 4 year.
            List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> units = new ArrayList<>();
            // Built locally, so type 19 needs no network and no reply callback.
            units.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(getString(2131690439), 1));
            units.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(getString(2131690441), 2));
            units.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(getString(2131690440), 3));
            units.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(getString(2131690442), 4));
            showItems(units);
            return;
        }
        // Without a network nothing is asked for, no dialog is shown and the current list stays.
        if (!CheckNetwork.checkNetwork2(mContext)) {
            return;
        }
        ConsumablesAddAction consumablesAction = (ConsumablesAddAction) baseAction;
        // Closed again by showItems, showLevel, onError, or the default branch below.
        loadDialog();
        switch (type) {
            case 1:
            case 2:
            // All three share one request; showConsumeBaseData picks the administrator list for 1
            // and the supplier list for 2 and 10.
            case 10:
                consumablesAction.loadBasicData();
                break;
            case 9:
            // Both share one request; showAssetBaseData takes the admin list for 9 and the
            // departments for 11.
            case 11:
                consumablesAction.loadAssetData(addType);
                break;
            case 12:
                if (level == 0) {
                    consumablesAction.loadAreaList(parentId);
                } else if (level == 1) {
                    // picks.get(0) is the area picked at level 0.
                    consumablesAction.loadFloors(String.valueOf(picks.get(0).getId()));
                } else {
                    // picks.get(1) is the floor picked at level 1.
                    consumablesAction.loadClassrooms(String.valueOf(picks.get(1).getId()));
                }
                break;
            case 13:
                consumablesAction.loadWorkStations(parentId);
                break;
            case 16:
                // Level 0 asks with parent "0"; if category id 7 is then picked, level 1 asks with
                // "7".
                consumablesAction.loadCategory(level == 0 ? "0" : String.valueOf(picks.get(level - 1).getId()));
                break;
            case 20:
                consumablesAction.loadDepartmentList();
                break;
            case 21:
                consumablesAction.loadDeviceList(parentId, addType);
                break;
            default:
                // An unknown type shows nothing and only closes the dialog.
                loadDiss();
                break;
        }
    }

    private void showItems(List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list) {
        loadDiss();
        items = list;
        // items and the adapter are replaced together, so click positions always line up.
        adapter.replaceAll(items);
        refreshLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        nullLl.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Resets the empty text, since onError may have left an error message there.
        tvError.setText(getString(R.string.Nodata));
    }

    private void onItemPicked(ConsumeBaseDataDto.DataBean.ConsumeAdminBean item) {
        if (isMultiple()) {
            // Ticking flips the row and leaves the screen open; onSubmit collects the ticked rows.
            item.setChoose(!item.isChoose());
            adapter.notifyDataSetChanged();
            return;
        }
        if (isLevelled()) {
            // After an area "A" and floor "1F" are picked, the path reads "A-1F".
            picks.add(item);
            statusAreaTv.setVisibility(View.VISIBLE);
            statusAreaTv.setText(pathOf(picks));
            // Area, floor, classroom; or three levels of category.
            if (level < 2) {
                // Goes one level deeper and asks for the next list; the path stays shown
                // meanwhile.
                level++;
                loadList();
                return;
            }
            // The third pick completes the path: all three levels are saved and the screen closes.
            saveLevels();
            finish();
            return;
        }
        // Any other type saves the single pick and closes at once.
        saveChoice(item);
        finish();
    }

    /**
     * A level with no entries below it ends the choice with the levels picked so far.
     */
    private void showLevel(List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list) {
        // If the area picked has no floors, the level-1 reply is empty, so only the area is saved,
        // with floor and classroom cleared. An empty level 0 is shown as an empty list instead.
        if (list.isEmpty() && level > 0) {
            loadDiss();
            saveLevels();
            finish();
            return;
        }
        showItems(list);
    }

    private void onSubmit() {
        if (isMultiple()) {
            // Collects the ticked rows of the current list, ids and names in the same order, each
            // joined with commas.
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (ConsumeBaseDataDto.DataBean.ConsumeAdminBean item : items) {
                if (item.isChoose()) {
                    ids.add(String.valueOf(item.getId()));
                    names.add(item.getName());
                }
            }
            AppConstanst.launchPurchasePost.setSupplierIds(StringUtil.join(ids, ","));
            AppConstanst.launchPurchasePost.setSupplierNames(StringUtil.join(names, ","));
        } else if (!picks.isEmpty()) {
            saveLevels();
        }
        finish();
    }

    /**
     * Joins the names with "-"; for example "A", "B" and "C" give "A-B-C", and an empty list gives
     * "".
     */
    private static String pathOf(List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list) {
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                path.append("-");
            }
            path.append(list.get(i).getName());
        }
        return path.toString();
    }

    /**
     * Writes a single pick into the form object of the starter.
     */
    private void saveChoice(ConsumeBaseDataDto.DataBean.ConsumeAdminBean item) {
        String id = String.valueOf(item.getId());
        String name = item.getName();
        // The asset form takes admin, department, work station and period unit; any other type
        // leaves it unchanged.
        if (formtype == 1) {
            AssetAddPostDto post = AppConstanst.assetAddPost;
            switch (type) {
                case 9:
                    post.setAdmin(new AssetAddPostDto.AdminBean(id, name));
                    break;
                case 11:
                case 20:
                    post.setDepartment(new AssetAddPostDto.DepartmentBean(id, name));
                    break;
                case 13:
                case 21:
                    post.setWorkStation(new AssetAddPostDto.WorkStationBean(id, name));
                    break;
                case 19:
                    post.setPeriodUnit(id);
                    post.setPeriodUnitName(name);
                    break;
                default:
                    break;
            }
            return;
        }
        // The other forms are chosen by type; formtype 4 never gets here, since onItemPicked
        // returns early for it.
        switch (type) {
            case 1:
                // The consumables form takes the numeric id; the other forms take it as a string.
                AppConstanst.consumeAddPost.setConsumeAdminId(item.getId());
                AppConstanst.consumeAddPost.setConsumeAdminName(name);
                break;
            case 2:
                AppConstanst.consumeAddPost.setSupplierId(item.getId());
                AppConstanst.consumeAddPost.setSupplierName(name);
                break;
            case 10:
                AppConstanst.maintainAddPost.setSupplier(new MaintainAddPostDto.SupplierBean(id, name));
                break;
            case 11:
                AppConstanst.transferAddPost.setDepartment(new AssetAddPostDto.DepartmentBean(id, name));
                break;
            case 13:
                AppConstanst.transferAddPost.setWorkStation(new AssetAddPostDto.WorkStationBean(id, name));
                break;
            default:
                break;
        }
    }

    /**
     * Writes the levels picked so far; the levels not picked are cleared.
     */
    private void saveLevels() {
        // Unpicked levels stay null and clear their field below; picks holding only area 5 give
        // ids "5", null, null.
        String[] ids = new String[3];
        String[] names = new String[3];
        for (int i = 0; i < picks.size() && i < 3; i++) {
            ids[i] = String.valueOf(picks.get(i).getId());
            names[i] = picks.get(i).getName();
        }
        // Categories always go to the asset form, whatever formtype is.
        if (type == 16) {
            AssetAddPostDto post = AppConstanst.assetAddPost;
            post.setCategory1(ids[0] == null ? null : new AssetAddPostDto.Category1Bean(ids[0], names[0]));
            post.setCategory2(ids[1] == null ? null : new AssetAddPostDto.Category2Bean(ids[1], names[1]));
            post.setCategory3(ids[2] == null ? null : new AssetAddPostDto.Category3Bean(ids[2], names[2]));
            return;
        }
        AssetAddPostDto.AreasBean areas = ids[0] == null ? null : new AssetAddPostDto.AreasBean(ids[0], names[0]);
        AssetAddPostDto.FloorsBean floors = ids[1] == null ? null : new AssetAddPostDto.FloorsBean(ids[1], names[1]);
        AssetAddPostDto.ClassroomBean classroom = ids[2] == null ? null : new AssetAddPostDto.ClassroomBean(ids[2], names[2]);
        // Formtype 1 gets the location in the asset form; any other formtype gets it in the
        // transfer form.
        if (formtype == 1) {
            AppConstanst.assetAddPost.setAreas(areas);
            AppConstanst.assetAddPost.setFloors(floors);
            AppConstanst.assetAddPost.setClassroom(classroom);
        } else {
            AppConstanst.transferAddPost.setAreas(areas);
            AppConstanst.transferAddPost.setFloors(floors);
            AppConstanst.transferAddPost.setClassroom(classroom);
        }
    }

    /**
     * Turns FloorsDto rows into the shared row type; all four FloorsDto callbacks below use it.
     */
    private static List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> fromFloors(FloorsDto dto) {
        List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list = new ArrayList<>();
        for (FloorsDto.DataBean.FloorsBean bean : dto.getData().getFloors()) {
            list.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(bean.getName(), bean.getId()));
        }
        return list;
    }

    // ---- replies; a reply meant for another type or level (a sticky one) is ignored ----

    @Override
    public void showConsumeBaseData(ConsumeBaseDataDto consumeBaseData) {
        // One reply holds both lists; the type says which one is shown.
        if (type == 1) {
            showItems(consumeBaseData.getData().getConsumeAdmin());
        } else if (type == 2 || type == 10) {
            showItems(consumeBaseData.getData().getSupplierList());
        }
    }

    @Override
    public void showAssetBaseData(AssetBaseDataDto assetBaseData) {
        if (type != 9 && type != 11) {
            return;
        }
        // Both lists have the same row type, so one loop converts either.
        List<AssetBaseDataDto.DataBean.DepartmentMapsBean> beans = type == 9
                ? assetBaseData.getData().getAdminList() : assetBaseData.getData().getDepartmentMaps();
        List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list = new ArrayList<>();
        for (AssetBaseDataDto.DataBean.DepartmentMapsBean bean : beans) {
            list.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(bean.getName(), bean.getId()));
        }
        showItems(list);
    }

    @Override
    public void showSmartArea(SmartAreaDto smartArea) {
        // Only the level-0 list of type 12 is taken here.
        if (type != 12 || level != 0) {
            return;
        }
        List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list = new ArrayList<>();
        for (SmartAreaDto.DataBean.AreasListBean bean : smartArea.getData().getAreasList()) {
            list.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(bean.getName(), bean.getId()));
        }
        showLevel(list);
    }

    @Override
    public void showFloors(FloorsDto floors) {
        // The list asked for at level 1 of type 12; showLevel ends the pick if it is empty.
        if (type == 12 && level == 1) {
            showLevel(fromFloors(floors));
        }
    }

    @Override
    public void showFloorDetail(FloorsDto floorDetail) {
        // The list asked for at level 2 of type 12.
        if (type == 12 && level == 2) {
            showLevel(fromFloors(floorDetail));
        }
    }

    @Override
    public void showFloorRemove(FloorsDto floorRemove) {
        // Work stations of type 13 go through showItems, so an empty list shows the empty view
        // instead of ending the pick.
        if (type == 13) {
            showItems(fromFloors(floorRemove));
        }
    }

    @Override
    public void showFloorEdit(FloorsDto floorEdit) {
        // Every category level answers here, so there is no level check; an empty sublevel ends
        // the pick through showLevel.
        if (type == 16) {
            showLevel(fromFloors(floorEdit));
        }
    }

    @Override
    public void showDepartment(SmartDepartmentDto smartDepartment) {
        // Type 20 alone takes the department list; type 11 gets its departments from
        // showAssetBaseData.
        if (type != 20) {
            return;
        }
        List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list = new ArrayList<>();
        for (SmartDepartmentDto.DataBean.DepartmentListBean bean : smartDepartment.getData().getDepartmentList()) {
            list.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(bean.getName(), bean.getId()));
        }
        showItems(list);
    }

    @Override
    public void showControlList(ControlListDto controlList) {
        // Only type 21 takes the door and box list.
        if (type != 21) {
            return;
        }
        List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> list = new ArrayList<>();
        for (ControlListDto.DataBean bean : controlList.getData()) {
            list.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(bean.getName(), bean.getId()));
        }
        showItems(list);
    }

    /**
     * This screen never saves or submits a consumable, so these callbacks have nothing to do.
     */
    @Override
    public void showConsumeSaved() {
    }

    @Override
    public void showConsumeSubmitted() {
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // The list is swapped for the error text; btnReload asks again.
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
        tvError.setText(msg);
    }

    @Override
    public void finish() {
        // Every exit, the pick paths included, goes through here, so hideInput runs on each one.
        super.finish();
        hideInput();
    }
}
