/*
 * Shows a read-only profile built from a UserInfoDto passed in the intent, and lets the user
 * replace the avatar. init fills infoValues by role (supplier, student or teacher), and
 * addInfoViews pairs each value with a title from a role-specific string array to add one row per
 * title. Tapping the head area opens a dialog that starts the image picker in camera or gallery
 * mode. onActivityResult uploads the first returned image, and the action's callbacks chain
 * showAvatar (upload done, change sent) into onUserInfoEmpty (change saved, new image shown). The
 * pick mode is kept in a static field between launching the picker and reading its result.
 */
package com.selrolin.smarttraining.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.UserInfoAction;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.UserInfoView;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.dialog.PicturesDialog;
import com.selrolin.smarttraining.util.imageloader.GlideImageLoader;
import com.selrolin.smarttraining.util.photo.PicUtils;
import com.selrolin.smarttraining.util.view.CustomView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.EmptyView;
import com.lgc.garylianglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends UserBaseActivity implements UserInfoView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from the "UserInfoDto" extra in init; fillInfoList and the first loadAvatar both need
     * it to be non-null.
     */
    UserInfoDto userInfo;

    @BindView(R.id.ll_plus)
    LinearLayout linearLayout;

    @BindView(R.id.emptyview)
    EmptyView emptyView;

    @BindView(R.id.iv_avatar)
    ImageView avatarIV;

    //图片选择相关
    public static int pickAction = -1;
    /**
     * pickAction above is set to 102 by takePhoto and 103 by pickFromGallery, then checked in
     * onActivityResult; this flag is set to true before either launch, and both are static, so
     * they are shared by every instance.
     */
    public static boolean pendingCapture = true;
    /**
     * Each gallery pick is appended here, and the list is not cleared between picks.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * The item list from the most recent picker result.
     */
    ArrayList<ImageItem> images = null;


    /**
     * Image src from the last successful upload, shown by onUserInfoEmpty once the change is
     * saved.
     */
    String avatar;


    /**
     * Values in display order; index i must match title i of the array that addInfoViews picks.
     */
    List<String> infoValues;
    /**
     * Shown when no avatar URL exists and also passed to GlideUtil as the fallback; fillInfoList
     * sets it according to role.
     */
    int placeholderRes = 0;

    @Override
    protected BaseAction createBaseAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_user_info;
    }

    //创建Action
    protected UserInfoAction createAction() {
        return new UserInfoAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("UserInfoActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_appbar_back_2);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        fTitleTv.setText(R.string.settings_userinfo);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mContext = mActicity = this;
        userInfo = (UserInfoDto) getIntent().getSerializableExtra("UserInfoDto");

        // Order matters: fillInfoList sets placeholderRes, which loadAvatar needs when the URL is
        // empty.
        fillInfoList();
        loadAvatar(userInfo.getData().getUser().getAvatarUrl());
        configImagePicker();
    }

    /**
     * 采集所用到的数据
     */
    private void fillInfoList() {
        infoValues = new ArrayList<>();
        UserInfoDto.DataBean dataBean = userInfo.getData();
        // Suppliers get five values (company, mobile, name, contact way and address), and the
        // early return skips the student/teacher list.
        if (MySp.getRoleName(mContext).equals(Constanst.supplierRole)) {
            placeholderRes = R.mipmap.b_personalsettings_companylogo;
            //供应商
            infoValues.add(dataBean.getUser().getCompany());
            infoValues.add(dataBean.getUser().getMobile());
            infoValues.add(dataBean.getUser().getName());
            infoValues.add(dataBean.getUser().getContactWay());
            infoValues.add(dataBean.getUser().getAddress());
            addInfoViews();
            return;
        }

        // Students get name, code, class name and then the shared five (card id, sex, mobile,
        // start and end date), eight in all; teachers get name, department, code, title and the
        // same five, nine in all.
        infoValues.add(dataBean.getUser().getName());
        if (!MySp.isTeacher(mContext)) {
            //学生
            placeholderRes = R.mipmap.b_personalsettings_companylogo;
            infoValues.add(dataBean.getUser().getCode());
            // A missing class name shows the default text instead of a blank row.
            infoValues.add(valueOrDefault(dataBean.getUser().getClasses().getName()));
        } else {
            //老师
            infoValues.add(dataBean.getUser().getDepartment().getName());
            infoValues.add(valueOrDefault(dataBean.getUser().getCode()));
            infoValues.add(dataBean.getUser().getTitle());
            placeholderRes = R.mipmap.b_personalsettings_head;
        }

        infoValues.add(dataBean.getUser().getCardId());
        // A sex code of 1 gives the male label; any other value, including 0, gives female.
        String sex = ResUtil.getString(dataBean.getUser().getSex() == 1 ? R.string.male : R.string.female);
        infoValues.add(sex);
        infoValues.add(dataBean.getUser().getMobile());
        infoValues.add(dataBean.getUser().getStartDate());
        infoValues.add(dataBean.getUser().getEndDate());
        addInfoViews();
    }

    private void addInfoViews() {
        String[] mTitleList;
        if (MySp.isTeacher(mContext)) {
            mTitleList = getResources().getStringArray(R.array.userinfo_teacher_title);
        } else {
            mTitleList = getResources().getStringArray(R.array.userinfo_student_title);
        }
        // This check runs after the teacher/student choice, so it overrides it for suppliers; a
        // title array longer than infoValues would throw IndexOutOfBoundsException at get(i).
        if (MySp.getRoleName(mContext).equals(Constanst.supplierRole)) {
            mTitleList = getResources().getStringArray(R.array.supplier_my_company_title);
            for (int i = 0; i < mTitleList.length; i++) {
                CustomView view = new CustomView(mContext);
                view.setType(7, mTitleList[i]);
                view.setText1(infoValues.get(i));
                view.setTextcolor(R.color.tv_title);

                linearLayout.addView(view);
                // The last row drops its divider, so the list ends without a trailing line.
                if (i == mTitleList.length - 1) {
                    view.hideDivider();
                }
            }

        } else {
            // Same row building as the supplier branch, using the role array chosen above.
            for (int i = 0; i < mTitleList.length; i++) {
                CustomView view = new CustomView(mContext);
                view.setType(7, mTitleList[i]);
                view.setText1(infoValues.get(i));
                view.setTextcolor(R.color.tv_title);


                linearLayout.addView(view);
                if (i == mTitleList.length - 1) {
                    view.hideDivider();
                }
            }
        }
    }

    private String valueOrDefault(String data) {
        // A null or empty value gives the default text.
        return TextUtils.isEmpty(data) ? ResUtil.getString(R.string.empty) : data;
    }

    @OnClick({R.id.ll_head_image})
    void OnClick(View view) {
        // Only the head image area is bound to this handler.
        switch (view.getId()) {
            case R.id.ll_head_image:
                showPictureDialog();
                break;
        }
    }

    private void showPictureDialog() {
        // Both choices set pendingCapture and then launch the picker with request code 100.
        PicturesDialog picturesDialog = new PicturesDialog(this, R.style.CustomDialog);
        picturesDialog.setListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onTakePhoto() {
                pendingCapture = true;
                takePhoto();
            }

            @Override
            public void onPickFromGallery() {
                pendingCapture = true;
                pickFromGallery();
            }
        });
        picturesDialog.show();
    }

    //拍照
    private void takePhoto() {
        // 102 marks camera mode for onActivityResult; both launchers call cs(1) on the shared
        // picker before starting it.
        pickAction = 102;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, 100);
    }

    /**
     * 从图库选择
     */
    private void pickFromGallery() {
        // 103 marks gallery mode for onActivityResult.
        pickAction = 103;
        ImagePicker.getInstance().cs(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * 图片选取器配置
     */
    private void configImagePicker() {
        // ImagePicker.getInstance returns one shared picker, so these settings stay in force for
        // later launches; the crop frame is 800 by 800.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.ab(true);
        imagePicker.aa(true);
        imagePicker.Z(false);
        imagePicker.ac(true);
        imagePicker.cs(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);       //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度
        imagePicker.setFocusHeight(800);  //裁剪框的高度
        imagePicker.ct(400);
        imagePicker.cu(400);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled, and only when request code 100 and a non-null intent
        // come back; 1005 is only logged.
        if (resultCode == 1004) {
            L.e("xx", "添加图片返回....");
            if (data != null && requestCode == 100) {
                // Picked items come back under "extra_result_items", and only the first one is
                // used.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                L.e("xx", pickAction + "返回的图片 数量 " + images.size());
                File mCanonicalFilePath = null;
                switch (pickAction) {
                    case 102:
                        // Camera branch: the compression setting depends on the size in whole KB,
                        // so 600 KB gives 600 > 512 and uses 30, while 524,800 bytes gives 512 and
                        // uses 3. The upload still runs if compression fails, and each step shows
                        // its own error toast.
                        mCanonicalFilePath = new File(images.get(0).path);
                        FileProvider.getUriForFile(UserInfoActivity.this, "com.selrolin.smarttraining.android7.fileprovider", mCanonicalFilePath);
                        try {
                            if (mCanonicalFilePath.length() / 1024 > 512) {
                                PicUtils.compressImage(data, 30, mCanonicalFilePath.getPath());
                            } else {
                                PicUtils.compressImage(data, 3, mCanonicalFilePath.getPath());
                            }

                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.error_pic_str), mContext);
                        }
                        try {
                            uploadAvatar(images.get(0).path);
                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.error_pic_str), mContext);
                        }
                        break;
                    case 103:
                        // Gallery branch: the picks are kept, and the upload runs only with a
                        // network; without one nothing is shown and no dialog opens.
                        if (images != null) {
                            selectedImages.addAll(images);
                            if (CheckNetwork.checkNetwork2(mContext)) {
                                mCanonicalFilePath = new File(images.get(0).path);
                                FileProvider.getUriForFile(UserInfoActivity.this, "com.selrolin.smarttraining.android7.fileprovider", mCanonicalFilePath);
                                try {
                                    // No compression here; the first item's path goes straight to
                                    // the upload.
                                    long size = mCanonicalFilePath.length() / 1024;
                                    int result = size < 512 ? -1 : size == 512 ? 0 : 1;
                                    uploadAvatar(images.get(0).path);
                                } catch (Exception e) {
                                    loadError(ResUtil.getString(R.string.error_pic_str), mContext);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (resultCode == 1005) {
            L.e("xx", "预览图片返回....");
        }
    }

    //上传头像
    public void uploadAvatar(String item) {
        // Without a network the call returns without a message; the dialog opened here stays up
        // through showAvatar and is closed by onUserInfoEmpty or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((UserInfoAction) baseAction).uploadImage(item);
        }
    }

    @Override
    public void showAvatar(AvatarDto avatarDto) {
        // Upload succeeded: src is kept for display, MainActivity.userInfoPending is set, and the
        // avatar change is sent using the file's name rather than its src.
        avatar = avatarDto.getData().getSrc();
        MainActivity.userInfoPending = true;

        if (CheckNetwork.checkNetwork2(mContext)) {
            //不关闭加载框，继续提交头像修改
            ((UserInfoAction) baseAction).modifyAvatar(avatarDto.getData().getName());
        }
    }

    @Override
    public void onUserInfoEmpty() {
        // The avatar change is saved: this closes the dialog left open by showAvatar, sets
        // MineFragment.needRefresh, and shows the src saved there.
        loadDiss();
        MineFragment.needRefresh=true;
        showNormalToast(ResUtil.getString(R.string.modify_successfully));
        loadAvatar(avatar);

        L.e("lgh", "avatar   = " + avatar);
    }

    private void loadAvatar(String url) {
        // A null or empty URL shows placeholderRes directly; otherwise GlideUtil.setImageCircle
        // loads the URL with placeholderRes as its fallback.
        if (TextUtils.isEmpty(url)) {
            avatarIV.setImageResource(placeholderRes);
        } else {
            GlideUtil.setImageCircle(mContext, url, avatarIV, placeholderRes);
        }
    }

    @Override
    public void onError(String message, int errorTag) {
        // Any failed step closes the dialog and shows the message, and the current avatar stays as
        // it was.
        loadDiss();
        loadError(message, mContext);
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause, so the action stays registered only while this
        // screen is in the foreground.
        super.onResume();
        ((UserInfoAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((UserInfoAction) baseAction).unregisterBus();
    }
}
