/*
 * Shows the outcome of a terminal inventory submission passed in as the "data" extra. It shows the
 * success count. When the error count is above zero it also shows that count and adds one text row
 * per error message; otherwise the error label is hidden. Both buttons simply close the screen.
 * Like the input screen, it registers its TerminalAction in onResume and unregisters it in
 * onPause.
 */
package com.selrolin.smarttraining.ui.work.inventory.terminal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.TerminalAction;
import com.selrolin.smarttraining.model.TerminalDto;
import com.selrolin.smarttraining.ui.impl.TerminalView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * description：终端盘点
 */
public class TerminalResultActivity extends UserBaseActivity implements TerminalView {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_success_count)
    TextView tvSuccessCount;
    @BindView(R.id.tv_errir_cont)
    TextView tvErrirCont;
    @BindView(R.id.ll_chist_parent)
    LinearLayout llChistParent;


    /**
     * Result read in init(); null when the extra is missing, in which case initView fills in
     * nothing.
     */
    private TerminalDto.DataBean resultData;


    @Override
    protected BaseAction createAction() {
        return createTerminalAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(TerminalResultActivity.this));
        initActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TerminalAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((TerminalAction) baseAction).unregister();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = TerminalResultActivity.this;
        mContext = TerminalResultActivity.this;

        // Expects the DataBean that TerminalActivity.showTerminal stored under "data".
        resultData = (TerminalDto.DataBean) getIntent().getSerializableExtra("data");
        Log.e("信息", String.valueOf(resultData));
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("TerminalResultActivity").init();
    }

    protected TerminalAction createTerminalAction() {
        return new TerminalAction(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        if(resultData!=null){
            tvSuccessCount.setText(ResUtil.getFormatString(R.string.inventory_success_count,resultData.getSuccessCount()));
            if(resultData.getErrorCount()>0){
                tvErrirCont.setVisibility(View.VISIBLE);
                tvErrirCont.setText(ResUtil.getFormatString(R.string.inventory_errir_cont,resultData.getErrorCount()));
                // The number of rows follows the size of the message list, not getErrorCount().
                // For example, an error count of 2 with three messages adds three rows.
                for (int i=0;i<resultData.getErrorMsg().size();i++){
                    String str = resultData.getErrorMsg().get(i);
                    // Inflated with a null parent, so the item root's layout params are not
                    // applied and addView gives it the LinearLayout defaults.
                    TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tv,null);
                    tv.setText(str);
                    llChistParent.addView(tv);
                }
            }else {
                tvErrirCont.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            // Submit and back both only finish this screen.
            case R.id.tv_submit:
                // 提交
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.ac_terminal_result;
    }


    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showTerminal(TerminalDto json) {

    }

}
