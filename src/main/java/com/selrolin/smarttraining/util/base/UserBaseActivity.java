package com.selrolin.smarttraining.util.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lgc.garylianglib.event.EventBusUtils;
import com.lgc.garylianglib.util.base.BaseActivity;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.util.data.MySp;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. A screen's onCreate calls one of the build methods (afterCreate,
 * initActivity, initView ... all the same), which builds the screen once: content view
 * (intiLayout), view binding, the action, then the hooks initTitlebar, init, initView, loadView
 * in this order. Subclasses override the hooks and call super first.
 */
public abstract class UserBaseActivity<A extends BaseAction> extends BaseActivity {

    protected Activity mActicity;
    protected ImmersionBar mImmersionBar;

    /**
     * The screen's action (the first non-null of createAction, initAction, createBaseAction,
     * getAction), under each name the screens use for it; null when the screen makes no requests.
     */
    protected BaseAction baseAction;
    protected BaseAction action;
    protected BaseAction mAction;
    protected BaseAction presenter;

    private boolean built;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any build call, so onNoLogin and jumpActivity have a context.
        mContext = this;
        mActicity = this;
    }

    /**
     * Builds the screen the first time it is called; later calls do nothing.
     */
    private void buildOnce() {
        if (built) {
            return;
        }
        // Set before the hooks run. initView calls buildOnce, and buildOnce calls initView, so
        // without this flag the build would recurse.
        built = true;
        // The content view must exist before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        // The first factory that returns non-null wins, so overriding a later one has no effect if
        // an earlier one returns an action.
        BaseAction created = createAction();
        if (created == null) {
            created = initAction();
        }
        if (created == null) {
            created = createBaseAction();
        }
        if (created == null) {
            created = getAction();
        }
        // All four names hold the same instance. Replacing one leaves the others and the onDestroy
        // unregister on baseAction.
        baseAction = action = mAction = presenter = created;
        if (created != null) {
            // Set before the hooks, so requests started in init or loadView already lead to the
            // login screen on an expired session.
            created.setNoLoginListener(this::onNoLogin);
        }
        // Created before initTitlebar, so the hook finds it ready.
        mImmersionBar = ImmersionBar.with(this);
        initTitlebar();
        init();
        initView();
        loadView();
    }

    // ---- the build call, under every name the screens use ----

    protected void afterCreate() {
        buildOnce();
    }

    protected void initActivity() {
        buildOnce();
    }

    protected void setupActivity() {
        buildOnce();
    }

    /**
     * Same as the other build calls. It takes an (unused) varargs parameter so that screens that
     * declare a private initData() of their own keep it.
     */
    protected void initData(Object... unused) {
        buildOnce();
    }

    protected void initContent() {
        buildOnce();
    }

    protected void initBase() {
        buildOnce();
    }

    protected void initImmersionBar() {
        buildOnce();
    }

    protected void initViews() {
        buildOnce();
    }

    protected void prepareView() {
        buildOnce();
    }

    protected void beforeLoadView() {
        buildOnce();
    }

    protected void initPage() {
        buildOnce();
    }

    protected void initialize() {
        buildOnce();
    }

    protected void initAfterCreate() {
        buildOnce();
    }

    protected void asset3() {
        buildOnce();
    }

    protected void initialization() {
        buildOnce();
    }

    protected void setupWindow() {
        buildOnce();
    }

    protected void setupBase() {
        buildOnce();
    }

    protected void afterViewsBound() {
        buildOnce();
    }

    protected void startInit() {
        buildOnce();
    }

    protected void setupContentView() {
        buildOnce();
    }

    // ---- action factory: a screen overrides one of these ----

    protected BaseAction createAction() {
        return null;
    }

    protected BaseAction initAction() {
        return null;
    }

    protected BaseAction createBaseAction() {
        return null;
    }

    protected BaseAction getAction() {
        return null;
    }

    // ---- hooks, in the order the build runs them ----

    /**
     * Status bar setup; mImmersionBar is ready here.
     */
    protected void initTitlebar() {
        // Only needed when initTitlebar is called outside the build.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * View setup hook. Called as the first call of onCreate, it builds the screen.
     */
    protected void initView() {
        // Inside the build, built is already true, so a subclass override calling super here
        // returns at once.
        buildOnce();
    }

    /**
     * Listener hook.
     */
    protected void loadView() {
    }

    /**
     * The session has expired: the user's data is cleared and the login screen opens.
     */
    private void onNoLogin() {
        // Cleared before jumpActivity, which also closes this screen.
        MySp.clearUserData(mContext);
        jumpActivity(mContext, LoginActivity.class);
    }

    // ---- UI helpers ----

    /**
     * Shows the loading dialog.
     */
    public void loadDialog() {
        loadDialog(null);
    }

    public void loadDialog(String msg) {
        // A dialog cannot be shown on a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen, reused. Touches outside do not close it, but the back key still
        // cancels it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty message falls back to the default text.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Calling again while it is showing only updates the message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses the loading dialog.
     */
    public void loadDiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog and shows the error.
     */
    public void loadError(String msg, Context context) {
        loadDiss();
        showToast(msg);
    }

    /**
     * Dismisses the loading dialog and shows the success message.
     */
    public void loadSuccess(String msg, Context context) {
        loadDiss();
        showToast(msg);
    }

    public void loadSuccess2(String msg, Context context) {
        loadSuccess(msg, context);
    }

    public void showToast(String msg) {
        // A null or empty message shows nothing. The application context keeps the toast
        // independent of this screen.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showNormalToast(String msg) {
        showToast(msg);
    }

    public void showNormalToast(int msgRes) {
        showToast(getString(msgRes));
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view, the window's decor view supplies the token.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the given screen and closes this one.
     */
    public void jumpActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
        // Called after startActivity, so this screen is removed from the back stack.
        finish();
    }

    /**
     * Sets what the field accepts: type 0 whole numbers, any other type decimal numbers.
     */
    protected void initEditText(EditText editText, int type) {
        // Neither type allows a sign.
        if (type == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    protected void configureEditText(EditText editText, int type) {
        initEditText(editText, type);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction, so the dialog's window does not outlive the screen.
        loadDiss();
        // The screen's action must not outlive it on the bus.
        EventBusUtils.unregister(baseAction);
        super.onDestroy();
    }
}
