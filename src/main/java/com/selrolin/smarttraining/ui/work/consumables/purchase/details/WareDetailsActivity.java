/*
 * Shows one purchase request and lets the viewer approve, reject or confirm its stock-in. init
 * reads the extras and asks WareDetailsAction for the detail. The reply rebuilds the base info,
 * goods and approval containers and shows the bottom bar or stock-in button for the current
 * status. Button taps send an audit or a stock-in through the same action, and the replies close
 * the loading dialog and show the server message. Replies are handled only between onResume and
 * onPause, while the action's events are registered.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.WareDetailsAction;
import com.selrolin.smarttraining.model.PurchaseDetailsDto;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.PurchaseDetailsView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.BasePurchaseActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 采购单详情: a purchase request with its goods and approval flow. Extras: "id" (int) and
 * "type": 34 the applicant's own request, 35 approval (approve/reject while status is 1),
 * 36 stock-in (confirm the stock-in while status is 6, awaiting stock-in).
 */
public class WareDetailsActivity extends UserBaseActivity implements PurchaseDetailsView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_baseInfoParent)
    LinearLayout llBaseInfoParent;
    @BindView(R.id.ll_goodsListParent)
    LinearLayout llGoodsListParent;
    @BindView(R.id.ll_approvalParent)
    LinearLayout llApprovalParent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_put_in)
    TextView tvPutIn;

    /**
     * The request id from the "id" extra, 0 when absent; it is sent with the detail request, the
     * audit and the stock-in.
     */
    private int id;
    /**
     * Decides which action buttons can appear and which status-name array statusName reads.
     */
    private int type;
    /**
     * Replaced by a new dialog on each approve or reject tap.
     */
    private ApprovalDialog approvalDialog;

    @Override
    protected BaseAction createAction() {
        return createWareDetailsAction();
    }

    protected WareDetailsAction createWareDetailsAction() {
        return new WareDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference, so the shared stack does not keep this activity from being collected
        // after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_ware_details;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("WareDetailsActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Extras are read before loadDetail below, which needs id.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(ResUtil.getString(R.string.purchasedetail));
        loadDetail();
    }

    private void loadDetail() {
        // Offline, nothing is sent and no loading dialog opens, so the containers stay empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((WareDetailsAction) baseAction).requestPurchaseDetail(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the fast-click clock so the first tap after returning passes isFastClick.
        IsFastClick.lastClickTime = 0;
        ((WareDetailsAction) baseAction).registerEvents();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume.
        super.onPause();
        ((WareDetailsAction) baseAction).unregisterEvents();
    }

    @Override
    public void showPurchaseDetails(PurchaseDetailsDto dto) {
        // Closes the loading dialog that loadDetail opened.
        loadDiss();
        PurchaseDetailsDto.DataBean data = dto.getData();
        // Clearing before the null check means a reply without data leaves all three containers
        // empty instead of showing an earlier detail.
        llBaseInfoParent.removeAllViews();
        llGoodsListParent.removeAllViews();
        llApprovalParent.removeAllViews();
        if (data == null) {
            return;
        }
        addBaseInfo(data);
        addGoodsItems(data.getConsumePurchaseGoodsList());
        addApprovalNodes(data.getWebUserDTOList());
        // Example: type 35 with status 1 shows approve/reject; type 35 with status 2, or type 34,
        // hides it.
        llBottom.setVisibility(type == 35 && data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Example: type 36 with status 6 shows the stock-in button; status 7 hides it.
        tvPutIn.setVisibility(type == 36 && data.getStatus() == 6 ? View.VISIBLE : View.GONE);
    }

    private void addBaseInfo(PurchaseDetailsDto.DataBean data) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.approval_base_info, null);
        ((TextView) itemView.findViewById(R.id.tv_department)).setText(data.getDepartment());
        ((TextView) itemView.findViewById(R.id.tv_userName)).setText(data.getUserName());
        ((TextView) itemView.findViewById(R.id.tv_createTime)).setText(data.getCreateTime());
        ((TextView) itemView.findViewById(R.id.tv_cause)).setText(data.getCause());
        ((TextView) itemView.findViewById(R.id.tv_applyStatus)).setText(statusName(data.getStatus()));
        // Only one base info block exists at a time, since showPurchaseDetails empties the
        // container first.
        llBaseInfoParent.addView(itemView);
    }

    /**
     * Requests and approvals use the purchase statuses; stock-in uses 5 to 7 (quoting, stock-in,
     * stocked in).
     */
    private String statusName(int status) {
        // Stock-in reads a different array and shifts the status down by 5; other types index the
        // status directly.
        String[] names = getResources().getStringArray(type == 36 ? R.array.ware_scraps_status : R.array.scraps_name_query);
        // Example: type 36 with status 7 gives index 2; type 35 with status 3 gives index 3.
        int index = type == 36 ? status - 5 : status;
        // An index outside the array, such as type 36 with status 2 giving -3, yields an empty
        // string instead of throwing.
        return index >= 0 && index < names.length ? names[index] : "";
    }

    private void addGoodsItems(List<PurchaseDetailsDto.DataBean.ConsumePurchaseGoodsListBean> goods) {
        // One row per goods entry, in list order.
        for (PurchaseDetailsDto.DataBean.ConsumePurchaseGoodsListBean bean : goods) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_consume_apply_detail, null);
            ((TextView) itemView.findViewById(R.id.tv_consumeName_value)).setText(bean.getConsumeName());
            ((TextView) itemView.findViewById(R.id.tv_type_value)).setText(bean.getTypeCode());
            ((TextView) itemView.findViewById(R.id.tv_price_value)).setText(bean.getNum());
            ((TextView) itemView.findViewById(R.id.tv_totalAmount_value)).setText(bean.getRemark());
            // Made visible in every row so the brand, unit, unit price and total set below are
            // shown.
            itemView.findViewById(R.id.ll_purchase_values).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_brand_value)).setText(bean.getTrademark());
            ((TextView) itemView.findViewById(R.id.tv_unit_value)).setText(bean.getUnit());
            ((TextView) itemView.findViewById(R.id.tv_unitPrice_value)).setText(bean.getPrice());
            ((TextView) itemView.findViewById(R.id.tv_total_value)).setText(bean.getTotalPrice());
            llGoodsListParent.addView(itemView);
        }
    }

    /**
     * Node status: 1 in progress, 2 passed, 3 and 4 failed; the first node is the applicant.
     */
    private void addApprovalNodes(List<WebUserDTO> nodes) {
        // Nodes are drawn top to bottom in list order.
        for (int i = 0; i < nodes.size(); i++) {
            WebUserDTO node = nodes.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.approval_node, null);
            ImageView iv = itemView.findViewById(R.id.iv);
            TextView tvStatus = itemView.findViewById(R.id.tv_status);
            TextView tvRemark = itemView.findViewById(R.id.tv_remark);
            // The first node hides its top line and always gets the fixed applicant text and grey
            // icon, whatever its own status.
            if (i == 0) {
                itemView.findViewById(R.id.top_line).setVisibility(View.INVISIBLE);
                tvStatus.setText(ResUtil.getString(R.string.leaderIng));
                iv.setImageDrawable(ResUtil.getDrawable(R.drawable.approval_img_gary));
            } else {
                // Any status other than 1 to 4 keeps the layout's default text and icon.
                switch (node.getStatus()) {
                    case 1:
                        tvStatus.setText(ResUtil.getString(R.string.approval_status_ing));
                        tvStatus.setTextColor(ResUtil.getColor(R.color.status_orange));
                        iv.setImageDrawable(ResUtil.getDrawable(R.drawable.approval_img_orange));
                        break;
                    case 2:
                        tvStatus.setText(ResUtil.getString(R.string.approval_status_success));
                        tvStatus.setTextColor(ResUtil.getColor(R.color.status_green));
                        iv.setImageDrawable(ResUtil.getDrawable(R.drawable.approval_img_green));
                        break;
                    case 3:
                    case 4:
                        tvStatus.setText(ResUtil.getString(R.string.approval_status_fail));
                        tvStatus.setTextColor(ResUtil.getColor(R.color.text_red));
                        iv.setImageDrawable(ResUtil.getDrawable(R.drawable.approval_img_gary));
                        break;
                    default:
                        break;
                }
            }
            // The last node hides its bottom line; a single node hides both lines.
            if (i == nodes.size() - 1) {
                itemView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }
            GlideUtil.setImageCircle(mContext, node.getAvatar(), (ImageView) itemView.findViewById(R.id.iv_img), R.drawable.kj_no_icon_xx);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(node.getName());
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(node.getTime());
            // Hidden when the remark is empty, though its text is still set below.
            tvRemark.setVisibility(StringUtil.isEmpty(node.getRemark()) ? View.GONE : View.VISIBLE);
            tvRemark.setText(ResUtil.getString(R.string.approvalremark) + node.getRemark());
            llApprovalParent.addView(itemView);
        }
    }

    @OnClick({R.id.back, R.id.agree_button, R.id.reject_button, R.id.tv_put_in})
    void OnClick(View view) {
        // Ids not listed fall through with nothing done.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.agree_button:
                // "1" approves and "2" rejects, as for the consumables requests.
                showApprovalDialog("1");
                break;
            case R.id.reject_button:
                showApprovalDialog("2");
                break;
            case R.id.tv_put_in:
                // Both the fast-click gate and the network check must pass before the loading
                // dialog opens and the stock-in is sent.
                if (IsFastClick.isFastClick() && CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((WareDetailsAction) baseAction).submitAddressAndPutIn(new PurchasePutInPost(String.valueOf(id)));
                }
                break;
        }
    }

    private void showApprovalDialog(String auditType) {
        // A fresh dialog each tap, so no text from an earlier attempt is kept.
        approvalDialog = new ApprovalDialog(this, false);
        // "1" gets the pass title; any other value gets the deny title.
        approvalDialog.setTitle(auditType.equals("1") ? ResUtil.getString(R.string.pass) : ResUtil.getString(R.string.deny));
        approvalDialog.setType(auditType);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            @Override
            public void onSubmit(String title, String time, String content) {
                // Only content is sent, as the audit remark; the dialog's title and time are
                // ignored.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((WareDetailsAction) baseAction).auditPurchase(new BorrowAuditDto(String.valueOf(id), auditType, content));
                }
                // Dismissed even when offline, so an offline submit closes the dialog without
                // sending anything.
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }

    /**
     * The audit was accepted: the purchase list reloads and this screen closes.
     */
    @Override
    public void showPurchaseResult(MsgBeaDto msgBeaDto) {
        loadDiss();
        // The server message is shown as given.
        showNormalToast(msgBeaDto.getMsg());
        BasePurchaseActivity.unusedFlag = true;
        finish();
    }

    /**
     * The reply to the stock-in, whatever its result; on 1 the list reloads and this screen
     * closes.
     */
    @Override
    public void showPurchaseError(MsgBeaDto msgBeaDto) {
        loadDiss();
        showNormalToast(msgBeaDto.getMsg());
        // Any other result keeps the screen open with the stock-in button, so the user can try
        // again.
        if (msgBeaDto.getResult() == 1) {
            BasePurchaseActivity.unusedFlag = true;
            finish();
        }
    }

    @Override
    public void onError(String msg, int code) {
        // An error closes whichever loading dialog is open.
        loadDiss();
        showToast(msg);
        // Lets a retry tap pass the fast-click gate at once.
        IsFastClick.lastClickTime = 0;
    }
}
