/*
 * Shows a paged, pull-to-refresh list of consumables records for the id passed in the starting
 * intent. init registers the record action with the event bus, installs the adapter and, when the
 * network is up, requests page 1. Pull-to-refresh and load-more go through loadPage, which sets
 * the refreshing flag and pageNo before sending a request. The result arrives through the
 * ConsumeRecordView callbacks: showConsumeRecords reads the same flag to decide whether to replace
 * or append rows and whether to show the list or the empty panel, and onError switches to the
 * error panel. finish unregisters the action from the event bus that init registered.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesRecordAction;
import com.selrolin.smarttraining.adapter.ConsumeRecordAdapter;
import com.selrolin.smarttraining.model.ConsumeRecordDto;
import com.selrolin.smarttraining.ui.impl.ConsumeRecordView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

/**
 * 耗材记录
 */
public class ConsumablesRecordActivity extends UserBaseActivity implements ConsumeRecordView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    /**
     * Starts true so that the first response, triggered from init, replaces the adapter data
     * rather than appending to it.
     */
    private boolean refreshing = true;
    /**
     * 1-based page index sent with every request; loadPage resets it to 1 on refresh and
     * increments it on load-more.
     */
    private int pageNo = 1;
    ConsumeRecordAdapter recordAdapter;
    /**
     * Overwritten in init from the intent extra "id", which falls back to -1 when the extra is
     * absent.
     */
    private int id = 1;

    @Override
    protected BaseAction createBaseAction() {
        // The base class's action is the record action, which the casts of baseAction to
        // ConsumablesRecordAction elsewhere in this class depend on.
        return createRecordAction();
    }

    protected ConsumablesRecordAction createRecordAction() {
        // Passes this activity twice to the action's constructor.
        return new ConsumablesRecordAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference, so the shared activity stack does not keep this activity alive after
        // it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupWindow();
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("ConsumablesMainActivity").init();

        toolbar.setNavigationIcon(2131230871);
        // Back navigation goes through finish, so it also unregisters the action from the event
        // bus.
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        fTitleTv.setText(getString(2131689797));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        ((ConsumablesRecordAction) baseAction).registerEventBus();
        mActicity = this;
        mContext = this;
        fTitleTv.setText(getString(2131689797));
        // A missing extra yields -1, which is passed on unchanged to loadRecordPage.
        id = getIntent().getIntExtra("id", -1);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ConsumeRecordAdapter(this);
        recyclerview.setAdapter(recordAdapter);
        //检查网络
        if (CheckNetwork.checkNetwork2(this)) {
            // This dialog is dismissed by loadDiss, called in both showConsumeRecords and
            // showError.
            loadDialog();
            requestRecordPage();
        } else {
            showError(mActicity.getString(2131690257));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(true);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param isLoad =true 代表从第一页重新加载，=false 代表加载下一页
     */
    private void loadPage(boolean isLoad) {
        // Offline pull gestures change neither pageNo nor refreshing; calling both finish methods
        // stops whichever indicator, refresh or load-more, is spinning.
        if (CheckNetwork.checkNetwork2(this)) {
            // Stored before the request so that showConsumeRecords knows whether the response
            // replaces or extends the list.
            refreshing = isLoad;
            if (refreshing) {
                pageNo = 1;
            } else {
                // For example, after page 1 is shown, a load-more requests page 2 and the next one
                // page 3; a refresh drops back to 1.
                pageNo++;
            }
            requestRecordPage();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    //发送请求
    public void requestRecordPage() {
        ((ConsumablesRecordAction) baseAction).loadRecordPage(pageNo, id);
    }

    /**
     * 界面显示状态
     *
     * @param view =true 显示列表，=false 显示空页面
     */
    private void setContentVisible(boolean view) {
        L.e("lgh", "view  = " + view);
        // The list and the empty panel are always set to opposite visibility.
        refreshLayout.setVisibility(view ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(view ? View.GONE : View.VISIBLE);
    }

    /**
     * Dismisses the loading dialog, puts the message in tvError and hides the list behind the
     * empty panel; used both when offline and for failed requests.
     */
    public void showError(String error) {
        loadDiss();
        tvError.setText(error);
        refreshLayout.setVisibility(View.GONE);
        nullLl.setVisibility(View.VISIBLE);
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
        super.finish();
        ((ConsumablesRecordAction) baseAction).unregisterEventBus();
        hideInput();
    }

    @Override
    public void showConsumeRecords(ConsumeRecordDto fileListDto) {
        loadDiss();
        // A total count of zero shows the empty panel whether the call came from a refresh or a
        // load-more.
        if (fileListDto.getData().getPage().getTotalCount() == 0) {
            setContentVisible(false);
        } else {
            // On refresh the page replaces all rows; e.g. with totalCount 12 but an empty result
            // for page 1, the empty panel is shown instead.
            if (refreshing) {
                refreshLayout.finishRefresh();
                if (fileListDto.getData().getPage().getResult().size() == 0) {
                    setContentVisible(false);
                } else {
                    setContentVisible(true);
                    recordAdapter.setNewData(fileListDto.getData().getPage().getResult());
                }
            } else {
                // On load-more the page is appended, and visibility is based on the whole adapter
                // list, so an empty extra page still leaves earlier rows visible.
                refreshLayout.finishLoadMore();
                recordAdapter.addData(fileListDto.getData().getPage().getResult());
                setContentVisible(recordAdapter.getData().size() != 0);
            }
        }
    }

    @Override
    public void onError(String error, int nexAction) {
        // The error is reported through the base class's loadError and then shown in the error
        // panel; nexAction is not read.
        loadError(error, mContext);
        showError(error);
    }


    @Override
    public int intiLayout() {
        return 2131492922;
    }
}
