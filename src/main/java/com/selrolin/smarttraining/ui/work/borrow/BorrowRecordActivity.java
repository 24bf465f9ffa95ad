/*
 * Lists the borrow records of one item, whose id and screen title come from the launching intent.
 * The records are requested once, in initView, through BorrowRecordAction. That action reports
 * back through showBorrowRecords or onError. Its event bus is registered in onResume and
 * unregistered in onPause, so it is active only while the screen is in the foreground.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BorrowRecordAction;
import com.selrolin.smarttraining.adapter.BorrowRecordAdapter;
import com.selrolin.smarttraining.model.borrow.BorrowRecordDto;
import com.selrolin.smarttraining.ui.impl.BorrowRecordView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

/**
 * The list has no refresh or paging; it is filled by one request.
 */
public class BorrowRecordActivity extends UserBaseActivity implements BorrowRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    private BorrowRecordAdapter adapter;

    /**
     * 0 when the intent has no "id" extra; sent as a string.
     */
    private int id;

    @Override
    protected BaseAction createAction() {

        return createBorrowRecordAction();
    }

    /**
     * Separate factory, so createAction returns the concrete action type that the later casts of
     * baseAction expect.
     */
    protected BorrowRecordAction createBorrowRecordAction() {

        return new BorrowRecordAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered through a weak reference, so the stack does not keep the activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        initImmersionBar();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Clears the shared last-click time on every resume.
        IsFastClick.lastClickTime = 0L;
        ((BorrowRecordAction)baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {

        super.onPause();
        ((BorrowRecordAction)baseAction).unregisterEventBus();
    }

    @Override
    protected void initTitlebar() {

        super.initTitlebar();
        mImmersionBar.cm(com.lgc.garylianglib.R.id.top_view).V(false).a(true, 0.2f).bF("BorrowRecordActivity").init();
    }

    @Override
    protected void init() {

        super.init();
        mActicity = this;
        mContext = this;
        tv_title.setText(getIntent().getStringExtra("title"));
        // Read in init, before initView sends the request that uses it.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initView() {

        super.initView();
        // Starts empty; showBorrowRecords fills it.
        adapter = new BorrowRecordAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading dialog is shown only when a request is actually sent.
        requestRecords();
    }

    private void requestRecords() {

        // With no network no request is sent, no dialog appears, and the list stays empty without
        // switching to the empty view.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            ((BorrowRecordAction)baseAction).loadBorrowRecord(String.valueOf(id));
        }
    }

    @OnClick({ R.id.back_iv })
    void OnClick (View v) {

        // Only the back button is wired here; it closes the screen.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int code) {

        // Closes the loading dialog, shows the message, and clears the last-click time.
        loadDiss();
        showToast(errorMsg);
        IsFastClick.lastClickTime = 0L;
    }

    @Override
    public void showBorrowRecords(BorrowRecordDto dto) {

        // A non-empty result replaces the rows; an empty one hides the list and shows the empty
        // view.
        loadDiss();
        if (dto.getData().getResult().size() > 0) {
            adapter.setNewData(dto.getData().getResult());
        } else {
            setEmptyVisible(true);
        }
    }

    /**
     * true shows the empty view and hides the list; false does the reverse.
     */
    private void setEmptyVisible(boolean visible) {
        nullLl.setVisibility(visible? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(visible? View.GONE : View.VISIBLE);
    }

    @Override
    public int intiLayout() {

        return 2131492901;
    }
}
