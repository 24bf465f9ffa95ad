/*
 * Shows five rows of two-way choices, a picture strip and a remark, and sends them as one
 * ReviewDoPost through CheckReviewDetailsAction. The role is read once in init and decides which
 * rows are visible, whether the strip is visible, and which post fields submit fills. Taps go
 * through onViewClicked to choose, which stores the value in scores and redraws the row. Pictures
 * go from the picker to onActivityResult and uploadImage; showAvatar then adds the returned
 * address, and images collects the addresses. A successful showMessage flags the earlier screens
 * for reload and closes this one after half a second.
 */
package com.selrolin.smarttraining.ui.work.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CheckReviewDetailsAction;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.ReviewDetailsDto;
import com.selrolin.smarttraining.model.ReviewDoPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.CheckReviewDetailsView;
import com.selrolin.smarttraining.ui.work.check.area.BaseChecksActivity;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.PicturesDialog;
import com.selrolin.smarttraining.util.imageloader.GlideImageLoader;
import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Scores one teaching check (the "id" extra from ReviewDetailActivity) and sends it through
 * standard/manage/standard. Each of the five rows has two choices, X0 (1) and X1 (2). The
 * training administrator reviews: the four scores, the fifth row (review or reject) and the
 * remark as the reason. Everyone else checks: the four scores, up to three pictures
 * (upload/image) and the remark.
 */
public class StartCheckActivity extends UserBaseActivity implements CheckReviewDetailsView {
    @BindView(com.lgc.garylianglib.R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_10)
    TextView tvTab10;
    @BindView(R.id.tv_tab_11)
    TextView tvTab11;
    @BindView(R.id.tv_tab_20)
    TextView tvTab20;
    @BindView(R.id.tv_tab_21)
    TextView tvTab21;
    @BindView(R.id.tv_tab_30)
    TextView tvTab30;
    @BindView(R.id.tv_tab_31)
    TextView tvTab31;
    @BindView(R.id.tv_tab_40)
    TextView tvTab40;
    @BindView(R.id.tv_tab_41)
    TextView tvTab41;
    @BindView(R.id.tv_tab_50)
    TextView tvTab50;
    @BindView(R.id.tv_tab_51)
    TextView tvTab51;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.ll_user5s)
    LinearLayout llUser5s;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.check_ll)
    LinearLayout check_ll;
    @BindView(R.id.pic_ll)
    LinearLayout pic_ll;

    /**
     * At most this many pictures can be attached.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Request code that ties onActivityResult to the picker started from the picture dialog.
     */
    private static final int REQUEST_IMAGE = 100;

    /**
     * -1 when the extra is absent; the value is sent unchanged as the post's id.
     */
    private int id = -1;
    /**
     * The training administrator reviews a check instead of doing one.
     */
    private boolean isAdmin;
    /**
     * Choice of each row, 1 for its first tab and 2 for its second.
     */
    private int[] scores = {1, 1, 1, 1, 1};
    /**
     * Grid of tab views indexed as tabs[row][choice - 1], filled in init and read by showChoice.
     */
    private TextView[][] tabs;
    /**
     * Addresses of the uploaded pictures, in the order they were added.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Created by the first updateAddButton call and reused afterwards, so it keeps a single click
     * listener.
     */
    private ImageView addButton;

    @Override
    protected BaseAction createAction() {
        return new CheckReviewDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(com.lgc.garylianglib.R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("StartCheckActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", -1);
        // The token is compared with a fixed role string; any other value, including null, makes
        // the user a checker.
        isAdmin = "TRAININGADMIN".equals(UserPermisson.getInstance().getToken());
        // Same texts as the button that opened this screen.
        tvTitle.setText(ResUtil.getString(isAdmin ? 2131690097 : 2131690098));

        // Row indexes here match the indexes in scores and the row numbers passed to choose.
        tabs = new TextView[][]{{tvTab10, tvTab11}, {tvTab20, tvTab21}, {tvTab30, tvTab31},
                {tvTab40, tvTab41}, {tvTab50, tvTab51}};
        // Draws the default choice 1 in every row before the user taps anything.
        for (int row = 0; row < tabs.length; row++) {
            showChoice(row);
        }
        // The fifth row (review or reject) is the administrator's; pictures are the checker's.
        ((View) tvTab50.getParent()).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        pic_ll.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        // Only checkers see the picture strip, so only they need the picker and the add button.
        if (!isAdmin) {
            initImagePicker();
            updateAddButton();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_start_check;
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        ((CheckReviewDetailsAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((CheckReviewDetailsAction) baseAction).unregisterBus();
    }

    @OnClick({R.id.iv_back, R.id.tv_tab_10, R.id.tv_tab_11, R.id.tv_tab_20, R.id.tv_tab_21, R.id.tv_tab_30,
            R.id.tv_tab_31, R.id.tv_tab_40, R.id.tv_tab_41, R.id.tv_tab_50, R.id.tv_tab_51, R.id.tv_submit})
    public void onViewClicked(View v) {
        // Each tab id maps to a row and a value: tv_tab_R0 gives row R-1 with value 1 and
        // tv_tab_R1 gives value 2, so tv_tab_31 calls choose(2, 2).
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab_10:
                choose(0, 1);
                break;
            case R.id.tv_tab_11:
                choose(0, 2);
                break;
            case R.id.tv_tab_20:
                choose(1, 1);
                break;
            case R.id.tv_tab_21:
                choose(1, 2);
                break;
            case R.id.tv_tab_30:
                choose(2, 1);
                break;
            case R.id.tv_tab_31:
                choose(2, 2);
                break;
            case R.id.tv_tab_40:
                choose(3, 1);
                break;
            case R.id.tv_tab_41:
                choose(3, 2);
                break;
            case R.id.tv_tab_50:
                choose(4, 1);
                break;
            case R.id.tv_tab_51:
                choose(4, 2);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void choose(int row, int value) {
        // The value is written before the redraw, because showChoice reads scores to decide which
        // tab is chosen.
        scores[row] = value;
        showChoice(row);
    }

    /**
     * The chosen tab of a row is drawn selected and blue, the other one plain.
     */
    private void showChoice(int row) {
        for (int i = 0; i < 2; i++) {
            // Tab i stands for value i + 1; with scores[row] equal to 2, tab 0 is cleared and tab
            // 1 is selected.
            boolean chosen = scores[row] == i + 1;
            tabs[row][i].setSelected(chosen);
            tabs[row][i].setTextColor(chosen ? 0xFF2D7CF6 : 0xFF333333);
        }
    }

    private void submit() {
        // Without a network nothing is sent, and the entered choices, remark and pictures stay on
        // screen.
        if (!CheckNetwork.checkNetwork2(mContext)) {
            return;
        }
        String remark = tvRemark.getText().toString();
        ReviewDoPost post = new ReviewDoPost();
        post.setId(id);
        // Administrators fill the implement fields, with the fifth row as the status and the
        // remark as the reason; checkers fill the plain fields and the pictures, and scores[4] is
        // not sent for them.
        if (isAdmin) {
            post.setImplementReady(scores[0]);
            post.setImplementNormal(scores[1]);
            post.setImplementCase(scores[2]);
            post.setImplementTidiness(scores[3]);
            post.setImplementStatus(scores[4]);
            post.setImplementContent(remark);
        } else {
            post.setReady(scores[0]);
            post.setNormal(scores[1]);
            post.setCases(scores[2]);
            post.setTidiness(scores[3]);
            post.setContent(remark);
            // Addresses keep the order of images: the order they were added, minus any that were
            // removed.
            post.setImges(StringUtil.join(images, ","));
        }
        // The dialog stays up until showMessage or onError closes it.
        loadDialog();
        ((CheckReviewDetailsAction) baseAction).submitReview(post);
    }

    // ---- pictures ----

    private void initImagePicker() {
        // The picker is a shared singleton, so these settings also hold for any other screen that
        // uses it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.ab(true);
        imagePicker.Z(false);
        imagePicker.cs(1);
    }

    /**
     * The add button stays the last child of the flow layout and is left out once the limit is
     * reached.
     */
    private void updateAddButton() {
        if (addButton == null) {
            addButton = createImageView();
            addButton.setImageResource(android.R.drawable.ic_input_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPicDialog();
                }
            });
        }
        // Removing first and then re-adding keeps the button after the newest picture; removeView
        // does nothing if the button is not a child.
        flowLayout.removeView(addButton);
        // With three pictures the button is left out; removing one of them brings it back.
        if (images.size() < MAX_IMAGES) {
            flowLayout.addView(addButton);
        }
    }

    /**
     * Adds an uploaded picture; tapping it removes it again.
     */
    private void addImageView(final String url) {
        final ImageView imageView = createImageView();
        GlideUtil.setImage(this, url, imageView, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by address, and List.remove(Object) drops only the first equal entry,
                // so with a duplicated address one copy stays.
                images.remove(url);
                flowLayout.removeView(imageView);
                updateAddButton();
            }
        });
        // The add button is taken out before the picture is placed so the picture lands in front
        // of it; updateAddButton then puts the button back last if there is room.
        images.add(url);
        flowLayout.removeView(addButton);
        flowLayout.addView(imageView);
        updateAddButton();
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(this);
        // The views are 72 dp squares with an 8 dp right margin, converted to pixels for the
        // current screen density.
        int size = DensityUtil.dp2px(72);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.rightMargin = DensityUtil.dp2px(8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private void showPicDialog() {
        PicturesDialog picturesDialog = new PicturesDialog(this, 2131755259);
        picturesDialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onTakePhoto() {
                // Both choices open the same picker activity; the TAKE extra is the only
                // difference between them.
                Intent intent = new Intent(StartCheckActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_IMAGE);
            }

            @Override
            public void onPickGallery() {
                startActivityForResult(new Intent(StartCheckActivity.this, ImageGridActivity.class), REQUEST_IMAGE);
            }
        });
        picturesDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with its own result code and the picked items.
        if (requestCode == REQUEST_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first picked item is uploaded; the loading dialog opened here is closed by
            // showAvatar or onError.
            if (items != null && items.size() > 0 && CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                ((CheckReviewDetailsAction) baseAction).uploadImage(items.get(0).path);
            }
        }
    }

    // ---- CheckReviewDetailsView ----

    @Override
    public void showAvatar(AvatarDto avatarDto) {
        loadDiss();
        // The src of the upload answer becomes a new picture and is appended to images.
        addImageView(avatarDto.getData().getSrc());
    }

    /**
     * Left empty: this screen shows no loaded details.
     */
    @Override
    public void showReviewDetails(ReviewDetailsDto reviewDetailsDto) {
    }

    @Override
    public void showMessage(MsgBeaDto message) {
        loadDiss();
        showNormalToast(message.getMsg());
        // The detail screen and the area check list reload when they show again, so they show
        // the new state.
        ReviewDetailActivity.needReload = true;
        BaseChecksActivity.needRefreshList = true;
        // The toast gets half a second before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // Resets the shared fast-click timestamp, so the next tap guarded by IsFastClick is
        // accepted.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void finish() {
        super.finish();
        // Closes the soft keyboard left open by the remark field on every exit path.
        hideInput();
    }
}
