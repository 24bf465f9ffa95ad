/*
 * Shows one scrapped asset in detail. init reads the asset id from the intent and registers the
 * action with the event bus. When a network is available, it also opens the loading dialog and
 * requests the detail, and the action replies through showScrapAssetsDetail or onError, both of
 * which dismiss the dialog. fillDetails turns the reply into label-value rows in two containers,
 * sets the remark and fills two thumbnail grids, one for application images and one for recycling
 * images, where tapping a thumbnail opens that single image in the viewer. The event-bus
 * registration lasts until finish is called.
 */
package com.selrolin.smarttraining.ui.work.scraps;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ScrapsAssetsDetailAction;
import com.selrolin.smarttraining.model.ScrapsAssetsDetailDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.ui.impl.ScrapsAssetsDetailView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.photo.PicShowUtil;
import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScrapsAssetsDetailActivity extends UserBaseActivity implements ScrapsAssetsDetailView {

    @BindView(R.id.ll_secondParent)
    LinearLayout ll_secondParent;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tvScrapsRemark)
    TextView tvScrapsRemark;
    @BindView(R.id.pic_ll)
    LinearLayout pic_ll;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.ll_recyPic)
    LinearLayout ll_recyPic;
    @BindView(R.id.recyFlowLayout)
    FlowLayout recyFlowLayout;

    /**
     * Replaced with a fresh list on each fillDetails call.
     */
    private List<AssetsBean> infoItems = new ArrayList<>();
    /**
     * Holds the scrap time and reason rows; fillDetails adds to it without replacing it first.
     */
    private List<AssetsBean> recordItems = new ArrayList<>();
    /**
     * Asset id from the intent extra, 0 when the extra is absent.
     */
    private int id;

    @Override
    protected BaseAction initAction() {
        return createDetailAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initBase();
        initView();
    }

    protected ScrapsAssetsDetailAction createDetailAction() {
        return new ScrapsAssetsDetailAction(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AssetsDetailActivity")
                .init();
    }

    @Override
    public void finish() {
        // Undoes the registerEventBus made in init; it runs only when finish() is called,
        // including from the back button, not on pause.
        super.finish();
        ((ScrapsAssetsDetailAction) baseAction).unregisterEventBus();
    }

    @Override
    protected void init() {
        super.init();
        ((ScrapsAssetsDetailAction) baseAction).registerEventBus();
        mActicity = this;
        mContext = this;

        id = getIntent().getIntExtra("id", 0);

        // Without a network no dialog opens, nothing is requested and no message is shown, so the
        // screen stays empty.
        if (CheckNetwork.checkNetwork2(ScrapsAssetsDetailActivity.this)) {
            loadDialog();
            ((ScrapsAssetsDetailAction) baseAction).loadDetail(String.valueOf(id));
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_scraps_assets_detail;
    }

    @Override
    public void onError(String msg, int i) {
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showScrapAssetsDetail(ScrapsAssetsDetailDto dto) {
        loadDiss();
        // Only the scrap DTO part of the reply is displayed.
        fillDetails(dto.getData().getScrapDTO());
    }

    /**
     * Builds one text row: tv_left gets the label, tv_right gets the value, view_bg is hidden, and
     * the divider line shows only when isShowLine is true. The row is inflated without a parent,
     * so the caller attaches it with addView.
     */
    private View createItem(AssetsBean sub, boolean isShowLine) {
        View assetsDetailInfoItem = LayoutInflater.from(ScrapsAssetsDetailActivity.this).inflate(R.layout.assets_detail_info_item, null);
        TextView tv_left = assetsDetailInfoItem.findViewById(R.id.tv_left);
        TextView tv_right = assetsDetailInfoItem.findViewById(R.id.tv_right);
        View view_bg = assetsDetailInfoItem.findViewById(R.id.view_bg);

        view_bg.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);

        tv_right.setText(sub.getContent());
        tv_left.setText(sub.getName());

        View line = assetsDetailInfoItem.findViewById(R.id.line);
        line.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        return assetsDetailInfoItem;
    }

    /**
     * Builds one picture row. The label goes to tv_left, and the bean's content is the image
     * address handed to GlideUtil, with icon_image_empty as the fallback drawable.
     */
    private View createPicItem(AssetsBean sub) {
        View assetsDetailInfoItem = LayoutInflater.from(ScrapsAssetsDetailActivity.this).inflate(R.layout.assets_detail_pic_item, null);
        TextView tv_left = assetsDetailInfoItem.findViewById(R.id.tv_left);
        ImageView iv_pic = assetsDetailInfoItem.findViewById(R.id.iv_pic);
        GlideUtil.setImage(mContext, sub.getContent(), iv_pic, R.drawable.icon_image_empty);
        tv_left.setText(sub.getName());
        return assetsDetailInfoItem;
    }

    private void fillDetails(ScrapsAssetsDetailDto.DataBean.ScrapDTOBean assetsModel) {
        // Clears the first container so a repeated reply replaces its rows instead of stacking
        // them; ll_secondParent is not cleared.
        ll_parent.removeAllViews();
        infoItems = new ArrayList<>();
        Log.d("信息", "setAssetsMapData:  " + assetsModel.toString());
        // The 19 rows appear on screen in this order, and each bean takes a localized label, the
        // model value and a third argument of 1.
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_name), assetsModel.getName(), 1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_code), assetsModel.getCode(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_pic), assetsModel.getImge(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.department), assetsModel.getOldDepartment(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.big_area), assetsModel.getOldArea(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.position), assetsModel.getStation(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_class), assetsModel.getClassify(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.user_name), assetsModel.getAssetsUser(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.state), assetsModel.getStateCode(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_model), assetsModel.getModelNum(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.buy_time), assetsModel.getBuyTime(),1));
        // Price and service period go through String.valueOf, so a non-string value such as 1200.5
        // shows as "1200.5".
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.buy_price), String.valueOf(assetsModel.getPrice()),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.company), assetsModel.getSupplier(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.manufactor), assetsModel.getManufacturer(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.get_way), assetsModel.getGetWay(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.whether_able_borrow), assetsModel.getBorrow(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.whether_able_maintain), assetsModel.getMaintain(),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.serve_period), String.valueOf(assetsModel.getPeriod()),1));
        infoItems.add(new AssetsBean(ResUtil.getString(R.string.assets_desc), assetsModel.getContent(),1));

        recordItems.add(new AssetsBean(ResUtil.getString(R.string.scaraps_time), assetsModel.getTime(),1));
        recordItems.add(new AssetsBean(ResUtil.getString(R.string.scaraps_reason), assetsModel.getCause(),1));

        tvScrapsRemark.setText(assetsModel.getRemark());

        // Rows are told apart by comparing their label with the localized string. The picture row
        // gets the image layout, the description row (the last one) is drawn without a divider,
        // and every other row has one.
        for (AssetsBean sub : infoItems) {
            if (sub.getName().equals(ResUtil.getString(R.string.assets_pic))) {
                ll_parent.addView(createPicItem(sub));
            } else if (sub.getName().equals(ResUtil.getString(R.string.assets_desc))) {
                ll_parent.addView(createItem(sub, false));
            } else {
                ll_parent.addView(createItem(sub, true));
            }
        }
        // The scrap time and reason rows go into the second container, each with a divider.
        for (AssetsBean sub : recordItems) {
            ll_secondParent.addView(createItem(sub, true));
        }
        showApplyImages(flowLayout, assetsModel.getApplyImgeList());
        showRecycleImages(recyFlowLayout, assetsModel.getRecycleImageList());
    }

    private void showApplyImages(FlowLayout flowLayout, List<String> imgUrls) {
        // The application-image section is made visible even when there are no URLs, and in that
        // case any thumbnails already in the grid stay.
        pic_ll.setVisibility(View.VISIBLE);
        if (CollectionsUtils.isEmpty(imgUrls)) {
            return;
        }
        addThumbnails(flowLayout, imgUrls);
    }

    private void showRecycleImages(FlowLayout flowLayout, List<String> imgUrls) {
        // When CollectionsUtils reports the recycling list empty, the whole recycling section is
        // hidden and its grid is left untouched.
        if (CollectionsUtils.isEmpty(imgUrls)) {
            ll_recyPic.setVisibility(View.GONE);
            return;
        }
        ll_recyPic.setVisibility(View.VISIBLE);
        addThumbnails(flowLayout, imgUrls);
    }

    private void addThumbnails(FlowLayout flowLayout, List<String> imgUrls) {
        // Clears earlier thumbnails, so each call shows exactly one thumbnail per given URL, in
        // list order.
        flowLayout.removeAllViews();
        for (int i = 0; i < imgUrls.size(); i++) {
            View thumbnail = LayoutInflater.from(ScrapsAssetsDetailActivity.this).inflate(R.layout.thumbnail, null, false);
            ImageView pic = thumbnail.findViewById(2131296602);
            ImageView iv_close_btn = thumbnail.findViewById(R.id.iv_close_btn);
            // Hidden, so the thumbnails on this screen offer no remove control.
            iv_close_btn.setVisibility(View.GONE);
            // Each image is loaded with rounded corners of radius 20, and item_img is the fallback
            // drawable.
            GlideUtil.setRoundedImage(ScrapsAssetsDetailActivity.this, imgUrls.get(i), pic, R.drawable.item_img, 20);
            flowLayout.addView(thumbnail);
            // The anonymous listener below can only capture an effectively final copy of the loop
            // index.
            int finalI = i;

            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The viewer receives a one-item list built from the tapped URL alone, used as
                    // both the original and the thumbnail address; tapping the third thumbnail
                    // shows only imgUrls.get(2).
                    List<ImageInfo> infos = new ArrayList<>();
                    ImageInfo info = new ImageInfo();
                    info.setOriginUrl(imgUrls.get(finalI));
                    info.setThumbnailUrl(imgUrls.get(finalI));
                    infos.add(info);

                    PicShowUtil.showImages(infos, mContext);
                }
            });
        }
    }

    @OnClick(R.id.ll_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
