/*
 * Read-only detail screen for one consumable. It takes an id, a title, a department name, a
 * username and a serializable bean map from the Intent. It requests the item's details when the
 * network is available and lists ten label and value rows once they arrive. The header's right
 * text opens AddConsumablesActivity in edit mode with the loaded item. The buttons open the
 * stock-in form (ConsumablesWarehActivity, given the id and a title), the in and out record list,
 * and the purchase request screen, which receives the forwarded department, user and bean map.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.LookConsumablesAction;
import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.model.ConsumeDto;
import com.selrolin.smarttraining.model.property.AssetsBean;
import com.selrolin.smarttraining.ui.impl.LookConsumablesView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.ApplyWantActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookConsumablesActivity extends UserBaseActivity implements LookConsumablesView {

    /**
     * Read in initTitlebar and used by init for the request, so the title bar setup has to run
     * before init.
     */
    private int id;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    /**
     * Set by bindConsume and handed to the edit screen; null until the details load.
     */
    private ConsumeDetailsDto.DataBean.ConsumeBean consume;
    @BindView(R.id.root_main_ll)
    LinearLayout rootMainLl;
    String departmentName;
    String   username;
    /**
     * Not read here; it is only passed on to ApplyWantActivity.
     */
    HashMap<Integer, ConsumeDto.DataBean.PageBean.ResultBean> beanMap;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected LookConsumablesAction createAction() {
        return new LookConsumablesAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.b(true, 16).cm(R.id.top_view).a(true, (float) 0.2).bF("LookConsumablesActivity").
                init();
        toolbar.setNavigationIcon(R.mipmap.previous_ico);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        String title = getIntent().getStringExtra("title");
        fTitleTv.setText(title);
        // The right-hand header text acts as the edit button.
        fRightTv.setText(ResUtil.getString(R.string.look_edit));
        id = getIntent().getIntExtra("id", 0);
        fRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LookConsumablesActivity.this, AddConsumablesActivity.class);
                // isAdd false opens the form in edit mode. The extra carries the loaded entity, or
                // null if the user taps before the details arrive.
                intent.putExtra("isAdd", false);
                intent.putExtra("consumeBeanDto", consume);
                startActivity(intent);
            }
        });

        // Unchecked cast of the serializable extra. A missing extra gives null, which is forwarded
        // unchanged.
        beanMap = (HashMap<Integer, ConsumeDto.DataBean.PageBean.ResultBean>) getIntent().getSerializableExtra("beanMap");
        departmentName = getIntent().getStringExtra("departmentName");
        username = getIntent().getStringExtra("username");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        // Without network no request is made and no dialog opens, so no rows are ever added.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((LookConsumablesAction) baseAction).requestConsumeDetail(String.valueOf(id));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes the static IsFastClick timestamp; the event bus registration here is undone in
        // onPause.
        IsFastClick.lastClickTime = 0;
        ((LookConsumablesAction) baseAction).registerEventBus();
    }

    /**
     * 点击事件
     */
    @OnClick({2131296294, R.id.record_btn, 2131297302})
    void OnClick(View view) {
        // Only the record button is throttled with IsFastClick; the stock-in and purchase taps
        // start their screens directly.
        switch (view.getId()) {
            case 2131296294://入库
                Intent intent = new Intent(this, ConsumablesWarehActivity.class);
                // ConsumablesWarehActivity reads these two extras as its consumable id and its
                // header title.
                intent.putExtra("id", id);
                intent.putExtra("title", ResUtil.getString(R.string.putstorage));
                startActivity(intent);
                break;
            case 2131296827://入库与出库记录
                if (IsFastClick.isFastClick()) {
                    Intent intent1 = new Intent(mContext, ConsumablesRecordActivity.class);
                    intent1.putExtra("id", id);
                    startActivity(intent1);
                }
                break;
            case 2131297302:
                //购买申请
                Intent intent2 = new Intent(this, ApplyWantActivity.class);
                intent2.putExtra("departmentName",departmentName);
                intent2.putExtra("username",username);
                intent2.putExtra("beanMap", beanMap);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LookConsumablesAction) baseAction).unregisterEventBus();
    }

    @Override
    public void showConsumeDetails(ConsumeDetailsDto dto) {
        loadDiss();
        // A null consume shows the empty view; otherwise the rows are built.
        if (dto.getData().getConsume() != null) {
            bindConsume(dto.getData().getConsume());
        }else {
            setEmptyState(true);
        }
    }

    /**
     * 绑定一个耗材实体
     */
    private void bindConsume(ConsumeDetailsDto.DataBean.ConsumeBean consume) {
        this.consume = consume;
        // Row order follows this list: name, admin, supplier, trademark, type, unit, stock
        // quantity, unit price, total and remark. The +"" concatenation turns the numeric fields
        // into text, so a null reference would show as the word null.
        List<AssetsBean> assetsBeans = new ArrayList<>();
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_name), consume.getName()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_zhiren), consume.getAdmin()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_supplier), consume.getSupplier()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_trademark), consume.getTrademark()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_type), consume.getTypeCode()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_company), consume.getUnit()));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_nums), consume.getRepertoryNum()+""));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_unitPrice), consume.getUnitPrice()+""));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_totalMoney), consume.getTotalMoney()+""));
        assetsBeans.add(new AssetsBean(ResUtil.getString(R.string.ass_remark), consume.getRemark()));
        addAssetRows(assetsBeans);
    }

    /**
     * Inflates one item_look_assets row per bean and appends it after any rows already in
     * rootMainLl. Each row has its dot hidden and its content view shown.
     */
    private void addAssetRows(List<AssetsBean> assetsBeans) {
        for (int i = 0; i < assetsBeans.size(); i++) {
            AssetsBean bean = assetsBeans.get(i);
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_look_assets, null);
            TextView title = (TextView) inflate.findViewById(R.id.text_tv);
            TextView content = (TextView) inflate.findViewById(R.id.content_tv);
            View dot_view = inflate.findViewById(R.id.dot_view);
            dot_view.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            title.setText(bean.getName());
            content.setText(bean.getContent());
            rootMainLl.addView(inflate);
        }
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
        // Any error hides the list and shows the empty view.
        setEmptyState(true);
    }

    /**
     * Shows exactly one of the empty view and the refresh layout.
     */
    private void setEmptyState(boolean emptyState) {
        nullLl.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(emptyState ? View.GONE : View.VISIBLE);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_look_assets;
    }
}
