/*
 * Shows the supplier quotes for one purchase, identified by the intent's id, in a RecyclerView,
 * and lets the user pick a supplier. init sets up the list and calls loadData. showOfferDetail
 * fills the adapter, switches between the content frame and the empty layout, and stores the
 * department list. Tapping an item's tv_status opens a SupplierSumbitDialog fed with that
 * department list, and its submit sends pitchOn for the item's id. showOfferMessage then sets the
 * shared purchase flag and fetches the quotes again so the list refreshes.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.OfferDetailAction;
import com.selrolin.smarttraining.adapter.OfferDetailAdapter;
import com.selrolin.smarttraining.model.consume.OfferDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.OfferDetailView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.BasePurchaseActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.dialog.SupplierSumbitDialog;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Describe:物品申购报价
 */

public class OfferDetailActivity extends UserBaseActivity implements OfferDetailView {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.layout_null_ll)
    LinearLayout nullLl;
    @BindView(R.id.layout_null_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.f_title_content_fl)
    FrameLayout fl_root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private OfferDetailAdapter adapter;
    /**
     * Set by each showOfferDetail, null until the first response arrives, and passed as is to the
     * submit dialog.
     */
    private List<OfferDetailDto.DataBean.DepartmentConsumeListBean> departmentConsumes;
    /**
     * Purchase id from the intent, 0 when absent; every fetch uses it.
     */
    private int id;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected BaseAction createAction() {
        return createOfferAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加入Activity栈
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    protected OfferDetailAction createOfferAction() {
        return new OfferDetailAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("OfferDetailActivity")
                .init();
    }

    private boolean firstLoad = true;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        fTitleTv.setText(getIntent().getStringExtra("title"));
        id = getIntent().getIntExtra("id", 0);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; showOfferDetail fills it through setNewData.
        adapter = new OfferDetailAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // This item's id, turned into a string, is what pitchOn later receives as
                // purchaseContent.
                OfferDetailDto.DataBean.ConsumePurchaseSupplierListBean item = adapter.getItem(i);
                switch (view.getId()) {
                    case R.id.tv_status: //选定
                        showSupplierSubmitDialog(String.valueOf(item.getId()));
                        break;
                    default:
                        break;
                }
            }
        });
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        // Without network there is no request and no loading dialog, and the layout stays as
        // inflated.
        if (CheckNetwork.checkNetwork2(mContext)) {
            this.loadDialog();
            ((OfferDetailAction) baseAction).fetchOffer(String.valueOf(id));
        }
    }

    /**
     * 提交
     */
    private void showSupplierSubmitDialog(String purchaseContent) {
        // A new dialog is built per tap, so it always gets the department list from the latest
        // response.
        SupplierSumbitDialog dialog = new SupplierSumbitDialog(this);
        dialog.setTitle(ResUtil.getString(R.string.choosenow));
        dialog.setDepartmentBeans(departmentConsumes);
        dialog.setClickListener(new SupplierSumbitDialog.onClickListener() {
            @Override
            public void onSubmit(View view, int pitchOnId) {
                // The request and the dismiss happen only when isFastClick returns true; otherwise
                // the tap does nothing and the dialog stays open.
                if (IsFastClick.isFastClick()) {
                    if (CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((OfferDetailAction) baseAction).pitchOn(purchaseContent, pitchOnId);
                    }
                    // Dismissed even when the network check fails, in which case nothing is sent.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets IsFastClick's static timestamp on each resume; the bus registration below is
        // paired with unregisterBus in onPause.
        IsFastClick.lastClickTime = 0;
        ((OfferDetailAction) baseAction).registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OfferDetailAction) baseAction).unregisterBus();
    }

    @Override
    public void onError(String message, int code) {
        this.loadDiss();
        showToast(message);
        IsFastClick.lastClickTime = 0;
        // Any failure, including one from pitchOn, hides the list and shows the empty layout.
        showContent(false);
    }

    /**
     * true shows the content frame and hides the empty layout; false does the opposite.
     */
    private void showContent(boolean isData) {
        fl_root.setVisibility(isData ? View.VISIBLE : View.GONE);
        nullLl.setVisibility(isData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOfferDetail(OfferDetailDto offerDetailDto) {
        Log.e("信息", offerDetailDto.getData().getConsumePurchaseSupplierList() + "----------");
        this.loadDiss();
        // Replaces the adapter's data rather than appending, so a refetch after a selection shows
        // only the fresh list.
        adapter.setNewData(offerDetailDto.getData().getConsumePurchaseSupplierList());

        // An empty supplier list shows the empty layout. The list must be non-null, since size()
        // is called on it.
        if (offerDetailDto.getData().getConsumePurchaseSupplierList().size() != 0)
            showContent(true);
        else
            showContent(false);

        //科室列表
        departmentConsumes = offerDetailDto.getData().getDepartmentConsumeList();

    }

    @Override
    public void showOfferMessage(MsgBeaDto msgBeaDto) {
        loadDiss();
        // Runs on any reply to pitchOn: the flag is set and the quotes are fetched again whatever
        // the message's result, and the message itself is not shown.
        BasePurchaseActivity.unusedFlag = true;
        ((OfferDetailAction) baseAction).fetchOffer(String.valueOf(id));
    }

    @Override
    public int intiLayout() {
        // The layout must contain every id that OfferDetailActivity_ViewBinding looks up.
        return R.layout.activity_offer_detail;
    }
}
