/*
 * Shows one request's details for an id passed in the intent and lets an auditor decide it. The
 * intent's type selects door or electricity wording and is passed with both the detail load and
 * the audit to the action. Results come back through showDoorDetails, showDoorApplySuccess or
 * onError, and each of these calls loadDiss to balance the loadDialog made before the request. The
 * audit bar stays hidden until details arrive; after a successful decision the list is flagged for
 * refresh and the details reload.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door.details;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ApplyDoorDetialsAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.ApplyDoorDetailsDto;
import com.selrolin.smarttraining.model.door.ApplyAuditPost;
import com.selrolin.smarttraining.ui.impl.ApplyDoorDetailsView;
import com.selrolin.smarttraining.ui.work.workschedule.door.BaseApplyActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One door-open request (the "type" extra 45 mine, 46 to audit) or electricity-use request (49
 * mine, 50 to audit), loaded for the "id" extra through smart/openthedoor/detail or
 * smart/applyuse/detail. A pending request in an audit list can be approved or rejected with a
 * remark (smart/openthedoor/audit or smart/applyuse/audit); the list reloads when shown again.
 */
public class ApplyOpenDetailsActivity extends UserBaseActivity implements ApplyDoorDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;
    @BindView(R.id.tv_apply_code)
    TextView tvApplyCode;
    @BindView(R.id.tv_apply_user)
    TextView tvApplyUser;
    @BindView(R.id.tv_apply_department)
    TextView tvApplyDepartment;
    @BindView(R.id.tv_apply_mobile)
    TextView tvApplyMobile;
    @BindView(R.id.tv_apply_device_label)
    TextView tvApplyDeviceLabel;
    @BindView(R.id.tv_apply_device)
    TextView tvApplyDevice;
    @BindView(R.id.tv_apply_classroom)
    TextView tvApplyClassroom;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_hour)
    TextView tvApplyHour;
    @BindView(R.id.tv_apply_cause)
    TextView tvApplyCause;
    @BindView(R.id.tv_apply_create_time)
    TextView tvApplyCreateTime;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    @BindView(R.id.ll_audit)
    LinearLayout llAudit;

    /**
     * Request id from the intent, 0 when the extra is absent; sent as-is to the detail load and as
     * a string in the audit post.
     */
    private int id;
    /**
     * Request kind from the intent, 45 when the extra is absent; read by isDoor and by the
     * audit-bar check.
     */
    private int type;
    private ApprovalDialog approvalDialog;

    @Override
    protected BaseAction createAction() {
        return new ApplyDoorDetialsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference so the stack entry alone does not keep a finished activity
        // in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // type is read here because the title needs it; init's isDoor() reads it too, so if init
        // ran before this method type would still be 0 and the device label would read Electric
        // box.
        type = getIntent().getIntExtra("type", 45);
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("ApplyOpenDetailsActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText(isDoor() ? "Door-open request" : "Electricity-use request");
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        tvApplyDeviceLabel.setText(isDoor() ? "Door" : "Electric box");
        // Hidden until showDoorDetails knows the status, so no decision can be made on a request
        // that has not loaded.
        llAudit.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * 45 and 46 are door-open requests, the others electricity-use requests.
     */
    private boolean isDoor() {
        return type == 45 || type == 46;
    }

    private void loadDetail() {
        // Without a network nothing is sent and no loading dialog opens, so the screen keeps its
        // previous content.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ApplyDoorDetialsAction) baseAction).loadDetail(id, type);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_open_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the fast-click timestamp lets the first tap after returning count even if the
        // previous tap was recent.
        IsFastClick.lastClickTime = 0;
        ((ApplyDoorDetialsAction) baseAction).subscribeEvents();
    }

    @Override
    protected void onPause() {
        // Pairs with the subscription in onResume, so each resume adds one subscription and each
        // pause removes it.
        super.onPause();
        ((ApplyDoorDetialsAction) baseAction).unsubscribeEvents();
    }

    @OnClick({R.id.tv_pass, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                // "1" approves and "2" rejects.
                showApprovalDialog("1");
                break;
            case R.id.tv_refuse:
                showApprovalDialog("2");
                break;
            default:
                break;
        }
    }

    private void showApprovalDialog(final String auditType) {
        approvalDialog = new ApprovalDialog(this, false);
        approvalDialog.setTitle(ResUtil.getString("1".equals(auditType) ? R.string.approval_pass : R.string.approval_turn_down));
        approvalDialog.setType(auditType);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            // Only the typed remark reaches the post; the clicked item and time the dialog reports
            // are not used.
            @Override
            public void onSubmit(String firstClickItem, String time, String content) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((ApplyDoorDetialsAction) baseAction).audit(new ApplyAuditPost(String.valueOf(id), auditType, content), type);
                }
                // Dismissed whether or not the network check let the audit go out.
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }

    @Override
    public void showDoorDetails(ApplyDoorDetailsDto doorDetails) {
        // Called before the null check so the loading state ends even when the response carries no
        // data; with null data the views keep their previous values.
        loadDiss();
        ApplyDoorDetailsDto.DataBean data = doorDetails.getData();
        if (data == null) {
            return;
        }
        tvApplyStatus.setText(statusText(data.getStatus()));
        tvApplyCode.setText(data.getCode());
        tvApplyUser.setText(data.getUser());
        tvApplyDepartment.setText(data.getDepartment());
        tvApplyMobile.setText(data.getMobile());
        tvApplyDevice.setText(data.getName());
        tvApplyClassroom.setText(data.getClassroom());
        // Start and end joined by a dash, e.g. 08:00 and 10:00 give "08:00 - 10:00".
        tvApplyTime.setText(data.getStatTime() + " - " + data.getEndTime());
        tvApplyHour.setText(data.getHour());
        tvApplyCause.setText(data.getCause());
        tvApplyCreateTime.setText(data.getCreateTime());
        // The step list must not be null, since showApprovals iterates it directly. For the audit
        // bar below: status 1 with type 46 shows it, while status 1 with type 45 or status 2 with
        // type 46 hides it.
        showApprovals(data.getWebUserDTOList());
        // Only a pending request opened from an audit list can be decided here.
        llAudit.setVisibility(data.getStatus() == 1 && (type == 46 || type == 50) ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per approval step: the name, then its status, time and remark.
     */
    private void showApprovals(List<ApplyDoorDetailsDto.DataBean.WebUserDTOListBean> steps) {
        // Cleared first because the details reload after each decision; without this the rows
        // would be appended again.
        llApproval.removeAllViews();
        for (ApplyDoorDetailsDto.DataBean.WebUserDTOListBean step : steps) {
            // Inflated with attachToRoot false so the row gets llApproval's layout params, then
            // added explicitly below.
            View row = LayoutInflater.from(this).inflate(2131493073, llApproval, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(step.getName());
            // For example status 3, time t and remark r give the rejected text, two spaces, t, a
            // line break, then r; an empty time or remark is left out.
            StringBuilder content = new StringBuilder(statusText(step.getStatus()));
            if (StringUtil.isNotEmpty(step.getTime())) {
                content.append("  ").append(step.getTime());
            }
            if (StringUtil.isNotEmpty(step.getRemark())) {
                content.append("\n").append(step.getRemark());
            }
            ((TextView) row.findViewById(R.id.tv_content)).setText(content.toString());
            llApproval.addView(row);
        }
    }

    /**
     * 1 pending, 2 approved, 3 rejected, as in the request lists.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return ResUtil.getString(R.string.approval_pending);
            case 2:
                return ResUtil.getString(R.string.approved);
            case 3:
                return ResUtil.getString(R.string.approval_status_fail);
            // Any other code yields an empty string, so the field or row shows only what follows
            // it.
            default:
                return "";
        }
    }

    @Override
    public void showDoorApplySuccess() {
        loadDiss();
        showNormalToast(ResUtil.getString(R.string.approval_status_first));
        // The request list reloads when it shows again.
        BaseApplyActivity.sRefreshing = true;
        // Reloading shows the new status, and showDoorDetails hides the audit bar unless the
        // status is still 1.
        loadDetail();
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // Cleared so a retry tap right after the error is not treated as a fast repeat click.
        IsFastClick.lastClickTime = 0;
    }
}
