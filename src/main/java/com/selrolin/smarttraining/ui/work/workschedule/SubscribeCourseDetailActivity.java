/*
 * Shows the detail of one course subscription, fetched by the id passed in the intent, and lets a
 * user with the right permissions approve or reject it. init shows the loading dialog and calls
 * loadDetail, which asks SubscribeCourseDetailAction for the record; the answer returns through
 * showSubscribeDetail, onSubscribeEmpty or onError, and each of these closes the dialog.
 * showDetail fills the list in the same order as the labels array, and buildInfoRows pairs the two
 * by index. An audit tap stores a status, then AuditDialog's submit sends id, status and remark
 * back through the same action.
 */
package com.selrolin.smarttraining.ui.work.workschedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.selrolin.smarttraining.actions.SubscribeCourseDetailAction;
import com.selrolin.smarttraining.adapter.ApproverAdapter;
import com.selrolin.smarttraining.model.SubscribeCourseDetailDto;
import com.selrolin.smarttraining.ui.impl.SubscribeCourseDetailView;
import com.selrolin.smarttraining.ui.work.workschedule.lession.BaseLessionActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.dialog.AuditDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubscribeCourseDetailActivity extends UserBaseActivity implements SubscribeCourseDetailView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Parallel to list: buildInfoRows shows list.get(i) next to labels[i], so list must hold at
     * least labels.length entries before rows are built.
     */
    private String[] labels;                   //标签
    private List<String> list = new ArrayList<>();//值
    @BindView(R.id.subscribe_info_ll)
    LinearLayout subscribeInfoLl;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.audit_rv)
    RecyclerView auditRv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.remark_tv)
    BabushkaText remarkTv;
    @BindView(R.id.lession_goon_ll)
    LinearLayout lessionGoonLl;
    @BindView(R.id.do_one_rl)
    RelativeLayout doOneRl;
    @BindView(R.id.do_two_rl)
    RelativeLayout doTwoRl;
    @BindView(R.id.do_one_tv)
    TextView doOneTv;
    @BindView(R.id.do_two_tv)
    TextView doTwoTv;
    @BindView(R.id.lession_statis_tv)
    TextView lessionStatisTv;
    ApproverAdapter adapter;
    /**
     * Stays empty unless the "permisson" extra is present; only the codes "passMake" and
     * "rejectMake" change what updateActionButtons shows.
     */
    List<String> permissions = new ArrayList<>();

    /**
     * Set by the last audit button tap, 2 for do_one_rl and 3 for do_two_rl, and sent as the audit
     * result.
     */
    int status;
    /**
     * Subscription id from the intent, 0 when the extra is missing; it is sent both when fetching
     * and when submitting an audit.
     */
    int id;
    int type;

    @Override
    protected BaseAction getAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WeakReference keeps the stack from holding the activity alive after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2F).bF("SubscribeCourseDetailActivity").init();
        toolbar.setNavigationIcon(R.mipmap.b_left_back);
        toolbar.setNavigationOnClickListener(view -> SubscribeCourseDetailActivity.this.onNavigationClick(view));
        fTitleTv.setText(ResUtil.getString(R.string.title_subscribe_detail));
        // The key is spelled "permisson", so callers must use that spelling; otherwise permissions
        // stays empty and no audit buttons ever appear.
        if (getIntent().hasExtra("permisson")) {
            permissions = getIntent().getStringArrayListExtra("permisson");
        }
    }

    /**
     * 点击Navigation监听
     */

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The page holds a single record, so only pull-to-refresh is used.
        refreshLayout.setEnableLoadMore(false);
        // The order of this array fixes the row order; showDetail must add its values in the same
        // order.
        labels = getResources().getStringArray(R.array.subscribe_info);
        adapter = new ApproverAdapter(mContext);
        auditRv.setLayoutManager(new LinearLayoutManager(mContext));
        auditRv.setAdapter(adapter);
        // With nested scrolling off, the auditor list moves with the enclosing layout instead of
        // scrolling by itself.
        auditRv.setNestedScrollingEnabled(false);
        // The dialog opened here is closed by loadDiss in every result callback, or at once by
        // loadDetail when there is no network.
        loadDialog();
        loadDetail();
        doOneTv.setText(ResUtil.getString(R.string.audit_no));
        doTwoTv.setText(ResUtil.getString(R.string.audit_yes));
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_subscribe_course_detail;
    }

    protected SubscribeCourseDetailAction createAction() {
        return new SubscribeCourseDetailAction(SubscribeCourseDetailActivity.this, this);
    }


    /**
     * do_one_rl, labelled audit_no, gives status 2, and do_two_rl, labelled audit_yes, gives 3;
     * the status is stored before the dialog opens.
     */
    @OnClick({R.id.do_one_rl, R.id.do_two_rl})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.do_one_rl:
                status = 2;
                show();
                break;
            case R.id.do_two_rl:
                status = 3;
                show();
                break;
            default:
                break;
        }
    }

    private void show() {
        AuditDialog dialog = new AuditDialog(mContext, R.style.add_dialog, status);
        // The listener reads the status field at submit time, not a copy, so it sends whatever the
        // most recent tap set.
        dialog.setAuditListener(new AuditDialog.OnClickListener() {
            @Override
            public void onSubmitRemark(String remark) {
                // When checkNetwork2 returns false, no request is sent and no loading dialog is
                // shown.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((SubscribeCourseDetailAction) baseAction).submitAudit(String.valueOf(id),
                            String.valueOf(status), remark);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // A pull re-fetches the detail, and showSubscribeDetail ends the refresh animation with
        // finishRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadDetail();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * The id goes to the action as a one-entry map under the key "id".
     */
    public void loadDetail() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((SubscribeCourseDetailAction) baseAction).fetchDetail(CollectionsUtils.changeMapToNet("id", id));
        } else {
            loadDiss();
        }
    }

    @Override
    public void showSubscribeDetail(SubscribeCourseDetailDto dto) {
        loadDiss();
        // Every successful load sets this static flag on BaseLessionActivity before the views are
        // filled.
        BaseLessionActivity.sRefreshPending = true;
        refreshLayout.finishRefresh();
        showDetail(dto);
        showAuditors(dto);
    }

    /**
     * After the toast it fetches the detail again.
     */
    @Override
    public void onSubscribeEmpty() {
        loadDiss();
        showNormalToast(ResUtil.getString(R.string.works_subscribe_cancel));
        loadDetail();
    }


    private void showAuditors(SubscribeCourseDetailDto dto) {
        adapter.replaceAll(dto.getData().getAuditUserDTOList());
    }

    private void updateActionButtons(int status) {
        // The button row needs both a status of 1 and at least one permission. Buttons are only
        // made visible here, never hidden again; the else branch hides the whole row. For example,
        // status 1 with ["passMake"] shows the row and do_two_rl.
        if (status == 1 && permissions.size() != 0) {
            lessionGoonLl.setVisibility(View.VISIBLE);
            for (int j = 0; j < permissions.size(); j++) {
                switch (permissions.get(j)) {
                    // "passMake" reveals do_two_rl, which OnClick maps to status 3, and
                    // "rejectMake" reveals do_one_rl, which maps to status 2. init labels them
                    // audit_yes and audit_no.
                    case "passMake":
                        doTwoRl.setVisibility(View.VISIBLE);
                        break;
                    case "rejectMake":
                        doOneRl.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } else {
            lessionGoonLl.setVisibility(View.GONE);
        }
    }


    private void showRemark(int status, String remark) {
        // The remark row is hidden when the status is 1 and shown for any other value, such as 2
        // or 3.
        remarkLl.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        // The same view is rebuilt on every load, so it is reset before the label and value pieces
        // are added again.
        remarkTv.reset();
        remarkTv.addPiece(new BabushkaText.Piece.Builder(ResUtil.getString(R.string.audit_remark))
                .textColor(ResUtil.getColor(R.color.gray_c5))
                .textSize(DensityUtil.dpToSp(14))
                .build());
        // An empty remark is shown as the placeholder "无".
        remark = remark.isEmpty() ? "无" : remark;
        remarkTv.addPiece(new BabushkaText.Piece.Builder(remark)
                .textColor(ResUtil.getColor(R.color.gray_9))
                .textSize(DensityUtil.dpToSp(14))
                .build());
        remarkTv.display();
    }


    private void showDetail(SubscribeCourseDetailDto dto) {
        // A fresh list holds ten values, in order: year plan, course, class, department, user,
        // teachers, hours, time, classroom and stations. This order must match the subscribe_info
        // labels.
        list = new ArrayList<>();
        SubscribeCourseDetailDto.DataBean.MakeCourseBean makeCourseBean = dto.getData().getMakeCourse();
        list.add(makeCourseBean.getYearPlanName());
        list.add(makeCourseBean.getCourseName());
        // The headmaster role gets the class name and every other role gets the course class name;
        // buildInfoRows changes that row's label to match.
        if (RoleNaneDef.TYPE.equals("HEADMASTER")) {
            list.add(makeCourseBean.getClassesName());
        } else {
            list.add(makeCourseBean.getCourseClassesName());
        }
        list.add(makeCourseBean.getDepartmentName());
        list.add(makeCourseBean.getUserName());
        String classListStr = "";
        List<SubscribeCourseDetailDto.DataBean.TeacherListBean> classList = dto.getData().getTeacherList();
        // Names are joined with "、": teachers A, B and C give "A、B、C", and an empty list gives "".
        for (int j = 0; j < classList.size(); j++) {
            if (j > 0) {
                classListStr = classListStr + "、";
            }
            classListStr = classListStr + classList.get(j).getName();
        }
        list.add(classListStr);//教师名称
        list.add(String.valueOf(makeCourseBean.getCourseHourNum()));
        list.add(makeCourseBean.getTime());
        list.add(makeCourseBean.getClassroomName());
        String station = "";
        List<SubscribeCourseDetailDto.DataBean.StationListBean> stationList = dto.getData().getStationList();
        for (int j = 0; j < stationList.size(); j++) {
            if (j > 0) {
                station = station + "、";
            }
            station = station + stationList.get(j).getName();
        }
        list.add(station);//岗位名称
        buildInfoRows();
        // Rows, status badge, buttons and remark are refreshed in that order, all from the same
        // status value.
        setStatus(makeCourseBean.getStatus());
        updateActionButtons(makeCourseBean.getStatus());
        String result = "";
        // The remark comes from the second auditor entry, only when there is more than one entry.
        // Any exception while reading or showing it is printed, and the remark view is left as it
        // was.
        if (dto.getData().getAuditUserDTOList().size() > 1) {
            try {
                result = dto.getData().getAuditUserDTOList().get(1).getAuditRemark();
                showRemark(makeCourseBean.getStatus(), result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showRemark(makeCourseBean.getStatus(), "");
        }
    }


    /**
     * Status 2 uses the lession_status2 text in orange, and 3 uses lession_status3 in green2. Any
     * other value, 1 included, keeps the lession_status1 text in green.
     */
    private void setStatus(int status) {
        String statusQuests = ResUtil.getString(R.string.lession_status1);
        int statusColor = 0;
        int statusDrawable = 0;
        switch (status) {
            case 2:
                statusQuests = ResUtil.getString(R.string.lession_status2);
                statusColor = R.color.orange;
                statusDrawable = R.drawable.shape_status_orange;
                break;
            case 3:
                statusQuests = ResUtil.getString(R.string.lession_status3);
                statusColor = R.color.green2;
                statusDrawable = R.drawable.shape_status_green2;
                break;
            default:
                statusColor = R.color.green;
                statusDrawable = R.drawable.shape_status_green;
                break;
        }
        lessionStatisTv.setText(statusQuests);
        lessionStatisTv.setTextColor(ResUtil.getColor(statusColor));
        lessionStatisTv.setBackgroundResource(statusDrawable);
    }

    private void buildInfoRows() {
        // Clearing first stops a reload from stacking a second set of rows.
        subscribeInfoLl.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < labels.length; i++) {
            View relativeLayout = inflater.inflate(
                    R.layout.work_schedule_info_item, null);
            TextView labelView = (TextView) relativeLayout
                    .findViewById(R.id.label_tv);
            TextView infoView = (TextView) relativeLayout
                    .findViewById(R.id.info_tv);
            // The class_names row is relabelled classes_name for the headmaster role, matching the
            // value chosen in showDetail.
            if (labels[i].equals(getString(R.string.class_names))) {
                if (RoleNaneDef.TYPE.equals("HEADMASTER")) {
                    labelView.setText(getString(R.string.classes_name));
                } else {
                    labelView.setText(labels[i]);
                }
            } else {
                labelView.setText(labels[i]);
            }

            infoView.setText(list.get(i));

            subscribeInfoLl.addView(relativeLayout);
        }
    }

    @Override
    public void onError(String error, int type) {
        loadDiss();
        loadError(error, mContext);
        // An error of type -1 starts a new fetch; every other type only shows the message.
        if (type == -1) {
            loadDetail();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Events are registered on every resume and unregistered on every pause, so the two calls
        // stay paired.
        if (baseAction != null) {
            ((SubscribeCourseDetailAction) baseAction).registerEvents();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((SubscribeCourseDetailAction) baseAction).unregisterEvents();
        }
    }
}
