/*
 * Lets a user file a maintenance, scrap or transfer request for one asset, with the mode picked by
 * comparing the intent's title against three string resources. init sends the asset id to
 * AssetsDetailAction, and showAssetDetail then lists the asset's fields, builds the section for
 * the mode and, for scrap and maintenance, shows approvers. Input is gathered as the user types or
 * picks: scrap state sits in scrapPostDto, while maintenance and transfer state sit in the static
 * AppConstanst DTOs, which refreshDisplay re-reads on every resume. Saving checks the mode's
 * fields and submits through the action; on success showMessage opens the result detail screen and
 * finishes. In scrap mode, photos flow from the picker dialog through onActivityResult,
 * uploadImage and showAvatar into addPictureView, which stops offering the add button once three
 * images are shown.
 */
package com.selrolin.smarttraining.ui.work.property.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.AssetsDetailAction;
import com.selrolin.smarttraining.adapter.TextTagAdapter;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MaintainAddPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.model.property.ScarpsAddPostDto;
import com.selrolin.smarttraining.model.property.TransferAddPostDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.AssetsDetailView;
import com.selrolin.smarttraining.ui.work.borrow.BorrowGoodsActivity;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.property.BasePropertyActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetTranScrapDetailDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.PicturesDialog;
import com.selrolin.smarttraining.util.imageloader.GlideImageLoader;
import com.selrolin.smarttraining.util.photo.PicUtils;
import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产报废维修申请
 */

public class AssetsScrapMaintanApplyActivity extends UserBaseActivity implements AssetsDetailView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_secondTitle)
    TextView tv_secondTitle;
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;


    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.et_scrap_info_contet)
    EditText etScrapInfoContet;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.ll_assetsInfo_parent)
    LinearLayout ll_assetsInfoParent;
    @BindView(R.id.ll_assetsInfo)
    LinearLayout ll_assetsInfo;
    @BindView(R.id.user_line_1)
    View user_line_1;
    @BindView(R.id.ll_bottom_1)
    LinearLayout ll_bottom1;
    @BindView(R.id.ll_bottom_2)
    LinearLayout ll_bottom2;
    @BindView(R.id.tv_apply_name)
    TextView tv_applayName;
    @BindView(R.id.ll_approl_process)
    LinearLayout ll_approlProcess;
    @BindView(R.id.tv_bottom_content)
    TextView tv_bottomContent;
    @BindView(R.id.tv_type_content)
    TextView tv_typeContent;
    @BindView(R.id.ll_second_parent)
    LinearLayout ll_secondParent;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;//根布局
    @BindView(R.id.null_ll)
    LinearLayout nullLl;//空布局
    @BindView(R.id.ll_scrapsCaseParent)
    LinearLayout ll_scrapsCaseParent;//报废原因
    @BindView(R.id.v_line_1)
    View v_line1;

    /**
     * Scrap-form state lives in this instance, not in AppConstanst. Tag clicks fill the cause; the
     * asset id, image names and remark are filled only at save time.
     */
    private ScarpsAddPostDto scrapPostDto = new ScarpsAddPostDto();
    /**
     * Parameters for the audit lookup. departmentId is stored when the asset detail arrives, and
     * classroomId is overwritten on each queryClassroom call, so every lookup sends both.
     */
    Map<String, String> queryParams = new HashMap<>();
    /**
     * Asset id from the intent, 0 when the extra is absent. It is sent with the detail request and
     * set on every submitted DTO.
     */
    private int id;
    private String title;
    private String secondTitle;

    private List<AssetsBean> assetList = new ArrayList<>();
    /**
     * Detail request parameters. "type" is 1 for maintenance and 2 for scrap and is not set for
     * transfer; "id" is added only once the network check passes.
     */
    private Map<String, String> requestParams = new HashMap<>();

    /**
     * Keyed by asset id. Merging a new selection with putAll replaces an entry with the same key
     * instead of adding a second copy.
     */
    private Map<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> selectedAssets = new HashMap<>();//存放选中的资产
    /**
     * collectSelectedAssets puts an empty string here for every selected key.
     */
    private Map<Integer, String> selectedStates = new HashMap<>();//选中的资产Id的状态
    /**
     * The current add-picture button. refreshPickerButton removes and re-creates it so it always
     * sits after the image thumbnails.
     */
    private View pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack receives a WeakReference, so holding this screen there does not stop it from
        // being collected once it is gone.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    @Override
    protected AssetsDetailAction initAction() {
        return new AssetsDetailAction(this, this);
    }

    //初始化状态栏
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false)
                .a(true, 0.2f).X(true)
                .bF("AssetsScrapMaintanApplyActivity").init();
    }


    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        secondTitle = getIntent().getStringExtra("secondTitle");

        // The transfer DTO is replaced on every init, so selections from an earlier transfer
        // screen do not carry into this one. The maintenance DTO is replaced only in maintenance
        // mode below.
        AppConstanst.transferAddPost = new TransferAddPostDto();
        tv_title.setText(title);
        tv_secondTitle.setText(secondTitle);

        //加载视图
        tv_applayName.setText(ResUtil.getString(R.string.string_for_apply_name));
        ll_bottom1.setVisibility(View.VISIBLE);
        ll_bottom2.setVisibility(View.GONE);
        tv_bottomContent.setText(ResUtil.getString(R.string.string_for_apply_progress));//审核进度
        tv_typeContent.setVisibility(View.GONE);
        ll_approlProcess.setVisibility(View.VISIBLE);//审批进度

        // Each mode block runs only when the title equals that mode's string. A title matching
        // none of them gets only the common setup above and sends no "type".
        if (ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title)) {
            //维修

            requestParams.put("type", String.valueOf(1));
            AppConstanst.maintainAddPost = new MaintainAddPostDto();

            tvAddGoods.setVisibility(View.GONE);
            ll_assetsInfoParent.setVisibility(View.VISIBLE);
            user_line_1.setVisibility(View.VISIBLE);

        }

        if (ResUtil.getString(R.string.string_for_scrap_apply_title).equals(title)) {
            //报废
            requestParams.put("type", String.valueOf(2));

            tvAddGoods.setVisibility(View.GONE);
            ll_assetsInfoParent.setVisibility(View.VISIBLE);
            user_line_1.setVisibility(View.VISIBLE);

            // Only scrap mode shows the picture area. refreshPickerButton seeds the flow layout
            // with its first child, the add button, which addPictureView relies on when it counts
            // children.
            pic_ll.setVisibility(View.VISIBLE);

            configImagePicker();
            refreshPickerButton();
        }
        if (ResUtil.getString(R.string.string_for_transfer_apply_title).equals(title)) {
            user_line_1.setVisibility(View.GONE);
            ll_approlProcess.setVisibility(View.GONE);//审批进度
            ll_assetsInfoParent.setVisibility(View.VISIBLE);
            tvAddGoods.setVisibility(View.GONE);
        }

        // Without a network the detail is never requested and no loading dialog opens. The reply
        // arrives in showAssetDetail, or in onError on failure.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            requestParams.put("id", String.valueOf(id));
            ((AssetsDetailAction) baseAction).getAssetsDetail(requestParams);
        }


    }

    @Override
    public void showAuditResult(FindAuditDto dto) {
        // Only a non-empty approver list replaces the shown approvers. A null or empty list leaves
        // whatever is already displayed.
        if (dto.getData().getWebUserDTOList() != null && dto.getData().getWebUserDTOList().size() > 0) {
            showApprovers(dto.getData().getWebUserDTOList());
        }
    }

    private void showApprovers(List<WebUserDTO> list) {
        ll_approlProcess.setVisibility(View.VISIBLE);
        addApproverViews(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes the shared last-click time, as onError also does, so a tap made before leaving
        // this screen does not affect the timing of the next one.
        IsFastClick.lastClickTime = 0;
        // 先注册自己
        AssetsDetailAction action = (AssetsDetailAction) baseAction;
        // Registration comes before refreshDisplay and is undone in onPause, so action callbacks
        // reach this screen only while it is in front.
        action.registerSelf();

        // Runs on every resume so that any value placed in the AppConstanst DTOs while another
        // screen was in front appears in the form.
        refreshDisplay();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AssetsDetailAction action = (AssetsDetailAction) baseAction;
        action.unregisterSelf();
    }

    @Override
    public void onError(String msg, int which) {
        // Dismisses the loading dialog, since any of the requests may have opened it, and shows
        // the failure message.
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showAssetDetail(AssetsDetailDto dto) {
        loadDiss();
        // A reply without data shows the empty layout in place of the whole form.
        if (dto.getData() != null) {
            fl_root.setVisibility(View.VISIBLE);
            nullLl.setVisibility(View.GONE);

            //资产信息
            if (dto.getData().getAssetsMap() != null) {
                AssetsDetailDto.DataBean.AssetsMapBean assetsMapBean = dto.getData().getAssetsMap();
                // Stored for the transfer-mode audit lookup. Concatenating with "" turns the value
                // into a string, so a null id would be sent as "null".
                queryParams.put("departmentId", assetsMapBean.getDepartmentId() + "");

                addAssetsInfo(dto.getData().getAssetsMap());
                // The mode section is built only when the asset map is present, so without it
                // there are no supplier or transfer fields.
                setupSecondParent();
            }
            //审批流程
            if (dto.getData().getWebUserDTOList() != null && (ResUtil.getString(R.string.string_for_scrap_apply_title).equals(title) || ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title))) {
                if (dto.getData().getWebUserDTOList() != null && dto.getData().getWebUserDTOList().size() != 0)
                    addApproverViews(dto.getData().getWebUserDTOList());

                tv_applayName.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.VISIBLE);
            }

        } else {
            nullLl.setVisibility(View.VISIBLE);
            fl_root.setVisibility(View.GONE);
        }

    }

    private void addAssetsInfo(AssetsDetailDto.DataBean.AssetsMapBean assetsMapBean) {


        Log.e("信息", "assetsMapBean.getDepartmentId()+\"\")--" + assetsMapBean.getDepartmentId());

        assetList.add(new AssetsBean(ResUtil.getString(R.string.string_assets_type), assetsMapBean.getName(), 1));
        assetList.add(new AssetsBean(ResUtil.getString(R.string.string_assets_department), assetsMapBean.getDepartment(), 1));//所属部门
        assetList.add(new AssetsBean(ResUtil.getString(R.string.string_assets_area), assetsMapBean.getAreas(), 1));//所在区域
        assetList.add(new AssetsBean(ResUtil.getString(R.string.string_assets_img), assetsMapBean.getImage(), 1));//照片
        // The image row is recognised by its label text and rendered with the content loaded as an
        // image; every other row shows its content as text. Rows are appended to ll_assetsInfo,
        // and the list they come from is a field.
        for (AssetsBean assets : assetList) {
            if (assets.getName().equals(ResUtil.getString(R.string.string_assets_img))) {
                ll_assetsInfo.addView(createImageAssetView(assets));
            } else {
                ll_assetsInfo.addView(createAssetView(assets));
            }
        }
    }

    /**
     * 创建二级父布局
     */
    private void setupSecondParent() {
        if (ResUtil.getString(R.string.string_for_scrap_apply_title).equals(title)) {
            ll_scrapsCaseParent.setVisibility(View.VISIBLE);
            initTagGrid();
        }
        if (ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title)) {
            ll_scrapsCaseParent.setVisibility(View.GONE);
            // The maintenance and transfer sections are appended to ll_secondParent. Building them
            // also assigns supplierText or the department, area and workstation views that
            // refreshDisplay writes to.
            View view = createMaintainSection();
            ll_secondParent.addView(view);
        }

        if (ResUtil.getString(R.string.string_for_transfer_apply_title).equals(title)) {
            View view = createTransferSection();
            ll_secondParent.addView(view);
        }
    }

    //每次onResume,都刷新一次页面
    private void refreshDisplay() {
        //更新供应商
        if (ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title)) {
            // The supplier name is shown only once a supplier object is present in the shared DTO.
            if (AppConstanst.maintainAddPost.getSupplier() != null)
                setSupplierText(AppConstanst.maintainAddPost.getSupplier().getName());
        }
        if (ResUtil.getString(R.string.string_for_transfer_apply_title).equals(title)) {

            //部门
            if (AppConstanst.transferAddPost.getDepartment() != null) {
                setDepartmentText(AppConstanst.transferAddPost.getDepartment().getName());
            }
            //区域
            if (AppConstanst.transferAddPost.getAreas() != null && AppConstanst.transferAddPost.getFloors() != null && AppConstanst.transferAddPost.getClassroom() != null) {
                if (StringUtil.allNotEmpty(AppConstanst.transferAddPost.getAreas().getName(), AppConstanst.transferAddPost.getFloors().getName(), AppConstanst.transferAddPost.getClassroom().getName())) {
                    String showTextForFace = AppConstanst.transferAddPost.getAreas().getName() + "-" + AppConstanst.transferAddPost.getFloors().getName() + "-" + AppConstanst.transferAddPost.getClassroom().getName();
                    setAreaText(showTextForFace);
                }

                // An audit lookup runs only when the classroom id changes. The first time it runs
                // because classroomId is still empty; returning with "301" again skips it, and
                // "302" triggers a new lookup.
                if (StringUtil.isNotEmpty(classroomId)) {
                    if (!classroomId.equals(AppConstanst.transferAddPost.getClassroom().getId())) {
                        queryClassroom(AppConstanst.transferAddPost.getClassroom().getId());
                        classroomId = AppConstanst.transferAddPost.getClassroom().getId();
                    }
                } else {
                    queryClassroom(AppConstanst.transferAddPost.getClassroom().getId());
                    classroomId = AppConstanst.transferAddPost.getClassroom().getId();
                }

            }
            //工作岗位
            if (AppConstanst.transferAddPost.getWorkStation() != null && StringUtil.isNotEmpty(AppConstanst.transferAddPost.getWorkStation().getName())) {
                //工作岗位
                String workStationName = AppConstanst.transferAddPost.getWorkStation().getName();
                setWorkStationText(workStationName);
            }
        }
    }

    /**
     * Adds the classroom id next to the department id already in queryParams, then asks for the
     * audit list; the reply lands in showAuditResult.
     */
    private void queryClassroom(String id) {
        if (CheckNetwork.checkNetwork2(this)) {
            queryParams.put("classroomId", id);
            ((AssetsDetailAction) baseAction).findAudit(queryParams);
        }
    }

    /**
     * Last classroom id sent to findAudit; null until the first lookup.
     */
    private String classroomId;

    private View createAssetView(AssetsBean assets) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_assets_info, null);
        TextView name = (TextView) view.findViewById(R.id.tv_assets_name);
        TextView content = (TextView) view.findViewById(R.id.tv_assets_content);
        // Info rows reuse a layout that also has an edit field, so it is hidden and the read-only
        // text is shown.
        View editView = view.findViewById(R.id.et_scrap_info_contet);
        editView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        content.setText(assets.getContent());
        name.setText(assets.getName());
        return view;
    }

    /**
     * Image row: the pick control is hidden and the content is loaded with default_img as the
     * placeholder.
     */
    private View createImageAssetView(AssetsBean assetsDots) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_assets_image_pick, null);
        TextView name = (TextView) view.findViewById(R.id.tv_assets_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pick_img);
        View child = view.findViewById(R.id.pick_image);
        child.setVisibility(View.GONE);
        GlideUtil.setImage(mContext, assetsDots.getContent(), imageView, R.mipmap.default_img);
        name.setText(assetsDots.getName());
        return view;
    }

    //转移

    private TextView departmentText;
    private TextView areaText;
    private TextView workStationText;

    //设置部门
    private void setDepartmentText(String name) {
        departmentText.setText(name);
    }

    //设置区域(楼号-楼号-教室)
    private void setAreaText(String text) {
        areaText.setText(text);
    }

    //设置工位
    private void setWorkStationText(String text) {
        workStationText.setText(text);
    }

    /**
     * 资产转移
     *
     * @return
     */
    private View createTransferSection() {
        // Each of the three pickers opens ConsumAdminActivity with its own type: 11 for
        // department, 12 for area and 13 for workstation. The reason text is copied into the
        // transfer DTO as it changes.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_transfer_section, null);
        EditText edtContent = (EditText) view.findViewById(R.id.edt_content);
        departmentText = (TextView) view.findViewById(R.id.tv_department);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        workStationText = (TextView) view.findViewById(R.id.tv_workStation);
        View line = view.findViewById(R.id.user_line_1);
        line.setVisibility(View.GONE);

        //部门
        departmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssetsScrapMaintanApplyActivity.this.mContext, ConsumAdminActivity.class);
                intent.putExtra("title", AssetsScrapMaintanApplyActivity.this.mContext.getString(R.string.string_for_choose_department));
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });
        //区域


        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The area picker needs a department with a non-empty id, which it passes on as
                // "id". A null department or empty id shows a toast and opens nothing.
                if (AppConstanst.transferAddPost.getDepartment() == null) {
                    showNormalToast(ResUtil.getString(R.string.string_toast_department));
                    return;
                }

                if (StringUtil.isEmpty(AppConstanst.transferAddPost.getDepartment().getId())) {
                    //没有选择部门
                    showNormalToast(ResUtil.getString(R.string.string_toast_department));
                    return;
                }

                Intent intent = new Intent(AssetsScrapMaintanApplyActivity.this.mContext, ConsumAdminActivity.class);
                intent.putExtra("title", AssetsScrapMaintanApplyActivity.this.mContext.getString(R.string.string_for_choose_area));
                intent.putExtra("type", 12);
                intent.putExtra("id", AppConstanst.transferAddPost.getDepartment().getId());
                startActivity(intent);
            }
        });

        //工位
        workStationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 要根据区域添加这个字段
                 */
                if (AppConstanst.transferAddPost.getFloors() == null) {
                    showNormalToast(ResUtil.getString(R.string.string_toast_classroom));
                    return;
                }

                if (StringUtil.isEmpty(AppConstanst.transferAddPost.getFloors().getId())) {
                    showNormalToast(ResUtil.getString(R.string.string_toast_classroom));
                    return;
                }

                Intent intent = new Intent(AssetsScrapMaintanApplyActivity.this.mContext, ConsumAdminActivity.class);
                intent.putExtra("title", AssetsScrapMaintanApplyActivity.this.mContext.getString(R.string.string_for_choose_workStation));
                intent.putExtra("type", 13);
                intent.putExtra("id", AppConstanst.transferAddPost.getClassroom().getId());
                startActivity(intent);
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reason is copied on every edit, so saving reads it straight from the DTO
                // without looking at the field.
                AppConstanst.transferAddPost.setCause(s.toString());
            }
        });

        return view;
    }


    //维修

    TextView supplierText;


    /**
     * supplierText is assigned in createMaintainSection; refreshDisplay writes to it through this
     * setter.
     */
    private void setSupplierText(String supplierName) {
        supplierText.setText(supplierName);
    }

    /**
     * 资产维修
     *
     * @return
     */
    private View createMaintainSection() {


        // The supplier picker uses type 10. The items, price and reason fields write into
        // maintainAddPost on every edit, and the save checks read those DTO values, not the
        // fields.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_maintain_section, null);
        supplierText = (TextView) view.findViewById(R.id.tv_supplier);
        final EditText itemsEdit = (EditText) view.findViewById(R.id.et_scrap_info_contet);
        final EditText priceEdit = (EditText) view.findViewById(R.id.edt_approvel_price);
        EditText causeEdit = (EditText) view.findViewById(R.id.edt_content);
        View line = view.findViewById(R.id.user_line_1);
        line.setVisibility(View.GONE);

        supplierText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssetsScrapMaintanApplyActivity.this.mContext, ConsumAdminActivity.class);
                intent.putExtra("title", AssetsScrapMaintanApplyActivity.this.mContext.getString(R.string.string_for_supplier_title));
                intent.putExtra("type", 10);
                startActivity(intent);
            }
        });
        itemsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("xx", "addMaintainPost.." + itemsEdit.getText().toString() + "  " + s.toString());
                AppConstanst.maintainAddPost.setItems(s.toString());
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is stored as the typed string with no parsing. The save step only
                // checks that it is non-empty.
                AppConstanst.maintainAddPost.setPirce(s.toString());
            }
        });
        causeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppConstanst.maintainAddPost.setCause(s.toString());
            }
        });

        return view;
    }

    /**
     * 当前审核人
     */
    private void addApproverViews(List<WebUserDTO> list) {
        // Old rows are cleared first, so repeated calls replace the list rather than append to it.
        // One row is added per user, in list order, with a circular avatar and my_default_img as
        // the fallback.
        ll_approlProcess.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            WebUserDTO userDTO = list.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_apply_progress_scrap, null);
            TextView name = (TextView) view.findViewById(R.id.tv_assets_name);
            ImageView img = (ImageView) view.findViewById(R.id.iv_reviewer);
            GlideUtil.setImageCircle(mContext, userDTO.getAvatar(), img, R.mipmap.my_default_img);
            name.setText(userDTO.getName());
            ll_approlProcess.addView(view);
        }
    }

    /**
     * 初始化标签
     */
    private void initTagGrid() {
        //报废原因布局

        TextView text = (TextView) findViewById(R.id.tv_assets_name);
        LinearLayout remark = (LinearLayout) findViewById(R.id.ll_remark);
        remark.setVisibility(View.VISIBLE);
        text.setText(ResUtil.getString(R.string.string_for_scrap_resion));//请填写报废原因

        RecyclerView gridView = (RecyclerView) findViewById(R.id.rv_tag_grid);
        // Tags come from a string array. Each bean gets its 1-based position and starts unchecked.
        String[] strs = mContext.getResources().getStringArray(R.array.stratification);
        List<String> list = Arrays.asList(strs);
        List<AssetsBean> assetures = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            assetures.add(new AssetsBean(list.get(i), i + 1, false));
        }
        // Three tags per row; for example, 7 tags take 3 rows.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        final TextTagAdapter tagAdapter = new TextTagAdapter(assetures);
        gridView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every tag is unchecked before the clicked one is checked. The
                // cause code is position + 1, so the third tag (position 2) gives "3". The remark
                // is cleared here and set from the text field at save time.
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    tagAdapter.getItem(i).setCheck(false);
                }
                scrapPostDto.setRemark("");
                scrapPostDto.setCause(position + 1 + "");
                tagAdapter.getItem(position).setCheck(true);
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The llBottom1 case holds the save logic, and each mode block validates only its own data. A
     * failed check shows a toast and returns from the whole handler, so nothing is sent.
     */
    @OnClick({R.id.bt_cancel, R.id.ll_bottom_1, R.id.tv_add_goods})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llBottom1:
                //保存

                if (ResUtil.getString(R.string.string_for_scrap_apply_title).equals(title)) {

                    //你报废的资产ID
                    scrapPostDto.setAssetsId(String.valueOf(id));
                    if (StringUtil.isEmpty(scrapPostDto.getCause())) {
                        showNormalToast(getString(R.string.string_toast_bf));
                        return;
                    }

                    if (imagePaths.size() == 0) {
                        showNormalToast(mContext.getString(R.string.ss_img_urls));
                        return;
                    }

                    scrapPostDto.setApplyImge(StringUtil.join(imagePaths, ";"));

                    scrapPostDto.setRemark(etScrapInfoContet.getText().toString());

                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((AssetsDetailAction) baseAction).addScraps(scrapPostDto);

                    }
                }


                // Maintenance requires items, then a supplier with an id, then a price, in that
                // order. The asset id is set before the checks.
                if (ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title)) {

                    //你选择维修的资产id
                    AppConstanst.maintainAddPost.setAssetsId(String.valueOf(id));
                    if (StringUtil.isEmpty(AppConstanst.maintainAddPost.getItems())) {
                        showNormalToast(getString(R.string.string_toast_maintain));
                        return;
                    }
                    if (AppConstanst.maintainAddPost.getSupplier() == null || StringUtil.isEmpty(AppConstanst.maintainAddPost.getSupplier().getId())) {
                        //如果id为空
                        showNormalToast(getString(R.string.string_toast_supplier));
                        return;
                    }
                    if (StringUtil.isEmpty(AppConstanst.maintainAddPost.getPirce())) {
                        showNormalToast(getString(R.string.string_toast_price));
                        return;
                    }
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((AssetsDetailAction) baseAction).addMaintain(AppConstanst.maintainAddPost);
                    }
                }

                if (ResUtil.getString(R.string.string_for_transfer_apply_title).equals(title)) {
                    // Transfer requires a department id and all three location parts (area, floor,
                    // classroom), each with a non-empty id.
                    if (AppConstanst.transferAddPost.getDepartment() == null || StringUtil.isEmpty(AppConstanst.transferAddPost.getDepartment().getId())) {
                        showNormalToast(getString(R.string.string_toast_department));
                        return;
                    }

                    if (AppConstanst.transferAddPost.getAreas() == null || StringUtil.isEmpty(AppConstanst.transferAddPost.getAreas().getId()) || AppConstanst.transferAddPost.getFloors() == null || StringUtil.isEmpty(AppConstanst.transferAddPost.getFloors().getId()) || AppConstanst.transferAddPost.getClassroom() == null || StringUtil.isEmpty(AppConstanst.transferAddPost.getClassroom().getId())) {
                        showNormalToast(getString(R.string.string_toast_classroom));
                        return;
                    }
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        // The asset id is set only after the network check, just before sending.
                        AppConstanst.transferAddPost.setAssetsIds(String.valueOf(id));
                        Log.e("信息","--->"+AppConstanst.transferAddPost.toString());
                        ((AssetsDetailAction) baseAction).addTransfer(AppConstanst.transferAddPost);
                    }
                }

                break;

            case R.id.tvAddGoods:
                if (CheckNetwork.checkNetwork2(mContext)) {

                    // Opens the asset chooser with type 3. The chosen map comes back under request
                    // code 112.
                    Intent intent1 = new Intent(this, BorrowGoodsActivity.class);
                    intent1.putExtra("title", ResUtil.getString(R.string.string_choose_assets));//资产选择
                    intent1.putExtra("type", 3);

                    startActivityForResult(intent1, 112);
                }
                break;

        }
    }

    @Override
    public void showMessage(MsgBeaDto dto) {
        loadDiss();
        showNormalToast(getString(R.string.string_toast_succ));

        // The "type" passed to the detail screen defaults to 20; scrap uses 24, maintenance 22 and
        // transfer 20.
        int page = 20;
        if (ResUtil.getString(R.string.string_for_scrap_apply_title).equals(title))
            page = 24;
        if (ResUtil.getString(R.string.string_for_maintain_apply_title).equals(title))
            page = 22;

        if (ResUtil.getString(R.string.string_for_transfer_apply_title).equals(title))
            page = 20;

        // Both flags make the asset detail and list screens reload. finish afterwards stops Back
        // from returning to the form that was just submitted.
        AssetsDetailActivity.needRefresh = true;//返回资产详情时刷新
        BasePropertyActivity.refreshNeeded = true;//退出的时候,刷新二级IndexActivity
        Log.e("信息", dto.getData().getId() + "*---");
        Intent intent = new Intent(this, AssetTranScrapDetailDetailActivity.class);
        intent.putExtra("type", page);
        intent.putExtra("id", String.valueOf(dto.getData().getId()));
        startActivity(intent);
        finish();
    }

    @BindView(R.id.ss_pick_img)
    LinearLayout pic_ll;


    /**
     * Sends the file without a loading dialog when the network check fails. The reply arrives in
     * showAvatar, and failures arrive in onError.
     */
    public void uploadImage(String path) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AssetsDetailAction) baseAction).uploadImage(path);//上传图片
        }
    }

    @Override
    public void showAvatar(AvatarDto dto) {
        loadDiss();

        // src is used only to draw the thumbnail. The returned name is what gets stored in
        // imagePaths and later submitted.
        addPictureView(dto.getData().getSrc(), dto.getData().getName());


    }

    /**
     * selectedImages collects every gallery pick. imagePaths holds the server names of the
     * displayed images in upload order and is joined at save.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Rebuilds from the whole selection map, not only the newest picks. Because HashMap order is
     * unspecified, the row numbers need not follow the order in which assets were picked.
     */
    private void collectSelectedAssets() {
        List<PropertyManagerDto.DataBean.PageBean.ResultBean> assetList = new ArrayList<>();
        List<String> assetIds = new ArrayList<>();

        for (Map.Entry<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> entry : selectedAssets.entrySet()) {
            assetList.add(entry.getValue());
            assetIds.add(String.valueOf(entry.getValue().getId()));

            selectedStates.put(entry.getKey(), "");
        }
        refreshAssetList(assetList);
    }

    /**
     * 展示被选中的资产
     */
    private void refreshAssetList(List<PropertyManagerDto.DataBean.PageBean.ResultBean> assetList) {
        // Clears all rows first, so numbering restarts at 1 on each rebuild.
        ll_assetsInfo.removeAllViews();
        for (int i = 0; i < assetList.size(); i++) {
            addAssetItem(assetList.get(i));
        }

    }

    /**
     * 1.展示每一个资产信息
     */
    private void addAssetItem(final PropertyManagerDto.DataBean.PageBean.ResultBean assetItem) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_borrow, null);
        TextView no = (TextView) itemView.findViewById(R.id.tv_item_lable);
        // The number is the current row count plus one; with two rows already shown the new row
        // reads 3. Deleting a row does not renumber the rows left.
        no.setText(ResUtil.getString(R.string.string_for_assets_no) + (ll_assetsInfo.getChildCount() + 1));//资产  序号

        TextView assetName = (TextView) itemView.findViewById(R.id.tv_borrow_name);
        assetName.setText(assetItem.getName());

        LinearLayout type = (LinearLayout) itemView.findViewById(R.id.ll_item_type);
        type.setVisibility(View.GONE);

        TextView assetCode = (TextView) itemView.findViewById(R.id.tv_borrow_code);
        assetCode.setText(assetItem.getCode());

        TextView assetClassRom = (TextView) itemView.findViewById(R.id.tv_borrow_classroom);
        assetClassRom.setText(assetItem.getDepartment());

        TextView assetRemark = (TextView) itemView.findViewById(R.id.tv_item_remark);
        assetRemark.setText(assetItem.getArea());

        LinearLayout remark_ll = (LinearLayout) itemView.findViewById(R.id.ll_remark);

        View line = itemView.findViewById(R.id.line1);
        View borrow_detail = itemView.findViewById(R.id.borrow_detail);
        remark_ll.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        borrow_detail.setVisibility(View.GONE);

        ImageView assetImg = (ImageView) itemView.findViewById(R.id.iv_borrow_img);
        GlideUtil.setImage(mContext, assetItem.getImage(), assetImg, R.mipmap.default_img);

        TextView delete = (TextView) itemView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset is removed from the map as well as from the view, so a later rebuild
                // does not bring it back.
                selectedAssets.remove(Integer.valueOf(assetItem.getId()));
                ll_assetsInfo.removeView(itemView);
            }
        });
        ll_assetsInfo.addView(itemView);
    }

    //在图片列表末尾添加选图按钮
    private void refreshPickerButton() {
        // Removing the old button, then appending a new one, keeps the button as the last child;
        // removing when no button is attached does nothing.
        flowLayout.removeView(pickerView);
        pickerView = LayoutInflater.from(this).inflate(R.layout.item_picker, null, false);
        ImageView imageView = (ImageView) pickerView.findViewById(R.id.item_picker_iv);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
        flowLayout.addView(pickerView);
    }

    /**
     * 102 means camera and 103 means gallery. It is set just before the picker opens and read in
     * onActivityResult to choose how the result is handled; being static, it is shared by every
     * instance.
     */
    public static int pickMode = -1;
    public static boolean fromDialog = true;

    private void configImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //当前需要图片加载引擎
        imagePicker.ab(true);                   //显示拍照按钮
        imagePicker.aa(true);                   //允许裁剪（单选才有效）
        imagePicker.Z(false);                  //不允许多选
        imagePicker.ac(true);                   //是否按矩形区域保存
        imagePicker.cs(1);                     //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);               //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);              //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.ct(400);              //保存文件的宽度。单位像素
        imagePicker.cu(400);              //保存文件的高度。单位像素
    }

    private void showPhotoDialog() {
        // Both dialog choices set fromDialog and then launch the image picker.
        PicturesDialog pr_dialog = new PicturesDialog(this, R.style.dialogWindowAnim);

        pr_dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onTakePhoto() {
                fromDialog = true;
                takePhoto();
            }

            @Override
            public void onChoosePhoto() {
                fromDialog = true;
                pickFromGallery();
            }
        });
        pr_dialog.show();
    }

    private void takePhoto() {
        // Camera and gallery both launch ImageGridActivity with request code 100. The camera path
        // also sets EXTRAS_TAKE_PICKERS.
        pickMode = 102;

        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, 100);
    }

    private void pickFromGallery() {
        pickMode = 103;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    //选图返回的结果
    ArrayList<ImageItem> images = null;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null data, as after a cancel, is ignored. Otherwise the returned "beanMap" is merged
        // into the current selection and the rows are rebuilt.
        if (112 == requestCode) {
            if (data == null) {
                return;
            }

            HashMap<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean> chooseds = (HashMap<Integer, PropertyManagerDto.DataBean.PageBean.ResultBean>) data.getSerializableExtra("beanMap");
            selectedAssets.putAll(chooseds);
            collectSelectedAssets();
            return;
        }

        // Only a picker result carrying items under request code 100 is handled, and only its
        // first image is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            switch (pickMode) {
                case 102:
                    File takenPhoto = new File(images.get(0).path);
                    FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", takenPhoto);
                    try {
                        // The value passed depends on file size in KB: above 512 it is 30,
                        // otherwise 3. A 600 KB photo gives 30 and a 400 KB photo gives 3. A
                        // compression failure shows an error, but the upload is still tried.
                        PicUtils.compressImage(data, takenPhoto.length() / 1024 > 512 ? 30 : 3, takenPhoto.getPath());
                    } catch (Exception e) {
                        loadError(ResUtil.getString(R.string.string_for_commit_error), mContext);
                    }
                    try {
                        uploadImage(images.get(0).path);

                    } catch (Exception e) {
                        loadError(ResUtil.getString(R.string.string_for_commit_error), mContext);

                    }

                    break;
                case 103:
                    // Gallery picks are added to selectedImages before the network check; the
                    // upload of the first image happens only when the network is available.
                    if (images != null) {
                        selectedImages.addAll(images);
                        if (CheckNetwork.checkNetwork2(mContext)) {
                            File file = new File(images.get(0).path);
                            FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", file);

                            try {
                                long fileLength = file.length();
                                long value = 512;
                                long temp = fileLength / 1024;
                                int quality = 1;
                                if (temp < value) {
                                    quality = -1;
                                } else if (temp == value) {
                                    quality = 0;
                                } else {
                                    quality = 1;
                                }
                                uploadImage(images.get(0).path);
                            } catch (Exception e) {
                                loadError(ResUtil.getString(R.string.string_for_commit_error), mContext);
                            }


                        }
                    }
                    break;
                default:
                    break;
            }

        }


    }

    private void addPictureView(final String string, final String path) {
        // The button is the last child whenever images are present. Starting from [button], the
        // first image gives [img, button] after the refresh, and the second gives [img, img,
        // button]. The third removes the button, leaves three children and skips the refresh, so
        // no more images can be added until one is deleted.
        if (flowLayout.getChildCount() > 1) {
            flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
        }
        final View childView = LayoutInflater.from(this).inflate(R.layout.item_flow_layout, null, false);

        ImageView childImageView = (ImageView) childView.findViewById(R.id.item_image_iv);
        GlideUtil.setRoundedImage(this, string, childImageView, R.mipmap.my_default_img, 20);
        ImageView deleteIv = (ImageView) childView.findViewById(R.id.item_delete_iv);
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove removes only the first matching name. The refresh re-adds the
                // button, so after a delete from three images the user can add again.
                imagePaths.remove(path);
                flowLayout.removeView(childView);
                refreshPickerButton();
            }
        });

        imagePaths.add(path);
        flowLayout.addView(childView);
        if (flowLayout.getChildCount() != 3)
            refreshPickerButton();
    }

    @Override
    public int intiLayout() {
        // Layout resource that holds every view bound above, including the image picker area.
        return R.layout.activity_assets_scrap_maintan_apply;
    }
}
