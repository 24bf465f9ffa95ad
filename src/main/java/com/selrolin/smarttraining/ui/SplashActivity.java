/*
 * Launch screen: sets the API base URL from the stored college URL, then on each resume either
 * shows the agreement dialog on first run or, once all needed permissions are granted, waits 2000
 * ms and opens the main screen if logged in or the login screen otherwise. Accepting the agreement
 * opens the guide page instead.
 */
package com.selrolin.smarttraining.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.util.data.DisplayUtil;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.dialog.AgremenDialog;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<BaseActivity>(this));
        setContentView(intiLayout());
        mContext=this;
        DisplayUtil.initScreenInfo(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        WebUrlUtil.apiBaseUrl=MySp.getCollegeUrl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First-run gate: until MySp reports the flag, only the agreement dialog is shown.
        if(!MySp.isGetFirst(getApplicationContext())){
            showAgreementDialog();
        }else{
            if(isNeedCheck){
                checkPermissions(needPermissions);
            }
            // If any permission is still denied nothing is scheduled; a later onResume, such as
            // after the permission prompt, checks again.
            List<String> deniedPermission=findDeniedPermissions(needPermissions);
            if(deniedPermission!=null&&deniedPermission.size()>0){
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        if (MySp.isLoggedIn(mContext))//已登录跳转到主页面，否则跳转到登录界面
                            intent=new Intent(mContext, MainActivity.class);
                        else
                            intent=new Intent(mContext, LoginActivity.class);
                            // Only the LoginActivity assignment is inside the else, so isLead is
                            // added and the activity started for either target.
                            intent.putExtra("isLead",true);
                            startActivity(intent);
                        isNeedAnim=false;
                        finish();
                    }
                },2000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the process is killed outright.
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void showAgreementDialog(){
        AgremenDialog agremenDialog=new AgremenDialog(mContext);
        agremenDialog.setConfirmListener(new AgremenDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // Declining the agreement closes the splash without starting another screen.
                finish();
            }

            @Override
            public void confirm() {
                // Accepting opens the guide page, then closes the splash.
                jumpActivityNotFinish(SplashActivity.this, GuidePageActivity.class);
                finish();
            }
        });
        agremenDialog.show();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }
}
