/*
 * Read-only screen for one maintenance feedback record. In init it registers the action's event
 * bus and, if the network check passes, asks AssetTranScrapDetailAction to load the record named
 * by the "id" intent extra. The action then calls back into showScrapTransferDetail, showMessage
 * or onError. The detail callback fills one disabled label-and-field row per entry of a string
 * array. finish unregisters the event bus that init registered.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.AssetTranScrapDetailAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.AssetTranScrapDetailView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 资产维护反馈详情
 */
public class MaintainFbDetailsActivity extends UserBaseActivity implements AssetTranScrapDetailView{
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WeakReference is stored, so the shared stack does not by itself keep this activity
        // alive once it is gone.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).
                a(true,0.2f).bF("MaintainFbDetailsActivity").init();

        tvTitle.setText(getString(R.string.feedback_details));
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        super.init();
        ((AssetTranScrapDetailAction)mAction).registerEventBus();
        mActicity = this;
        mContext = this;
        // Without a network no loading dialog is shown and no request is sent, so the root list
        // stays empty.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            ((AssetTranScrapDetailAction)mAction).loadMaintainDetail(getIntent().getStringExtra("id"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    protected AssetTranScrapDetailAction createAction() {
        return new AssetTranScrapDetailAction(this, this);
    }

    @OnClick({R.id.ll_titlebarLeft})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.ll_titlebarLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * super.finish runs first and the bus unregistration follows; the back button in OnClick
     * reaches this path through finish.
     */
    @Override
    public void finish() {
        super.finish();
        ((AssetTranScrapDetailAction)mAction).unregisterEventBus();
    }

    @Override
    public void onError(String message, int code) {
        // Closes the loading state opened before the request and shows the message as a toast.
        loadDiss();
        showToast(message);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_maintainfb_details;
    }

    @Override
    public void showScrapTransferDetail(AssetTranScarpDetailDto dto) {
        loadDiss();

        // All five field values come from the nested maintenance object of the response.
        AssetTranScarpDetailDto.DataBean.MaintainDTOBean m =  dto.getData().getMaintainDTO();
        View inflate ;
        EditText info;
        TextView title;
        String[] strs =  mContext.getResources().getStringArray(R.array.arr_scrap_items);
        // Clearing first makes a repeated callback replace the rows instead of appending a second
        // set.
        llRootMain.removeAllViews();
        // Row i takes label strs[i] and the i-th field: 0 items, 1 actual items, 2 price, 3 actual
        // price, 4 supplier. If the array holds more than five labels, the extra rows get no text
        // and show only the "--" hint.
        for (int i = 0; i < strs.length; i++) {
            inflate = LayoutInflater.from(this).inflate(R.layout.item_mation,null);
            title = inflate.findViewById(R.id.tv_title);
            info = inflate.findViewById(R.id.et_info);
            info.setVisibility(View.VISIBLE);
            // Fields are disabled, so the screen only displays values and cannot edit them.
            info.setEnabled(false);
            info.setHint("--");
            title.setVisibility(View.VISIBLE);
            title.setText(strs[i]);
            switch (i){
                case 0:
                    info.setText(m.getItems());
                    break;
                case 1:
                    info.setText(m.getRealityItems());
                    break;
                case 2:
                    // Appending "" turns the price value into its string form for setText.
                    info.setText(m.getPrice()+"");
                    break;
                case 3:
                    info.setText(m.getRealityPrice()+"");
                    break;
                case 4:
                    info.setText(m.getSupplier());
                    break;
            }
            llRootMain.addView(inflate);
        }
    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
        // A plain message callback only closes the loading state; no content is changed.
        loadDiss();
    }
}
