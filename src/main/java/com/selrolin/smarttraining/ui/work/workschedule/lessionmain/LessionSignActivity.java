/*
 * Takes a sign-in code typed by the user and sends it with the lesson id through
 * LessionSignAction. The reply comes back through the LessionSignView callbacks. showSign opens
 * LessionSignSuccessActivity and closes this screen, while onError shows the message and leaves
 * the screen open for another try. The action is registered for events only between onResume and
 * onPause, and the shared IsFastClick state gates each submit.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.LessionSignAction;
import com.selrolin.smarttraining.model.LessionSignCodeDto;
import com.selrolin.smarttraining.model.LessionSignDto;
import com.selrolin.smarttraining.ui.impl.LessionSignView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Signs the user in to a lesson (the "id" extra from LessionDetailsActivity) with the code the
 * teacher gave out, through attendance/meAttendance, and then shows LessionSignSuccessActivity as
 * a self sign-in (type 2) with the time and whether it counted as sign-in or sign-out.
 */
public class LessionSignActivity extends UserBaseActivity implements LessionSignView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.et_sign_code)
    EditText etSignCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Lesson id read from the "id" extra in init; a missing extra gives 0, which is still sent as
     * it is.
     */
    private int id;

    @Override
    protected BaseAction createAction() {
        // The same activity is passed as both constructor arguments; every request later casts
        // baseAction back to LessionSignAction.
        return new LessionSignAction(this, this);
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
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("LessionSignActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText(ResUtil.getString(2131690198));
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_lession_sign;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IsFastClick.lastClickTime is a static value shared by every screen; it is cleared here
        // and in onError so the next submit is not judged against an earlier tap.
        IsFastClick.lastClickTime = 0;
        ((LessionSignAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LessionSignAction) baseAction).unregisterEventBus();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Whitespace-only input trims to an empty string and is refused here, before any click or
        // network check.
        String code = etSignCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showNormalToast("Please enter the sign-in code");
            return;
        }
        // The request goes out only when IsFastClick.isFastClick() returns true and the network
        // check passes; otherwise this method drops the tap without a message.
        if (IsFastClick.isFastClick() && CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((LessionSignAction) baseAction).requestMeAttendance(id, code);
        }
    }

    @Override
    public void showSign(LessionSignDto sign) {
        loadDiss();
        Intent intent = new Intent(mContext, LessionSignSuccessActivity.class);
        intent.putExtra("type", 2);
        // The sign time is the device clock at the moment the reply arrives, in the pattern
        // yyyy-MM-dd HH:mm, not a value from the server.
        intent.putExtra("signTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // A reply without data is passed on as status 1; otherwise the server's status is passed
        // on.
        intent.putExtra("status", sign.getData() == null ? 1 : sign.getData().getStatus());
        startActivity(intent);
        isNeedAnim = false;
        finish();
    }

    @Override
    public void showSignCode(LessionSignCodeDto signCode) {
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void finish() {
        super.finish();
        // hideInput runs after super.finish() on every close, including the toolbar back arrow and
        // the close after a successful sign-in.
        hideInput();
    }
}
