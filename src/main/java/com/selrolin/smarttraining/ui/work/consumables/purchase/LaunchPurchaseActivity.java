/*
 * Lets a user build a consumables purchase request and submit it. The request has one fixed row
 * for the supplier and the reason, plus any number of goods rows. All form state lives in the
 * static AppConstanst.launchPurchasePost: init replaces it with a fresh object, the supplier row's
 * watcher writes the cause into it, onResume reads supplier names from it, and the submit tap
 * fills it with goodsList before handing it to LaunchPurchaseAction. On start, if a network is
 * available, the action loads the approver; showPurchaseAudit then draws the approver and adds the
 * first goods row. A successful submit comes back through showMessage, which opens the detail
 * screen for the new record and closes this one; failures come back through onError.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.selrolin.smarttraining.actions.LaunchPurchaseAction;
import com.selrolin.smarttraining.model.consume.LaunchPurchasePost;
import com.selrolin.smarttraining.model.consume.PurchaseAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.ui.impl.LaunchPurchaseView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.ui.work.consumables.purchase.details.WareDetailsActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each goods row owns one ConsumePurchaseGoodsListBean that its text watchers update after every
 * edit, so goodsList mirrors the on-screen text without a separate read step at submit time.
 */
public class LaunchPurchaseActivity extends UserBaseActivity implements LaunchPurchaseView{
    @BindView(R.id.ll_goodsMain)
    LinearLayout llGoodsListParent;
    @BindView(R.id.ll_mainApproval)
    LinearLayout llApprovalParent;
    @BindView(R.id.ll_mainSuppliers)
    LinearLayout llSecondInfoParent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Number labels of the live goods rows, in creation order. Each label's tag holds its 1-based
     * row number, and a label and its bean are added and removed together, so this list stays
     * parallel to goodsList.
     */
    private List<View> goodsIndexViews = new ArrayList<>();
    private List<LaunchPurchasePost.ConsumePurchaseGoodsListBean> goodsList = new ArrayList<>();
    /**
     * Text view of the supplier row, kept so onResume can write supplier names into it.
     */
    private TextView supplierView;

    @Override
    protected BaseAction createAction() {
        return createLaunchAction();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide ActivityStack gets this activity through a WeakReference, so the stack
        // itself does not keep the activity alive after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    protected LaunchPurchaseAction createLaunchAction() {
        return new LaunchPurchaseAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true, 0.2f).bF("LaunchPurchaseActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        // Replaces the shared post at each start so supplier, cause and goods from an earlier
        // request are not carried into this one. It must exist before addSupplierRow's watcher
        // writes the cause into it.
        AppConstanst.launchPurchasePost = new LaunchPurchasePost();
        tvTitle.setText(getIntent().getStringExtra("title"));
        addSupplierRow();

        // Without a network the approver is not loaded and no goods row is added here, because the
        // first row is only added in showPurchaseAudit; the user can still add rows with the add
        // button.
        if(CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            ((LaunchPurchaseAction)mAction).loadPurchaseAudit();
        }
    }

    /**
     * Inflates one goods row, creates its bean, and wires the delete button and six text watchers
     * to that bean.
     */
    private void addGoodsRow(){

        final LaunchPurchasePost.ConsumePurchaseGoodsListBean goodsItem = new LaunchPurchasePost.ConsumePurchaseGoodsListBean();

        final View contentView = LayoutInflater.from(this).inflate(R.layout.layout_goods_xml, null);

        final TextView tvNum = contentView.findViewById(R.id.tv_consumeNum);  //耗材序号

        // Row numbers are 1-based and come from the current child count. Deleting renumbers the
        // remaining rows, so the numbers stay contiguous; for example, with rows 1 and 2 on screen
        // the next row gets 3.
        final int index = llGoodsListParent.getChildCount() + 1;
        tvNum.setTag(index);
        tvNum.setText("耗材" + String.valueOf(llGoodsListParent.getChildCount() + 1));
        //删除当前行
        TextView btnDel = contentView.findViewById(R.id.btn_del);
        // The label and the bean are registered together, so goodsIndexViews, goodsList and the
        // container's children stay in step.
        goodsIndexViews.add(tvNum);
        goodsList.add(goodsItem);

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //删除当前行
                // Worked example: with rows 1, 2 and 3, deleting row 2 removes its view, label and
                // bean. The loop then lowers every label numbered above 2 by one, so the old row 3
                // becomes 2, and the next added row is numbered 3 again.
                int ownIndex = (int)tvNum.getTag();
                llGoodsListParent.removeView(contentView);
                goodsIndexViews.remove(tvNum);
                goodsList.remove(goodsItem);

                //等序号大于自己的序号减1
                for(int i=0; i<goodsIndexViews.size(); i++){
                    TextView tvOtherView = (TextView)goodsIndexViews.get(i);
                    int indexOther = (int)tvOtherView.getTag();
                    if(ownIndex < indexOther){
                        tvOtherView.setTag(indexOther - 1);
                        tvOtherView.setText("耗材" + (indexOther - 1));
                    }
                }
            }
        });
        EditText etConsumeName = contentView.findViewById(R.id.et_consumeName); //耗材名称
        etConsumeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsItem.setConsumeName(s.toString());
            }
        });
        EditText etTypeCode = contentView.findViewById(R.id.et_typeCode); //型号
        etTypeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsItem.setTypeCode(s.toString());
            }
        });
        EditText etTrademark = contentView.findViewById(R.id.et_trademark);
        etTrademark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsItem.setTrademark(s.toString());
            }
        });
        EditText etUnit = contentView.findViewById(R.id.et_unit); //单位
        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsItem.setUnit(s.toString());
            }
        });
        EditText etNum = contentView.findViewById(R.id.et_num); //数量
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores 0, which validateGoodsList rejects as a missing quantity.
                // Any non-empty text goes through Integer.parseInt. Text that is not a whole number
                // fitting in an int also stores 0.
                if(s.toString().length() > 0){
                    try {
                        goodsItem.setNum(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        goodsItem.setNum(0);
                    }
                } else
                    goodsItem.setNum(0);
            }
        });
        EditText etRemark = contentView.findViewById(R.id.et_remark); //用途
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsItem.setRemark(s.toString());
            }
        });

        llGoodsListParent.addView(contentView);        //将选择好的布局，送到xml显示
    }

    /**
     * Builds the single supplier-and-reason row. Tapping the supplier text opens
     * ConsumAdminActivity, and the reason field writes straight into the shared post rather than
     * into a per-row bean.
     */
    private void addSupplierRow(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_material_xml, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_titleMaterial);
        tvTitle.setText(ResUtil.getString(R.string.supplier));   //供应商
        TextView tvStar = contentView.findViewById(R.id.ed_checkStar);
        tvStar.setVisibility(View.VISIBLE);
        supplierView = contentView.findViewById(R.id.tv_check);
        //图片隐藏，文字显示
        supplierView.setVisibility(View.VISIBLE);
        TextView imageView = contentView.findViewById(R.id.tv_check_more);
        imageView.setVisibility(View.GONE);
        //填报事由
        TextView tvTitle2 = contentView.findViewById(R.id.tv_titleMaterial2);
        tvTitle2.setText(ResUtil.getString(R.string.tv_userReason));
        TextView tvStar2 = contentView.findViewById(R.id.ed_checkStar2);
        tvStar2.setVisibility(View.VISIBLE);
        TextView itemName2 = contentView.findViewById(R.id.ed_check2);
        itemName2.setVisibility(View.GONE);

        TextView etRemark = contentView.findViewById(R.id.edt_view);  //事由
        etRemark.setVisibility(View.VISIBLE);
        supplierView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中供应商
                Intent intent = new Intent(LaunchPurchaseActivity.this, ConsumAdminActivity.class);
                intent.putExtra("title", ResUtil.getString(R.string.supplierManagement));  //供应商管理
                intent.putExtra("formtype", 4);     //识别从哪赋跳转页面
                intent.putExtra("type", 2);       //区分从哪里跳转
                // The screen is started without asking for a result; any supplier names placed on
                // the shared post are shown by onResume when this screen comes back.
                startActivity(intent);
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit overwrites the cause on the shared post; validateGoodsList later
                // rejects an empty one.
                AppConstanst.launchPurchasePost.setCause(s.toString());
            }
        });

        llSecondInfoParent.addView(contentView);
    }


    /**
     * 显示审核人布局
     */
    private void showApprover(PurchaseAuditDto.DataBean.UserDTOBean bean){
        // Clears the container first, so a repeated call replaces the approver instead of stacking
        // a second one.
        llApprovalParent.removeAllViews();
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_approval_xml, null);
        TextView tvName = contentView.findViewById(R.id.tv_itemTitle);
        ImageView ivPic = contentView.findViewById(R.id.iv_pic);
        GlideUtil.setImageCircle(mContext, bean.getAvatar(), ivPic, R.drawable.default_img);
        tvName.setText(bean.getName());
        llApprovalParent.addView(contentView);     //将选择好的布局，送到xml显示
    }

    @Override
    public void showPurchaseAudit(PurchaseAuditDto purchaseAuditDto) {
        // Dismisses the dialog opened in init. Every call also appends one goods row, so after the
        // single load in init the form starts with exactly one row.
        loadDiss();
        //加载审批人
        showApprover(purchaseAuditDto.getData().getUserDTO());
        addGoodsRow();
    }

    @Override
    public void showMessage(MsgBeaDto msgBeaDto) {
        loadDiss();
        BasePurchaseActivity.unusedFlag = true;
        //发起申购成功
        Intent intent = new Intent(mContext, WareDetailsActivity.class);
        // The detail screen gets the new record's id from the response and type 34. finish then
        // drops this form from the back stack, so Back does not return to a submitted form.
        intent.putExtra("id", msgBeaDto.getData().getId());
        intent.putExtra("type", 34);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the last click time that IsFastClick keeps, so the first submit tap after coming
        // back to this screen is not counted as a repeat.
        IsFastClick.lastClickTime = 0;
        ((LaunchPurchaseAction)mAction).registerEventBus();

        //被 返回页面 传递的信息
        Log.e("信息", AppConstanst.launchPurchasePost.getSupplierNames());
        // Only non-empty supplier names overwrite the label; with none set, the row keeps its
        // current text.
        if(StringUtil.isNotEmpty(AppConstanst.launchPurchasePost.getSupplierNames())){
            supplierView.setText(AppConstanst.launchPurchasePost.getSupplierNames());  //供应商名称
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here balances the register call in onResume, giving one registration per
        // visible period.
        super.onPause();
        ((LaunchPurchaseAction)mAction).unregisterEventBus();
    }

    /**
     * Each of the three ids is wired through the view binding class, which wraps the call in a
     * DebouncingOnClickListener.
     */
    @OnClick({R.id.rl_back, R.id.tv_addGoods, R.id.tv_submit})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_addGoods:
                //添加耗材行
                addGoodsRow();
                break;
            case R.id.tv_submit:
                //提交申购
                AppConstanst.launchPurchasePost.setConsumePurchaseGoodsList(goodsList);
                // The goods list is attached to the shared post on every submit tap, before
                // validation runs, so the post holds it even when validation fails.
                Log.e("信息", AppConstanst.launchPurchasePost.toString());
                // Validation runs before the click throttle and the network check, so an invalid
                // form shows its toast on every tap. Only a valid form reaches the request, and
                // the dialog opened here is dismissed in showMessage or onError.
                if(validateGoodsList()){  //遍历所有耗材验证信息为空
                    if (IsFastClick.isFastClick() && CheckNetwork.checkNetwork2(mContext)) {
                        loadDialog();
                        ((LaunchPurchaseAction)mAction).submitPurchase(AppConstanst.launchPurchasePost);
                    }
                }
                break;
        }
    }

    /**
     * 验证耗材信息
     */
    private boolean validateGoodsList(){
        // Rows are checked in on-screen order, and checking stops at the first empty field with
        // one toast for it. Per row the order is name, model, trademark, unit, quantity and use,
        // then the post-wide supplier ids and cause.
        Log.e("信息", (goodsList == null  || goodsList.size() == 0) + "" + goodsList.size());
        if(goodsList == null  || goodsList.size() == 0){
            showNormalToast(ResUtil.getString(R.string.no_consumables));
            return false;
        }
        //耗材名称的验证
        for(int i=0; i<goodsList.size(); i++){
            LaunchPurchasePost.ConsumePurchaseGoodsListBean bean = goodsList.get(i);

            if(StringUtil.isEmpty(bean.getConsumeName())){
                showNormalToast(ResUtil.getString(R.string.consum_name_not_null));
                return false;
            }
            if(StringUtil.isEmpty(bean.getTypeCode())){
                showNormalToast(ResUtil.getString(R.string.valida_original_model));
                return false;
            }
            if(StringUtil.isEmpty(bean.getTrademark())){
                showNormalToast(ResUtil.getString(R.string.valida_brand_trademark));
                return false;
            }
            if(StringUtil.isEmpty(bean.getUnit())){
                showNormalToast(ResUtil.getString(R.string.valida_unit));
                return false;
            }
            // A quantity of 0 covers both an empty field and text the quantity watcher could not
            // parse.
            if(bean.getNum() == 0){
                showNormalToast(ResUtil.getString(R.string.valida_quantity));
                return false;
            }
            if(StringUtil.isEmpty(bean.getRemark())){
                showNormalToast(ResUtil.getString(R.string.physical_use));
                return false;
            }
            // Supplier ids and cause belong to the whole post but are checked inside the row loop,
            // so they are reached only after the first row's own fields pass. With no rows, the
            // empty-list check returns first.
            if(StringUtil.isEmpty(AppConstanst.launchPurchasePost.getSupplierIds())){
                showNormalToast(ResUtil.getString(R.string.supplier_need));
                return false;
            }
            if(StringUtil.isEmpty(AppConstanst.launchPurchasePost.getCause())){
                showNormalToast(ResUtil.getString(R.string.input_use_resaon));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onError(String msg,int requestID) {
        loadDiss();
        showToast(msg);
        // Resets the click throttle so the user can retry the submit at once after a failure.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_launch_purchase;
    }
}
