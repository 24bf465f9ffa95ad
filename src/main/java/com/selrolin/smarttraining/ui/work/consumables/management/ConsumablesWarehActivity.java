/*
 * Stock-in form for one consumable. It reads an id and a title from the launching Intent and
 * requests that item's details. Once the details arrive, it builds a column of rows: read-only
 * rows for name, admin, type code and unit, editable rows for trademark, quantity, unit price and
 * remark, a supplier picker and a live total. Entered values go into the shared
 * AppConstanst.consumeWarehAddPost, either as the user types or on submit. The submit button
 * validates the input, checks the network and sends that object through the action. A supplier
 * choice comes back through AppConstanst.consumeAddPost, which onResume reads.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesWarehAction;
import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.model.consume.ConsumeAddPost;
import com.selrolin.smarttraining.model.consume.ConsumeWarehAddPost;
import com.selrolin.smarttraining.ui.impl.ConsumablesWarehView;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MoneyUtil;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks that end each request; showConsumeDetails, showConsumeEmpty and
 * onError each close the loading dialog.
 */
public class ConsumablesWarehActivity extends UserBaseActivity implements ConsumablesWarehView {

    /**
     * Consumable id from the Intent extra "id", or 0 when absent. It is sent as a string both as
     * the post id and as the detail request key.
     */
    private int id;
    /**
     * Detail entity stored by showConsumeDetails; null until the response arrives.
     */
    private ConsumeDetailsDto.DataBean.ConsumeBean consume;
    /**
     * Editable fields in the order addConsumeFields adds them: 0 trademark, 1 stock-in quantity, 2
     * unit price, 3 remark. The watchers, updateTotalMoney and checkInput all depend on these
     * positions.
     */
    List<EditText> editTexts = new ArrayList<>();
    /**
     * Row labels from the consume_fields array; the index of each label picks its row type in
     * addConsumeFields.
     */
    String[] doors;
    /**
     * Value view of the total row (index 8), rewritten by updateTotalMoney.
     */
    private TextView textView1;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.root_main_ll)
    LinearLayout rootMainLl;

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    /**
     * Returns the concrete action type; the casts of baseAction elsewhere in this class expect
     * ConsumablesWarehAction.
     */
    protected ConsumablesWarehAction createAction() {
        return new ConsumablesWarehAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the shared ActivityStack through a weak reference, so the stack alone does
        // not keep this activity reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.b(true, 16).cm(R.id.top_view).a(true, (float) 0.2).bF("ConsumablesWarehActivity")
                .init();
        toolbar.setNavigationIcon(R.mipmap.previous_ico);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        String title = getIntent().getStringExtra("title");
        fTitleTv.setText(title);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Both shared posts are replaced on each entry, so values from an earlier stock-in or
        // supplier choice are not carried over. onResume reads consumeAddPost, and the submit
        // sends consumeWarehAddPost.
        AppConstanst.consumeAddPost = new ConsumeAddPost();
        AppConstanst.consumeWarehAddPost = new ConsumeWarehAddPost();
        // A supplier bean must exist before onResume calls getSupplier().setId on it.
        ConsumeWarehAddPost.SupplierBean supplier = new ConsumeWarehAddPost.SupplierBean();
        AppConstanst.consumeWarehAddPost.setSupplier(supplier);
        String title = getIntent().getStringExtra("title");
        fTitleTv.setText(title);
        // Defaults to 0 when the extra is missing; the request then goes out with id "0".
        id = getIntent().getIntExtra("id", 0);
        AppConstanst.consumeWarehAddPost.setId(String.valueOf(id));
        // The dialog opened here is closed by loadDiss in showConsumeDetails, showConsumeEmpty or
        // onError.
        loadDialog();
        ((ConsumablesWarehAction) baseAction).loadDetail(String.valueOf(id));
    }

    /**
     * 添加耗材细节字段
     */
    private void addConsumeFields(ConsumeDetailsDto.DataBean.ConsumeBean consume) {
        // Each label gets one inflated item_house_field row, and the switch shows one of its two
        // layouts: et_ll (title_tv, et_input, tv_input) or text_rl (title_tv2, et_input2,
        // tv_input2). The array needs at least ten labels. editTexts only reaches four entries
        // once cases 5, 6, 7 and 9 have run, and the get(0) to get(3) calls after the loop would
        // otherwise throw IndexOutOfBoundsException.
        doors = mContext.getResources().getStringArray(R.array.consume_fields);
        for (int i = 0; i < doors.length; i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_house_field, null);
            LinearLayout text_ll = (LinearLayout) inflate.findViewById(R.id.text_ll);
            LinearLayout et_ll = (LinearLayout) inflate.findViewById(R.id.et_ll);
            RelativeLayout text_rl = (RelativeLayout) inflate.findViewById(R.id.text_rl);
            TextView title_tv = (TextView) inflate.findViewById(R.id.title_tv);
            TextView required_tv = (TextView) inflate.findViewById(R.id.required_tv);
            EditText et_input = (EditText) inflate.findViewById(R.id.et_input);
            TextView tv_input = (TextView) inflate.findViewById(R.id.tv_input);
            TextView title_tv1 = (TextView) inflate.findViewById(2131296778);
            TextView required_tv1 = (TextView) inflate.findViewById(2131296774);
            EditText et_input1 = (EditText) inflate.findViewById(2131297311);
            TextView title_tv2 = (TextView) inflate.findViewById(R.id.title_tv2);
            TextView required_tv2 = (TextView) inflate.findViewById(R.id.required_tv2);
            EditText et_input2 = (EditText) inflate.findViewById(R.id.et_input2);
            TextView tv_input2 = (TextView) inflate.findViewById(R.id.tv_input2);

            View line_1 = inflate.findViewById(R.id.line_1);
            // The divider is shown on every row, whatever its index.
            line_1.setVisibility(View.VISIBLE);

            switch (i) {
                // Indices 0 to 3 are read-only: the server value goes into tv_input2 of the
                // text_rl layout.
                case 0://耗材名称
                    text_rl.setVisibility(View.VISIBLE);
                    tv_input2.setVisibility(View.VISIBLE);
                    title_tv2.setText(doors[i]);
                    tv_input2.setText(consume.getName());
                    break;
                case 1://管理员
                    text_rl.setVisibility(View.VISIBLE);
                    tv_input2.setVisibility(View.VISIBLE);
                    title_tv2.setText(doors[i]);
                    tv_input2.setText(consume.getAdmin());
                    break;
                case 2://类型编号
                    text_rl.setVisibility(View.VISIBLE);
                    tv_input2.setVisibility(View.VISIBLE);
                    title_tv2.setText(doors[i]);
                    tv_input2.setText(consume.getTypeCode());
                    break;
                case 3://单位
                    text_rl.setVisibility(View.VISIBLE);
                    tv_input2.setVisibility(View.VISIBLE);
                    title_tv2.setText(doors[i]);
                    tv_input2.setText(consume.getUnit());
                    break;
                case 4://供应商
                    et_ll.setVisibility(View.VISIBLE);
                    tv_input.setVisibility(View.VISIBLE);
                    title_tv.setText(doors[i]);
                    // Keeps the supplier value view so that onResume can show the picked name and
                    // checkInput can require it.
                    supplier = tv_input;
                    tv_input.setOnClickListener(view -> {
                        // The picker opens only when IsFastClick allows it; it is launched with
                        // type 2 and the supplier string as its title.
                        if (IsFastClick.isFastClick()) {
                            Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                            intent.putExtra("title", mContext.getString(R.string.supplier));
                            intent.putExtra("type",2);
                            startActivity(intent);
                        }
                    });
                    break;
                case 5://商标
                    et_ll.setVisibility(View.VISIBLE);
                    et_input.setVisibility(View.VISIBLE);
                    title_tv.setText(doors[i]);
                    editTexts.add(et_input);
                    break;
                case 6://入库数量
                    et_ll.setVisibility(View.VISIBLE);
                    required_tv.setVisibility(View.VISIBLE);
                    et_input.setVisibility(View.VISIBLE);
                    // The length filter caps the quantity at four digits (largest 9999), and
                    // TYPE_CLASS_NUMBER without flags keeps out signs and decimal points.
                    et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTexts.add(et_input);
                    title_tv.setText(doors[i]);
                    break;
                case 7://进货单价
                    text_rl.setVisibility(View.VISIBLE);
                    required_tv2.setVisibility(View.VISIBLE);
                    et_input2.setVisibility(View.VISIBLE);
                    // Decimal input limited to six characters including the point, e.g. "999.99";
                    // tv_input2 beside it shows the yuan unit.
                    et_input2.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    et_input2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    tv_input2.setText(getString(R.string.yuan));
                    title_tv2.setText(doors[i]);
                    editTexts.add(et_input2);
                    break;
                case 8://总金额
                    text_rl.setVisibility(View.VISIBLE);
                    // The total starts as 0 plus the unit and has no input of its own; it changes
                    // only through updateTotalMoney.
                    tv_input2.setText("0" + getString(R.string.yuan));
                    textView1 = tv_input2;
                    title_tv2.setText(doors[i]);
                    break;
                case 9://备注
                    text_rl.setVisibility(View.VISIBLE);
                    et_input2.setVisibility(View.VISIBLE);
                    tv_input2.setVisibility(View.VISIBLE);
                    title_tv2.setText(doors[i]);
                    editTexts.add(et_input2);
                    break;
            }
            // Rows are appended in array order, so the screen order follows consume_fields.
            rootMainLl.addView(inflate);
        }
        // Quantity (index 1) and unit price (index 2) both recompute the total after every edit,
        // then move the cursor to the end of the text.
        editTexts.get(1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalMoney();
                editTexts.get(1).setSelection(editTexts.get(1).getText().length());//设置光标
            }
        });
        editTexts.get(2).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalMoney();
                editTexts.get(2).setSelection(editTexts.get(2).getText().length());//设置光标
            }
        });
        // Remark and trademark are copied into the post on each change rather than in checkInput,
        // so checkInput validates and stores only indices 1 and 2.
        editTexts.get(3).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppConstanst.consumeWarehAddPost.setRemark(editable.toString());
            }
        });
        editTexts.get(0).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppConstanst.consumeWarehAddPost.setTrademark(editable.toString());
            }
        });
    }

    /**
     * Null until the supplier row is built; onResume checks for that before writing to it.
     */
    private TextView supplier;

    /**
     * 更新总金额
     */
    private void updateTotalMoney() {
        // Quantity comes from index 1 and price from index 2 of editTexts.
        String s1 = editTexts.get(1).getText().toString().trim();
        String s2 = editTexts.get(2).getText().toString().trim();
        // A price ending in a point, such as "12.", becomes "12.0" so that MoneyUtil.multiply gets
        // a complete number. A price like "12.5" is left unchanged.
        if (s2.contains(".")) {
            String substring = s2.substring(s2.length() - 1);
            if (substring.equals(".")) {
                s2 = s2 + "0";
            }
        }
        // Empty fields count as 0. With quantity "3" and an empty price, the product is taken of
        // "0" and "3".
        if (s1.length() == 0) {
            s1 = "0";
        }
        if (s2.length() == 0) {
            s2 = "0";
        }
        // The same product is stored in the post and shown in the total row with the yuan suffix.
        AppConstanst.consumeWarehAddPost.setTotalMoney(MoneyUtil.multiply(s2, s1));
        textView1.setText(MoneyUtil.multiply(s2, s1) + getString(R.string.yuan));
    }


    /**
     * 检查输入信息
     */
    private boolean checkInput() {
        // A supplier must be chosen first. An empty supplier text stops the submit with the
        // check_member toast before any field is read.
        if (StringUtil.isEmpty(supplier.getText().toString())) {
            showNormalToast(getString(R.string.check_member));
            return false;
        }
        // Only quantity (1) and unit price (2) are required. Each non-empty value is trimmed and
        // stored in the post. The first empty one shows its toast and returns false, and indices 0
        // and 3 pass through untouched.
        for (int i = 0; i < editTexts.size(); i++) {
            String text = editTexts.get(i).getText().toString().trim();
            switch (i) {
                case 1://库存数量
                    if (text.length() == 0) {
                        showNormalToast(getString(R.string.check_repertory_num));
                        return false;
                    } else {
                        AppConstanst.consumeWarehAddPost.setRepertoryNum(text);
                    }
                    break;
                case 2://进货单价
                    if (text.length() == 0) {
                        showNormalToast(getString(R.string.check_unitPrice));
                        return false;
                    } else {
                        AppConstanst.consumeWarehAddPost.setUnitPrice(text);
                    }
                    break;
            }
        }
        return true;
    }


    @OnClick({R.id.tv_btn})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // Three gates run in order: click throttle, input check (which also writes
                // quantity and price into the post), then network. Only after all three pass is
                // the dialog shown and the post sent.
                if (IsFastClick.isFastClick()) {
                    if (checkInput()) {
                        if (CheckNetwork.checkNetwork2(mContext)) {
                            loadDialog();
                            Log.e("信息", AppConstanst.consumeWarehAddPost.toString()+"---");
                            ((ConsumablesWarehAction) baseAction).putInStock(AppConstanst.consumeWarehAddPost);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lastClickTime is a static field on IsFastClick, shared by all screens; it is zeroed here
        // and again in onError.
        IsFastClick.lastClickTime = 0;
        ((ConsumablesWarehAction) baseAction).registerEventBus();
        // The picked id is copied into the supplier bean created in init even when the supplier
        // row does not exist yet; only the text update waits for the view.
        if (AppConstanst.consumeAddPost.getSupplierName() != null) {
            //来自选择供应商
            AppConstanst.consumeWarehAddPost.getSupplier().setId(String.valueOf(AppConstanst.consumeAddPost.getSupplierId()));
            if (supplier!=null) {
                supplier.setText(AppConstanst.consumeAddPost.getSupplierName());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ConsumablesWarehAction) baseAction).unregisterEventBus();
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        IsFastClick.lastClickTime = 0;
        // Any failure, including one from the submit, hides the form and shows the empty view.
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
    public void showConsumeEmpty() {
        loadDiss();
        // With no consumable for this id, the screen closes after the toast.
        showNormalToast(ResUtil.getString(R.string.this_consume_empty));
        finish();
    }

    @Override
    public void showConsumeDetails(ConsumeDetailsDto dto) {
        loadDiss();
        // A response without a consume keeps the screen open on the empty view, unlike
        // showConsumeEmpty, which finishes.
        if (dto.getData().getConsume() != null) {
            consume = dto.getData().getConsume();
            addConsumeFields(consume);
        } else {
            setEmptyState(true);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_check;
    }
}
