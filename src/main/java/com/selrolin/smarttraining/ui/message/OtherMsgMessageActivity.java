/*
 * Shows a paged list of messages for one message category and opens a detail screen when a message
 * is tapped. init reads the id, type and optional title and roleName extras and copies type into
 * the shared static MessageDef.messageFlag. It then either loads the list at once or first asks
 * the action to switch role, whose onEmpty callback loads it afterwards. refresh and loadMore set
 * pageNo and isRefresh and call the action's loadOtherMsg; showOtherMessage and onError settle the
 * refresh layout and switch between the list and the empty view. onItemClick chooses the target
 * screen from messageFlag, and onResume/onPause register and unregister the action's bus as a
 * pair.
 */
package com.selrolin.smarttraining.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.OtherMsgMessageAction;
import com.selrolin.smarttraining.adapter.OtherMsgMessageAdapter;
import com.selrolin.smarttraining.model.OtherMsgMessageDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.OtherMsgMessageView;
import com.selrolin.smarttraining.ui.mine.coursetable.CourseTableActivity;
import com.selrolin.smarttraining.ui.supplier.details.SupplierDetailOneActivity;
import com.selrolin.smarttraining.ui.work.borrow.BorrowDetailActivity;
import com.selrolin.smarttraining.ui.work.check.review.details.ReviewDetailActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.ApplyDetailActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.WareDetailsActivity;
import com.selrolin.smarttraining.ui.work.inventory.details.InventoryGoodsActivity;
import com.selrolin.smarttraining.ui.work.leave.details.LeaveDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetTranScrapDetailDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.property.detail.ScrapsDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.ClassAttendanceActivity;
import com.selrolin.smarttraining.ui.work.workschedule.SubscribeCourseDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.attendance.AttendanceSiginActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.lessionmain.LessionDetailsActivity;
import com.selrolin.smarttraining.ui.work.workschedule.updatetime.UpdateLessionTimeBaseActivity;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.selrolin.smarttraining.util.def.MessageDef;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherMsgMessageActivity extends UserBaseActivity implements OtherMsgMessageView {

    /**
     * Holds the rows currently shown; onItemClick reads the tapped row back from adapter.getList()
     * by position, so it must stay in step with the RecyclerView.
     */
    OtherMsgMessageAdapter adapter;
    /**
     * Set only when the intent carries a roleName extra; after a role switch, onEmpty copies it
     * into RoleNaneDef.TYPE.
     */
    String roleName;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    /**
     * Page counter starting at 1: refresh resets it to 1, loadMore raises it before requesting,
     * and onError lowers it again after a failed load-more.
     */
    int pageNo = 1;
    /**
     * Tells showOtherMessage whether to replace the adapter contents (true, after refresh) or
     * append to them (false, after loadMore).
     */
    boolean isRefresh = true;
    /**
     * Category from the "type" extra, default 1. It is kept here because MessageDef.messageFlag is
     * static and shared, so onResume can write it back.
     */
    int type = 0;
    int id; //传过来的id，用于查询消息列表
    String title;

    // 详情跳转路由
    public Class[] activityClasses = new Class[]{
            null,
            SubscribeCourseDetailActivity.class,
            UpdateLessionTimeBaseActivity.class,
            UpdateLessionTimeBaseActivity.class,
            UpdateLessionTimeBaseActivity.class,
            LessionDetailsActivity.class,
            ClassAttendanceActivity.class,
            LessionDetailsActivity.class,
            null,
            null, LessionDetailsActivity.class, LessionDetailsActivity.class, LessionDetailsActivity.class, CourseTableActivity.class
    };

    /**
     * Delegates to createOtherMsgAction so a subclass can supply its own action. baseAction is
     * later cast to OtherMsgMessageAction, so whatever is returned must be of that type.
     */
    @Override
    protected BaseAction createAction() {
        return createOtherMsgAction();
    }

    /**
     * Passes this activity as both constructor arguments of the action.
     */
    protected OtherMsgMessageAction createOtherMsgAction() {
        return new OtherMsgMessageAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityStack through a WeakReference, so the stack alone
        // does not keep a finished activity reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true,0.2f).bF("SystemMessageListActivity").init();

        // Uses a raw drawable resource id for the back icon; tapping it only finishes this
        // activity.
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Sets the shared MainActivity.messagePending flag on entry; the own-role branch below and
        // onEmpty set it again together with workTabPending.
        MainActivity.messagePending = true;
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        // Publishes the category globally, because onItemClick and the title lookup below read
        // MessageDef.messageFlag rather than type.
        MessageDef.messageFlag = type;
        // The title array is indexed by the category, so with type 3 and no "title" extra the
        // fourth string becomes the title.
        List<String> titles = Arrays.asList(getResources().getStringArray(2130903081));
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        } else {
            title = titles.get(MessageDef.messageFlag);
        }

        fTitleTv.setText(title);
        adapter = new OtherMsgMessageAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        L.e("lgh","type   =  " + MessageDef.messageFlag);
        // loadView must run after the adapter is created above, because it installs the click
        // listener on that adapter.
        loadView();
        loadDialog();
        L.e("MyReceiver","RoleNaneDef.TYPE  = " + RoleNaneDef.TYPE);
        L.e("MyReceiver","roleNane   = " + roleName);
        // If the requested role equals the current token, no switch is needed and page 1 loads at
        // once. Otherwise switchRole is requested, and the list only loads once onEmpty fires.
        if(getIntent().hasExtra("roleName")){
            roleName = getIntent().getStringExtra("roleName");
            if(roleName.equals(UserPermisson.getInstance().getToken())){
                MainActivity.messagePending = true;
                MainActivity.workTabPending = true;
                refresh();
            }else{
                requestByRole(roleName);
            }
        }else{
            refresh();
        }
    }

    /**
     * Wires pull-to-refresh to refresh, pull-up to loadMore, and row taps to onItemClick.
     */
    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        adapter.setClickListener(new OtherMsgMessageAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                onItemClick(pos);
            }
        });
    }

    /**
     * Collects the permission strings from the tapped row's module buttons. They are only sent
     * along for categories routed through activityClasses (flag 14 and below, except 9).
     */
    private void onItemClick(int pos) {
        List<String> permisson = new ArrayList<>();
        List<OtherMsgMessageDto.DataBean.ResultBean.ModuleButtonListBean> list = adapter.getList().get(pos).getModuleButtonList();
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                permisson.add(list.get(j).getPermission());
            }
        }
        // Category 9 checks both ids independently, so a row with both a standardManageId and a
        // checksId opens two screens. The inventory type is 51 when the row's type is "1",
        // otherwise 27.
        if (MessageDef.messageFlag == 9) {
            if (adapter.getList().get(pos).getStandardManageId() != 0) {
                Intent intent = new Intent(mContext, ReviewDetailActivity.class);
                intent.putExtra("id", adapter.getList().get(pos).getStandardManageId());
                startActivity(intent);
            }
            if (adapter.getList().get(pos).getChecksId() != 0) {
                Intent intent = new Intent(mContext, InventoryGoodsActivity.class);
                intent.putExtra("id", adapter.getList().get(pos).getChecksId());
                intent.putExtra("type", adapter.getList().get(pos).getType().equals("1") ?
                        51 :
                        27);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
            return;
        } else if (MessageDef.messageFlag > 14) {
            switch (MessageDef.messageFlag) {
                case 15://资产调拨
                    Intent intent15 = new Intent(mContext, AssetTranScrapDetailDetailActivity.class);
                    intent15.putExtra("type", 21);
                    intent15.putExtra("id", String.valueOf(adapter.getList().get(pos).getTransferId()));
                    startActivity(intent15);
                    return;
                case 16://资产报修
                    // Prefers the repair record; falls back to the asset detail with scanStatus
                    // -1. If both ids are 0, nothing opens.
                    if (adapter.getList().get(pos).getMaintainId() != 0) {
                        Intent intent16 = new Intent(mContext, ScrapsDetailActivity.class);
                        intent16.putExtra("type", 23);
                        intent16.putExtra("id", String.valueOf(adapter.getList().get(pos).getMaintainId()));
                        startActivity(intent16);
                    } else if (adapter.getList().get(pos).getAssetsId() != 0) {
                        Intent intent16 = new Intent(mContext,AssetsDetailActivity.class);
                        intent16.putExtra("secondTitle", ResUtil.getString(2131689680));
                        intent16.putExtra("scanStatus", -1);
                        intent16.putExtra("id", adapter.getList().get(pos).getAssetsId());
                        startActivity(intent16);
                    }
                    return;
                case 17://资产报废
                    Intent intent17 = new Intent(mContext, AssetTranScrapDetailDetailActivity.class);
                    intent17.putExtra("type", 25);
                    intent17.putExtra("id", String.valueOf(adapter.getList().get(pos).getScrapId()));
                    startActivity(intent17);
                    return;
                case 18://资产借用、归还
                    Intent intent18 = new Intent(mContext, BorrowDetailActivity.class);
                    intent18.putExtra("id", adapter.getList().get(pos).getBorrowsId());
                    intent18.putExtra("type", 30);
                    startActivity(intent18);
                    return;
                case 19://消耗品领用申请
                    Intent intent19 = new Intent(mContext, ApplyDetailActivity.class);
                    intent19.putExtra("id", adapter.getList().get(pos).getConsumeApplyId());
                    // A CONSUMEADMIN token gets detail type 33; any other token gets 32.
                    if (UserPermisson.getInstance().getToken().equals("CONSUMEADMIN")) {//消耗品管理员身份
                        intent19.putExtra("type", 33);
                    } else {
                        intent19.putExtra("type", 32);
                    }
                    startActivity(intent19);
                    return;
                case 20://消耗品采购计划提交
                    Intent intent20 = new Intent(mContext, WareDetailsActivity.class);
                    intent20.putExtra("id", adapter.getList().get(pos).getConsumePurchaseId());
                    // The token picks the detail type: DEPARTMENT gives 35, CONSUMEADMIN gives 36,
                    // and anything else gives 34.
                    if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {//各部门领导
                        intent20.putExtra("type", 35);
                    } else if (UserPermisson.getInstance().getToken().equals("CONSUMEADMIN")) {//消耗品管理员身份
                        intent20.putExtra("type", 36);
                    } else {
                        intent20.putExtra("type", 34);
                    }
                    startActivity(intent20);
                    return;
                case 21:
                case 22:
                case 23://供应商详情
                    // Categories 21 to 23 all open the supplier detail. An id of 0 means there is
                    // no supplier, so nothing opens.
                    int supId = adapter.getList().get(pos).getSupplierId();
                    if (supId == 0) {
                        return;
                    }
                    Intent intent22 = new Intent(mContext, SupplierDetailOneActivity.class);
                    intent22.putExtra("id", supId);
                    startActivity(intent22);
                    return;
                case 24://开门申请
                    int id1 = adapter.getList().get(pos).getOpenTheDoorId(); //预约申请id
                    int id2 = adapter.getList().get(pos).getApplyUserId(); //直接申请id
                    Intent intent = new Intent(mContext, ApplyOpenDetailsActivity.class);
                    // The booking id wins when set; for example id1 = 0 and id2 = 7 opens id 7
                    // with type 49.
                    intent.putExtra("id", id1 != 0 ? id1 : id2);
                    intent.putExtra("type", id1 != 0 ? 45 : 49);
                    startActivity(intent);
                    return;
                case 25://请假请求
                    Intent leaveIntent = new Intent(mContext, LeaveDetailActivity.class);
                    leaveIntent.putExtra("id", adapter.getList().get(pos).getVacatesId());
                    startActivity(leaveIntent);
                    return;
                default:
                    return;
            }
        } else if (MessageDef.messageFlag >= activityClasses.length || activityClasses[MessageDef.messageFlag] == null) {
            return;
        }

        // Built from the table first; category 6 below may replace it before extras are added.
        Intent intent = new Intent(mContext, activityClasses[MessageDef.messageFlag]);

        switch (MessageDef.messageFlag) {
            case 6://签到提醒
                // With no arrangeCourseId nothing opens. attendanceType 1 swaps in the sign-in
                // screen before the id extra is added, so the id ends up on whichever intent is
                // finally started.
                if (adapter.getList().get(pos).getArrangeCourseId() == 0) return;
                if(adapter.getList().get(pos).getAttendanceType() == 1){
                    intent = new Intent(mContext,AttendanceSiginActivity.class);
                }
                intent.putExtra("id", adapter.getList().get(pos).getArrangeCourseId());
                break;
            case 1://课程预约申请
                intent.putExtra("type", 1);
                intent.putExtra("id", adapter.getList().get(pos).getMakeCourseId());
                break;
            case 2://预约审核结果提醒
                // Categories 2 to 4 all target UpdateLessionTimeBaseActivity, so they use the
                // detailsId/detailsType keys; detailsType 1, 2 and 3/4 distinguish them.
                intent.putExtra("detailsId", adapter.getList().get(pos).getMakeCourseId());
                intent.putExtra("detailsType", 1);
                break;
            case 3://换课批准
                intent.putExtra("detailsId", adapter.getList().get(pos).getMakeCourseId());
                intent.putExtra("detailsType", 2);
                break;
            case 4://换课提醒
                intent.putExtra("detailsId", adapter.getList().get(pos).getMakeCourseId());
                // The role stored by onEmpty decides this: TEACHINGADMIN gets detailsType 4, every
                // other role gets 3.
                intent.putExtra("detailsType", RoleNaneDef.TYPE.equals("TEACHINGADMIN") ?
                        4 : 3);
                break;
            case 5:
            case 7://下课请求
                intent.putExtra("id", adapter.getList().get(pos).getArrangeCourseId());
                break;
            case 10: //课程调整
            case 11: //课程调整
            case 12: //课程调整
                intent.putExtra("id", adapter.getList().get(pos).getArrangeCourseId());
                L.e("lghRx","id == " + adapter.getList().get(pos).getArrangeCourseId());
                break;
            case 13: //个人课程表
                // The course table receives a position from DynamicTimeFormat instead of a message
                // id.
                intent.putExtra("Position", DynamicTimeFormat.getPosition());
                break;
        }
        L.e("lgh","permisson  = " + permisson.toString());
        // The permission list is attached only when non-empty, and is sent as a Serializable
        // ArrayList.
        if(permisson.size()>0){
            intent.putExtra("permisson", (Serializable) permisson);
        }
        startActivity(intent);
    }

    /**
     * Runs only when checkNetwork2 reports true; otherwise pageNo and isRefresh keep their old
     * values.
     */
    private void refresh() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            pageNo = 1;
            isRefresh = true;
            requestData();
        }
    }

    /**
     * Raises the page before requesting; onError undoes this if the request fails, so a retry asks
     * for the same page.
     */
    private void loadMore() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            pageNo++;
            isRefresh = false;
            requestData();
        }
    }

    @Override
    public int intiLayout() {
        return 2131492952;
    }

    /**
     * Requests page pageNo of the messages for id; nothing is returned here.
     */
    public void requestData() {
        ((OtherMsgMessageAction) baseAction).loadOtherMsg(id, pageNo);
    }

    @Override
    public void showOtherMessage(OtherMsgMessageDto dto) {
        // Closes the loading dialog that init opened through loadDialog.
        loadDiss();
        loadDiss();
        OtherMsgMessageDto.DataBean bean = dto.getData();
        // Stops both indicators, and if isHasNext is false also marks "no more data" so pull-up
        // stops requesting.
        finishRefresh(bean.isIsHasNext());
        if (isRefresh) {
            adapter.replaceAll(bean.getResult());
        } else {
            adapter.addAll(bean.getResult());
        }
        // The empty view appears only when the adapter holds no rows after the merge; for example,
        // a refresh returning an empty result hides the list.
        updateEmptyState(adapter.getList().size() != 0);
    }

    /*角色变换*/
    public void requestByRole(String roleName) {
        // Does nothing without network; otherwise the action switches to roleName, and onEmpty
        // then records the role and loads page 1.
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((OtherMsgMessageAction) baseAction).switchRole(roleName);
        }
    }

    /**
     * Runs after a role switch. It stores roleName as the current RoleNaneDef.TYPE, which category
     * 4 in onItemClick reads, sets both MainActivity flags, and reloads page 1.
     */
    @Override
    public void onEmpty() {
        loadDiss();
        RoleNaneDef.TYPE = roleName;
        L.e("lgh","RoleNaneDef.TYPE   = " + RoleNaneDef.TYPE);
        MainActivity.messagePending = true;
        MainActivity.workTabPending = true;
        refresh();
    }

    /**
     * Finishes both refresh and load-more, because the caller does not track which one was
     * running.
     */
    private void finishRefresh(boolean hasNext) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * true shows the list and hides null_ll; false does the reverse.
     */
    private void updateEmptyState(boolean view) {
        L.e("lgh","view  = " + view);
        refreshLayout.setVisibility(view ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(view ? View.GONE : View.VISIBLE);
    }

    /**
     * Rolls back a failed load-more, for example page 3 back to 2, so the next pull-up retries
     * page 3. It passes true so load-more stays enabled, and keeps the list visible even if it is
     * empty.
     */
    @Override
    public void onError(String msg, int code) {
        loadDiss();
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
        finishRefresh(true);
        loadError(msg, mContext);
        updateEmptyState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes the category back into the static flag on every resume, since the value is shared
        // and may have changed while this screen was in the background.
        MessageDef.messageFlag = type;
        ((OtherMsgMessageAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        // Unregisters the bus registered in onResume; the two calls must stay paired.
        super.onPause();
        ((OtherMsgMessageAction) baseAction).unregisterBus();
    }
}
