/*
 * Scrap request detail screen. In init it registers the action's event bus and, when the network
 * check passes, asks ScrapsDetailAction to load the record given by the "id" extra; results come
 * back through showScrapDetails, showScrapResult or onError. showScrapDetails clears three
 * containers and rebuilds the applicant block, the approval steps and the item rows in that order,
 * because the step labels read the status stored by addBaseInfo. Bottom buttons open approval or
 * confirm dialogs that submit a BorrowAuditDto, and item links open the feedback submit or
 * feedback detail screens. The bus is unregistered before those screens start and registered again
 * in onResume, which also reloads once when needRefresh is set.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ScrapsDetailAction;
import com.selrolin.smarttraining.model.ScrapDetailsDto;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.ScrapsDetailView;
import com.selrolin.smarttraining.ui.work.property.BasePropertyActivity;
import com.selrolin.smarttraining.ui.work.property.MaintainFbActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.selrolin.smarttraining.util.dialog.ConfirmDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 报废详情
 */
public class ScrapsDetailActivity extends UserBaseActivity  implements ScrapsDetailView {
    /**
     * Static, so it outlives any single instance; onResume checks it and clears it before
     * reloading.
     */
    public static boolean needRefresh =false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ll_approvalParent)
    LinearLayout llApprovalParent;
    @BindView(R.id.ll_goodsListParent)
    LinearLayout llGoodsListParent;
    @BindView(R.id.ll_baseInfoParent)
    LinearLayout llBaseInfoParent;
    @BindView(R.id.ll_borrowInfoParent)
    LinearLayout llBorrowInfoParent;

    @BindView(R.id.tv_confirmReturn)
    TextView tv_confirmReturn;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    @BindView(R.id.ll_bottomReturn)
    LinearLayout ll_bottomReturn; //底部 return 视图
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom; //底部 提交 视图

    /**
     * Record id from the launching intent; it is used for loads, audit submissions and the
     * return-feedback screen.
     */
    private String id;
    private int type;
    private ApprovalDialog approvalDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Written by addBaseInfo and read by addApprovalSteps, so it must be set before the step rows
     * are built.
     */
    private int status;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    protected ScrapsDetailAction createAction() {
        return new ScrapsDetailAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("BorrowSeeDetailActivity").init();

        tvTitle.setText(ResUtil.getString(R.string.scrap_details));
    }

    @Override
    protected void init() {
        super.init();
        ((ScrapsDetailAction)mAction).registerEventBus();
        mActicity = this;
        mContext = this;
        id =getIntent().getStringExtra("id");
        // Missing extras give a null id and a type of 0.
        type =getIntent().getIntExtra("type",0);
        Log.e("信息",CheckNetwork.checkNetwork2(mContext)+" init():"+id+"---"+type);
        // With no network, no loading dialog appears and no request is made.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ScrapsDetailAction)mAction).loadDetail(id);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_scraps_details;
    }

    @Override
    public void showScrapDetails(ScrapDetailsDto dto) {
        loadDiss();
        // Clearing all three containers lets a reload replace content; the item numbering below
        // depends on the goods container being empty here.
        llBaseInfoParent.removeAllViews();
        llGoodsListParent.removeAllViews();
        llApprovalParent.removeAllViews();
        // The borrow section does not apply to scrap records and is always hidden here.
        llBorrowInfoParent.setVisibility(View.GONE);

        // addBaseInfo has to run before addApprovalSteps, since it sets the status field the step
        // rows use.
        addBaseInfo(dto.getData());
        addApprovalSteps(dto.getData().getWebUserDTOList());
        addMaintainItems(dto.getData().getMaintainList());

    }

    @Override
    public void showScrapResult(MsgBeaDto DataBean){
        loadDiss();
        showNormalToast(DataBean.getMsg());
        // The refresh flag of BasePropertyActivity is raised whatever the result; the screen
        // closes only when getResult() is 1.
        BasePropertyActivity.needRefresh = true;
        if(DataBean.getResult() == 1)
            finish();
    }
    /**
     * 添加物品列表
     */
    private void addMaintainItems(List<ScrapDetailsDto.DataBean.MaintainListBean> maintainListBeans) {
        View inflate;
        ImageView img;
        TextView tvItem;
        EditText etInfoB, etInfoC, etInfoD, etInfoE;
        TextView tvDel,tvfeedBkdetails;
        for (int i = 0; i < maintainListBeans.size(); i++) {
            final ScrapDetailsDto.DataBean.MaintainListBean itemsBean = maintainListBeans.get(i);
            inflate = LayoutInflater.from(ScrapsDetailActivity.this).inflate(R.layout.item_borrow_publish_at, null);
            tvItem = inflate.findViewById(R.id.tv_item);
            // The number comes from the current child count, so after the clear the rows read 1,
            // 2, 3 for three items.
            tvItem.setText(ResUtil.getString(R.string.item_n)+(llGoodsListParent.getChildCount() + 1));
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(itemsBean.getName());
            ((TextView) inflate.findViewById(R.id.tv_code)).setText(itemsBean.getCode());
            ((TextView) inflate.findViewById(R.id.tv_oldArea)).setText(itemsBean.getOldArea());
            ((TextView) inflate.findViewById(R.id.tv_buyTime)).setText(itemsBean.getBuyTime());
            ((TextView) inflate.findViewById(R.id.tv_period)).setText(itemsBean.getPeriod());

            img = inflate.findViewById(R.id.img_c);
            GlideUtil.setImage(mContext, itemsBean.getImge(), img, R.drawable.myrelease_default_icon);
            tvDel = inflate.findViewById(R.id.tv_del);
            // INVISIBLE keeps the delete control's space in the layout but hides it on this
            // read-only screen.
            tvDel.setVisibility(View.INVISIBLE);

            etInfoB = inflate.findViewById(R.id.et_tel);
            etInfoC = inflate.findViewById(R.id.et_info);
            etInfoD = inflate.findViewById(R.id.et_info_d);
            etInfoE = inflate.findViewById(R.id.et_info_e);

            inflate.findViewById(R.id.ll_selectDate).setVisibility(View.GONE);
            // All four fields are disabled, and a "--" hint stands in for empty values.
            etInfoB.setEnabled(false);
            etInfoC.setEnabled(false);
            etInfoD.setEnabled(false);
            etInfoE.setEnabled(false);

            etInfoB.setHint("--");
            etInfoC.setHint("--");
            etInfoD.setHint("--");
            etInfoE.setHint("--");
            etInfoB.setText(itemsBean.getSupplier());
            etInfoC.setText(itemsBean.getItems());
            etInfoD.setText(itemsBean.getCause());
            etInfoE.setText(itemsBean.getPrice()+"");

            LinearLayout llButton = inflate.findViewById(R.id.ll_button);
            // The button row starts hidden and is shown below only for status 0 or 1 with the
            // TRAININGADMIN token.
            llButton.setVisibility(View.GONE);

            tvfeedBkdetails = (TextView)inflate.findViewById(R.id.tv_rerelease);//反馈详情 资产状态是已维护是的时候出现
                // Status 0 links to feedback submission and status 1 links to feedback details;
                // any other status leaves the link without a listener.
                if(itemsBean.getStatus() == 0){
                    if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                        llButton.setVisibility(View.VISIBLE);
                    }
                    //未反馈

                    tvfeedBkdetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ScrapsDetailAction)mAction).unregisterEventBus();
                            Intent intent1 = new Intent(ScrapsDetailActivity.this, MaintainFbActivity.class);
                            intent1.putExtra("title", ResUtil.getString(R.string.feedback_submission));
                            // The price, the maintenance id and the item name go along as strings,
                            // and type 1 marks an item-level submission, unlike the type 2 used by
                            // the bottom button.
                            intent1.putExtra("price", String.valueOf(itemsBean.getPrice()));
                            intent1.putExtra("id", String.valueOf(itemsBean.getAsstesMaintainId()));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("itemname", String.valueOf(itemsBean.getItems()));
                            startActivity(intent1);
                        }
                    });
                } else if(itemsBean.getStatus() == 1){//已反馈
                    //维护反馈只能管理员可以查看
                    if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                        llButton.setVisibility(View.VISIBLE);
                    }
                    // For status 1 the link text changes to feedback details, and it opens
                    // MaintainFbDetailsActivity with the maintenance id.
                    tvfeedBkdetails.setText(getString(R.string.feedback_details));
                    tvfeedBkdetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ScrapsDetailAction)mAction).unregisterEventBus();
                            Intent intent1 = new Intent(ScrapsDetailActivity.this, MaintainFbDetailsActivity.class);
                            intent1.putExtra("id", String.valueOf(itemsBean.getAsstesMaintainId()));
                            startActivity(intent1);
                        }
                    });
                }

            llGoodsListParent.addView(inflate);
        }
    }
    /**
     * 申请信息
     */
    private void addBaseInfo(ScrapDetailsDto.DataBean rightBeans) {
        // Builds a single applicant block holding the department, the user and a colored status
        // tag.
        View inflate = LayoutInflater.from(ScrapsDetailActivity.this).inflate(R.layout.item_borrow_apply, null);
        TextView tvSector = inflate.findViewById(R.id.tv_sector);
        TextView tvTelephone = inflate.findViewById(R.id.tv_telephone);
        TextView tvStatus = inflate.findViewById(R.id.tv_status);
        tvSector.setText(rightBeans.getDepartment());
        tvTelephone.setText(rightBeans.getUser());
        String statusStr = "";
        status = rightBeans.getStatus();
        // Status 0, or any value not listed, leaves the text empty and both resource ids at 0.
        int bgDrawable=0, textColor=0;
        switch (status){
            case 0:
                break;
            case 1:
                statusStr = ResUtil.getString(R.string.application_approval);
                bgDrawable = R.drawable.shape_orange_bg_tag;
                textColor = R.color.color_f1913b;
                // Only with the DEPARTMENT token does a pending request swap the return bar for
                // the approve and reject bar.
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {//部门主管
                    ll_bottomReturn.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                statusStr = ResUtil.getString(R.string.has_to_back);
                bgDrawable = R.drawable.shape_has_to_bg_tag;
                textColor = R.color.color_037bef;
                break;
            case 3:
                statusStr = ResUtil.getString(R.string.pass);
                bgDrawable = R.drawable.shape_pass_bg_tag;
                textColor = R.color.color_416c36;
                break;
            case 4:
                statusStr = ResUtil.getString(R.string.turn_down);
                bgDrawable = R.drawable.shape_turn_down_bg_tag;
                textColor = R.color.color_d14d37;
                // A rejected request hides the return bar.
                ll_bottomReturn.setVisibility(View.GONE);
                break;
        }
        tvStatus.setTextColor(ResUtil.getColor(textColor));
        tvStatus.setBackground(ResUtil.getDrawable(bgDrawable));
        tvStatus.setText(statusStr);
        llBaseInfoParent.addView(inflate);
    }
    /**
     * 申请审批步骤
     */
    private void addApprovalSteps(List<ScrapDetailsDto.DataBean.WebUserDTOListBean> list) {
        TextView tvName, tvApprovalName, tvTime, tvRemark;
        ImageView ivStepType, ivHead;
        View upSpace, downSpace;
        // Example with three steps: row 0 hides its upper connector and row 2 hides its lower one.
        // With one step, all connectors and the step icon are gone.
        for (int i = 0; i < list.size(); i++) {
            final ScrapDetailsDto.DataBean.WebUserDTOListBean itemsBean = list.get(i);
            View inflate = LayoutInflater.from(ScrapsDetailActivity.this).inflate(R.layout.item_borrow_approval, null);
            upSpace = inflate.findViewById(R.id.up_space);
            ivHead = inflate.findViewById(R.id.iv_headPortrait);
            ivStepType = inflate.findViewById(R.id.iv_stepType);
            tvName = inflate.findViewById(R.id.tvTitle);
            tvApprovalName = inflate.findViewById(R.id.tv_approvalName);
            tvTime = inflate.findViewById(R.id.tv_time);
            tvRemark = inflate.findViewById(R.id.tv_remark);
            downSpace = inflate.findViewById(R.id.down_space);

            tvTime.setText(itemsBean.getTime());
            String approvalName="";
            int avatarResId = 0;
            int textColor = 0;

            // The first row is always labeled as the initiator's step, whatever the status.
            if(i == 0)
            {
                upSpace.setVisibility(View.INVISIBLE);
                tvApprovalName.setText(ResUtil.getString(R.string.initiae_approval));
                ivStepType.setImageDrawable(ResUtil.getDrawable(R.drawable.process_1));

            } else{
                // Every later row takes its label, icon and color from the overall request status,
                // not from its own data; statuses 3 and 4 both show passed.
                switch (status){
                    case 0:
                        break;
                    case 1:
                        approvalName = ResUtil.getString(R.string.in_approval);
                        avatarResId = R.drawable.inreview_48dp;
                        textColor = R.color.color_f1913b;
                        break;
                    case 2:
                        approvalName = ResUtil.getString(R.string.has_to_back);
                        avatarResId = R.drawable.return_48dp;
                        textColor = R.color.color_037bef;
                        break;
                    case 3:
                    case 4:
                        approvalName = ResUtil.getString(R.string.passed);
                        avatarResId = R.drawable.process_1;
                        textColor = R.color.color_416c36;
                        break;
                }
                ivStepType.setImageDrawable(ResUtil.getDrawable(avatarResId));
                tvApprovalName.setText(approvalName);
                tvApprovalName.setTextColor(ResUtil.getColor(textColor));
            }

            if (i == list.size()-1) {
                downSpace.setVisibility(View.INVISIBLE);
            }
            // This check runs after the last-row check, so a single row ends with its connectors
            // GONE rather than INVISIBLE.
            if (list.size()==1) {
                ivStepType.setVisibility(View.GONE);
                upSpace.setVisibility(View.GONE);
                downSpace.setVisibility(View.GONE);
            }
            GlideUtil.setImageCircle(mContext,itemsBean.getAvatar(),ivHead,R.drawable.head_portrai);
            tvName.setText(itemsBean.getName());
            // The remark is hidden when empty, but its text is still set with the remark prefix.
            tvRemark.setVisibility(StringUtil.isEmpty(itemsBean.getRemark()) ? View.GONE : View.VISIBLE);
            tvRemark.setText(ResUtil.getString(R.string.remark)+itemsBean.getRemark());
            llApprovalParent.addView(inflate);
        }
    }

    @OnClick({R.id.ll_titlebarLeft,R.id.ll_reject,R.id.ll_pass,R.id.tv_confirmReturn})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.ll_titlebarLeft:
                finish();
                break;
            //拒绝
            case R.id.ll_reject:
                // "1" selects the reject dialog and "2" the pass dialog; the same string becomes
                // the audit type sent to the server.
                showApprovalDialog("1");
                break;
            //通过
            case R.id.ll_pass:
                showApprovalDialog("2");
                break;
            case R.id.tv_confirmReturn:
                // The branch depends on the button's current label: the confirm-scrap label opens
                // the confirm dialog, and any other label opens return feedback with type 2 and
                // this record's id.
                if(tv_confirmReturn.getText().toString().equals(ResUtil.getString(R.string.confirm_scrap)))
                    showConfirmDialog();
                else{
                    ((ScrapsDetailAction)mAction).unregisterEventBus();
                    Intent intent2 = new Intent(ScrapsDetailActivity.this, MaintainFbActivity.class);
                    intent2.putExtra("title", ResUtil.getString(R.string.feedback_submission));
                    intent2.putExtra("id", this.id);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);
                }
                break;
        }
    }
    /**
     * 审批弹框
     */
    private void showApprovalDialog(String approvalType) {
        // A new dialog is built on every click, and the field keeps only the latest one.
        approvalDialog = new ApprovalDialog(this, false);
        //1 不通过  2  通过
        approvalDialog.setTitle(ResUtil.getString(approvalType.equals("1")?R.string.approval_turn_down:R.string.approval_pass));
        approvalDialog.setType(approvalType);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            @Override
            public void onSubmit(String type, String date, String remark) {
                Log.e("信息","remark:"+remark);
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    // The audit uses approvalType captured from the outer call, not the type
                    // argument passed to onSubmit.
                    BorrowAuditDto borrowAuditDto = new BorrowAuditDto(String.valueOf(id), approvalType, remark);
                    ((ScrapsDetailAction)mAction).submitAudit(borrowAuditDto);
                }
                // The dialog closes even when the network check fails and nothing is sent.
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }
    /**
     * 确认报废弹框
     */
    private void showConfirmDialog() {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(ResUtil.getString(R.string.confirm_scrap_title));
        // Type "3" sets this dialog's mode, and the date it returns goes into the two-argument
        // BorrowAuditDto.
        confirmDialog.setType("3");
        confirmDialog.setConfirmClickListener(new ConfirmDialog.onClickListener() {
            @Override
            public void onConfirm(String date) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    BorrowAuditDto borrowAuditDto = new BorrowAuditDto(String.valueOf(id), date);
                    ((ScrapsDetailAction)mAction).submitAudit(borrowAuditDto);
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ScrapsDetailAction)mAction).registerEventBus();
        // The static click timestamp is reset to 0 whenever this screen resumes.
        IsFastClick.lastClickTime = 0;
        // The flag is cleared before loadDetail, so one raised flag causes exactly one reload.
        if(needRefresh){
            needRefresh = false;
            ((ScrapsDetailAction)mAction).loadDetail(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Unregisters the bus after the base finish and hides the soft keyboard.
        super.finish();
        ((ScrapsDetailAction)mAction).unregisterEventBus();
        hideInput();
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
        // The click timestamp is reset so the next tap is handled after a failed request.
        IsFastClick.lastClickTime = 0;
        showErrorState(message);
    }

    public void showErrorState(String message) {
        loadDiss();
        // Any error replaces the whole content area with the empty-state layout; message is not
        // used here.
        flRoot.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }
}
