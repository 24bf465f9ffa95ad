/*
 * Collects a delivery contact, phone, address and remark for an existing purchase record and
 * submits them. init reads the record id and type from the intent, builds a PurchasePutInPost for
 * that id, and adds one required text row for each entry of the fill_receipt string array. On
 * submit, validateInputs trims each field, stops at the first empty one, and copies the values
 * into the post, which PurchaseAddressAction then sends. A result of 1 in showAddressResult opens
 * the detail screen for the same id and type and closes this one; errors come back through
 * onError.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.PurchaseAddressAction;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.PurchaseAddressView;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.WareDetailsActivity;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PurchaseAddressActivity extends UserBaseActivity implements PurchaseAddressView{

    @BindView(R.id.ll_rootMain)
    LinearLayout llRootMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Input fields in array order; validateInputs relies on that order to know which post field
     * each one fills.
     */
    List<EditText> inputViews = new ArrayList<>();
    private PurchasePutInPost purchasePost;
    /**
     * Record id and type from the intent, both 0 when the extra is missing. They are passed
     * unchanged to the detail screen on success.
     */
    private int id;
    private int type;

    /**********************************super- 区 START************************************/

    @Override
    protected BaseAction createAction() { return createPurchaseAddressAction();}

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).X(true).a(true, 0.2f).bF("PurchaseAddressActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        tvTitle.setText(getIntent().getStringExtra("title"));
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // Built once per start with the record id as a string; validateInputs fills the remaining
        // fields on each submit.
        purchasePost = new PurchasePutInPost(String.valueOf(id),"1");

        addInputRows();
    }

    /**********************************super- 区 END************************************/

    @OnClick({R.id.rl_back, R.id.tv_submit})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_back:  //退出
                finish();
                break;
            case R.id.tv_submit:  //提交我收货地址
                // The click throttle is checked first, then validation, then the network. A
                // validation failure shows a toast and sends nothing.
                if(IsFastClick.isFastClick()){
                    if(validateInputs() && CheckNetwork.checkNetwork2(mContext)){
                        loadDialog();
                        Log.e("信息", purchasePost.toString()+"---");
                        ((PurchaseAddressAction)mAction).submitAddress(purchasePost);
                    }
                }
                break;
        }
    }

    private void addInputRows(){

        // The array's length sets the number of rows. validateInputs maps rows 0 to 3 to contact,
        // phone, address and remark, so any row past the fourth is shown but neither checked nor
        // sent.
        String[] arr = mContext.getResources().getStringArray(R.array.fill_receipt);

        for(int i=0;i<arr.length;i++){

            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_applyer_xml, null);
            TextView itemTitle = contentView.findViewById(R.id.tv_itemTitle);
            TextView itemName = contentView.findViewById(R.id.tv_itemName);
            // Switches the shared row layout to its editable form: the static text and both images
            // are hidden, and the required star and the input are shown.
            itemName.setVisibility(View.GONE);
            TextView tvStar = contentView.findViewById(R.id.tv_itemStar);
            tvStar.setVisibility(View.VISIBLE);
            EditText etInput = contentView.findViewById(R.id.et_itemName);
            etInput.setVisibility(View.VISIBLE);
            ImageView ivNextStep = contentView.findViewById(R.id.iv_nextStep);
            ivNextStep.setVisibility(View.GONE);
            ImageView ivSearch = contentView.findViewById(R.id.imageView2);
            ivSearch.setVisibility(View.GONE);

            itemTitle.setText(arr[i]);
            inputViews.add(etInput);
            llRootMain.addView(contentView);
        }
        
    }

    /**
     * 验证文本框
     */
    private boolean validateInputs(){
        L.e("xx", "size " + inputViews.size());
        for(int i=0; i<inputViews.size(); i++){
            // Whitespace-only input trims to empty and is rejected like an empty field. Values are
            // copied into purchasePost as each field passes, so a failure part way through leaves
            // the earlier fields already updated from this tap.
            String content = inputViews.get(i).getText().toString().trim();
            switch (i){
                case 0:
                    if(content.length() == 0){
                        showNormalToast(getString(R.string.valida_contact_name));
                        return false;
                    }
                    purchasePost.setContact(content);
                    break;
                case 1:
                    if(content.length() == 0){
                        showNormalToast(getString(R.string.valida_contact_phone));
                        return false;
                    }
                    purchasePost.setMobile(content);
                    break;
                case 2:
                    if(content.length() == 0){
                        showNormalToast(getString(R.string.valida_receive_address));
                        return false;
                    }
                    purchasePost.setAddress(content);
                    break;
                case 3:
                    if(content.length() == 0){
                        showNormalToast(getString(R.string.valida_deliver_mark));
                        return false;
                    }
                    purchasePost.setRemark(content);
                    break;
            }
        }
        return true;
    }

    @Override
    public void showAddressResult(MsgBeaDto msgBeaDto) {
        // Only result 1 is acted on; any other result leaves this screen open with its inputs.
        if(msgBeaDto.getResult() == 1){
            showNormalToast(ResUtil.getString(R.string.applySuccess));
            Intent intent = new Intent(mContext, WareDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returned by createAction; mAction is cast back to PurchaseAddressAction for submitting and
     * for bus registration.
     */
    protected PurchaseAddressAction createPurchaseAddressAction() { return new PurchaseAddressAction(this, this); }

    /**********************************onResume- 区 START************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the click throttle's last click time so the first submit after resuming is not
        // counted as a repeat.
        IsFastClick.lastClickTime = 0;
        ((PurchaseAddressAction) mAction).registerBus(); //注册
    }

    /**********************************onResume- 区 END************************************/

    /**********************************生命周期- 区 START************************************/
    @Override
    protected void onPause() {
        // Balances registerBus in onResume, giving one registration per visible period.
        super.onPause();
        ((PurchaseAddressAction) mAction).unregisterBus();//解除注册
    }

    @Override
    public void onError(String msg,int requestID) {
        loadDiss();
        showToast(msg);
        // Resets the throttle so the submit can be retried right after a failure.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_purchase_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds this activity only through a WeakReference and does not keep it alive by
        // itself.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    /**********************************生命周期- 区 END************************************/
}
