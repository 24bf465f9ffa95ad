/*
 * Collects the fields of a new inventory task on one screen and sends them through
 * InventoryAddAction. init requests asset base data, which showAssetBaseData turns into the
 * department list. Tapping a field opens a picker or another screen, and those choices land in the
 * shared static AppConstanst.assetAddPost and AppConstanst.inventoryTeacherResults. onResume and
 * onActivityResult copy that shared state into the labels and postDto through refreshLabels;
 * submit checks the labels and then sends postDto. finish unregisters the event bus and resets the
 * shared state, so the next form starts empty.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.InventoryAddAction;
import com.selrolin.smarttraining.model.AddInventoryDto;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AddInventotyView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.inventory.BaseInventoryActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements AddInventotyView so the action can report back. onError and showMessage both dismiss
 * the loading dialog that is opened before each request.
 */
public class AddInventoryActivity extends UserBaseActivity implements AddInventotyView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_adminname)
    TextView tvAdminname;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.starttime_tv)
    TextView starttimeTv;
    @BindView(R.id.endtime_tv)
    TextView endtimeTv;
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Request body filled in by onActivityResult, refreshLabels and submit. It is created in init,
     * so it is null until init runs.
     */
    AddInventoryDto postDto;
    /**
     * Department choices handed to UserListActivity as a Serializable extra. The cast works
     * because the list is an ArrayList. It is rebuilt from each base data response.
     */
    List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> consumeAdmins = new ArrayList<>();
    /**
     * Set when the department list is launched and cleared in onActivityResult, so onResume can
     * tell it is returning from that screen.
     */
    private boolean selectingUsers = false;

    @Override
    protected BaseAction createAction() {
        return createInventoryAddAction();
    }

    /**
     * Kept separate from createAction because baseAction is cast to InventoryAddAction throughout
     * this class, so createAction must keep returning this type.
     */
    protected InventoryAddAction createInventoryAddAction() {
        return new InventoryAddAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds this screen only through a weak reference, so the stack alone does not
        // keep it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        asset3();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AddInventoryActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        ((InventoryAddAction) baseAction).registerEventBus();
        // Created before the load is requested, so refreshLabels and the result callbacks always
        // have an object to fill.
        postDto = new AddInventoryDto();
        // Base data is requested only when the network check passes. Otherwise consumeAdmins stays
        // empty and tapping the department label does nothing.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            ((InventoryAddAction) baseAction).loadAssets();
        }

    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        showNormalToast(message);
    }

    @Override
    public void showMessage(MsgBeaDto bean) {
        loadDiss();
        showNormalToast(getString(R.string.str_submit_success));
        // Raises the static flag on BaseInventoryActivity before this screen closes.
        BaseInventoryActivity.sInstanceShown = true;
        finish();
    }

    @Override
    public void showAssetBaseData(AssetBaseDataDto bean) {
        loadDiss();
        // Clearing first means a repeated response replaces the list rather than appending to it.
        // Each department map becomes one ConsumeAdminBean built from its name and id.
        consumeAdmins.clear();
        for (AssetBaseDataDto.DataBean.DepartmentMapsBean departmentMapsBean : bean.getData().getDepartmentMaps()) {
            consumeAdmins.add(new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(
                    departmentMapsBean.getName(),
                    departmentMapsBean.getId()
            ));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_adminname, R.id.tv_date, R.id.tv_department, R.id.tv_area, R.id.tv_class, R.id.starttime_tv, R.id.endtime_tv, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Built up front but used only by the area and class branches; the other branches ignore
        // it.
        Intent intent = new Intent(mContext, ConsumAdminActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_adminname:
                // No result is awaited here. When this screen resumes, refreshLabels reads the
                // teacher picks from AppConstanst.inventoryTeacherResults.
                jumpActivityNotFinish(mContext, SelectInventoryTeacherActivity.class);
                break;
            case R.id.tv_date:
                pickTime(tvDate);
                break;
            case R.id.tv_department:
                //使用部门
                if (consumeAdmins.size() > 0) {
                    // Request code 120 is used here, while onActivityResult matches on result code
                    // 120, so the department screen must return that code.
                    selectingUsers = true;
                    Intent intent1 = new Intent(mContext, UserListActivity.class);
                    intent1.putExtra("title", mContext.getString(R.string.str_department));
                    intent1.putExtra("consumeAdminBeans", (Serializable) consumeAdmins);
                    startActivityForResult(intent1, 120);
                }
                break;
            case R.id.tv_area:
                // Areas are listed per department, so a missing department or an empty department
                // id stops here with a toast.
                if (AppConstanst.assetAddPost.getDepartment() == null) {
                    showNormalToast(ResUtil.getString(2131689685));
                    return;
                }
                if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId()) ) {
                    showNormalToast(ResUtil.getString(2131689685));
                    return;
                }
                intent.putExtra("title", mContext.getString(R.string.str_use_area));
                // The area list gets type 12 together with the department id. Both the area and
                // class lists get formtype 1.
                intent.putExtra("type", 12);
                intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                intent.putExtra("formtype", 1);
                startActivity(intent);
                break;
            case R.id.tv_class:
                // The category list needs no parent id. Its picks come back through
                // AppConstanst.assetAddPost and appear in tvClass on resume.
                intent.putExtra("title", mContext.getString(R.string.str_class_title));
                intent.putExtra("type", 16);
                intent.putExtra("formtype", 1);
                startActivity(intent);
                //分类
                break;
            case R.id.starttime_tv:
                pickTime(starttimeTv);
                break;
            case R.id.endtime_tv:
                pickTime(endtimeTv);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        try {
            // Checks run in form order and stop at the first empty field with a toast. Start and
            // end times are optional.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                showNormalToast(getString(R.string.str_plstext) + getString(R.string.inventory_name));
                return;
            }
            if (TextUtils.isEmpty(tvAdminname.getText().toString())) {
                showNormalToast(getString(R.string.str_plsselect) + getString(R.string.inventory_adminname));
                return;
            }
            if (TextUtils.isEmpty(tvDate.getText().toString())) {
                showNormalToast(getString(R.string.str_plsselect) + getString(R.string.inventory_date));
                return;
            }
            if (TextUtils.isEmpty(tvDepartment.getText().toString())) {
                showNormalToast(getString(2131689685));
                return;
            }
            if (TextUtils.isEmpty(tvArea.getText().toString())) {
                showNormalToast(getString(2131689694));
                return;
            }
            postDto.setNumber(etName.getText().toString());

            // Each category level is copied only when it was picked; a level that was not picked
            // keeps whatever postDto already held.
            if (AppConstanst.assetAddPost.getCategory1() != null) {
                postDto.setCategory1(AppConstanst.assetAddPost.getCategory1().getId());
            }
            if (AppConstanst.assetAddPost.getCategory3() != null) {
                postDto.setCategory3(AppConstanst.assetAddPost.getCategory3().getId());
            }
            if (AppConstanst.assetAddPost.getCategory2() != null) {
                postDto.setCategory2(AppConstanst.assetAddPost.getCategory2().getId());
            }


            // The area is read without a null check; if no area was ever picked this throws, the
            // catch below swallows it, and nothing is submitted and no message is shown. Floor and
            // classroom are copied only when set.
            postDto.setAreas(AppConstanst.assetAddPost.getAreas().getId());
            if (AppConstanst.assetAddPost.getFloors() != null) {
                postDto.setFloors(AppConstanst.assetAddPost.getFloors().getId());
            }
            if (AppConstanst.assetAddPost.getClassroom() != null) {
                postDto.setClassroom(AppConstanst.assetAddPost.getClassroom().getId());
            }

            // Optional times are set only when a date was chosen, so empty text never overwrites
            // earlier values.
            if (!TextUtils.isEmpty(starttimeTv.getText().toString())) {
                postDto.setStartTime(starttimeTv.getText().toString());
            }
            if (!TextUtils.isEmpty(endtimeTv.getText().toString())) {
                postDto.setEndTime(endtimeTv.getText().toString());
            }
            // The main date was already checked for emptiness above, so the text sent here is
            // never empty.
            postDto.setOkTime(tvDate.getText().toString());


            // Without a network connection nothing is sent and no message appears.
            if (CheckNetwork.checkNetwork2(this)) {
                loadDialog();
                ((InventoryAddAction) baseAction).submitInventory(postDto);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Left empty because this screen does not use teacher data delivered through the view.
     */
    @Override
    public void showInventoryTeacher(InventoryeacherDto dto) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_inventory;
    }


    /**
     * Acts only when IsFastClick.isFastClick() returns true. The picked day is formatted with
     * yyyy-MM-dd (four-digit year, zero-padded month and day). Each of the three date fields also
     * overwrites the buy time in AppConstanst.assetAddPost with that same text.
     */
    public void pickTime(final TextView textView) {
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sf.format(date);
                    textView.setText(time);
                    AppConstanst.assetAddPost.setBuyTime(time);
                }
            }).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
         // While the department list is open this skip leaves the labels alone; onActivityResult
         // refreshes them on a chosen department and clears the flag whenever that screen returns.
         if (!selectingUsers) {
            refreshLabels();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, and reads extras from data directly,
        // so the returning screen must supply an Intent whenever it returns 120.
        if (resultCode == 120) {
            String name = data.getStringExtra("name");
            // A missing id falls back to -1, which would then be stored as the string "-1".
            int id = data.getIntExtra("id", -1);
            L.e("xx", "name " + name);
            L.e("xx", "id " + id);
            // Only a different department resets the area chain (area, floor, classroom and
            // workstation) and the area label, because areas belong to a department. Picking the
            // same name again keeps them.
            if (!tvDepartment.getText().toString().equals(name)) {
                tvDepartment.setText(name);
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                tvArea.setText("");
                postDto.setDepartment(String.valueOf(id));
                AppConstanst.assetAddPost.setDepartment(new AssetAddPostDto.DepartmentBean(String.valueOf(id), name));
            }
            refreshLabels();
        }
        // Cleared for every result code. Android calls this before onResume, so the onResume that
        // follows refreshes the labels normally.
        selectingUsers = false;
    }

    /**
     * Builds the area and category labels level by level. A deeper level is appended only when the
     * level above it has a name, and each non-final level adds a dash. For example, area A with
     * floor F and no classroom reads "A-F-". When the top level has no name, that label is left
     * unchanged.
     */
    private void refreshLabels() {
        //地点
        if (AppConstanst.assetAddPost.getAreas() != null
                && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            StringBuilder area = new StringBuilder(); //地点
            area.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            if (AppConstanst.assetAddPost.getFloors() != null
                    && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                area.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                if (AppConstanst.assetAddPost.getClassroom() != null
                        && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    area.append(AppConstanst.assetAddPost.getClassroom().getName());
                }
            }
            tvArea.setText(area.toString());
        }

        //分类
        if (AppConstanst.assetAddPost.getCategory1() != null
                && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName())) {
            StringBuilder classs = new StringBuilder();
            classs.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            if (AppConstanst.assetAddPost.getCategory2() != null
                    && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName())) {
                classs.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");
                if (AppConstanst.assetAddPost.getCategory3() != null
                        && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName())) {
                    classs.append(AppConstanst.assetAddPost.getCategory3().getName());
                }
            }
            tvClass.setText(classs.toString());
        }


//        获取userids进行请求数据
        String userids = "";
        String names = "";
        // Joins ids and names with commas and leaves no trailing comma: ids 3 and 7 give "3,7". An
        // empty list gives two empty strings.
        List<InventoryeacherDto.DataBean.PageBean.ResultBean> resultBeans = AppConstanst.inventoryTeacherResults;
        for (int i = 0; i < resultBeans.size(); i++) {
            if (i == resultBeans.size() - 1) {
                userids = userids + resultBeans.get(i).getId();
                names = names + resultBeans.get(i).getName();
            } else {
                userids = userids + resultBeans.get(i).getId() + ",";
                names = names + resultBeans.get(i).getName() + ",";
            }
        }
        L.e("userid", "userid " + userids);
        // With no teachers chosen, the label keeps its old text, but postDto's user ids are still
        // set to the empty string.
        if (names.length() > 0)
            tvAdminname.setText(names);
        postDto.setUserIds(userids);
    }

    @Override
    public void finish() {
        // Both the back button and a successful submit end here. Resetting the shared statics
        // keeps this form's choices out of the next one.
        super.finish();
        hideInput();
        ((InventoryAddAction) baseAction).unregisterEventBus();
        try {
            AppConstanst.inventoryTeacherResults.clear();
            AppConstanst.assetAddPost = new AssetAddPostDto();
        } catch (Exception e){}
    }
}
