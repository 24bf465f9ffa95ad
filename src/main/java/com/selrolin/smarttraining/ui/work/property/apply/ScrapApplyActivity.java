/*
 * Builds a scrap application for a set of assets and sends it through ScrapApplyAction. Selected
 * assets live in the static Constanst.propertyManagerMap, which is seeded from the launching
 * intent's "beanMap" extra and extended by each pick returned from BorrowGoodsActivity.
 * refreshGoodsList turns that map into one inflated row per asset, and each row's four input
 * fields write into the assetsList entry that has the same asset id. Submitting checks those
 * entries and posts them, while the approver requested at start-up arrives through showMaintain.
 * finish clears the shared map and unregisters from the event bus that init registered, which
 * pairs both calls with the activity's lifetime.
 */
package com.selrolin.smarttraining.ui.work.property.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ScrapApplyAction;
import com.selrolin.smarttraining.model.MaintianDto;
import com.selrolin.smarttraining.model.post.ScrapApplyAddPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.ui.impl.ScrapApplyView;
import com.selrolin.smarttraining.ui.work.borrow.BorrowGoodsActivity;
import com.selrolin.smarttraining.ui.work.property.BasePropertyActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScrapApplyActivity extends UserBaseActivity implements ScrapApplyView {
    @BindView(R.id.llGoodsListParent)
    LinearLayout llGoodsListParent;
    @BindView(R.id.tvAddGoods)
    TextView tvAddGoods;
    @BindView(R.id.llBorrowInfoParent)
    LinearLayout llBorrowInfoParent;
    @BindView(R.id.llApprovalParent)
    LinearLayout llApprovalParent;
    @BindView(R.id.tvApproval)
    TextView tvApproval;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private Map<String, String> stringMap = new HashMap<>();
    private Map<Integer, String> idKeyMap = new HashMap<>();

    private ScrapApplyAddPostDto applyDto;
    //维保 资产集合
    List<ScrapApplyAddPostDto.AssetsMaintainListBean> assetsList=new ArrayList<>();

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    /**
     * A protected factory for the action, so a subclass can supply its own ScrapApplyAction. The
     * rest of the class casts baseAction back to that type.
     */
    protected ScrapApplyAction createAction(){
        return new ScrapApplyAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so it does not keep this screen alive after it is
        // destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        initActivity();
    }
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .X(true)
                .a(true, 0.2F)
                .bF("ScrapApplyActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        ((ScrapApplyAction) baseAction).registerEventBus();

        mActicity = this;
        mContext = this;
        applyDto = new ScrapApplyAddPostDto();

        tvTitle.setText(getString(R.string.property__scarp_apply));
        tvAddGoods.setText(getString(R.string.property_add_scrap_goods));

        // The approver request is made only when the network check passes. Otherwise the approver
        // section keeps its layout state, because only showApprover makes it visible.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog();
            ((ScrapApplyAction)baseAction).loadAuditList();
        }
        //bundle获取goodsBean
        HashMap<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean> map = (HashMap<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean>) getIntent().getSerializableExtra("beanMap");
        // Seeds the shared selection map with the assets chosen before this screen opened, and the
        // refresh below renders them.
        Constanst. propertyManagerMap.putAll(map);
        refreshGoodsList();
    }

    /**
     * 渲染要失效的物品物品数据
     * @param result
     */
    private void renderGoodsList(List<PropertyManagerDto.DataBean.PageBean.ResultBean> result) {
        // Every call rebuilds all rows from scratch. Typed text survives only through assetsList,
        // which fillAssetsFields copies back into the new fields.
        llGoodsListParent.removeAllViews();
        List<Integer> idList=new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            PropertyManagerDto.DataBean.PageBean.ResultBean goodsBean = result.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.goods_damaged_item, null);
            TextView tvOrderIndex = (TextView) view.findViewById(R.id.tvOrderIndex);
            // All views were removed above and one is added per pass, so the child count plus one
            // equals i + 1. For example, the third asset reads sequence number 3.
            tvOrderIndex.setText(ResUtil.getString(R.string.property__goods_sequence) + (llGoodsListParent.getChildCount() + 1));

            TextView tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsTitle);
            tvGoodsName.setText(goodsBean.getName());
            TextView tvFixNumber = (TextView) view.findViewById(R.id.tvFixNumber);
            tvFixNumber.setText(goodsBean.getCode());
            TextView tvType = (TextView) view.findViewById(R.id.tvGoodsType);
            tvType.setText(goodsBean.getArea());
            TextView tvFinishTime = (TextView) view.findViewById(R.id.tvFinishTime);
            tvFinishTime.setText(goodsBean.getBuyTime());
            TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
            tvGoodsPrice.setText(goodsBean.getPeriod());

            ImageView ivAvatar = (ImageView) view.findViewById(R.id.ivGoodsImage);
            GlideUtil.setImage(mContext, goodsBean.getImage(), ivAvatar, R.drawable.not_vistor);

            TextView tvDeleteGoods = (TextView) view.findViewById(R.id.tvDeleteGoods);
            // position is the row index in this render.
            final int position=i;
            tvDeleteGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//删除  的时候list 里也删除
                    // Removes by asset id rather than by row position, because assetsList order
                    // follows when each asset first appeared, not the current row order.
                    int index = findAssetsIndex(goodsBean.getId());
                    if (index >= 0) assetsList.remove(index);
                    Constanst.propertyManagerMap.remove(goodsBean.getId());
                    // Rebuilding drops this row and renumbers the remaining rows.
                    refreshGoodsList();
                }
            });

            EditText items= (EditText) view.findViewById(R.id.et_ScarpInfoContet);
            EditText supplier= (EditText) view.findViewById(R.id.et_supplier);
            EditText pirce= (EditText) view.findViewById(R.id.et_price);
            EditText cause= (EditText) view.findViewById(R.id.et_cause);
            view.findViewById(R.id.user_line_1).setVisibility(View.GONE);

            // Each field writes its text into the assetsList entry for this row's asset: items is slot 1,
            // supplier 2, price 3 and cause 4, matching the switch in updateAssetsField.
            supplier.addTextChangedListener(new TextWatcher() {

                @Override

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value=s.toString();
                    // The index is looked up on every change instead of being captured, because a
                    // delete shifts the later entries in assetsList.
                    updateAssetsField(findAssetsIndex(goodsBean.getId()),2,value);
                }

            });

            items.addTextChangedListener(new TextWatcher() {

                @Override

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value=s.toString();
                    updateAssetsField(findAssetsIndex(goodsBean.getId()),1,value);
                }

            });

            pirce.addTextChangedListener(new TextWatcher() {

                @Override

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value=s.toString();
                    updateAssetsField(findAssetsIndex(goodsBean.getId()),3,value);
                }

            });

            cause.addTextChangedListener(new TextWatcher() {

                @Override

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value=s.toString();
                    updateAssetsField(findAssetsIndex(goodsBean.getId()),4,value);
                }

            });
            //add view
            llGoodsListParent.addView(view);


            // This runs after the watchers are attached, so each setText here fires
            // afterTextChanged and writes the same value back. For an asset shown for the first
            // time there is no entry yet, so nothing is filled.
            fillAssetsFields(goodsBean.getId(),items,supplier,pirce,cause);

            idList.add(goodsBean.getId());

        }
        //添加 获取的资产
        for (int i = 0; i < idList.size(); i++) {
            // After the rows are built, this appends an empty entry for each shown asset that has
            // none, and existing entries keep their text. Example: with entries for ids 4 and 7
            // and rows for 4, 7 and 9, only an entry for 9 is added.
            boolean isTrue=false;
            for (int j = 0; j < assetsList.size(); j++) {
                if(assetsList.get(j).getAssetsId()==idList.get(i)){
                    isTrue=true;
                    break;
                }
            }
            if(!isTrue){
                assetsList.add(new ScrapApplyAddPostDto.AssetsMaintainListBean("","","","",idList.get(i)));
            }
        }
    }

    /**
     * 将输入框中的内容更新到实体类
     * @param index 第几个资产 在list中
     * @param textViewIndex 第几个输入框
     * @param value  内容
     */
    private void updateAssetsField(int index, int textViewIndex, String value) {
        // An index of -1, or one past the end, makes get throw, and the empty catch then drops the
        // value without a message. Slot numbers other than 1 to 4 change nothing.
        try {
            ScrapApplyAddPostDto.AssetsMaintainListBean bean = assetsList.get(index);
            switch (textViewIndex){
                case 1://items
                    bean.setItems(value);
                    break;
                case 2://supplier
                    bean.setSupplier(value);
                    break;
                case 3://pirce
                    bean.setPirce(value);
                    break;
                case 4://cause
                    bean.setCause(value);
                    break;
            }
        }catch (Exception e){

        }
    }
    /**
     * Linear search by asset id that returns the first match, or -1 when the id has no entry.
     */
    private int findAssetsIndex(int assetsId) {
        for (int i = 0; i < assetsList.size(); i++) {
            if (assetsList.get(i).getAssetsId() == assetsId) return i;
        }
        return -1;
    }

    /**
     * 将对象中的数据 填入描述中
     * @param assetsId 固定资产Id
     * @param args  输入框
     */
    private void fillAssetsFields(int assetsId, EditText... args){
        // Expects the fields in the order items, supplier, price, cause. With fewer than four
        // fields the array access throws, and the catch stops the filling.
        try {
            for (int i = 0; i < assetsList.size(); i++) {
                ScrapApplyAddPostDto.AssetsMaintainListBean bean = assetsList.get(i);
                if(assetsId == bean.getAssetsId()){
                    args[0].setText(bean.getItems());
                    args[1].setText(bean.getSupplier());
                    args[2].setText(bean.getPirce());
                    args[3].setText(bean.getCause());
                }
            }
        }catch (Exception e){

        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 120 is handled, and only for request 112, which is the code OnClick
        // uses when it opens BorrowGoodsActivity.
        if (resultCode != 120) return;
        if (112 == requestCode) {
            if (data == null) return;

            Map<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean> map = (Map<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean>) data.getSerializableExtra("beanMap");

            // Adds only picked assets whose key is not already in the shared map, so assets
            // already shown keep their existing bean.
            for (Map.Entry<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean> entryDto : map.entrySet()) {//选择的数据
                boolean isContinue=false;
                for(Map.Entry<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean> beanDto : Constanst.propertyManagerMap.entrySet()){
                    if(beanDto.getKey() == entryDto.getKey()){
                        isContinue=true;
                        break;
                    }
                }
                if(!isContinue){
                    Constanst.propertyManagerMap.put(entryDto.getKey(),entryDto.getValue());//填充进去
                }
            }
            refreshGoodsList();
        }

    }

    private void refreshGoodsList(){
        List<PropertyManagerDto.DataBean.PageBean.ResultBean> list=new ArrayList<PropertyManagerDto.DataBean.PageBean.ResultBean>();
        // Row order follows the shared map's iteration order, not the order in which the assets
        // were picked.
        for (Map.Entry<Integer,PropertyManagerDto.DataBean.PageBean.ResultBean> beanDto : Constanst.propertyManagerMap.entrySet()){
            list.add(beanDto.getValue());
            idKeyMap.put(beanDto.getKey(), "");//插入map
        }
        renderGoodsList(list);

    }

    private void submitApplication() {
        //验证
        for (int i = 0; i < assetsList.size(); i++) {
            ScrapApplyAddPostDto.AssetsMaintainListBean bean = assetsList.get(i);
            // Checks each entry in turn and stops at the first gap, testing items, then supplier,
            // then price; cause is not checked. Example: if the second asset lacks only its
            // supplier, the supplier toast is shown and nothing is sent. An empty assetsList
            // passes and sends an empty list.
            if(TextUtils.isEmpty(bean.getItems())){
                showNormalToast(ResUtil.getString(R.string.property_null_failure_cause));
                return;
            }
            if(TextUtils.isEmpty(bean.getSupplier())){
                showNormalToast(ResUtil.getString(R.string.property_null_supplier));
                return;
            }
            if(TextUtils.isEmpty(bean.getPirce())){
                showNormalToast(ResUtil.getString(R.string.property_null_price));
                return;
            }
        }
        L.e("xx", "" + JSON.toJSONString(assetsList));
        // Wraps the entries in a new DTO. The request goes out only if the network check passes,
        // and the loading dialog is closed by showApplyResult or onError, since both call
        // loadDiss.
        ScrapApplyAddPostDto dto = new ScrapApplyAddPostDto();
        dto.setAssetsMaintainList(assetsList);
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((ScrapApplyAction) baseAction).addMaintain(dto);
        }

    }

    @OnClick({R.id.back, R.id.tvSubmit,R.id.tvAddGoods})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAddGoods:
                // 添加物品
                Intent intent = new Intent(ScrapApplyActivity.this, BorrowGoodsActivity.class);
                // The title and type 16 are passed to the picker. Request code 112 routes its
                // reply to onActivityResult.
                intent.putExtra("title", ResUtil.getString(R.string.property_select_scrap_goods));
                intent.putExtra("type",16);
                startActivityForResult(intent,112);
                break;
            case R.id.tvSubmit:
                //提交
                submitApplication();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared click timestamp, so a timing check against IsFastClick.lastClickTime
        // starts fresh when the user returns to this screen.
        IsFastClick.lastClickTime = 0;
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the static map, so the next screen that reads it does not inherit this selection.
        // Back and a successful submit both exit through here.
        Constanst.propertyManagerMap.clear();
        ((ScrapApplyAction) baseAction).unregisterEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onError(String str, int state) {
        loadDiss();
        showToast(str);
        // Resets the click timestamp as onResume does, after the loading dialog is closed and the
        // message shown.
        IsFastClick.lastClickTime = 0;
    }

    /**
     * Makes the approver section visible and replaces any earlier approver row with a single row
     * for this user.
     */
    private void showApprover(MaintianDto.DataBean.WebUserDTOBean dto) {
        tvApproval.setVisibility(View.VISIBLE);
        llApprovalParent.setVisibility(View.VISIBLE);
        llApprovalParent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.approver_item, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivAvatar);
        GlideUtil.setImageCircle(mContext, dto.getAvatar(), imageView, R.drawable.headimg_nor);
        tvName.setText(dto.getName());
        llApprovalParent.addView(view);
    }

    @Override
    public void showMaintain(MaintianDto dto) {
        loadDiss();
        showApprover(dto.getData().getWebUserDTO());
    }

    @Override
    public void showApplyResult(MsgBeaDto msg) {
        loadDiss();
        showNormalToast(getString(R.string.main_submit_success));
        // Sets the static refresh flag on BasePropertyActivity before closing, and finish then
        // also clears the shared selection.
        BasePropertyActivity.refreshNeeded = true;
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_scrap_apply;
    }
}
