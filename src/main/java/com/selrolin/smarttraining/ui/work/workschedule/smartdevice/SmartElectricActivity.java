/*
 * Shows one electric control box and lets the user switch its outputs. On start it reads the
 * device id and a mode from the intent and loads details through SmartElcAction, which answers
 * through the SmartElcView callbacks below. Each detail result fills the labels and switch icons,
 * then queues another load two seconds later, so the screen polls while it is open; finish stops
 * that loop and unregisters the bus. A switch tap sends the flipped state through operate, gated
 * by scanStatus or isOpen. The apply button opens ApplyOpenActivity and sets a flag so that
 * onResume reloads on return.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SmartElcAction;
import com.selrolin.smarttraining.model.SmartElcDetailDto;
import com.selrolin.smarttraining.model.smart.SmartElcPost;
import com.selrolin.smarttraining.ui.impl.SmartElcView;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * 智控用电
 */
public class SmartElectricActivity extends UserBaseActivity implements SmartElcView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    /**
     * Reused for every switch command: the id is set once in init, while status and type are
     * overwritten on each tap, and onElcEmpty reads them back.
     */
    private SmartElcPost elcPost;
    /**
     * Null until the first detail result arrives; every click handler that reads it returns early
     * while it is null.
     */
    private SmartElcDetailDto.DataBean.ElectricBoxBean electricBox;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    @BindView(R.id.control_name_tv)
    TextView controlNameTv;
    @BindView(R.id.control_mac_tv)
    TextView controlMacTv;
    @BindView(R.id.control_area_tv)
    TextView controlAreaTv;
    @BindView(R.id.smart_ctrl_1)
    ImageView smartCtrl1;
    @BindView(R.id.smart_ctrl_2)
    ImageView smartCtrl2;
    @BindView(R.id.smart_ctrl_3)
    ImageView smartCtrl3;
    @BindView(R.id.ll_data)
    RelativeLayout llData;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private int deviceId = -1;
    /**
     * Set when a switch command is sent, so detail results arriving meanwhile leave the loading
     * dialog up; only onElcEmpty clears it.
     */
    private boolean isSubmitting = false;
    private int arrangeCourseId = -1;//课程id
    /**
     * Mode 2 takes course extras and learns isOpen from the server; any other value takes isOpen
     * and scanStatus from the intent. It defaults to 1 when the extra is absent.
     */
    private int type = 1;
    /**
     * Set before leaving for the apply screen; onResume clears it and reloads once.
     */
    private boolean reloadOnResume = false;
    /**
     * Polls the device state; one poll is pending at a time, and none after finish.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Reloads with the same three arguments as init. When the network check fails nothing is
     * loaded, and since only showSmartElcDetail queues a poll, the loop stops until some other
     * load returns details.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (CheckNetwork.checkNetwork(mContext)) {
                ((SmartElcAction) action).loadDetails(deviceId, arrangeCourseId, type);
            }
        }
    };

    private int isOpen = 0;//0 未申请   1 申请
    /**
     * When 1, the switches work whatever isOpen holds.
     */
    private int scanStatus = 0;
    private int courseStatus = 0;

    @Override
    protected BaseAction createAction() {
        return createSmartElcAction();
    }

    /**
     * Protected so that a subclass can supply a different SmartElcAction, which createAction then
     * returns.
     */
    protected SmartElcAction createSmartElcAction() {
        return new SmartElcAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack does not keep a finished activity
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        prepareView();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        ((SmartElcAction) action).registerBus();

        // A missing extra gives -1, which is still sent to loadDetails and stored in elcPost.
        deviceId = getIntent().getIntExtra("deviceId", -1);
        ivScreen.setImageResource(2131230946);
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            arrangeCourseId = getIntent().getIntExtra("arrangeCourseId", -1);
            courseStatus = getIntent().getIntExtra("coursestatus", 0);
        } else {
            isOpen = getIntent().getIntExtra("isOpen", 0);
            scanStatus = getIntent().getIntExtra("scanStatus", 0);
            L.e(" type ", "type " + type + " isOpen  scanStatus " + scanStatus);
            // The apply button is hidden once scanned or applied; for example, scanStatus 0 with
            // isOpen 0 leaves it visible.
            if (scanStatus == 1 || isOpen == 1) {//申请过
                tvOk.setVisibility(View.GONE);
            } else {
                tvOk.setVisibility(View.VISIBLE);
            }
        }

        elcPost = new SmartElcPost();
        elcPost.setId(deviceId);

        // The first load shows the loading dialog, which showSmartElcDetail, onError or the other
        // callbacks dismiss.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SmartElcAction) action).loadDetails(deviceId, arrangeCourseId, type);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("SmartElectricActivity").init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        fTitleTv.setText(ResUtil.getString(2131690157));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means only the first resume after an apply tap reloads. The bus
        // is registered again because the apply tap called unregister before leaving.
        if (reloadOnResume) {
            reloadOnResume = false;
            ((SmartElcAction) action).registerBus();
            ((SmartElcAction) action).loadDetails(deviceId, arrangeCourseId, type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int intiLayout() {
        return 2131492969;
    }

    @Override
    public void finish() {
        // The bus is unregistered and the polling stopped in finish, so it covers the back button
        // as well as the finish in showElcStatus.
        super.finish();
        pollHandler.removeCallbacks(poll);
        ((SmartElcAction) action).unregisterBus();
    }

    @OnClick({R.id.iv_screen, R.id.smart_ctrl_3, R.id.smart_ctrl_2, R.id.smart_ctrl_1, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screen:
                //刷新   暗屏
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((SmartElcAction) action).refresh(deviceId);
                }
                break;
            case R.id.tv_ok:
                //去申请
                if (electricBox == null) return;
                // A classroom id of 0 blocks the application with a toast, and nothing else
                // changes.
                if (electricBox.getClassroomId() == 0) {
                    showNormalToast(mContext.getString(2131689953));
                    return;
                }
                reloadOnResume = true;
                ((SmartElcAction) action).unregister();
                Intent intent = new Intent(mContext, ApplyOpenActivity.class);
                intent.putExtra("id", electricBox.getClassroomId());
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("userType", 2);//申请
                intent.putExtra("department", electricBox.getDepartment());
                intent.putExtra("name", electricBox.getName());
                intent.putExtra("departmentId", electricBox.getDepartmentId());
                // Areas and floors are joined with no separator here, unlike the dash-joined label
                // in showSmartElcDetail.
                intent.putExtra("classroom", electricBox.getAreas() + electricBox.getFloors());
                startActivity(intent);
                break;
            case R.id.smart_ctrl_3:
                //控制
                if (electricBox == null) return;
                // Flips the state: 1 becomes 2 and any other value becomes 1, so a oneStatus of 2
                // sends 1. The smart_ctrl_3 icon is paired with oneStatus and sends type 3.
                int status3 = electricBox.getOneStatus() == 1 ? 2 : 1;
                // Scanned access sends at once; otherwise isOpen 0 stops the command with a toast,
                // and both paths send the same status.
                if (scanStatus == 1) {
                    elcPost.setStatus(status3);
                    sendSwitchStatus(3);
                } else {
                    if (isOpen == 0) {
                        showNormalToast(mContext.getString(2131689952));
                        return;
                    }
                    elcPost.setStatus(status3);
                    sendSwitchStatus(3);
                }
                break;
            case R.id.smart_ctrl_2:
                //控制
                if (electricBox == null) return;
                // The smart_ctrl_2 icon is paired with twoStatus and sends type 2, by the same
                // flip rule.
                int status2 = electricBox.getTwoStatus() == 1 ? 2 : 1;
                if (scanStatus == 1) {
                    elcPost.setStatus(status2);
                    sendSwitchStatus(2);
                } else {
                    if (isOpen == 0) {
                        showNormalToast(mContext.getString(2131689952));
                        return;
                    }
                    elcPost.setStatus(status2);
                    sendSwitchStatus(2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The parameter hides the field of the same name and holds the switch number. When the network
     * check fails, nothing is sent and isSubmitting stays unchanged.
     */
    private void sendSwitchStatus(int type) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            isSubmitting = true;
            elcPost.setType(type);
            loadDialog();
            ((SmartElcAction) action).operate(elcPost);
        }
    }

    @Override
    public void showSmartElcDetail(SmartElcDetailDto elcDetailDto) {
        // While a command is pending, the dialog it opened stays up through polled detail results.
        if (!isSubmitting)
            loadDiss();
        electricBox = elcDetailDto.getData().getElectricBox();
        controlNameTv.setText(electricBox.getName());
        controlMacTv.setText(electricBox.getCode());
        controlAreaTv.setText(electricBox.getAreas() + "-" + electricBox.getFloors() + "-" + electricBox.getClassroom());

        // In mode 2 the server's isOpen replaces the field, and it can only hide the button, never
        // show it again.
        if (type == 2) {
            isOpen = elcDetailDto.getData().getIsOpen();
            if (isOpen == 1) {
                tvOk.setVisibility(View.GONE);
            }
        }

        // Status 1 picks one icon and any other value picks the other, matching the flip rule in
        // onViewClicked.
        smartCtrl3.setImageResource((electricBox.getOneStatus() == 1) ? 2131230897 : 2131230898);
        smartCtrl2.setImageResource((electricBox.getTwoStatus() == 1) ? 2131230897 : 2131230898);


        // poll the device state again after two seconds
        pollHandler.removeCallbacks(poll);
        // Removing first keeps at most one queued poll even when detail results from init, refresh
        // and the poll itself overlap.
        pollHandler.postDelayed(poll, 2000);
    }

    @Override
    public void showElcStatus(String info, int status) {
        loadDiss();
        showNormalToast(info);
        finish();
    }

    @Override
    public void onElcEmpty() {
        loadDiss();
        showNormalToast(mContext.getString(2131690168));
        // This local hides the field and holds the switch number last written by sendSwitchStatus.
        int type = elcPost.getType();
        switch (type) {
            //开关  1  2  3  1 为开
            case 1:
                smartCtrl1.setImageResource((elcPost.getStatus() == 1) ? 2131230897 : 2131230898);
                break;
            case 2:
                smartCtrl2.setImageResource((elcPost.getStatus() == 1) ? 2131230897 : 2131230898);
                break;
            case 3:
                smartCtrl3.setImageResource((elcPost.getStatus() == 1) ? 2131230897 : 2131230898);
                break;
        }
        isSubmitting = false;
    }

    @Override
    public void onElcRefresh() {
        loadDiss();
    }

    @Override
    public void onError(String info, int status) {
        loadDiss();
        showNormalToast(info);
    }
}
