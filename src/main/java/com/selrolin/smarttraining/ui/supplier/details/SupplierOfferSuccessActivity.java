/*
 * Confirmation screen with a title bar and a done button. It loads nothing, so no action is
 * created, and both the toolbar's back arrow and the done button just finish it.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * Shown in place of SupplierOfferActivity once a supplier's offer has been sent; the order's
 * detail screen below reloads on resume. Done and back just close it.
 */
public class SupplierOfferSuccessActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the shared ActivityStack through a weak reference, so being listed there does
        // not keep the finished screen in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("SupplierOfferSuccessActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The title comes from the offer string resource rather than a fixed text.
        fTitleTv.setText(getString(R.string.offer));
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_supplier_offer_success;
    }

    /**
     * Takes no argument because the binding calls it without the clicked view; done is the only
     * view routed here.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
