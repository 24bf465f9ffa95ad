/*
 * Screen that shows one of two texts held in the layout, chosen by the int extra "type". A value
 * of 2 selects the privacy policy; any other value, including a missing extra, selects the user
 * agreement. It loads nothing, so no action is created. type is set in initTitlebar and read in
 * init, so init must run after it; otherwise type would still be 0, which also shows the user
 * agreement.
 */
package com.selrolin.smarttraining.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * Shows the user agreement (the "type" extra 1) or the privacy policy (2), as opened from the
 * login screen, the Mine tab and the first-run agreement dialog. The texts are in the layout.
 */
public class AgremenActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    /**
     * 1 the user agreement, 2 the privacy policy.
     */
    private int type;

    @Override
    protected BaseAction createAction() {
        // Returns null because the screen makes no requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the shared ActivityStack through a weak reference, so being listed there does
        // not keep the finished screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Defaults to 1, the user agreement, when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AgremenActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Only 2 gives the privacy title; every other value falls back to the user agreement,
        // matching the visibility set in init.
        fTitleTv.setText(type == 2 ? "Privacy policy" : "User agreement");
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        tvUserAgreement.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        tvPrivacyPolicy.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_agremen;
    }
}
