/*
 * Shows one consumable purchase application, fetched by the id passed in the intent, and lets an
 * approver agree to it or reject it. init sends the detail request. showConsumeApplyDetail then
 * stores the returned status and builds the base-info card, the approval chain and the goods rows
 * by inflating views into the bound LinearLayouts. The status and type fields are shared state:
 * addBaseInfo and addApprovalNodes both read status, so it must be stored before either runs. The
 * agree and reject buttons open an ApprovalDialog whose submit sends an audit, and a result of 1
 * in showMessage sets the shared purchase flag and closes the screen.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.ApplyDeatilAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.consume.ConsumeApplyDeatilDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.ApplyDeatilView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.BasePurchaseActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Describe:物品申请详情
 */

public class ApplyDetailActivity extends UserBaseActivity implements ApplyDeatilView {
    @BindView(R.id.ll_baseInfoParent)
    LinearLayout llBaseInfoParent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_goodsListParent)
    LinearLayout llGoodsListParent;
    @BindView(R.id.ll_approvalParent)
    LinearLayout llApprovalParent;
    @BindView(R.id.tv_AllNum)
    TextView tvAllNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Application id from the intent extra "id", defaulting to 0 when the extra is absent; it is
     * sent both in the detail request and in the audit.
     */
    private int id;
    /**
     * Application status copied from the detail response. It stays 0 if the response has no
     * ConsumeApplys, which sends both status switches to their default branches.
     */
    private int status;
    /**
     * Intent extra "type", default 0. Paired with status 1, the value 33 is the only case that
     * shows the agree/reject bar.
     */
    private int type;
    /**
     * Replaced by a new dialog on each agree or reject tap; the submit callback dismisses
     * whichever instance is held here at that moment.
     */
    ApprovalDialog approvalDialog;

    @Override
    protected BaseAction createAction() {
        return createApplyAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加入Activity栈
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    /**
     * Called from createAction; the rest of the class casts baseAction to ApplyDeatilAction for
     * loadDetail, submitAudit and the bus calls, so an override must keep returning that type.
     */
    protected ApplyDeatilAction createApplyAction() {
        return new ApplyDeatilAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("ApplyDetailActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(ResUtil.getString(R.string.purchasedetail));
        // Without network the request is skipped and no loading dialog opens, so the containers
        // stay empty and nothing in this class asks again.
        if (CheckNetwork.checkNetwork2(mContext)) {
            this.loadDialog();
            ((ApplyDeatilAction) baseAction).loadDetail(String.valueOf(id));
        }
        // Only logs the time the screen initialised; nothing else depends on it.
        Log.e("信息", "time:" + StringUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void onResume() {
        // Bus registration here is paired with unregisterBus in onPause, so each resume registers
        // the action once.
        super.onResume();
        // Resets the timestamp that IsFastClick keeps in a static field, so click timing starts
        // over each time the screen resumes.
        IsFastClick.lastClickTime = 0;
        ((ApplyDeatilAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyDeatilAction) baseAction).unregisterBus();
    }

    @Override
    public void onError(String message, int code) {
        // Dismisses the loading dialog opened by init or by an audit submit, then resets the click
        // timestamp as onResume does.
        this.loadDiss();
        showToast(message);
        IsFastClick.lastClickTime = 0;
    }

    /**
     * init requests the detail once. A further call would append a second set of views, since
     * nothing here clears the containers. getData() must be non-null, because only its sub-fields
     * are null-checked.
     */
    @Override
    public void showConsumeApplyDetail(ConsumeApplyDeatilDto consumeApplyDeatilDto) {
        this.loadDiss();
        //记录接口返回的申请状态
        if (consumeApplyDeatilDto.getData().getConsumeApplys() != null) {
            // status has to be set before addBaseInfo, which reads it for the badge and the bottom
            // bar, and before addApprovalNodes, which reads it for every node after the first.
            status = consumeApplyDeatilDto.getData().getConsumeApplys().getStatus();
            addBaseInfo(consumeApplyDeatilDto.getData().getConsumeApplys());
        }
        //添加审批节点
        if (consumeApplyDeatilDto.getData().getWebUserDTOList() != null)
            addApprovalNodes(consumeApplyDeatilDto.getData().getWebUserDTOList());

        // getCount() is appended to the total label as is, and it is set even when the goods list
        // is null.
        tvAllNum.setText(ResUtil.getString(R.string.allmoney) + consumeApplyDeatilDto.getData().getCount());

        if (consumeApplyDeatilDto.getData().getConsumeApplyCentres() != null)
            addGoodsItems(consumeApplyDeatilDto.getData().getConsumeApplyCentres());

    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
        loadDiss();
        showNormalToast(msgBeaDto.getMsg());
        hideKeyboard();
        // Only a result of 1 sets the static unusedFlag on BasePurchaseActivity and closes this
        // screen; any other result leaves the screen open with just the toast.
        if (msgBeaDto.getResult() == 1) {
            BasePurchaseActivity.unusedFlag = true;
            finish();
        }
    }

    /**
     * Uses the decor view's window token, so the soft keyboard is hidden whichever view in this
     * activity's window has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActicity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏输入法
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 申购单基本信息item
     *
     * @param consumeApplys
     */
    private void addBaseInfo(ConsumeApplyDeatilDto.DataBean.ConsumeApplysBean consumeApplys) {
        // Inflated with a null parent, so the layout_ attributes on the item's root are dropped;
        // addView at the end gives it the container's default params.
        View itemView = LayoutInflater.from(this).inflate(R.layout.approval_base_info, null);
        TextView tvDepartment = (TextView) itemView.findViewById(R.id.tv_department);
        TextView tvUserName = (TextView) itemView.findViewById(R.id.tv_userName);
        TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_applyStatus);
        TextView tvCreateTime = (TextView) itemView.findViewById(R.id.tv_createTime);
        TextView tvRemark = (TextView) itemView.findViewById(R.id.tv_cause);
        View myLine = itemView.findViewById(R.id.myLine);
        // Both divider lines are forced visible here, whatever the layout file sets.
        myLine.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.base_top_line).setVisibility(View.VISIBLE);

        tvDepartment.setText(consumeApplys.getDepartment());
        tvUserName.setText(consumeApplys.getUsername());
        tvCreateTime.setText(consumeApplys.getCreateTime());
        tvRemark.setText(consumeApplys.getCause());

        //类型为33且状态为1时显示底部按钮，否则隐藏
        if (type == 33 && status == 1) {
            // Example: type 33 with status 1 shows the bar. Type 33 with status 2, or any other
            // type with status 1, hides it.
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        //根据申请单状态设置状态对应的颜色
        int bgColor = 0;//背景
        int textColor = 0;//文本颜色
        String statusText = "";
        // Maps status 1, 2 and 3 to orange, green and red badges with the matching status string.
        // Cases 2 and 3 also hide the bottom bar, which the check above has already done because
        // status is not 1.
        switch (status) {
            case 1:
                bgColor = R.drawable.approval_status_bg_orange;
                textColor = R.color.status_orange;
                statusText = ResUtil.getString(R.string.approval_status_first);
                break;
            case 2:
                bgColor = R.drawable.approval_status_bg_green;
                textColor = R.color.status_green;
                statusText = ResUtil.getString(R.string.approval_status_success);
                llBottom.setVisibility(View.GONE);
                break;
            case 3:
                bgColor = R.drawable.approval_status_bg_red;
                textColor = R.color.status_red;
                statusText = ResUtil.getString(R.string.approval_status_fail);
                llBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        tvStatus.setTextColor(ResUtil.getColor(textColor));
        tvStatus.setBackground(ResUtil.getDrawable(bgColor));
        tvStatus.setText(statusText);
        llBaseInfoParent.addView(itemView);
    }

    /**
     * 添加审批节点
     *
     * @param approvalNodes
     */
    private void addApprovalNodes(List<ConsumeApplyDeatilDto.DataBean.WebUserDTOListBean> approvalNodes) {
        // Builds one row per approver in list order; an empty list adds no rows.
        for (int i = 0; i < approvalNodes.size(); i++) {
            ConsumeApplyDeatilDto.DataBean.WebUserDTOListBean approvalNode = approvalNodes.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.approval_node, null);

            View topLine = itemView.findViewById(R.id.top_line);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
            ImageView ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            View bottomLine = itemView.findViewById(R.id.bottom_line);

            tvTime.setText(approvalNode.getTime());//添加审批某一节点的时间

            //审批状态对应的图标，默认灰色
            int resId = R.drawable.approval_img_gary;
            //第一个节点
            if (i == 0) {
                topLine.setVisibility(View.INVISIBLE);//顶部竖线不可见
                tvStatus.setText(ResUtil.getString(R.string.leaderIng));
                iv.setImageDrawable(ResUtil.getDrawable(R.drawable.approval_img_gary));//添加当前节点状态对应的icon
            } else {
                //当前审批节点对应的颜色
                int textColor = 0;
                //当前审批节点的状态
                String activityName = "";
                // Every row after the first takes its icon, colour and label from the
                // application's overall status field, not from approvalNode, so all those rows
                // look alike. Statuses 3 and 4 keep the grey icon set before the if.
                switch (status) {
                    case 1:
                        textColor = R.color.status_orange;
                        activityName = ResUtil.getString(R.string.approval_status_ing);
                        resId = R.drawable.approval_img_orange;
                        break;
                    case 2:
                        textColor = R.color.status_green;
                        activityName = ResUtil.getString(R.string.approval_status_success);
                        resId = R.drawable.approval_img_green;
                        break;
                    case 3:
                    case 4:
                        textColor = R.color.text_red;
                        activityName = ResUtil.getString(R.string.approval_status_fail);
                        break;
                    default:
                        resId = 0;
                        break;
                }
                iv.setImageDrawable(ResUtil.getDrawable(resId));
                tvStatus.setText(activityName);
                tvStatus.setTextColor(ResUtil.getColor(textColor));
            }
            // The last row hides its lower line. For three approvers, row 0 hides the upper line,
            // row 2 hides the lower one, and row 1 keeps both.
            if (i == approvalNodes.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            // A single approver gets neither connecting line nor status icon; GONE here overrides
            // the INVISIBLE set above.
            if (approvalNodes.size() == 1) {
                iv.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            }

            // Loads the avatar as a circle, with kj_no_icon_xx as the fallback drawable.
            GlideUtil.setImageCircle(mContext, approvalNode.getAvatar(), ivImg, R.drawable.kj_no_icon_xx);
            tvName.setText(approvalNode.getName());
            // The remark row is hidden when the remark is empty, but its text is still set, with
            // the approvalremark prefix.
            tvRemark.setVisibility(StringUtil.isEmpty(approvalNode.getRemark()) ? View.GONE : View.VISIBLE);
            tvRemark.setText(ResUtil.getString(R.string.approvalremark) + approvalNode.getRemark());
            llApprovalParent.addView(itemView);
        }
    }

    /**
     * 添加申购物品item
     *
     * @param consumeApplyCentres
     */
    private void addGoodsItems(List<ConsumeApplyDeatilDto.DataBean.ConsumeApplyCentresBean> consumeApplyCentres) {
        // Appends one row per requested item in list order; an empty list adds nothing.
        for (int i = 0; i < consumeApplyCentres.size(); i++) {
            ConsumeApplyDeatilDto.DataBean.ConsumeApplyCentresBean centreBean = consumeApplyCentres.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_consume_apply_detail, null);
            TextView tvNum = (TextView) itemView.findViewById(R.id.tv_consumeName_value);
            TextView tvType = (TextView) itemView.findViewById(R.id.tv_type_value);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price_value);
            TextView tvTotalAmount = (TextView) itemView.findViewById(R.id.tv_totalAmount_value);

            // tvNum is bound to tv_consumeName_value and gets the consumable name. The quantity
            // goes to tvPrice below.
            tvNum.setText(centreBean.getConsumeName());

            tvType.setText(centreBean.getTypeCode());//规格型号
            tvPrice.setText(centreBean.getNum()+"");//数量
            // The remark is shown in the view bound to tv_totalAmount_value.
            tvTotalAmount.setText(centreBean.getRemark());

            llGoodsListParent.addView(itemView);
        }
    }

    @OnClick({R.id.back, R.id.agree_button, R.id.reject_button})
    void OnClick(View view) {
        // Agree passes "1" and reject passes "2" to the dialog, and that value becomes the audit's
        // type; back just finishes.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.agree_button://同意
                showApprovalDialog("1");
                break;
            case R.id.reject_button://拒绝
                showApprovalDialog("2");
                break;
        }
    }

    /**
     * 审批Dialog 同意或拒绝
     * @param type 1：同意   2：拒绝
     */
    private void showApprovalDialog(String type) {
        Log.e("信息","applyDeaetil");
        // A new dialog replaces approvalDialog on every call.
        approvalDialog = new ApprovalDialog(this,false);
        // The parameter type shadows the field: here it is the decision "1" or "2", not the
        // intent's type.
        String title = type.equals("1") ? ResUtil.getString(R.string.pass) : ResUtil.getString(R.string.deny);
        approvalDialog.setTitle(title);
        approvalDialog.setType(type);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            @Override
            public void onSubmit(String title, String time, String content) {
                // Without network nothing is sent, but the dialog is still dismissed below.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    // The content text goes into the constructor and is set again as the remark;
                    // the id is sent as a string.
                    BorrowAuditDto auditDtwo = new BorrowAuditDto(String.valueOf(id), type, content);
                    auditDtwo.setRemark(content);
                    ((ApplyDeatilAction) baseAction).submitAudit(auditDtwo);
                }
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }

    @Override
    public int intiLayout() {
        // The layout must contain every id that ApplyDetailActivity_ViewBinding looks up, or
        // binding fails when the screen is created.
        return R.layout.activity_approval_detail;
    }
}
