/*
 * Builds the role-dependent work screen: a set of four-column grids of tappable modules. Each tap
 * routes a module code to an activity, with extras. After view binding, init, initView and
 * loadView run in that order: adapters are created first, then the click routing is attached to
 * them. updateUserInfo chooses between a fixed student grid and the teacher sections. For teachers
 * it asks MainActivity for the work list. setData takes the role's five module lists and computes
 * a diff per section on a worker thread. mHandler then moves each pending list into its baseline
 * and adapter on the handler's thread.
 */
package com.selrolin.smarttraining.ui.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.SmartWorkAdapter;
import com.selrolin.smarttraining.adapter.TeacherWorkAdapter;
import com.selrolin.smarttraining.adapter.WorkAdapter;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.mine.StudentMyClassActivity;
import com.selrolin.smarttraining.ui.mine.coursetable.CourseTableActivity;
import com.selrolin.smarttraining.ui.mine.teacgermyclass.TeacherMyClassActivity;
import com.selrolin.smarttraining.ui.nfc.NfcActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowGoodsActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.area.CheckAreaManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.stu.CheckStuManagerAcitivity;
import com.selrolin.smarttraining.ui.work.check.teacher.CheckTeachManagerAcitivity;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesMainActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApprovalConsumablesActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApprovalPurchaseActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.WarehousingPurchaseActivity;
import com.selrolin.smarttraining.ui.work.inventory.InventoryManagerAcitivity;
import com.selrolin.smarttraining.ui.work.leave.ApplyLeaveMianActivity;
import com.selrolin.smarttraining.ui.work.property.AssetTranScrapActivity;
import com.selrolin.smarttraining.ui.work.property.PropertManagerActivity;
import com.selrolin.smarttraining.ui.work.scraps.ScrapsMainActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.StudentAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.TeacherPeriodActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyElcMianActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.ApplyMianActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.ArrangingManageActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.StudentMyAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.SubscribeCourseAuditActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lession.TeacherCourseActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainDoorActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainElcActivity;
import com.selrolin.smarttraining.util.base.UserBaseFragment;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.diffcallback.SmartListDiffCallBack;
import com.selrolin.smarttraining.util.diffcallback.WorkListDiffCallBack;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作
 */
public class WorkFragment extends UserBaseFragment {

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_image)
    ImageView avatarIv;

    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * This scan icon and the avatar icon are shown only for teachers, in updateUserInfo; tapping
     * either goes through onViewClicked.
     */
    @BindView(R.id.iv_scanning)
    ImageView fSacnIv;

    //课程管理
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Shown only when every module list passed to setData is empty, and hidden again by any
     * section that has items.
     */
    @BindView(R.id.user_nodata_ll)
    RelativeLayout userNodataLl;

    @BindView(R.id.course_manage_ll)
    LinearLayout courseManageLl;

    @BindView(R.id.smart_manage_ll)
    LinearLayout llSmartManage;


    @BindView(R.id.ll_assets_manage)
    LinearLayout ll_assets_manage;

    @BindView(R.id.assets_recyclerview)
    RecyclerView assets_recyclerview;

    @BindView(R.id.ll_borrow_manage)
    LinearLayout ll_borrow_manage;
    @BindView(R.id.borrow_recyclerview)
    RecyclerView borrow_recyclerview;



    @BindView(R.id.ll_consumables_manage)
    LinearLayout ll_consumables_manage;
    @BindView(R.id.consumables_recyclerview)
    RecyclerView consumables_recyclerview;


    @BindView(R.id.smart_recyclerview)
    RecyclerView smartEcyclerview;


    /**
     * setData's handler invalidates this layout after every section update.
     */
    @BindView(R.id.refreshLayout)SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_role)
    TextView roleTv;

    /**
     * Holds the inflated root returned from onCreateView.
     */
    View view;

    /**
     * True until the first teacher profile arrives; updateUserInfo then triggers one remote load
     * and flips it, so later profile updates do not refetch.
     */
    boolean firstUserInfo = true;

    /**
     * Only one of workAdapter and teacherWorkAdapter is kept per role: updateUserInfo nulls the
     * other one, and setData stops early when the teacher one is null.
     */
    WorkAdapter workAdapter;
    TeacherWorkAdapter teacherWorkAdapter;
    TeacherWorkAdapter assetsAdapter;
    TeacherWorkAdapter borrowAdapter;
    TeacherWorkAdapter consumablesAdapter;
    SmartWorkAdapter smartAdapter;
    /**
     * Both listeners are kept in fields because updateUserInfo may build a fresh adapter and must
     * reattach the same routing that loadView created.
     */
    private WorkAdapter.OnClickListener workClickListener;
    private TeacherWorkAdapter.OnClickListener teacherClickListener;

    /**
     * Each baseline list starts empty and holds what its adapter was last given; the worker
     * threads in setData diff it against the matching pending list.
     */
    private List<OtherRoleDto.DataBean.RoleModuleListBean> roleModules = new ArrayList<>();
    /**
     * Written by setData on the caller's thread, read by a worker thread and then by mHandler,
     * which promotes it to the baseline.
     */
    private List<OtherRoleDto.DataBean.RoleModuleListBean> pendingRoleModules;


    /**
     * Baseline for the fixed-asset grid; it pairs with pendingAssetModules and H_ASSETS_UPDATE.
     */
    private List<OtherRoleDto.DataBean.RoleModuleListBean> assetModules = new ArrayList<>();
    private List<OtherRoleDto.DataBean.RoleModuleListBean> pendingAssetModules;


    /**
     * Baseline for the borrowing grid; it pairs with pendingBorrowModules and H_BORROW_UPDATE.
     */
    private List<OtherRoleDto.DataBean.RoleModuleListBean> borrowModules = new ArrayList<>();
    private List<OtherRoleDto.DataBean.RoleModuleListBean> pendingBorrowModules;


    /**
     * Baseline for the consumables grid; it pairs with pendingConsumeModules and
     * H_CONSUMABLES_UPDATE.
     */
    private List<OtherRoleDto.DataBean.RoleModuleListBean> consumeModules = new ArrayList<>();
    private List<OtherRoleDto.DataBean.RoleModuleListBean> pendingConsumeModules;


    /**
     * Smart-device lists use their own bean type and are diffed with SmartListDiffCallBack rather
     * than WorkListDiffCallBack.
     */
    private List<OtherRoleDto.DataBean.SmartModuleListBean> smartModules = new ArrayList<>();
    private List<OtherRoleDto.DataBean.SmartModuleListBean> pendingSmartModules;

    /**
     * Built once in init and reused by every scan started from onViewClicked.
     */
    QrConfig qrConfig;
    /**
     * Titles for the student grid, loaded from an array resource in updateUserInfo; a title's
     * index is the position that the student click listener receives.
     */
    String[] workTitles;

    /**
     * Decides whether loadRemoteData shows the loading dialog. It is reset to true on each view
     * creation and cleared by the first load or the first visibility change, whichever happens
     * first.
     */
    boolean needLoadDialog = true;

    /**
     * Indexed by student grid position 0 to 3 in launchWorkActivity; positions 4 and 5 are handled
     * before reaching it. For example, position 3 opens CourseTableActivity.
     */
    private Class[] workActivities = {StudentCourseActivity.class, StudentMyClassActivity.class,
            StudentMyAttendanceActivity.class, CourseTableActivity.class};
    /**
     * Indexed by teacher course codes below 16 in handleItemClick; a null entry, as at 0 or 9,
     * yields the fallback toast. For example, code 7 opens SubscribeCourseAuditActivity.
     */
    private Class[] positionActivities = {null, ArrangingManageActivity.class, TeacherCourseActivity.class,
            SubscribeCourseActivity.class,  SubscribeCourseActivity.class, SubscribeCourseActivity.class, SubscribeCourseActivity.class,
            SubscribeCourseAuditActivity.class,
            StudentAttendanceActivity.class, null,SubscribeCourseAuditActivity.class, SubscribeCourseAuditActivity.class,
            SubscribeCourseAuditActivity.class,SubscribeCourseAuditActivity.class,TeacherAttendanceActivity.class,
            TeacherPeriodActivity.class, TeacherAttendanceActivity.class};

    /**
     * Message codes for mHandler, one per section, so each worker thread's result is applied to
     * the right adapter and list.
     */
    private static final int H_CODE_UPDATE = 1;
    private static final int H_SMART_UPDATE = 2;

    private static final int H_ASSETS_UPDATE = 3;

    private static final int H_BORROW_UPDATE = 4;

    private static final int H_CONSUMABLES_UPDATE = 5;

    /**
     * Keeps the context and activity for building adapters and intents. Later casts of mActivity
     * to MainActivity require the host to be that class, or they throw ClassCastException.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }


    /**
     * Inflates and binds the view, then resets needLoadDialog so the first remote load after each
     * view creation shows a dialog.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(2131493014, container, false);
        // Binding must come before onViewPrepared and any code that reads the @BindView fields.
        ButterKnife.bind(this, view);

          needLoadDialog = true;

        mImmersionBar.b(getActivity(), topView);
        onViewPrepared();
        return view;
    }

    /**
     * The order matters: init creates the adapters that loadView attaches listeners to, so
     * swapping them would dereference null adapters.
     */
    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Creates all six adapters with no data and sets up a four-column grid on each list, with
     * change animations turned off. The casts assume each list still uses DefaultItemAnimator.
     * Only the smart list gets its adapter here; the others are attached in updateUserInfo, or in
     * setData when an adapter is found null. The scanner configuration is also assembled here.
     */
    @Override
    protected void init() {
        super.init();
        workAdapter = new WorkAdapter(mActivity);
        teacherWorkAdapter = new TeacherWorkAdapter(null,mActivity);
        assetsAdapter = new TeacherWorkAdapter(null,mActivity);
        borrowAdapter = new TeacherWorkAdapter(null,mActivity);
        consumablesAdapter = new TeacherWorkAdapter(null,mActivity);
        smartAdapter = new SmartWorkAdapter(null,mActivity);
        ((DefaultItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));

        ((DefaultItemAnimator) assets_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        assets_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));

        ((DefaultItemAnimator) borrow_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        borrow_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));


        ((DefaultItemAnimator) consumables_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        consumables_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));

        ((DefaultItemAnimator) smartEcyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        smartEcyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The smart grid is attached immediately, unlike the other sections.
        smartEcyclerview.setAdapter(smartAdapter);



        //扫码配置
        qrConfig = new QrConfig.Builder()
                .q(false)
                .o(true)
                .n(true)
                .p(true)
                .u(Color.parseColor("#E42E30"))
                .t(Color.parseColor("#E42E30"))
                .s(3000)
                .w(1)
                .y(1)
                .x(13)
                .r(true)
                .s(true)
                .G(ResUtil.getString(2131690456))
                .v(Color.parseColor("#ffffff"))
                .create();

    }

    @Override
    protected void initView() {
        super.initView();

        // Sets a fixed error message from resources on the error label.
        tvError.setText(ResUtil.getString(2131689994));


    }

    //设置角色名称
    public void setRoleTv(String  roleName){
        // The guard lets callers set the role name before the view is bound without a
        // NullPointerException.
        if (roleTv != null){
            roleTv.setText(roleName);
        }
    }




    /**
     * Wires click routing for all five adapters. Every handler first asks IsFastClick, and it acts
     * only when that returns true, so rapid repeat taps are dropped.
     */
    @Override
    protected void loadView() {
        super.loadView();
        // 学生
        workAdapter.setItemClickListener(workClickListener = new WorkAdapter.OnClickListener() {
            // Receives the student grid position; positions match indices in workTitles.
            @Override
            public void onItemClick(int position, String name) {
                if (IsFastClick.isFastClick()) {
                    // Positions 4 and 5 are handled here because workActivities covers only 0 to
                    // 3.
                    switch (position) {
                        case 4://请假条
                            Intent intent = new Intent(getActivity(), ApplyLeaveMianActivity.class);
                            // Code 47 matches the teacher leave case in handleItemClick, so both
                            // roles open the leave screen with the same type.
                            intent.putExtra("type", 47);
                            startActivity(intent);
                            break;
                        case 5:// 资产盘点
                            Intent intentDiss = new Intent(getActivity(), CheckStuManagerAcitivity.class);
                            intentDiss.putExtra("title", getString(2131690037));
                            startActivity(intentDiss);
                            break;

                        // Any other position is used directly as an index into workActivities.
                        default://  课程表。出勤
                            launchWorkActivity(position);
                            break;
                    }
                }
            }
        });

        //老师
        teacherWorkAdapter.setClickListener(teacherClickListener = new TeacherWorkAdapter.OnClickListener() {
            // Teacher course items pass a module code as pos plus an id, and both are forwarded
            // unchanged.
            @Override
            public void onItemClick(int pos, int id, String name) {
                if (IsFastClick.isFastClick()) {
                    handleItemClick(pos, id, name);
                }
            }
        });
        //智能设备
        smartAdapter.setClickListener(new SmartWorkAdapter.OnClickListener() {
            // Smart-device codes map to four screens: 17 and 18 differ only in loadType, and the
            // paired codes 45/46 and 49/50 pass the code as assetsType. Unlisted codes do nothing.
            @Override
            public void onItemClick(int pos, int id, String name) {
                if (IsFastClick.isFastClick()) {
                    switch (pos) {
                        case 17://创建照明权限
                            Intent intentElect = new Intent(getActivity(), SmartMainElcActivity.class);
                            intentElect.putExtra("loadType", 1);
                            startActivity(intentElect);
                            break;
                        case 18://创建门禁权限
                            Intent intentDoor = new Intent(getActivity(), SmartMainDoorActivity.class);
                            intentDoor.putExtra("loadType", 2);
                            startActivity(intentDoor);
                            break;
                        case 45:
                            Intent intent49 = new Intent(getActivity(), ApplyMianActivity.class);
                            intent49.putExtra("title", name);
                            intent49.putExtra("assetsType", pos);
                            startActivity(intent49);
                            break;
                        case 46:
                            Intent intent50 = new Intent(getActivity(), ApplyMianActivity.class);
                            intent50.putExtra("title", name);
                            intent50.putExtra("assetsType", pos);
                            startActivity(intent50);
                            break;
                        case 49://关电请求
                            Intent intent54 = new Intent(getActivity(), ApplyElcMianActivity.class);
                            intent54.putExtra("title", name);
                            intent54.putExtra("assetsType", pos);
                            startActivity(intent54);
                            break;
                        case 50://关电请求
                            Intent intent55 = new Intent(getActivity(), ApplyElcMianActivity.class);
                            intent55.putExtra("title", name);
                            intent55.putExtra("assetsType", pos);
                            startActivity(intent55);
                            break;
                        // Code 54 opens the NFC screen, again with the code as assetsType.
                        case 54://考勤打卡
                            Intent intent56 = new Intent(getActivity(), NfcActivity.class);
                            intent56.putExtra("title",  name);
                            intent56.putExtra("assetsType", pos);
                            startActivity(intent56);
                            break;
                        default:
                            break;
                    }
                }
            }
        });


        // 固定资产
        assetsAdapter.setClickListener(new TeacherWorkAdapter.OnClickListener() {
            // Fixed-asset codes: 19 opens the asset manager, 20 to 26 share one transfer or scrap
            // screen told apart by assetsType, and 27 and 51 share the inventory screen under the
            // key borrowType.
            @Override
            public void onItemClick(int pos, int id, String name) {
                if (IsFastClick.isFastClick()) {
                    switch (pos) {
                        case 19:
                            Intent intentf = new Intent(getActivity(), PropertManagerActivity.class);
                            intentf.putExtra("title", name);
                            intentf.putExtra("assetsType", pos);
                            startActivity(intentf);
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                            Intent intent2 = new Intent(getActivity(), AssetTranScrapActivity.class);
                            intent2.putExtra("title", name);
                            intent2.putExtra("assetsType", pos);
                            startActivity(intent2);
                            break;
                        case 27://盘点
                            Intent intent3 = new Intent(getActivity(), InventoryManagerAcitivity.class);
                            intent3.putExtra("title", name);
                            intent3.putExtra("borrowType", pos);
                            startActivity(intent3);
                            break;
                        case 51: {
                            Intent intentCollect = new Intent(getActivity(), InventoryManagerAcitivity.class);
                            intentCollect.putExtra("title", name);
                            intentCollect.putExtra("borrowType", pos);
                            startActivity(intentCollect);
                        }
                        break;
                        // Code 42 passes only the title, with no type extra.
                        case 42:
                            Intent intentdiss = new Intent(getActivity(), ScrapsMainActivity.class);
                            intentdiss.putExtra("title", name);
                            startActivity(intentdiss);
                            break;

                        default:
                            break;

                    }
                }
            }
        });
        // 借用
        borrowAdapter.setClickListener(new TeacherWorkAdapter.OnClickListener() {
            // Borrowing codes: 28 opens the request screen with type 2, and 29 and 30 share the
            // manager screen, told apart by borrowType.
            @Override
            public void onItemClick(int pos, int id, String name) {
                if (IsFastClick.isFastClick()) {
                    switch (pos) {
                        case 28://借用申请
                            Intent intent = new Intent(getActivity(), BorrowGoodsActivity.class);
                            intent.putExtra("title", name);
                            intent.putExtra("borrowType", pos);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case 29:
                        case 30:

                            Intent intent2 = new Intent(getActivity(), BorrowManagerAcitivity.class);
                            intent2.putExtra("title", name);
                            intent2.putExtra("borrowType", pos);
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }

                }
            }
        });

        // 耗材
        consumablesAdapter.setClickListener(new TeacherWorkAdapter.OnClickListener() {
            // Each consumables code from 31 to 36 picks a different screen; the shared tail adds
            // the code as puchaseType and starts it.
            @Override
            public void onItemClick(int pos, int id, String name) {
                if (IsFastClick.isFastClick()) {
                    Intent intent2 = null;
                    switch (pos) {
                        case 31://耗材管理
                            intent2 = new Intent(getActivity(), ConsumablesMainActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        case 32://耗材领用
                            intent2 = new Intent(getActivity(), ApplyConsumablesActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        case 33://耗材领用审批
                            intent2 = new Intent(getActivity(), ApprovalConsumablesActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        case 34://采购申请
                            intent2 = new Intent(getActivity(), ApplyPurchaseActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        case 35://采购审批
                            intent2 = new Intent(getActivity(), ApprovalPurchaseActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        case 36://采购入库
                            intent2 = new Intent(getActivity(), WarehousingPurchaseActivity.class);
                            intent2.putExtra("title", name);
                            break;
                        default:
                            break;
                    }
                    // An unknown code leaves intent2 null, so nothing is started and no message is
                    // shown.
                    if (intent2 != null) {
                        intent2.putExtra("puchaseType", pos);
                        startActivity(intent2);
                    }
                }
            }
        });
    }

    /**
     * Opens the student screen for a grid position. For example, position 2 starts
     * StudentMyAttendanceActivity with worktType 2 and the value from
     * DynamicTimeFormat.getPosition.
     */
    private void launchWorkActivity(int position) {
        Intent intent = new Intent(getActivity(), workActivities[position]);
        intent.putExtra("worktType", position);
        intent.putExtra("Position", DynamicTimeFormat.getPosition());
        startActivity(intent);
    }

    /**
     * Routes a teacher course code. Codes above 15 go through an explicit switch; lower codes
     * index positionActivities and pass flag, id and title.
     */
    private void handleItemClick(int pos, int id, String name) {
        // Code 16 always takes the switch branch, so the lookup table is read only for codes up to
        // 15.
        if (pos > 15) {
            switch (pos) {
                case 16: // 教师考勤
                    Intent intentTeacher = new Intent(mContext, TeacherAttendanceActivity.class);
                    intentTeacher.putExtra("flag", pos);
                    intentTeacher.putExtra("title",  name);
                    startActivity(intentTeacher);
                    break;
                case 43: //学生我的课表
                    Intent intent2 = new Intent(mContext, CourseTableActivity.class);
                    intent2.putExtra("Position", DynamicTimeFormat.getPosition());
                    startActivity(intent2);
                    break;
                case 41: //学生我的考勤
                    Intent intent3 = new Intent(mContext, StudentAttendanceActivity.class);
                    // Student attendance is opened with a fixed flag of 8, not with the tapped
                    // code.
                    intent3.putExtra("flag", 8);
                    startActivity(intent3);
                    break;
                case 44: // 我的班级
                    Intent intent4 = new Intent(mContext, TeacherMyClassActivity.class);
                    startActivity(intent4);
                    break;
                // Codes 47 and 48 share the leave screen, and the code itself goes in as type.
                case 47: //请假条
                case 48:
                    Intent intent5 = new Intent(mContext, ApplyLeaveMianActivity.class);
                    intent5.putExtra("type", pos);
                     intent5.putExtra("title",  name);
                    startActivity(intent5);
                    break;
                case 52:
                    Intent intent6 = new Intent(mContext, CheckTeachManagerAcitivity.class);
                    intent6.putExtra("type", pos);
                    intent6.putExtra("title",  name);
                    startActivity(intent6);
                    break;

                case 53:
                    Intent intent7 = new Intent(mContext, CheckAreaManagerAcitivity.class);
                    intent7.putExtra("type", pos);
                    intent7.putExtra("title",  name);
                    startActivity(intent7);
                    break;

                // Codes above 15 that are not listed fall back to the same message as a null table
                // entry.
                default:
                    showToast(ResUtil.getString(2131689993));
                    break;
            }
        } else {
            // A negative code throws ArrayIndexOutOfBoundsException on the lookup; the catch turns
            // it into the fallback toast instead of a crash.
            try {
                if (positionActivities[pos] != null) {
                    Intent intent = new Intent(getActivity(), positionActivities[pos]);
                    intent.putExtra("flag", pos);
                    intent.putExtra("id", id);
                    intent.putExtra("title",  name);
                    startActivity(intent);
                } else {
                    showToast(ResUtil.getString(2131689993));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(ResUtil.getString(2131689993));
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        L.e("xx", "工作台   onResume.........");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on each visibility change of this tab. needLoadDialog is cleared at the end either way,
     * so only a load made in the first call after view creation can show the dialog.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("xx", "工作台 onFragmentVisibleChange........." + isVisible);
        if (isVisible) {
            // Clears the shared click timestamp so the first tap after the tab appears is not
            // treated as a repeat.
            IsFastClick.lastClickTime = 0;
            mImmersionBar.init();
            // Refetches only when MainActivity has flagged the work tab as pending and the user is
            // a teacher; students never trigger a remote load here.
            if (MainActivity.workTabPending && MySp.isTeacher(getActivity())) {
                // The flag is cleared before loading, so one pending request causes at most one
                // fetch.
                MainActivity.workTabPending = false;

                loadRemoteData();
            }
        }

        needLoadDialog = false;
    }

    /**
     * Asks MainActivity to load the work list, but only if the network check passes; with no
     * network it does nothing and shows no dialog.
     */
    private void loadRemoteData() {
        if (com.lgc.garylianglib.util.CheckNetwork.checkNetwork2(getActivity())) {
            // The dialog is shown at most once per view creation, because the flag is cleared
            // right after.
            if (needLoadDialog) {
                loadDialog();
                needLoadDialog = false;
            }
            ((MainActivity) mActivity).loadWorkList();
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "工作台 onFragmentFirstVisible.........");

    }

    /**
     * Receives the role's five module lists and shows or hides each section. For each non-empty
     * list it records the list as pending and computes a diff against the baseline on a new
     * thread; mHandler then applies the result. The getters' results are dereferenced, so a null
     * list throws NullPointerException.
     */
    public void setData(OtherRoleDto.DataBean dataBean) {
        // The loading dialog is dismissed before anything else, whether or not any list has items.
        loadDiss();
        List<OtherRoleDto.DataBean.RoleModuleListBean> moduleModels = dataBean.getRoleModuleList();
        List<OtherRoleDto.DataBean.SmartModuleListBean> smartModuleListBeans = dataBean.getSmartModuleList();
        List<OtherRoleDto.DataBean.RoleModuleListBean> assetListDto = dataBean.getAssetModuleList();
        final List<OtherRoleDto.DataBean.RoleModuleListBean> borrowListDto = dataBean.getBorrowModuleList();
        final List<OtherRoleDto.DataBean.RoleModuleListBean> consumablesListDto = dataBean.getConsumeModuleList();

        // Only when all five lists are empty does the no-data view replace every section.
        if (moduleModels.size() == 0 && smartModuleListBeans.size() == 0 && assetListDto.size() == 0 && borrowListDto.size() == 0 && consumablesListDto.size() == 0) {
            llSmartManage.setVisibility(View.GONE);
            userNodataLl.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            courseManageLl.setVisibility(View.GONE);

            ll_assets_manage.setVisibility(View.GONE);
            assets_recyclerview.setVisibility(View.GONE);

            ll_borrow_manage.setVisibility(View.GONE);
            borrow_recyclerview.setVisibility(View.GONE);

            ll_consumables_manage.setVisibility(View.GONE);
            consumables_recyclerview.setVisibility(View.GONE);

        } else {//课程管理
            // The sections are independent: each one shows or hides itself from its own list size,
            // and any non-empty one hides the no-data view.
            if (moduleModels.size() != 0) {
                // For a student, updateUserInfo sets teacherWorkAdapter to null, so a non-empty
                // course list ends the whole call here and every later section stays as it was.
                if (teacherWorkAdapter == null) return;
                userNodataLl.setVisibility(View.GONE);
                courseManageLl.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.VISIBLE);

                // pendingRoleModules is read later by the worker thread and by the handler; a
                // second setData call before the first diff lands overwrites it, so the handler
                // redraws the adapter in full instead of applying a diff made for another list.
                pendingRoleModules = moduleModels;

                // The diff runs off the calling thread; the result travels to mHandler in msg.obj
                // so that adapter calls happen on the handler's thread.
                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        DiffUtil.DiffResult result = null;
                        // The second argument enables move detection, which makes the diff more
                        // expensive for long lists.
                        result = DiffUtil.calculateDiff(new WorkListDiffCallBack(roleModules, pendingRoleModules), true);

                        Message msg = mHandler.obtainMessage(H_CODE_UPDATE);
                        msg.obj = result;
                        msg.sendToTarget();

                    }
                })).start();
            } else {
                recyclerview.setVisibility(View.GONE);
                courseManageLl.setVisibility(View.GONE);
            }
            if (assetListDto.size() != 0) {

                // An adapter is rebuilt and attached only if it was found null; otherwise the one
                // from init is kept.
                if (assetsAdapter == null) {
                    assetsAdapter = new TeacherWorkAdapter(null, getActivity());
                    assets_recyclerview.setAdapter(assetsAdapter);
                }

                userNodataLl.setVisibility(View.GONE);
                ll_assets_manage.setVisibility(View.VISIBLE);
                assets_recyclerview.setVisibility(View.VISIBLE);

                // As with the course list, a later setData call before the handler runs replaces
                // this pending list.
                pendingAssetModules = assetListDto;

                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        DiffUtil.DiffResult result = null;
                        result = DiffUtil.calculateDiff(new WorkListDiffCallBack(assetModules, pendingAssetModules), true);

                        Message msg = mHandler.obtainMessage(H_ASSETS_UPDATE);
                        msg.obj = result;
                        msg.sendToTarget();

                    }
                })).start();
            } else {
                assets_recyclerview.setVisibility(View.GONE);
                ll_assets_manage.setVisibility(View.GONE);
            }


            if (consumablesListDto.size() != 0) {

                if (consumablesAdapter == null) {
                    consumablesAdapter = new TeacherWorkAdapter(null, getActivity());
                    consumables_recyclerview.setAdapter(consumablesAdapter);
                }

                userNodataLl.setVisibility(View.GONE);
                consumables_recyclerview.setVisibility(View.VISIBLE);
                ll_consumables_manage.setVisibility(View.VISIBLE);


                pendingConsumeModules = consumablesListDto;

                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        DiffUtil.DiffResult result = null;
                        result = DiffUtil.calculateDiff(new WorkListDiffCallBack(consumeModules, pendingConsumeModules), true);

                        Message msg = mHandler.obtainMessage(H_CONSUMABLES_UPDATE);
                        msg.obj = result;
                        msg.sendToTarget();

                    }
                })).start();
            } else {
                consumables_recyclerview.setVisibility(View.GONE);
                ll_consumables_manage.setVisibility(View.GONE);
            }

            L.e("信息", "可借用 (borrowListDto.size() != 0)  = " + (borrowListDto.size() != 0));
            // Same pattern as the asset section, using the borrow message code.
            if (borrowListDto.size() != 0) {

                if (borrowAdapter == null) {
                    borrowAdapter = new TeacherWorkAdapter(null, getActivity());
                    borrow_recyclerview.setAdapter(borrowAdapter);
                }

                userNodataLl.setVisibility(View.GONE);
                ll_borrow_manage.setVisibility(View.VISIBLE);
                borrow_recyclerview.setVisibility(View.VISIBLE);

                pendingBorrowModules = borrowListDto;

                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        DiffUtil.DiffResult result = null;
                        result = DiffUtil.calculateDiff(new WorkListDiffCallBack(borrowModules, pendingBorrowModules), true);

                        Message msg = mHandler.obtainMessage(H_BORROW_UPDATE);
                        msg.obj = result;
                        msg.sendToTarget();

                    }
                })).start();
            } else {
                borrow_recyclerview.setVisibility(View.GONE);
                ll_borrow_manage.setVisibility(View.GONE);
            }

            // Uses SmartWorkAdapter and its own diff callback, but otherwise follows the same
            // pending-then-handler sequence.
            if (smartModuleListBeans.size() != 0) {
                if (smartAdapter == null) {
                    smartAdapter = new SmartWorkAdapter(null, getActivity());
                    smartEcyclerview.setAdapter(smartAdapter);
                }

                userNodataLl.setVisibility(View.GONE);
                llSmartManage.setVisibility(View.VISIBLE);
                smartEcyclerview.setVisibility(View.VISIBLE);

                pendingSmartModules = smartModuleListBeans;

                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        DiffUtil.DiffResult result = null;
                        result = DiffUtil.calculateDiff(new SmartListDiffCallBack(smartModules, pendingSmartModules), true);

                        Message msg = mHandler.obtainMessage(H_SMART_UPDATE);
                        msg.obj = result;
                        msg.sendToTarget();

                    }
                })).start();
            } else {
                smartEcyclerview.setVisibility(View.GONE);
                llSmartManage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment. Every section update, including the baseline swap, runs there and not on the
     * worker threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case reads its pending field at the time it runs, so two quick setData calls
            // leave both messages applying the newest list.
            switch (msg.what) {

                case H_CODE_UPDATE:
                    // The adapter is redrawn in full and the new list is stored and handed to it.
                    DiffUtil.DiffResult result = (DiffUtil.DiffResult) msg.obj;
                    teacherWorkAdapter.notifyDataSetChanged();
                    roleModules = pendingRoleModules;
                    refreshLayout.invalidate();
                    teacherWorkAdapter.setModules(roleModules);
                    L.e("lgh_diff", "setData H_CODE_UPDATE  = ");
                    break;
                // Smart-device update: redraw, make the pending list the baseline, invalidate the
                // refresh layout and give the list to the adapter.
                case H_SMART_UPDATE:

                    DiffUtil.DiffResult result1 = (DiffUtil.DiffResult) msg.obj;
                    smartAdapter.notifyDataSetChanged();
                    smartModules = pendingSmartModules;
                    refreshLayout.invalidate();
                    smartAdapter.setModules(smartModules);
                    L.e("lgh_diff", "setData H_SMART_UPDATE  = " + smartModules.size() + " count  "  + smartAdapter.getItemCount());
                    break;

                case H_ASSETS_UPDATE:

                    // Same sequence as the course list: redraw, then store the pending
                    // asset list as the new baseline and give it to the adapter.
                    DiffUtil.DiffResult result3 = (DiffUtil.DiffResult) msg.obj;
                    assetsAdapter.notifyDataSetChanged();
                    assetModules = pendingAssetModules;
                    refreshLayout.invalidate();
                    assetsAdapter.setModules(assetModules);
                    L.e("lgh_diff", "setData H_CODE_UPDATE  = ");
                    break;

                // Borrow update, in the same order as the other sections.
                case H_BORROW_UPDATE:

                    DiffUtil.DiffResult result4 = (DiffUtil.DiffResult) msg.obj;
                    borrowAdapter.notifyDataSetChanged();
                    borrowModules = pendingBorrowModules;
                    refreshLayout.invalidate();
                    borrowAdapter.setModules(borrowModules);
                    L.e("lgh_diff", "setData H_CODE_UPDATE  = ");
                    break;


                // Consumables update, in the same order; the debug line reads the pending size,
                // which throws if setData has never set it.
                case H_CONSUMABLES_UPDATE:

                    DiffUtil.DiffResult result5 = (DiffUtil.DiffResult) msg.obj;
                    consumablesAdapter.notifyDataSetChanged();
                    consumeModules = pendingConsumeModules;
                    refreshLayout.invalidate();
                    L.d("信息", "耗材" + pendingConsumeModules.size());
                    consumablesAdapter.setModules(consumeModules);
                    L.e("信息", "setData H_CONSUMABLES_UPDATE  = ");
                    break;

            }
        }

    };

    /**
     * 更新个人信息
     */
    public void updateUserInfo(final UserInfoDto dto) {

        // Applies profile data and chooses the role layout. dto, its data and its user are all
        // dereferenced, so a missing link throws NullPointerException.
        L.e("lgh", "workFragment  UserInfoDto  = " + dto);
        // Both header icons follow the teacher check; students see neither.
        avatarIv.setVisibility(MySp.isTeacher(getActivity()) ? View.VISIBLE : View.GONE);
        fSacnIv.setVisibility(MySp.isTeacher(getActivity()) ? View.VISIBLE : View.GONE);

        // Loads the avatar as a circle, with a fixed drawable resource as the placeholder.
        GlideUtil.setImageCircle(getActivity(), dto.getData().getUser().getAvatarUrl(), avatarIv, 2131230988);

        dto.getData();

        L.e("lgh", "isTeacher  = " + MySp.isTeacher(getActivity()));
        // Teachers get the four module sections filled from the current baselines, so lists loaded
        // earlier reappear at once without waiting for a new fetch.
        if (MySp.isTeacher(getActivity())) {
            // Dropping the student adapter here is what makes a later student switch build a new
            // one.
            workAdapter = null;
            if (teacherWorkAdapter == null) {
                teacherWorkAdapter = new TeacherWorkAdapter(null, getActivity());
                // A rebuilt adapter gets the listener saved in loadView, so clicks keep routing
                // through handleItemClick.
                teacherWorkAdapter.setClickListener(teacherClickListener);
            }
            recyclerview.setAdapter(teacherWorkAdapter);


            teacherWorkAdapter.setModules(roleModules);


            assets_recyclerview.setAdapter(assetsAdapter);
            assetsAdapter.setModules(assetModules);

            borrow_recyclerview.setAdapter(borrowAdapter);
            borrowAdapter.setModules(borrowModules);

            consumables_recyclerview.setAdapter(consumablesAdapter);
            consumablesAdapter.setModules(consumeModules);
            // Only the first teacher profile triggers a fetch; later calls reuse the lists already
            // loaded.
            if (firstUserInfo) {
                loadRemoteData();
                firstUserInfo = !firstUserInfo;
            }
        } else {
            // Students see none of the teacher sections; only the course grid remains, filled with
            // fixed titles.
            llSmartManage.setVisibility(View.GONE);
            ll_assets_manage.setVisibility(View.GONE);
            assets_recyclerview.setVisibility(View.GONE);
            ll_borrow_manage.setVisibility(View.GONE);
            borrow_recyclerview.setVisibility(View.GONE);

            ll_consumables_manage.setVisibility(View.GONE);
            consumables_recyclerview.setVisibility(View.GONE);
            // Nulling this adapter makes setData return early for students.
            teacherWorkAdapter = null;
            workTitles = getActivity().getResources().getStringArray(2130903138);
            // This first attach may pass null; the block below creates the adapter, reattaches the
            // saved listener and sets it again.
            recyclerview.setAdapter(workAdapter);

            if (workAdapter == null) {
                workAdapter = new WorkAdapter(getActivity());
                workAdapter.setItemClickListener(workClickListener);
                recyclerview.setAdapter(workAdapter);
            }
            // Replaces the grid contents with the titles in array order, which fixes the positions
            // the student click listener handles.
            workAdapter.replaceAll(Arrays.asList(workTitles));

        }


    }

    /**
     * The avatar tap asks MainActivity to show its view anchored on the avatar and dims the window
     * to 0.7 alpha. The scan tap starts a scan with the shared configuration.
     */
    @OnClick({R.id.iv_scanning, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                 ((MainActivity) mActivity).show(avatarIv);
                ((MainActivity) mActivity).setWindowAlpha(0.7f);
                break;

            case R.id.iv_scanning:
                // 处理扫码
                QrManager.getInstance().init(qrConfig).startScan(mActivity, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        // Only the success callback is handled: the raw scanned text is logged and
                        // passed unchanged to MainActivity.submitCode.
                        L.e("lgh_QrManager", "result    =  " + result);
                        ((MainActivity) mActivity).submitCode(result);
                    }
                });

                break;
        }
    }

    /**
     * Returns no BaseAction; this screen gets its data through the public setData and
     * updateUserInfo methods instead.
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

}
