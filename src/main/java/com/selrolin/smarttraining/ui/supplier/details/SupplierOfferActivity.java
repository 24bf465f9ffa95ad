/*
 * Lets a supplier enter prices for a purchase order's goods and submit them. The goods come from
 * the "purchlist" extra passed by SupplierDetailOneActivity or, if that extra is absent, from a
 * fetch through SupplierOfferAction whose result fills the adapter in showSupplierResult.
 * SupplierOfferAdapter, given priceTv, builds the offer entries. On confirm, validateOffer copies
 * them into the OfferDto created in init with the order id, and submitOffer sends it. On success,
 * the detail screen is flagged for refresh and the success screen opens after a delay.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SupplierOfferAction;
import com.selrolin.smarttraining.adapter.SupplierOfferAdapter;
import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.model.supplier.OfferDto;
import com.selrolin.smarttraining.ui.impl.SupplierDoView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SupplierOfferActivity extends UserBaseActivity implements SupplierDoView {
    //顶部设置
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //价格
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_root)
    RelativeLayout flRoot;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom_return)
    LinearLayout llBottomReturn;
    //显示列表
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in init with either the passed list or an empty one, and given priceTv.
     */
    SupplierOfferAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.userdo_ll)
    LinearLayout userdoLl;
    //采购单ID
    private int id = 0;
    /**
     * Created once in init with the order id; each valid confirm replaces its offer list before
     * submission.
     */
    private OfferDto offer;
    private List<SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean> goodsList = new ArrayList<>();


    //初始化Action
    @Override
    protected BaseAction initAction() {
        return createOfferAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //入栈
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    protected SupplierOfferAction createOfferAction() {

        return new SupplierOfferAction(this, this);
    }

    //沉浸状态栏
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).a(true, 0.2f).bF("SupplierOfferActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        ((SupplierOfferAction) baseAction).registerEvents();
        mActicity = this;
        mContext = this;
        //采购单ID
        id = getIntent().getIntExtra("id", 0);
        // When the detail screen passes the goods, no network fetch is made.
        if (getIntent().hasExtra("purchlist")) {
            // Unchecked cast of the serialized extra back to the goods list type.
            goodsList = (List<SupplierDetailsDto.DataBean.ConsumePurchaseGoodsListBean>)getIntent().getSerializableExtra("purchlist");
            adapter = new SupplierOfferAdapter(goodsList,SupplierOfferActivity.this,priceTv);
        } else {
            if (CheckNetwork.checkNetwork2(mContext)) {
                loadDialog();
                ((SupplierOfferAction) baseAction).fetchDetail(id);
            }
            // Starts empty; showSupplierResult fills it when the fetch returns.
            adapter = new SupplierOfferAdapter(new ArrayList<>(),SupplierOfferActivity.this,priceTv);
        }
        //供应商报价
        offer = new OfferDto();
        offer.setId(id);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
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
    public void onSuccess() {
        //提交成功跳转
        showNormalToast(getString(R.string.offer_succes));
        // The detail screen fetches again on its next resume, so it shows the new status.
        SupplierDetailOneActivity.needRefresh = true;
        // The success screen opens 1200 ms after the toast is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedAnim = false;
                jumpActivity(mContext, SupplierOfferSuccessActivity.class);
            }
        }, 1200);
    }

    @Override
    public void showSupplierResult(SupplierDetailsDto result) {
        loadDiss();
        // setNewData replaces the adapter's items with the fetched goods.
        adapter.setNewData(result.getData().getConsumePurchaseGoodsList());
    }

    /**
     * 错误提示！
     */
    @Override
    public void onError(String paramString, int paramInt) {
        loadDiss();
        showToast(paramString);
        IsFastClick.lastClickTime = 0l;
    }

    @Override
    public void finish() {
        super.finish();
        ((SupplierOfferAction) baseAction).unregisterEvents();
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // validateOffer runs first; if it returns false, the network check and submission
                // are skipped.
                if (validateOffer()&&CheckNetwork.checkNetwork2(mContext)){
                    loadDialog();
                    ((SupplierOfferAction) baseAction).submitOffer(offer);
                }
                break;
        }
    }
    /**
     * Returns false with a toast when the adapter builds no offer entries. Otherwise it calls
     * buildOfferList a second time, stores that result in offer, and returns true.
     */
    private boolean validateOffer(){
        if (0==adapter.buildOfferList().size())
        {
            showNormalToast(getString(R.string.ofer_need_no));
            return  false;
        }
        offer.setOfferList(adapter.buildOfferList());
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_supplier_offer;
    }


}
