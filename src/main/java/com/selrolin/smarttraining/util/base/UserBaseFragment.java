package com.selrolin.smarttraining.util.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lgc.garylianglib.event.EventBusUtils;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.ui.login.LoginActivity;
import com.selrolin.smarttraining.util.data.MySp;

/**
 * Base of the app's fragments. A fragment inflates and binds its view itself in onCreateView and
 * calls initImmersionBar (or one of its other names) there. Once the view exists (in
 * onActivityCreated) the base creates the action and calls initialize(); afterwards it reports
 * the visibility the pager sets through setUserVisibleHint to onFragmentVisibleChange.
 */
public abstract class UserBaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    /**
     * The fragment's action (the first non-null of createAction, initAction, getAction), under both
     * names the fragments use; null when the host's action does the requests.
     */
    protected BaseAction baseAction;
    protected BaseAction mAction;

    private View initializedView;
    private boolean viewReady;
    private boolean fragmentVisible;
    private boolean firstVisible = true;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // mActivity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // Compared by identity: initialize runs once for each new view (e.g. after the view is
        // recreated), never twice for the same view.
        if (view != initializedView) {
            initializedView = view;
            // The action is created once per fragment instance and kept when the view is
            // recreated.
            if (baseAction == null) {
                BaseAction created = createAction();
                if (created == null) {
                    created = initAction();
                }
                if (created == null) {
                    created = getAction();
                }
                baseAction = mAction = created;
                if (created != null) {
                    created.setNoLoginListener(this::onNoLogin);
                }
            }
            initialize();
        }
        // Visibility is reported only after initialize has run.
        viewReady = true;
        // A hint that was set before the view was ready is delivered here.
        if (getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is ready, super only records the hint; onActivityCreated delivers it
        // later.
        if (viewReady) {
            dispatchVisibility(isVisibleToUser);
        }
    }

    private void dispatchVisibility(boolean visible) {
        if (visible) {
            // onFragmentFirstVisible runs before the first visible change, and only once per
            // instance, because firstVisible is never reset.
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (fragmentVisible) {
            fragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        // No visibility is reported while the view is gone, and no false is sent here. A recreated
        // visible view gets true again.
        viewReady = false;
        fragmentVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        loadDiss();
        // The fragment's action must not outlive it on the bus.
        EventBusUtils.unregister(baseAction);
        super.onDestroy();
    }

    // ---- action factory: a fragment overrides one of these ----

    protected BaseAction createAction() {
        return null;
    }

    protected BaseAction initAction() {
        return null;
    }

    protected BaseAction getAction() {
        return null;
    }

    // ---- status bar, under every name the fragments use ----

    protected void initImmersionBar() {
        // Each call replaces mImmersionBar; all the other names end here.
        mImmersionBar = ImmersionBar.with(this);
    }

    protected void initContentView() {
        initImmersionBar();
    }

    protected void afterViewsBound() {
        initImmersionBar();
    }

    protected void initBase() {
        initImmersionBar();
    }

    protected void startInit() {
        initImmersionBar();
    }

    protected void initAll() {
        initImmersionBar();
    }

    protected void initialization() {
        initImmersionBar();
    }

    protected void onViewPrepared() {
        initImmersionBar();
    }

    // ---- hooks ----

    protected void initTitleBar() {
    }

    /**
     * Called once the view exists (and again for a new view); fragments run init, initView and
     * loadView here.
     */
    protected void initialize() {
        // Runs in this order each time a new view is initialized.
        init();
        initView();
        loadView();
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    /**
     * The fragment became visible or hidden (only after initialize()).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * The fragment became visible for the first time.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * The session has expired: the user's data is cleared and the login screen opens.
     */
    private void onNoLogin() {
        Activity activity = getActivity();
        // A detached fragment has no host to clear or close.
        if (activity == null) {
            return;
        }
        // The data is cleared first; the login screen then replaces the host, which is finished.
        MySp.clearUserData(activity);
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    // ---- UI helpers (the host screen's loading dialog when it has one) ----

    public void loadDialog() {
        Activity activity = getActivity();
        // The host's dialog is used when it has one; the fragment's own dialog only serves other
        // hosts.
        if (activity instanceof UserBaseActivity) {
            ((UserBaseActivity) activity).loadDialog();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The message is set once, when the dialog is created.
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void loadDiss() {
        Activity activity = getActivity();
        // Both dialogs are dismissed, since either may be showing.
        if (activity instanceof UserBaseActivity) {
            ((UserBaseActivity) activity).loadDiss();
        }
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

    public void showToast(String msg) {
        // mContext comes from onAttach; getActivity is the fallback before that.
        Context context = mContext != null ? mContext : getActivity();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the given screen; the host stays open.
     */
    public void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
