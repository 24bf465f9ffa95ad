/*
 * Settings screen that shows the installed version and lets the user open user info, change the
 * password, check for an update or log out. Clicks arrive through OnClixk, and network work goes
 * through a SettingAction. Results come back through the SettingView callbacks onLogout,
 * showVersionUpdate, showError and onError. Each of these first closes the loading dialog that was
 * opened before the request. The action's bus is registered in onResume and unregistered in
 * onPause, so the registration lasts only from resume to pause.
 */
package com.selrolin.smarttraining.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SettingAction;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.selrolin.smarttraining.ui.impl.SettingView;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.util.aes.AesUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.dialog.UpgradeDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

public class SettingActivity extends UserBaseActivity implements SettingView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Taken from the launching intent's "UserInfoDto" extra in init and handed on unchanged to
     * UserInfoActivity; it stays null if no such extra was sent.
     */
    UserInfoDto userInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version_name)
    TextView versionNameTv;

    /**
     * Installed versionCode, read in init. It stays 0 if the package lookup fails, and
     * showVersionUpdate compares it against the server's code.
     */
    int code = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    /**
     * The casts of action to SettingAction in this class require the action to be a SettingAction,
     * so any override of createAction must still return one.
     */
    @Override
    protected BaseAction getAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference is registered, so the stack does not keep this activity from being
        // garbage collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initialize();
    }

    protected SettingAction createAction() {
        return new SettingAction(this,this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true,0.2f)
                .bF("SettingActivity")
                .init();

        toolbar.setNavigationIcon(R.mipmap.icon_back_white);
        // The back arrow in the toolbar simply finishes this screen.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        fTitleTv.setText(R.string.setting);
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void init() {
        super.init();
        this.mActicity = this;
        this.mContext = this;
        userInfo = (UserInfoDto) getIntent().getSerializableExtra("UserInfoDto");

        PackageManager manager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionNameTv.setText("v" + packageInfo.versionName);
    }

    /**
     * These are the four ids the binding class wires to OnClixk; any id not matched in the switch
     * has no effect.
     */
    @OnClick({R.id.tv_change_pwd,R.id.tv_user_info,R.id.ll_check_update,R.id.tv_logout})
    void OnClixk(View view){
        switch (view.getId()){
            case R.id.tv_user_info:
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("UserInfoDto",userInfo);
                startActivity(intent);
                break;
            case R.id.tv_change_pwd:
                startActivity(new Intent(mContext,ChangePwdActivity.class));
                break;
            case R.id.ll_check_update:
                checkUpdate();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Without a network it returns before opening the dialog, so that path needs no loadDiss.
        if (!CheckNetwork.checkNetwork2(mContext)){
            return;
        }
        loadDialog();
        ((SettingAction)action).logout(MySp.getAccessToken(mContext));
    }

    @Override
    public void onLogout() {
        loadDiss();
        showToast(ResUtil.getString(R.string.logout_success));
        MineFragment.needRefresh = true;
        //清掉用户数据
        MySp.clearUserData(mContext);
        AesUtil.enabled = true;
        //跳转到登陆界面

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after onLogout, on the thread that created the Handler, which is the
                // UI thread here. By then the toast is showing and the user data has already been
                // cleared.
                jumpActivity(mContext, LoginActivity.class);
            }
        },500);
    }

    @Override
    public void showError(String msg) {
        loadDiss();
        showToast(msg);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        if (!CheckNetwork.checkNetwork(mContext)){
            return;
        }
        loadDialog();
        ((SettingAction)action).checkVersionUpdate();
    }

    @Override
    public void showVersionUpdate(VersionsUpdateDto model) {
        loadDiss();
        String apkUrl;
        int newCode;
        String moduleDescription;
        String msg;
        final VersionsUpdateDto.DataBean.VersionsBean versionsBean = model.getData().getVersions();
        apkUrl = versionsBean.getDownloadLink();
        newCode = versionsBean.getVersionsCode();
        msg = versionsBean.getVersionsName();
        moduleDescription = versionsBean.getPresentation();
        // An update is offered only when the server's code is strictly higher. With an installed
        // code of 12, a server code of 13 opens the dialog, while 12 or 11 shows the
        // already-newest toast.
        if (newCode > code) {
            showUpgradeDialog(moduleDescription, apkUrl, newCode, msg, versionsBean.getIsCompelUpdate());
        } else {
            showNormalToast(R.string.alres_new);
        }
    }

    /**
     * isCompelUpdate is passed through unchanged, together with the link, code, name and
     * description read above.
     */
    private void showUpgradeDialog(String moduleDescription, String apkUrl,int newCode, String msg, int isCompelUpdate) {
        new UpgradeDialog(mContext, R.style.dialog, moduleDescription, apkUrl, newCode, msg, isCompelUpdate).show();
    }
    @Override
    public void onError(String error, int code) {
        loadDiss();
        loadError(error, mContext);
    }

    /**
     * Paired with onPause, so the bus is registered once per visible period and is never
     * registered twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((SettingAction)action).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SettingAction)action).unregisterBus();
    }
}
