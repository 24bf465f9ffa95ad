/*
 * Shows one attendance record, fetched by the "id" intent extra, as a lesson-detail list, then
 * either sign-in rows or a status text, plus a coloured status badge. init reads the id and calls
 * loadDetail, which opens a loading dialog and asks AttendanceDetailAction for the record. The
 * action answers through the AttendanceDetailView callbacks, and showAttendanceDetail rebuilds
 * every section from the response. The labels field is shared state: it is set to a label array
 * just before each fillDetailRows call, which pairs labels with values by index. Tapping the right
 * toolbar text opens a confirm dialog whose confirm sends checkLeave for the same id, and
 * showAttendanceEmpty reloads the detail.
 */
package com.selrolin.smarttraining.ui.work.workschedule.attendance;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AttendanceDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.AttendanceDetailDto;
import com.selrolin.smarttraining.ui.impl.AttendanceDetailView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.dialog.InitiateSignDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements AttendanceDetailView so the action can answer with a detail, an empty result, a
 * message or an error.
 */
public class AttendanceDetailActivity extends UserBaseActivity implements AttendanceDetailView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.user_ico_iv)
    ImageView userIcoIv;
    @BindView(R.id.username_tv)
    BabushkaText usernameTv;
    @BindView(R.id.lession_status_tv)
    TextView lessionStatusTv;
    @BindView(R.id.slession_details_ll)
    LinearLayout slessionDetailsLl;
    @BindView(R.id.attendance_ll)
    LinearLayout attendanceLl;
    @BindView(R.id.attendance_detail_ll)
    LinearLayout attendanceDetailLl;
    @BindView(R.id.attendance_status_tv)
    TextView attendanceStatusTv;
    @BindView(R.id.f_right_tv)
    TextView f_right_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.class_name_tv)
    TextView clasNmaeTv;

    /**
     * Holds six values in a fixed order (course, teacher, assistant teacher, area, start time, end
     * time); replaced by a fresh list on every showAttendanceDetail.
     */
    List<String> detailList = new ArrayList<>();
    /**
     * Holds four values: up code, up time, down code, down time.
     */
    List<String> signList = new ArrayList<>();
    /**
     * Its length sets how many rows fillDetailRows adds, so it must be assigned right before each
     * call.
     */
    private String[] labels;

    /**
     * Record id from the "id" extra, 0 when absent; both the detail request and checkLeave send
     * it.
     */
    int id;

    /**************创建ACTION**************/
    @Override
    protected BaseAction createAction() {
        // The casts of baseAction below expect an AttendanceDetailAction, which is what this
        // returns.
        return createDetailAction();
    }

    protected AttendanceDetailAction createDetailAction() {
        return new AttendanceDetailAction(
                this, this
        );
    }

    /**************标题栏设置**************/
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AttendanceDetailActivity")
                .init();

        fTitleTv.setText(ResUtil.getString(R.string.attendance_detail_title));

        toolbar.setNavigationIcon(R.drawable.back_w);
        // The back arrow only closes this screen; no result is set.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**************初始化**************/
    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;


        // Pull-to-refresh and load-more are both off, so reloads come only from loadDetail.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        id = getIntent().getIntExtra("id", 0);

        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference, so the stack alone does not keep this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();

    }

    /**************加载数据**************/
    public void loadDetail() {
        // When checkNetwork2 returns false, neither the dialog nor the request starts.
        if (CheckNetwork.checkNetwork2(mContext)) {
            // This dialog is closed by loadDiss in whichever callback answers:
            // showAttendanceDetail, showAttendanceEmpty, showAttendanceMessage or onError.
            loadDialog();
            ((AttendanceDetailAction) baseAction).getCheckDetail(CollectionsUtils.changeMapToNet("id", id));
        }
    }

    /**************显示数据**************/
    @Override
    public void showAttendanceDetail(AttendanceDetailDto t) {
        loadDiss();
        L.e("lgh", "getAttendanceDetailSccues");
        // Fresh lists each time, so values from an earlier load are not followed by the new ones.
        detailList=new ArrayList<>();
        signList=new ArrayList<>();

        // Old detail rows are removed before refilling, so a reload does not add a second set.
        slessionDetailsLl.removeAllViews();

        AttendanceDetailDto.DataBean dataBean= t.getData();
        GlideUtil.setImageCircle(mContext,dataBean.getAvatarUrl(),userIcoIv,R.drawable.student_headimg);
        clasNmaeTv.setText(dataBean.getClassName());
        usernameTv.setText(dataBean.getStudentName());
        // The order of these six adds must match R.array.detail_label, since fillDetailRows pairs
        // them by index.
        detailList.add(dataBean.getCourseName());
        detailList.add(dataBean.getTeacherName());
        detailList.add(dataBean.getAssistTeacher());
        detailList.add(dataBean.getAreaName());
        detailList.add(dataBean.getStartTime());
        detailList.add(dataBean.getEndTime());
        labels=getResources().getStringArray(R.array.detail_label);
        fillDetailRows(slessionDetailsLl, detailList);
        attendanceLl.setVisibility(View.VISIBLE);

        // Cleared on every load, so the initiate-sign text shows only when the branch below sets
        // it again.
        f_right_tv.setText("");

        // Status 5 is checked first: with status 5 and checkAll 1 the leave text wins over the
        // no-need text.
        if (dataBean.getStatus()==5 || dataBean.getCheckAll()==1) {//只显示状态文字，不显示签到明细
            if (dataBean.getStatus()==5) {
                // Non-teachers see the leave_mine text; teachers see leave_others.
                showStatusText(!MySp.isTeacher(mContext) ? ResUtil.getString(R.string.attendance_leave_mine) : ResUtil.getString(R.string.attendance_leave_others));
            }else if (dataBean.getCheckAll()==1){
                showStatusText(ResUtil.getString(R.string.attendance_status_dont_need));
            }
        } else {
            signList = new ArrayList<>();
            // An empty code is shown as "--"; the code must be non-null because isEmpty is called
            // on it.
            signList.add(dataBean.getTopSignCode().isEmpty()?"--":dataBean.getTopSignCode());
            signList.add(resolveSignTime(dataBean.getIsTopCheck(),dataBean.getTopSignCodeTime()));
            signList.add(dataBean.getDownSignCode().isEmpty()?"--":dataBean.getDownSignCode());
            signList.add(resolveSignTime(dataBean.getIsDownCheck(),dataBean.getDownSignCodeTime()));
            attendanceDetailLl.setVisibility(View.VISIBLE);
            attendanceStatusTv.setVisibility(View.GONE);

            // Switches labels to the four sign labels, whose order must match signList.
            labels= getResources().getStringArray(R.array.sign_detail_label);
            // The old sign rows are removed first, so a reload shows the four rows once.
            attendanceDetailLl.removeAllViews();
            fillDetailRows(attendanceDetailLl, signList);

            // The initiate-sign text is set only here, when RoleNaneDef.TYPE equals "HEADMASTER"
            // and the status is not 1.
            if (RoleNaneDef.TYPE.equals("HEADMASTER") && dataBean.getStatus()!=1){
                f_right_tv.setText(ResUtil.getString(R.string.initiate_sign));
            }
        }

        //课程状态
        setLessionStatus(lessionStatusTv, dataBean.getStatus());
        
    }

    /**
     * Used for both the up and the down sign. Flag 2 with "10:02" gives "10:02", flag 2 with an
     * empty time gives "--", and any other flag gives the attendance_status_none text whatever the
     * time.
     */
    private String resolveSignTime(int isTopCheck, String topSignCodeTime) {
        String time;
        if (isTopCheck==2){
            if (topSignCodeTime.isEmpty())
                time ="--";
            else
                time = topSignCodeTime;
        }else {
            time= ResUtil.getString(R.string.attendance_status_none);
        }
        L.e("lgh_sign","status  = "+isTopCheck);
        L.e("lgh_sign","signTime  = "+topSignCodeTime);
        L.e("lgh_sign","time  = "+time);

        return time;
    }

    /**
     * Keeps exactly one of the two attendance views visible: sign rows hidden, status text shown.
     */
    private void showStatusText(String des) {
        attendanceDetailLl.setVisibility(View.GONE);
        attendanceStatusTv.setVisibility(View.VISIBLE);
        attendanceStatusTv.setText(des);
    }

    @OnClick({R.id.f_right_tv})
    void OncLICK(View v) {
        // Only f_right_tv is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.f_right_tv:
                showInitiateDialog();
                break;
        }
    }

    private void showInitiateDialog() {
        InitiateSignDialog initiateSignDialog = new InitiateSignDialog(mContext, R.style.mdialog, 3);
        // Only the confirm callback is set: it starts initiateSign, then dismisses the dialog.
        initiateSignDialog.setClickListener(new InitiateSignDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                initiateSign();
                initiateSignDialog.dismiss();
            }
        });
        initiateSignDialog.show();

    }

    private void setLessionStatus(TextView tv, int lessionStatus) {

        // The status is used directly as an index, so it must lie between 0 and the array length
        // minus 1, or get throws an index-out-of-bounds exception.
        List<String> lessionList= Arrays.asList(mContext.getResources().getStringArray(R.array.lession_status));
        String txt=lessionList.get(lessionStatus);
        // Stays 0 for statuses without a case.
        int textColor=0;
        int bgColor= 2131231156;
        switch (lessionStatus) {
            case 1:
                textColor= R.color.attendance_bg_blue;
                bgColor=R.drawable.attendance_bg_unsing_shape;
                break;
            case 2:
                textColor=R.color.attendance_status_have_sign_tv_color;
                bgColor=R.drawable.attendance_bg_have_sign_shape;
                break;
            // Statuses 3, 4 and 5 set only the text colour and keep the starting background value.
            case 3:
                textColor=R.color.attendance_status_empty_tv_color;
            break;
            case 4:
                textColor=R.color.attendance_status_empty_tv_color;
            break;
            case 5:
                textColor=R.color.attendance_status_empty_tv_color;
            break;
            // Status 0 and any status above 5 land here; a background resource of 0 removes the
            // background.
            default://其余状态不设背景
                bgColor=0;
            break;

        }

        tv.setText(txt);
        tv.setTextColor(ResUtil.getColor(textColor));
        tv.setBackgroundResource(bgColor);

    }
    
    /**
     * Sends checkLeave for the current id behind a loading dialog; like loadDetail, it does
     * nothing when checkNetwork2 returns false.
     */
    public void initiateSign(){
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((AttendanceDetailAction) baseAction).checkLeave(id);
        }
    }

    @Override
    public void showAttendanceEmpty() {
        // Closes the dialog, then calls loadDetail, which opens a new one and rebuilds the screen
        // from a fresh response.
        loadDiss();
        loadDetail();
    }

    @Override
    public void showAttendanceMessage(String t) {
        loadDiss();
        loadError(t, mContext);
    }

    /**
     * Appends one row per label, with parm_tv set to labels[i] and vulue_tv to
     * absenceDetails.get(i). The list needs at least labels.length entries or get throws; extra
     * entries are ignored. Rows are appended, so callers clear the layout first.
     */
    private void fillDetailRows(LinearLayout layout, List<String> absenceDetails) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < labels.length; i++) {
            // Inflated with a null parent, so the item root's layout parameters are dropped and
            // addView gives the row the LinearLayout's default parameters.
            View view = layoutInflater.inflate(R.layout.attendance_detail_layout_item, null);

            L.e("xx", "dataList.dataList[i] " + labels[i]);
            L.e("xx", "detailList.get(i) " + absenceDetails.get(i));

            TextView parmTv = view.findViewById(R.id.parm_tv);
            TextView vulueTv = view.findViewById(R.id.vulue_tv);
            parmTv.setText(labels[i]);
            vulueTv.setText(absenceDetails.get(i));
            layout.addView(view);
        }
    }

    @Override
    public void onError(String msg, int code) {
        // Errors end the same way as messages: dialog closed, text shown through loadError.
        loadDiss();
        loadError(msg, mContext);
    }

    @Override
    protected void onResume() {
        // Paired with unregisterBus in onPause, so the bus is registered only between resume and
        // pause.
        super.onResume();
        ((AttendanceDetailAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AttendanceDetailAction) baseAction).unregisterBus();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_attendance_detail;
    }


}
