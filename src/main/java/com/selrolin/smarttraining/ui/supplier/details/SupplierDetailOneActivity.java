/*
 * Shows one supplier purchase order. It reads the order id from the launching intent, has
 * SupplierDetailAction fetch the details, and rebuilds llRootMain from the SupplierDetailsDto
 * returned through showSupplierDetails. The status section is built first because its applyStatus
 * call stores the order status in the status field and shows or hides the bottom action bar; the
 * goods layout and the confirm button both read that field later. The confirm button opens
 * SupplierOfferActivity with the goods list when the status is 2, and SupplierDeliverActivity
 * otherwise. Events are registered in init and on every resume, and unregistered in finish and
 * before the confirm button leaves; the static needRefresh flag makes the next resume fetch again.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SupplierDetailAction;
import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.ui.impl.SupplierDetailsView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ConfirmDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.PriceUtils;
import com.lgc.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements SupplierDetailsView, so the action hands fetched details to showSupplierDetails and
 * failures to onError.
 */
public class SupplierDetailOneActivity extends UserBaseActivity implements SupplierDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //线性布局
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    //底部
    @BindView(R.id.ll_bottom_return)
    LinearLayout llBottomReturn;
    //装载异常布局
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.userdo_ll)
    LinearLayout userdoLl;

    /**
     * Status labels from R.array.show_status. applyStatus reads indexes 1 to 5; init replaces this
     * list with a fixed-size Arrays.asList view, so it cannot be added to or removed from.
     */
    List<String> list = new ArrayList<>();
    /**
     * Index 0 is the status section title and indexes 1 to 4 label the code, applicant,
     * creation-time and offer-time rows.
     */
    List<String> orderLabels = new ArrayList<>();
    /**
     * Index 0 is the goods section title and indexes 1 to 8 label the goods rows; createGoodsRow
     * colours the value of the row labelled with index 8 (the total).
     */
    List<String> goodsLabels = new ArrayList<>();
    List<String> extraLabels = new ArrayList<>();
    /**
     * Index 0 is the contact section title, and createDeliverySection shows its hint only for that
     * title; indexes 1 and 2 label the name and mobile rows.
     */
    List<String> deliveryLabels = new ArrayList<>();
    /**
     * Replaced by each details response, and passed as the "purchlist" extra when the confirm
     * button opens the offer screen.
     */
    private List<SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean> goodsList = new ArrayList<>();
    //供应商订单状态
    private int status;
    //采购单ID
    private int id;
    //是否需要刷新
    public static boolean needRefresh = false;


    //初始化Action
    @Override
    protected BaseAction initAction() {
        // Goes through the protected createDetailAction, so a subclass can supply another action
        // without overriding initAction.
        return createDetailAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //入栈
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    protected SupplierDetailAction createDetailAction() {
        return new SupplierDetailAction(this, this);
    }

    //沉浸状态栏
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("SupplierDetailOneActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        ((SupplierDetailAction) baseAction).registerEvents();
        // Both context fields must be set before the next lines, which read resources through
        // mContext.
        mActicity = this;
        mContext = this;
        list = Arrays.asList(mContext.getResources().getStringArray(R.array.show_status));
        orderLabels = Arrays.asList(mContext.getResources().getStringArray(R.array.order_summary_labels));
        goodsLabels = Arrays.asList(mContext.getResources().getStringArray(R.array.goods_info_labels));
        extraLabels = Arrays.asList(mContext.getResources().getStringArray(R.array.order_extra_labels));
        deliveryLabels = Arrays.asList(mContext.getResources().getStringArray(R.array.delivery_info_labels));
        //采购单ID
        id = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getString(R.string.exact_info));
        // The loading dialog and fetch run only when the network check passes; otherwise the list
        // stays empty until a later resume with needRefresh set.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SupplierDetailAction) baseAction).fetchDetail(id);
        }
    }

    @Override
    protected void onResume() {
        // Events are registered again on each resume because the confirm button unregisters them
        // before opening the next screen.
        super.onResume();
        ((SupplierDetailAction) baseAction).registerEvents();
        if (needRefresh) {
            // The flag is cleared before fetching, so one set of needRefresh leads to at most one
            // refetch.
            needRefresh = false;
            if (CheckNetwork.checkNetwork(mContext)) {
                ((SupplierDetailAction) baseAction).fetchDetail(id);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 错误提示！
     */
    @Override
    public void onError(String paramString, int paramInt) {
        loadDiss();
        showToast(paramString);
        IsFastClick.lastClickTime = 0l;
    }

    @Override
    public void finish() {
        // The action stops receiving events once this screen finishes.
        super.finish();
        ((SupplierDetailAction) baseAction).unregisterEvents();
    }

    @Override
    public void showSupplierDetails(SupplierDetailsDto details) {
        // Every call clears and rebuilds the whole list, so the first load and a refetch from
        // onResume go through the same path.
        loadDiss();
        //供应商电话
        mobile = details.getData().getMobile();
        goodsList = details.getData().getConsumePurchaseGoodsList();
        //状态
        SupplierDetailsDto.DataBean.ConsumePurchaseSupplierBean orderDto = details.getData().getConsumePurchaseSupplier();
        List<AssetsBean> stateList = new ArrayList<>();
        // Appending "" turns the code into a String, so a null code would show as the text "null".
        stateList.add(new AssetsBean(orderLabels.get(1), orderDto.getCode() + "", 0));
        stateList.add(new AssetsBean(orderLabels.get(2), orderDto.getApplyName(), 0));
        stateList.add(new AssetsBean(orderLabels.get(3), orderDto.getCreateTime(), 0));
        stateList.add(new AssetsBean(orderLabels.get(4), orderDto.getOfferTime(), 0));
        // Without clearing, each refetch would append a second copy of every section.
        llRootMain.removeAllViews();
        // This call must come before the goods branch below, because it sets the status field that
        // the branch reads.
        llRootMain.addView(createStatusSection(orderDto.getStatus(), stateList));
        // Only status 5 adds the contact section. Its second row uses getMobile, and createCallRow
        // gives that row a call button only if its label equals R.string.supplier_mobile.
        if (orderDto.getStatus() == 5) {
                List<AssetsBean> expressList = new ArrayList<>();
                expressList.add(new AssetsBean(deliveryLabels.get(1), details.getData().getName() + "", 0));
                expressList.add(new AssetsBean(deliveryLabels.get(2), details.getData().getMobile(), 0));
                //联系人
                llRootMain.addView(createDeliverySection(deliveryLabels.get(0), expressList));
        }

        //待报价：每件物品单独一块
        if (status == 2) {
            // With status 2, each goods item gets its own section with name, type code, trademark,
            // unit, remark and quantity, and no price rows.
            for (int i = 0; i < goodsList.size(); i++) {
                View infoSection = LayoutInflater.from(this).inflate(R.layout.view_common_section_no_arrow, null);
                TextView sectionTagTv = infoSection.findViewById(R.id.sectionTagTv);
                TextView soldHintTv = infoSection.findViewById(R.id.sold_hint_tv);
                LinearLayout sectionItemsLl = infoSection.findViewById(R.id.sectionItemsLl);

                sectionTagTv.setText(goodsLabels.get(0));
                SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean goods = goodsList.get(i);
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(1), goods.getConsumeName(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(2), goods.getTypeCode(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(3), goods.getTrademark(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(4), goods.getUnit(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(5), goods.getRemark(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(6), goods.getNum() + "", false));
                if (status != 2) {
                    sectionItemsLl.addView(createGoodsRow(goodsLabels.get(7), PriceUtils.formatPrice(goods.getPrice()), false));
                    if (i == goodsList.size() - 1) {
                        sectionItemsLl.addView(createGoodsRow(goodsLabels.get(8), "￥" + PriceUtils.formatPrice(goods.getTotalPrice()), false));
                    } else {
                        sectionItemsLl.addView(createGoodsRow(goodsLabels.get(8), "￥" + PriceUtils.formatPrice(goods.getTotalPrice()), true));
                    }
                }
                llRootMain.addView(infoSection);
            }
          // 其他状态：所有物品放在一块，显示价格和合计
        } else {
            // For any other status, all items share one section whose hint shows the order's
            // consumeTotalPrice as a subtotal, and each item also gets a price row and a total
            // row.
            View infoSection = LayoutInflater.from(this).inflate(R.layout.view_common_section_no_arrow, null);
            TextView sectionTagTv = infoSection.findViewById(R.id.sectionTagTv);
            TextView soldHintTv = infoSection.findViewById(R.id.sold_hint_tv);
            LinearLayout sectionItemsLl = infoSection.findViewById(R.id.sectionItemsLl);

            sectionTagTv.setText(goodsLabels.get(0));
            soldHintTv.setText(getString(R.string.subtotal_hint) + "￥" + PriceUtils.formatPrice(orderDto.getConsumeTotalPrice()));
            for (int i = 0; i < goodsList.size(); i++) {
                SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean offerItem = goodsList.get(i);
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(1), offerItem.getConsumeName(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(2), offerItem.getTypeCode(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(3), offerItem.getTrademark(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(4), offerItem.getUnit(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(5), offerItem.getRemark(), false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(6), offerItem.getNum() + "", false));
                sectionItemsLl.addView(createGoodsRow(goodsLabels.get(7), PriceUtils.formatPrice(offerItem.getPrice()), false));
                // The divider follows every item's total row except the last. With 3 items, the
                // totals of items 0 and 1 get a divider and item 2's does not.
                if (i == goodsList.size() - 1) {
                    sectionItemsLl.addView(createGoodsRow(goodsLabels.get(8), "￥" + PriceUtils.formatPrice(offerItem.getTotalPrice()), false));
                } else {
                    sectionItemsLl.addView(createGoodsRow(goodsLabels.get(8), "￥" + PriceUtils.formatPrice(offerItem.getTotalPrice()), true));
                }
            }
            llRootMain.addView(infoSection);
        }

    }

    //创建联系人信息块
    private View createDeliverySection(String sectionName, List<AssetsBean> itemList) {
        // Builds the contact section from the name/value pairs; the contact hint is visible only
        // when sectionName equals deliveryLabels.get(0), the value the only caller passes.
        View deliverySection = LayoutInflater.from(this).inflate(R.layout.view_order_info_section, null);
        TextView sectionTagTv = deliverySection.findViewById(R.id.sectionTagTv);
        TextView topHintTv = deliverySection.findViewById(R.id.top_hint_tv);
        TextView sold_hint_tv = deliverySection.findViewById(R.id.contact_hint_tv);

        if (sectionName.equals(deliveryLabels.get(0))) {
            sold_hint_tv.setVisibility(View.VISIBLE);
        } else {
            sold_hint_tv.setVisibility(View.GONE);
        }
        LinearLayout sectionItemsLl = deliverySection.findViewById(R.id.infoItemsLl);
        sectionTagTv.setText(sectionName);
        for (AssetsBean item : itemList) {
            sectionItemsLl.addView(createCallRow(item));
        }
        return deliverySection;
    }

    /**
     * Supplier phone number, set by showSupplierDetails and read when the call button is clicked,
     * so the button always uses the most recently fetched number.
     */
    private String mobile = "";

    /**
     * Builds one contact row; it gets a visible call button only when its name matches the
     * supplier_mobile string.
     */
    private View createCallRow(AssetsBean item) {
        View infoItem = LayoutInflater.from(this).inflate(R.layout.view_common_info_item1, null);
        TextView infoItemNameTv = infoItem.findViewById(R.id.infoItemNameTv);
        TextView infoItemValueTv = infoItem.findViewById(R.id.infoItemValueTv);
        TextView call_btn = infoItem.findViewById(R.id.top_hint_tv);
        if (item.getName().equals(mActicity.getString(R.string.supplier_mobile))) {
            call_btn.setText(mContext.getString(R.string.call));
            call_btn.setTextColor(ResUtil.getColor(R.color.btn_overdue));
            call_btn.setBackgroundResource(R.drawable.call_btn_xml);
            call_btn.setVisibility(View.VISIBLE);
            call_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty number makes the click do nothing, so no dialog or call intent is
                    // created.
                    if (mobile.length() == 0) {
                        return;
                    }
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitle(mobile);
                    dialog.setConfirmClickListener(new ConfirmDialog.onClickListener() {
                        @Override
                        public void onConfirm(String string) {
                            dialog.dismiss();
                            // 直接拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The number goes into a tel: URI. ACTION_CALL dials directly, which
                            // Android refuses with a SecurityException without the CALL_PHONE
                            // permission; the catch then changes the action to ACTION_DIAL, which
                            // only opens the dialer with the number filled in.
                            intent.setData(Uri.parse("tel:" + mobile));//电话号码
                            try {
                                startActivity(intent);
                            } catch (SecurityException e) {
                                intent.setAction(Intent.ACTION_DIAL);
                                startActivity(intent);
                            }

                        }

                    });
                    dialog.show();

                }
            });
        } else {
            call_btn.setVisibility(View.GONE);
        }

        infoItem.findViewById(R.id.info_item_indicator_iv).setVisibility(View.GONE);
        infoItem.findViewById(R.id.grayLineView).setVisibility(View.GONE);
        infoItemValueTv.setVisibility(View.VISIBLE);
        infoItemValueTv.setText(item.getContent());
        infoItemNameTv.setText(item.getName());
        return infoItem;
    }

    /**
     * Builds one goods row. showDivider sets whether its grey line is visible, and a row labelled
     * goodsLabels.get(8) gets a different value colour.
     */
    private View createGoodsRow(String label, String value, boolean showDivider) {
        View infoItem = LayoutInflater.from(this).inflate(R.layout.view_common_info_item1, null);
        TextView infoItemNameTv = infoItem.findViewById(R.id.infoItemNameTv);
        TextView infoItemValueTv = infoItem.findViewById(R.id.infoItemValueTv);

        infoItem.findViewById(R.id.info_item_indicator_iv).setVisibility(View.GONE);
        infoItem.findViewById(R.id.grayLineView).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        infoItemValueTv.setVisibility(View.VISIBLE);
        infoItemValueTv.setText(value);
        infoItemNameTv.setText(label);
        if (label.equals(goodsLabels.get(8))) {
            infoItemValueTv.setTextColor(ResUtil.getColor(R.color.photo_bg_vedio));
        }
        return infoItem;
    }

    /**
     * The status parameter shadows the field; applyStatus copies it into the field.
     */
    private View createStatusSection(int status, List<AssetsBean> statusItems) {
        View statusSection = LayoutInflater.from(this).inflate(R.layout.view_order_info_section, null);
        TextView sectionTagTv = statusSection.findViewById(R.id.sectionTagTv);
        TextView topHintTv = statusSection.findViewById(R.id.top_hint_tv);
        LinearLayout sectionItemsLl = statusSection.findViewById(R.id.infoItemsLl);
        sectionTagTv.setText(orderLabels.get(0));
        applyStatus(status, topHintTv);
        for (AssetsBean item : statusItems) {
            sectionItemsLl.addView(createPlainRow(item));
        }
        return statusSection;
    }

    private View createPlainRow(AssetsBean item) {
        View infoItem = LayoutInflater.from(this).inflate(R.layout.view_common_info_item1, null);
        TextView infoItemNameTv = infoItem.findViewById(R.id.infoItemNameTv);
        TextView infoItemValueTv = infoItem.findViewById(R.id.infoItemValueTv);
        infoItem.findViewById(R.id.info_item_indicator_iv).setVisibility(View.GONE);
        infoItem.findViewById(R.id.grayLineView).setVisibility(View.GONE);
        infoItemValueTv.setVisibility(View.VISIBLE);
        infoItemValueTv.setText(item.getContent());
        infoItemNameTv.setText(item.getName());
        return infoItem;
    }

    /**
     * Maps a status code to a label, text colour and background for the status badge, and stores
     * the code in the status field. Codes other than 2 to 6 leave the label empty and both
     * resource ids at 0. For example, 4 gives list.get(2) with the overdue drawable and
     * btn_overdue colour.
     */
    private void applyStatus(int state, TextView statusLabelTv) {
        int iconResId = 0;
        int textColor = 0;
        String label = "";
        this.status = state;
        // The action bar is hidden first, so a bar shown for an earlier status 2 does not stay
        // after a refetch with a new status; only case 2 shows it again.
        userdoLl.setVisibility(View.GONE);
        switch (state) {
            case 2:
                //待报价
                label = list.get(1);
                userdoLl.setVisibility(View.VISIBLE);
                tvConfirm.setText(mContext.getString(R.string.offer));
                iconResId = R.drawable.button_in_review;
                textColor = R.color.photo_bg_vedio;
                break;
            case 3:
                label = list.get(5);
                iconResId = R.drawable.issuppliered_on;
                textColor = R.color.text_a6a9ad;
                break;
            case 4:
                label = list.get(2);
                iconResId = R.drawable.overdue;
                textColor = R.color.btn_overdue;
                break;
            // Status 5 sets no icon, so iconResId stays 0 and setBackgroundResource(0) leaves the
            // badge with no background.
            case 5:
                label = list.get(3);
                textColor = R.color.btn_completed;

                break;
            case 6:
                label = list.get(4);
                iconResId = R.drawable.surcharge;
                textColor = R.color.wetting_color;
                break;
        }
        Log.e("信息", state + "  --  " + label);
        statusLabelTv.setText(label);
        statusLabelTv.setTextColor(ResUtil.getColor(textColor));
        statusLabelTv.setBackgroundResource(iconResId);
    }


    /**
     * Routes both bound clicks. Confirm unregisters events before starting the next screen;
     * onResume registers them again on return.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                ((SupplierDetailAction) baseAction).unregisterEvents();
                Intent intent;
                // Reads the status stored by applyStatus. Status 2 opens the offer screen with the
                // goods list, and any other status opens the deliver screen. Both get the order
                // id.
                if (status == 2) {
                    //去报价
                    intent = new Intent(mActicity, SupplierOfferActivity.class);
                    intent.putExtra("purchlist", (Serializable) goodsList);
                } else {
                    intent = new Intent(mActicity, SupplierDeliverActivity.class);
                }
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_supplier_detailone;
    }

}
