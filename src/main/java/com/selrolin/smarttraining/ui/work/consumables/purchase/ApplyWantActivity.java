/*
 * A form for applying for consumables: it shows department and user, one row per chosen item with
 * quantity and remark fields, and the approvers for those items. Chosen items live in the static
 * map Constanst.consumeDtoMap, keyed by item id. The start intent and results from the selection
 * screen merge into that map, and every change rebuilds all rows through refreshSelectedGoods and
 * showGoodsList, which also builds a new item list for the submit post and requests approvers
 * again. Edits are written both to the post item and to the shared bean, so a rebuild keeps them.
 * finish clears the shared map, and event-bus registration follows onResume and onPause.
 */
package com.selrolin.smarttraining.ui.work.consumables.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.selrolin.smarttraining.actions.ApplyWantAction;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.model.ConsumeDto;
import com.selrolin.smarttraining.model.consume.ConsumeApplyPost;
import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.WebUserDTO;
import com.selrolin.smarttraining.ui.impl.ApplyWantView;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumablesMainActivity;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.StringUtil;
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

/**
 * 描述：申领
 */

public class ApplyWantActivity extends UserBaseActivity implements ApplyWantView {

    @BindView(2131297005)
    TextView tvAddGoods;
    @BindView(2131296705)
    LinearLayout llGoodsListParent;
    @BindView(2131296682)
    LinearLayout llApplyInfoParent;
    @BindView(2131296672)
    LinearLayout llApprovalParent;
    @BindView(2131297027)
    TextView tvApproval;
    @BindView(2131297257)
    TextView tv_title;

    /**
     * Created in init and kept while the screen lives. The reason field sets its cause, and each
     * showGoodsList replaces its item list.
     */
    private ConsumeApplyPost consumeApplyPost;

    @Override
    protected BaseAction createAction() {
        return createApplyWantAction();
    }

    /**
     * Always returns an ApplyWantAction, which every cast of mAction in this class relies on.
     */
    protected ApplyWantAction createApplyWantAction() {
        return new ApplyWantAction(this, this);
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
        mImmersionBar.cm(R.id.top_view).V(false)
                .a(true, 0.2F)
                .bF("ApplyWantActivity").init();
    }

    @Override
    protected void init() {
        super.init();

        mActicity = this;
        mContext = this;

        tvAddGoods.setText(ResUtil.getString(2131689868));
        tv_title.setText(ResUtil.getString(2131689871));

        // Has to exist before initDepartmentInfo runs, because the reason watcher and
        // refreshSelectedGoods write into it.
        consumeApplyPost = new ConsumeApplyPost();

        initDepartmentInfo();
    }

    private void initDepartmentInfo() {
        String departmentName = getIntent().getStringExtra("departmentName");
        String username = getIntent().getStringExtra("username");
        L.e("xx", "departmentName " + departmentName);
        L.e("xx", "username " + username);

        Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean> beanMap = (HashMap<Integer, ConsumeDto.DataBean.PageBean.ResultBean>) getIntent().getSerializableExtra("beanMap");
        //先填充基本信息
        View view = LayoutInflater.from(this).inflate(2131493039, null);
        TextView tvDepartment = view.findViewById(2131297102);
        TextView tvUsername = view.findViewById(2131297016);
        tvDepartment.setText(departmentName);
        tvUsername.setText(username);

        EditText etApplyReason = view.findViewById(2131296483);
        // Each change copies the full reason text into the post. If the field is never touched,
        // the cause is never set.
        etApplyReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String cause = editable.toString();
                consumeApplyPost.setCause(cause);
            }
        });
        llApplyInfoParent.addView(view);

        // The extra may be absent; in that case the form starts with no item rows.
        if (beanMap != null) {
            //有之前选择好的物品
            Log.e("信息", beanMap.size() + "-");
            // Adds to whatever the shared map already holds; an id present in both takes the value
            // from this extra.
            Constanst.consumeDtoMap.putAll(beanMap);
            refreshSelectedGoods();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //防重复点击
        IsFastClick.lastClickTime = 0;
        ((ApplyWantAction) mAction).registerEventBus();
    }

    @OnClick({2131296589, 2131297231, 2131297005})
    void OnClick(View view) {
        // Back goes through finish, which clears the shared map. Add opens the selection screen
        // with request code 120, which onActivityResult matches. Submit validates before sending.
        switch (view.getId()) {
            case 2131296589:
                finish();
                break;
            case 2131297005:
                //添加物品
                Intent intent = new Intent(this, ConsumablesMainActivity.class);
                intent.putExtra("title", ResUtil.getString(2131689837));
                startActivityForResult(intent, 120);
                break;
            case 2131297231:
                //提交
                submitApply();
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submitApply() {

        // An application with no items is not sent.
        if (consumeApplyPost.getConsumeList() == null || consumeApplyPost.getConsumeList().isEmpty()) {
            showNormalToast(ResUtil.getString(R.string.no_consumables));
            return;
        }
        // Only the first failing item decides the message. For example, if item 1 has quantity 0
        // and item 2 has an empty remark, only the quantity message appears.
        boolean numZero = false, remarkEmpty = false;
        // Stops at the first item with a problem.
        for (ConsumeApplyPost.ConsumeListBean item : consumeApplyPost.getConsumeList()) {
            if (item.getNum() == 0) {
                numZero = true;
                break;
            }
            if (TextUtils.isEmpty(item.getRemark())) {
                remarkEmpty = true;
                break;
            }
        }
        if (numZero) {
            showNormalToast(ResUtil.getString(2131689896));
            return;
        }
        if (remarkEmpty) {
            showNormalToast(ResUtil.getString(2131689892));
            return;
        }
        // The post is sent only when the network check passes.
        if (CheckNetwork.checkNetwork2(mContext)) {

            Log.e("信息", consumeApplyPost.toString());

            ((ApplyWantAction) mAction).submitApply(consumeApplyPost);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 110 is handled; any other result leaves the chosen items as they are.
        if (resultCode != 110) {
            return;
        }
        switch (requestCode) {
            case 120:
                //添加物品去除之前选择的
                if (data == null) {
                    return;
                }

                Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean> beanMap = (Map<Integer, ConsumeDto.DataBean.PageBean.ResultBean>) data.getSerializableExtra
                        ("beanMap");

                //现在选择的
                for (Map.Entry<Integer, ConsumeDto.DataBean.PageBean.ResultBean> mapNew : beanMap.entrySet()) {
                    boolean oldAlreadyHave = false;
                    //之前选择的
                    for (Map.Entry<Integer, ConsumeDto.DataBean.PageBean.ResultBean> mapOld : Constanst.consumeDtoMap.entrySet()) {
                        // Compares keys in a null-safe way, so a null key matches only another
                        // null key.
                        if (mapOld.getKey() == null ? mapNew.getKey() == null : mapOld.getKey().equals(mapNew.getKey())) {
                            oldAlreadyHave = true;
                            break;
                        }
                    }
                    if (!oldAlreadyHave) {
                        Constanst.consumeDtoMap.put(mapNew.getKey(), mapNew.getValue());
                    }
                }
                refreshSelectedGoods();
                break;
        }
    }

    private void refreshSelectedGoods() {
        // Row order follows the shared map's iteration order; the list is rebuilt from scratch on
        // each call.
        List<ConsumeDto.DataBean.PageBean.ResultBean> beanList = new ArrayList();
        for (Map.Entry<Integer, ConsumeDto.DataBean.PageBean.ResultBean> m : Constanst.consumeDtoMap.entrySet()) {
            beanList.add(m.getValue());
        }
        showGoodsList(beanList);
    }


    /**
     * 显示选择的物品列表
     */
    private void showGoodsList(List<ConsumeDto.DataBean.PageBean.ResultBean> beans) {
        // Removes all rows and builds a new post list. Earlier edits survive because they are
        // stored on the shared beans and read back below.
        List<String> ids = new ArrayList<>();
        llGoodsListParent.removeAllViews();
        List<ConsumeApplyPost.ConsumeListBean> list = new ArrayList<>();
        for (ConsumeDto.DataBean.PageBean.ResultBean resultBean : beans) {
            ids.add(resultBean.getId() + "");

            //提交的
            ConsumeApplyPost.ConsumeListBean bean = new ConsumeApplyPost.ConsumeListBean(String.valueOf(resultBean.getId()));
            list.add(bean);

            //显示的
            View view = LayoutInflater.from(this).inflate(2131493049, null);
            TextView tvTitle = view.findViewById(2131297133);
            // Counts rows already added after removeAllViews, so the rows are numbered 1, 2, 3 in
            // list order.
            tvTitle.setText("耗材" + (llGoodsListParent.getChildCount() + 1));
            TextView tvName = view.findViewById(2131297170);
            tvName.setText(resultBean.getConsumeName());
            TextView tvType = view.findViewById(2131297080);
            tvType.setText(resultBean.getTypeCode());
            TextView tvRepertoryNum = view.findViewById(2131297178);
            int repertoryNum = resultBean.getRepertoryNum();
            tvRepertoryNum.setText("" + repertoryNum);
            EditText etUserNum = view.findViewById(2131296488);
            // A stored quantity of 0 means none was entered: the field stays blank and setNum is
            // not called for this post item.
            if (!(resultBean.getUserNum() == 0)) {
                etUserNum.setText("" + resultBean.getUserNum());
                bean.setNum(resultBean.getUserNum());
            }
            TextView tvDelete = view.findViewById(2131297097);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the id from the shared map and rebuilding drops this row and its
                    // post item, and requests approvers again for the items left.
                    Constanst.consumeDtoMap.remove(resultBean.getId());
                    refreshSelectedGoods();
                }
            });
            etUserNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String num = editable.toString();
                    // With stock 10, typing 12 shows the toast, clears the field and sets both
                    // quantities to 0; typing 8 stores 8 on both. Clearing the field runs this
                    // watcher again with empty text, which also stores 0.
                    if (num.length() > 0) {
                        // The field's input type is not enforced here; text that is not a whole
                        // number fitting in an int counts as 0.
                        int userNum;
                        try {
                            userNum = Integer.parseInt(num);
                        } catch (NumberFormatException e) {
                            userNum = 0;
                        }
                        if(repertoryNum < userNum){
                            showNormalToast(ResUtil.getString(2131689893));
                            etUserNum.getText().clear();
                            bean.setNum(0);
                            resultBean.setUserNum(0);
                            return;
                        }

                        resultBean.setUserNum(userNum);
                        bean.setNum(userNum);
                    } else {
                        bean.setNum(0);
                        resultBean.setUserNum(0);
                    }
                }
            });
            EditText etRemark = view.findViewById(2131296495);
            // Restores a remark typed before a rebuild. The post remark is set even when it is
            // null, and submit treats null as empty.
            etRemark.setText(resultBean.getUserRemark());
            bean.setRemark(resultBean.getUserRemark());
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String remark = editable.toString();
                    bean.setRemark(remark);
                    resultBean.setUserRemark(remark);
                }
            });
            llGoodsListParent.addView(view);
        }

        // Replaces the whole post item list, so deleted items are never submitted.
        consumeApplyPost.setConsumeList(list);
        //请求审批人接口
        loadApprovalUsers(ids);
    }

    private void loadApprovalUsers(List<String> ids) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            // Joins the ids with commas; for example, ids 3 and 8 become "3,8".
            String accessModeId = StringUtil.join(ids, ",");

            ((ApplyWantAction) mAction).requestAuditors(accessModeId);
        }
    }

    @Override
    public void showApply(ApplyDto data) {
        loadDiss();
        Log.e("信息", data.getData().size() + "getFindAuditDtoSuccessful-");

        // The approver header and list are shown only when at least one approver is returned, and
        // hidden otherwise.
        if (data.getData().size() > 0) {
            tvApproval.setVisibility(View.VISIBLE);
            llApprovalParent.setVisibility(View.VISIBLE);

            showApprovers(data.getData());
        } else {
            tvApproval.setVisibility(View.GONE);
            llApprovalParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(MsgBeaDto dto) {
        // Closes the dialog, sets the flag on BasePurchaseActivity, and leaves; finish also clears
        // the chosen items.
        loadDiss();
        BasePurchaseActivity.unusedFlag = true;
        finish();
    }

    @Override
    public void finish() {
        // Every exit that goes through finish empties the static selection, so the next opening
        // starts without old items.
        Constanst.consumeDtoMap.clear();
        super.finish();
    }

    private void showApprovers(List<WebUserDTO> approvers) {
        // Clears earlier rows first, so repeated responses do not duplicate approvers.
        llApprovalParent.removeAllViews();

        for (int i = 0; i < approvers.size(); i++) {
            final WebUserDTO user = approvers.get(i);
            View view = LayoutInflater.from(this).inflate(2131493023, null);
            TextView tvUsername = view.findViewById(2131297169);
            ImageView imgUserLogo = view.findViewById(2131296570);
            GlideUtil.setImageCircle(mContext, user.getAvatar(), imgUserLogo, 2131230988);
            tvUsername.setText(user.getName());
            llApprovalParent.addView(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ApplyWantAction) mAction).unregisterEventBus();
    }


    @Override
    public void onError(String e, int data) {
        // Closes the dialog opened by a request, then shows the error.
        loadDiss();
        showToast(e);
        //防重复点击
        IsFastClick.lastClickTime = 0;
    }


    @Override
    public int intiLayout() {
        return 2131492906;
    }
}
