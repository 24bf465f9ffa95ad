/*
 * Builds and submits the form for adding one fixed asset. addItemViews inflates one row per entry
 * of a string-array resource and picks each row's look and tap action by its position. Row values
 * collect in inputViews and selectorViews and in the statically imported assetAddPost. That object
 * is shared with other screens, re-read into the form on every resume, and replaced by a fresh one
 * in init and in finish. On submit, validateForm copies the typed values into assetAddPost and
 * AssetsDetailAction sends it; the reply arrives in showMessage. A picked image goes from
 * onActivityResult through uploadAvatar to showAvatar, which stores the uploaded file name on the
 * post.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.actions.AssetsDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.TextTagAdapter;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AssetsDetailView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryGoodsActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.PicturesDialog;
import com.selrolin.smarttraining.util.imageloader.GlideImageLoader;
import com.selrolin.smarttraining.util.photo.PicUtils;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.lgc.garylianglib.R;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.selrolin.smarttraining.util.AppConstanst.assetAddPost;

/**
 * 描述：添加固定资产
 */

public class AddAssetsActivity extends UserBaseActivity implements AssetsDetailView {
    @BindView(R.id.tv_canBorrow)
    TextView tv_canBorrow;
    @BindView(R.id.tv_noCanBorrow)
    TextView tv_noCanBorrow;
    @BindView(R.id.tv_canMaintain)
    TextView tv_canMaintain;
    @BindView(R.id.tv_noCanMaintain)
    TextView tv_noCanMaintain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_root_period)
    LinearLayout ll_root_period;
    @BindView(R.id.et_period)
    EditText et_period;
    @BindView(R.id.llRootMain)
    LinearLayout llRootMain;
    @BindView(R.id.llMainParent)
    LinearLayout llMainParent;
    @BindView(R.id.tv_unitName)
    TextView tvUnitName;
    @BindView(R.id.tvLoss)
    TextView tvLoss;
    /**
     * Free-text box for the "other" asset source; initTagList shows it only while the "other" tag
     * is chosen, and its text goes to setRests on submit.
     */
    @BindView(R.id.et_content)
    EditText etContet;
    @BindView(R.id.et_remarkContent)
    EditText et_remarkContent;

    /**
     * Every cast of baseAction to AssetsDetailAction in this class depends on this returning that
     * type.
     */
    @Override
    protected BaseAction createAction() {
        return createAssetsDetailAction();
    }
    /**
     * Split out so a subclass can supply its own AssetsDetailAction while createAction stays
     * unchanged.
     */
    protected AssetsDetailAction createAssetsDetailAction(){
        return new AssetsDetailAction(this , this);
    }

    /**
     * Read from the "addType" extra in init; 2 also sets the category id on the post, picks a
     * different supplier-picker mode, and flags the inventory screen to reload after a successful
     * save.
     */
    private int addType = 1;//为2时从库存页面添加
    /**
     * Only read from the "cid" extra when addType is 2; otherwise stays 0 and is never sent.
     */
    private int categoryId = 0;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Only a weak reference is pushed onto ActivityStack, so the stack alone does not keep
        // this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    @Override
    protected void initTitlebar(){
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true)
                .a(true ,0.2f ).bF("EditAssetsActivity").init();
    }

    @Override
    protected void init(){
        super.init();
        mActicity = this;
        mContext = this;

        ((AssetsDetailAction)baseAction).registerSelf();
        // Registration here is paired with unregisterSelf in finish, so the action stays
        // registered for the activity's whole visible life.
        tv_title.setText(getIntent().getStringExtra("title"));
        // Any caller that omits the extra gets the default of 1, the plain add mode.
        addType = getIntent().getIntExtra("addType", 1);
        // Must run before addItemViews, because building the quantity row calls setAssetNum("1")
        // and initTagList sets the default source and period unit on this same object.
        assetAddPost = new AssetAddPostDto();
        if (addType == 2) {
            categoryId = getIntent().getIntExtra("cid", 0);
            // The id is sent as a string, so a cid extra of 7 becomes "7".
            assetAddPost.setCaId(categoryId + "");
        }

        initImagePicker();
        addItemViews();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_assets;
    }

    /**
     * 表单列表
     */

    List<TextView> selectorViews = new ArrayList<>();//选择项的文本view
    /**
     * Filled in row order from positions 0, 2, 3, 9, 10, 12, 13 and 14, so index 1 is the quantity
     * row and index 5 is the decimal price row; validateForm switches on these indexes.
     */
    List<EditText> inputViews = new ArrayList<>();//输入框
    List<ImageView> arrowViews = new ArrayList<>();//箭头
    /**
     * Set from the row at position 1, so the click listener added after the loop depends on the
     * array resource having at least two entries.
     */
    private ImageView avatarView = null;//图片
    ArrayList<ImageItem> images = null;//选择的图片
    /**
     * Gallery picks are appended here on every return and never cleared, so it grows across
     * repeated picks.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();//已经选中的图片

    /**
     * 添加item项
     */
    private void addItemViews() {
        // selectorViews gets position 1 first at index 0, then positions 4, 5, 6, 7, 8 and 11 at
        // indexes 1 to 6; refreshFormText and validateForm rely on this fixed order.
        String[] formViews = mContext.getResources().getStringArray(R.array.assets_add_array);
        for (int i = 0; i < formViews.length; i++) {
            final int position = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_add_assets, null);
            LinearLayout ll_main = itemView.findViewById(R.id.llItemMain);
            TextView tv_prefix = itemView.findViewById(R.id.tv_prefix);
            TextView tv_content = itemView.findViewById(R.id.tv_content);
            TextView tvStar = itemView.findViewById(R.id.tvStar);
            EditText et_content = itemView.findViewById(R.id.et_content);
            ImageView iv_avatar = itemView.findViewById(R.id.iv_avatar);
            ImageView arrow = itemView.findViewById(R.id.arrow);
            TextView tvUnit = itemView.findViewById(R.id.tv_unit);

            // Default input type; the text rows below override it, and the quantity row keeps it.
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Positions not listed in any case keep the row exactly as inflated.
            switch (position){
                case 0:
                case 3:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                    tv_prefix.setText(formViews[i]);
                    tv_content.setVisibility(View.GONE);
                    et_content.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.VISIBLE);
                    iv_avatar.setVisibility(View.GONE);
                    arrow.setVisibility(View.GONE);
                    // Position 12 takes numbers with decimals, at most 6 characters.
                    if(position == 12){
                        et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                        et_content.setFilters(filters);
                    }else{
                        // All text rows except position 12 accept free text, which replaces the
                        // number type set above.
                        et_content.setInputType(InputType.TYPE_CLASS_TEXT );
                    }
                    inputViews.add(et_content);
                    break;
                // The image row; its hint text and arrow are hidden later by showAvatar once an
                // upload succeeds.
                case 1://图片
                    tv_prefix.setText(formViews[i]);
                    tv_content.setGravity(Gravity.RIGHT);
                    tv_content.setText(ResUtil.getString(R.string.please_select));
                    tv_content.setVisibility(View.VISIBLE);
                    et_content.setVisibility(View.GONE);
                    iv_avatar.setVisibility(View.GONE);
                    arrow.setVisibility(View.VISIBLE);
                    arrowViews.add(arrow);
                    avatarView = iv_avatar;
                    selectorViews.add(tv_content);
                    break;
                // Quantity starts at 1 both on screen and on the post, so an untouched form still
                // carries a count.
                case 2://数量
                    tv_prefix.setText(formViews[i]);
                    tv_content.setVisibility(View.GONE);
                    et_content.setVisibility(View.VISIBLE);
                    iv_avatar.setVisibility(View.GONE);
                    arrow.setVisibility(View.GONE);
                    et_content.setText("1");
                    assetAddPost.setAssetNum("1");
                    et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputViews.add(et_content);
                    break;
                // Selector rows show a placeholder and an arrow; their values come back from other
                // screens and appear in refreshFormText.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    tv_content.setGravity(Gravity.RIGHT);
                    tv_prefix.setText(formViews[i]);
                    tv_content.setText(ResUtil.getString(R.string.select));
                    tv_content.setVisibility(View.VISIBLE);
                    et_content.setVisibility(View.GONE);
                    iv_avatar.setVisibility(View.GONE);
                    arrow.setVisibility(View.VISIBLE);
                    selectorViews.add(tv_content);
                    break;
            }

            //显示星号
            switch (position){
                // Star marks on required rows; the checks that enforce them live in validateForm.
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                    tvStar.setVisibility(View.VISIBLE);
                    break;
            }


            // Each row's listener captures its own final position and switches on it. The intent
            // is built on every tap but started only in the cases that need it.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                    switch (position) {
                        case 1:
                            showPicturesDialog();
                            break;
                        case 4:
                            intent.putExtra("title", mContext.getString(R.string.supplier));
                            intent.putExtra("type", 11);
                            intent.putExtra("formtype", 1);
                            // In inventory mode the supplier picker is started with mode 1,
                            // otherwise with mode 3.
                            intent.putExtra("addType", addType == 2? 1 : 3);
                            startActivity(intent);
                            break;
                        case 11:
                            // Index 6 of selectorViews is the text of the row at position 11, so
                            // the picked date is written into that row.
                            showTimePicker(selectorViews.get(6));
                            break;
                        case 5:
                            // Position 5 is blocked until a department with a non-empty id is on
                            // the post, and that id is passed on so the next screen can narrow its
                            // list.
                            if(assetAddPost.getDepartment() == null){
                                showNormalToast(ResUtil.getString(R.string.please_select_depar));
                                return;
                            }
                            if(StringUtil.isEmpty(assetAddPost.getDepartment().getId())){
                                showNormalToast(ResUtil.getString(R.string.please_select_depar));
                                return;
                            }
                            intent.putExtra("title", mContext.getString(R.string.department));
                            intent.putExtra("type", 12);
                            intent.putExtra("id", assetAddPost.getDepartment().getId());
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 6:
                            // Position 6 likewise needs a classroom with an id first, and forwards
                            // that id.
                            if(assetAddPost.getClassroom() == null){
                                showNormalToast(ResUtil.getString(R.string.please_select_area));
                                return;
                            }
                            if(StringUtil.isEmpty(assetAddPost.getClassroom().getId())){
                                showNormalToast(ResUtil.getString(R.string.please_select_area));
                                return;
                            }
                            String departView = assetAddPost.getClassroom()!=null?assetAddPost.getClassroom().getId():"0";
                            intent.putExtra("title", mContext.getString(R.string.user));
                            intent.putExtra("type", 13);
                            intent.putExtra("formtype", 1);
                            intent.putExtra("id", departView);
                            startActivity(intent);
                            break;
                        case 7:
                            intent.putExtra("title", mContext.getString(R.string.assets_category));
                            intent.putExtra("type", 16);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 8:
                            intent.putExtra("title", mContext.getString(R.string.manufacturer));
                            intent.putExtra("type", 9);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                    }
                }
            });
            tv_prefix.setTextColor(ResUtil.getColor(R.color.deep));
            tv_content.setTextColor(ResUtil.getColor(R.color.lightColor));//selector
            llMainParent.addView(itemView);
        }
        // Tapping the thumbnail after an upload reopens the source dialog so the image can be
        // replaced.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicturesDialog();
            }
        });
        // Passing the "other" label preselects that tag, which matches the default getWay of "4"
        // set inside initTagList.
        initTagList(mContext.getString(R.string.other));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the last-click time used by IsFastClick so the check in showTimePicker starts
        // fresh after returning from another screen.
        IsFastClick.lastClickTime = 0;

        // Selections made on other screens are written into the shared post, so the form text is
        // rebuilt from it each time this screen is shown again.
        refreshFormText();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showMessage(MsgBeaDto data) {
        Log.e("信息", "getAssetsApplySucces--" + data.getMsg());
        loadDiss();
        // Any result other than 1 counts as a failure; the server message is shown and the form
        // stays open for another try.
        if (data.getResult() != 1) {
            showNormalToast(data.getMsg());
        } else {
            if (addType == 2) {
                //添加新数据后 库存页面 刷新信息
                InventoryGoodsActivity.pendingReload = true;
            }
            showNormalToast("添加成功");
            // Leaves through the overridden finish, which also resets the shared post.
            finish();
        }
    }

    /**
     * When the network check fails nothing is sent and no loading dialog is opened; on success the
     * reply comes back in showAvatar or onError.
     */
    public void uploadAvatar(String path) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AssetsDetailAction)baseAction).uploadImage(path);
        }
    }

    @Override
    public void showAvatar(AvatarDto data) {
        loadDiss();

        // Only the returned file name is stored for submit; the src value is used just to show the
        // preview.
        assetAddPost.setImage(data.getData().getName());

        avatarView.setVisibility(View.VISIBLE);
        // Index 0 of both lists belongs to the image row, the only row that adds an arrow to
        // arrowViews.
        selectorViews.get(0).setVisibility(View.GONE);
        arrowViews.get(0).setVisibility(View.GONE);
        GlideUtil.setImage(mContext, data.getData().getSrc(), avatarView,
                R.drawable.icon_commodity_dimatar);
    }

    @Override
    public void onError(String msg, int flag) {
        loadDiss();
        showToast(msg);
        // Also clears the click timer so the user can retry at once after a failed request.
        IsFastClick.lastClickTime = 0;
    }

    /**
     * Required by AssetsDetailView but not needed when adding, so it is left empty.
     */
    @Override
    public void showAssetDetail(AssetsDetailDto data) {

    }

    @Override
    public void showAuditResult(FindAuditDto data) {

    }

    @OnClick({R.id.index_head_left_img, R.id.tv_submit, R.id.llScanParent, R.id.tv_canBorrow, R.id.tv_noCanBorrow, R.id.tv_canMaintain,
            R.id.tv_noCanMaintain, R.id.tvLoss})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.index_head_left_img:
                finish();
                break;
            case R.id.llScanParent:
                Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                intent.putExtra("title", mContext.getString(R.string.supplier_select));
                intent.putExtra("type", 19);
                intent.putExtra("formtype", 1);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // The network is checked only after validation passes, because && short-circuits;
                // validation also copies the typed values into the post before sending.
                if (validateForm() && CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((AssetsDetailAction)baseAction).addAssets(assetAddPost, addType);
                }
                break;
            //借用
            case R.id.tv_canBorrow:
                hideInput();
                setTabSelected(tv_canBorrow, tv_noCanBorrow);
                // Borrow is sent as "1" for allowed and "2" for not allowed, and stays unset until
                // one of the two tabs is tapped.
                assetAddPost.setBorrow("1");
                break;
            case R.id.tv_noCanBorrow:
                hideInput();
                setTabSelected(tv_noCanBorrow, tv_canBorrow);
                assetAddPost.setBorrow("2");
                break;
            //维修
            case R.id.tv_canMaintain:
                hideInput();
                setTabSelected(tv_canMaintain, tv_noCanMaintain);
                assetAddPost.setMaintain("1");
                // Choosing "can maintain" shows the period row, and either choice clears the
                // period so a stale value is not sent.
                ll_root_period.setVisibility(View.VISIBLE);
                et_period.getText().clear();
                break;
            case R.id.tv_noCanMaintain:
                hideInput();
                setTabSelected(tv_noCanMaintain, tv_canMaintain);
                assetAddPost.setMaintain("2");
                ll_root_period.setVisibility(View.GONE);
                et_period.getText().clear();
                break;
            //报损
            case R.id.tvLoss:
                // The add screen stays open under SelectLossActivity, and the loss status chosen
                // there is shown by refreshFormText on resume.
                jumpActivityNotFinish(mContext, SelectLossActivity.class);
                break;
        }
    }

    /**
     * 校验表单
     */
    private boolean validateForm() {
        // Values are written to the post as each row passes, so a failure at a later row leaves
        // earlier fields already assigned.
        for (int i = 0; i < inputViews.size(); i++) {
            String value = inputViews.get(i).getText().toString().trim();
            // Cases match the inputViews order. For example, index 1 is the quantity row, so a
            // blank quantity stops submit even though it starts at 1.
            switch (i) {
                case 0:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.input_assets_name));
                        return false;
                    }
                    assetAddPost.setName(value);
                    break;
                case 1:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.input_assets_number));
                        return false;
                    }
                    assetAddPost.setAssetNum(value);
                    break;
                case 2:
                    // Index 2 and indexes 6 and 7 are optional and copied even when blank.
                    assetAddPost.setUnit(value);
                    break;
                case 3:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.input_assets_state));
                        return false;
                    }
                    assetAddPost.setStateCode(value);
                    break;
                case 4:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.input_assets_model));
                        return false;
                    }
                    assetAddPost.setModelNum(value);
                    break;
                case 5:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.scan_input_price));
                        return false;
                    }
                    assetAddPost.setPrice(value);
                    break;
                case 6:
                    assetAddPost.setSupplier(value);
                    break;
                case 7:
                    assetAddPost.setManufacturer(value);
                    break;
            }
        }

        // Selector values are only checked here; the picked objects themselves were already placed
        // on the post by other screens or by the date picker.
        for (int i = 0; i < selectorViews.size(); i++) {
            String value = selectorViews.get(i).getText().toString().trim();
            // An unchanged row still shows the "select" placeholder, which counts as empty, and a
            // row cleared by refreshFormText is empty as well.
            if (value.equals(ResUtil.getString(R.string.select).trim())) value = "";
            switch (i) {
                case 1://部门
                    if (value.length() == 0) {
                        showNormalToast(ResUtil.getString(R.string.please_select_depar));
                        return false;
                    }
                    break;
                case 2:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.please_select_area));
                        return false;
                    }
                    break;
                case 4://资产类别
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.please_select_category));
                        return false;
                    }
                    break;
                // Index 6 is the purchase-date row at position 11, which showTimePicker fills.
                case 6://购置时间 不能为空
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.please_select_buytime));
                        return false;
                    }
                    break;
            }
        }
        // These three free-text boxes have no checks and are copied as typed, without trimming.
        assetAddPost.setRests(etContet.getText().toString());
        assetAddPost.setContent(et_remarkContent.getText().toString());
        assetAddPost.setPeriod(et_period.getText().toString());

        L.e("xx", "打印 "+assetAddPost.toString());
        return true;
    }


    /**
     * Styles a two-tab choice: the chosen tab gets the blue background and white text, the other
     * gets the plain background and light text.
     */
    private void setTabSelected(TextView selectTab, TextView unSelectTab) {
        selectTab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_layer_blue));
        selectTab.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

        unSelectTab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_layer_bottom));
        unSelectTab.setTextColor(mContext.getResources().getColor(R.color.lightColor));
    }

    /**
     * 资产来源选择
     */
    private void initTagList(String add) {
        TextTagAdapter tagAdapter;
        List<String> types = new ArrayList<>();
        TextView tvLable = findViewById(R.id.tvLable);
        LinearLayout llContent = findViewById(R.id.llContent);

        // Builds the asset-source tags; each tag's code is its index plus one, so purchase is 1,
        // the next two are 2 and 3, and "other" is 4.
        tvLable.setText(ResUtil.getString(R.string.asstes_where));
        RecyclerView recyclerView = findViewById(R.id.categoryRv);
        types.add(mContext.getString(R.string.assets_buy));
        types.add(mContext.getString(R.string.assets_zl));
        types.add(mContext.getString(R.string.assets_gaizh));
        types.add(mContext.getString(R.string.other));

        List<AssetsBean> data = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            boolean equals = types.get(i).equals(add);
            // Set on every pass, so only the last tag decides; since "other" is last, the detail
            // box is visible exactly when add equals the "other" label.
            llContent.setVisibility(equals ? View.VISIBLE : View.GONE);
            data.add(new AssetsBean(types.get(i), i + 1, equals));
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        tagAdapter = new TextTagAdapter(data);
        recyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsBean itemData;
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    itemData = (AssetsBean) tagAdapter.getItem(i);
                    itemData.setCheck(false);
                    AssetsBean clickData = (AssetsBean) tagAdapter.getItem(position);
                    // The visibility lines run once per tag but always test the tapped item, so
                    // the loop just repeats the same result.
                    llContent.setVisibility(clickData.getContent().equals(mContext.getString(R.string.other)) ?
                            View.VISIBLE : View.GONE);
                    etContet.setVisibility(clickData.getContent().equals(mContext.getString(R.string.other)) ?
                            View.VISIBLE : View.INVISIBLE);
                }

                // Tapping the second tag (position 1) stores getWay "2".
                assetAddPost.setGetWay(position + 1 + "");
                // Any text typed for "other" is dropped on each tap, even when "other" is tapped
                // again.
                assetAddPost.setRests("");
                etContet.getText().clear();

                itemData = (AssetsBean) tagAdapter.getItem(position);
                itemData.setCheck(true);
                tagAdapter.notifyDataSetChanged();
            }
        });
        //默认选中其他
        assetAddPost.setGetWay("4");
        // Default for the "other" tag chosen above; validateForm overwrites rests with the box
        // text on submit.
        assetAddPost.setRests(etContet.getText().toString());
        // Period unit defaults to code "1" with the month label; refreshFormText shows that label
        // in tvUnitName.
        assetAddPost.setPeriodUnit(String.valueOf(1));
        assetAddPost.setPeriodUnitName(mContext.getString(R.string.month_pp));
    }

    /***
     * 购置时间选择
     */
    public void showTimePicker(final TextView textView) {
        // The picker opens only when IsFastClick allows the click, which guards against double
        // taps opening two pickers.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setTimeSelectListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The zero-padded year-month-day text goes both to the row and to setBuyTime,
                    // so screen and post stay the same.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(date);
                    textView.setText(time);
                    assetAddPost.setBuyTime(time);
                }
            }).show();
        }
    }


    /**
     * 刷新表单中的数据（获取上级页面中选中的数据）
     */
    private void refreshFormText() {
        // Runs only when the department name differs from the row text, so returning with the same
        // department keeps the area and workstation already chosen.
        if(assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(assetAddPost.getDepartment().getName())
                && !selectorViews.get(1).getText().toString().equals(assetAddPost.getDepartment().getName()))//不相同才刷新
        {
            selectorViews.get(1).setText(assetAddPost.getDepartment().getName());
            // A new department clears everything below it on the post and on screen, which makes
            // the area check in validateForm fail until a new area is picked.
            assetAddPost.setAreas(null);
            assetAddPost.setFloors(null);
            assetAddPost.setClassroom(null);
            assetAddPost.setWorkStation(null);
            selectorViews.get(2).setText("");
            selectorViews.get(3).setText("");
        }

        // Joins area, floor and classroom with dashes; a missing lower level leaves a trailing
        // dash. For example, area "A" with floor "3" and no classroom shows "A-3-".
        if (assetAddPost.getAreas() != null && StringUtil.isNotEmpty(assetAddPost.getAreas().getName())) {
            StringBuilder areaBuilder = new StringBuilder();
            areaBuilder.append(assetAddPost.getAreas().getName() + "-");
            if (assetAddPost.getFloors() != null && StringUtil.isNotEmpty(assetAddPost.getFloors().getName())) {
                areaBuilder.append(assetAddPost.getFloors().getName() + "-");

                if (assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(assetAddPost.getClassroom().getName())) {
                    areaBuilder.append(assetAddPost.getClassroom().getName());
                }
            }
            selectorViews.get(2).setText(areaBuilder.toString());
        }

        // Index 3 of selectorViews is the workstation row; the text is left as it was when no name
        // is set.
        if (assetAddPost.getWorkStation() != null && StringUtil.isNotEmpty(assetAddPost.getWorkStation().getName())) {
            selectorViews.get(3).setText(assetAddPost.getWorkStation().getName());
        }

        // The category path is built the same way from up to three levels and shown in row index
        // 4.
        if (assetAddPost.getCategory1() != null && StringUtil.isNotEmpty(assetAddPost.getCategory1().getName())) {
            StringBuilder areaBuilder = new StringBuilder();
            areaBuilder.append(assetAddPost.getCategory1().getName() + "-");
            if (assetAddPost.getCategory2() != null && StringUtil.isNotEmpty(assetAddPost.getCategory2().getName())) {
                areaBuilder.append(assetAddPost.getCategory2().getName() + "-");

                if (assetAddPost.getCategory3() != null && StringUtil.isNotEmpty(assetAddPost.getCategory3().getName())) {
                    areaBuilder.append(assetAddPost.getCategory3().getName());
                }
            }
            selectorViews.get(4).setText(areaBuilder.toString());
        }

        if (assetAddPost.getAdmin() != null && StringUtil.isNotEmpty(assetAddPost.getAdmin().getName())) {
            selectorViews.get(5).setText(assetAddPost.getAdmin().getName());
        }

        //单位
        if(StringUtil.isNotEmpty(assetAddPost.getPeriodUnitName())){
            // Shows the period unit name, which defaults to months in initTagList.
            tvUnitName.setText(assetAddPost.getPeriodUnitName());
        }

        //报损状态
        if (assetAddPost.getLossStatus() != 0) {
            // Status 0 means no loss status was chosen; codes 1 to 4 map to labels, and any other
            // value leaves tvLoss as it was.
            switch (assetAddPost.getLossStatus()) {
                case 1:
                    tvLoss.setText(mContext.getString(R.string.broken));
                    break;
                case 2:
                    tvLoss.setText(mContext.getString(R.string.analyze));
                    break;
                case 3:
                    tvLoss.setText(mContext.getString(R.string.complete_loss));
                    break;
                case 4:
                    tvLoss.setText(mContext.getString(R.string.eliminate));
                    break;
            }
        }
    }

    /**
     * 图片选择器
     */
    private void initImagePicker() {
        // Sets up the shared ImagePicker singleton, so these settings apply to every later pick in
        // the app until changed.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.ab(true);
        imagePicker.aa(true);
        imagePicker.Z(false);
        imagePicker.ac(true);
        imagePicker.cs(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        // Along with the next line, sets two further 400-pixel sizes next to the 800-pixel crop
        // box.
        imagePicker.ct(400);
        imagePicker.cu(400);
    }

    /**
     * 选择来源
     */
    private void showPicturesDialog() {
        // Both choices set the static pickRequested flag, and openCamera or openGallery record the
        // source for onActivityResult.
        PicturesDialog dialog = new PicturesDialog(this, R.style.dialog);
        dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCameraClick() {
                pickRequested = true;
                openCamera();
            }

            @Override
            public void onAlbumClick() {
                pickRequested = true;
                openGallery();
            }
        });
        dialog.show();
    }

    // 打开照相机
    private void openCamera() {
        // Code 102 tells onActivityResult to take the camera branch; it is static, so it holds the
        // last source chosen on any instance.
        pickSource = 102;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Asks ImageGridActivity to open the camera straight away instead of the grid.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        // Request code 100 is the only one onActivityResult handles.
        startActivityForResult(intent, 100);
    }


    // 打开相册
    private void openGallery() {
        // Code 103 selects the gallery branch in onActivityResult; no camera flag is set, so the
        // image grid opens.
        pickSource = 103;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Static, so its value survives activity instances; it is -1 until a source is chosen, and
     * with -1 neither branch runs.
     */
    public static int pickSource = -1;
    public static boolean pickRequested = true;

    /**
     * 返回选择好的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results in the picker's item code and from request 100 are handled; a cancel or any
        // other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Only the first picked item is used below.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                switch (pickSource) {
                    case 102:

                        File uri1 = new File(images.get(0).path);
                        FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", uri1);


                        int flag = 3;//标志,用于压缩图片
                        try {
                            // Passes 30 when the file is over 512 KB and 3 otherwise; a 600 KB
                            // file gives 600 > 512, so 30.
                            PicUtils.compressImage(data, uri1.length() / 1024 > 512 ? 30 : flag,
                                    uri1.getPath());
                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.icon_pic_error), mContext);
                        }
                        // Compression and upload are in separate try blocks, so a failed
                        // compression still lets the upload run.
                        try {
                            uploadAvatar(images.get(0).path);
                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.icon_pic_error), mContext);
                        }
                        break;
                    case 103:
                        // The gallery branch checks the list for null and the network before
                        // uploading, and uploadAvatar checks the network again.
                        if (images != null) {
                            selectedImages.addAll(images);
                            //上传获取的图片

                            if (CheckNetwork.checkNetwork2(mContext)) {

                                File image = new File(images.get(0).path);
                                FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", image);
                                try {
                                    long length = image.length() / 1024;
                                    // Compares the size in KB with 512, giving -1 for smaller, 0
                                    // for equal and 1 for larger; for example, 300 KB gives -1.
                                    int compar = length < 512 ? -1 : length == 512 ? 0 : 1;

                                    uploadAvatar(images.get(0).path);
                                } catch (Exception e) {
                                    loadError(ResUtil.getString(R.string.icon_pic_error), mContext);
                                }

                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void finish() {
        // Also reached from the back button, the success path and showMessage, so cleanup here
        // covers every exit made through finish.
        super.finish();
        hideInput();
        ((AssetsDetailAction)baseAction).unregisterSelf();
        // Replaces the shared post so the next add form, or another screen reading it, does not
        // see this form's values.
        assetAddPost = new AssetAddPostDto();
    }

}
