/*
 * Fetches and shows the attendance code of one lesson. init reads the id and type extras, sets the
 * label and requests the code once, and showSignCode writes the answer into tvSignCode. showSign
 * is left empty because this screen never submits a code. Event registration on the action follows
 * onResume and onPause.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.LessionSignAction;
import com.selrolin.smarttraining.model.LessionSignCodeDto;
import com.selrolin.smarttraining.model.LessionSignDto;
import com.selrolin.smarttraining.ui.impl.LessionSignView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * Shows the code of a lesson's sign-in (the "type" extra 1) or sign-out (2), fetched through
 * attendance/findAttendance for the "id" extra from LessionDetailsActivity, so the teacher can
 * give it out.
 */
public class LessionSignCodeActivity extends UserBaseActivity implements LessionSignView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_code_label)
    TextView tvCodeLabel;
    @BindView(R.id.tv_sign_code)
    TextView tvSignCode;

    private int id;
    /**
     * 1 the sign-in code, 2 the sign-out code.
     */
    private int type;

    @Override
    protected BaseAction createAction() {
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
                .bF("LessionSignCodeActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The type extra is read again here instead of being taken from the field; any value other
        // than 2, including a missing extra, picks the first title.
        fTitleTv.setText(ResUtil.getString(getIntent().getIntExtra("type", 1) == 2 ? 2131690201 : 2131690200));
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        // The label test runs the other way round: any type other than 1 picks the second label,
        // so a type of 3 gets the first title but the second label.
        tvCodeLabel.setText(ResUtil.getString(type == 1 ? 2131690211 : 2131690212));
        // The code is fetched only once, when the screen is set up; without network nothing is
        // requested and the code stays blank.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((LessionSignAction) baseAction).requestFindAttendance(id, type);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_lession_sign_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LessionSignAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LessionSignAction) baseAction).unregisterEventBus();
    }

    @Override
    public void showSignCode(LessionSignCodeDto signCode) {
        loadDiss();
        // A reply without data sets the code to an empty string.
        tvSignCode.setText(signCode.getData() == null ? "" : signCode.getData().getAttendanceCode());
    }

    @Override
    public void showSign(LessionSignDto sign) {
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        // After an error the code view keeps whatever text it had before.
        showToast(msg);
    }
}
