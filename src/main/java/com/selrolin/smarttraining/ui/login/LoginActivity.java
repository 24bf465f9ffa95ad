/*
 * Signs a user in: the user picks a college, enters an account and password, and keeps the
 * agreement accepted. LoginAction then sends the request and answers through showLogin or onError.
 * On success, the tokens and role go into MySp, the account and password are encrypted with a
 * fresh random key and stored, and MainActivity opens after 500 ms. When AesUtil.enabled is set,
 * initView reads those stored credentials back into the fields once and clears them. The college
 * choice returns from CollegeActivity through onActivityResult, and back must be pressed twice
 * within two seconds to end the process.
 */
package com.selrolin.smarttraining.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.LoginAction;
import com.selrolin.smarttraining.model.AesDto;
import com.selrolin.smarttraining.model.LoginDto;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.LoginView;
import com.selrolin.smarttraining.ui.mine.AgremenActivity;
import com.selrolin.smarttraining.util.aes.AesUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.jpush.TagAliasOperatorHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * des :  登录界面
 */

public class LoginActivity extends UserBaseActivity implements LoginView {
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.password_et)
    EditText pwdEt;
    @BindView(R.id.college_tv)
    TextView collegeTv;
    @BindView(R.id.icon_account)
    ImageView accountIcon;
    @BindView(R.id.pwd_icon)
    ImageView pwdIcon;
    @BindView(R.id.iv_show_pwd)
    ImageView pwdShowIv;
    @BindView(R.id.agree_iv)
    ImageView agremenVisIv;

    /**
     * exitPending and lastBackPressTime drive the two-press exit in onKeyDown.
     */
    private boolean exitPending = false;
    private long lastBackPressTime;

    /**
     * Starts true and init toggles it once, so the screen opens with it false and the password
     * masked.
     */
    boolean pwdHidden=true;
    /**
     * collegeId and collegeName hold the current college choice; an empty collegeName blocks login
     * in attemptLogin.
     */
    int collegeId=0;
    String collegeName="";
    /**
     * Starts true, so the agreement counts as accepted until the checkbox branch in OnClick clears
     * it.
     */
    boolean agreementChecked=true;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initContent();
    }

    protected LoginAction createAction() {
        return new LoginAction(this, this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.X(true)
                .a(true, 0.2f)
                .bF("LoginActivity")
                .Y(false)
                .init();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        ActivityStack.getInstance().exitIsNotHaveMain(LoginActivity.class);

        bindClearIcon(accountEt, accountIcon);
        bindClearIcon(pwdEt, pwdIcon);

        // Called once here to put the password field into its starting state; see pwdHidden.
        togglePwdVisibility();

        // Runs only on the first launch recorded by MySp. It sets the push alias "0" through
        // TagAliasOperatorHelper, then clears the first-run flag so later launches skip this
        // block.
        if(MySp.isFirstRun(mContext)){
            //绑定别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;

            tagAliasBean.alias ="0";
            L.e("login","别名  "+tagAliasBean.alias);
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(this, 0, tagAliasBean);
            L.e("login","MySp.isFirst(mContext)  "+MySp.isFirstRun(mContext));
            MySp.setFirstRun(mContext,false);
        }
    }

    private void togglePwdVisibility(){
        pwdHidden=!pwdHidden;

        pwdShowIv.setSelected(pwdHidden);
        // Limits input to ASCII letters and digits, reapplied on every toggle together with the
        // transformation.
        pwdEt.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        // When pwdHidden is true, HideReturnsTransformationMethod leaves the characters readable;
        // when false, PasswordTransformationMethod masks them. For example, the first toggle in
        // init gives false and a masked field.
        pwdEt.setTransformationMethod(pwdHidden ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initView() {
        super.initView();


        // Makes the static API base URL follow the college saved in MySp.
        WebUrlUtil.apiBaseUrl=MySp.getCollegeUrl(this);

        // A saved college name fills the selection. Without one, CollegeActivity opens at once
        // with collegeId still 0, so a college must be chosen first.
        if(!MySp.getCollegeName(mContext).isEmpty()){
            collegeId=MySp.getCollegeId(mContext);
            collegeTv.setText(MySp.getCollegeName(mContext));
            collegeName=MySp.getCollegeName(mContext);
        }else{
            Intent intent=new Intent(this, CollegeActivity.class);
            intent.putExtra("id",collegeId);
            startActivityForResult(intent,200);
        }

        // enabled is cleared first, so the cached credentials are restored once, until something
        // sets the flag again.
        if(AesUtil.enabled){
            AesUtil.enabled=false;

            String encryStr=MySp.getEncryStr(this);
            String decryStr=AesUtil.crypt(encryStr,MySp.getSecretKey(this),2);

            Gson gson=new Gson();
            // If parsing gives null, both fields are left as they are.
            AesDto aesDto=gson.fromJson(decryStr, new TypeToken<AesDto>() {}.getType());
            if(aesDto!=null){
                accountEt.setText(aesDto.getNumber());
                pwdEt.setText(aesDto.getPassword());
            }

            // Overwrites both stored values with null after reading, whether or not parsing
            // succeeded.
            saveAesData(null,null);
        }
    }

    private void saveAesData(String encryStr,String secretKey){
        MySp.setEncryStr(this,encryStr);
        MySp.setSecretKey(this,secretKey);
    }

    /**
     * Shows the icon only while the field has text, e.g. deleting the last character hides it.
     */
    private void bindClearIcon(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imageView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_show_pwd,R.id.login_btn,R.id.college_tv,R.id.icon_account,R.id.pwd_icon,
            R.id.tv_agremen,R.id.pro_agremen,R.id.agree_iv,R.id.tv_forget_pwd})
    void OnClick(View view){
        switch (view.getId()){
            case 2131296296:
                // Flips agreementChecked and swaps the image to match; attemptLogin refuses to
                // proceed while it is false.
                if(agreementChecked){
                    agremenVisIv.setImageDrawable(ResUtil.getDrawable(R.mipmap.agree_false));
                    agreementChecked=false;
                }else{
                    agremenVisIv.setImageDrawable(ResUtil.getDrawable(R.mipmap.agree_true));
                    agreementChecked=true;
                }
                break;
            case 2131296665:
                // Both agreement screens are AgremenActivity, told apart by the type extra 1 or 2.
                Intent intent=new Intent(this, AgremenActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case 2131296666:
                Intent intent1=new Intent(this, AgremenActivity.class);
                intent1.putExtra("type",2);
                startActivity(intent1);
                break;
            case 2131296609:
                //是否显示密码
                togglePwdVisibility();
                break;
            case 2131296586:
                accountEt.setText("");
                L.e("login","icon_account");
                break;
            case 2131296608:
                pwdEt.setText("");
                break;
            case 2131297081:
                // Reopens college selection with the current collegeId; the choice comes back
                // through onActivityResult.
                Intent intent2=new Intent(this,CollegeActivity.class);
                intent2.putExtra("id",collegeId);
                startActivityForResult(intent2,200);
                break;
            case 2131296341:
                attemptLogin();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgotPwdCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a result code of 200 with data counts as a choice, and the request code is not
        // checked. Any other result leaves the previous college in place.
        if(data!=null&&resultCode==200){
            collegeId=data.getIntExtra("id",0);
            collegeName=data.getStringExtra("name");

            collegeTv.setText(collegeName);
        }
    }

    private void attemptLogin(){
        // Checks run in order: college, account, password, then agreement. The first failure shows
        // its message and stops.
        if(TextUtils.isEmpty(collegeName)){
            showToast(getString(R.string.plz_choose_college));
            return;
        }

        if (accountEt.getText().toString().isEmpty()) {
            loadError(getString(R.string.plz_enter_account), mContext);
            return;
        }
        if (pwdEt.getText().toString().isEmpty()) {
            loadError(getString(R.string.plz_enter_pwd), mContext);
            return;
        }

        if(!agreementChecked){
            showToast(getString(R.string.read_and_agree_privacy));
            return;
        }

        doLogin(accountEt.getText().toString(),pwdEt.getText().toString());
    }

    public void doLogin(String username, String password) {
        // The dialog opens before the request and is dismissed by showLogin after its delay, or by
        // onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((LoginAction) baseAction).requestLogin(username, password);
        }
    }

    @Override
    public void showLogin(LoginDto loginDto) {
        // A role of exactly TEACHER marks the user as a teacher. The comparison is case-sensitive,
        // so teacher in lower case or any other role sets it false.
        LoginDto.DataBean dataBean=loginDto.getData();

        MySp.setAccessToken(mContext,dataBean.getToken());
        MySp.setRefreshToken(mContext,dataBean.getRefreshToken());
        MySp.setRoleName(mContext,dataBean.getRoleName());
        MySp.setTeacher(mContext,dataBean.getRoleName().equals("TEACHER"));

        //记录帐号密码
        cacheCredentials();

        //延迟500毫秒
        Handler handler=new Handler();
        // After 500 ms the dialog is dismissed and MainActivity opened through
        // jumpActivityNotFinish. The no-argument Handler posts to the looper of the thread that
        // called showLogin.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiss();
                jumpActivityNotFinish(mContext, MainActivity.class);
            }
        },500);
    }

    private void cacheCredentials(){
        // Serialises the typed account and password to JSON and encrypts it with a new random hex
        // key. It then stores both the cipher text and the key, which initView later reads back.
        AesDto aesDto=new AesDto();
        aesDto.setNumber(accountEt.getText().toString());
        aesDto.setPassword(pwdEt.getText().toString());

        String jsonStr=AesUtil.toJsonString(aesDto);
        String key= AesUtil.generateRandomHex();
        String encryStr=AesUtil.crypt(jsonStr,key,1);

        saveAesData(encryStr,key);
    }

    @Override
    public void onError(String message, int flag) {
        loadDiss();
        loadError(message, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseAction != null) {
            ((LoginAction) baseAction).registerEventBus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((LoginAction) baseAction).unregisterEventBus();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before the base finish runs.
        hideInput();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the exit toast and records its time. A later press within 2
        // 000 ms, e.g. at 1 500 ms, clears the activity stack and kills the process. A press after
        // 2 000 ms, e.g. at 2 500 ms, shows the toast again and restarts the window. Other keys go
        // to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                showNormalToast(R.string.main_exit);
                lastBackPressTime = event.getDownTime();
                exitPending = true;

                return true;
            } else if (event.getDownTime() - lastBackPressTime > 2000L) {
                showNormalToast(R.string.main_exit);
                lastBackPressTime = event.getDownTime();

                return true;
            }
            ActivityStack.getInstance().removeAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }
}
