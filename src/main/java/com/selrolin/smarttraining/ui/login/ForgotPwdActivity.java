/*
 * Takes a new password for the account named by the username and code extras and submits it. init
 * hides the first-step layout and shows only the password entry, and each edit toggles the delete
 * icon and the confirm button's selected state. Confirm runs submit, which rejects an empty field,
 * then resetPassword, which checks the network, opens the loading dialog and passes username, code
 * and new password to ForgotPwdAction. Results arrive through showResetFailed, which opens
 * ForgotPwdSuccesActivity after 500 ms, or through onError, which shows the message; both close
 * the dialog first.
 */
package com.selrolin.smarttraining.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ForgotPwdAction;
import com.selrolin.smarttraining.ui.impl.ForgotPwdView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

public class ForgotPwdActivity extends UserBaseActivity implements ForgotPwdView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.one_ll)
    LinearLayout oneLl;

    @BindView(R.id.pwd_rl)
    RelativeLayout pwdRl;

    @BindView(R.id.pwd_et)
    EditText pwdEt;

    @BindView(R.id.pwd_delete_iv)
    ImageView pwdDeleteIv;

    @BindView(R.id.pwd_show_iv)
    ImageView pwdShowIv;

    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    /**
     * Both are read from the intent extras in init and are null if the launcher did not supply
     * them.
     */
    String username;
    String code;
    /**
     * Starts true so that the call in init flips it to false and the field opens masked; each
     * later tap on the eye icon flips it again.
     */
    boolean passwordVisible = true;

    @Override
    protected BaseAction createAction() {
        return createForgotPwdAction();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("LoginActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        // The navigation icon only finishes the screen, through goBack.
        toolbar.setNavigationOnClickListener(view -> goBack(view));
        fTitleTv.setText(2131690243);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        initActivity();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = ForgotPwdActivity.this;
        mContext = ForgotPwdActivity.this;
        username = getIntent().getStringExtra("username");
        code = getIntent().getStringExtra("code");
        // Only the password step is shown on this screen.
        oneLl.setVisibility(View.GONE);
        pwdRl.setVisibility(View.VISIBLE);
        // Applies the input filter and the initial masking before any typing.
        togglePasswordVisibility();
        loadView();
    }

    @OnClick({R.id.pwd_show_iv, R.id.pwd_delete_iv, R.id.confirm_btn})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.pwd_show_iv:
                togglePasswordVisibility();
                break;

            case R.id.pwd_delete_iv:
                pwdEt.setText("");
                break;

            case R.id.confirm_btn:
                submit();
                break;
        }
    }

    private void submit(){
        // An empty field shows an error through loadError and sends nothing.
        if (pwdEt.getText().toString().isEmpty()){
            loadError(ResUtil.getString(2131690248),mContext);
            return;
        }
        String newPwd = pwdEt.getText().toString();
        resetPassword(username,code,newPwd);
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        pwdShowIv.setSelected(passwordVisible);
        // Re-applied on every toggle: input is limited to the 62 ASCII letters and digits, so
        // spaces and symbols cannot be typed.
        pwdEt.setKeyListener(DigitsKeyListener.getInstance(
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        // Visible shows plain text; hidden uses dot masking.
        pwdEt.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
    }

    protected ForgotPwdAction createForgotPwdAction() {
        return new ForgotPwdAction(this,this);
    }


    @Override
    protected void loadView() {
        super.loadView();
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit: the delete icon is shown and the confirm button selected only
                // while there is text, e.g. typing one character activates both and deleting it
                // clears both.
                pwdDeleteIv.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                confirmBtn.setSelected(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // baseAction is null-checked here and in onPause before the bus registration is changed.
        if (baseAction!=null)
            ((ForgotPwdAction)baseAction).registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction!=null)
            ((ForgotPwdAction)baseAction).unregisterEventBus();
    }

    @Override
    public void finish() {
        super.finish();
        hideInput();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the loading dialog in case a reset request is still pending when the user leaves.
        loadDiss();
    }

    @Override
    public int intiLayout() {
        return 2131492928;
    }


    public void resetPassword(String username, String code, String newPassword) {
        // Offline, this returns before the dialog opens, so no spinner is left showing.
        if (!CheckNetwork.checkNetwork2(mContext)) {
            return;
        }
        loadDialog();
        ((ForgotPwdAction)baseAction).resetPassword(username, code, newPassword);
    }

    @Override
    public void showResetSent() {

    }

    @Override
    public void showResetFailed() {
        loadDiss();
        // Waits 500 ms on a Handler tied to the calling thread's looper before opening
        // ForgotPwdSuccesActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpActivity(mContext,ForgotPwdSuccesActivity.class);
            }
        },500);
    }

    @Override
    public void onError(String errorText, int code) {
        loadDiss();
        // The message is shown through loadError and the entered password stays in the field for
        // another try.
        loadError(errorText,mContext);
    }
}
