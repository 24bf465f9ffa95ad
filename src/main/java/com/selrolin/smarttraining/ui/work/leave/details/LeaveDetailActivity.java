/*
 * Shows one leave request, loaded by the id passed in the intent, and lets the user approve,
 * reject or withdraw it. init subscribes the action to events and asks for the details;
 * showLeaveDetails then builds the base info, reason, approval trail and course rows by inflating
 * layouts into fixed parent containers, and sets the status field that later steps read.
 * showApprovalDialog and showConfirmDialog each turn the dialog input into a LeaveAuditPost sent
 * through the same auditLeave call, and a successful reply closes the screen. finish unsubscribes
 * the action, pairing with the subscription made in init.
 */
package com.selrolin.smarttraining.ui.work.leave.details;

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

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.ApplyLeaveDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.ApplyLeaveShowDto;
import com.selrolin.smarttraining.model.LeaveAuditPost;
import com.selrolin.smarttraining.model.LeaveDetailsDto;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveDetailView;
import com.selrolin.smarttraining.ui.work.leave.BaseApplyLeaveActivity;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.ApprovalDialog;
import com.selrolin.smarttraining.util.dialog.ConfirmDialog;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Detail screen on UserBaseActivity; the ApplyLeaveDetailView callbacks deliver the loaded
 * details, the audit result and errors.
 */
public class LeaveDetailActivity extends UserBaseActivity implements ApplyLeaveDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llBaseInfoParent)
    LinearLayout llBaseInfoParent;
    @BindView(R.id.llBorrowInfoParent)
    LinearLayout llBorrowInfoParent;
    @BindView(R.id.ll_bottomReturn)
    LinearLayout ll_bottomReturn;
    @BindView(R.id.llApprovalParent)
    LinearLayout llApprovalParent;
    @BindView(R.id.llGoodsListParent)
    LinearLayout llGoodsListParent;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.errorTv)
    TextView errorTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nullLl)
    LinearLayout nullLl;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    /**
     * Leave id from the intent extra "id", 0 when absent; it goes into the detail request and into
     * every audit post.
     */
    private int id;
    private int type;

    /**
     * Status from the last loaded details, 1 pending, 2 approved, 3 refused per the labels in
     * addBaseInfoView; updateBottomButtons also handles 4.
     */
    private int status;

    /**
     * Both dialogs are built anew each time they open; the fields let the submit callbacks dismiss
     * them.
     */
    private ConfirmDialog confirmDialog;
    private ApprovalDialog approvalDialog;

    @Override
    protected BaseAction createAction() {
        return createApplyLeaveDetailAction();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds a WeakReference, so listing the screen there does not keep it from being
        // garbage collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));

        initAfterCreate();

    }

    protected ApplyLeaveDetailAction createApplyLeaveDetailAction() {
        return new ApplyLeaveDetailAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("LeaveDetailActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        ((ApplyLeaveDetailAction) mAction).subscribeEvents();

        mActicity = this;
        mContext = this;

        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        tvTitle.setText(mContext.getString(R.string.item_detail));

        // Without network nothing is requested and the containers stay empty; the loader opened
        // here is closed by showLeaveDetails or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ApplyLeaveDetailAction) mAction).getLeaveDetail(String.valueOf(id));
        }
    }

    //课程（dynamic）
    private void addCourseViews(List<LeaveDetailsDto.DataBean.CourseListBean> courseList) {
        // One row per course is appended to llGoodsListParent without clearing it, so each call
        // adds to what is already there; the label counts from 1, e.g. the third course shows 课程3.
        for (int i = 0; i < courseList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_goods, null);

            LeaveDetailsDto.DataBean.CourseListBean courseListBean = courseList.get(i);

            TextView tvCourseNum = view.findViewById(R.id.tv_courseNum);
            tvCourseNum.setText("课程" + (i + 1));
            TextView tvNum = view.findViewById(R.id.tv_num);
            tvNum.setText(courseListBean.getTime());

            TextView tvCount = view.findViewById(R.id.tv_count);
            tvCount.setText(courseListBean.getCourseTimeName());

            TextView number = view.findViewById(R.id.number);
            number.setText(courseListBean.getCourseName());

            TextView tvTeacher = view.findViewById(R.id.tv_teacher);
            tvTeacher.setText(mActicity.getString(R.string.teacher) + courseListBean.getUserName());
            TextView tvClassroom = view.findViewById(R.id.tv_classroom);
            tvClassroom.setText(mActicity.getString(R.string.learn_classroom) + courseListBean.getClassroomName());

            ImageView productImage = view.findViewById(R.id.productImage);
            GlideUtil.setImageCircle(mContext, courseListBean.getImage(), productImage, R.drawable.icon_default);

            llGoodsListParent.addView(view);
        }
    }

    /**
     * Fills the header, with the class name in studentbane and the user in classbane, and stores
     * the status in the field that addApprovalViews and updateBottomButtons read, so it must run
     * before them.
     */
    private void addBaseInfoView(LeaveDetailsDto.DataBean.VacatesBean vacates) {
        View orderView = LayoutInflater.from(this).inflate(R.layout.view_apply_leave_info, null);
        TextView studentbane = orderView.findViewById(R.id.studentbane);
        TextView classbane = orderView.findViewById(R.id.classbane);
        // 状态
        TextView tv_type = orderView.findViewById(R.id.tv_type);

        studentbane.setText(vacates.getClassName());
        classbane.setText(vacates.getUser());
        String statusStr = "";
        status = vacates.getStatus();
        int drawableInt = 0;
        int colorInt = 0;

        // A status outside 1–3 leaves the text empty and both resource ids at 0.
        switch (status) {
            case 1: // 待审批
                statusStr = ResUtil.getString(R.string.approval_pending);
                //设置 item 的背景和字体颜色
                drawableInt = R.drawable.pending_approval_ic;
                colorInt = R.color.status_blue;
                break;
            case 2: // 已通过
                statusStr = ResUtil.getString(R.string.approved);
                colorInt = R.color.status_green;
                drawableInt = R.drawable.approved_ic;
                break;
            case 3: // 已拒绝
                statusStr = ResUtil.getString(R.string.refused);
                colorInt = R.color.status_orange;
                drawableInt = R.drawable.refused_ic;
                break;
        }
        //tv_type的字体颜色
        tv_type.setTextColor(ResUtil.getColor(colorInt));
        tv_type.setBackground(ResUtil.getDrawable(drawableInt));
        tv_type.setText(statusStr);

        llBaseInfoParent.addView(orderView);
    }

    private void addBorrowInfoView(LeaveDetailsDto.DataBean.VacatesBean vacates) {
        View infoView = LayoutInflater.from(this).inflate(R.layout.item_apply_leave_infomation, null);
        TextView tv_time = infoView.findViewById(R.id.tv_time);
        TextView tv_cause = infoView.findViewById(R.id.tv_cause);

        // The leave type goes into tv_time and the cause into tv_cause.
        tv_time.setText(vacates.getType());
        tv_cause.setText(vacates.getCause());

        llBorrowInfoParent.addView(infoView);
    }

    private void updateBottomButtons() {
        // Status 1 shows the llBottom bar, 3 shows the ll_bottomReturn bar, 2 and 4 hide both; any
        // other value leaves both as they were.
        switch (status) {
            case 1:
                llBottom.setVisibility(View.VISIBLE);
                ll_bottomReturn.setVisibility(View.GONE);
                break;
            case 2: //审批通过
            case 4:
                llBottom.setVisibility(View.GONE);//隐藏按钮
                ll_bottomReturn.setVisibility(View.GONE);
                break;
            case 3: //审批拒绝
                llBottom.setVisibility(View.GONE);
                ll_bottomReturn.setVisibility(View.VISIBLE);
                break;
        }
    }


    //审批状态列表（dynamic）
    private void addApprovalViews(List<LeaveDetailsDto.DataBean.AuditUserDTOListBean> auditUserDTOList) {
        // Each audit entry becomes a timeline row. The first row shows the pets string with the
        // blue dot; later rows show the leave's overall status rather than the entry's own, e.g. a
        // refused leave marks every later row refused in orange.
        for (int i = 0; i < auditUserDTOList.size(); i++) {
            View approvalView = LayoutInflater.from(this).inflate(R.layout.item_apply_leave_approval, null);
            LeaveDetailsDto.DataBean.AuditUserDTOListBean approvalItem = auditUserDTOList.get(i);
            View topDivide = approvalView.findViewById(R.id.top_line);
            ImageView ivCircle = approvalView.findViewById(R.id.rightImg);
            ImageView productImage = approvalView.findViewById(2131296599);
            TextView nameTv = approvalView.findViewById(R.id.tv_title);
            TextView statusTv = approvalView.findViewById(R.id.right);
            TextView timeTV = approvalView.findViewById(R.id.tv_num);
            TextView tvCount = approvalView.findViewById(2131297204);
            View bottomDivide = approvalView.findViewById(R.id.bottom_line);

            timeTV.setText(approvalItem.getCreateTime());


            // The first row has no line above and the last none below; a list of one entry hides
            // the dot and both lines.
            if (i == 0) {
                topDivide.setVisibility(View.INVISIBLE);
                String status = ResUtil.getString(R.string.pets);
                statusTv.setText(status);
                ivCircle.setImageDrawable(ResUtil.getDrawable(R.drawable.jkfl_blue));
            } else {
                String statusStr = "";
                int colorInt = 0;
                int drawableInt = 0;
                // status here is the int field set by addBaseInfoView; the String named status
                // exists only inside the i == 0 branch.
                switch (status) {
                    case 1: // 待审批
                        statusStr = ResUtil.getString(R.string.pending_audit);
                        colorInt = R.color.status_blue;
                        drawableInt = R.drawable.cxhn_blue;
                        break;
                    case 2: // 已通过
                        statusStr = ResUtil.getString(2131689859);
                        colorInt = R.color.status_green;
                        drawableInt = R.drawable.jkfl_blue;
                        break;
                    case 3: // 已拒绝
                        statusStr = ResUtil.getString(R.string.refused);
                        colorInt = R.color.status_orange;
                        drawableInt = R.drawable.jkfl_orange;
                        break;
                }

                ivCircle.setImageDrawable(ResUtil.getDrawable(drawableInt));
                statusTv.setText(statusStr);
                statusTv.setTextColor(ResUtil.getColor(colorInt));
            }
            if (i == auditUserDTOList.size() - 1) {
                bottomDivide.setVisibility(View.INVISIBLE);
            }
            if (auditUserDTOList.size() == 1) {
                ivCircle.setVisibility(View.GONE);
                topDivide.setVisibility(View.GONE);
                bottomDivide.setVisibility(View.GONE);
            }

            GlideUtil.setImageCircle(mContext, approvalItem.getAvatar(), productImage, R.drawable.icon_default);
            nameTv.setText(approvalItem.getName());
            //如果意见不为空才显示意见
            tvCount.setVisibility(StringUtil.isEmpty(approvalItem.getRemark()) ? View.GONE : View.VISIBLE);
            tvCount.setText(ResUtil.getString(R.string.interpretation) + approvalItem.getRemark());

            llApprovalParent.addView(approvalView);
        }
    }

    @OnClick({R.id.back_ll, R.id.passBtn, R.id.refusedBtn, R.id.revoke_tv})
    void OnClick(View view) {
        // Each case opens the dialog for its action: "1" for approval, "2" for rejection, and the
        // return case the withdraw confirm.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_comment:
                showApprovalDialog("1");
                break;
            case R.id.ll_history:
                showApprovalDialog("2");
                break;
            case R.id.tv_return:
                showConfirmDialog();
                break;
        }
    }

    private void showApprovalDialog(String type) {
        approvalDialog = new ApprovalDialog(this, false);
        // type "1" gives the approved_review title and any other value rejected_application; the
        // same type string goes into the post with the typed remark.
        String title = ResUtil.getString(type.equals("1") ? R.string.approved_review : R.string.rejected_application);
        approvalDialog.setTitle(title);
        approvalDialog.setType(type);
        approvalDialog.setSubmitListener(new ApprovalDialog.onClickListener() {
            @Override
            public void onSubmit(String firstClickItem, String secondClickItem, String content) {
                Log.e("信息", "remark:" + content);
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    LeaveAuditPost post = new LeaveAuditPost(String.valueOf(id), type, content);
                    ((ApplyLeaveDetailAction) mAction).auditLeave(post);
                }
                // The dialog closes whether or not a request was sent, so with no network the
                // input is dropped.
                approvalDialog.dismiss();
            }
        });
        approvalDialog.show();
    }

    private void showConfirmDialog() {
        confirmDialog = new ConfirmDialog(this);
        String title = ResUtil.getString(R.string.whether_withdraw);
        confirmDialog.setTitle(title);
        // Withdraw uses type "3" on the dialog; the string it hands back to onConfirm goes with
        // the id into the two-argument LeaveAuditPost.
        confirmDialog.setType("3");
        confirmDialog.setConfirmClickListener(new ConfirmDialog.onClickListener() {
            @Override
            public void onConfirm(String str) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    LeaveAuditPost post = new LeaveAuditPost(String.valueOf(id), str);
                    ((ApplyLeaveDetailAction) mAction).auditLeave(post);
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lastClickTime is static on IsFastClick and shared across screens; zeroing it here and in
        // onError clears timing left from an earlier tap.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*********************     ApplyLeaveDetailView     ****************************/

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // An error only shows a toast; views built earlier stay as they are.
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showLeaveApply(ApplyLeaveShowDto responseDto) {
    }

    @Override
    public void showLeaveDetails(LeaveDetailsDto responseDto) {
        //关闭动画
        loadDiss();
        Log.e("信息", "" + responseDto.getResult() + "---");
        // Order matters: addBaseInfoView sets status before addApprovalViews and
        // updateBottomButtons read it.
        addBaseInfoView(responseDto.getData().getVacates());
        addBorrowInfoView(responseDto.getData().getVacates());
        addApprovalViews(responseDto.getData().getAuditUserDTOList());
        addCourseViews(responseDto.getData().getCourseList());
        // isbutton 1 lets the status decide the bars; any other value hides llBottom and leaves
        // ll_bottomReturn as the layout set it.
        if (responseDto.getData().getIsbutton() == 1) {
            updateBottomButtons();
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLeaveApplySuccess() {
        loadDiss();
        // After a successful audit the static isScreenShowing flag on BaseApplyLeaveActivity is
        // raised, then the screen closes.
        BaseApplyLeaveActivity.isScreenShowing = true;
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_leave_detail;
    }


    @Override
    public void finish() {
        super.finish();
        ((ApplyLeaveDetailAction) mAction).unsubscribeEvents();
    }
}
