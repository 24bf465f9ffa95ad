/*
 * Screen for creating or editing a consumable record. It builds one form row per entry of a string
 * array, collects the typed values and picker choices into the shared static
 * AppConstanst.consumeAddPost, and sends that post through ConsumablesAddAction. The isAdd and
 * consumeBeanDto intent extras choose add mode or edit mode; in edit mode the rows and the post
 * are prefilled from the existing record. Input rows go into editTexts and picker or total rows
 * into textViews, and every later method reaches them only by fixed index, so the row order in
 * buildFormRows must match validateForm, updateTotalPrice and onResume. The admin and supplier
 * rows open ConsumAdminActivity, and onResume shows whatever names the shared post then holds.
 */
package com.selrolin.smarttraining.ui.work.consumables.management;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.ConsumablesAddAction;
import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.consume.ConsumeAddPost;
import com.selrolin.smarttraining.model.door.ControlListDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.ui.impl.ConsumeAddView;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.MoneyUtil;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *添加耗材管理
 */

public class AddConsumablesActivity extends UserBaseActivity implements ConsumeAddView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_right_tv)
    TextView fRightTv;
    @BindView(R.id.root_main_ll)
    LinearLayout rootMainLl;
    @BindView(R.id.consum_add_tv)
    TextView consumAddTv;

    /**
     * Defaults to add mode. initTitlebar replaces it with the isAdd extra, which also defaults to
     * true.
     */
    boolean isAdd = true;
    /**
     * Record being edited, taken from the consumeBeanDto extra. It is read only when isAdd is
     * false, and is then assumed to be non-null.
     */
    private ConsumeDetailsDto.DataBean.ConsumeBean consumeBean;

    /**
     * Row labels from R.array.consume_add_items. Rows 0 to 9 each get their own case in the
     * buildFormRows switch.
     */
    String[] labels;
    /**
     * Input fields in row order: 0 name, 1 trademark, 2 type code, 3 unit, 4 stock quantity, 5
     * unit price, 6 remark.
     */
    List<EditText> editTexts = new ArrayList<>();//输入类型
    /**
     * Display fields in row order: 0 admin picker, 1 supplier picker, 2 computed total price.
     */
    List<TextView> textViews = new ArrayList<>();//选择类型

    @Override
    protected BaseAction initAction() {
        return createAction();
    }

    protected ConsumablesAddAction createAction() {
        return new ConsumablesAddAction(this, this);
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
        mImmersionBar.b(true, 16).cm(R.id.top_view).a(true, 0.2f).bF("AddConsumablesActivity").init();
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // init and buildFormRows both read isAdd and consumeBean, so these two values must already
        // be set when init runs.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        consumeBean = (ConsumeDetailsDto.DataBean.ConsumeBean) getIntent().getSerializableExtra("consumeBeanDto");
        fTitleTv.setText(getString(isAdd ? R.string.asset_new_consumables_management : R.string.asset_edit_consumables_management));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        ((ConsumablesAddAction) baseAction).attachToBus();
        // A new post replaces any post left by an earlier visit to this screen. This happens right
        // after the action is attached to the bus, and every other method here reads and writes
        // this shared object.
        AppConstanst.consumeAddPost = new ConsumeAddPost();
        if (!isAdd) {
            // In edit mode the id marks the post as an update of an existing record, and the
            // record's admin and supplier stay in it until others are picked; consumeBean must be
            // non-null here.
            AppConstanst.consumeAddPost.setId(String.valueOf(consumeBean.getId()));
            AppConstanst.consumeAddPost.setConsumeAdminId(consumeBean.getAdminId());
            AppConstanst.consumeAddPost.setConsumeAdminName(consumeBean.getAdmin());
            AppConstanst.consumeAddPost.setSupplierId(consumeBean.getSupplierId());
            AppConstanst.consumeAddPost.setSupplierName(consumeBean.getSupplier());
        }
        //构建添加表单
        buildFormRows();
    }

    /**
     * Inflates one item_consume_add_item view per label, shows only the widgets that row's case
     * needs, prefills them in edit mode, and appends the row to rootMainLl. The order in which
     * rows add to editTexts and textViews fixes the indexes used everywhere else. Once all rows
     * exist, watchers are attached to the stock and unit price inputs so the total row follows
     * them.
     */
    private void buildFormRows() {
        labels = mContext.getResources().getStringArray(R.array.consume_add_items);
        for (int i = 0; i < labels.length; i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_consume_add_item, null);
            LinearLayout remarkLl = (LinearLayout) itemView.findViewById(R.id.remark_ll);
            LinearLayout lineLl = (LinearLayout) itemView.findViewById(R.id.line_ll);
            RelativeLayout priceRl = (RelativeLayout) itemView.findViewById(R.id.price_rl);

            TextView itemLabelTv = (TextView) itemView.findViewById(R.id.item_label_tv);
            TextView nullTv = (TextView) itemView.findViewById(R.id.null_tv);
            EditText itemInputEt = (EditText) itemView.findViewById(R.id.item_input_et);
            TextView itemPickerTv = (TextView) itemView.findViewById(R.id.item_picker_tv);

            TextView remarkLabelTv = (TextView) itemView.findViewById(2131296778);
            TextView remarkNullTv = (TextView) itemView.findViewById(2131296774);
            EditText remarkInputEt = (EditText) itemView.findViewById(2131297311);

            TextView itemLabelTvTwo = (TextView) itemView.findViewById(R.id.item_label_tv_two);
            TextView nullTvTwo = (TextView) itemView.findViewById(R.id.null_tv_two);
            EditText itemInputEtTwo = (EditText) itemView.findViewById(R.id.item_input_et_two);
            TextView itemAllPriceTv = (TextView) itemView.findViewById(R.id.item_all_price_tv);

            View itemBottomSe = itemView.findViewById(R.id.item_bottom_se);
            // Every row shows its bottom separator except the last one, which is hidden again
            // after the switch.
            itemBottomSe.setVisibility(View.VISIBLE);

            // The rows that show nullTv (or nullTvTwo, for row 7) are exactly the ones
            // validateForm requires to be non-empty. Row 3 (trademark), row 8 (total) and row 9
            // (remark) show none and are not required.
            switch (i) {
                case 0:
                    lineLl.setVisibility(View.VISIBLE);

                    nullTv.setVisibility(View.VISIBLE);
                    itemInputEt.setVisibility(View.VISIBLE);

                    itemLabelTv.setText(labels[i]);
                    if (!isAdd) {
                        itemInputEt.setText(consumeBean.getName());
                    }
                    editTexts.add(itemInputEt);
                    break;
                case 1:
                    lineLl.setVisibility(View.VISIBLE);
                    nullTv.setVisibility(View.VISIBLE);
                    itemPickerTv.setVisibility(View.VISIBLE);

                    itemLabelTv.setText(labels[i]);
                    if (!isAdd) {
                        itemPickerTv.setText(consumeBean.getAdmin());
                    }
                    itemPickerTv.setOnClickListener(view -> openAdminPicker(view));
                    textViews.add(itemPickerTv);
                    break;
                case 2:
                    lineLl.setVisibility(View.VISIBLE);
                    itemPickerTv.setVisibility(View.VISIBLE);
                    nullTv.setVisibility(View.VISIBLE);

                    itemLabelTv.setText(labels[i]);
                    if (!isAdd) {
                        itemPickerTv.setText(consumeBean.getSupplier());
                    }
                    itemPickerTv.setOnClickListener(view -> openSupplierPicker(view));
                    textViews.add(itemPickerTv);
                    break;
                case 3:
                    lineLl.setVisibility(View.VISIBLE);
                    lineLl.setVisibility(View.VISIBLE);

                    itemInputEt.setVisibility(View.VISIBLE);
                    if (!isAdd) {
                        itemInputEt.setText(consumeBean.getTrademark());
                    }
                    editTexts.add(itemInputEt);
                    itemLabelTv.setText(labels[i]);

                    break;
                case 4:
                    lineLl.setVisibility(View.VISIBLE);
                    nullTv.setVisibility(View.VISIBLE);
                    itemInputEt.setVisibility(View.VISIBLE);

                    if (!isAdd) {
                        itemInputEt.setText(consumeBean.getTypeCode());
                    }
                    editTexts.add(itemInputEt);

                    itemLabelTv.setText(labels[i]);
                    break;
                case 5:
                    lineLl.setVisibility(View.VISIBLE);
                    nullTv.setVisibility(View.VISIBLE);
                    itemInputEt.setVisibility(View.VISIBLE);

                    if (!isAdd) {
                        itemInputEt.setText(consumeBean.getUnit());
                    }
                    editTexts.add(itemInputEt);
                    itemLabelTv.setText(labels[i]);
                    break;
                case 6:
                    lineLl.setVisibility(View.VISIBLE);
                    nullTv.setVisibility(View.VISIBLE);
                    itemInputEt.setVisibility(View.VISIBLE);

                    // Stock accepts digits only and at most four characters, which limits it to 0
                    // through 9999.
                    itemInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    itemInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (!isAdd) {
                        itemInputEt.setText(consumeBean.getRepertoryNum() + "");
                    }
                    editTexts.add(itemInputEt);

                    itemLabelTv.setText(labels[i]);
                    break;
                case 7:
                    priceRl.setVisibility(View.VISIBLE);
                    nullTvTwo.setVisibility(View.VISIBLE);
                    itemInputEtTwo.setVisibility(View.VISIBLE);

                    // Unit price allows a decimal point and at most six characters in all, for
                    // example 123.45.
                    itemInputEtTwo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    itemInputEtTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    itemAllPriceTv.setText(getString(R.string.consume_money));
                    itemLabelTvTwo.setText(labels[i]);
                    if (!isAdd) {
                        itemInputEtTwo.setText(consumeBean.getUnitPrice() + "");
                    }
                    editTexts.add(itemInputEtTwo);

                    break;
                case 8:
                    priceRl.setVisibility(View.VISIBLE);
                    // The total starts at 0 in add mode. The watchers below recompute it whenever
                    // stock or price changes.
                    itemAllPriceTv.setText("0" + getString(R.string.consume_money));

                    if (!isAdd) {
                        // A stored total of 0 is treated as missing and recomputed. For example, a
                        // unit price of 2.5 with stock 4 shows the product of 2.5 and 4 followed
                        // by the currency suffix.
                        if(consumeBean.getTotalMoney() == 0){
                            itemAllPriceTv.setText(MoneyUtil.multiply(String.valueOf(consumeBean.getUnitPrice()), String.valueOf(consumeBean.getRepertoryNum())) + getString(R.string.consume_money));
                        }else {
                            itemAllPriceTv.setText(consumeBean.getTotalMoney() + getString(R.string.consume_money));
                        }
                    }

                    itemLabelTvTwo.setText(labels[i]);
                    // Added so that updateTotalPrice can reach this view as textViews index 2.
                    // validateForm checks nothing for it.
                    textViews.add(itemAllPriceTv);
                    break;
                case 9:
                    remarkLl.setVisibility(View.VISIBLE);
                    if (!isAdd) {
                        remarkInputEt.setText(consumeBean.getRemark());
                    }
                    // The remark input is added last, so it becomes editTexts index 6.
                    editTexts.add(remarkInputEt);
                    remarkLabelTv.setText(labels[i]);
                    break;
            }

            if (i == labels.length - 1) {
                itemBottomSe.setVisibility(View.GONE);
            }
            rootMainLl.addView(itemView);
        }

        //库存量
        editTexts.get(4).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the total after every edit of the stock field, then moves the cursor
                // back to the end of the text.
                updateTotalPrice();//价格改变
                editTexts.get(4).setSelection(editTexts.get(4).getText().length());

            }
        });

        //单价
        editTexts.get(5).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same as the stock watcher, but for the unit price field at index 5.
                updateTotalPrice();//价格改变
                editTexts.get(5).setSelection(editTexts.get(5).getText().length());
            }

        });
    }

    /**
     * 启动管理员选择
     */
    private void openAdminPicker(View view) {
        // Proceeds only when IsFastClick.isFastClick() returns true. The picker receives its list
        // through the type extra (1 here, 2 for suppliers) and its heading through the title
        // extra.
        if (IsFastClick.isFastClick()) {
            Intent intent = new Intent(mContext, ConsumAdminActivity.class);
            intent.putExtra("title", mContext.getString(R.string.add_consume_user_title));
            intent.putExtra("type", 1);//1是 管理员
            startActivity(intent);
        }
    }

    /**
     * 启动供应商选择
     */
    private void openSupplierPicker(View view) {
        if (IsFastClick.isFastClick()) {
            Intent intent = new Intent(mContext, ConsumAdminActivity.class);
            intent.putExtra("title", mContext.getString(R.string.add_consume_supplier_title));
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    /**
     * 更新总价
     */
    private void updateTotalPrice() {
        // Multiplies stock (index 4) by unit price (index 5) and writes the product plus the
        // currency suffix into the total row. A price ending in a point gets a zero appended, so
        // "12." becomes "12.0" before multiplying. An empty field counts as "0", so clearing
        // either input makes the product 0.
        String repertory = editTexts.get(4).getText().toString().trim();
        String unitPrice = editTexts.get(5).getText().toString().trim();
        if (unitPrice.contains(".")) {
            if (unitPrice.substring(unitPrice.length() - 1).equals(".")) {
                unitPrice += "0";
            }
        }
        repertory = repertory.length() == 0 ? "0" : repertory;
        unitPrice = unitPrice.length() == 0 ? "0" : unitPrice;
        textViews.get(2).setText(MoneyUtil.multiply(unitPrice, repertory) + getString(R.string.consume_money));

    }

    /**
     * 验证表单
     */
    private boolean validateForm() {
        // Walks editTexts by index, copying each trimmed value into the shared post. It stops at
        // the first empty required field with a toast and returns false; fields processed before
        // that one stay set in the post. It then computes the total money and checks that the
        // admin and supplier rows show a name. Admin and supplier ids are not set here, so the
        // post keeps whatever ids it already holds.
        L.e("xx", "size " + editTexts.size());
        for (int i = 0; i < editTexts.size(); i++) {
            String value = editTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_name_tag));
                        return false;
                    }
                    AppConstanst.consumeAddPost.setConsumeName(value);
                    break;
                case 1:
                    AppConstanst.consumeAddPost.setTrademark(value);
                    break;
                case 2:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_specification_tag));
                        return false;
                    }
                    AppConstanst.consumeAddPost.setTypeCode(value);
                    break;
                case 3:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_unit_tag));
                        return false;
                    }
                    AppConstanst.consumeAddPost.setUnit(value);
                    break;
                case 4:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_num_tag));
                        return false;
                    }
                    AppConstanst.consumeAddPost.setRepertoryNum(value);
                    break;
                case 5:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_unit_suit_tag));
                        return false;
                    }
                    AppConstanst.consumeAddPost.setUnitPrice(value);
                    break;

                case 6:
                    AppConstanst.consumeAddPost.setRemark(value);
                    break;

            }
        }

        //总价
        try {
            // Any exception thrown in this block, including one from MoneyUtil.multiply, is caught
            // and ignored, and the post's total money is left unchanged.
            if (AppConstanst.consumeAddPost.getUnitPrice().length() == 0) {
                AppConstanst.consumeAddPost.setUnitPrice("0");
            }
            if (AppConstanst.consumeAddPost.getRepertoryNum().length() == 0) {
                AppConstanst.consumeAddPost.setRepertoryNum("0");
            }
            AppConstanst.consumeAddPost.setTotalMoney(MoneyUtil.multiply(AppConstanst.consumeAddPost.getUnitPrice(), AppConstanst.consumeAddPost.getRepertoryNum()));
        } catch (Exception e) {
        }


        // Only the displayed admin and supplier names are checked; index 2, the total row, is
        // passed over.
        for (int i = 0; i < textViews.size(); i++) {
            String value = textViews.get(i).getText().toString().trim();
            switch (i) {

                case 0:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_admin_tag));
                        return false;
                    }

                    break;
                case 1:
                    if (value.length() == 0) {
                        showNormalToast(getString(R.string.consume_item_supplier_tag));
                        return false;
                    }
                    break;
                case 2:

                    break;
            }
        }
        L.e("xx", "打印 " + AppConstanst.consumeAddPost.toString());

        return true;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the admin and supplier names currently stored in the shared post, so names stored
        // there while this screen was paused appear on return. In edit mode, a missing admin name
        // falls back to the record's own admin.
        if (AppConstanst.consumeAddPost.getSupplierName() != null) {
            textViews.get(1).setText(AppConstanst.consumeAddPost.getSupplierName());
        }
        if (AppConstanst.consumeAddPost.getConsumeAdminName() != null) {
            textViews.get(0).setText(AppConstanst.consumeAddPost.getConsumeAdminName());
        } else if (!isAdd) {
            textViews.get(0).setText(consumeBean.getAdmin());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Detaching from the bus and hiding the keyboard run after super.finish(). Every exit goes
        // through here, including the back arrow and the delayed close after success.
        super.finish();
        ((ConsumablesAddAction) baseAction).detachFromBus();
        hideInput();
    }

    @Override
    public void onError(String msg, int errorCode) {
        // Dismisses the loading dialog opened in onViewClicked and shows the error message as a
        // toast.
        loadDiss();
        showNormalToast(msg);
    }


    /**
     * Left empty: this screen takes no action on this callback or on the other area, department,
     * control, asset and floor callbacks below.
     */
    @Override
    public void showConsumeBaseData(ConsumeBaseDataDto dto) {

    }

    @Override
    public void showConsumeSaved() {
        loadDiss();
        showNormalToast(getString(R.string.main_submit_success));
        // Closes the screen 1200 ms after the toast, first setting
        // ConsumablesMainActivity.needRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumablesMainActivity.needRefresh = true;
                finish();
            }
        }, 1200);
    }

    /**
     * Same outcome as showConsumeSaved: a toast, then needRefresh is set and the screen finishes
     * after 1200 ms.
     */
    @Override
    public void showConsumeSubmitted() {
        loadDiss();
        showNormalToast(getString(R.string.main_submit_success));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConsumablesMainActivity.needRefresh = true;
                finish();
            }
        }, 1200);
    }

    @Override
    public void showSmartArea(SmartAreaDto dto) {

    }

    @Override
    public void showDepartment(SmartDepartmentDto dto) {

    }

    @Override
    public void showControlList(ControlListDto dto) {

    }


    @Override
    public void showAssetBaseData(AssetBaseDataDto dto) {

    }

    @Override
    public void showFloors(FloorsDto dto) {

    }

    @Override
    public void showFloorDetail(FloorsDto dto) {

    }

    @Override
    public void showFloorEdit(FloorsDto dto) {

    }

    @Override
    public void showFloorRemove(FloorsDto dto) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_consumables;
    }

    //提交
    @OnClick(R.id.consum_add_tv)
    public void onViewClicked() {
        // Submitting runs validation first, then the network check, and only after both pass shows
        // the loading dialog. It then sends the shared post as a new record in add mode, or as an
        // edit carrying the id set in init otherwise.
        if (IsFastClick.isFastClick()) {
            if (validateForm()) {
                if (CheckNetwork.checkNetwork2(mContext)) {
                    loadDialog();
                    Log.e("信息", AppConstanst.consumeAddPost.toString() + "---");
                    if (isAdd) {
                        ((ConsumablesAddAction) baseAction).addConsume(AppConstanst.consumeAddPost);
                    } else {
                        ((ConsumablesAddAction) baseAction).editConsume(AppConstanst.consumeAddPost);
                    }
                }
            }

        }
    }
}
