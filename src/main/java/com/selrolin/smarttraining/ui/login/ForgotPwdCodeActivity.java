/*
 * Runs the first step of password recovery: the user enters an account, asks for a verification
 * code, enters the code and moves on to ForgotPwdActivity with both values. Text watchers on the
 * two fields keep the clear icon, the get-code button and the confirm button's selected state in
 * step with what is typed. A code request goes through ForgotPwdAction, which answers through
 * showResetSent or onError. showResetSent starts the 60-second resend countdown and onError
 * cancels it. The codeRequested flag links the two buttons: confirm is refused until get-code has
 * been pressed with a non-empty account. The countdownTimer field is shared by the callbacks, the
 * timer and finish.
 */
package com.selrolin.smarttraining.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lgc.garylianglib.util.data.FormatUtils;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * des :  忘记密码-验证码
 */

public class ForgotPwdCodeActivity extends UserBaseActivity implements ForgotPwdView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.one_ll)
    LinearLayout oneLl;
    @BindView(R.id.pwd_rl)
    RelativeLayout pwdRl;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.icon_account)
    ImageView accountIcon;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    /**
     * Holds the running resend countdown. It is null until the first successful code request, and
     * each later success puts a new timer here.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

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

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack's entry does not by itself keep this
        // activity from being garbage collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initContent();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_forgot_pwd_code;
    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        // Only the account-and-code group is shown on this screen; the password group in the
        // layout stays hidden.
        oneLl.setVisibility(View.VISIBLE);
        pwdRl.setVisibility(View.GONE);

        loadView();
    }

    protected ForgotPwdAction createAction() {
        return new ForgotPwdAction(this, this);
    }

    @Override
    protected void loadView() {
        super.loadView();

        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // Get-code is enabled only for an account of exactly 11 characters, so 10 or 12
                // leave it disabled. Confirm is marked selected only when both fields hold text.
                // The code field's watcher repeats that check from its side, so an edit to either
                // field updates it.
                setGetCodeEnabled(s.toString().length() == 11);
                confirmBtn.setSelected(!s.toString().isEmpty() && !codeEt.getText().toString().isEmpty());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here s is the code text, so the account is read from its EditText to complete
                // the same both-non-empty check.
                confirmBtn.setSelected(!s.toString().isEmpty() && !accountEt.getText().toString().isEmpty());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.get_code_tv,R.id.confirm_btn})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.confirm_btn:
                // codeRequested is set only by a get-code press with a non-empty account. Until
                // then, confirm shows the get-code prompt instead of reaching goNextStep.
                if(!codeRequested){
                    loadError(ResUtil.getString(R.string.plz_get_code),mContext);
                    return;
                }
                goNextStep(1);
                break;
            case R.id.get_code_tv:
                goNextStep(0);
                break;
        }
    }

    boolean codeRequested=false;

    /**
     * clickType 1 is the confirm path and 0 the get-code path. Both paths first reject an empty
     * account with the same message.
     */
    private void goNextStep(int clickType){
        if(accountEt.getText().toString().isEmpty()){
            loadError(ResUtil.getString(R.string.plz_enter_account),mContext);
            return;
        }
        String username=accountEt.getText().toString();
        if(clickType==1){ //点击了确定按钮
            if(codeEt.getText().toString().isEmpty()){
                loadError(ResUtil.getString(R.string.plz_enter_code),mContext);
                return;
            }
            String code=codeEt.getText().toString();
            // Passes the account and code to ForgotPwdActivity under the keys username and code.
            // This screen is not finished, so it stays behind the next one.
            Intent intent=new Intent(mContext,ForgotPwdActivity.class);
            intent.putExtra("username",username);
            intent.putExtra("code",code);
            startActivity(intent);
        }else{
            //点击了获取验证码按钮
            codeRequested = true;
            requestCode(username);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the action is registered on the event bus only between resume
        // and pause.
        if (baseAction != null) {
            ((ForgotPwdAction) baseAction).registerEventBus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((ForgotPwdAction) baseAction).unregisterEventBus();
        }
    }

    public void requestCode(String username) {
        // The loading dialog opens before the request is sent, and showResetSent or onError
        // dismisses it. When checkNetwork2 returns false, nothing is sent and no dialog appears.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ForgotPwdAction) baseAction).sendMobileCode(username);
        }
    }

    @Override
    public void showResetSent() {
        loadDiss();
        // Counts 60 000 ms down in 1 000 ms ticks. Each tick keeps get-code disabled and shows the
        // seconds left until onFinish re-enables it.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onError(String message, int flag) {
        loadDiss();
        loadError(message, mContext);
        // Cancelling stops further ticks without calling onFinish, so the button keeps the text
        // and enabled state left by the last tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The selected state drives the button's look and the enabled state drives its clicks; this
     * method sets both from one flag.
     */
    private void setGetCodeEnabled(boolean enabled) {
        getCodeTv.setSelected(enabled);
        getCodeTv.setEnabled(enabled);
    }

    @Override
    public void showResetFailed() {
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59 400 ms left gives 59, which fills the resend_sec
            // format string.
            getCodeTv.setText(FormatUtils.format(ResUtil.getString(R.string.resend_sec), millisUntilFinished / 1000 + ""));
            setGetCodeEnabled(false);
        }

        @Override
        public void onFinish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Restores the resend label and re-enables the button so another code can be
            // requested.
            getCodeTv.setText(ResUtil.getString(R.string.resend));
            setGetCodeEnabled(true);
        }
    }

    @Override
    public void finish() {
        // Cancels the countdown on leaving, so its callbacks stop updating this screen's views
        // once it closes.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        hideInput();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Dismisses a loading dialog still open when back is pressed during a request.
        loadDiss();
    }
}
