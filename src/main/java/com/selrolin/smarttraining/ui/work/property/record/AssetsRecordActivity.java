/*
 * Shows the records of one asset in a vertical list. The asset id and the screen title come from
 * the launching intent. initView installs an empty adapter, opens the loading dialog and asks the
 * action for the records. The action answers through showAssetsRecords or onError, and both of
 * these dismiss the dialog. The action is registered in onResume and unregistered in onPause, and
 * an empty result swaps the list area for the empty-state view.
 */
package com.selrolin.smarttraining.ui.work.property.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AssetsRecordAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.AssetsRecordAdapter;
import com.selrolin.smarttraining.model.property.AssetsRecordDto;
import com.selrolin.smarttraining.ui.impl.AssetsRecordView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class AssetsRecordActivity extends UserBaseActivity implements AssetsRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int id;

    private AssetsRecordAdapter adapter;
    protected boolean loadRequested = false;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initBase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared IsFastClick timestamp to 0 each time the screen returns to the
        // foreground; onError does the same.
        IsFastClick.lastClickTime = 0;
        ((AssetsRecordAction) baseAction).registerSelf();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AssetsRecordAction) baseAction).unregisterSelf();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("AssetsRecordActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        tv_title.setText(getIntent().getStringExtra("title"));
        // A missing extra gives id 0, which is still sent to the action as the string "0".
        id = getIntent().getIntExtra("id",0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts with no data, and showAssetsRecords later replaces it with the fetched list.
        adapter = new AssetsRecordAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadDialog();
        loadAssetsRecord();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_assets_record;
    }

    /**
     * Protected, so a subclass can supply another action; initAction returns whatever this gives.
     */
    protected AssetsRecordAction createAction() {
        return new AssetsRecordAction(this, this);
    }

    @OnClick(R.id.ll_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void loadAssetsRecord() {
        // With no network nothing is requested, the dialog opened in initView is dismissed
        // here, and the list stays empty.
        if (CheckNetwork.checkNetwork2(AssetsRecordActivity.this)) {
            loadRequested = true;
            ((AssetsRecordAction) baseAction).getAssetsRecord(String.valueOf(id));
        } else {
            loadDiss();
        }
    }

    @Override
    public void onError(String msg, int i) {
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void showAssetsRecords(AssetsRecordDto dto) {
        loadDiss();
        Log.d("信息",dto.getData().getResult().size()+"--getAssetsRecordSucces-->"+dto.getMsg());
        adapter.setNewData(dto.getData().getResult());
        // Only the empty case changes visibility; a non-empty result leaves both views as the
        // layout set them.
        if(dto.getData().getResult().size() == 0){
            ll_null.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }
}
