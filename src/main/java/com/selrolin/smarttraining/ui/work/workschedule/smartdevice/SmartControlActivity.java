/*
 * A screen for one door device. It reads the device id and launch mode from the intent, asks
 * SmartDoorAction for the device's details, and shows its name, code, location and lock state.
 * Taps on the lock icons and the three tabs write a status into the shared elcPost and send it
 * through operate; results come back through the SmartDoorView callbacks, which redraw the icons
 * and close the loading dialog. The submitting flag ties these steps together, so a detail reply
 * does not close the dialog while an operation is pending. The tv_ok button opens
 * ApplyOpenActivity and marks the screen to reload on resume.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SmartDoorAction;
import com.selrolin.smarttraining.model.SmartDoorDetailDto;
import com.selrolin.smarttraining.model.smart.SmartElcPost;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.SmartDoorView;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.work.workschedule.door.details.ApplyOpenActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

public class SmartControlActivity extends UserBaseActivity implements SmartDoorView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.control_name_tv)
    TextView controlNameTv;
    @BindView(R.id.control_mac_tv)
    TextView controlMacTv;
    @BindView(R.id.control_area_tv)
    TextView controlAreaTv;
    @BindView(R.id.smart_door_open_iv)
    ImageView smartDoorOpenIv;
    @BindView(R.id.smart_door_allopen_iv)
    ImageView smartDoorAllopenIv;
    @BindView(R.id.ll_data)
    RelativeLayout llData;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.door_status_tv)
    TextView doorStatusTv;
    @BindView(R.id.tab_1_tv)
    TextView tab1Tv;
    @BindView(R.id.tab_2_tv)
    TextView tab2Tv;
    @BindView(R.id.tab_3_tv)
    TextView tab3Tv;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Stays -1 when the intent has no "deviceId" extra, and that -1 is still copied into elcPost
     * and sent to loadDetails.
     */
    private int deviceId = -1;
    private int arrangeCourseId = -1;
    /**
     * A value of 2 reads arrangeCourseId and coursestatus from the intent. Any other value reads
     * isOpen and scanStatus instead. Defaults to 1 when the extra is absent.
     */
    private int type = 1;
    /**
     * isOpen and scanStatus are taken from the intent and then overwritten by every detail reply.
     * If either is 1, tv_ok is hidden. A scanStatus of 1 also lets the tabs submit without
     * checking isOpen.
     */
    private int isOpen = 0;
    private int scanStatus = 0;
    /**
     * submitting is set by submitDoorStatus and cleared by onDoorRefresh or onError. needRefresh
     * is set when leaving for ApplyOpenActivity and consumed once in onResume.
     */
    private boolean submitting = false, needRefresh = false;
    /**
     * One request object reused for every operation. onDoorRefresh reads its status back to choose
     * the toast and icons, so the status must not change between operate and the reply.
     */
    private SmartElcPost elcPost;
    private int courseStatus = 0;
    /**
     * Null until the first detail reply arrives. The lock icons and tv_ok check it before use.
     */
    private SmartDoorDetailDto.DataBean.AccessControlBean accessControl;
    
    @Override
    public int intiLayout() {
        return 2131492968;
    }

    @Override
    protected BaseAction createAction() {
        return createDoorAction();
    }
    /**
     * Protected so a subclass can supply its own action. Every baseAction cast in this class
     * assumes the result is a SmartDoorAction.
     */
    protected SmartDoorAction createDoorAction() {
        return new SmartDoorAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference, so the shared stack does not by itself keep this activity
        // alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        prepareView();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        ivScreen.setImageResource(2131230946);
        ((SmartDoorAction) baseAction).registerBus();
        // Runs last because it touches tvOk and baseAction, which must already be bound and
        // created.
        loadIntentData();
    }

    /**
     * Also called from onNewIntent, so every field it sets is reset from the newest intent. With
     * type 2, isOpen and scanStatus keep their earlier values.
     */
    private void loadIntentData() {
        deviceId = getIntent().getIntExtra("deviceId",-1);
        type = getIntent().getIntExtra("type",1);
        if(type==2){
            arrangeCourseId = getIntent().getIntExtra("arrangeCourseId",-1);
            courseStatus = getIntent().getIntExtra("coursestatus",0);
        }else{
            isOpen = getIntent().getIntExtra("isOpen",0);
            scanStatus=getIntent().getIntExtra("scanStatus",0);
            if(scanStatus==1||isOpen==1){
                tvOk.setVisibility(View.GONE);
            }else{
                tvOk.setVisibility(View.VISIBLE);
            }
        }
        // A fresh request object, so a status chosen on the previous intent is not carried over.
        elcPost = new SmartElcPost();
        elcPost.setId(deviceId);
        // When offline, no dialog is shown and no load starts. On first launch accessControl then
        // stays null, so the lock icons ignore taps.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SmartDoorAction) baseAction).loadDetails(deviceId,arrangeCourseId,type);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("SmartControlActivity").init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no current activity recorded, it starts MainActivity or LoginActivity
                // (depending on login state) with "isLead" before closing, and turns off the exit
                // animation. The back key does the same.
                if (Constanst.currentActivity == null) {
                    Intent intent = new Intent(mContext, MySp.isLoggedIn(mContext) ? MainActivity.class : LoginActivity.class);
                    intent.putExtra("isLead", true);
                    startActivity(intent);
                    isNeedAnim = false;
                }
                finish();
            }
        });
        fTitleTv.setText(ResUtil.getString(2131690183));
    }

    @Override
    public void finish() {
        // Unregisters on every finish path, including the one through showDoorStatus.
        super.finish();
        ((SmartDoorAction) baseAction).unregisterBus();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must run before loadIntentData, because that method reads getIntent().
        setIntent(intent);
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the apply screen: listen again and reload the door state
        if (needRefresh) {
            // Cleared before reloading, so the reload runs only once per return.
            needRefresh = false;
            ((SmartDoorAction) baseAction).registerBus();
            ((SmartDoorAction) baseAction).loadDetails(deviceId,arrangeCourseId,type);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_screen, R.id.smart_door_open_iv, R.id.smart_door_allopen_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smart_door_open_iv:
                // accessControl is only assigned after the first detail load. Until then, a tap on
                // these two icons is ignored.
                if (accessControl == null) return;
                // An access status of 3 or 2 refuses the single-open action with a toast. Any
                // other status sends status 2.
                if (accessControl.getStatus()==3) {
                    showNormalToast(mContext.getString(2131690171));
                    return;
                }
                if (accessControl.getStatus()==2) {
                    showNormalToast(mContext.getString(2131690170));
                    return;
                }
                elcPost.setStatus(2);
                submitDoorStatus();
                break;
            case R.id.smart_door_allopen_iv:
                // Toggles between the two values: an access status of 3 sends 4, while 2 or any
                // other value sends 3.
                if (accessControl == null) return;
                if (accessControl.getStatus()==3) {
                    elcPost.setStatus(4);
                } else  {
                    elcPost.setStatus(3);
                }
                submitDoorStatus();
                break;
            case R.id.iv_screen:
                // Calls refresh rather than loadDetails, and shows the dialog only when the
                // network check passes.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    ((SmartDoorAction) baseAction).refresh(deviceId);
                }
                break;
        }
    }
    /**
     * When offline it returns silently: submitting stays false and no toast appears. It shows no
     * dialog of its own.
     */
    private void submitDoorStatus() {
        if (!CheckNetwork.checkNetwork2(mContext)) return;
        submitting = true;
        ((SmartDoorAction) baseAction).operate(elcPost);
    }

    @Override
    public void showSmartDoorDetail(SmartDoorDetailDto doorDetailDto) {
        // While an operation is pending, the dialog stays up until onDoorRefresh or onError closes
        // it.
        if (!submitting) {
            loadDiss();
        }
        accessControl = doorDetailDto.getData().getAccessControl();
        Log.e("信息","getDoorDetailSucces:deviceId:   "+deviceId);
        Log.d("信息","getDoorDetailSucces:  "+accessControl.toString());
        controlNameTv.setText(accessControl.getName());
        controlMacTv.setText(accessControl.getCode());
        // Joins the three location parts with dashes, e.g. areas "A", floors "3" and classroom
        // "301" give "A-3-301".
        controlAreaTv.setText(accessControl.getAreas()+"-"+accessControl.getFloors()+"-"+accessControl.getClassroom());

        isOpen = doorDetailDto.getData().getIsOpen();
        scanStatus=doorDetailDto.getData().getStatus();
        // The same visibility rule as loadIntentData, now driven by the server's values.
        if(scanStatus==1||isOpen==1){
            tvOk.setVisibility(View.GONE);
        }else{
            tvOk.setVisibility(View.VISIBLE);
        }
        // Show the lock icons and status text for the current door state
        switch (accessControl.getStatus()) {
            case 2:
                smartDoorOpenIv.setImageResource(2131230894);
                smartDoorAllopenIv.setImageResource(2131230893);
                doorStatusTv.setText(mContext.getString(2131690177));
                break;
            case 3:
                smartDoorOpenIv.setImageResource(2131230895);
                smartDoorAllopenIv.setImageResource(2131230892);
                doorStatusTv.setText(mContext.getString(2131690179));
                break;
            default:
                smartDoorOpenIv.setImageResource(2131230895);
                smartDoorAllopenIv.setImageResource(2131230893);
                doorStatusTv.setText(mContext.getString(2131690182));
                break;
        }
        // Queues another detail load two seconds after each reply, with no dialog. A reply that
        // arrives here queues the next one, so the screen keeps polling while replies keep coming.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckNetwork.checkNetwork(mContext)) {
                    ((SmartDoorAction) baseAction).loadDetails(deviceId,arrangeCourseId,type);
                }
            }
        },2000L);
    }

    @Override
    public void showDoorStatus(String msg, int status) {
        loadDiss();
        showNormalToast(msg);
        finish();
    }

    @Override
    public void onDoorRefresh() {
        loadDiss();
        switch (elcPost.getStatus()) {
            case 2:
                showNormalToast(mContext.getString(2131690167)); 
                break;
            case 3:
                showNormalToast(mContext.getString(2131690168)); 
                break;
            default:
                showNormalToast(mContext.getString(2131690168));
                break;
        }

        switch (elcPost.getStatus()) {
            case 2:
                smartDoorOpenIv.setImageResource(2131230894);
                smartDoorAllopenIv.setImageResource(2131230893);
                doorStatusTv.setText(mContext.getString(2131690177));
                break;
            case 3:
                smartDoorOpenIv.setImageResource(2131230895);
                smartDoorAllopenIv.setImageResource(2131230892);
                doorStatusTv.setText(mContext.getString(2131690178));
                break;
            default:
                smartDoorOpenIv.setImageResource(2131230895);
                smartDoorAllopenIv.setImageResource(2131230893);
                break;
        }
        // Cleared last, so a detail reply that lands during this redraw still leaves the dialog to
        // this method.
        submitting = false;
    }

    @Override
    public void onDoorEmpty() {
        // Only closes the dialog. The fields and views keep their previous contents.
        loadDiss();
    }

    @Override
    public void onError(String error, int errCode) {
        // Clearing this lets the next detail reply close the dialog again.
        submitting = false;
        loadDiss();
        showNormalToast(error);
    }

    @OnClick({R.id.tab_1_tv, R.id.tab_2_tv, R.id.tab_3_tv, R.id.tv_ok})
    public void onViewDoClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_1_tv:
                if(scanStatus==1) {
                    elcPost.setStatus(2);
                    submitDoorStatus();
                }else{
                    if(isOpen==0){
                        showNormalToast(mContext.getString(2131689951));
                        return;
                    }
                    elcPost.setStatus(2);
                    submitDoorStatus();
                }
                break;
            case R.id.tab_2_tv:
                if(scanStatus==1) {
                    elcPost.setStatus(4);
                    submitDoorStatus();
                }else{
                    if(isOpen==0){
                        showNormalToast(mContext.getString(2131689951));
                        return;
                    }
                    elcPost.setStatus(4);
                    submitDoorStatus();
                }
                break;
            case R.id.tab_3_tv:
                if(scanStatus==1) {
                    elcPost.setStatus(3);
                    submitDoorStatus();
                }else{
                    if(isOpen==0){
                        showNormalToast(mContext.getString(2131689951));
                        return;
                    }
                    elcPost.setStatus(3);
                    submitDoorStatus();
                }
                break;
            case R.id.tv_ok:
                if (accessControl == null) return;
                // A classroom id of 0 shows a toast and does not navigate.
                if(accessControl.getClassroomId()==0){
                    showNormalToast(mContext.getString(2131689953));
                    return;
                }
                Log.e("信息",accessControl.toString());
                // Set before leaving, so onResume registers the bus again and reloads the details
                // once this screen returns.
                needRefresh = true;
                ((SmartDoorAction) baseAction).unregister();
                Intent intent = new Intent(mContext, ApplyOpenActivity.class);
                intent.putExtra("id",accessControl.getClassroomId());
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("userType",1);
                intent.putExtra("department",accessControl.getDepartment());
                intent.putExtra("name",accessControl.getName());
                intent.putExtra("departmentId",accessControl.getDepartmentId());
                // Joins areas and floors with no separator, unlike the dashed label shown on this
                // screen.
                intent.putExtra("classroom",accessControl.getAreas()+accessControl.getFloors());
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same exit path as the toolbar's navigation button, then still
        // passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Constanst.currentActivity == null) {
                Intent intent = new Intent(mContext, MySp.isLoggedIn(mContext) ? MainActivity.class : LoginActivity.class);
                intent.putExtra("isLead", true);
                startActivity(intent);
                isNeedAnim = false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
