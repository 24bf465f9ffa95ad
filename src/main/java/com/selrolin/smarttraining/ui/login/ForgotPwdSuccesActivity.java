/*
 * Final screen of password recovery. It shows a title bar whose back arrow finishes it, and a
 * confirm button that calls ActivityStack's exitIsNotHaveMain with LoginActivity.class.
 */
package com.selrolin.smarttraining.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

public class ForgotPwdSuccesActivity extends UserBaseActivity {
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("LoginActivity")
                .init();
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        fTitleTv.setText(R.string.forget_pwd);
    }

    @Override
    protected BaseAction initAction() {
        // Returns no action, since this screen sends no requests and has no resume or pause
        // handling that would use one.
        return null;
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added through a WeakReference like the other login screens.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initContent();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_forgot_pwd_succes;
    }

    @OnClick({R.id.confirm_btn})
    void Onclick(View view){
        switch (view.getId()){
            case R.id.confirm_btn:
                // LoginActivity.init makes this same call, so both screens pass through the same
                // stack handling for LoginActivity.
                ActivityStack.getInstance().exitIsNotHaveMain(LoginActivity.class);
                break;
        }
    }
}
