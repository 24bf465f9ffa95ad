/*
 * Collects up to three photos for one item and submits them as a scrap audit through
 * RecoveryAction. Each photo is picked from the camera or the gallery through ImagePicker's
 * ImageGridActivity, uploaded, and added by showAvatar as a thumbnail whose returned name goes
 * into selectedImages. The FlowLayout holds the thumbnails followed by an add button, which
 * disappears once three images are shown, and tvNum displays the count. On submit the names are
 * joined with ";" and sent with the intent's id and type "3". Success sets
 * BasePropertyActivity.refreshNeeded so the asset list reloads, then closes the screen.
 */
package com.selrolin.smarttraining.ui.work.property;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.RecoveryAction;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.ApprovalPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.RecoveryView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.PicturesDialog;
import com.selrolin.smarttraining.util.imageloader.GlideImageLoader;
import com.selrolin.smarttraining.util.photo.PicUtils;
import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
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
import java.util.List;

public class RecoveryActivity extends UserBaseActivity implements RecoveryView {

    @BindView(2131296728)
    LinearLayout llRootMain;
    @BindView(2131297257)
    TextView tvTitle;
    @BindView(2131297177)
    TextView tvNum;
    @BindView(2131296952)
    FlowLayout flowLayout;


    /**
     * Server-side names of the uploaded images, kept in the same order as the thumbnails; these,
     * not the local paths, are what submit sends.
     */
    private List<String> selectedImages = new ArrayList<>();
    private View addButton;
    ArrayList<ImageItem> images = null;
    /**
     * Set to 102 by openCamera and 103 by openGallery; onActivityResult uses it to choose how to
     * handle the returned picture.
     */
    public static int pickMode = -1;
    public static boolean pickReady= true;
    private String id;
    private ArrayList<ImageItem> allImages = new ArrayList<>();


    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initialization();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view)
                .V(false)
                .X(true)
                .a(true,0.2f)
                .bF("MaintainFbActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;
        tvTitle.setText(getIntent().getStringExtra("title"));
        id=getIntent().getStringExtra("id");
        initImagePicker();
        updateAddButton();
    }

    @Override
    public int intiLayout() {
        return 2131492961;
    }

    @OnClick({2131296589, 2131297231})
    void OnClick(View v) {
        switch (v.getId()) {
            case 2131296589:
                finish();
                break;
            case 2131297231:
                // Submitting without any uploaded image only shows a toast and sends nothing.
                if (selectedImages.size() == 0) {
                    showNormalToast(getString(2131690113));
                    return;
                }
                // The submit request is sent only when checkNetwork2 returns true.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ApprovalPostDto approvalPostDto = new ApprovalPostDto();
                    approvalPostDto.setId(String.valueOf(id));
                    approvalPostDto.setType("3");
                    // Example: the names a.jpg and b.jpg are sent as "a.jpg;b.jpg".
                    approvalPostDto.setImge(StringUtil.join(selectedImages, ";"));
                    ((RecoveryAction) baseAction).submitScrapAudit(approvalPostDto);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加图片View
     */
    private void addImageView(String url, final String name) {
        // Removes the trailing add button before adding a new thumbnail. With one image shown
        // there are two children, so the add button is removed and then re-added after the new
        // image by updateAddButton, giving "2/3". At the third image the count reaches 3, so the
        // button is not re-added and the label is fixed at "3/3". For the first image the single
        // child is kept, and updateAddButton moves it behind the thumbnail.
        if (flowLayout.getChildCount() > 1) {
            flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
        }
        final View view = LayoutInflater.from(this).inflate(2131493053, null, false);
        GlideUtil.setRoundedImage(this, url, (ImageView) view.findViewById(2131296602), 2131230988, 20);
        ((ImageView) view.findViewById(2131296590)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the first equal name and its view, then rebuilds the add button
                // at the end, so deleting from three images brings the button back and shows
                // "2/3".
                selectedImages.remove(name);
                flowLayout.removeView(view);
                updateAddButton();
            }
        });
        selectedImages.add(name);
        flowLayout.addView(view);
        if (flowLayout.getChildCount() != 3) {
            updateAddButton();
        } else {
            tvNum.setText("3/3");
        }
    }

    /**
     * 初始化添加图片按钮
     */
    private void updateAddButton() {
        // Recreates the add button and appends it as the last child. The label counts every child
        // except this button, so with two thumbnails it shows "2/3".
        flowLayout.removeView(addButton);
        addButton = LayoutInflater.from(this).inflate(2131493054, null, false);
        ((ImageView) addButton.findViewById(2131296564)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicDialog();
            }
        });
        flowLayout.addView(addButton);
        tvNum.setText(flowLayout.getChildCount() - 1 + "/3");
    }

    protected RecoveryAction createAction() {
        return new RecoveryAction(this, this);
    }

    /**
     * 上传图片
     */
    public void uploadImage(String src) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((RecoveryAction) baseAction).uploadImage(src);
        }
    }

    @Override
    public void showAvatar(AvatarDto avatarDto) {
        loadDiss();
        // An upload result becomes a thumbnail from its src plus a name kept for submit.
        addImageView(avatarDto.getData().getSrc(), avatarDto.getData().getName());
    }

    @Override
    public void showRecoveryResult(MsgBeaDto msgBeaDto) {
        loadDiss();
        showNormalToast(ResUtil.getString(2131689687));
        // A shared flag that PropertManagerFragment reads in onResume to reload its list after
        // returning.
        BasePropertyActivity.refreshNeeded = true;
        // Closing is delayed by 1000 ms, which leaves the success toast on screen first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    /**
     * ImagePicker is a shared singleton, so these settings apply to every later pick, including
     * the pick that openCamera and openGallery start.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.ab(true);
        imagePicker.aa(true);
        imagePicker.Z(false);
        imagePicker.ac(true);
        imagePicker.cs(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素
        imagePicker.ct(400);
        imagePicker.cu(400);
    }

    private void showPicDialog() {
        PicturesDialog picturesDialog = new PicturesDialog(this, 2131755259);
        picturesDialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onTakePhoto() {
                pickReady = true;
                openCamera();
            }


            @Override
            public void onPickGallery() {
                pickReady = true;
                openGallery();
            }
        });
        picturesDialog.show();
    }

    private void openCamera() {

        pickMode = 102;

        ImagePicker.getInstance().cs(1);
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        intent1.putExtra("TAKE", true);
        // Request code 100 is the only one onActivityResult handles, and the camera and gallery
        // both use it.
        startActivityForResult(intent1, 100);
    }

    private void openGallery() {
        pickMode = 103;
        ImagePicker.getInstance().cs(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 1004 and data are handled; a cancelled pick changes nothing.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                switch (pickMode) {
                    case 102://拍照
                        // Only the first returned image is used.
                        File picUri = new File(images.get(0).path);
                        FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", picUri);

                        try {
                            // The second argument depends on the file size in whole KB. For
                            // example, an 800 KB file gives 30, while a file of 524,800 bytes
                            // divides to exactly 512 and gives 3.
                            PicUtils.compressImage(data, picUri.length() / 1024 > 512 ? 30 : 3, picUri.getPath());
                        } catch (Exception e) {
                            loadError(ResUtil.getString(2131690263), mContext);
                        }
                        // Upload runs in its own try, so a failed compression still attempts to
                        // upload the file.
                        try {
                            uploadImage(images.get(0).path);
                        } catch (Exception e) {
                            loadError(ResUtil.getString(2131690263), mContext);
                        }
                        break;
                    case 103://选择照片
                        if (images != null) {
                            // Every gallery result is collected into allImages, but only the first
                            // image is uploaded.
                            allImages.addAll(images);
                            if (CheckNetwork.checkNetwork2(mContext)) {
                                File imaPath = new File(images.get(0).path);
                                FileProvider.getUriForFile(this, "com.selrolin.smarttraining.android7.fileprovider", imaPath);
                                try {
                                    uploadImage(images.get(0).path);
                                } catch (Exception e) {
                                    loadError(ResUtil.getString(2131690263), mContext);
                                }
                            }
                        }
                        break;

                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0L;
        ((RecoveryAction) baseAction ).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((RecoveryAction) baseAction ).unregisterBus();
    }



    @Override
    public void onError(String s, int mark) {
        // Any failure from the action closes the loading dialog and shows its message.
        loadDiss();
        showToast(s);
        IsFastClick.lastClickTime=0L;
    }
}
