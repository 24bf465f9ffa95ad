/*
 * Builds a form for requesting that an access-control device or an electric box be opened for a
 * span of hours, then posts it through ApplyDoorAction. init reads the launch extras, seeds the
 * ApplyPost and the shared AppConstanst.assetAddPost, and asks the action for the approver; the
 * answer comes back through showDoorApply or onError. Tapping department, area or device opens
 * ConsumAdminActivity and sets needRefresh, so onResume re-reads assetAddPost and clears any
 * choice whose parent changed. The time picker fills start and end and recomputes the hour count.
 * submitApply checks the fields in order, and a successful reply opens ApplyOpenDetailsActivity
 * and finishes this form.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selrolin.smarttraining.actions.ApplyDoorAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.ApplyDoorShowDto;
import com.selrolin.smarttraining.model.ApplyResponeDto;
import com.selrolin.smarttraining.model.door.ApplyPost;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.ui.impl.ApplyDoorView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements ApplyDoorView so ApplyDoorAction can call back showDoorApply, showApplyResponse and
 * onError. Every use of action is cast to ApplyDoorAction, which holds because createAction
 * returns createApplyDoorAction().
 */
public class ApplyOpenActivity extends UserBaseActivity implements ApplyDoorView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area_content)
    TextView tvAreaContent;
    @BindView(R.id.tv_department_conent)
    TextView tvDepartmentConent;
    @BindView(R.id.tv_user_name_conent)
    TextView tvUserNameConent;
    @BindView(R.id.tv_applyway)
    TextView tvApplyway;
    @BindView(R.id.ll_applytime_partent)
    LinearLayout llApplyTimePartent;
    @BindView(R.id.ll_base_info_parent)
    LinearLayout llBaseInfoParent;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cause)
    EditText tvCause;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.ll_approval_parent)
    LinearLayout llApprovalParent;
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.details_name_tv)
    TextView details_name_tv;

    /**
     * Classroom id from the "id" extra, or -1 when the extra is absent. For types 1 and 2 that -1
     * is still sent to loadAuditByState and wrapped in the ClassroomBean.
     */
    private int id=-1;
    /**
     * Request body filled in over the screen's life: init and refreshSelectedInfo set the
     * classroom and device target, and submitApply adds the hour, times and cause.
     */
    private ApplyPost applyPost;
    /**
     * Mode read from the "userType" extra. In init, 1 sets the access-control target, 2 sets the
     * electric box target and relabels the screen, and 4 only relabels. Later device picks treat 1
     * or 3 as access control and 2 or 4 as electric box.
     */
    private int userType=1;//开门申请
    @Override
    protected BaseAction createAction() {
        return createApplyDoorAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is registered in ActivityStack through a weak reference, so the stack does
        // not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(ApplyOpenActivity.this));
        prepareView();
        loadView();
    }

    /**
     * Kept apart from createAction, so an overriding class can supply a different ApplyDoorAction
     * without touching createAction.
     */
    protected ApplyDoorAction createApplyDoorAction() {
        return new ApplyDoorAction(this, this);
    }

    @Override
    protected void init() {
        // registerBus on the next line pairs with unregisterBus in finish, so this screen receives
        // action results only until it finishes.
        super.init();
        ((ApplyDoorAction) action).registerBus();
        mContext=this;
        mActicity=this;
        applyPost=new ApplyPost();
        userType = getIntent().getIntExtra("userType", 1);
        id=getIntent().getIntExtra("id",-1);
        // deviceId and departmentId default to -1 and are later stored as strings, so a missing
        // extra is sent as "-1".
        int deviceId=getIntent().getIntExtra("deviceId",-1);
        int departmentId = getIntent().getIntExtra("departmentId", -1);
        // Type 4 only changes the labels and seeds nothing, so its classroom and device come only
        // from later picks. Any type other than 1, 2 or 4 falls through with no change.
        switch (userType){
            case 4:
                details_name_tv.setText(mContext.getString(R.string.ecbox_name));
                tvTitle.setText(mContext.getString(R.string.apply_electric_title_str_new));
                break;
            case 1:
            case 2:
                // Type 1 targets an access-control device and type 2 an electric box. Both wrap
                // deviceId as a string, e.g. 7 becomes "7".
                if (userType==1){
                    applyPost.setAccessControl(new ApplyPost.AccessControlBean(""+deviceId));
                }else if (userType==2){
                    applyPost.setElectricBox(new ApplyPost.AccessControlBean(""+deviceId));
                    details_name_tv.setText(mContext.getString(R.string.ecbox_name));
                    tvTitle.setText(mContext.getString(R.string.apply_electric_title_str_new));
                }
                applyPost.setClassroom(new ApplyPost.ClassroomBean(""+id));
                // The approver is requested only when a network is available. Without one, no
                // loading dialog appears and the approver list stays empty.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((ApplyDoorAction) action).loadAuditByState(id, userType);
                }

                String name = getIntent().getStringExtra("name");
                String classroom = getIntent().getStringExtra("classroom");
                String department = getIntent().getStringExtra("department");
                tvName.setText(name);
                tvArea.setText(classroom);
                tvDepartmentConent.setText(department);
                // Seeds the shared assetAddPost with the launch department and classroom. This
                // gives the area and device pickers ids to start from, and refreshSelectedInfo
                // sees matching names when the user returns.
                AppConstanst.assetAddPost.setDepartment(new AssetAddPostDto.DepartmentBean(String.valueOf(departmentId), department));
                AppConstanst.assetAddPost.setClassroom(new AssetAddPostDto.ClassroomBean(String.valueOf(id), classroom));
                break;
        }
        //拿基础信息

        tvAreaContent.setText(MySp.getDepartment(mContext));
        // Local profile values show the applicant at once. showDoorApply later overwrites these
        // three fields with the server's data.
        tvUserNameConent.setText(MySp.getUsername(mContext));
        tvApplyway.setText(MySp.getMobile(mContext));


    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .X(true).bF("ApplyOpenActivity").init();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_open;
    }

    @Override
    public void finish() {
        // finish is reached from the back button and from showApplyResponse, so the unregister
        // here matches registerBus in init on both exits.
        super.finish();
        ((ApplyDoorAction) action).unregisterBus();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the picker branches of onViewClicked set this flag. Returning from anywhere else,
        // such as the time picker, leaves assetAddPost unread.
        if (needRefresh) {
            needRefresh = false;
            refreshSelectedInfo();
        }
    }

    /**
     * Applies the picks held in AppConstanst.assetAddPost in three tiers: department, then area
     * path, then device. When a parent changes, everything below it is cleared in both
     * assetAddPost and applyPost, so a stale classroom or device is not submitted under a new
     * parent.
     */
    private void refreshSelectedInfo() {
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            // A change is detected only when the department name differs from the one shown.
            // Picking the same department again keeps the area and device.
            if (!tvDepartmentConent.getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                tvDepartmentConent.setText(AppConstanst.assetAddPost.getDepartment().getName());
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                applyPost.setClassroom(null);
                applyPost.setAccessControl(null);
                applyPost.setElectricBox(null);
                tvArea.setText("");
                tvName.setText("");
            }
        }
        //设置工作环境
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            // The area label is built as "area-floor-classroom", e.g. "A-3-301". It is shown only
            // when all three levels have names, because only then does the innermost block run.
            StringBuilder sb = new StringBuilder();
            sb.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            // Each id must be a decimal integer string. Otherwise parseInt throws
            // NumberFormatException and the rest of the refresh is skipped.
            int areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                sb.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                int floorsId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    sb.append(AppConstanst.assetAddPost.getClassroom().getName());
                    int classroom = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                    // Comparing the built label with the shown one detects a new classroom path.
                    // Only then is the device cleared, so returning with the same classroom keeps
                    // the chosen device.
                    if (!tvArea.getText().toString().equals(sb.toString())) {
                        AppConstanst.assetAddPost.setWorkStation(null);
                        applyPost.setClassroom(null);
                        applyPost.setAccessControl(null);
                        applyPost.setElectricBox(null);
                        tvName.setText("");
                    }
                    // The approver is requested again for this classroom on every refresh that
                    // reaches this point, whether or not the classroom changed.
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((ApplyDoorAction) action).loadAuditByState(classroom, userType);
                    }
                    applyPost.setClassroom(new ApplyPost.ClassroomBean(""+classroom));
                    tvArea.setText(sb.toString());

                }
            }
        }
        // Runs after the clearing above, so a device is applied only if it survived those resets.
        // Types 1 and 3 fill accessControl; types 2 and 4 fill electricBox.
        if (AppConstanst.assetAddPost.getWorkStation() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getWorkStation().getName())) {
            tvName.setText(AppConstanst.assetAddPost.getWorkStation().getName());
            if (userType==1||userType==3) {
                applyPost.setAccessControl(new ApplyPost.AccessControlBean(""+AppConstanst.assetAddPost.getWorkStation().getId()));
            }else if(userType==2||userType==4){
                applyPost.setElectricBox(new ApplyPost.AccessControlBean(""+AppConstanst.assetAddPost.getWorkStation().getId()));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    public void showDoorApply(ApplyDoorShowDto doorShowDto) {
        ApplyDoorShowDto.DataBean dataBean = doorShowDto.getData();
        tvAreaContent.setText(dataBean.getDepartment());
        tvUserNameConent.setText(dataBean.getName());
        tvApplyway.setText(dataBean.getMobile());
        showApprover(dataBean.getAdminDTO());
    }

    /**
     * Dismisses the loading dialog started for loadAuditByState, then replaces any earlier
     * approver row with one freshly inflated item, so repeated lookups do not stack rows.
     */
    private void showApprover(ApplyDoorShowDto.DataBean.AdminDTOBean adminDTO) {
        loadDiss();
        llApprovalParent.removeAllViews();
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_approval, null);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ImageView ivAvatar = itemView.findViewById(2131296570);
        GlideUtil.setImageCircle(mContext, adminDTO.getAvatar(), ivAvatar, R.drawable.icon_default_img);
        tvName.setText(adminDTO.getName());
        llApprovalParent.addView(itemView);
    }

    @Override
    public void onError(String msg, int errorCode) {
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void showApplyResponse(ApplyResponeDto respone) {
        loadDiss();
        int type;
        // Types 2 and 4 open the detail screen as type 49, and every other type as 45.
        switch (userType){
            case 2:
            case 4:
                type=49;
                break;
            default:
                type=45;
                break;
        }
        Intent intent=new Intent(mContext, ApplyOpenDetailsActivity.class);
        intent.putExtra("id", respone.getData().getId());
        intent.putExtra("type",type);
        startActivity(intent);
        isNeedAnim = false;
        finish();
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_submit, R.id.iv_back, R.id.tv_department_conent, R.id.tv_area, R.id.tv_name})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mContext, ConsumAdminActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_department_conent:
                needRefresh = true;
                intent.putExtra("title", mContext.getString(R.string.complaints_msg11));
                // Picks a department. The result is read back in refreshSelectedInfo's first tier.
                intent.putExtra("type", 20);
                intent.putExtra("formtype", 1);
                intent.putExtra("addType", 1);
                startActivity(intent);
                break;
            case R.id.tv_area:
                // The area picker needs a department id. A missing department or an empty id ends
                // with a toast before anything is launched.
                if (AppConstanst.assetAddPost.getDepartment() == null) {
                    showNormalToast(ResUtil.getString(R.string.choose_department));
                    return;
                } else if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                    showNormalToast(ResUtil.getString(R.string.choose_department));
                    return;
                }
                needRefresh = true;
                intent.putExtra("title", mContext.getString(R.string.complaints_msg14));
                intent.putExtra("type", 12);
                intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                intent.putExtra("formtype", 1);
                startActivity(intent);
                break;
            case R.id.tv_name:
                // The device picker needs both a department id and a classroom id. The classroom
                // id is sent as "id", and userType is sent as "addType".
                if (AppConstanst.assetAddPost.getDepartment() == null || StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                    showNormalToast(ResUtil.getString(R.string.choose_department));
                    return;
                } else if (AppConstanst.assetAddPost.getClassroom() == null || StringUtil.isEmpty(AppConstanst.assetAddPost.getClassroom().getId())) {
                    showNormalToast(ResUtil.getString(R.string.choose_area));
                    return;
                }
                needRefresh = true;
                intent.putExtra("title", mContext.getString(R.string.complaints_msg2));
                intent.putExtra("type", 21);
                intent.putExtra("addType", userType);
                intent.putExtra("id", AppConstanst.assetAddPost.getClassroom().getId());
                intent.putExtra("formtype", 1);
                startActivity(intent);
                break;
            case R.id.tv_start:
                //弹出时间选择弹窗
                showTimePicker(tvStart);
                break;
            case R.id.tv_end:
                //弹出时间选择弹窗
                showTimePicker(tvEnd);
                break;
            case R.id.tv_submit:
                submitApply();
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first empty field, each with its own toast. A count
     * of "0" is also rejected; calculateHours returns "0" for equal, reversed or unparsable times.
     */
    private void submitApply() {
        if (StringUtil.isEmpty(tvDepartmentConent.getText().toString())) {
            showNormalToast(mContext.getString(R.string.pls_use_departmentapply));
            return;
        } else if (StringUtil.isEmpty(tvArea.getText().toString())) {
            showNormalToast(mContext.getString(R.string.pls_use_base));
            return;
        } else if (StringUtil.isEmpty(tvName.getText().toString())) {
            showNormalToast("请" + mContext.getString(R.string.complaints_msg2));
            return;
        } else if (StringUtil.isEmpty(tvStart.getText().toString())) {
            showNormalToast(mContext.getString(R.string.pls_use_satrttime));
            return;
        } else if (StringUtil.isEmpty(tvEnd.getText().toString())) {
            showNormalToast(mContext.getString(R.string.pls_use_endtime));
            return;
        } else if (tvCount.getText().toString().equals("0")) {
            showNormalToast(mContext.getString(R.string.pls_use_endtimeorinput));
            return;
        } else if (StringUtil.isEmpty(tvCause.getText().toString())) {
            showNormalToast(mContext.getString(R.string.pls_use_mysuggestion));
            return;
        }
        // The hour text is sent as shown. The times already end in ":00", so appending ":00" adds
        // seconds, e.g. an hour shown as "09:00" is sent as "09:00:00".
        applyPost.setHour(tvCount.getText().toString());
        applyPost.setStatTime(tvStart.getText().toString() + ":00");
        applyPost.setEndTime(tvEnd.getText().toString() + ":00");
        applyPost.setCause(tvCause.getText().toString());
        Log.e("信息", applyPost.toString());
        // Without a network nothing is sent and no message is shown. applyPost keeps the values
        // set above for the next attempt.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ApplyDoorAction) action).submitApply(applyPost,userType);
        }
    }


    // 从选择页返回时刷新所选信息
    private boolean needRefresh = false;
    /**
     * 时间选择器
     */
    TimePickerView timePickerView;

    /**
     * Builds a new picker on each tap, offering year, month, day and hour, limited to the range
     * from now to endDate. The chosen time is written into timeView.
     */
    public void showTimePicker(final TextView timeView) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2042, 12, 31, 23, 59);

        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Minutes are not offered, so the value is formatted to the hour and ":00" is
                // appended, e.g. 9 a.m. shows as "... 09:00".
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
                String dateString = formatter.format(date);
                timeView.setText(dateString + ":00");
                // The count is recomputed only once both fields have text, whichever of the two
                // was just changed.
                if (tvStart.getText().toString().length() > 0 && tvEnd.getText().toString().length() > 0) {
                    tvCount.setText(calculateHours(tvStart.getText().toString(), tvEnd.getText().toString()));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setDate(startDate)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, false, false})
                .setRangDate(startDate, endDate)
                .P(Color.BLACK)
                .O(Color.BLACK)
                .Q(Color.BLACK)
                .build();
        timePickerView.show();
    }

    /**
     * Returns the whole hours from s to e as text. Both are parsed with "yyyy-MM-dd HH", and
     * DateFormat.parse ignores the trailing ":00". Example: 09:00 to 17:00 on the same day differ
     * by 28,800,000 ms, and dividing by 3,600,000 gives "8". A negative difference copies the
     * start into tvEnd and returns "0"; a parse failure is printed and also returns "0".
     */
    public String calculateHours(String s, String e) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        long hh = 0;
        try {
            Date date = format.parse(e);
            Date startDate = format.parse(s);

            // Milliseconds per hour: 1000 * 60 * 60 = 3,600,000, which fits in an int before being
            // widened to long.
            long nh = 1000 * 60 * 60;

            long diff = date.getTime() - startDate.getTime();
            if (diff < 0) {
                tvEnd.setText(tvStart.getText().toString());
            } else {
                hh = diff / nh;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return hh + "";
    }

}
