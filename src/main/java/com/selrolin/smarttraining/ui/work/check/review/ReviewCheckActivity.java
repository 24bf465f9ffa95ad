/*
 * Shows one review. On init it registers the action's event bus, sets up a list adapter and, when
 * the network check passes, asks CheckReviewAction for the review whose id came in the "id" extra.
 * showReviewObjects fills the time, implementation object and operator texts and the student list,
 * and onError dismisses loading and shows the message as a toast. The event bus stays registered
 * until finish.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.CheckReviewAction;
import com.selrolin.smarttraining.adapter.ReviewCheckStuAdapter;
import com.selrolin.smarttraining.model.ReviewObjDto;
import com.selrolin.smarttraining.ui.impl.CheckReviewView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class ReviewCheckActivity extends UserBaseActivity implements CheckReviewView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_admin)
    TextView tvAdmin;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the list rows; it is filled only by showReviewObjects.
     */
    ReviewCheckStuAdapter stuAdapter;

    @Override
    protected BaseAction createBaseAction() {
        return createReviewCheckAction();
    }

    /**
     * An overridable factory; init, finish and the load call all cast baseAction back to
     * CheckReviewAction.
     */
    protected CheckReviewAction createReviewCheckAction() {
        return new CheckReviewAction(this, this);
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
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("ReviewCheckActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        ((CheckReviewAction) baseAction).registerEventBus();

        stuAdapter = new ReviewCheckStuAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stuAdapter);
        // With no network, no request is sent and no loading dialog is shown, so the texts stay
        // empty; a missing id extra is sent as -1.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((CheckReviewAction) baseAction).loadReviewObj(getIntent().getIntExtra("id", -1));
        }
        // Closes the screen when the back icon is tapped.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int intiLayout() {
        return 2131492913;
    }

    @Override
    public void onError(String msg, int statuscode) {
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Unregistering in finish pairs with the registration made in init.
        super.finish();
        hideInput();
        ((CheckReviewAction) baseAction).unregisterEventBus();
    }


    @Override
    public void showReviewObjects(ReviewObjDto objDto) {
        loadDiss();
        // Reads the header texts from the response's StandardManageDTO and passes its list to the
        // adapter.
        ReviewObjDto.DataBean data = objDto.getData();
        tvTime.setText(data.getStandardManageDTO().getCreateTime());
        tvName.setText(data.getStandardManageDTO().getImplementObj());
        tvAdmin.setText(data.getStandardManageDTO().getOperation());
        stuAdapter.setData(data.getList());
        // The list is made visible when it has rows or when the implementation object equals the
        // given string resource; otherwise its visibility is left as it was.
        if (data.getList().size() > 0 || data.getStandardManageDTO().getImplementObj().equals(mContext.getString(2131690013)))
            recyclerView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
    }
}
