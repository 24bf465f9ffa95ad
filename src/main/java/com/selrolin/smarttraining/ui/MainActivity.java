/*
 * Hosts the app's main screen: a three-page pager (messages, work or supplier, and mine) driven by
 * a tab bar, plus a role-switch popup, two-press back exit, QR scan routing, logout and an update
 * check. Every fetch is sent through MainAction, and its reply comes back through a MainView
 * callback, which stores data in MySp and pushes it into the fragments. A message list reply
 * updates the unread badge, may trigger a role fetch, and on the first reply per activity instance
 * starts the version check. Static flags such as currentTab and the pending flags carry state
 * between instances and into onResume.
 */
package com.selrolin.smarttraining.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.MainAction;
import com.selrolin.smarttraining.adapter.OtherRoleAdapter;
import com.selrolin.smarttraining.model.MessageListDto;
import com.selrolin.smarttraining.model.MyInfoDto;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.selrolin.smarttraining.model.WorkListDto;
import com.selrolin.smarttraining.ui.impl.MainView;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.ui.message.MessageFragment;
import com.selrolin.smarttraining.ui.mine.MineFragment;
import com.selrolin.smarttraining.ui.supplier.SupplierFragment;
import com.selrolin.smarttraining.ui.work.WorkFragment;
import com.selrolin.smarttraining.ui.work.property.detail.AssetsDetailActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartControlActivity;
import com.selrolin.smarttraining.ui.work.workschedule.smartdevice.SmartElectricActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.aes.AesUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.dialog.UpgradeDialog;
import com.selrolin.smarttraining.util.popup.QUserPopup;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.MyFragmentPagerAdapter;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统主界面
 */
public class MainActivity extends UserBaseActivity implements MainView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.my_pager)
    com.lgc.garylianglib.util.cusview.CustomViewPager myPager;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.hsv_content)
    LinearLayout hsvContent;
    @BindView(R.id.tab_bar)
    LinearLayout tabBar;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.activity_first_main_device)
    FrameLayout activityFirstMainDevice;
    /**
     * Badge for the unread message count; it is visible only while the count is above zero.
     */
    @BindView(R.id.tv_message_num)
    TextView tv_message_num;

    MessageFragment messageFragment;

    /**
     * Null when the stored role is the supplier role, because slot 1 then holds supplierFragment
     * instead; callers null-check it.
     */
    WorkFragment workFragment;

    MineFragment mineFragment;

    SupplierFragment supplierFragment;

    OtherRoleDto roleInfo;

    public UserInfoDto userInfo;

    private ArrayList<Fragment> fragments;

    /**
     * Static, so the selected tab (0 messages, 1 work or supplier, 2 mine) outlives a single
     * activity instance; finish resets it to 0.
     */
    public static int currentTab;

    private MyFragmentPagerAdapter pagerAdapter;

    private final int maxTabCount=4;
    /**
     * Number of pager pages built in initViewPager, also used as the offscreen page limit so every
     * page stays alive.
     */
    private int tabCount=3;

    /**
     * Down time of the last back press that showed the exit toast; onKeyDown measures the second
     * press against it.
     */
    private long lastBackPressTime;
    private boolean backPressedOnce = false;

    OtherRoleAdapter roleAdapter;
    /**
     * Entries shown in the role popup: index 0 is the current role, followed by the other roles
     * from the server.
     */
    List<OtherRoleDto.DataBean.RoleListBean> roleList;
    private QUserPopup rolePopup;

    /**
     * pagerReady becomes true once the delayed pager setup has run; onResume reloads user info
     * only when userInfoPending is also true, and refetches messages when messagePending is true
     * and tab 0 is showing. onEmpty sets messagePending and workTabPending after a role switch.
     */
    public static boolean pagerReady,userInfoPending,workTabPending,messagePending,initialized;

    /**
     * Role requested by the last switchRole call; onEmpty copies it into RoleNaneDef.TYPE once the
     * switch succeeds.
     */
    String roleName;

    /**
     * True until the first message list arrives, so the version check runs once per activity
     * instance.
     */
    boolean firstMessageLoad=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        firstMessageLoad=true;
        setupContentView();
    }

    @Override
    protected BaseAction createAction() {
        return createMainAction();
    }

    /**
     * Protected so a subclass can supply a different MainAction; createAction delegates here.
     */
    protected MainAction createMainAction() {
        return new MainAction(this, this);
    }

    @Override
    protected void init() {
        super.init();
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class);
        mActicity = this;
        mContext = this;
        Constanst.currentActivity = this;
        ((MainAction) baseAction).registerEventBus();
        mImmersionBar.X(true).Y(false).init();
        // The adapter must exist before initRolePopup, which attaches it to the popup's list.
        roleAdapter = new OtherRoleAdapter(mContext);
        initViewPager();
        initRolePopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the delayed pager setup has run, since that setup makes the first user
        // info load itself.
        if (pagerReady&&userInfoPending){
            loadUserInfo();
        }
        // A role switch made while another tab showed leaves messagePending true; the flag is
        // cleared before the refetch so it runs only once.
        if(messagePending&&currentTab==0) {
            messagePending = false;
            onDataLoaded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fragments are added in tab order, so the list index equals the tab index used by selectTab
     * and the pager.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            switch (i) {
                case 0:
                    messageFragment = new MessageFragment();
                    if (currentTab != 0) messageFragment.setUserVisibleHint(false);
                    fragments.add(messageFragment);
                    break;
                case 1:
                    // Slot 1 depends on the stored role: the supplier role gets SupplierFragment,
                    // and any other role gets WorkFragment.
                    if(MySp.getRoleName(mContext).equals(Constanst.supplierRole)){
                        supplierFragment=new SupplierFragment();
                        supplierFragment.setUserVisibleHint(false);
                        fragments.add(supplierFragment);
                    }else{
                        workFragment = new WorkFragment();
                        if (currentTab != 1) workFragment.setUserVisibleHint(false);
                        fragments.add(workFragment);
                    }
                    break;
                case 2:
                    mineFragment = new MineFragment();
                    if (currentTab != 3) mineFragment.setUserVisibleHint(false);
                    fragments.add(mineFragment);
                    break;
            }
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setFragments(fragments);
        // The tab highlight is set at once, while the pager itself is wired 500 ms later.
        selectTab(currentTab);
        // After 500 ms the adapter is attached, the saved tab is selected without animation, all
        // pages are kept offscreen, user info is loaded and pagerReady is set so onResume may
        // reload it later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPager.setAdapter(pagerAdapter);
                myPager.setCurrentItem(currentTab, false);
                myPager.setOffscreenPageLimit(tabCount);
                loadUserInfo();
                pagerReady=true;
            }
        }, 500);

    }

    /**
     * Touch rather than click selects a tab; returning false leaves the event unconsumed, so the
     * touched view still gets the rest of the gesture.
     */
    @OnTouch({R.id.lin1, R.id.lin2, R.id.lin3})
    public boolean onTouch(View v) {
        switch (v.getId()) {
            case R.id.lin1:
                currentTab = 0;
                break;
            case R.id.lin2:
                currentTab = 1;
                break;
            case R.id.lin3:
                currentTab = 2;
                break;
        }
        selectTab(currentTab);
        myPager.setCurrentItem(currentTab, false);
        return false;
    }

    /**
     * Marks exactly one tab view as selected, and moving to tab 1 or 2 sets
     * MessageFragment.firstLoad to true. A position outside 0..2 leaves all three unselected.
     */
    private void selectTab(int position) {
        lin1.setSelected(false);
        lin2.setSelected(false);
        lin3.setSelected(false);

        switch (position) {
            case 0:
                lin1.setSelected(true);
                break;
            case 1:
                lin2.setSelected(true);
                MessageFragment.firstLoad=true;
                break;
            case 2:
                lin3.setSelected(true);
                MessageFragment.firstLoad=true;
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        ((MainAction) baseAction).unregisterEventBus();
        // Resets the static tab so the next MainActivity opens on the messages tab.
        currentTab = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The first back press shows a toast and records its down time; a second press within 2000 ms
     * clears the activity stack and kills the process. Example: presses at 1000 ms and 2500 ms are
     * 1500 apart, so the app exits; a second press at 3500 ms is 2500 apart, so the toast shows
     * again and 3500 becomes the new reference.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressedOnce == false) {
                showNormalToast(R.string.main_exit);
                lastBackPressTime = event.getDownTime();
                backPressedOnce = true;
                return true;
            } else {
                if (event.getDownTime() - lastBackPressTime > 2000) {
                    showNormalToast(R.string.main_exit);
                    lastBackPressTime = event.getDownTime();
                    return true;
                } else {
                    ActivityStack.getInstance().removeAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 获取个人信息
     */
    public void loadUserInfo(){
        // Requests user info only when logged in and the network check passes; the reply arrives
        // in showUserInfo.
        if(MySp.isLoggedIn(mContext)&& CheckNetwork.checkNetwork2(this)){
            L.e("xx","调用个人信息接口。。。");
            ((MainAction)baseAction).fetchUserInfo();
        }
    }

    /**
     * Dismisses the loading dialog and opens LoginActivity, then after 500 ms calls
     * exitIsNotHaveMain with LoginActivity on the activity stack.
     */
    @Override
    public void onDataFailed() {
        loadDiss();
        jumpActivity(this, LoginActivity.class);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().exitIsNotHaveMain(LoginActivity.class);
            }
        }, 500);
    }

    /**
     * Requests my info; the reply arrives in showMyInfo, which passes it to the mine fragment's
     * stats.
     */
    public void loadDeviceList() {

        if(CheckNetwork.checkNetwork2(mContext)){
            ((MainAction)baseAction).fetchMyInfo();
        }
    }

    /**
     * Caches the user, saves mobile, name, department and role to MySp, then hands the data to
     * each fragment that exists.
     */
    @Override
    public void showUserInfo(UserInfoDto infoDto) {
        userInfo=infoDto;
        MySp.setMobile(mContext,infoDto.getData().getUser().getMobile());
        MySp.setUsername(mContext,infoDto.getData().getUser().getName());
        // The department is written only when present with a non-empty name; otherwise the stored
        // value is left as it was.
        if(infoDto.getData().getUser().getDepartment()!=null&& StringUtil.isNotEmpty(infoDto.getData().getUser().getDepartment().getName())){
            MySp.setDepartment(mContext,infoDto.getData().getUser().getDepartment().getName());
        }
        MySp.setRoleName(mContext,infoDto.getData().getRoleName());
        // Any role other than the exact string STUDENT counts as teacher; for example STUDENT
        // gives false, so showMessageList then skips loadWorkList.
        MySp.setTeacher(mContext,!infoDto.getData().getRoleName().equals("STUDENT"));
        L.e("lgh", "IsTeacher = " + MySp.isTeacher(mContext));
        mineFragment.setUserInfo(infoDto);
        if(workFragment!=null)workFragment.updateUserInfo(infoDto);
        messageFragment.setUserInfo(infoDto);
    }

    /**
     * Requests the role list; the reply arrives in showOtherRole.
     */
    public void loadWorkList() {
        ((MainAction)baseAction).fetchOtherRoles();
    }

    @Override
    public void showOtherRole(OtherRoleDto dto) {
        roleInfo=dto;
        roleList=new ArrayList<>();
        // The current role is put first, built with the value 1, ahead of the server's other
        // roles; the popup click handler ignores index 0, so picking the current role only
        // dismisses the popup.
        OtherRoleDto.DataBean.RoleListBean roleListBean=new OtherRoleDto.DataBean.RoleListBean(dto.getData().getNowRoleName(),1);
        roleList.add(roleListBean);
        roleList.addAll(dto.getData().getRoleList());
        roleAdapter.replaceAll(roleList);
        if(workFragment!=null) {
            workFragment.setData(dto.getData());
            workFragment.setRoleTv(dto.getData().getNowRoleName());
        }
        messageFragment.setRoleText(dto.getData().getNowRoleName());
        // The current role's permission value is stored in the UserPermisson singleton.
        UserPermisson.getInstance().setToken(dto.getData().getNowRolePermission());
    }

    /**
     * Remembers the requested role so onEmpty can apply it once the server confirms the switch.
     */
    public void switchRole(String roleName) {
        this.roleName=roleName;
        ((MainAction)baseAction).switchRole(roleName);
    }

    /**
     * Role-switch success: applies the role, flags the tabs not currently showing for refresh, and
     * refetches messages. Example: on tab 2 both messagePending and workTabPending become true; on
     * tab 0 only workTabPending does.
     */
    @Override
    public void onEmpty() {
        loadDiss();
        showToast(ResUtil.getString(R.string.main_switch_sucess));
        RoleNaneDef.TYPE=roleName;
        messagePending=currentTab!=0;
        workTabPending=currentTab!=1;
        L.e("lgh","Position  = "+currentTab);
        onDataLoaded();
    }

    @Override
    public void showWorkList(WorkListDto workListDto) {
        // A work list reply triggers a role list fetch instead of being shown here.
        loadWorkList();
    }

    @Override
    public void showMyInfo(MyInfoDto infoDto) {
        mineFragment.updateStats(infoDto);
    }

    /**
     * Starts the message list fetch, whose reply lands in showMessageList.
     */
    @Override
    public void onDataLoaded() {
        if(CheckNetwork.checkNetwork2(mContext)) {
            L.e("lgh","消息 getData.........2");
            ((MainAction) baseAction).fetchMessageList();
        }
    }

    /**
     * 获取消息数量
     */
    @Override
    public void showMessageList(MessageListDto messageListDto) {
        L.e("lgh", "getMessageListSucces");
        // INVISIBLE rather than GONE keeps the badge's layout space when the count is zero.
        if(messageListDto.getData().getMessageCount()>0){
            tv_message_num.setText(""+messageListDto.getData().getMessageCount());
            tv_message_num.setVisibility(View.VISIBLE);
        }else{
            tv_message_num.setVisibility(View.INVISIBLE);
        }
        messageFragment.setMessageList(messageListDto);
        // Roles are fetched only for users who are not in the supplier role and are flagged as
        // teachers.
        if (!MySp.getRoleName(mContext).equals(Constanst.supplierRole)&&MySp.isTeacher(mContext))
            loadWorkList();
        // Cleared before the check so a later message reply does not start another version check.
        if(firstMessageLoad){
            firstMessageLoad=false;
            checkVersion();
        }
    }

    public void checkVersion() {
        if(CheckNetwork.checkNetwork(mContext)){
            ((MainAction)baseAction).checkVersionUpdate();
        }
    }

    @Override
    public void showVersionUpdate(VersionsUpdateDto updateDto) {
        String dicLink = updateDto.getData().getVersions().getDownloadLink();
        int serverVersionsCode = updateDto.getData().getVersions().getVersionsCode();
        String versionsName = updateDto.getData().getVersions().getVersionsName();

        //获取软件当前版本  以便跟服务端返回回来的版本进行比较
        int versionCode = 0;
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog shows only when the server code is strictly greater; for example installed 12
        // with server 13 shows it, server 12 does not.
        if(serverVersionsCode > versionCode){
            showUpgradeDialog(updateDto.getData().getVersions().getPresentation(),dicLink,serverVersionsCode,versionsName,updateDto.getData().getVersions().getIsCompelUpdate());
        }
    }

    /**
     * 提交扫描二维码
     * @param qrCode
     */
    public void submitCode(String qrCode){
        if(CheckNetwork.checkNetwork2(this)){
            // The loading dialog shows only when the request is actually sent; showScan or an
            // error callback dismisses it.
            loadDialog();
            ((MainAction)baseAction).scanDevice(qrCode);
        }
    }

    @Override
    public void showScan(ScanDto scanDto){
        loadDiss();
        // Types 1 and 2 open the two device screens with id, open state and status; type 3 opens
        // asset detail with the scanned id, and type 4 opens it with the asset id instead. Any
        // other type only dismisses the loading dialog.
        switch (scanDto.getData().getType()){
            case 1:
                Intent intent=new Intent(mContext, SmartElectricActivity.class);
                intent.putExtra("deviceId",scanDto.getData().getId());
                intent.putExtra("isOpen",scanDto.getData().getIsOpen());
                intent.putExtra("type",1);
                intent.putExtra("scanStatus",scanDto.getData().getStatus());
                startActivity(intent);
                break;
            case 2:
                Intent intent1=new Intent(mContext, SmartControlActivity.class);
                intent1.putExtra("deviceId",scanDto.getData().getId());
                intent1.putExtra("isOpen",scanDto.getData().getIsOpen());
                intent1.putExtra("type",1);
                intent1.putExtra("scanStatus",scanDto.getData().getStatus());
                startActivity(intent1);
                break;
            case 3:
                Intent intent2=new Intent(mContext, AssetsDetailActivity.class);
                intent2.putExtra("secondTitle",ResUtil.getString(R.string.scan_result));
                intent2.putExtra("id",scanDto.getData().getId());
                intent2.putExtra("scanStatus",scanDto.getData().getStatus());
                startActivity(intent2);
                break;
            case 4:
                Intent intent3=new Intent(mContext, AssetsDetailActivity.class);
                intent3.putExtra("secondTitle",ResUtil.getString(R.string.scan_result));
                intent3.putExtra("id",scanDto.getData().getAssetsId());//资产ID
                intent3.putExtra("scanStatus",scanDto.getData().getStatus());
                startActivity(intent3);
                break;

        }
    }

    @Override
    public void showStatus(String msg, int code) {
        loadDiss();
        showNormalToast(msg);
    }

    /**
     * Sends the stored access token to log out; onLogout handles the success reply.
     */
    public void requestLogout(){
        if(CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            ((MainAction)baseAction).logout(MySp.getAccessToken(mContext));
        }

    }

    @Override
    public void onLogout() {
        loadDiss();
        showToast(ResUtil.getString(R.string.mine_logout_success));
        // Flags the mine screen for refresh, clears stored user data, sets AesUtil.enabled, and
        // opens login after 500 ms.
        MineFragment.needRefresh=true;
        MySp.clearUserData(mContext);
        AesUtil.enabled=true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpActivity(mContext, LoginActivity.class);
            }
        }, 500);
    }

    @Override
    public void showError(String msg) {
        loadDiss();
        showToast(msg);
    }

    /**
     * 显示更新弹出框
     * @param explain
     * @param url
     * @param vc
     * @param vn
     * @param compulsory
     */
    private void showUpgradeDialog(String explain, String url, int vc, String vn, int compulsory) {
        new UpgradeDialog(mContext, R.style.DialogTheme, explain, url, vc, vn, compulsory).show();
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
    }

    /**
     * Builds the role popup once, and the null check makes repeat calls do nothing. An item click
     * switches role only for an index above 0 when the network check passes, and every click
     * dismisses the popup.
     */
    private void initRolePopup() {
        if (rolePopup == null) {
            rolePopup = new QUserPopup(this,2);
            View rolePopupView = LayoutInflater.from(mContext).inflate(R.layout.pup_tv, null);
            rolePopup.setPopupMargin(DensityUtil.dp2px(10));
            rolePopup.setArrowImage(R.mipmap.com_icon_jt_up);
            rolePopup.setContentView(rolePopupView);
            RecyclerView rvDeviceType = (RecyclerView) rolePopupView.findViewById(R.id.rv_device_type);
            rvDeviceType.setLayoutManager(new LinearLayoutManager(mContext));
            rvDeviceType.setAdapter(roleAdapter);
            roleAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(CheckNetwork.checkNetwork2(mContext)&&i>0){
                        loadDialog();
                        switchRole(roleList.get(i).getName());
                    }
                    rolePopup.dismiss();
                }
            });
            // Dismissal restores full window opacity, undoing any dimming done through
            // setWindowAlpha.
            rolePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
    }

    /**
     * Sets the whole window's alpha, where 1f is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Needs rolePopup to exist already, which init ensures by calling initRolePopup.
     */
    public void show(View anchor) {
        rolePopup.setVerticalAlign(1);
        rolePopup.setHorizontalAlign(1);
        rolePopup.show(anchor);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_first_main;
    }

}
