/*
 * Lets the user change their password. submitChange rejects an empty old or new password with an
 * error message. Otherwise changePassword checks the network, shows a loading dialog and hands
 * both strings to ChangePwdAction. The action answers through the ChangePwdView callbacks:
 * showPasswordChanged confirms and closes the page after a short delay, and onError dismisses the
 * dialog and shows the message. The action's event-bus registration is paired with onResume and
 * onPause, so it is registered only while the activity is resumed.
 */
package com.selrolin.smarttraining.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ChangePwdAction;
import com.selrolin.smarttraining.ui.impl.ChangePwdView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

public class ChangePwdActivity extends UserBaseActivity implements ChangePwdView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;

    @Override
    public int intiLayout() {
        return 2131492909;
    }


    @Override
    protected BaseAction createAction() {
        return createChangePwdAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ActivityStack is given a WeakReference, so the stack by itself does not keep this
        // activity from being garbage-collected once it is finished.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initialize();
    }

    /**
     * A separate protected factory, so a subclass can replace the action that createAction returns
     * by overriding this one method.
     */
    protected ChangePwdAction createChangePwdAction() { return new ChangePwdAction(this,this);}

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).a(true, 0.2f).bF("ChangePwdActivity").Y(false).init();
        toolbar.setNavigationIcon(2131230871);
        // The back arrow goes through closePage to the overridden finish below, so leaving this
        // way also hides the keyboard.
        toolbar.setNavigationOnClickListener(this::closePage);
        fTitleTv.setText(2131690274);
    }

    private void closePage(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        // mContext is read by submitChange, changePassword and onError, so it is set here before
        // the submit button can be used.
        mContext = this;
        restrictInput(oldPwdEt);
        restrictInput(newPwdEt);
    }
    // Accepts only letters and digits and masks the typed text
    private  void restrictInput(EditText editText){
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ChangePwdAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ChangePwdAction) baseAction).unregisterEventBus();
    }

    @OnClick({R.id.submit})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitChange();
                break;
        }
    }

    private  void submitChange(){
        // The old field is checked first, so when both fields are empty only its message appears;
        // nothing is sent until both are non-empty.
        if (oldPwdEt.getText().toString().isEmpty()){
            loadError(ResUtil.getString(2131690277), mContext); return;
        }else if (newPwdEt.getText().toString().isEmpty()){
            loadError(ResUtil.getString(2131690278), mContext); return;
        }
        changePassword(oldPwdEt.getText().toString(),newPwdEt.getText().toString());
    }
    @Override
    public void showPasswordChanged() {
        loadDiss();
        showToast(ResUtil.getString(2131690291));
        // Delays finish by 500 ms so the confirmation toast is on screen before the page closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }

        }, 500L);
    }
    public void changePassword(String oldPassword, String newPassword) {
        // If the network check fails, nothing is sent and no dialog appears. The dialog is shown
        // before the request so that showPasswordChanged and onError, which call loadDiss, have
        // one to dismiss.
        if (CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            ((ChangePwdAction) baseAction).changePassword(oldPassword,newPassword);
        }

    }
    @Override
    public void onError(String msg,int code) {
        loadDiss();
        loadError(msg,mContext);
    }

    @Override
    public void finish() {
        // Hiding the soft keyboard here covers every exit path, including the back arrow and the
        // delayed close after success.
        super.finish();
        hideInput();
    }
}
