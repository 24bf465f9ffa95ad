/*
 * Shows the details of one scheduled lesson and lets the user act on it. On every resume it
 * registers the action's event bus, shows a loading dialog and asks LessionDetailsAction for
 * either the teacher/manager detail or the student detail, depending on MySp.isTeacher. The action
 * answers through the LessionDetailsView callbacks, which rebuild the header, the info rows, the
 * status badge and the sign-in blocks. Permission strings from the launching intent become boolean
 * flags, and these flags, together with the status codes in the response, decide which entries are
 * visible. Each entry opens a QUserPopup list whose clicked position is mapped through a Class
 * array to the next screen; the isCode value shifts those positions, so the popups are rebuilt
 * after each teacher response.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.LessionDetailsAction;
import com.selrolin.smarttraining.adapter.DetailsBottomAdapter;
import com.selrolin.smarttraining.model.AccessControlDetailDto;
import com.selrolin.smarttraining.model.ElectricBoxDetailDto;
import com.selrolin.smarttraining.model.SponsorAttendanceDto;
import com.selrolin.smarttraining.model.StudentLessionDetailDto;
import com.selrolin.smarttraining.model.TeacherLessionDetailDto;
import com.selrolin.smarttraining.ui.impl.LessionDetailsView;
import com.selrolin.smarttraining.ui.work.check.AddCheckActivity;
import com.selrolin.smarttraining.ui.work.check.review.CheckReviewManagerAcitivity;
import com.selrolin.smarttraining.ui.work.workschedule.ExamineAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyClassesActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyLaboratoryActivty;
import com.selrolin.smarttraining.ui.work.workschedule.modify.ModifyTimeActivty;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainDoorActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartMainElcActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.DisplayUtil;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.dialog.InitiateSignDialog;
import com.selrolin.smarttraining.util.popup.QUserPopup;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.cusview.BabushkaText.Piece;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LessionDetailsView so that LessionDetailsAction can hand results back to it. The
 * inherited action field is always cast to LessionDetailsAction, which works because createAction
 * returns that type.
 */
public class LessionDetailsActivity extends UserBaseActivity implements LessionDetailsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_right_tv)
    TextView f_right_tv;
    @BindView(R.id.userIco_iv)
    ImageView userIcoIv;
    @BindView(R.id.username_tv)
    BabushkaText usernameTv;
    @BindView(R.id.lession_options_ll)
    LinearLayout slessionDetailsLl;
    @BindView(R.id.ll_lession_green)
    LinearLayout llLessionGoon;
    @BindView(R.id.ll_lession_waiting)
    LinearLayout llLessionWaiting;
    @BindView(R.id.ll_lession_5s)
    LinearLayout ll_lession_5s;
    @BindView(R.id.tv_lession_time)
    TextView tvLessionTime;
    @BindView(R.id.tv_lession_apply)
    TextView tvLessionApply;
    @BindView(R.id.tv_lession_appiont)
    TextView tvLessionAppiont;
    @BindView(R.id.rl_lession_sign)
    RelativeLayout rlLessionSign;
    @BindView(R.id.rl_lession_smartdevice)
    RelativeLayout rlLessionSmartdevice;
    @BindView(R.id.lession_status_tv)
    TextView lessionStatusTv;
    @BindView(R.id.sign_status_tv)
    TextView signStatusTv;
    @BindView(R.id.closed_ll)
    LinearLayout closedCauseLl;
    @BindView(R.id.closed_tv)
    TextView closedCauseTv;
    @BindView(R.id.lession_sign_ll)
    LinearLayout lessionSignLl;
    @BindView(R.id.sign_top_tv)
    TextView signTopTime;
    @BindView(R.id.sign_top_code_tv)
    TextView signTopCode;
    @BindView(R.id.sign_top_iv)
    ImageView signTopIv;
    @BindView(R.id.sign_down_tv)
    TextView signDownTime;
    @BindView(R.id.sign_down_code_tv)
    TextView signDownCode;
    @BindView(R.id.sign_down_iv)
    ImageView signDownIv;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.line_dwon)
    View lineDwon;
    @BindView(R.id.lession_sign_tv)
    TextView tvSign;
    @BindView(R.id.line_v)
    View lineV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.attendance_detail_ll)
    LinearLayout attendanceDetailLl;
    @BindView(R.id.attendance_ll)
    LinearLayout attendanceLl;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    /**
     * Lesson status code from the last response. It is stored by showLessionStatus,
     * renderTeacherStatus and renderTeacherDetail, and is forwarded as "coursestatus" to the smart
     * device screens.
     */
    private int status = 0;
    /**
     * Taken from the teacher detail. Only the value 0 lets a status-1 lesson show the modify
     * entries in renderTeacherStatus.
     */
    private int isUpdate = 0;
    /**
     * Teacher response values passed unchanged as the "longList" extra: longList goes to the door
     * screen and longList2 to the electric box screen.
     */
    private String longList = "";
    private String longList2 = "";
    /**
     * Lesson id. It is overwritten in init from the "id" extra (with the same fallback of 4), and
     * is sent with every request and every screen launched from here.
     */
    int id = 4;
    /**
     * Row titles for the info blocks. The fill loops run over labels.length and index list or
     * attendanceValues with the same index, so neither of those lists may be shorter than the
     * label array in use.
     */
    private String[] labels;
    private List<String> list = new ArrayList<>();
    /**
     * Starts empty and is replaced only when the intent carries "permisson". initPermissions turns
     * it into the flags below, renderTeacherStatus scans it again for the modify entries, and it
     * is passed on to the modify screens.
     */
    List<String> permissions = new ArrayList<>();
    /**
     * All eight flags start false and are only ever set to true, in initPermissions. Nothing here
     * resets them.
     */
    boolean meSign = false;//我的签到
    boolean launchTopSign = false;//发起上堂签到
    boolean topSignCode = false;//上堂签到码
    boolean launchDownSign = false;//下堂签到
    boolean downSignCode = false;//下堂签到码
    boolean accessControl = false;//快捷门禁
    boolean electricBox = false;//电器配电箱
    boolean seeWork = false;//查看考勤
    /**
     * Built in initView and rebuilt in renderTeacherDetail once the real isCode is known, because
     * their item lists depend on it.
     */
    private QUserPopup signPopup;//我的签到
    private QUserPopup signCodePopup;
    /**
     * Created only inside initTopCheckPopup, which renderTeacherDetail calls. The same method
     * makes ll_lession_5s visible, so this popup exists before its entry can be shown.
     */
    private QUserPopup topCheckPopup;//教学检查
    private QUserPopup downSignCodePopup;
    private QUserPopup smartDevicePopup;
    private String roleName;
    private String ceaseCause;
    /**
     * Device ids from the teacher detail. The value -1 makes the matching smart device item show a
     * toast instead of opening a screen.
     */
    private int electricBoxId;
    private int accessControlId;
    /**
     * Zero versus non-zero changes how many items the sign popups list, and with it how a clicked
     * position maps into the target arrays.
     */
    int isCode = 0;
    /**
     * Filled from DownIsCheck in the teacher detail and compared against 1 and 2 in onViewClicked.
     */
    int downCodeStatus;//下堂签到码状态
    int topCodeStatus;//上堂签到码状态
    /**
     * Assigned from the teacher response. In renderTeacherStatus, 0 selects the modify-entry
     * branch for a waiting lesson and 1 selects the action-entry branch.
     */
    int timeStatus;//上下堂签到时间状态
    /**
     * Always rebuilt with exactly four entries, in this order: top code, top time, down code, down
     * time. Empty values become "--". fillAttendanceRows reads them by label index.
     */
    List<String> attendanceValues = new ArrayList<>();
    /**
     * Course classes name from the teacher detail. It is sent as the "title" extra by
     * openClassActivity.
     */
    String classTitle;
    /**
     * Implementation state read by the teaching-check popup. The value 3 changes its first label,
     * 2 blocks the first item with a toast, 1 opens AddCheckActivity, and any other value opens
     * the review manager.
     */
    private int implement = 0;

    @Override
    protected BaseAction createAction() {
        // Delegates to the factory method below, so code that needs a different
        // LessionDetailsAction only has to change one place.
        return createLessionDetailsAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with ActivityStack through a weak reference, which does not keep
        // it alive after it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initData();
        loadView();
    }

    protected LessionDetailsAction createLessionDetailsAction() {
        // Passes this activity twice, as the context and as the LessionDetailsView that receives
        // the results.
        return new LessionDetailsAction(this, this);
    }

    @Override
    protected void init() {
        super.init();
        // Stores this activity in both inherited context fields, which the popups and intents
        // below use.
        mContext = this;
        mActicity = this;
        // Only pull-to-refresh is used. The load-more callback in loadView is empty.
        refreshLayout.setEnableLoadMore(false);
        id = getIntent().getIntExtra("id", 4);
        // Checking hasExtra first keeps the empty default list when the extra is missing, so the
        // loops over permissions never see a null list.
        if (getIntent().hasExtra("permisson")) {
            permissions = getIntent().getStringArrayListExtra("permisson");
        }
        // Must run after permissions is assigned, because it reads that list.
        initPermissions();
        // Only non-teachers get the right title text. Tapping it shows the loading dialog and
        // requests the student qualification for this lesson; the reply comes back through the
        // view callbacks, which dismiss the dialog.
        if (!MySp.isTeacher(mContext)) {
            f_right_tv.setText(getString(2131690037));
            f_right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the request is skipped and no dialog is opened.
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((LessionDetailsAction) action).requestStudentQualification(id);
                    }
                }
            });
        }
    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // Each known string sets one flag, unknown strings are ignored and duplicates are
        // harmless. For example ["meSign", "seeWork", "updateTime"] sets meSign and seeWork;
        // "updateTime" is picked up later by renderTeacherStatus.
        for (int j = 0; j < permissions.size(); j++) {
            switch (permissions.get(j)) {
                case "meSign":
                    meSign = true;
                    break;
                case "launchTopSign":
                    launchTopSign = true;
                    break;
                case "topSignCode":
                    topSignCode = true;
                    break;
                case "launchDownSign":
                    launchDownSign = true;
                    break;
                case "downSignCode":
                    downSignCode = true;
                    break;
                case "accessControl":
                    accessControl = true;
                    break;
                case "electricBox":
                    electricBox = true;
                    break;
                case "seeWork":
                    seeWork = true;
                    break;
            }
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Sets up the immersive bar with the top_view id and this activity's class name, through
        // the library's chained calls as they stand.
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("LessionDetailsActivity").init();
        toolbar.setNavigationIcon(2131230871);
        // The back arrow only finishes this screen.
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        fTitleTv.setText(ResUtil.getString(2131690186));
    }


    private void onNavigationClick(View view) {
        this.finish();
    }

    @Override
    protected void initView() {
        // At this point isCode is still 0, so these popups start with the shorter item lists.
        // initSmartDevicePopup is guarded by a null check, so it is built only once.
        super.initView();
        initSignPopup();
        initSignCodePopup();
        initSmartDevicePopup();
        initDownSignCodePopup();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Pull-to-refresh uses the same teacher/student check as onResume, so a refresh and a
        // resume request the same detail.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (MySp.isTeacher(mContext)) {
                    loadTeacherDetail();
                } else {
                    loadStudentDetail();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.lession_sign_tv, R.id.rl_lession_sign, R.id.rl_lession_smartdevice, R.id.tv_lession_apply, R.id.tv_lession_appiont, R.id.tv_lession_time, R.id.ll_lession_5s})
    public void onViewClicked(View view) {
        // Click handler for every annotated view. Each branch either opens a screen directly or
        // shows a popup anchored to the clicked view.
        switch (view.getId()) {
            case R.id.lession_sign_tv://课程签到
                // Course sign-in opens LessionSignActivity, passing only the lesson id.
                Intent intent = new Intent(mActicity, LessionSignActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.rl_lession_sign://我的签到
                L.d("detail", "topCodeStatus    = " + topCodeStatus);
                // Chooses the sign popup from the two code states. Top code 1 gives signPopup,
                // which only needs meSign and launchTopSign. Top 2 with down 1 gives
                // signCodePopup, and top 2 with down 2 gives downSignCodePopup; both of these need
                // all five sign flags. Any other combination, for example top 3, shows nothing.
                if (meSign && launchTopSign && topCodeStatus == 1) {
                    signPopup.setShowGravity(3);
                    signPopup.setShowOffset(0);
                    signPopup.show(view);
                } else if (meSign && launchTopSign && topSignCode && launchDownSign && downSignCode && topCodeStatus == 2 && downCodeStatus == 1) {
                    signCodePopup.setShowGravity(3);
                    signCodePopup.setShowOffset(0);
                    signCodePopup.show(view);
                } else if (meSign && launchTopSign && topSignCode && launchDownSign && downSignCode && topCodeStatus == 2 && downCodeStatus == 2) {
                    downSignCodePopup.setShowGravity(3);
                    downSignCodePopup.setShowOffset(0);
                    downSignCodePopup.show(view);
                }
                break;
            // Shown without a permission check here; visibility of the row is decided in
            // showActionEntries.
            case R.id.rl_lession_smartdevice://智能设备;
                smartDevicePopup.setShowGravity(3);
                smartDevicePopup.setShowOffset(0);
                smartDevicePopup.show(view);
                break;
            // These three entries map to indices in activityClasses: apply is 1
            // (ModifyClassesActivty), appoint is 2 (ModifyLaboratoryActivty) and time is 0
            // (ModifyTimeActivty).
            case R.id.tv_lession_apply:
                openClassActivity(1);
                break;
            case R.id.tv_lession_appiont:
                openClassActivity(2);
                break;
            case R.id.tv_lession_time:
                openClassActivity(0);
                break;
            case R.id.ll_lession_5s://教学检查;
                // topCheckPopup is only created in initTopCheckPopup, on the teacher path that
                // also makes this entry visible.
                topCheckPopup.setShowGravity(3);
                topCheckPopup.setShowOffset(0);
                topCheckPopup.show(view);
                break;
        }
    }

    /**
     * Indexed by openClassActivity. Indices 0 to 2 come from onViewClicked, and 3 comes from the
     * second item of the teaching-check popup.
     */
    private Class[] activityClasses = {ModifyTimeActivty.class, ModifyClassesActivty.class, ModifyLaboratoryActivty.class, ExamineAttendanceActivity.class};

    private void openClassActivity(int index) {
        // Continues only when IsFastClick.isFastClick() returns true; otherwise the click does
        // nothing.
        if (IsFastClick.isFastClick()) {
            Intent intent = new Intent(mActicity, activityClasses[index]);
            intent.putExtra("id", id);
            // The list is sent as a Serializable extra so the next screen gets the same permission
            // strings.
            intent.putExtra("permisson", (Serializable) permissions);
            intent.putExtra("title", classTitle);
            startActivity(intent);
        }
    }

    /**
     * Target arrays indexed by the clicked popup position, after any shift for isCode. A null
     * entry means "show the initiate-sign dialog" instead of opening a screen.
     */
    private Class[] topSignTargets = {LessionSignActivity.class, null};
    private Class[] signCodeTargets = {LessionSignActivity.class, LessionSignCodeActivity.class, null};
    /**
     * Has no null entries, so the down-code popup always opens a screen and never shows the
     * initiate dialog.
     */
    private Class[] downSignCodeTargets = {LessionSignActivity.class, LessionSignCodeActivity.class, LessionSignCodeActivity.class};

    /**
     * Builds the popup offered when the top code is not yet activated. With isCode 0 it lists one
     * item; otherwise it lists two, and the first of them leads to LessionSignActivity.
     */
    private void initSignPopup() {
        String[] items;
        if (isCode == 0) {
            items = new String[]{getResources().getString(2131690199)};
        } else {
            items = new String[]{getResources().getString(2131690198), getResources().getString(2131690199)};
        }
        List<String> dataList = new ArrayList<String>();
        Collections.addAll(dataList, items);
        signPopup = new QUserPopup(this, 2);
        View contentView = LayoutInflater.from(mContext).inflate(2131493136, null);
        signPopup.setBgResource(2131231039);
        // A single-item list gets a fixed height of 54dp converted to pixels; longer lists keep
        // the popup's own sizing.
        if (items.length == 1) {
            signPopup.setPopupHeight(DisplayUtil.dpToPx(54));
        }
        signPopup.setContentView(contentView);
        final DetailsBottomAdapter adapter = new DetailsBottomAdapter(this);
        adapter.replaceAll(dataList);
        RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With isCode 0, the only item is at position 0 and the isCode check sends it to
                // the dialog. With isCode non-zero, position 0 opens LessionSignActivity and
                // position 1 hits the null entry, which shows dialog type 1.
                if (topSignTargets[position] != null && isCode != 0) {
                    Intent intent = new Intent(mContext, topSignTargets[position]);
                    // LessionDetailsActivity.this.id is needed because the listener parameter
                    // named id shadows the field.
                    intent.putExtra("id", LessionDetailsActivity.this.id);
                    startActivity(intent);
                } else {
                    showInitiateSignDialog(1);
                }
                // Dismissed after either outcome, so the popup never stays open after a choice.
                signPopup.dismiss();

            }
        });
        signPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * Popup for top code activated and down code still at 1. With isCode non-zero there are three
     * items, and the third background resource is chosen for three; with two items the first
     * background is used.
     */
    private void initSignCodePopup() {
        String[] items;
        if (isCode == 0) {
            items = new String[]{getResources().getString(2131690200), getResources().getString(2131690204)};
        } else {
            items = new String[]{getResources().getString(2131690198), getResources().getString(2131690200), getResources().getString(2131690204)};
        }
        List<String> dataList = new ArrayList<String>();
        Collections.addAll(dataList, items);
        signCodePopup = new QUserPopup(this, 2);
        View contentView = LayoutInflater.from(mContext).inflate(2131493136, null);
        int resId = items.length == 2 ? 2131231039 : 2131231040;
        signCodePopup.setBgResource(resId);
        signCodePopup.setContentView(contentView);
        final DetailsBottomAdapter adapter = new DetailsBottomAdapter(this);
        adapter.replaceAll(dataList);
        RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifting by one aligns the two-item list with signCodeTargets. For isCode 0,
                // position 0 becomes 1 (LessionSignCodeActivity with type 1) and position 1
                // becomes 2 (the null entry, so dialog type 2). For isCode 1 no shift happens, and
                // position 0 opens LessionSignActivity.
                if (isCode == 0) {
                    position += 1;
                }
                if (signCodeTargets[position] != null) {
                    Intent intent = new Intent(mContext, signCodeTargets[position]);
                    intent.putExtra("id", LessionDetailsActivity.this.id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    showInitiateSignDialog(2);
                }
                signCodePopup.dismiss();
            }
        });
        signCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * type is the lesson status that renderTeacherDetail passes in. The list always has two items,
     * so the length test always picks the first background resource.
     */
    private void initTopCheckPopup(int type) {
        L.e("implement", "implement " + implement);
        String[] items;
        // Only the first label depends on implement; the second item, which leads to attendance
        // review, stays the same.
        if (implement == 3) {
            items = new String[]{getResources().getString(2131690034), getResources().getString(2131690035)};
        } else {
            items = new String[]{getResources().getString(2131690124), getResources().getString(2131690035)};
        }
        // Makes the teaching-check entry visible each time the popup is built. On the teacher path
        // this runs after renderTeacherStatus has set it to GONE.
        ll_lession_5s.setVisibility(View.VISIBLE);
        List<String> dataList = new ArrayList<String>();
        Collections.addAll(dataList, items);
        topCheckPopup = new QUserPopup(this, 2);
        View contentView = LayoutInflater.from(mContext).inflate(2131493136, null);
        int resId = items.length <= 2 ? 2131231039 : 2131231040;
        topCheckPopup.setBgResource(resId);
        topCheckPopup.setContentView(contentView);
        final DetailsBottomAdapter adapter = new DetailsBottomAdapter(this);
        adapter.replaceAll(dataList);
        RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.e("implement", "implement " + implement);
                Intent intent;
                // Position 0 is the teaching check: status 1 only toasts, implement 2 toasts,
                // implement 1 opens AddCheckActivity, and any other value opens
                // CheckReviewManagerAcitivity with type 1. Position 1 opens
                // ExamineAttendanceActivity through openClassActivity(3).
                switch (position) {
                    case 0:
                        if (type == 1) {
                            showNormalToast(getString(2131690127));
                            // Returning here skips the dismiss at the end, so the popup stays open
                            // behind the toast.
                            return;
                        } else {
                            if (implement == 2) {
                                showNormalToast(getString(2131690128));
                                return;
                            } else {
                                if (implement == 1) {
                                    intent = new Intent(mContext, AddCheckActivity.class);

                                } else {
                                    intent = new Intent(mContext, CheckReviewManagerAcitivity.class);
                                    intent.putExtra("type", 1);
                                }
                                intent.putExtra("id", LessionDetailsActivity.this.id);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 1:
                        openClassActivity(3);
                        break;
                }
                topCheckPopup.dismiss();
            }
        });
        topCheckPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Popup for both codes activated. As in the code popup, isCode 0 drops the first item and the
     * click handler adds one to the position.
     */
    private void initDownSignCodePopup() {
        String[] items;
        if (isCode == 0) {
            items = new String[]{getResources().getString(2131690200), getResources().getString(2131690201)};
        } else {
            items = new String[]{getResources().getString(2131690198), getResources().getString(2131690200), getResources().getString(2131690201)};
        }
        List<String> dataList = new ArrayList<String>();
        Collections.addAll(dataList, items);
        downSignCodePopup = new QUserPopup(this, 2);
        View contentView = LayoutInflater.from(mContext).inflate(2131493136, null);
        int resId = items.length == 2 ? 2131231039 : 2131231040;
        downSignCodePopup.setBgResource(resId);
        downSignCodePopup.setContentView(contentView);
        final DetailsBottomAdapter adapter = new DetailsBottomAdapter(this);
        adapter.replaceAll(dataList);
        RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isCode == 0) {
                    position += 1;
                }
                // The shifted position is also sent as "type". For isCode 0, a click on position 1
                // becomes 2 and opens LessionSignCodeActivity with type 2, while position 0
                // becomes 1 and opens it with type 1.
                if (downSignCodeTargets[position] != null) {
                    Intent intent = new Intent(mContext, downSignCodeTargets[position]);
                    intent.putExtra("id", LessionDetailsActivity.this.id);
                    intent.putExtra("type", position);
                    startActivity(intent);
                }
                downSignCodePopup.dismiss();
            }
        });
        downSignCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * type 1 comes from the top-sign popup and type 2 from the code popup; it only configures the
     * dialog. Confirming calls sponsorSign, which sends the same request for both types.
     */
    private void showInitiateSignDialog(int type) {
        InitiateSignDialog dialog = new InitiateSignDialog(mContext, 2131755259, type);
        dialog.setClickListener(new InitiateSignDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                sponsorSign();
            }
        });
        dialog.show();
    }

    //创建智能设备的popp;

    private void initSmartDevicePopup() {
        // The null guard builds this popup once. Its items do not depend on isCode, and the device
        // ids are read when an item is clicked, so later responses still apply.
        if (smartDevicePopup == null) {
            String[] items = {getResources().getString(2131690202), getResources().getString(2131690203)};
            List<String> dataList = new ArrayList<String>();
            Collections.addAll(dataList, items);
            smartDevicePopup = new QUserPopup(this, 2);
            View contentView = LayoutInflater.from(mContext).inflate(2131493136, null);
            smartDevicePopup.setBgResource(2131231039);
            smartDevicePopup.setContentView(contentView);
            final DetailsBottomAdapter adapter = new DetailsBottomAdapter(this);
            adapter.replaceAll(dataList);
            RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.rcv_list);
            listview.setLayoutManager(new LinearLayoutManager(mContext));
            listview.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    // Position 0 is the electric box and position 1 is the door. An id of -1
                    // toasts and returns before dismiss, leaving the popup open.
                    switch (position) {
                        case 1: //门禁
                            if (accessControlId == -1) {
                                showNormalToast(getString(2131690156));
                                return;
                            } else {
                                intent = new Intent(mContext, SmartMainDoorActivity.class);
                                // The door screen gets loadType 2 and longList; the box screen
                                // below gets loadType 1 and longList2. Both get type 2, the lesson
                                // id and the current status.
                                intent.putExtra("loadType", 2);
                                intent.putExtra("type", 2);
                                intent.putExtra("arrangeCourseId", LessionDetailsActivity.this.id);
                                intent.putExtra("longList", longList);
                                intent.putExtra("coursestatus", status);
                                startActivity(intent);
                            }
                            break;
                        case 0: //电柜
                            if (electricBoxId == -1) {
                                showNormalToast(getString(2131690156));
                                return;
                            } else {
                                intent = new Intent(mContext, SmartMainElcActivity.class);
                                intent.putExtra("loadType", 1);
                                intent.putExtra("arrangeCourseId", LessionDetailsActivity.this.id);
                                intent.putExtra("type", 2);
                                intent.putExtra("longList", longList2);
                                intent.putExtra("coursestatus", status);
                                startActivity(intent);
                            }
                            break;
                    }
                    smartDevicePopup.dismiss();

                }
            });
            smartDevicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * 其他人员点击日程时候加入;
     */
    public void loadStudentDetail() {
        // Requests the student view of the lesson, keyed by the id as a string. Without a network
        // nothing is sent.
        if (CheckNetwork.checkNetwork2(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(id));
            ((LessionDetailsAction) action).requestStudentCourseInfo(map);
        }
    }

    /**
     * 老师和管理人员点击详情时加入;
     */
    public void loadTeacherDetail() {
        // Same request shape as the student path, but it calls requestArrangeCourseDetail, whose
        // result arrives in showTeacherLessionDetail.
        if (CheckNetwork.checkNetwork2(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(id));
            ((LessionDetailsAction) action).requestArrangeCourseDetail(map);
        }
    }

    /**
     * 显示学生详情页
     *
     * @param dataBean
     */
    @Override
    public void showStudentLessionDetail(StudentLessionDetailDto dataBean) {
        // Dismisses the loading dialog before rendering, so both the resume path and the refresh
        // path end in this place.
        loadDiss();
        renderStudentDetail(dataBean);
    }

    /**
     * 根据学生详情显示页面
     *
     * @param dataBean
     */
    private void renderStudentDetail(StudentLessionDetailDto dataBean) {
        // Fills list in the order the label arrays expect: course, start–end time, area, assistant
        // teacher and station, plus the teacher's two codes when they are shown.
        StudentLessionDetailDto.DataBean.MeCourseInfoDTOBean meArrange = dataBean.getData().getMeCourseInfoDTO();
        StudentLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean = dataBean.getData().getMeCourseCheckDTO();
        refreshLayout.finishRefresh();
        // A fresh list and clearing the row container keep rows from piling up on each refresh.
        list = new ArrayList<>();
        slessionDetailsLl.removeAllViews();
        showHeader(meArrange.getTeacherName(), meArrange.getAvatarUrl(), meArrange.getTitle());
        list.add(meArrange.getCourseName());//课程;
        list.add(AppConstanst.appendSuffix(meArrange.getStartTime(), meArrange.getEndTime()));
        list.add(meArrange.getAreaName());
        list.add(meArrange.getAssistTeacher());
        list.add(meArrange.getStation());
        // Chooses the label set that matches how many values were added: the first branch keeps
        // the five base rows, and the second appends the teacher's top and down codes and uses the
        // longer set.
        if (meArrange.getStatus() == 1 && meArrange.getStatus() == 4 || meArrange.getTeacherTopSignCode().isEmpty()) {
            labels = getResources().getStringArray(2130903104);
        } else {
            list.add(meArrange.getTeacherTopSignCode());
            list.add(meArrange.getTeacherDownSignCode());
            labels = getResources().getStringArray(2130903105);
        }
        ceaseCause = meArrange.getCeaseCause();
        // isCode must be assigned before showLessionStatus, which reads it to decide whether the
        // sign text is visible.
        isCode = dataBean.getData().getIsCode();
        // showLessionStatus ends by calling fillDetailRows, so labels and list have to be complete
        // before this call.
        showLessionStatus(meArrange.getStatus());
        renderStudentCheck(meCourseCheckDTOBean, meArrange.getStatus());
        implement = meArrange.getImplement();
        //头部要根据状态变化;
    }

    private void renderStudentCheck(StudentLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean, int lessionStatus) {
        // Statuses 1 and 3 hide the sign block when both checks equal 1, and otherwise render the
        // codes; status 3 also shows the student's badge. Status 2 always renders the codes.
        // Statuses 4 and 5 change nothing here.
        switch (lessionStatus) {
            case 1:
                if (meCourseCheckDTOBean.getDownIsCheck() == 1 && meCourseCheckDTOBean.getTopIsCheck() == 1) {
                    lessionSignLl.setVisibility(View.GONE);
                } else {
                    renderCheckCodes(meCourseCheckDTOBean, lessionStatus);
                }
                break;
            case 2:
                renderCheckCodes(meCourseCheckDTOBean, lessionStatus);
                break;
            case 3:
                if (meCourseCheckDTOBean.getDownIsCheck() == 1 && meCourseCheckDTOBean.getTopIsCheck() == 1) {
                    lessionSignLl.setVisibility(View.GONE);
                } else {
                    renderCheckCodes(meCourseCheckDTOBean, lessionStatus);
                    signStatusTv.setVisibility(View.VISIBLE);
                    showStatusBadge(meCourseCheckDTOBean.getStatus());
                }
                break;
            case 4:
                //已停课
                break;
            case 5:
                //已完成
                break;
            default:
                break;
        }
    }

    private void showStatusBadge(int status) {
        // The status is used as an index into the string array, so it must lie within that array's
        // bounds.
        List<String> signStatus = Arrays.asList(mContext.getResources().getStringArray(2130903065));
        String statusContent = signStatus.get(status);
        int textColor = 0;
        int textbgColorId = 2131231156;
        // Statuses 1 and 2 set both the text colour and the background. Statuses 3 to 5 only
        // change the colour and keep the default background. Any other value clears the background
        // resource to 0.
        switch (status) {
            case 1:
                textColor = 2131099740;
                textbgColorId = 2131231128;
                break;
            case 2:
                textColor = 2131099780;
                textbgColorId = 2131231158;
                break;
            case 3:
                textColor = 2131099782;
                break;
            case 4:
                textColor = 2131099782;
                break;
            case 5:
                textColor = 2131099782;
                break;
            default:
                textbgColorId = 0;
                break;
        }
        signStatusTv.setText(statusContent);
        signStatusTv.setTextColor(ResUtil.getColor(textColor));
        signStatusTv.setBackgroundResource(textbgColorId);
    }

    private void renderCheckCodes(StudentLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean, int lessionStatus) {
        // A check value of 2 shows the code, or "--" when it is empty. An empty sign time means
        // not signed yet: the first icon and colour are used and the hint is set as HTML.
        // Otherwise the time is formatted into the text. Any other check value shows a fixed
        // placeholder string.
        if (meCourseCheckDTOBean.getTopIsCheck() == 2) {
            signTopCode.setText(ResUtil.getFormatString(2131690228, meCourseCheckDTOBean.getTopSignCode().isEmpty() ? "--" : meCourseCheckDTOBean.getTopSignCode()));
            if (meCourseCheckDTOBean.getTopSignCodeTime().isEmpty()) {//没有签到;
                signTopIv.setImageResource(2131230903);
                lineTop.setBackgroundColor(ResUtil.getColor(2131099784));
                // Both connector lines take the top slot's colour; the down branch below never
                // changes them.
                lineDwon.setBackgroundColor(ResUtil.getColor(2131099784));
                signTopTime.setText(Html.fromHtml(ResUtil.getString(2131690221)));
            } else {
                signTopIv.setImageResource(2131230904);
                lineTop.setBackgroundColor(ResUtil.getColor(2131099751));
                lineDwon.setBackgroundColor(ResUtil.getColor(2131099751));
                signTopTime.setText(ResUtil.getFormatString(2131690219, meCourseCheckDTOBean.getTopSignCodeTime()));
            }
        } else {
            signTopCode.setText(ResUtil.getString(2131690233));
        }
        if (meCourseCheckDTOBean.getDownIsCheck() == 2) {
            signDownCode.setText(ResUtil.getFormatString(2131690229, meCourseCheckDTOBean.getDownSignCode().isEmpty() ? "--" : meCourseCheckDTOBean.getDownSignCode()));
            if (meCourseCheckDTOBean.getDownSignCodeTime().isEmpty()) {//没有签到;
                signDownIv.setImageResource(2131230903);
                signDownTime.setText(Html.fromHtml(ResUtil.getString(2131690222)));
            } else {
                signDownIv.setImageResource(2131230904);
                signDownTime.setText(ResUtil.getFormatString(2131690220, meCourseCheckDTOBean.getDownSignCodeTime()));
            }
        } else {
            signDownCode.setText(ResUtil.getString(2131690233));
        }
    }

    /**
     * 显示学生进入课程详情的状态页面;
     *
     * @param status
     */
    private void showLessionStatus(int status) {
        // The status is an index into the status string array, so values outside it would fail
        // before the switch runs.
        List<String> signStatus = Arrays.asList(getResources().getStringArray(2130903050));
        lessionStatusTv.setText(signStatus.get(status));
        switch (status) {
            case 1:
                lessionStatusTv.setBackgroundResource(2131231156);
                // The course sign text appears only when isCode is exactly 1.
                tvSign.setVisibility(isCode == 1 ? View.VISIBLE : View.GONE);
                lessionSignLl.setVisibility(View.VISIBLE);
                break;
            case 2://上课中
                tvSign.setVisibility(isCode == 1 ? View.VISIBLE : View.GONE);
                lessionSignLl.setVisibility(View.VISIBLE);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099740));
                lessionStatusTv.setBackgroundResource(2131231128);
                break;
            case 3:
                tvSign.setVisibility(isCode == 1 ? View.VISIBLE : View.GONE);
                lessionSignLl.setVisibility(View.VISIBLE);
                lessionStatusTv.setBackgroundResource(2131231148);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099762));
                break;
            case 4://已停课
                lessionStatusTv.setBackgroundResource(2131231148);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099762));
                // Only a stopped lesson shows the cease cause block. Its text comes from
                // ceaseCause, which the render method stores before calling here.
                closedCauseLl.setVisibility(View.VISIBLE);
                closedCauseTv.setVisibility(View.VISIBLE);
                closedCauseTv.setText(ceaseCause);
                break;
            case 5://已完成
                lessionStatusTv.setBackgroundResource(2131231148);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099762));
                break;
        }
        // Saves the status for the smart device extras, then builds the info rows from the labels
        // and list prepared by the caller.
        this.status = status;
        fillDetailRows();
    }

    /**
     * 显示老师详情页
     *
     * @param dataBeans
     */
    @Override
    public void showTeacherLessionDetail(TeacherLessionDetailDto dataBeans) {
        loadDiss();
        // Only the data part of the response is passed on; rendering then rebuilds the popups.
        renderTeacherDetail(dataBeans.getData());
    }

    /**
     * 发起签到。
     */
    public void sponsorSign() {
        // The request uses only the lesson id. A loading dialog is shown first and closed in
        // showSponsorAttendance or in an error callback.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((LessionDetailsAction) action).requestSponsorAttendance(id);
        }
    }

    /**
     * 发起签到返回;
     *
     * @param sponsorAttendanceDto
     */
    @Override
    public void showSponsorAttendance(SponsorAttendanceDto sponsorAttendanceDto) {
        loadDiss();
        // A data status of 1 shows the failure message; any other value counts as success.
        if (sponsorAttendanceDto.getData().getStatus() == 1) {//发起失败;
            loadError(ResUtil.getString(2131690231), mContext);
        } else {//发起成功;
            Intent intent = new Intent(mActicity, LessionSignSuccessActivity.class);
            intent.putExtra("type", 1);
            // The attendance code is converted with String.valueOf before being sent, so the
            // success screen always receives it as text.
            intent.putExtra("attendanceCode", String.valueOf(sponsorAttendanceDto.getData().getAttendanceCode()));
            intent.putExtra("attendanceClass", sponsorAttendanceDto.getData().getClassName());
            startActivity(intent);
        }
    }

    @Override
    public void showLessionError(String s) {
        loadDiss();
        // Closes the dialog and shows the message through the inherited error display.
        loadError(s, mContext);
    }

    @Override
    public void showAccessControlDetail(AccessControlDetailDto dataBeans) {
        // Only closes the loading dialog; the response is not used on this screen.
        loadDiss();
    }

    @Override
    public void showElectricBoxDetail(ElectricBoxDetailDto dataBeans) {
        loadDiss();
    }

    @Override
    public void showLessionEmpty() {
        // Opens the review manager with just the lesson id. Unlike the teaching-check popup, it
        // does not add the "type" extra.
        loadDiss();
        Intent intent = new Intent(mContext, CheckReviewManagerAcitivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void showLessionMessage(String s) {
        loadDiss();
        // Closes the dialog and shows the server message as a plain toast.
        showNormalToast(s);
    }

    /**
     * Builds the nine detail values in label order: course, year plan, department, teachers,
     * class, classroom, time, course hours and stations. Then it stores the fields that popups and
     * status rendering read later.
     */
    private void renderTeacherDetail(TeacherLessionDetailDto.DataBean teacherDto) {
        TeacherLessionDetailDto.DataBean.ArrangeCourseBean meArrange = teacherDto.getArrangeCourse();
        refreshLayout.finishRefresh();
        list = new ArrayList<>();
        attendanceValues = new ArrayList<>();
        attendanceDetailLl.removeAllViews();
        slessionDetailsLl.removeAllViews();
        showHeader(meArrange.getUserName(), meArrange.getAvatarUrl(), meArrange.getTitle());
        list.add(meArrange.getCourseName());
        list.add(meArrange.getYearPlanName());
        list.add(meArrange.getDepartmentName());
        List<TeacherLessionDetailDto.DataBean.TeacherListBean> teacherDtos = teacherDto.getTeacherList();
        String teachers = "";
        // Joins the names with "、". For example, teachers A and B give "A、B"; an empty list gives
        // "", which fillDetailRows shows as 无.
        for (int i = 0; i < teacherDtos.size(); i++) {
            if (i > 0) {
                teachers += "、";
            }
            teachers += teacherDtos.get(i).getName();
        }
        list.add(teachers);
        classTitle = meArrange.getCourseClassesName();
        // For the HEADMASTER role type the class name replaces the course class name.
        // fillDetailRows uses the same check to rename one label.
        if (RoleNaneDef.TYPE.equals("HEADMASTER")) {
            list.add(meArrange.getClassesName());
        } else {
            list.add(meArrange.getCourseClassesName());
        }
        list.add(meArrange.getClassroomName());
        list.add(meArrange.getTime());
        // Appending "" turns the numeric hour count into text for the row.
        list.add(meArrange.getCourseHourNum() + "");
        List<TeacherLessionDetailDto.DataBean.StationListBean> stationBeans = teacherDto.getStationList();
        String roles = "";
        for (int i = 0; i < stationBeans.size(); i++) {
            if (i > 0) {
                roles += "、";
            }
            roles += stationBeans.get(i).getName();
        }
        list.add(roles);
        isUpdate = meArrange.getIsUpdate();
        roleName = teacherDto.getRoleName();
        ceaseCause = meArrange.getCeaseCause();
        electricBoxId = meArrange.getElectricBoxId();
        accessControlId = meArrange.getAccessControlId();
        longList = teacherDto.getLongList();
        longList2 = teacherDto.getLongList2();
        TeacherLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean = teacherDto.getMeCourseCheckDTO();
        attendanceValues.add(meCourseCheckDTOBean.getTopSignCode().isEmpty() ? "--" : meCourseCheckDTOBean.getTopSignCode());
        attendanceValues.add(meCourseCheckDTOBean.getTopSignCodeTime().isEmpty() ? "--" : meCourseCheckDTOBean.getTopSignCodeTime());
        attendanceValues.add(meCourseCheckDTOBean.getDownSignCode().isEmpty() ? "--" : meCourseCheckDTOBean.getDownSignCode());
        attendanceValues.add(meCourseCheckDTOBean.getDownSignCodeTime().isEmpty() ? "--" : meCourseCheckDTOBean.getDownSignCodeTime());
        // The attendance section is hidden only when neither sign time is set.
        attendanceLl.setVisibility((meCourseCheckDTOBean.getTopSignCodeTime().isEmpty() && meCourseCheckDTOBean.getDownSignCodeTime().isEmpty()) ? View.GONE : View.VISIBLE);
        attendanceDetailLl.setVisibility(View.VISIBLE);
        timeStatus = teacherDto.getTimeStatus();//1可以签到,0不能签到
        topCodeStatus = meCourseCheckDTOBean.getTopIsCheck();//1,上堂签到未激活;2已激活;3已过期;
        downCodeStatus = meCourseCheckDTOBean.getDownIsCheck();
        isCode = teacherDto.getIsCode();
        // Rebuilt after isCode has been assigned, so the item lists and the position shifts match
        // this response. initSmartDevicePopup returns at once because its popup already exists.
        initSignPopup();
        initSignCodePopup();
        initSmartDevicePopup();
        initDownSignCodePopup();
        // renderTeacherStatus reads roleName, isUpdate, timeStatus and permissions, which are all
        // set above. roleName must not be null, because it is compared with equals.
        renderTeacherStatus(meArrange.getStatus(), meCourseCheckDTOBean);
        implement = meArrange.getImplement();
        status = meArrange.getStatus();
        // implement and status are assigned first, because initTopCheckPopup reads implement and
        // its click handler checks the passed status.
        initTopCheckPopup(meArrange.getStatus());
    }

    private void renderTeacherStatus(int status, TeacherLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean) {
        // Hides every optional section first and then shows only what the status and role allow.
        // This way a refresh that changes the status does not leave old entries visible.
        List<String> signStatus = Arrays.asList(getResources().getStringArray(2130903050));
        lessionStatusTv.setText(signStatus.get(status));
        labels = getResources().getStringArray(2130903071);
        tvSign.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        llLessionGoon.setVisibility(View.GONE);
        llLessionWaiting.setVisibility(View.GONE);
        ll_lession_5s.setVisibility(View.GONE);
        closedCauseLl.setVisibility(View.GONE);
        lessionSignLl.setVisibility(View.GONE);
        L.e("detail_roleName", "roleName   = " + roleName);
        int textColor = 2131099762;
        int textbgColor = 2131231148;
        this.status = status;
        switch (status) {
            case 1:
                textColor = 2131099782;
                textbgColor = 2131231156;
                lessionStatusTv.setBackgroundResource(2131231156);
                // For a waiting lesson there are three paths. With isUpdate 0, some permissions, a
                // non-assistant role and timeStatus 0, the modify entries named in permissions are
                // shown. With timeStatus 1 and a non-assistant role, the action entries are shown.
                // An assistant only gets the sign text.
                if (isUpdate == 0 && permissions.size() != 0 && !roleName.equals("ASSISTANT") && timeStatus == 0) {
                    lineV.setVisibility(View.VISIBLE);
                    llLessionWaiting.setVisibility(View.VISIBLE);
                    for (int i = 0; i < permissions.size(); i++) {
                        switch (permissions.get(i)) {
                            case "updateTime":
                                tvLessionTime.setVisibility(View.VISIBLE);
                                break;
                            case "updateTeacher":
                                tvLessionApply.setVisibility(View.VISIBLE);
                                break;
                            case "makeRoom":
                                tvLessionAppiont.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else if (permissions.size() != 0 && timeStatus == 1 && !roleName.equals("ASSISTANT")) {
                    showActionEntries();
                    attendanceDetailLl.setVisibility(View.VISIBLE);
                } else if (roleName.equals("ASSISTANT")) {//如果是助教
                    attendanceLl.setVisibility(View.GONE);
                    tvSign.setVisibility(isCode == 1 ? View.VISIBLE : View.GONE);
                }
                break;
            // A lesson in progress shows the sign block to an assistant, and the action entries to
            // a teacher.
            case 2:
                textColor = 2131099744;
                textbgColor = 2131231128;
                if (roleName.equals("ASSISTANT")) {//如果是助教
                    tvSign.setVisibility(isCode == 1 ? View.VISIBLE : View.GONE);
                    attendanceLl.setVisibility(View.GONE);
                    renderTeacherCheck(meCourseCheckDTOBean,status);
                } else if (roleName.equals("TEACHER")) {
                    showActionEntries();
                }
                break;
            // Status 3 keeps the default colours; only the role decides the entries.
            case 3:
                if (roleName.equals("TEACHER")) {
                    showActionEntries();
                } else if (roleName.equals("ASSISTANT")) {//如果是助教
                    renderTeacherCheck(meCourseCheckDTOBean,status);
                }
                break;
            case 4://已停课
                lessionStatusTv.setBackgroundResource(2131231148);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099762));
                closedCauseLl.setVisibility(View.VISIBLE);
                L.e("detail_cause", "Cause  = " + ceaseCause);
                closedCauseTv.setText(ceaseCause);
                break;
            case 5://已完成
                lessionStatusTv.setBackgroundResource(2131231148);
                lessionStatusTv.setTextColor(ResUtil.getColor(2131099762));
                break;
            default:
                // An unknown status clears both the colour and the background to 0.
                textColor = 0;
                textbgColor = 0;
                break;
        }
        // Uses the detail labels set at the top of this method; they must be replaced only after
        // this call.
        fillDetailRows();
        // Applied after the switch, so for statuses 4 and 5 the defaults overwrite the values set
        // inside their cases with the same resources.
        lessionStatusTv.setTextColor(ResUtil.getColor(textColor));
        lessionStatusTv.setBackgroundResource(textbgColor);
        // Switches labels to the attendance titles before filling the attendance rows, which read
        // attendanceValues by the same index.
        labels = getResources().getStringArray(2130903054);
        fillAttendanceRows();
    }

    /**
     * 渲染进行中的状态下
     */
    private void renderTeacherCheck(TeacherLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean, int lessonStatus) {
        // The sign block is shown only when at least one sign time exists.
        if (meCourseCheckDTOBean.getTopSignCodeTime().isEmpty() && meCourseCheckDTOBean.getDownSignCodeTime().isEmpty()) {
            lessionSignLl.setVisibility(View.GONE);
        } else {
            renderTeacherSignCodes(meCourseCheckDTOBean);
            lessionSignLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * color is an already resolved colour value, not a resource id, because it is passed straight
     * to setBackgroundColor.
     */
    private void setSignTop(int imageId, int color, String TopTime, String TopCode) {
        signTopCode.setText(TopCode);
        signTopIv.setImageResource(imageId);
        lineTop.setBackgroundColor(color);
        lineDwon.setBackgroundColor(color);
        signTopTime.setText(TopTime);
    }

    private void renderTeacherSignCodes(TeacherLessionDetailDto.DataBean.MeCourseCheckDTOBean meCourseCheckDTOBean) {
        // A non-empty top code shows either the signed time with the code, or the not-signed hint
        // with "--" in place of the code. An empty code shows the set-code prompt with a blank
        // time.
        if (!meCourseCheckDTOBean.getTopSignCode().isEmpty()) {//上堂签到码不为空;//显示签到码;
            if (meCourseCheckDTOBean.getTopSignCodeTime().isEmpty()) {//则没有进行签到;
                setSignTop(2131230903, ResUtil.getColor(2131099784), ResUtil.getString(2131690223), ResUtil.getFormatString(2131690228, "--"));
            } else {
                setSignTop(2131230904, ResUtil.getColor(2131099751), ResUtil.getFormatString(2131690219, meCourseCheckDTOBean.getTopSignCodeTime()), ResUtil.getFormatString(2131690228, meCourseCheckDTOBean.getTopSignCode()));
            }
        } else {//显示去设置;上堂签到码;
            setSignTop(2131231149, ResUtil.getColor(2131099756), "", ResUtil.getString(2131690225));
        }
        if (!meCourseCheckDTOBean.getDownSignCode().isEmpty()) {//下堂签到码不为空;
            // The code text is set here and then overwritten with "--" when no down time exists,
            // so an unsigned down slot never shows its code.
            signDownCode.setText(ResUtil.getFormatString(2131690229, meCourseCheckDTOBean.getDownSignCode()));
            if (meCourseCheckDTOBean.getDownSignCodeTime().isEmpty()) {//则没有进行签到;
                signDownIv.setImageResource(2131230903);
                signDownTime.setText(ResUtil.getString(2131690224));
                signDownCode.setText(ResUtil.getFormatString(2131690229, "--"));
            } else {
                signDownIv.setImageResource(2131230904);
                signDownTime.setText(ResUtil.getFormatString(2131690220, meCourseCheckDTOBean.getDownSignCodeTime()));
            }
        } else {//显示去设置下堂签到码;
            signDownIv.setImageResource(2131231149);
            signDownCode.setText(ResUtil.getString(2131690225));
        }
    }

    //显示操作流程
    private void showActionEntries() {
        //显示或隐藏签到;permissions
        if (meSign || launchTopSign || topSignCode || launchDownSign || downSignCode) {
            lineV.setVisibility(View.VISIBLE);
            llLessionGoon.setVisibility(View.VISIBLE);
            rlLessionSign.setVisibility(View.VISIBLE);
        }
        //显示或隐藏智能设备
        if (accessControl || electricBox) {
            rlLessionSmartdevice.setVisibility(View.VISIBLE);
        }
    }

    private void showHeader(String userdName, String url, String title) {
        // Loads the avatar as a circle, with a placeholder drawable.
        GlideUtil.setImageCircle(mContext, url, userIcoIv, 2131230988);
        // Clearing the pieces first stops names from piling up when the header is rebuilt on
        // refresh.
        usernameTv.reset();
        Piece pieceTitle = new BabushkaText.Piece.Builder(userdName).textColor(ResUtil.getColor(2131099739)).textSize(DensityUtil.dpToSp(14)).style(Typeface.BOLD).build();
        usernameTv.addPiece(pieceTitle);
        // The title is wrapped in parentheses and drawn smaller, at 12 versus 14, after the bold
        // name.
        Piece pieceName = new BabushkaText.Piece.Builder("(" + title + ")").textColor(ResUtil.getColor(2131099739)).textSize(DensityUtil.dpToSp(12)).style(Typeface.BOLD).build();
        usernameTv.addPiece(pieceName);
        usernameTv.display();
    }

    private void fillDetailRows() {
        // Inflates one row per label into slessionDetailsLl. Callers clear that container first.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 将取出的数据显示在信息栏中
        for (int i = 0; i < labels.length; i++) {
            View view = layoutInflater.inflate(2131493131, null);
            L.e("xx", "dataList.dataList[i] " + labels[i]);
            TextView labelTextView = (TextView) view.findViewById(R.id.item_info_label);
            TextView infoTextView = (TextView) view.findViewById(R.id.item_info_text);
            // Only the label equal to one fixed string is renamed, and only for the HEADMASTER
            // role type, matching the class value chosen in renderTeacherDetail.
            if (labels[i].equals(getString(2131689534))) {
                if (RoleNaneDef.TYPE.equals("HEADMASTER")) {
                    labelTextView.setText(getString(2131690126));
                } else {
                    labelTextView.setText(labels[i]);
                }
            } else {
                labelTextView.setText(labels[i]);
            }
            // An empty value is shown as 无. A null entry in list would throw on isEmpty.
            if (list.get(i).isEmpty()) {
                infoTextView.setText("无");
            } else {
                infoTextView.setText(list.get(i));
            }
            slessionDetailsLl.addView(view);
        }
    }

    private void fillAttendanceRows() {

        // Same row layout as fillDetailRows, but without label renaming or the 无 fallback; empty
        // values were already replaced by "--".
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 将取出的数据显示在信息栏中
        for (int i = 0; i < labels.length; i++) {
            View view = layoutInflater.inflate(2131493131, null);
            L.e("xx", "dataList.dataList[i] " + labels[i]);
            TextView labelTextView = (TextView) view.findViewById(R.id.item_info_label);
            TextView infoTextView = (TextView) view.findViewById(R.id.item_info_text);
            labelTextView.setText(labels[i]);
            infoTextView.setText(attendanceValues.get(i));

            attendanceDetailLl.addView(view);
        }
    }

    @Override
    public void onError(String message, int type) {
        // Closes the dialog and shows the message; the type argument is not used here.
        loadDiss();
        loadError(message, mContext);
    }

    @Override
    public int intiLayout() {
        // Layout resource id handed to the base activity.
        return 2131492943;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LessionDetailsAction) action).registerEventBus();
        // Reloads on every resume, so changes made in the screens launched from here show up when
        // the user returns.
        loadDialog();
        if (MySp.isTeacher(mContext)) {
            loadTeacherDetail();
        } else {
            loadStudentDetail();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LessionDetailsAction) action).unregisterEventBus();
    }
}
