/*
 * Detail screen for a consumable. It sets up the toolbar and title and keeps a
 * ConsumablesDetailsAction attached to the bus while it is open. The title comes from the caller's
 * title extra, the back arrow just finishes, and finish detaches from the bus again. Both view
 * callbacks, onError and showConsumeDetail, have empty bodies, so any results delivered to this
 * screen leave it unchanged.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesDetailsAction;
import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.ui.impl.ConsumeDetailView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 *耗材详情
 */
public class ConsumaDetailActivity extends UserBaseActivity implements ConsumeDetailView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected ConsumablesDetailsAction createAction() {
        return new ConsumablesDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("AddConsumablesActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // An absent title extra gives null, which TextView displays as empty text.
        fTitleTv.setText(getIntent().getStringExtra("title"));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        // The attachToBus call in init pairs with detachFromBus in finish, so each instance joins
        // and leaves the bus once.
        super.init();
        mActicity = this;
        mContext = this;
        ((ConsumablesDetailsAction) baseAction).attachToBus();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Detaches after super.finish() and hides the keyboard; the back arrow also ends up here.
        super.finish();
        ((ConsumablesDetailsAction) baseAction).detachFromBus();
        hideInput();
    }

    @Override
    public void onError(String msg, int errorCode) {

    }

    @Override
    public void showConsumeDetail(ConsumeDetailsDto dto) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_consuma_detail;
    }
}
