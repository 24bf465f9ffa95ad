/*
 * Displays one review record fetched by the id passed in the intent. init registers the action's
 * bus and asks it to load the record; the action answers through showReviewDetails or onError.
 * showDetails rebuilds the data container on each load and picks which sections to add from the
 * record's status. Each section pairs a string array of labels with fixed data fields, then
 * renders each pair as a text row or an image grid. The submit button's label and visibility
 * follow the user token, the teacher flag and the status, and tapping it opens StartCheckActivity
 * with the same id.
 */
package com.selrolin.smarttraining.ui.work.check.review.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CheckReviewDetailsAction;
import com.selrolin.smarttraining.adapter.ReviewImageAdapter;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.ReviewDetailsDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.CheckReviewDetailsView;
import com.selrolin.smarttraining.ui.work.check.StartCheckActivity;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the CheckReviewDetailsView that CheckReviewDetailsAction reports back to. The action is
 * created through createAction and newAction with this activity as both context and view.
 */
public class ReviewDetailActivity extends UserBaseActivity implements CheckReviewDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_submit_tv)
    TextView fSubmitTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * init replaces these four lists with fixed-size lists read from string arrays. In each one,
     * index 0 is the section title and each later index labels one row.
     */
    private List<String> courseLabels = new ArrayList<>();
    private List<String> inspectLabels = new ArrayList<>();
    private List<String> implementLabels = new ArrayList<>();
    private List<String> classroomLabels = new ArrayList<>();

    /**
     * Reassigned by every createImageItem call, so it only refers to the adapter of the last image
     * row built.
     */
    private ReviewImageAdapter imageAdapter;

    private int status = 1;

    // Checked in onResume to reload the details once
    public static boolean needReload;

    /**
     * Stays -1 until init reads the "id" extra, and also stays -1 when the intent carries no such
     * extra; the same value is used for loading and for the submit intent.
     */
    private int id=-1;

    @Override
    protected BaseAction createAction() {
        return newAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack does not keep this activity from being
        // garbage collected after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(ReviewDetailActivity.this));
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("ReviewDetailActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        // Back navigation just finishes the activity, which also runs the bus cleanup in finish.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        fTitleTv.setText(ResUtil.getString(2131690125));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        // mContext must be set before the resource lookups and the network check below use it.
        mContext = this;
        ((CheckReviewDetailsAction) baseAction).registerBus();
        // Arrays.asList returns fixed-size views, which the section builders only read by index.
        courseLabels = Arrays.asList(mContext.getResources().getStringArray(2130903095));
        inspectLabels = Arrays.asList(mContext.getResources().getStringArray(2130903096));
        implementLabels = Arrays.asList(mContext.getResources().getStringArray(2130903097));
        classroomLabels = Arrays.asList(mContext.getResources().getStringArray(2130903098));

        // init reads the id before the load request below needs it.
        id=getIntent().getIntExtra("id",-1);

        // The request is sent only when the network check passes; otherwise no loading dialog
        // appears and the container stays empty. Once shown, the dialog is dismissed in
        // showReviewDetails or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((CheckReviewDetailsAction) baseAction).loadDetail(id);
        }
        L.e("xx","UserPermisson.getInstance().getPermisson() "+UserPermisson.getInstance().getToken());
        // Admin users ("TRAININGADMIN") get one button label and every other token gets the other.
        // The same token check controls visibility again in showDetails and bindStatus.
        if (!UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
            tvSubmit.setText(ResUtil.getString(2131690098));
        } else {
            tvSubmit.setText(ResUtil.getString(2131690097));
        }
    }

    protected CheckReviewDetailsAction newAction() {
        return new CheckReviewDetailsAction(this, this);
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    private void showDetails(ReviewDetailsDto detailsDto) {
        // Clearing first lets a reload from onResume replace the old sections instead of stacking
        // new ones under them.
        dataLl.removeAllViews();
        // Status 1 shows course and classroom. Status 2 adds the inspection section between them.
        // Any other value, such as 3, shows all four sections in the order course, inspection,
        // implementation, classroom.
        if (detailsDto.getData().getStatus() == 1) {
            addCourseSection(detailsDto.getData());
            addClassroomSection(detailsDto.getData());
        } else if (detailsDto.getData().getStatus() == 2) {
            addCourseSection(detailsDto.getData());
            addInspectSection(detailsDto.getData());
            addClassroomSection(detailsDto.getData());
        } else {
            addCourseSection(detailsDto.getData());
            addInspectSection(detailsDto.getData());
            addImplementSection(detailsDto.getData());
            addClassroomSection(detailsDto.getData());
        }

        // This runs after the sections are built, so for non-admin users it overrides what
        // bindStatus set. For admin users, bindStatus's result stands: visible for status 1 or 2,
        // hidden otherwise.
        if (!UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
            if (detailsDto.getData().getStatus() != 1) {
                tvSubmit.setVisibility(View.GONE);
            } else {
                // Only for status 1. When the implementation object equals a fixed string
                // resource, teachers lose the button and others keep it; for any other object,
                // only teachers see it.
                if (detailsDto.getData().getImplementObj().equals(mContext.getString(2131690013))) {
                    tvSubmit.setVisibility(MySp.isTeacher(mContext) ? View.GONE : View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(MySp.isTeacher(mContext) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Writes the status text and colour into the given view and also sets the submit button's
     * visibility as a side effect. Codes other than 1 to 3 leave the text empty.
     */
    private void bindStatus(int code, TextView tv) {
        String text = "";
        int color = 0;
        // Starts hidden so that only the status 1 case, or status 2 for an admin, makes the button
        // visible.
        tvSubmit.setVisibility(View.GONE);
        switch (code) {
            case 1:
                text = ResUtil.getString(2131690031);
                color = 2131099735;
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 2:
                text = ResUtil.getString(2131690032);
                color = 2131099735;
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                text = ResUtil.getString(2131690033);
                color = 2131099778;
                break;
        }
        tv.setText(text);
        tv.setTextColor(ResUtil.getColor(color));
    }

    /**
     * Builds the card that opens every layout, and it is the only section with a status line.
     * Because of this, bindStatus runs on each showDetails call before showDetails decides the
     * button's visibility.
     */
    private void addCourseSection(ReviewDetailsDto.DataBean data) {
        List<AssetsBean> assetsBeans = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(2131493078, null);
        TextView tvTitle = view.findViewById(2131296982);

        TextView tvStatus = view.findViewById(R.id.tv_status);
        bindStatus(data.getStatus(), tvStatus);
        tvTitle.setText(courseLabels.get(0));

        LinearLayout container = view.findViewById(R.id.container_items);
        // Rows come from label indexes 1 to 7. A longer array adds no rows beyond 7, and a shorter
        // one yields fewer; for example, 8 labels give 7 rows.
        for (int i = 1; i < courseLabels.size(); i++) {
            switch (i) {
                case 1:
                    //课程
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getCourse(), 1));
                    break;
                case 2:
                    //班级
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getClasses(), 1));
                    break;
                case 3:
                    //教师
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getTeacher(), 1));
                    break;
                case 4:
                    //时间
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getTime(), 1));
                    break;
                case 5:
                    //地点
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getClassroom(), 1));
                    break;
                case 6:
                    //实施对象
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getImplementObj(), 1));
                    break;
                case 7:
                    assetsBeans.add(new AssetsBean(courseLabels.get(i), data.getOperation(), 1));
                    break;
            }
        }

        // Every row except the last shows its divider. A bean with a non-empty image list becomes
        // a three-column image grid; any other bean becomes a label-and-text row.
        for (int i = 0; i < assetsBeans.size(); i++) {
            AssetsBean asset = assetsBeans.get(i);
            if (i==assetsBeans.size()-1) {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, false));
                } else {
                    container.addView(createTextItem(asset, false));
                }
            } else {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, true));
                } else {
                    container.addView(createTextItem(asset, true));
                }
            }

        }

        // The finished card is appended to dataLl, so cards appear in the order showDetails calls
        // the builders.
        dataLl.addView(view);
    }
    /**
     * The label array drives the rows: index 0 is the title, and indexes 1 to 5 map to fixed data
     * fields.
     */
    private void addClassroomSection(ReviewDetailsDto.DataBean data) {
        List<AssetsBean> assetsBeans = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(2131493078, null);
        TextView tvTitle = view.findViewById(2131296982);
        tvTitle.setText(classroomLabels.get(0));

        LinearLayout container = view.findViewById(R.id.container_items);
        for (int i = 1; i < classroomLabels.size(); i++) {
            switch (i) {
                case 1:
                    //所属教室
                    assetsBeans.add(new AssetsBean(classroomLabels.get(i), data.getClassroom(), 1));
                    break;
                case 2:
                    assetsBeans.add(new AssetsBean(classroomLabels.get(i), data.getClassroomName(), 1));
                    break;
                case 3:
                    //岗位
                    assetsBeans.add(new AssetsBean(classroomLabels.get(i), data.getStation(), 1));
                    break;
                case 4:
                    //标准
                    assetsBeans.add(new AssetsBean(classroomLabels.get(i), data.getStandardContent(), 1));
                    break;
                case 5:
                    assetsBeans.add(new AssetsBean(classroomLabels.get(i), data.getStandardImges(), 1));
                    break;
            }
        }

        for (int i = 0; i < assetsBeans.size(); i++) {
            AssetsBean asset = assetsBeans.get(i);
            if (i==assetsBeans.size()-1) {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, false));
                } else {
                    container.addView(createTextItem(asset, false));
                }
            } else {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, true));
                } else {
                    container.addView(createTextItem(asset, true));
                }
            }

        }

        dataLl.addView(view);
    }

    /**
     * Builds the inspection card from label indexes 1 to 7; unlike the course card, it has no
     * status line.
     */
    private void addInspectSection(ReviewDetailsDto.DataBean data) {
        List<AssetsBean> assetsBeans = new ArrayList<>();

        View view = LayoutInflater.from(this).inflate(2131493078, null);
        TextView tvTitle = view.findViewById(2131296982);
        tvTitle.setText(inspectLabels.get(0));

        LinearLayout container = view.findViewById(R.id.container_items);
        // Index 6 uses the image field, so that row can render as a grid when its bean holds
        // images.
        for (int i = 1; i < inspectLabels.size(); i++) {
            switch (i) {
                case 1:
                    //巡视时间
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getTime(), 1));
                    break;
                case 2:
                    //准备环节
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getReady(), 1));
                    break;
                case 3:
                    //情况环节
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getNormal(), 1));
                    break;
                case 4:
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getCases(), 1));
                    break;
                case 5:
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getTidiness(), 1));
                    break;
                case 6:
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getImges(), 1));
                    break;
                case 7:
                    assetsBeans.add(new AssetsBean(inspectLabels.get(i), data.getContent(), 1));
                    break;
            }
        }

        for (int i = 0; i < assetsBeans.size(); i++) {
            AssetsBean asset = assetsBeans.get(i);
            if (i==assetsBeans.size()-1) {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, false));
                } else {
                    container.addView(createTextItem(asset, false));
                }
            } else {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, true));
                } else {
                    container.addView(createTextItem(asset, true));
                }
            }
        }

        dataLl.addView(view);
    }

    /**
     * Builds the implementation card, which showDetails adds only when the status is neither 1 nor
     * 2. It reads label indexes 1 to 8.
     */
    private void addImplementSection(ReviewDetailsDto.DataBean data) {
        List<AssetsBean> assetsBeans = new ArrayList<>();

        View view = LayoutInflater.from(this).inflate(2131493078, null);
        TextView tvTitle = view.findViewById(2131296982);
        tvTitle.setText(implementLabels.get(0));

        LinearLayout container = view.findViewById(R.id.container_items);
        for (int i = 1; i < implementLabels.size(); i++) {
            switch (i) {
                case 1:
                    //任课教师
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getClassroomTeacher(), 1));
                    break;
                case 2:
                    //巡视时间
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getInspectTime(), 1));
                    break;
                case 3:
                    //准备环节
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementReady(), 1));
                    break;
                case 4:
                    //情况环节
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementNormal(), 1));
                    break;
                case 5:
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementCase(), 1));
                    break;
                case 6:
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementTidiness(), 1));
                    break;
                case 7:
                    //状态
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementStatus(), 1));
                    break;
                case 8:
                    assetsBeans.add(new AssetsBean(implementLabels.get(i), data.getImplementContent(), 1));
                    break;
            }
        }

        for (int i = 0; i < assetsBeans.size(); i++) {
            AssetsBean asset = assetsBeans.get(i);
            if (i==assetsBeans.size()-1) {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, false));
                } else {
                    container.addView(createTextItem(asset, false));
                }
            } else {
                if (asset.getImglis().size() > 0) {
                    container.addView(createImageItem(asset, true));
                } else {
                    container.addView(createTextItem(asset, true));
                }
            }

        }

        dataLl.addView(view);
    }

    /**
     * Inflates a row and hides its right-hand container. It shows the bean's name as the label and
     * its content in the description view. showLine decides whether the bottom divider is visible.
     */
    private View createTextItem(AssetsBean data, boolean showLine) {
        View itemView = LayoutInflater.from(this).inflate(2131493035, null);
        TextView tvLabel = itemView.findViewById(R.id.tv_label);
        TextView tvDesc = itemView.findViewById(R.id.tv_desc);
        itemView.findViewById(R.id.container_right).setVisibility(View.GONE);
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(data.getContent());
        tvLabel.setText(data.getName());
        itemView.findViewById(R.id.divider).setVisibility(showLine?View.VISIBLE:View.GONE);
        return itemView;
    }

    /**
     * Fills a RecyclerView with the bean's image list, three columns per grid row, so seven images
     * take three grid rows.
     */
    private View createImageItem(AssetsBean data, boolean showLine) {
        View itemView = LayoutInflater.from(this).inflate(2131493033, null);
        RecyclerView rvImages = itemView.findViewById(R.id.rv_check_images);
        TextView tvLabel = itemView.findViewById(R.id.tv_label);
        tvLabel.setText(data.getName());
        imageAdapter = new ReviewImageAdapter(data.getImglis());
        rvImages.setAdapter(imageAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        itemView.findViewById(R.id.divider).setVisibility(showLine?View.VISIBLE:View.GONE);
        return itemView;
    }

    @Override
    public void showAvatar(AvatarDto avatarDto) {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Passes the same id this screen loaded, -1 included, to StartCheckActivity.
        Intent intent = new Intent(mContext, StartCheckActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public int intiLayout() {
        // Layout resource that Butter Knife binds the annotated fields against.
        return 2131492910;
    }

    @Override
    public void showReviewDetails(ReviewDetailsDto dto) {
        // The loading dialog is closed before the container is rebuilt.
        loadDiss();
        showDetails(dto);
    }

    @Override
    public void showMessage(MsgBeaDto dto) {

    }

    @Override
    public void onError(String msg, int code) {
        // Closes the loading dialog and shows the action's error message as a toast; the previous
        // contents of the container stay in place.
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
        ((CheckReviewDetailsAction) baseAction).unregisterBus();
        hideInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before the reload, so one request causes at most one reload.
        // If the network check fails, the request is still consumed.
        if (needReload) {
            needReload = false;
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                ((CheckReviewDetailsAction) baseAction).loadDetail(id);
            }
        }
    }
}
