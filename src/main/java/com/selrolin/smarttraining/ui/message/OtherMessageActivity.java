/*
 * Lists roles the user can switch to and switches the active role when one is tapped. init sets up
 * a non-refreshing list and calls loadOtherRoles on the OtherMessageAction; showOtherRole fills
 * the adapter with the returned roles. Tapping a role calls selectRole, which records the name and
 * asks the action to switch. onEmpty then stores that name in RoleNaneDef.TYPE, flags
 * MainActivity's message and work tabs for reload, and closes. The action's bus is registered in
 * onResume and unregistered in onPause, so callbacks are only expected while the screen is in
 * front.
 */
package com.selrolin.smarttraining.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.OtherMessageAction;
import com.selrolin.smarttraining.adapter.OtherRoleMessageAdapter;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.ui.MainActivity;
import com.selrolin.smarttraining.ui.impl.OtherMessageView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class OtherMessageActivity extends UserBaseActivity implements OtherMessageView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    /**
     * Its list is filled only by showOtherRole; click positions index into roleAdapter.getList().
     */
    OtherRoleMessageAdapter roleAdapter;
    /**
     * Set by selectRole and read by onEmpty; it stays null if onEmpty arrives before any role was
     * picked.
     */
    String roleName;

    @Override
    protected BaseAction createAction() {
        return createOtherMessageAction();
    }

    /**
     * Kept separate so a subclass can supply another action. The casts of baseAction below assume
     * it holds an OtherMessageAction.
     */
    protected OtherMessageAction createOtherMessageAction() {
        return new OtherMessageAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in ActivityStack through a weak reference, so the stack does not
        // keep it alive after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        startInit();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("SystemMessageListActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // The back arrow only finishes this screen; it sets none of the MainActivity flags that
        // onEmpty sets.
        toolbar.setNavigationOnClickListener(v -> {
            onBackClick(v);
        });
        fTitleTv.setText(R.string.other_message);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Both gestures are disabled, so the list loads once in init and stays as loaded.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        roleAdapter = new OtherRoleMessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(roleAdapter);
        // Called after roleAdapter exists, because loadView attaches its item listener to it.
        loadView();
        requestOtherMessages();
    }

    @Override
    protected void loadView() {
        super.loadView();
        roleAdapter.setOnItemClickListener((parent, v, position, id) -> {
            // Casts the item at the tapped position to RoleListBean and passes only its name on.
            selectRole(((OtherRoleDto.DataBean.RoleListBean) roleAdapter.getList().get(position)).getName());
        });
    }

    public void requestOtherMessages() {
        // When checkNetwork2 returns false, no request is made and no loading dialog is shown.
        if(CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            ((OtherMessageAction) baseAction).loadOtherRoles();
        }
    }


    @Override
    public void showOtherRole(OtherRoleDto dto) {
        loadDiss();
        // replaceAll swaps the whole role list rather than appending to it.
        roleAdapter.replaceAll(dto.getData().getRoleList());
    }

    public void selectRole(String roleName) {
        if(CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            // Stored before the request so onEmpty can apply the chosen role once the reply comes
            // back.
            this.roleName = roleName;
            ((OtherMessageAction) baseAction).switchRole(roleName);
        }
    }

    @Override
    public void onEmpty() {
        loadDiss();
        // Sets the role, then the two MainActivity flags, then finishes; MessageFragment reloads
        // on resume when messagePending is true.
        RoleNaneDef.TYPE = roleName;
        MainActivity.messagePending= true;
        MainActivity.workTabPending = true;
        finish();
    }

    @Override
    public void onError(String error, int requestCode) {
        loadDiss();
        loadError(error, mContext);
        // On any error the list is hidden and the empty placeholder nullLl is shown instead.
        showContent(false);
    }

    private void showContent(boolean b) {
        L.e("lgh", "view  = " + b);
        // Visibility of the list and of the placeholder is always opposite.
        refreshLayout.setVisibility(b?View.VISIBLE:View.GONE);
        nullLl.setVisibility(b?View.GONE:View.VISIBLE);
    }

    @Override
    public int intiLayout() {
        // The layout whose ids OtherMessageActivity_ViewBinding looks up.
        return R.layout.activity_other_message;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OtherMessageAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OtherMessageAction) baseAction).unregisterBus();
    }


}
