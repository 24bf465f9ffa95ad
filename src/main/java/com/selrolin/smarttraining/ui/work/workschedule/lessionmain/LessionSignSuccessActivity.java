/*
 * Shows the result screen after a check-in, in one of two layouts chosen by the integer "type"
 * extra. Type 1 fills the status and time rows from the "attendanceCode" and "attendanceClass"
 * extras and reveals the warning block. Type 2 shows a fixed status text, one of two time-status
 * texts picked by the "status" extra, and the "signTime" extra. The toolbar title follows the same
 * type, and both the back arrow and the confirm button just finish the activity. init writes into
 * the ButterKnife-bound views, so binding must happen before it runs.
 */
package com.selrolin.smarttraining.ui.work.workschedule.lessionmain;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

//签到成功页面
public class LessionSignSuccessActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.tv_sign_time_status)
    TextView tvSignTimeStatus;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.iv_qd_sign)
    LinearLayout warnLl;
    /**
     * 签到类型
     * 1-考勤签到  2-自己主动签到
     */
    int type = 0;

    @Override
    protected BaseAction createAction() {
        // No action is needed here, because the page only reads intent extras and sends no
        // requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference is registered, so the shared activity stack does not keep this page
        // alive after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        beforeLoadView();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // A missing extra defaults to 1, the attendance layout. Any value other than 1 or 2
        // matches no case and leaves the text views as the layout defines them.
        type = getIntent().getIntExtra("type", 1);
        switch (type){
            case 1:
                showAttendanceInfo();
                break;
            case 2:
                showSignTimeStatus();
                break;
        }
    }

    private void showSignTimeStatus(){
        String signTime = getIntent().getStringExtra("signTime");
        // A status of 1 selects the first time-status string and any other value selects the
        // second; a missing extra counts as 1.
        int status = getIntent().getIntExtra("status",1);

        tvSignStatus.setText(2131690210);
        tvSignTimeStatus.setText(ResUtil.getString(status==1?2131690211:2131690212));
        tvSignTime.setText(signTime);
    }

    private void showAttendanceInfo() {
        String success = getIntent().getStringExtra("attendanceCode");
        String time = getIntent().getStringExtra("attendanceClass");

        tvSignStatus.setText(success);
        tvSignTimeStatus.setText(ResUtil.getString(2131690214));
        tvSignTime.setText(time);

        // The warning block is shown only for attendance check-ins; type 2 leaves its visibility
        // as the layout sets it.
        warnLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2F)
                .bF("LessionDetailsActivity")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });
        // The type is read again instead of taken from the field, so the title is right whichever
        // of init and this method runs first. Type 1 gets one title and every other value gets the
        // second.
        type = getIntent().getIntExtra("type", 1);
        fTitleTv.setText(ResUtil.getString(type==1?2131690217:2131690210));
    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int intiLayout() {
        return 2131492947;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
