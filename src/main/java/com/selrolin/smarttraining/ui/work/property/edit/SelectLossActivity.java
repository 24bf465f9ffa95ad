/*
 * Shows four fixed loss states, each ticked when its id equals the lossStatus already stored in
 * AppConstanst.assetAddPost. Tapping a row writes that id back and closes the screen. The list is
 * built in init and the click handler is attached in initView, so init has to run first, and
 * assetAddPost must already exist before the screen opens.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.adapter.ConsumeAdminAdapter;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an asset's loss status (1 damaged, 2 partly lost, 3 completely lost, 4 eliminated) and
 * writes it into AppConstanst.assetAddPost, which the add, edit and inventory-result screens read
 * back in onResume. The current status is ticked.
 */
public class SelectLossActivity extends UserBaseActivity {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ConsumeAdminAdapter adapter;
    /**
     * Rows in label order, so a row's list index is its id minus 1.
     */
    List<ConsumeBaseDataDto.DataBean.ConsumeAdminBean> lossStates = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_base;
    }

    /**
     * There is no action, so nothing on this screen can start a request.
     */
    @Override
    protected BaseAction createAction() {
        // This screen sends no requests.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        setupActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("SelectLossActivity").init();
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText(getString(2131689603));
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Pull-to-refresh and load-more are both off, because the list is fixed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        int[] labels = {2131689599, 2131689600, 2131689601, 2131689602};
        for (int i = 0; i < labels.length; i++) {
            // ids run from 1 to 4, in the same order as the labels.
            ConsumeBaseDataDto.DataBean.ConsumeAdminBean state = new ConsumeBaseDataDto.DataBean.ConsumeAdminBean(getString(labels[i]), i + 1);
            // For example, a stored lossStatus of 3 ticks only the third row; a value outside 1 to
            // 4 ticks none.
            state.setChoose(AppConstanst.assetAddPost.getLossStatus() == i + 1);
            lossStates.add(state);
        }
        adapter = new ConsumeAdminAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        adapter.replaceAll(lossStates);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is mapped back to its row's id, so the second row stores 2.
                // finish returns the user to the previous screen at once.
                AppConstanst.assetAddPost.setLossStatus(lossStates.get(position).getId());
                finish();
            }
        });
    }
}
