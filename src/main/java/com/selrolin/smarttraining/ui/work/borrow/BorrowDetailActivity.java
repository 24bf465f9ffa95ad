/*
 * Shows one borrow record and lets the user approve it, reject it or confirm its return. init
 * reads the record id from the intent and, if the network check passes, opens a loading dialog and
 * asks BorrowDetailAction for the detail. The result arrives in showBorrowDetail, which inflates
 * and appends the base info, borrow info, approval timeline and goods rows. addBaseInfoView stores
 * the record's `status`, which updateBottomButtons and addApprovalViews then read, so it must run
 * first. The approve, reject and return buttons open dialogs that submit a BorrowAuditDto, and
 * showMessage closes the screen when the server answers with result 1.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BorrowDetailAction;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.BorrowDetailView;
import com.selrolin.smarttraining.util.StringUtil;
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
 * Implements BorrowDetailView so that the BorrowDetailAction built with this activity can hand
 * results and errors back through showBorrowDetail, showMessage and onError.
 */
public class BorrowDetailActivity extends UserBaseActivity implements BorrowDetailView {
    @BindView(2131296681)
    LinearLayout llBaseInfoParent;
    @BindView(2131296705)
    LinearLayout llGoodsListParent;
    @BindView(2131296682)
    LinearLayout llBorrowInfoParent;
    @BindView(2131296672)
    LinearLayout llApprovalParent;
    @BindView(2131296685)
    LinearLayout llBottom;
    @BindView(2131296520)
    FrameLayout flRoot;
    @BindView(2131296717)
    LinearLayout nullLl;
    @BindView(2131296837)
    SmartRefreshLayout refreshLayout;
    @BindView(2131297118)
    TextView errorTv;
    @BindView(2131296689)
    LinearLayout ll_bottomReturn;

    /**
     * Record id from the "id" extra, 0 if the extra is absent; sent as a string both when loading
     * the detail and in every audit request.
     */
    private int id;
    /**
     * Read from the "type" extra with default 0; in this class it is only logged.
     */
    private int type;
    private ApprovalDialog approvalDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Borrow status copied from the loaded record in addBaseInfoView; 1 to 4 are handled by the
     * switches below, and any other value leaves the bottom bars and status chips untouched.
     */
    private int status;

    @Override
    public int intiLayout() {
        return 2131492907;
    }

    @Override
    protected BaseAction createAction() {
        return createBorrowDetailAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the activity through a WeakReference, so ActivityStack can track it without
        // keeping it from being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initData();
    }
    /**
     * createAction returns this, so overriding this method replaces the action used for every
     * request made here.
     */
    protected BorrowDetailAction createBorrowDetailAction() {
        return new BorrowDetailAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("BorrowSeeDetailActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        Log.e("信息", CheckNetwork.checkNetwork2(mContext) + " " + "init():" + id + "---" + type);
        // Without a connection no request is sent and no loading dialog opens, so the sections
        // stay empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((BorrowDetailAction) action).loadBorrowDetail(String.valueOf(id));
        }

    }

    //显示借用详情
    @Override
    public void showBorrowDetail(BorrowDetailDto borrowDetailDto) {
        // Closes the loading dialog opened in init before anything is built.
        loadDiss();
        Log.e("信息", borrowDetailDto.getResult() + "---");
        if (borrowDetailDto != null) {
            // Each add method appends new views to its parent, so a second delivery would
            // duplicate every section. addBaseInfoView has to come before addApprovalViews because
            // it sets `status`, which the approval rows read.
            addBaseInfoView(borrowDetailDto.getData().getBorrowsDTO());
            addBorrowInfoView(borrowDetailDto.getData().getBorrowsDTO());
            addApprovalViews(borrowDetailDto.getData().getWebUserDTOList());
            addGoodsViews(borrowDetailDto.getData().getAllDTO());
        }
    }

    //审核结果
    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
        loadDiss();
        showNormalToast(msgBeaDto.getMsg());
        // Only result 1 closes the screen; on any other result the toast appears and the page
        // stays open so the user can try again.
        if (msgBeaDto.getResult() == 1) finish();
    }

    /**
     * Builds one row per goods entry, labelled by position, so the third entry reads 物品3. An empty
     * list adds nothing, and each image loads through GlideUtil with a fixed placeholder.
     */
    private void addGoodsViews(List<BorrowDetailDto.DataBean.AllDTOBean> allDTO) {
        for (int i = 0; i < allDTO.size(); i++) {
            BorrowDetailDto.DataBean.AllDTOBean goodsInfo = allDTO.get(i);
            View view = LayoutInflater.from(this).inflate(2131493041, null);
            TextView tvGoodsIndex = view.findViewById(2131297133);
            tvGoodsIndex.setText("物品" + (i + 1));
            TextView tvGoodsName = view.findViewById(2131297170);
            tvGoodsName.setText(goodsInfo.getName());
            TextView tvCodeOrSerialNum = view.findViewById(2131297080);
            tvCodeOrSerialNum.setText(goodsInfo.getCode());
            TextView tvDepartment = view.findViewById(2131297099);
            tvDepartment.setText(goodsInfo.getDepartment());
            TextView tvNumber = view.findViewById(2131297030);
            tvNumber.setText(goodsInfo.getArea());
            TextView tvRemark = view.findViewById(2131297203);
            tvRemark.setText(goodsInfo.getRemark());
            ImageView ivIcon;
            ivIcon = view.findViewById(2131296569);
            GlideUtil.setImage(mContext, goodsInfo.getImage(), ivIcon, 2131230910);
            llGoodsListParent.addView(view);
        }
    }

    /**
     * Fills the header row with department, applicant and a status chip. It also stores `status`
     * and decides whether the bottom action bars show.
     */
    private void addBaseInfoView(BorrowDetailDto.DataBean.BorrowsDTOBean borrowsDTOBean) {
        View view = LayoutInflater.from(this).inflate(2131493040, null);
        TextView tvDepartment = view.findViewById(2131297099);
        TextView tvUsername = view.findViewById(2131297272);
        TextView tvStatus = view.findViewById(2131297264);
        tvDepartment.setText(borrowsDTOBean.getOldDepartment());
        tvUsername.setText(borrowsDTOBean.getUserName());
        status = borrowsDTOBean.getStatus();
        int color = 0, background = 0;
        String statusText = "";
        //type1 申请中  2 同意  3归还 4拒绝
        if (borrowsDTOBean.getType() == 1) {
            updateBottomButtons();
        } else llBottom.setVisibility(View.GONE);
        // Statuses 1 and 3 use the same background and text colour and differ only in their label.
        switch (status) {
            case 1:
                background = 2131231145;
                color = 2131099782;
                statusText = ResUtil.getString(2131689860);
                break;
            case 2:
                background = 2131231147;
                color = 2131099780;
                statusText = ResUtil.getString(2131689853);
                break;
            case 3:
                background = 2131231145;
                color = 2131099782;
                statusText = ResUtil.getString(2131689861);
                break;
            case 4:
                background = 2131231128;
                color = 2131099735;
                statusText = ResUtil.getString(2131689862);
                break;
        }
        tvStatus.setTextColor(ResUtil.getColor(color));
        tvStatus.setBackground(ResUtil.getDrawable(background));
        tvStatus.setText(statusText);
        llBaseInfoParent.addView(view);
    }

    private void addBorrowInfoView(BorrowDetailDto.DataBean.BorrowsDTOBean borrowsDTOBean) {
        View view = LayoutInflater.from(this).inflate(2131493043, null);
        TextView tvReturnTime = view.findViewById(2131297206);
        TextView tvReason = view.findViewById(2131297062);
        tvReturnTime.setText(borrowsDTOBean.getReturnTime());
        tvReason.setText(borrowsDTOBean.getCause());
        llBorrowInfoParent.addView(view);
    }

    /**
     * 根据条件更新底部的按钮
     */
    private void updateBottomButtons() {
        // Status 1 shows the approve/reject bar, status 3 shows the return bar, and 2 and 4 hide
        // both. Any other value leaves both bars as they were.
        switch (status) {
            case 1: // 待审核
                llBottom.setVisibility(View.VISIBLE);
                ll_bottomReturn.setVisibility(View.GONE);
                break;
            case 2: // 审核通过
            case 4: // 审核拒绝
                llBottom.setVisibility(View.GONE);
                ll_bottomReturn.setVisibility(View.GONE);
                break;
            case 3://归还
                llBottom.setVisibility(View.GONE);
                ll_bottomReturn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the approval timeline, one row per entry. Row 0 always gets a fixed label and icon;
     * every later row takes its icon, colour and label from the record's overall `status`, not
     * from the entry itself.
     */
    private void addApprovalViews(List<BorrowDetailDto.DataBean.WebUserDTOListBean> webUserDTOList) {
        for (int i = 0; i < webUserDTOList.size(); i++) {
            BorrowDetailDto.DataBean.WebUserDTOListBean approvalInfo = webUserDTOList.get(i);
            View view = LayoutInflater.from(this).inflate(2131493027, null);
            View topLine = view.findViewById(2131297327);
            ImageView ivStatus = view.findViewById(2131296617);
            ImageView ivAvatar = view.findViewById(2131296599);
            TextView tvName = view.findViewById(2131297257);
            TextView tvStatus = view.findViewById(2131297227);
            TextView tvTime = view.findViewById(2131297255);
            TextView tvRemark = view.findViewById(2131297204);
            View bottomLine = view.findViewById(2131297325);
            tvTime.setText(approvalInfo.getTime());
            //type1 申请中  2 同意  3归还 4拒绝
            if (i == 0) {
                topLine.setVisibility(View.INVISIBLE);
                tvStatus.setText(ResUtil.getString(2131690149));
                ivStatus.setImageDrawable(ResUtil.getDrawable(2131230904));
            } else {
                int color = 0, bg = 0;
                String failed = "";
                // Statuses 3 and 4 share one icon, colour and label; a status outside 1 to 4
                // leaves them at 0 and the label empty.
                switch (status) {
                    case 1:
                        bg = 2131231011;
                        color = 2131099782;
                        failed = ResUtil.getString(2131689852);
                        break;
                    case 2:
                        bg = 2131231010;
                        color = 2131099780;
                        failed = ResUtil.getString(2131689853);
                        break;
                    case 3:
                    case 4:
                        bg = 2131230904;
                        color = 2131099735;
                        failed = ResUtil.getString(2131689859);
                        break;
                }
                ivStatus.setImageDrawable(ResUtil.getDrawable(bg));
                tvStatus.setText(failed);
                tvStatus.setTextColor(ResUtil.getColor(color));
            }
            // With three entries, row 0 hides its top line, row 2 hides its bottom line, and row 1
            // keeps both.
            if (i == webUserDTOList.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            //去掉前面那个点
            if (webUserDTOList.size() == 1) {
                ivStatus.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            }
            GlideUtil.setImageCircle(mContext, approvalInfo.getAvatar(), ivAvatar, 2131230988);
            tvName.setText(approvalInfo.getName());
            // The remark row is hidden when the remark is empty, but its text is still set with
            // the prefix.
            tvRemark.setVisibility(StringUtil.isEmpty(approvalInfo.getRemark()) ? View.GONE : View.VISIBLE);
            tvRemark.setText(ResUtil.getString(2131689778) + approvalInfo.getRemark());
            llApprovalParent.addView(view);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({2131296589, 2131296663, 2131296725, 2131297085})
    void OnClick(View view) {
        // Receives the four ids that the generated binding wires through
        // DebouncingOnClickListener.
        switch (view.getId()) {
            case 2131297085:
                showConfirmDialog();
                break;
            case 2131296725://驳回
                // The string "2" (reject) or "1" (approve) picks the dialog title and is sent
                // unchanged in the BorrowAuditDto.
                showApprovalDialog("2");
                break;
            case 2131296663://同意
                showApprovalDialog("1");
                break;
            case 2131296589:
                finish();
                break;
        }
    }

    //理由
    private void showApprovalDialog(String approval) {
        // Each click creates a new dialog; the field keeps the newest one so the listener can
        // dismiss it.
        approvalDialog = new ApprovalDialog(this, false);
        approvalDialog.setTitle(ResUtil.getString(approval.equals("1") ? 2131689584 : 2131689585));
        approvalDialog.setType(approval);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {

            @Override
            public void onSubmit(String id, String userId, String remark) {
                Log.e("信息", "remark:" + remark);
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    BorrowAuditDto borrowAuditDto = new BorrowAuditDto(String.valueOf(BorrowDetailActivity.this.id), approval, remark);
                    ((BorrowDetailAction) action).submitBorrowAudit(borrowAuditDto);
                }
                // The dialog closes whether or not the network check passed, so without a
                // connection the reason typed is dropped.
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }

    //归还
    private void showConfirmDialog() {
        // Return confirmation: the dialog type is "3" and the request uses the two-argument
        // BorrowAuditDto, which has no approve/reject value.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(ResUtil.getString(2131689684));
        confirmDialog.setType("3");
        confirmDialog.setConfirmClickListener(new ConfirmDialog.onClickListener() {
            @Override
            public void onConfirmSubmit(String remark) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    BorrowAuditDto borrowAuditDto = new BorrowAuditDto(String.valueOf(BorrowDetailActivity.this.id), remark);
                    ((BorrowDetailAction) action).submitBorrowAudit(borrowAuditDto);
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared IsFastClick timestamp and registers the action's event bus; onPause
        // unregisters it, so the two calls stay paired.
        IsFastClick.lastClickTime = 0;
        ((BorrowDetailAction) action).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BorrowDetailAction) action).unregisterEventBus();
    }

    @Override
    public void onError(String msg, int i) {
        // Any error, whatever its code `i`, shows the message as a toast and then swaps the whole
        // page for the empty state.
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
        showEmptyState(msg);
    }

    /**
     * 显示空页面
     */
    public void showEmptyState(String msg) {
        // Also closes the loading dialog, so it can be called without onError.
        loadDiss();
        flRoot.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
    }
}
