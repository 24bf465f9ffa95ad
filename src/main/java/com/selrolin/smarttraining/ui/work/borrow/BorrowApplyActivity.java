/*
 * Builds and submits a borrow request for goods picked on BorrowGoodsActivity. The chosen goods
 * arrive as an id-keyed map, first in the launching intent and later through onActivityResult.
 * Each change to that map goes through refreshGoodsList, which redraws the goods rows, resets the
 * per-item remarks and asks BorrowApplyAction for the approval chain of the current ids. The info
 * section writes return time and cause straight into borrowPost, and submitApply adds one asset
 * entry per remark key before posting. Results come back through showBorrowApply, showMessage and
 * onError, and each of these closes the loading dialog.
 */
package com.selrolin.smarttraining.ui.work.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.BorrowApplyAction;
import com.selrolin.smarttraining.model.borrow.BorrowAddPostDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.BorrowApplyView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowApplyActivity extends UserBaseActivity implements BorrowApplyView {

    @BindView(R.id.ll_goods_list_parent)
    LinearLayout llGoodsListParent;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.ll_borrow_info_parent)
    LinearLayout llBorrowInfoParent;
    @BindView(R.id.ll_approval_parent)
    LinearLayout llApprovalParent;
    @BindView(R.id.tv_approval)
    TextView tvApproval;

    /**
     * Filled in while the user edits: the cause comes from the text watcher, the return time from
     * the picker, and the assets list only at submit time.
     */
    private BorrowAddPostDto borrowPost;  //借用申请Post

    /**
     * Keyed by goods id, so a later putAll replaces rows that share an id and keeps all the
     * others.
     */
    private Map<Integer,BorrowListDto.DataBean.PageBean.ResultBean> selectedGoods=new HashMap<>();//存放选取的
    /**
     * Its keys mirror selectedGoods. refreshGoodsList adds an entry for each selected id, and the
     * delete button removes from both maps, so submitApply can build the asset list from this map
     * alone.
     */
    private Map<Integer,String> goodsRemarks=new HashMap<>();

    @Override
    protected BaseAction createAction() {
        return createBorrowApplyAction();
    }

    protected BorrowApplyAction createBorrowApplyAction() {
        return new BorrowApplyAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held by weak reference, so the stack does not by itself keep a finished activity
        // reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view).V(false).a(true,0.2f).bF("BorrowApplyActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        borrowPost=new BorrowAddPostDto();
        // The "beanMap" extra must be a HashMap from goods id to goods; the cast expects exactly
        // that serializable type.
        HashMap<Integer, BorrowListDto.DataBean.PageBean.ResultBean> beanMap = (HashMap<Integer, BorrowListDto.DataBean.PageBean.ResultBean>) getIntent().getSerializableExtra("beanMap");
        selectedGoods.putAll(beanMap);
        // Goods go into the map before the refresh, so the first approval query and the first rows
        // reflect the launch selection.
        refreshGoodsList();
        addBorrowInfoView();
    }


    /**
     * Reuses the shared apply-info layout. It shows the return-time field, the cause field and the
     * remark label, and hides the head and tips parts. The view is inflated without a parent and
     * then appended to the info container.
     */
    private void addBorrowInfoView() {
        View infoView = LayoutInflater.from(this).inflate(R.layout.property_apply_info_view, null);
        infoView.findViewById(R.id.ll_black_parent).setVisibility(View.VISIBLE);
        TextView tvHead = (TextView) infoView.findViewById(R.id.ll_head);
        tvHead.setVisibility(View.GONE);
        TextView return_time = (TextView) infoView.findViewById(R.id.et_time);
        return_time.setVisibility(View.VISIBLE);
        ((TextView) infoView.findViewById(R.id.ll_tips_parent)).setVisibility(View.GONE);
        TextView evCause = (TextView) infoView.findViewById(R.id.et_cause);
        evCause.setVisibility(View.VISIBLE);
        infoView.findViewById(R.id.tv_remark).setVisibility(View.VISIBLE);
        llBorrowInfoParent.addView(infoView);

        // Return time is set only through the picker and is never typed, so it always has the
        // hour-only format.
        return_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(return_time);
            }
        });
        // Cause is copied on every edit. It is not checked at submit, so an empty cause is sent as
        // it is.
        evCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                borrowPost.setCause(editable.toString());
            }
        });
    }

    //归还时间选择器
    public void showTimePicker(TextView textView) {
        // The picker opens only when IsFastClick.isFastClick() returns true. onResume and onError
        // both zero its lastClickTime.
        if (IsFastClick.isFastClick()) {
            new TimePickerBuilder(mContext).setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Minutes are dropped. A choice of 14:37 shows as the date plus 14:00 and is
                    // posted as the date plus 14:00:00, so the two differ only by the seconds
                    // suffix.
                    final String timeF = new SimpleDateFormat("yyyy-MM-dd HH").format(date);
                    textView.setText(timeF + ":00");
                    borrowPost.setReturnTime(timeF+":00:00");
                }
            }).show();
        }
    }

    //物品展示
    private void showGoodsList(List<BorrowListDto.DataBean.PageBean.ResultBean> results){
        // Rows are rebuilt from scratch, so numbering and listeners match the current list. Text
        // typed in the old remark fields is discarded along with those views.
        llGoodsListParent.removeAllViews();
        for (int i = 0; i <results.size() ; i++) {
            final BorrowListDto.DataBean.PageBean.ResultBean goods = results.get(i);
            View propertyView= LayoutInflater.from(this).inflate(R.layout.property_goods_item,null);
            TextView NO= (TextView) propertyView.findViewById(R.id.tv_index);
            // After removeAllViews the child count equals the loop index, so the third row shows
            // the goodIndex text followed by 3.
            NO.setText(ResUtil.getString(R.string.goodIndex)+(llGoodsListParent.getChildCount()+1));

            TextView goodName= (TextView) propertyView.findViewById(R.id.tv_name);
            goodName.setText(goods.getName());
            TextView goodCode= (TextView) propertyView.findViewById(R.id.tv_code);
            goodCode.setText(goods.getCode());
            TextView goodDepart= (TextView) propertyView.findViewById(R.id.tv_department);
            goodDepart.setText(goods.getDepartment());
            TextView goodArea= (TextView) propertyView.findViewById(R.id.tv_area);
            goodArea.setText(goods.getArea());

            final EditText remark= (EditText) propertyView.findViewById(R.id.et_remark);
            ImageView goodImage= (ImageView) propertyView.findViewById(R.id.iv_goods);
            GlideUtil.setImage(mContext,goods.getImage(),goodImage, R.mipmap.ic_iv_logo_default);
            TextView delete= (TextView) propertyView.findViewById(R.id.tv_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from both maps before refreshing, keeping goodsRemarks
                    // keyed like selectedGoods. The refresh then requests approvals for the
                    // remaining ids.
                    selectedGoods.remove(goods.getId());
                    goodsRemarks.remove(goods.getId());
                    refreshGoodsList();
                }
            });

            remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String remarkStr = s.toString();
                    // Stored under the goods id, replacing the empty string that refreshGoodsList
                    // put there.
                    goodsRemarks.put(goods.getId(),remarkStr);
                }
            });
            llGoodsListParent.addView(propertyView);
        }
    }

    //从接口加载审批流程
    private void loadApprovals(List<String> ids){
        // With no network nothing is requested, and the approval section keeps its earlier state.
        // The dialog opened here is closed in showBorrowApply or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            // The ids are joined with commas, so ids 4 and 9 give "4,9".
            String goodsIds = StringUtil.join(ids, ",");
            ((BorrowApplyAction)mAction).loadFindAudit(goodsIds);
        }
    }

    //展示审批流程
    @Override
    public void showBorrowApply(ApplyDto applyDto) {
        loadDiss();
        // An empty approver list hides both the approval title and its container instead of
        // showing an empty section.
        if(applyDto.getData().size()>0){
            tvApproval.setVisibility(View.VISIBLE);
            llApprovalParent.setVisibility(View.VISIBLE);
            showApprovers(applyDto.getData());
        }else{
            tvApproval.setVisibility(View.GONE);
            llApprovalParent.setVisibility(View.GONE);
        }
    }

    //提交成功后
    @Override
    public void showMessage(MsgBeaDto msg) {
        loadDiss();
        // Only a result of 1 counts as success. Any other result leaves the user on this form with
        // the entries kept.
        if(msg.getResult()==1){
            showNormalToast(ResUtil.getString(R.string.ApplySuccess));
            Intent intent=new Intent(mContext, BorrowGoodsActivity.class);
            intent.putExtra("title",ResUtil.getString(R.string.borrowGoods));
            intent.putExtra("type",2);
            startActivity(intent);
            finish();
        }
    }

    //展示审批人员列表
    private void showApprovers(List<WebUserDTO> users){
        // Cleared first because each showBorrowApply call supplies the full chain for the current
        // goods.
        llApprovalParent.removeAllViews();
        for (int i = 0; i <users.size() ; i++) {
            WebUserDTO approver=users.get(i);
            View approvalView= LayoutInflater.from(this).inflate(R.layout.transparent_approver_item,null);
            TextView tvName= (TextView) approvalView.findViewById(R.id.tv_approver_name);
            ImageView ivAvatar= (ImageView) approvalView.findViewById(R.id.iv_avatar);
            GlideUtil.setImageCircle(mContext,approver.getAvatar(),ivAvatar, com.selrolin.smarttraining.R.mipmap.ic_mine_prove);
            tvName.setText(approver.getName());
            llApprovalParent.addView(approvalView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to result code 100 for request 110, which is the add-goods launch in
        // OnClick. Other results leave the selection unchanged.
        switch (resultCode){
            case 100:
                switch (requestCode){
                    case 110:
                        if (data == null) {
                            return;
                        }
                        HashMap<Integer, BorrowListDto.DataBean.PageBean.ResultBean> beanMap = (HashMap<Integer, BorrowListDto.DataBean.PageBean.ResultBean>) data.getSerializableExtra("beanMap");
                        // Merges instead of replacing, so goods chosen earlier stay. Each merge
                        // also starts a new approval lookup.
                        selectedGoods.putAll(beanMap);
                        refreshGoodsList();
                        break;
                }
                break;
        }
    }

    private void submitApply(){
        List<BorrowAddPostDto.AssetsListBean> assetsListBeen = new ArrayList<>();
        // Adds one asset per remark key, matching the selected goods. The order follows HashMap
        // iteration, not the row order on screen.
        for (Map.Entry<Integer,String> entry:goodsRemarks.entrySet()) {
            BorrowAddPostDto.AssetsListBean assetsListBean=new BorrowAddPostDto.AssetsListBean(entry.getKey(),entry.getValue());
            assetsListBeen.add(assetsListBean);
        }
        // Checks run in order, goods first and then return time, so only the first missing item is
        // reported.
        if(assetsListBeen.size()==0){
            showNormalToast(ResUtil.getString(R.string.firstAddGoods));
            return;
        }
        borrowPost.setAssetsList(assetsListBeen);
        if(StringUtil.isEmpty(borrowPost.getReturnTime())){
            showNormalToast(ResUtil.getString(R.string.returnTime));
            return;
        }
        // When offline, the tap does nothing after the checks pass. Otherwise the result arrives
        // through showMessage or onError.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((BorrowApplyAction)mAction).submitBorrow(borrowPost);
        }
    }

    private void refreshGoodsList(){
        List<BorrowListDto.DataBean.PageBean.ResultBean> goods=new ArrayList<>();
        List<String> goodsIds=new ArrayList<>();
        for (Map.Entry<Integer,BorrowListDto.DataBean.PageBean.ResultBean> entry:selectedGoods.entrySet()) {

            goods.add(entry.getValue());
            goodsIds.add(String.valueOf(entry.getValue().getId()));
            // Each refresh resets every remark to an empty string, so an item with no typed remark
            // is still submitted with "".
            goodsRemarks.put(entry.getKey(),"");
        }
        // Approvals are requested before the rows are drawn. The response comes later through
        // showBorrowApply.
        loadApprovals(goodsIds);
        showGoodsList(goods);
    }

    /**
     * One handler serves the back, add-goods and submit buttons; the binding class wires it with
     * debounced listeners.
     */
    @OnClick({R.id.tv_left, R.id.tv_add_goods,R.id.tv_submit})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_submit:
                submitApply();
                break;
            case R.id.tv_add_goods:
                Intent goodsIntent=new Intent(this, BorrowGoodsActivity.class);
                goodsIntent.putExtra("title",ResUtil.getString(R.string.borrowGoods));
                // Type 1 is used here, and showMessage uses type 2 after a submit. The chosen
                // goods return through onActivityResult under request 110.
                goodsIntent.putExtra("type",1);
                startActivityForResult(goodsIntent,110);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_borrow_apply;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes IsFastClick's static lastClickTime, as onError also does. The event bus
        // registration here is paired with the unregister in onPause.
        IsFastClick.lastClickTime = 0;
        ((BorrowApplyAction)mAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BorrowApplyAction)mAction).unregisterEventBus();
    }

    @Override
    public void onError(String msg, int type) {
        // Closes the dialog opened by loadApprovals or submitApply before showing the error text.
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
    }
}
