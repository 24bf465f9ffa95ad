/*
 * Shows one approval request in detail and lets a user with the right permissions approve or
 * reject it. initTitlebar reads detailsId, detailsType and the permission list from the Intent and
 * asks the RootDetailsAction for the details. init picks the label array and the audit-flow
 * adapter from detailsType. Each show* callback builds an ordered list of values, which
 * fillDetails pairs by index with labels; it also sets the status badge and the audit flow and
 * calls updateActionButtons. The bottom buttons open an AuditDialog, whose remark is submitted
 * with detailsId and the chosen status.
 */
package com.selrolin.smarttraining.ui.work.workschedule.updatetime;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.RootDetailsAction;
import com.selrolin.smarttraining.adapter.ApprovalAdapter;
import com.selrolin.smarttraining.adapter.ApprovalAllUserAdapter;
import com.selrolin.smarttraining.adapter.ApprovalAllstatusAdapter;
import com.selrolin.smarttraining.model.AuditUserDto;
import com.selrolin.smarttraining.model.DetailsSubDto;
import com.selrolin.smarttraining.model.DetailsTrainingDto;
import com.selrolin.smarttraining.model.DetailsUpdateTimeDto;
import com.selrolin.smarttraining.ui.impl.RootDetailsView;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.dialog.AuditDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.cusview.EmptyView;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UpdateLessionTimeBaseActivity extends UserBaseActivity implements RootDetailsView {


    /**
     * Hidden in init; nothing in this class shows it again.
     */
    @BindView(R.id.ll_attendance)
    LinearLayout ll_attendance;

    //  视图
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.rl_do_one)
    RelativeLayout rlDoOne;
    @BindView(R.id.rl_do_two)
    RelativeLayout rlDoTwo;
    @BindView(R.id.tv_do_one)
    TextView tvDoOne;
    @BindView(R.id.tv_do_two)
    TextView tvDoTwo;

    @BindView(R.id.slession_details_ll)
    LinearLayout slessionDetailsLl;

    /**
     * Row labels, indexed in step with the value list passed to fillDetails. The array chosen in
     * init needs at least as many entries, in the same order, as the show* callback supplies.
     */
    String[] labels;
    String[] optionNames;

    //  审批数据
    private ApprovalAdapter approvalAdapter;
    /**
     * Used in place of approvalAdapter when detailsType is 3 or 4, and filled by showSubDetails.
     */
    private ApprovalAllstatusAdapter allStatusAdapter;
    /**
     * Created only for detailsType 3 or 4 and set on recyclerviewOther; for other types it stays
     * null.
     */
    private ApprovalAllUserAdapter allUserAdapter;


    //  头部
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    public TextView fTitleTv;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @BindView(R.id.lession_value_tv)
    TextView lessionValueTv;
    @BindView(R.id.lession_key_tv)
    TextView lessionKeyTv;
    @BindView(R.id.lession_goon_ll)
    LinearLayout lessionGoonLl;


    @BindView(R.id.lession_status_tv)
    TextView lessionStatusTv;
    @BindView(R.id.lession_title_tv)
    TextView lessionTitleTv;
    @BindView(R.id.title_flow_tv)
    TextView titleFlowTv;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    //  审批内容
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.recyclerview_other)
    RecyclerView recyclerviewOther;

    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.lineV)
    View lineV;


    /**
     * The audit decision sent with the remark: the first button sets 2 and the second sets 3.
     */
    int status;

    //  记录当前页面的id
    public int detailsId = 0;
    public String remark = "";
    //类型
    public int detailsType = 1;



    //  权限
    List<String> permissions = new ArrayList<>();


    /**
     * Builds the action through createRootDetailsAction, so a subclass can supply its own. Every
     * cast of baseAction in this class expects a RootDetailsAction.
     */
    @Override
    protected BaseAction createAction() {
        return createRootDetailsAction();
    }

    /**
     * This activity fills both constructor arguments. It is the RootDetailsView whose show* and
     * onError methods this class overrides.
     */
    protected RootDetailsAction createRootDetailsAction() {
        return new RootDetailsAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity((new WeakReference(UpdateLessionTimeBaseActivity.this)));
        setupActivity();
        loadView();
    }

    /**
     * baseAction must already hold the RootDetailsAction here, because it is registered on the
     * event bus before any request is made. finish unregisters it, so the two calls stay paired.
     */
    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        ((RootDetailsAction)baseAction).registerEventBus();


        // fillDetails and the audit dialog later read mContext, so both need this method to have
        // run first.
        mActicity = UpdateLessionTimeBaseActivity.this;
        mContext = UpdateLessionTimeBaseActivity.this;

        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("updatetimebase").init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        fTitleTv.setText(ResUtil.getString(2131689551));

        //  接收参数:详情id
        detailsId = getIntent().getIntExtra("detailsId", 0);
        // Missing extras leave detailsId at 0 and detailsType at 1. init reads detailsType for its
        // labels and adapter, so init follows the Intent value only if this method has run before
        // it.
        detailsType = getIntent().getIntExtra("detailsType", 1);

        // Only an Intent that carries "permisson" replaces the list. Otherwise the list stays
        // empty and updateActionButtons keeps the action bar hidden.
        if (getIntent().hasExtra("permisson"))
            permissions = getIntent().getStringArrayListExtra("permisson");



        // The loading dialog stays up until a show* callback or onError calls loadDiss.
        loadDialog();
        loadData();


    }



    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();

        ll_attendance.setVisibility(View.GONE);
        // approvalAdapter takes detailsType when it is built, so it uses the value current at this
        // point.
        approvalAdapter = new ApprovalAdapter(UpdateLessionTimeBaseActivity.this, detailsType);
        allStatusAdapter = new ApprovalAllstatusAdapter(UpdateLessionTimeBaseActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpdateLessionTimeBaseActivity.this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);

        // For example, detailsType 3 loads the third label array, shows allStatusAdapter in
        // recyclerview and puts allUserAdapter on recyclerviewOther. Types 1 and 2 share
        // approvalAdapter with different labels. Any other value leaves labels null and
        // recyclerview without an adapter.
        switch (detailsType) {
            case 1:
                labels = getResources().getStringArray(2130903120);
                recyclerview.setAdapter(approvalAdapter);
                break;
            case 2:
                labels = getResources().getStringArray(2130903118);
                recyclerview.setAdapter(approvalAdapter);
                break;
            case 3:
            case 4:
                labels = getResources().getStringArray(2130903113);
                recyclerview.setAdapter(allStatusAdapter);

                allUserAdapter = new ApprovalAllUserAdapter(UpdateLessionTimeBaseActivity.this);
                recyclerviewOther.setAdapter(allUserAdapter);
                break;
        }
        optionNames = getResources().getStringArray(2130903089);
    }

    /**
     * Sets only fixed texts: the two section titles and the captions of the two action buttons.
     */
    @Override
    protected void initView() {
        super.initView();
        lessionTitleTv.setText(ResUtil.getString(2131689549));
        titleFlowTv.setText(ResUtil.getString(2131689550));


        tvDoOne.setText(ResUtil.getString(2131690193));
        tvDoTwo.setText(ResUtil.getString(2131690194));

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Unregisters after super.finish, undoing the registerEventBus call made in initTitlebar.
     */
    @Override
    public void finish() {
        super.finish();
        ((RootDetailsAction)baseAction).unregisterEventBus();
    }

    /**
     * For example, tapping rl_do_two sets status to 3 and opens the dialog with that value.
     */
    @OnClick({R.id.rl_do_one, R.id.rl_do_two})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_do_one:
                status = 2;
                show();
                break;

            case R.id.rl_do_two:
                status = 3;
                show();
                break;
        }
    }


    /**
     * A new AuditDialog is built on every tap and given status, so the dialog matches the chosen
     * decision. Submitting sends detailsId and status as strings, together with the typed remark
     * and detailsType.
     */
    private void show() {
        final AuditDialog dialog = new AuditDialog(mContext, 2131755259, status);
        dialog.setAuditListener(new AuditDialog.OnClickListener() {

            @Override
            public void onSubmitRemark(String remark) {
                // Without a network the remark is dropped and no loading dialog appears.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((RootDetailsAction)baseAction).submitAudit(String.valueOf(detailsId), String.valueOf(status), remark, detailsType);

                }
            }

        });

        dialog.show();
    }


    /**
     * 加载数据
     */
    public void loadData() {

        if (CheckNetwork.checkNetwork2(this)) {
            ((RootDetailsAction)baseAction).loadDetails(detailsType, detailsId);
        }
    }


    /**
     * 得到详情
     *
     */
    @Override
    public void showTrainingDetails(DetailsTrainingDto model) {
        // Thirteen values, in this order, are paired with labels by fillDetails. status drives
        // both the badge and the buttons, and IsButton must equal 1 for any button to show.
        L.e("xx", "更改上课地点 详情");
        loadDiss();

        DetailsTrainingDto.DataBean.ArrangeDetailDTOBean arrangeDetailDTOBean = model.getData().getArrangeDetailDTO();

        int status1 = arrangeDetailDTOBean.getStatus();
        int arrangeDetailDTO = arrangeDetailDTOBean.getIsButton();
        setStatus(status1);
        //  显示按钮
        updateActionButtons(status1, arrangeDetailDTO);

        // 填充数据
        List<String> values = new ArrayList<>();
        values.add(arrangeDetailDTOBean.getAreasName());//地区
        values.add(arrangeDetailDTOBean.getStationName());//地点
        values.add(arrangeDetailDTOBean.getAssistantName());
        values.add(arrangeDetailDTOBean.getCause());//申请事由
        values.add(arrangeDetailDTOBean.getYearPlanName());//年度计划
        values.add(arrangeDetailDTOBean.getCourseName());//课程名称
        values.add(arrangeDetailDTOBean.getTeacherName());//主讲老师
        values.add(arrangeDetailDTOBean.getFormerAssistTeacher());//助教老师
        values.add(arrangeDetailDTOBean.getCourseClassesName());//报名班级
        values.add(arrangeDetailDTOBean.getFormerAreasName());//开课地区
        values.add(arrangeDetailDTOBean.getFormerWorkStation());//开课地点
        // The start and end times share one row, joined by AppConstanst.appendSuffix.
        values.add(AppConstanst.appendSuffix(arrangeDetailDTOBean.getStartDateTime(), arrangeDetailDTOBean.getEndDateTime()));
        // Joining with an empty string turns the int hour count into text. The result can never be
        // null or empty, so this row never shows the fallback text.
        values.add("" + arrangeDetailDTOBean.getCourseHourNum());//课时

        fillDetails(values);

        // 审核流程
        List<AuditUserDto> auditUser = model.getData().getAuditUser();

        // In this method the audit flow goes to approvalAdapter, whichever adapter init put on
        // recyclerview.
        approvalAdapter.replaceAll(auditUser);

        L.e("lgh", "permisson.size  = " + permissions.size());
    }

    /**
     * Twelve values, starting with the proposed time. updateActionButtons gets a fixed 1 for
     * IsButton, so here the buttons depend only on status and permissions.
     */
    @Override
    public void showUpdateTime(DetailsUpdateTimeDto model) {
        L.e("xx", "更改上课时间 详情" + model.toString());
        loadDiss();

        DetailsUpdateTimeDto.DataBean.ArrangeDetailDTOBean arrangeDetailDTOBean = model.getData().getArrangeDetailDTO();
        setStatus(arrangeDetailDTOBean.getStatus());
        List<String> stringList = new ArrayList<>();
        stringList.add(AppConstanst.appendSuffix(arrangeDetailDTOBean.getStartDateTime(), arrangeDetailDTOBean.getEndDateTime()));//拟上课时间
        stringList.add(arrangeDetailDTOBean.getAssistantName());
        stringList.add(arrangeDetailDTOBean.getCause());//申请事由
        stringList.add(arrangeDetailDTOBean.getYearPlanName());//年度计划
        stringList.add(arrangeDetailDTOBean.getCourseName());//课程名称
        stringList.add(arrangeDetailDTOBean.getTeacherName());//主讲老师
        stringList.add(arrangeDetailDTOBean.getFormerAssistTeacher());//助教老师
        stringList.add(arrangeDetailDTOBean.getCourseClassesName());//报名班级

        stringList.add(arrangeDetailDTOBean.getAreasName());//上课地区
        stringList.add(arrangeDetailDTOBean.getStationName());//上课地点
        stringList.add(arrangeDetailDTOBean.getFormerTime());//原上课时间
        stringList.add(arrangeDetailDTOBean.getCourseHourNum() + "");//课时

        fillDetails(stringList);
        // 审核信息
        List<AuditUserDto> auditUser = model.getData().getAuditUser();
        approvalAdapter.replaceAll(auditUser);   //审核流程
        updateActionButtons(arrangeDetailDTOBean.getStatus(), 1);
    }

    /**
     * Twelve values fill the rows. The buttons are updated twice, first from auditStatus and then
     * from status. The second call decides the visibility of the container and of rlDoOne.
     */
    @Override
    public void showSubDetails(DetailsSubDto model) {
        L.e("xx", "代课申请 详情");
        loadDiss();

        DetailsSubDto.DataBean.ArrangeDetailDTOBean arrangeDetailDTOBean = model.getData().getArrangeDetailDTO();

        // 填充数据
        List<String> values = new ArrayList<>();
        values.add(arrangeDetailDTOBean.getTeacherName());  // 老师
        values.add(arrangeDetailDTOBean.getAssistantName());
        values.add(arrangeDetailDTOBean.getCause());        // 事由
        values.add(arrangeDetailDTOBean.getYearPlanName());  // 年度计划
        values.add(arrangeDetailDTOBean.getCourseName());   //课程名称
        values.add(arrangeDetailDTOBean.getFormerTeacehr());    // 主讲老师
        values.add(arrangeDetailDTOBean.getFormerAssistTeacher());//  助教老师
        values.add(arrangeDetailDTOBean.getCourseClassesName());        //班级
        values.add(arrangeDetailDTOBean.getAreasName());    // 地区
        values.add(arrangeDetailDTOBean.getStationName());  // 地点
        values.add(AppConstanst.appendSuffix(arrangeDetailDTOBean.getStartDateTime(), arrangeDetailDTOBean.getEndDateTime()));   // 上课时间
        values.add(arrangeDetailDTOBean.getCourseHourNum() + "");   //课时数

        fillDetails(values);

        // 审核信息
        int isButton = arrangeDetailDTOBean.getIsButton();
        int auditStatus = arrangeDetailDTOBean.getAuditStatus();
        updateActionButtons(auditStatus, isButton);

        // 审核流程 设置 适配器
        List<AuditUserDto> auditUser = model.getData().getAuditUser();
        allStatusAdapter.setNewData(auditUser);
        allStatusAdapter.setSize(auditUser.size());

        L.e("lgh", "RoleNaneDef.TYPE  = " + RoleNaneDef.TYPE);

        // This local status shadows the field, so the value kept for the audit dialog is left
        // unchanged.
        int status = arrangeDetailDTOBean.getStatus();
        int arrangeDetailDTO = arrangeDetailDTOBean.getIsButton();
        setStatus(status);
        //  显示按钮
        updateActionButtons(status, arrangeDetailDTO);

        remarkLl.setVisibility(View.GONE);
    }


    /**
     * 动态生成视图
     */
    private void fillDetails(List<String> values) {
        // Clearing first means a reload, such as the one after a successful submit, replaces the
        // rows instead of adding a second set.
        slessionDetailsLl.removeAllViews();
        LayoutInflater infater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < values.size(); i++) {
            // The row is inflated with no parent, so the layout params on its root are ignored.
            // addView then gives it default params.
            View v = infater.inflate(2131493140, null);
            TextView key = (TextView) v.findViewById(R.id.lession_key_tv);
            TextView value = (TextView) v.findViewById(R.id.lession_value_tv);

            key.setText(labels[i]);
            // For example, a null or empty cause shows labels[i] next to the text "无"; a non-empty
            // value is shown as given.
            if (values.get(i) == null || values.get(i).isEmpty()){
                value.setText("无");
            }else {
                value.setText(values.get(i));
            }
            slessionDetailsLl.addView(v);
        }
    }

    /**
     * 设置状态
     */
    private void setStatus(int status) {
        remarkLl.setVisibility(View.GONE);

        // Statuses fall into three groups: 1/4/7, 2/5/8 and 3/6/9. Each group has its own text,
        // background and text colour; for example, 5 takes the second style. Any other value
        // leaves the badge as it was.
        switch (status) {
            case 1:
            case 4:
            case 7:
                lessionStatusTv.setText(ResUtil.getString(2131689733));
                lessionStatusTv.setBackgroundResource(2131231156);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099782));
                break;
            case 2:
            case 5:
            case 8:
                lessionStatusTv.setText(ResUtil.getString(2131689734));
                lessionStatusTv.setBackgroundResource(2131231128);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099740));
                break;
            case 3:
            case 6:
            case 9:
                lessionStatusTv.setText(ResUtil.getString(2131689735));
                lessionStatusTv.setBackgroundResource(2131231157);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099783));
                break;
        }

    }


    /**
     * 更新底部菜单按钮
     */
    private void updateActionButtons(int status1, int arrangeDetailDTO) {
        // The whole bar is hidden when permissions is empty, when IsButton is not 1, or when
        // status is outside 1, 4 and 7. For example, status 4, IsButton 1 and permissions
        // ["passTime"] show the bar and rlDoOne.
        L.e("lgh", "areaStatus  = " + status1 + " IsButton " + arrangeDetailDTO);
        //  按钮是否隐藏
        if (permissions.size() == 0 || arrangeDetailDTO != 1) {
            lessionGoonLl.setVisibility(View.GONE);
            return;
        }


        if (status1 == 1 || status1 == 4 || status1 == 7) {

            lessionGoonLl.setVisibility(View.VISIBLE);
            // The first button starts hidden until the loop finds an approve permission. The second
            // button is never set back to GONE here, so its visibility from an earlier call carries
            // over.
            rlDoOne.setVisibility(View.GONE);


            //  多个权限的判断
            for (int i = 0; i < permissions.size(); i++) {
                L.e("lgh", "permisson  = " + permissions.get(i));

                // Each permission can turn on one button. Unknown strings are ignored, and a list
                // holding both a pass entry and a reject entry shows both buttons.
                switch (permissions.get(i)) {
                    //  通过
                    case "passClass":
                    case "passClassAdmin":
                    case "passTime":
                    case "passRoom":

                        lessionGoonLl.setVisibility(View.VISIBLE);
                        rlDoOne.setVisibility(View.VISIBLE);

                        break;

                    case "rejectClass":
                    case "rejectTime":
                    case "rejectClassAdmin":
                    case "rejectRoom":
                        lessionGoonLl.setVisibility(View.VISIBLE);
                        rlDoTwo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            lessionGoonLl.setVisibility(View.GONE);
        }
    }


    /**
     * 提交审核内容成功
     *
     */
    @Override
    public void onDetailsEmpty() {
        // Shows a success message and sets the static sRefreshPending flag on BaseLessionActivity.
        // It then reloads, so the badge and buttons show the new state.
        loadSuccess(ResUtil.getString(2131690196), mContext);


        BaseLessionActivity.sRefreshPending = true;

        loadData();
    }

    /**
     * The loading dialog is dismissed before msg is shown, so an error does not leave it open.
     */
    @Override
    public void onError(String msg, int code) {
        loadDiss();
        loadError(msg, mActicity);
    }


    @Override
    public int intiLayout() {
        return 2131492925;
    }

}
