/*
 * Edits an existing asset record on a form that starts out filled from the record passed in the
 * launching intent. init resets the shared AppConstanst.assetAddPost, reads the intent extras and
 * builds the form. buildFormRows fills both the row views and that shared object. Rows that open
 * ConsumAdminActivity or SelectLossActivity set needsRefresh, and onResume then copies what those
 * screens stored in AppConstanst.assetAddPost back into the rows. Submitting validates the rows by
 * list position and posts the shared object through AssetsDetailAction; a picked photo is uploaded
 * first and its returned name stored. finish replaces the shared object with a new empty one.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.InputType;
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
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.util.AppConstanst;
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
import com.lgc.garylianglib.util.data.JsonUtils;
import com.lgc.garylianglib.util.data.PriceUtils;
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

/**
 * Every list and index used below depends on the row order set up in buildFormRows. Results from
 * AssetsDetailAction come back through the AssetsDetailView callbacks: showMessage after an edit,
 * showAvatar after an upload and onError on failure.
 */
public class EditAssetsMainActivity extends UserBaseActivity implements AssetsDetailView {
    @BindView(2131297257)
    TextView tv_title;
    @BindView(2131297267)
    TextView tvUnitName;
    @BindView(2131297158)
    TextView tvLoss;
    @BindView(2131297059)
    TextView tv_canBorrow;
    @BindView(2131297173)
    TextView tv_noCanBorrow;
    @BindView(2131297060)
    TextView tv_canMaintain;
    @BindView(2131297174)
    TextView tv_noCanMaintain;
    @BindView(2131296485)
    EditText etContet;
    @BindView(2131296490)
    EditText et_period;
    @BindView(2131296720)
    LinearLayout llMainParent;
    @BindView(2131296730)
    LinearLayout ll_root_period;
    @BindView(2131296496)
    EditText et_remarkContent;
    @BindView(2131296728)
    LinearLayout llRootMain;
    /**
     * Set just before another screen is opened to pick a value; onResume reads it once and clears
     * it, so returning from anywhere else does not rebuild the row texts.
     */
    boolean needsRefresh = false;
    /**
     * The right-hand value texts, in row order: 0 photo row, 1 department, 2 area, 3 work station,
     * 4 category, 5 admin, 6 buy time. validateInput and refreshSelections address them by these
     * positions.
     */
    List<TextView> valueTexts = new ArrayList<>();
    /**
     * The editable fields, in row order: 0 name, 1 unit, 2 state code, 3 model number, 4 price, 5
     * supplier, 6 manufacturer. validateInput maps each position to a setter.
     */
    List<EditText> inputFields = new ArrayList<>();
    /**
     * Holds only the arrow of the photo row, at position 0, so showAvatar can hide it.
     */
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * The photo row's image view, assigned while the rows are built; showAvatar draws the uploaded
     * picture into it.
     */
    private ImageView avatarImage = null;
    private int id;
    private AssetsDetailDto.DataBean.AssetsMapBean assetsMap;
    //获取
    ArrayList<ImageItem> images = null;
    //选中的结果
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Static, so its value outlives this instance. Set to 102 before opening the camera and 103
     * before opening the album; onActivityResult switches on it because both launches use request
     * code 100.
     */
    public static int pickRequestType = -1;
    public static boolean pickFromDialog = true;
    /**
     * Every cast of baseAction to AssetsDetailAction in this class relies on this returning that
     * type.
     */
    @Override
    protected BaseAction createBaseAction() {
        return createDetailAction();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack is given a weak reference, so it does not by itself keep this activity alive
        // after it closes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .X(true)
                .a(true, 0.2f)
                .bF("EditAssetsActivity")
                .init();
    }

    protected AssetsDetailAction createDetailAction() {
        return new AssetsDetailAction(this, this);
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        ((AssetsDetailAction) baseAction).registerSelf();

        tv_title.setText(getIntent().getStringExtra("title"));
        // Falls back to 0 when the extra is absent; the value is sent as the record id on submit.
        id = getIntent().getIntExtra("id", 0);
        // A new shared object is created before buildFormRows runs, because that method writes the
        // loaded values into it. The picker screens and the submit step then read and change this
        // same instance.
        AppConstanst.assetAddPost = new AssetAddPostDto();

        // buildFormRows dereferences this map for every row, so the intent must carry it.
        assetsMap = (AssetsDetailDto.DataBean.AssetsMapBean) getIntent().getSerializableExtra("assetsMapDto");
        configImagePicker();
        buildFormRows();

    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    /**
     * Inflates one row per entry of a string array, skipping index 2, and adds each to
     * llMainParent. Three switches over the array index run on each row: the first sets the row
     * kind (free text, photo or picker) and fills the lists, the second shows the separator line,
     * and the third fills the row and the shared post object from assetsMap. The code after the
     * loop fills the fixed widgets, the borrow and maintain toggles, the period unit and the
     * get-way tags.
     */
    private void buildFormRows() {
        String[] titles = mContext.getResources().getStringArray(2130903051);
        for (int i = 0; i < titles.length; i++) {
            // Index 2 gets no row, so it adds nothing to any list; the list positions above count
            // only the rows that are built.
            if (i == 2) {
                continue;
            }
            View itemView = LayoutInflater.from(EditAssetsMainActivity.this).inflate(2131493035, null);
            LinearLayout root = itemView.findViewById(2131296860);
            TextView tvTitle = itemView.findViewById(2131297169);
            TextView tvValue = itemView.findViewById(2131297088);
            TextView tvLine = itemView.findViewById(2131297236);
            EditText etInput = itemView.findViewById(2131296485);
            ImageView ivArrow = itemView.findViewById(2131296573);
            ImageView ivPhoto = itemView.findViewById(2131296599);
            TextView tvHint = itemView.findViewById(2131297313);
            // Set as a default here; the free-text rows replace it in the first switch.
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Indexes 0, 3, 9, 10, 12, 13 and 14 become typed fields and land in inputFields in
            // that order, so array index 9 becomes position 2 and index 12 becomes position 4.
            switch (i) {
                case 0:
                case 3:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                    tvTitle.setText(titles[i]);
                    tvValue.setVisibility(View.GONE);
                    etInput.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                    // Row 12 is the price field, a number with decimals. The length filter, added
                    // after the prefill, allows at most 6 characters.
                    if (i == 12) {
                        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        tvHint.setText(getString(2131689788));

                    } else {
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    inputFields.add(etInput);
                    break;
                // The photo row shows only the image. Its value text and arrow still go into the
                // lists at position 0, because showAvatar hides them by that position.
                case 1:
                    tvTitle.setText(titles[i]);
                    tvValue.setGravity(Gravity.RIGHT);
                    tvValue.setText(ResUtil.getString(2131689582));
                    tvValue.setVisibility(View.GONE);
                    etInput.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    imageViews.add(ivArrow);
                    avatarImage = ivPhoto;

                    valueTexts.add(tvValue);
                    break;
                case 2:
                    tvTitle.setText(titles[i]);
                    tvValue.setVisibility(View.GONE);
                    etInput.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputFields.add(etInput);
                    break;

                // Picker rows show a value text and an arrow instead of a field; their texts fill
                // valueTexts positions 1 to 6 in index order 4, 5, 6, 7, 8, 11.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    tvValue.setGravity(Gravity.RIGHT);
                    tvTitle.setText(titles[i]);
                    tvValue.setText(ResUtil.getString(2131689583));
                    tvValue.setVisibility(View.VISIBLE);
                    etInput.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    valueTexts.add(tvValue);
                    break;
            }
            // The listed indexes show a divider. A matching case falls through to default, which
            // only breaks, so the missing break changes nothing.
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                    tvLine.setVisibility(View.VISIBLE);
                default:
                    break;
            }

            // Each value goes both into the row and into the shared post object, so a field the
            // user never touches is still sent with its loaded value.
            switch (i) {
                case 0:
                    etInput.setText(assetsMap.getName());
                    AppConstanst.assetAddPost.setName(assetsMap.getName());
                    break;
                case 1:
                    GlideUtil.setImage(mContext, assetsMap.getImage(), ivPhoto, 2131230910);
                    break;
                case 3:
                    etInput.setText(assetsMap.getUnit());
                    AppConstanst.assetAddPost.setUnit(assetsMap.getUnit());
                    break;
                case 4:
                    tvValue.setText(assetsMap.getDepartment());
                    // Picker values are stored as id-and-name pairs. refreshSelections later
                    // compares the shown name with the name stored here to notice a changed
                    // department.
                    AppConstanst.assetAddPost.setDepartment(new AssetAddPostDto.DepartmentBean(String.valueOf(assetsMap.getDepartmentId()), assetsMap.getDepartment()));
                    break;
                case 5:
                    tvValue.setText(assetsMap.getAreas());
                    // The three location levels are stored separately, but the row shows only the
                    // area name. The first refresh rebuilds it as area-floor-classroom once the
                    // shown name has no dash.
                    AppConstanst.assetAddPost.setAreas(new AssetAddPostDto.AreasBean(assetsMap.getAreasId() + "", assetsMap.getAreas()));
                    AppConstanst.assetAddPost.setFloors(new AssetAddPostDto.FloorsBean(assetsMap.getFloorsId() + "", assetsMap.getFloors()));
                    AppConstanst.assetAddPost.setClassroom(new AssetAddPostDto.ClassroomBean(assetsMap.getClassroomId() + "", assetsMap.getClassroom()));
                    break;
                case 6:
                    tvValue.setText(assetsMap.getWorkStation());
                    AppConstanst.assetAddPost.setWorkStation(new AssetAddPostDto.WorkStationBean(assetsMap.getWorkStaionId() + "", assetsMap.getWorkStation()));
                    break;
                case 7:
                    // Shows the three category names joined with dashes, such as "A-B-C" for names
                    // A, B and C, in the same form that refreshSelections builds.
                    tvValue.setText(assetsMap.getCategory1() + "-" + assetsMap.getCategory2() + "-" + assetsMap.getCategory3());
                    AppConstanst.assetAddPost.setCategory1(new AssetAddPostDto.Category1Bean(String.valueOf(assetsMap.getCategoryId1()), assetsMap.getCategory1()));
                    AppConstanst.assetAddPost.setCategory2(new AssetAddPostDto.Category2Bean(String.valueOf(assetsMap.getCategoryId2()), assetsMap.getCategory2()));
                    AppConstanst.assetAddPost.setCategory3(new AssetAddPostDto.Category3Bean(String.valueOf(assetsMap.getCategoryId3()), assetsMap.getCategory3()));

                    break;
                case 8:
                    tvValue.setText(assetsMap.getAdmin());
                    AppConstanst.assetAddPost.setAdmin(new AssetAddPostDto.AdminBean(String.valueOf(assetsMap.getAdminId()), assetsMap.getAdmin()));
                    break;
                case 9:
                    etInput.setText(assetsMap.getStateCode());
                    AppConstanst.assetAddPost.setStateCode(assetsMap.getStateCode());

                    break;
                case 10:
                    etInput.setText(assetsMap.getModelNum());
                    AppConstanst.assetAddPost.setModelNum(assetsMap.getModelNum());
                    break;
                case 11:
                    // The buy-time text is valueTexts position 6, which is the view handed to
                    // showTimePicker when this row is tapped.
                    tvValue.setText(assetsMap.getBuyTime());
                    AppConstanst.assetAddPost.setBuyTime(assetsMap.getBuyTime());
                    break;
                case 12:
                    etInput.setText(PriceUtils.formatPrice(assetsMap.getPrice()));
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    AppConstanst.assetAddPost.setPrice(PriceUtils.formatPrice(assetsMap.getPrice()));
                    break;
                case 13:
                    etInput.setText(assetsMap.getSupplier());
                    AppConstanst.assetAddPost.setSupplier(assetsMap.getSupplier());
                    break;
                case 14:
                    etInput.setText(assetsMap.getManufacturer());
                    AppConstanst.assetAddPost.setManufacturer(assetsMap.getManufacturer());
                    break;
                default:
                    break;

            }
            // The loop index is copied into a new local for each pass, so every listener keeps its
            // own row index.
            int rowIndex = i;
            // The same listener is set on every row, but only the photo row and the picker rows
            // react. Each picker launch sets needsRefresh so onResume copies the choice back. The
            // "type" extra tells ConsumAdminActivity which list to show, and "formtype" 1 is sent
            // on every launch from here.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                    switch (rowIndex) {
                        case 1:
                            showPhotoDialog();
                            break;
                        case 4:
                            needsRefresh = true;
                            intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689575));
                            intent.putExtra("type", 11);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 5:
                            // Areas are chosen within a department, so the department id is
                            // required and is passed on as "id". Without it a toast is shown and
                            // nothing opens.
                            if (AppConstanst.assetAddPost.getDepartment() == null) {
                                showNormalToast(ResUtil.getString(2131689685));
                                return;
                            }
                            if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                                showNormalToast(ResUtil.getString(2131689685));
                                return;
                            }
                            needsRefresh = true;
                            intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689576));
                            intent.putExtra("type", 12);
                            intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 6:
                            // Work stations are listed for a classroom, so a classroom id is
                            // required first and is passed as "id".
                            if (AppConstanst.assetAddPost.getClassroom() == null) {
                                showNormalToast(ResUtil.getString(2131689694));
                                return;
                            }
                            if (StringUtil.isEmpty(AppConstanst.assetAddPost.getClassroom().getId())) {
                                showNormalToast(ResUtil.getString(2131689694));
                                return;
                            }
                            needsRefresh = true;
                            String id = AppConstanst.assetAddPost.getClassroom() != null ? AppConstanst.assetAddPost.getClassroom().getId() : "0";
                            intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689577));
                            intent.putExtra("type", 13);
                            intent.putExtra("formtype", 1);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            break;
                        case 7:
                            needsRefresh = true;
                            intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689580));
                            intent.putExtra("type", 16);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 8:
                            needsRefresh = true;

                            intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689692));
                            intent.putExtra("type", 9);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 11:
                            // Position 6 of valueTexts is the buy-time text, as set up by the
                            // order of picker rows.
                            showTimePicker(valueTexts.get(6));
                            break;
                    }
                }


            });
            tvTitle.setTextColor(ResUtil.getColor(2131099739));
            tvValue.setTextColor(ResUtil.getColor(2131099750));
            llMainParent.addView(itemView);
        }
        // These fixed widgets sit outside the generated rows and are filled directly from the
        // loaded record.
        etContet.setText(assetsMap.getRests());
        et_period.setText(assetsMap.getPeriodNum() + "");
        et_remarkContent.setText(assetsMap.getContent());
        tvLoss.setText(assetsMap.getLoss());
        AppConstanst.assetAddPost.setLossStatus(assetsMap.getLossStatus());
        // Borrow codes 1 and 2 select the matching toggle and copy the code as text. Any other
        // code leaves both toggles unstyled and borrow unset in the post object.
        if (assetsMap.getBorrow() == 1) {
            toggleOptions(tv_canBorrow, tv_noCanBorrow);
            AppConstanst.assetAddPost.setBorrow(assetsMap.getBorrow() + "");
        } else if (assetsMap.getBorrow() == 2) {
            toggleOptions(tv_noCanBorrow, tv_canBorrow);
            AppConstanst.assetAddPost.setBorrow(assetsMap.getBorrow() + "");
        }

        // Maintain works like borrow: 1 or 2 styles a toggle, and any other value leaves it
        // untouched.
        if (assetsMap.getMaintain() == 1) {
            toggleOptions(tv_canMaintain, tv_noCanMaintain);
            AppConstanst.assetAddPost.setMaintain(assetsMap.getMaintain() + "");
        } else if (assetsMap.getMaintain() == 2) {
            toggleOptions(tv_noCanMaintain, tv_canMaintain);
            AppConstanst.assetAddPost.setMaintain(assetsMap.getMaintain() + "");
        }
        // A tap on the image itself opens the same photo dialog as a tap on its row.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoDialog();
            }
        });
        // Unit codes 1 to 4 each pick a label. For any other code the label keeps its layout text,
        // and that text is what gets stored as the unit name two steps later.
        AppConstanst.assetAddPost.setPeriodUnit(assetsMap.getPeriodUnit() + "");
        switch (assetsMap.getPeriodUnit()) {
            case 1:
                tvUnitName.setText(mContext.getString(2131690439));
                break;
            case 2:
                tvUnitName.setText(mContext.getString(2131690441));
                break;
            case 3:
                tvUnitName.setText(mContext.getString(2131690440));
                break;
            case 4:
                tvUnitName.setText(mContext.getString(2131690442));
                break;
        }
        AppConstanst.assetAddPost.setPeriodUnitName(tvUnitName.getText().toString());
        // The numeric get-way code is stored here; the tag list below matches the selected tag by
        // the get-way name instead.
        AppConstanst.assetAddPost.setGetWay(assetsMap.getGetWayNum() + "");
        AppConstanst.assetAddPost.setRests(assetsMap.getRests());
        // This call ends by setting getWay again to the loaded code set just above.
        setupGetWayTags(assetsMap.getGetWay());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared click timer is reset, so the first tap after returning to this screen is
        // measured from zero.
        IsFastClick.lastClickTime = 0;
        // The flag is cleared before refreshing, so a later resume without a new pick leaves the
        // rows as they are.
        if (needsRefresh) {
            needsRefresh = false;
            refreshSelections();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
        loadDiss();
        showNormalToast(ResUtil.getString(2131689688));
        // Sets a static flag on the detail screen, presumably so it reloads when shown again. The
        // finish is delayed by 1000 ms on a Handler, which leaves time for the toast to be seen;
        // finish also resets the shared post object.
        AssetsDetailActivity.needRefresh = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EditAssetsMainActivity.this.finish();

            }
        }, 1000);
    }

    @Override
    public void showAssetDetail(AssetsDetailDto assetsDetailDto) {

    }

    /**
     * Runs only when checkNetwork2 passes. The loading dialog opened here is closed by loadDiss in
     * showAvatar or onError.
     */
    public void uploadImage(String s) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AssetsDetailAction) baseAction).uploadImage(s);
        }

    }

    @Override
    public void showAvatar(AvatarDto avatarDto) {
        loadDiss();

        // Only the name returned by the server is stored for the post; the returned src is used
        // just to display the picture.
        AppConstanst.assetAddPost.setImage(avatarDto.getData().getName());

        avatarImage.setVisibility(View.VISIBLE);
        // Position 0 of valueTexts and of imageViews belong to the photo row, so only that row's
        // text and arrow are hidden.
        valueTexts.get(0).setVisibility(View.GONE);
        imageViews.get(0).setVisibility(View.GONE);
        GlideUtil.setImage(mContext, avatarDto.getData().getSrc(), avatarImage, 2131230910);


    }

    @Override
    public void showAuditResult(FindAuditDto findAuditDto) {

    }

    /**
     * Handles the fixed controls outside the generated rows: back, submit, the toggles, the loss
     * row and one more picker launch.
     */
    @OnClick({2131296589, 2131297231, 2131296721, 2131297059, 2131297173, 2131297060, 2131297174, 2131297158})
    void OnClick(View v) {
        switch (v.getId()) {
            case 2131296721:
                // Like the row pickers, this launch sets needsRefresh so onResume copies back what
                // was picked.
                needsRefresh = true;
                Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                intent.putExtra("title", EditAssetsMainActivity.this.mContext.getString(2131689581));
                intent.putExtra("type", 19);
                intent.putExtra("formtype", 1);
                startActivity(intent);
                break;
            // Each toggle styles its pair and writes the code straight into the post object; "1"
            // and "2" match the codes read from the record when the form was filled.
            case 2131297059:
                toggleOptions(tv_canBorrow, tv_noCanBorrow);
                AppConstanst.assetAddPost.setBorrow("1");

                break;
            case 2131297173:
                toggleOptions(tv_noCanBorrow, tv_canBorrow);
                AppConstanst.assetAddPost.setBorrow("2");
                break;
            // Choosing maintain shows the period block and choosing no-maintain hides it; the
            // period text is still copied into the post object in either case.
            case 2131297060:
                toggleOptions(tv_canMaintain, tv_noCanMaintain);
                AppConstanst.assetAddPost.setMaintain("1");
                ll_root_period.setVisibility(View.VISIBLE);
                break;
            case 2131297174:
                toggleOptions(tv_noCanMaintain, tv_canMaintain);
                AppConstanst.assetAddPost.setMaintain("2");
                ll_root_period.setVisibility(View.GONE);
                break;
            // SelectLossActivity is expected to set the loss status in the shared object, which
            // refreshSelections turns into a label.
            case 2131297158:
                needsRefresh = true;
                jumpActivityNotFinish(mContext,SelectLossActivity.class);
                break;
            case 2131296589:
                finish();
                break;
            case 2131297231:

                // The id is added only after validation passes; editAssets then sends the whole
                // shared object, and its result arrives in showMessage or onError.
                if (validateInput()) {
                    AppConstanst.assetAddPost.setId(String.valueOf(id));
                    L.e("xx", "post " + JsonUtils.toJson(AppConstanst.assetAddPost));
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((AssetsDetailAction) baseAction).editAssets(AppConstanst.assetAddPost);
                    }
                }

        }
    }

    /**
     * Closes the loading dialog and resets the click timer, so the user can retry at once after a
     * failed request.
     */
    @Override
    public void onError(String content, int code) {
        loadDiss();
        showToast(content);
        IsFastClick.lastClickTime = 0;

    }
    //确认按钮时调用
    private boolean validateInput() {
        // Positions follow the order of the typed rows. Name, state code, model number and price
        // must be non-empty after trimming, while unit, supplier and manufacturer may be empty.
        // Each value is written as soon as it is read, so a failure at position 3 leaves positions
        // 0 to 2 already stored.
        for (int i = 0; i < inputFields.size(); i++) {
            String content = inputFields.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689706));
                        return false;
                    }
                    AppConstanst.assetAddPost.setName(content);
                    break;
                case 1:
                    AppConstanst.assetAddPost.setUnit(content);
                    break;
                case 2:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689708));
                        return false;
                    }
                    AppConstanst.assetAddPost.setStateCode(content);
                    break;
                case 3:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689710));
                        return false;
                    }
                    AppConstanst.assetAddPost.setModelNum(content);
                    break;
                case 4:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689812));
                        return false;
                    }
                    AppConstanst.assetAddPost.setPrice(content);
                    break;
                case 5:
                    AppConstanst.assetAddPost.setSupplier(content);
                    break;
                case 6:
                    AppConstanst.assetAddPost.setManufacturer(content);
                    break;
            }
        }
        // Only department (1), area (2), category (4) and buy time (6) are required. These checks
        // read the shown text, not the shared object, so any non-blank text passes.
        for (int i = 0; i < valueTexts.size(); i++) {
            String content = valueTexts.get(i).getText().toString().trim();
            switch (i) {
                case 1:
                    if (content.length() == 0) {
                        showNormalToast(ResUtil.getString(2131689685));
                        return false;
                    }
                    break;
                case 2:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689694));
                        return false;
                    }
                    break;
                case 4:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689691));
                        return false;
                    }
                    break;
                case 6:
                    if (content.length() == 0) {
                        showNormalToast(getString(2131689693));
                        return false;
                    }
                    break;

            }
        }
        // These three are copied untrimmed and without a check, so blank text is sent as it is.
        AppConstanst.assetAddPost.setRests(etContet.getText().toString());
        AppConstanst.assetAddPost.setContent(et_remarkContent.getText().toString());
        AppConstanst.assetAddPost.setPeriod(et_period.getText().toString());
        L.e("xx", "打印 " + AppConstanst.assetAddPost.toString());
        return true;
    }


    /**
     * Only the two views are styled, and no state is kept here; each caller writes the chosen code
     * into the post object.
     */
    private void toggleOptions(TextView selected, TextView unselected) {
        selected.setBackground(mContext.getResources().getDrawable(2131231131));
        selected.setTextColor(mContext.getResources().getColor(2131099998));
        unselected.setBackground(mContext.getResources().getDrawable(2131231129));
        unselected.setTextColor(mContext.getResources().getColor(2131099750));
    }

    /**
     * Builds four get-way tags with codes 1 to 4 and marks the one whose label equals the loaded
     * get-way name. The rests field block is shown only when the fourth tag is marked: mEtRoot is
     * set on every pass, so the last label's result decides. For example, a loaded name equal to
     * the second label leaves the block hidden.
     */
    private void setupGetWayTags(String defaultGetWay) {
        List<String> labels = new ArrayList<>();
        TextView title = findViewById(2131297282);
        LinearLayout mEtRoot = findViewById(2131296726);
        title.setText(ResUtil.getString(2131689637));
        RecyclerView recyclerView = findViewById(2131296834);
        labels.add(mContext.getString(2131689702));
        labels.add(mContext.getString(2131689703));
        labels.add(mContext.getString(2131689704));
        labels.add(mContext.getString(2131689705));

        final List<AssetsBean> tagList = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            // Matching uses exact string equality, so a name that differs in any way from all four
            // labels leaves no tag selected.
            boolean selected = labels.get(i).equals(defaultGetWay);
            if (selected) {
                mEtRoot.setVisibility(View.VISIBLE);
            } else {
                mEtRoot.setVisibility(View.GONE);
            }
            //默认选中
            tagList.add(new AssetsBean(labels.get(i), i + 1, selected));
        }
        // Four columns let the four tags share one row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final TextTagAdapter tagAdapter = new TextTagAdapter(tagList);

        recyclerView.setAdapter(tagAdapter);
        // A tap unchecks every tag, checks the tapped one and shows the rests field only for the
        // fourth label. The inner visibility lines set the same value on each pass of the loop.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    tagAdapter.getItem(i).setCheck(false);
                    mEtRoot.setVisibility(tagAdapter.getItem(position).getContent().equals(mContext.getString(2131689705)) ? View.VISIBLE : View.GONE);

                    etContet.setVisibility(tagAdapter.getItem(position).getContent().equals(mContext.getString(2131689705)) ? View.VISIBLE : View.INVISIBLE);
                }

                // The code is position + 1, so tapping the third tag stores "3", matching the
                // codes the tags were built with.
                AppConstanst.assetAddPost.setGetWay(String.valueOf(position + 1));
                // Switching tags clears any rests text, both in the post object and in the field,
                // so text typed for one way is not sent with another.
                AppConstanst.assetAddPost.setRests("");
                etContet.getText().clear();

                tagAdapter.getItem(position).setCheck(true);
                tagAdapter.notifyDataSetChanged();
            }
        });
        // The way keeps the loaded code until the user taps a tag.
        AppConstanst.assetAddPost.setGetWay(assetsMap.getGetWayNum() + "");
        // etContet was filled from the record before this call, so the loaded rests text is stored
        // here.
        AppConstanst.assetAddPost.setRests(etContet.getText().toString());
    }

    /**
     * The picker opens only when IsFastClick.isFastClick() returns true. The chosen date is
     * formatted as year-month-day and written both to the given text view and to the post object's
     * buy time.
     */
    public void showTimePicker(final TextView textView) {
        if (IsFastClick.isFastClick()) {
            TimePickerBuilder builder = new TimePickerBuilder(mContext).setTimePickerCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The pattern zero-pads month and day, so a date in March on day 5 gives
                    // "...-03-05" after the four-digit year.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    textView.setText(time);
                    AppConstanst.assetAddPost.setBuyTime(time);
                }
            });
            builder.show();
        }

    }

    /**
     * Copies the choices that the picker screens stored in the shared object back into the value
     * texts. Only non-empty names overwrite a row, so a picker that returns nothing leaves the row
     * as it was.
     */
    private void refreshSelections() {
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            // A department name that differs from the shown one counts as a change. The area,
            // floor, classroom and work station belong to the old department, so they are cleared
            // in the object and in the area and work-station rows.
            if (!valueTexts.get(1).getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                valueTexts.get(1).setText(AppConstanst.assetAddPost.getDepartment().getName());
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                valueTexts.get(2).setText("");
                valueTexts.get(3).setText("");
            }
        }

        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            // The text is rebuilt only while the area name contains no dash. Area "A", floor "B"
            // and classroom "C" give "A-B-C"; with no floor the text is "A-".
            if (AppConstanst.assetAddPost.getAreas().getName().split("-").length <= 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
                if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                    sb.append(AppConstanst.assetAddPost.getFloors().getName() + "-");

                    if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                        sb.append(AppConstanst.assetAddPost.getClassroom().getName());
                    }
                }
                valueTexts.get(2).setText(sb.toString());
            }
        }

        if (AppConstanst.assetAddPost.getWorkStation() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getWorkStation().getName())) {
            valueTexts.get(3).setText(AppConstanst.assetAddPost.getWorkStation().getName());

        }

        // Built the same way as the area text: "X-" plus "Y-" plus "Z", so with only a first level
        // the row shows "X-".
        if (AppConstanst.assetAddPost.getCategory1() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory1().getName())) {

            StringBuilder sb = new StringBuilder();
            sb.append(AppConstanst.assetAddPost.getCategory1().getName() + "-");
            if (AppConstanst.assetAddPost.getCategory2() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory2().getName())) {
                sb.append(AppConstanst.assetAddPost.getCategory2().getName() + "-");

                if (AppConstanst.assetAddPost.getCategory3() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getCategory3().getName())) {
                    sb.append(AppConstanst.assetAddPost.getCategory3().getName());
                }
            }
            valueTexts.get(4).setText(sb.toString());

        }

        if (AppConstanst.assetAddPost.getAdmin() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAdmin().getName())) {
            valueTexts.get(5).setText(AppConstanst.assetAddPost.getAdmin().getName());
        }

        // The period unit row is refreshed only when a unit name is stored, so an empty name keeps
        // the label already shown.
        if (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getPeriodUnitName()))
            tvUnitName.setText(AppConstanst.assetAddPost.getPeriodUnitName());

        // Status 0 leaves the loss label as it is; 1 to 4 each pick a fixed label, and other
        // values change nothing.
        if (AppConstanst.assetAddPost.getLossStatus() != 0) {
            switch (AppConstanst.assetAddPost.getLossStatus()) {
                case 1:
                    tvLoss.setText(mContext.getString(2131689599));
                    break;
                case 2:
                    tvLoss.setText(mContext.getString(2131689600));
                    break;
                case 3:
                    tvLoss.setText(mContext.getString(2131689601));
                    break;
                case 4:
                    tvLoss.setText(mContext.getString(2131689602));
                    break;
            }
        }


    }
    /**
     * 初始化拍照配置类
     */
    private void configImagePicker() {
        // ImagePicker is a shared instance, so these settings stay in effect for any later use of
        // it in the app. The crop box is a rectangle of 800 by 800.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.ab(true);
        imagePicker.aa(true);
        imagePicker.Z(false);
        imagePicker.ac(true);
        imagePicker.cs(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);                   //裁剪框的形状
        imagePicker.setFocusWidth(800);                              //裁剪框的宽度
        imagePicker.setFocusHeight(800);                            //裁剪框的高度
        imagePicker.ct(400);
        imagePicker.cu(400);

    }

    /**
     * 打开照片提示框
     */
    private void showPhotoDialog() {
        // Both choices set pickFromDialog before the picker opens; the picked image is handled in
        // onActivityResult.
        PicturesDialog dialog = new PicturesDialog(this, 2131755259);
        dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onTakePhoto() {

                pickFromDialog = true;
                openCamera();
            }

            @Override
            public void onPickAlbum() {

                pickFromDialog = true;

                openGallery();
            }

        });
        dialog.show();
    }

    private void openCamera() {
        // Marks the pending result as a camera shot before launching, because the album path uses
        // the same request code.
        pickRequestType = 102;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);         // 是否是直接打开相机
        // Request code 100 is the only one onActivityResult accepts.
        startActivityForResult(intent, 100);
    }

    private void openGallery() {
        // Marks the pending result as an album pick, so onActivityResult takes the branch that
        // keeps the selection and uploads without compressing.
        pickRequestType = 103;
        ImagePicker.getInstance().cs(1);

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the picker's item result code, non-null data and request code 100 are
        // handled; anything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && null != data && requestCode == 100) {
            //添加图片返回
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            // The static pickRequestType set before launch decides between the camera and album
            // branches; any other value does nothing.
            switch (pickRequestType) {
                //拍照
                case 102:
                    final File file1 = new File(images.get(0).path);
                    FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", file1);
                    try {
                        // The second argument comes from the file size in whole KB from integer
                        // division. A 700 KB file gives 700 > 512, so 30 is used; 524,800 bytes
                        // gives exactly 512, which is not above 512, so 3 is used.
                        PicUtils.compressImage(data, file1.length() / 1024 > 512 ? 30 : 3, file1.getPath());
                    } catch (Exception c) {
                        loadError(ResUtil.getString(2131690263), mContext);
                    }
                    // The upload has its own try, so it still runs when compression fails; both
                    // failures show the same error.
                    try {
                        uploadImage(images.get(0).path);
                    } catch (Exception cc) {
                        loadError(ResUtil.getString(2131690263), mContext);

                    }

                    break;

                //相册
                case 103:
                    if (images != null) {
                        // Album picks are added to selectedImages, but only the first one is
                        // uploaded, and only when the network check passes.
                        selectedImages.addAll(images);
                        if (CheckNetwork.checkNetwork2(mContext)) {

                            final File file = new File(images.get(0).path);
                            FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", file);
                            try {
                                long fileSize = file.length() / 1024;

                                uploadImage(images.get(0).path);

                            } catch (Exception cc) {
                                loadError(ResUtil.getString(2131690263), mContext);

                            }

                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Calls super first, then hides the keyboard, unregisters the action and replaces the shared
     * post object, so the next screen that uses it starts empty.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
        ((AssetsDetailAction) baseAction).unregisterSelf();
        AppConstanst.assetAddPost = new AssetAddPostDto();
    }

    @Override
    public int intiLayout() {
        return 2131492899;
    }


}
