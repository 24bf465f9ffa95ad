/*
 * Shows the result of an inventory check for one asset and, in one layout, lets the user edit its
 * location, category, loss status, keeper and remark. showResult fills the header and picks one of
 * three panels: a key/value list, an editable form, or a no-data tip. Each edit row opens a picker
 * activity and sets refreshPending; on return, onResume runs applySelections, which reads the
 * picks from the shared AppConstanst.assetAddPost, updates the labels and records changes in
 * updatePost and AppConstanst.assetAddPostDraft. The caller then reads buildUpdatePost and
 * isDirty, and can reset the draft from server data through fillAssetsForm.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.InventoryDataInfoAdapter;
import com.selrolin.smarttraining.model.InventoryResultDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.UpdateInventoryPostDto;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.property.edit.SelectLossActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on static state in AppConstanst: assetAddPost holds the current picks and
 * assetAddPostDraft holds what has been accepted, and other screens see both.
 */
public class InventoryResultLeftFragment extends UserBaseFragment {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated only once per fragment
     * instance.
     */
    View view;

    @BindView(R.id.img_propert)
    ImageView imgPropert;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

    @BindView(R.id.tv_department_content)
    TextView tvDepartmentContent;
    @BindView(R.id.tv_classify_content)
    TextView tvClassifyContent;
    private InventoryDataInfoAdapter dataAdapter;

    @BindView(R.id.no_data_ll)
    LinearLayout nodataLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.images)
    LinearLayout dataLl;
    @BindView(R.id.value_department)
    TextView valueDepartment;//使用部门
    @BindView(R.id.value_area)
    TextView valueArea;//区域位置
    @BindView(R.id.value_station)
    TextView valueStation;//使用地点
    @BindView(R.id.value_catotry)
    TextView valueCatotry;//资产分类
    @BindView(R.id.value_loss)
    TextView valueLoss;//丢失状态
    @BindView(R.id.value_user)
    TextView valueUser;//保管人
    @BindView(R.id.value_remark)
    EditText valueRemark;//备注
    @BindView(R.id.do1_rl)
    RelativeLayout do1Rl;//编辑使用部门
    @BindView(R.id.do2_rl)
    RelativeLayout do2Rl;//编辑区域位置
    @BindView(R.id.do3_rl)
    RelativeLayout do3Rl;//编辑使用地点
    @BindView(R.id.do4_rl)
    RelativeLayout do4Rl;//编辑资产分类
    @BindView(R.id.do5_rl)
    RelativeLayout do5Rl;//编辑丢失状态
    @BindView(R.id.do6_rl)
    RelativeLayout do6Rl;//编辑保管人
    @BindView(R.id.tip_remark_tv)
    TextView tipRemarkTv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    /**
     * Read from the fragment arguments in onCreate. The no-data tip text in showResult is chosen
     * by this value, not by the status parameter passed to showResult.
     */
    private int status = 0;
    /**
     * Also read from the arguments; only the value 51 turns on the editable form when the result
     * map is empty.
     */
    private int type;

    /**
     * Set just before a picker is launched, and cleared in onResume, so the picks are applied once
     * per return from a picker.
     */
    boolean refreshPending = false;
    /**
     * Becomes true once applySelections has run, even if nothing differed, or once buildUpdatePost
     * finds an edited remark.
     */
    boolean dirty = false;
    boolean visible = false;
    /**
     * Asset from the last showResult call; buildUpdatePost compares the remark against its
     * content, so showResult must run before it.
     */
    InventoryResultDto.DataBean.AssetsDTOBean assetsDTO;
    /**
     * Stays null until applySelections or an edited remark creates it, and applySelections
     * replaces it with a fresh object on every run.
     */
    private UpdateInventoryPostDto updatePost;

    /**
     * Puts both values in the arguments Bundle instead of fields, so Android restores them when it
     * recreates the fragment; onCreate reads them back.
     */
    public static InventoryResultLeftFragment newInstance(int status, int type) {
        InventoryResultLeftFragment f = new InventoryResultLeftFragment();
        Bundle b = new Bundle();
        b.putInt("status", status);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    /**
     * init uses the bound recyclerView, so it only works after onCreateView has bound the views.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    protected BaseAction getAction() {
        return null;
    }

    /**
     * Stores the context and activity in the base class fields that init, the picker launches and
     * the string lookups use.
     */
    @Override
    public void onAttach(Activity Activity) {
        super.onAttach(Activity);
        this.mContext = getContext();
        this.mActivity = Activity;
    }

    /**
     * With no arguments, status stays 0 and type stays 0, which leaves the editable form off.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type");
            status = b.getInt("status");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and immersion bar setup happen only the first time; later calls reuse the
        // cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inventory_result_left, container, false);
            ButterKnife.bind(this, view);
            initImmersionBar();
            mImmersionBar.a(true, 0.2f).init();
        }
        // Binds again on each call so the annotated fields point at the views of the cached
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        super.init();
        dataAdapter = new InventoryDataInfoAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Runs when the fragment comes back into view, including the return from the picker activities
     * started in onViewClicked.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared click timestamp so that a time recorded before the picker opened does
        // not affect the next tap here.
        IsFastClick.lastClickTime = 0;
        if (refreshPending) {
            refreshPending = false;
            applySelections();
        }
    }


    @Override
    protected void loadView() {
        super.loadView();
    }


    /**
     * Assumes getData and getAssetsDTO return non-null, since both are dereferenced without a
     * check.
     */
    public void showResult(InventoryResultDto inventoryResultDto, int status) {
        InventoryResultDto.DataBean resultDtoData = inventoryResultDto.getData();
        assetsDTO = resultDtoData.getAssetsDTO();
        tvDepartmentContent.setText(assetsDTO.getName());//资产名称
        tvClassifyContent.setText(assetsDTO.getCode());//资产编号
        GlideUtil.setImage(mContext, assetsDTO.getImage(), imgPropert, R.drawable.nopic);

        L.e("type", "type " + type + " status " + this.status);
        // Seeds the shared picks with the asset's current department, area, floor and classroom.
        // The area row needs a department id and the place row needs a classroom id before they
        // will open. Numeric ids become strings, for example 7 becomes "7".
        AppConstanst.assetAddPost.setDepartment(new AssetAddPostDto.DepartmentBean(String.valueOf(assetsDTO.getDepartmentId()), assetsDTO.getDepartment()));
        AppConstanst.assetAddPost.setAreas(new AssetAddPostDto.AreasBean(String.valueOf(assetsDTO.getAreaId()), assetsDTO.getArea()));
        AppConstanst.assetAddPost.setFloors(new AssetAddPostDto.FloorsBean(String.valueOf(assetsDTO.getFloorId()), assetsDTO.getFloors()));
        AppConstanst.assetAddPost.setClassroom(new AssetAddPostDto.ClassroomBean(String.valueOf(assetsDTO.getClassroomId()), assetsDTO.getClassroom()));

        // A non-empty map wins over everything else, and it hides both the form and the no-data
        // panel.
        if (resultDtoData.getMap().size() > 0) {
            dataAdapter.setNewData(resultDtoData.getMap());
            nodataLl.setVisibility(View.GONE);
            dataLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Editable form: the labels take the server values directly, and an empty remark shows
            // "-", which buildUpdatePost later treats as unchanged.
            if (type == 51) {
                dataLl.setVisibility(View.VISIBLE);
                nodataLl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                valueDepartment.setText(assetsDTO.getDepartment());//使用部门
                valueArea.setText(assetsDTO.getArea());//区域位置
                valueStation.setText(assetsDTO.getWorkStation());//使用地点
                valueCatotry.setText(assetsDTO.getClassify());//资产分类
                valueLoss.setText(assetsDTO.getLossStatus());//丢失状态
                valueUser.setText(assetsDTO.getAdmin());//保管人
                if (TextUtils.isEmpty(assetsDTO.getContent())) {
                    valueRemark.setText("-");
                } else {
                    valueRemark.setText(assetsDTO.getContent());
                }

                L.e("xx", "status " + status + " assetsDTO " + assetsDTO.getStatus());

                // An asset status of 4 or 2 locks the form, so the user can see the values but not
                // change them.
                if (assetsDTO.getStatus() == 4 || assetsDTO.getStatus() == 2) {
                    disableEditing();
                }
            } else {
                // No-data panel. If this.status is neither 4 nor 2, tip_tv keeps the text it
                // already has.
                dataLl.setVisibility(View.GONE);
                nodataLl.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (this.status == 4) {
                    tip_tv.setText(getString(R.string.tip_tv_51));
                }
                if (this.status == 2) {
                    tip_tv.setText(getString(R.string.tip_tv_49));
                    // With status 2 and a remark present, the list reappears with one row holding
                    // the remark, so it can still be read.
                    if (!TextUtils.isEmpty(assetsDTO.getContent())) {
                        List<InventoryResultDto.DataBean.MapBean> lst = new ArrayList<>();
                        InventoryResultDto.DataBean.MapBean mb = new InventoryResultDto.DataBean.MapBean();
                        mb.setKey("备注");
                        mb.setValue(assetsDTO.getContent());
                        lst.add(mb);
                        dataAdapter.setNewData(lst);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Takes effect because the ButterKnife click binding has already made the rows clickable;
     * setting them unclickable afterwards stops onViewClicked from firing for them.
     */
    private void disableEditing() {
        valueDepartment.setCompoundDrawables(null, null, null, null);//使用部门
        valueArea.setCompoundDrawables(null, null, null, null);//区域位置
        valueStation.setCompoundDrawables(null, null, null, null);//使用地点
        valueCatotry.setCompoundDrawables(null, null, null, null);//资产分类
        valueLoss.setCompoundDrawables(null, null, null, null);//丢失状态
        valueUser.setCompoundDrawables(null, null, null, null);//保管人
        valueRemark.setCompoundDrawables(null, null, null, null);//备注
        // Without this, tapping a row would still open a picker even though its label is disabled.
        do1Rl.setClickable(false);//使用部门
        do2Rl.setClickable(false);//区域位置
        do3Rl.setClickable(false);//使用地点
        do4Rl.setClickable(false);//资产分类
        do5Rl.setClickable(false);//丢失状态
        do6Rl.setClickable(false);//保管人
        // Disabling valueRemark keeps the text at its server value, so buildUpdatePost finds no
        // remark change.
        valueDepartment.setEnabled(false);
        valueArea.setEnabled(false);
        valueStation.setEnabled(false);
        valueCatotry.setEnabled(false);
        valueLoss.setEnabled(false);
        valueUser.setEnabled(false);
        valueRemark.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        visible = isVisible;
        L.e("xx", "onFragmentVisibleChange、。。。。" + isVisible);
    }


    @OnClick({R.id.do1_rl, R.id.do2_rl, R.id.do3_rl, R.id.do4_rl, R.id.do5_rl, R.id.do6_rl})
    public void onViewClicked(View view) {
        // One intent serves the ConsumAdminActivity pickers; the list to show is chosen by the
        // "type" extra (11, 12, 13, 16 or 9), and each branch also passes "formtype" 1.
        Intent l = new Intent(mContext, ConsumAdminActivity.class);
        switch (view.getId()) {
            case R.id.do1_rl://编辑使用部门
                refreshPending = true;
                l.putExtra("title", mContext.getString(R.string.str_department));
                l.putExtra("type", 11);//type 使用部门
                l.putExtra("formtype", 1);
                l.putExtra("addType", 2);
                startActivity(l);
                break;
            case R.id.do2_rl://编辑区域位置
                // The area picker is scoped to a department, so it is blocked with a tip until the
                // shared department has a non-empty id.
                if (AppConstanst.assetAddPost.getDepartment() == null) {
                    showToast(ResUtil.getString(R.string.str_tip_4));
                    return;
                } else {
                    if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                        showToast(ResUtil.getString(R.string.str_tip_4));
                        return;
                    }
                }
                refreshPending = true;
                l.putExtra("title", mContext.getString(R.string.str_region));
                l.putExtra("type", 12);//type 区域位置
                // The chosen department's id is passed as "id" so the area list can be filtered by
                // it.
                l.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                l.putExtra("formtype", 1);
                startActivity(l);
                break;
            // Blocked until the shared classroom has a non-empty id. A department change in
            // applySelections clears the classroom, so a new area has to be picked before this row
            // works again.
            case R.id.do3_rl://编辑使用地点
                //判断区域位置所填内容是否存在
                if (AppConstanst.assetAddPost.getClassroom() == null) {
                    showToast(ResUtil.getString(R.string.str_tip_3));
                    return;
                } else {
                    if (StringUtil.isEmpty(AppConstanst.assetAddPost.getClassroom().getId())) {
                        showToast(ResUtil.getString(R.string.str_tip_3));
                        return;
                    }
                }
                refreshPending = true;
                // Because of the returns above, the classroom is non-null here and roomId takes
                // its id.
                String roomId = "0";
                if (AppConstanst.assetAddPost.getClassroom() != null) {
                    roomId = AppConstanst.assetAddPost.getClassroom().getId();
                }
                l.putExtra("title", mContext.getString(R.string.str_place));
                l.putExtra("type", 13);//type 使用地点
                l.putExtra("formtype", 1);
                l.putExtra("id", roomId);
                startActivity(l);
                break;
            case R.id.do4_rl://编辑资产分类
                refreshPending = true;
                l.putExtra("title", mContext.getString(R.string.str_assets_classify));
                l.putExtra("type", 16);//type 资产分类
                l.putExtra("formtype", 1);
                startActivity(l);
                break;
            case R.id.do5_rl://编辑丢失状态
                refreshPending = true;
                // Loss status has its own screen; applySelections reads the outcome from the
                // lossStatus field of AppConstanst.assetAddPost.
                jumpActivityNotFinish(mContext, SelectLossActivity.class);
                break;
            case R.id.do6_rl://编辑保管人
                refreshPending = true;
                l.putExtra("title", mContext.getString(R.string.str_admit));
                l.putExtra("type", 9);//type 保管人
                l.putExtra("formtype", 1);
                startActivity(l);
                break;
        }
    }

    /**
     * Compares the shared picks with the labels and copies them into the labels, a new updatePost
     * and the draft. Each group is applied only when its name is non-empty, so groups the user did
     * not touch keep their server text, except that a new department blanks the area and place
     * labels.
     */
    private void applySelections() {
        dirty = true;
        // A fresh object for each run: a group is carried over only if its pick is still present
        // in assetAddPost when this runs again.
        updatePost = new UpdateInventoryPostDto();
        if ((AppConstanst.assetAddPost.getDepartment() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName()))) {
            // Department counts as changed only when its name differs from the label. On a later
            // run the label already matches, so it is not added to updatePost again unless the
            // work station branch adds it.
            if (!valueDepartment.getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                valueDepartment.setText(AppConstanst.assetAddPost.getDepartment().getName());
                // Area, floor, classroom and work station depend on the department, so they are
                // cleared both in the picks and in the draft. The user then has to choose them
                // again.
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                valueArea.setText("");
                valueStation.setText("");
                // department change ,work station must also change
                updatePost.setDepartment(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getDepartment().getId()));
                // save changed to draft
                AppConstanst.assetAddPostDraft.setDepartment(AppConstanst.assetAddPost.getDepartment());
                AppConstanst.assetAddPostDraft.setAreas(null);
                AppConstanst.assetAddPostDraft.setFloors(null);
                AppConstanst.assetAddPostDraft.setClassroom(null);
                AppConstanst.assetAddPostDraft.setWorkStation(null);

            }
        }

        //区域位置
        if ((AppConstanst.assetAddPost.getAreas() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName()))) {
            // Runs only when the area name has no "-" inside it: "A" passes, "A-B" splits into 2
            // parts and is skipped. An area name ending in "-", such as "A-", also passes because
            // split drops trailing empty strings.
            if (AppConstanst.assetAddPost.getAreas().getName().split("-").length <= 1) {
                // Builds "area-floor-classroom", for example "North-2F-201". If only the area is
                // set it gives "North-", and with area and floor it gives "North-2F-".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
                updatePost.setAreas(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getAreas().getId()));
                // save changed to draft
                AppConstanst.assetAddPostDraft.setAreas(AppConstanst.assetAddPost.getAreas());
                // Each level is added only when the level above it was added, so a classroom
                // without a floor is ignored.
                if ((AppConstanst.assetAddPost.getFloors() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName()))) {
                    stringBuilder.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                    updatePost.setFloors(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getFloors().getId()));
                    // save changed to draft
                    AppConstanst.assetAddPostDraft.setFloors(AppConstanst.assetAddPost.getFloors());
                    if ((AppConstanst.assetAddPost.getClassroom() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName()))) {
                        stringBuilder.append(AppConstanst.assetAddPost.getClassroom().getName());
                        updatePost.setClassroom(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getClassroom().getId()));
                        // save changed to draft
                        AppConstanst.assetAddPostDraft.setClassroom(AppConstanst.assetAddPost.getClassroom());
                    }
                }
                // Replaces the location label with the joined path built above.
                valueArea.setText(stringBuilder.toString());
            }
        }

        // The department id is added again together with the work station, so a station change
        // also sends the department; this requires the department pick to be non-null here.
        if (AppConstanst.assetAddPost.getWorkStation() != null && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getWorkStation().getName()))) {
            valueStation.setText(AppConstanst.assetAddPost.getWorkStation().getName());
            updatePost.setWorkStation(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getWorkStation().getId()));
            updatePost.setDepartment(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getDepartment().getId()));
            // save changed to draft
            AppConstanst.assetAddPostDraft.setWorkStation(AppConstanst.assetAddPost.getWorkStation());
        }
        //分类目录
        if ((AppConstanst.assetAddPost.getCategory1() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName()))) {
            // Same chaining as the area path: category 1, 2 and 3 become "C1-C2-C3", and a missing
            // level stops the chain, for example "C1-" when only the first is set.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            updatePost.setCategory1(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getCategory1().getId()));
            // save changed to draft
            AppConstanst.assetAddPostDraft.setCategory1(AppConstanst.assetAddPost.getCategory1());
            if ((AppConstanst.assetAddPost.getCategory2() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName()))) {
                stringBuilder.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");
                updatePost.setCategory2(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getCategory2().getId()));
                // save changed to draft
                AppConstanst.assetAddPostDraft.setCategory2(AppConstanst.assetAddPost.getCategory2());
                if ((AppConstanst.assetAddPost.getCategory3() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName()))) {
                    stringBuilder.append(AppConstanst.assetAddPost.getCategory3().getName());
                    updatePost.setCategory3(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getCategory3().getId()));
                    // save changed to draft
                    AppConstanst.assetAddPostDraft.setCategory3(AppConstanst.assetAddPost.getCategory3());
                }
            }
            valueCatotry.setText(stringBuilder.toString());
        }

        // The keeper is applied whenever a name is present, whether or not it differs from the
        // label.
        if ((AppConstanst.assetAddPost.getAdmin() != null) && (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAdmin().getName()))) {
            valueUser.setText(AppConstanst.assetAddPost.getAdmin().getName());
            updatePost.setAdmin(new UpdateInventoryPostDto.UserBean(AppConstanst.assetAddPost.getAdmin().getId()));
            // save changed to draft
            AppConstanst.assetAddPostDraft.setAdmin(AppConstanst.assetAddPost.getAdmin());
        }

        // 0 means no loss status has been picked. Values 1 to 4 select a label, and any other
        // non-zero value leaves the label unchanged but is still recorded.
        if (AppConstanst.assetAddPost.getLossStatus() != 0) {
            switch (AppConstanst.assetAddPost.getLossStatus()) {
                case 1:
                    valueLoss.setText(mContext.getString(R.string.str_loss_none));
                    break;
                case 2:
                    valueLoss.setText(mContext.getString(R.string.str_loss_1));
                    break;
                case 3:
                    valueLoss.setText(mContext.getString(R.string.str_loss_2));
                    break;
                case 4:
                    valueLoss.setText(mContext.getString(R.string.str_loss_3));
                    break;
            }
            updatePost.setLossStatus(AppConstanst.assetAddPost.getLossStatus());
            // save changed to draft
            AppConstanst.assetAddPostDraft.setLossStatus(AppConstanst.assetAddPost.getLossStatus());
        }
    }

    /**
     * Called once editing is done; it returns null when applySelections never ran and the remark
     * is unchanged.
     */
    public UpdateInventoryPostDto buildUpdatePost() {
        // If the server content is empty, the field shows "-", so "-" counts as unchanged then.
        if (!valueRemark.getText().toString().equals(TextUtils.isEmpty(assetsDTO.getContent()) ? "-" : assetsDTO.getContent())) {
            // The remark alone may be changed, so the object is created here if no pick has
            // produced one.
            if (updatePost == null) {
                updatePost = new UpdateInventoryPostDto();
            }
            // A remark edit by itself is enough to mark the form as changed.
            dirty = true;
            updatePost.setContent(valueRemark.getText().toString());
            AppConstanst.assetAddPostDraft.setContent(valueRemark.getText().toString());
        }

        // Returns the same object that applySelections filled, so calling this twice gives the
        // same instance.
        return updatePost;

    }

    /**
     * Callers can use this to tell if buildUpdatePost has anything worth sending; it does not
     * reset after a call.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Rebuilds the draft from a full asset detail response and does not touch the labels or
     * assetAddPost.
     */
    public void fillAssetsForm(AssetsDetailDto assetsDetailDto) {
        AssetsDetailDto.DataBean.AssetsMapBean assetsDetailtBean = assetsDetailDto.getData().getAssetsMap();
        // Replaces the draft rather than updating it, so anything applySelections saved to the old
        // draft is lost.
        AppConstanst.assetAddPostDraft = new AssetAddPostDto();
        // Numeric fields are stored as strings through String.valueOf, so an id of 12 becomes
        // "12". A null object value from the detail would become "null".
        AppConstanst.assetAddPostDraft.setId(String.valueOf(assetsDetailtBean.getId()));
        AppConstanst.assetAddPostDraft.setAdmin(new AssetAddPostDto.AdminBean(String.valueOf(assetsDetailtBean.getAdminId()), assetsDetailtBean.getAdmin()));
        AppConstanst.assetAddPostDraft.setAreas(new AssetAddPostDto.AreasBean(String.valueOf(assetsDetailtBean.getAreasId()), assetsDetailtBean.getAreas()));
        AppConstanst.assetAddPostDraft.setAssetNum(String.valueOf(assetsDetailtBean.getAssetNum()));
        AppConstanst.assetAddPostDraft.setBorrow(String.valueOf(assetsDetailtBean.getBorrow()));
        AppConstanst.assetAddPostDraft.setBuyTime(assetsDetailtBean.getBuyTime());
        AppConstanst.assetAddPostDraft.setCategory1(new AssetAddPostDto.Category1Bean(String.valueOf(assetsDetailtBean.getCategoryId1()), assetsDetailtBean.getCategory1()));
        AppConstanst.assetAddPostDraft.setCategory2(new AssetAddPostDto.Category2Bean(String.valueOf(assetsDetailtBean.getCategoryId2()), assetsDetailtBean.getCategory2()));
        AppConstanst.assetAddPostDraft.setCategory3(new AssetAddPostDto.Category3Bean(String.valueOf(assetsDetailtBean.getCategoryId3()), assetsDetailtBean.getCategory3()));
        AppConstanst.assetAddPostDraft.setClassroom(new AssetAddPostDto.ClassroomBean(String.valueOf(assetsDetailtBean.getClassroomId()), assetsDetailtBean.getClassroom()));
        AppConstanst.assetAddPostDraft.setContent(assetsDetailtBean.getContent());
        AppConstanst.assetAddPostDraft.setStateCode(assetsDetailtBean.getStateCode());
        AppConstanst.assetAddPostDraft.setDepartment(new AssetAddPostDto.DepartmentBean(String.valueOf(assetsDetailtBean.getDepartmentId()), assetsDetailtBean.getDepartment()));
        AppConstanst.assetAddPostDraft.setFloors(new AssetAddPostDto.FloorsBean(String.valueOf(assetsDetailtBean.getFloorsId()), assetsDetailtBean.getFloors()));
        AppConstanst.assetAddPostDraft.setGetWay(String.valueOf(assetsDetailtBean.getGetWayNum()));
        AppConstanst.assetAddPostDraft.setImage(assetsDetailtBean.getImage());
        AppConstanst.assetAddPostDraft.setLossStatus(assetsDetailtBean.getLossStatus());
        AppConstanst.assetAddPostDraft.setMaintain(String.valueOf(assetsDetailtBean.getMaintain()));
        AppConstanst.assetAddPostDraft.setManufacturer(assetsDetailtBean.getManufacturer());
        AppConstanst.assetAddPostDraft.setModelNum(assetsDetailtBean.getModelNum());
        AppConstanst.assetAddPostDraft.setName(assetsDetailtBean.getName());
        AppConstanst.assetAddPostDraft.setPeriod(String.valueOf(assetsDetailtBean.getPeriodNum()));
        AppConstanst.assetAddPostDraft.setPeriodUnit(String.valueOf(assetsDetailtBean.getPeriodUnit()));
        AppConstanst.assetAddPostDraft.setPrice(String.valueOf(assetsDetailtBean.getPrice()));
        AppConstanst.assetAddPostDraft.setRests(assetsDetailtBean.getRests());
        AppConstanst.assetAddPostDraft.setSupplier(assetsDetailtBean.getSupplier());
        AppConstanst.assetAddPostDraft.setUnit(assetsDetailtBean.getUnit());
        AppConstanst.assetAddPostDraft.setWorkStation(new AssetAddPostDto.WorkStationBean(String.valueOf(assetsDetailtBean.getWorkStaionId()), assetsDetailtBean.getWorkStation()));

    }
}
