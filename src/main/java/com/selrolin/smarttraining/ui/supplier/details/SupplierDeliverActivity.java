/*
 * Screen where a supplier fills in delivery details for one record and submits them. The record id
 * comes from the launching intent into a DelDto. Tapping the time field opens a picker whose
 * result fills that field as text. Confirm runs validation, which copies the five inputs into the
 * DTO, then a network check, then shows loading and hands the DTO to SupplierDeliverAction. The
 * action reports back through onSuccess or onError, and event registration with the action spans
 * init to finish.
 */
package com.selrolin.smarttraining.ui.supplier.details;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SupplierDeliverAction;
import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.model.supplier.DelDto;
import com.selrolin.smarttraining.ui.impl.SupplierDoView;
import com.selrolin.smarttraining.ui.supplier.SupplierBaseFragment;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.picker.TimePickerBuilder;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 供应商发货信息
 */
public class SupplierDeliverActivity extends UserBaseActivity implements SupplierDoView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.one_et)
    EditText oneEt;
    @BindView(R.id.two_et)
    EditText twoEt;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.four_et)
    EditText fourEt;
    @BindView(R.id.five_et)
    EditText fiveEt;
    @BindView(R.id.ll_root_main)
    LinearLayout llRootMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Record id from the intent; stays 0 when the extra is absent.
     */
    private int id;
    /**
     * Built once in init and reused by every submit; each passing validation overwrites its five
     * text fields.
     */
    private DelDto deliverDto;
    @BindView(R.id.ll_bottom_return)
    LinearLayout llBottomReturn;
    @BindView(R.id.userdo_ll)
    LinearLayout userdoLl;
    @BindView(R.id.fl_root)
    RelativeLayout flRoot;

    @Override
    public int intiLayout() {
        return R.layout.activity_supplier_deliver;
    }

    @Override
    protected BaseAction getAction() {
        return createDeliverAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference, so the stack entry alone does not keep this activity from
        // being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initPage();
    }

    /**
     * Factory used by getAction; the casts of baseAction below only hold while the action it
     * returns is a SupplierDeliverAction.
     */
    protected SupplierDeliverAction createDeliverAction() {
        return new SupplierDeliverAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Configures the immersive status bar around the top_view spacer.
        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF("SupplierDeliverActivity")
                .init();
    }

    @Override
    protected void init() {
        super.init();
        ((SupplierDeliverAction) baseAction).registerEvents();
        mActicity = this;
        mContext = this;

        // Id 0 is still stored and submitted; nothing here rejects it.
        id = getIntent().getIntExtra("id", 0);
        deliverDto = new DelDto();
        deliverDto.setId(id);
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
     * Empty because this screen only submits and never shows details.
     */
    @Override
    public void showSupplierResult(SupplierDetailsDto body) {
    }

    @Override
    public void onSuccess() {
        // Dismisses the dialog opened before submitting.
        loadDiss();
        // Static flags read by other screens, so they reload once this delivery is saved.
        SupplierBaseFragment.needRefresh = true;
        SupplierDetailOneActivity.needRefresh = true;

        // Finish is delayed 1200 ms, so the screen stays open briefly after success before
        // closing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1200L);
    }

    @Override
    public void onError(String error, int code) {
        // Leaves the screen open with the inputs kept so the user can retry.
        loadDiss();
        showToast(error);
        // Resets the shared last-click timestamp after a failed submit.
        IsFastClick.lastClickTime = 0L;
    }

    @Override
    public void finish() {
        super.finish();
        ((SupplierDeliverAction) baseAction).unregisterEvents();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Validation also fills deliverDto, so it must run before submitting.
                if (!validateInputs()) {
                    return;
                }
                // No dialog or request is started when this check fails.
                if (!CheckNetwork.checkNetwork2(mActicity)) {
                    return;
                }
                loadDialog();
                ((SupplierDeliverAction) baseAction).submitDelivery(deliverDto);
                break;
        }

    }

    //填写信息验证
    private boolean validateInputs() {
        if (TextUtils.isEmpty(oneEt.getText().toString().trim())) {
            showNormalToast(getString(R.string.please_input) + getString(R.string.input_username));
            return false;
        }
        if (TextUtils.isEmpty(twoEt.getText().toString().trim())) {
            showNormalToast(getString(R.string.please_input) + getString(R.string.input_phone));
            return false;
        }
        // The time field is filled only by the picker, so it is empty until a time has been
        // chosen.
        if (TextUtils.isEmpty(text1.getText().toString().trim())) {
            showNormalToast(getString(R.string.please_select) + getString(R.string.input_pick_time));
            return false;
        }
        if (TextUtils.isEmpty(fourEt.getText().toString().trim())) {
            showNormalToast(getString(R.string.please_input) + getString(R.string.input_goods_co));
            return false;
        }

        if (TextUtils.isEmpty(fiveEt.getText().toString().trim())) {
            showNormalToast(getString(R.string.please_input) + getString(R.string.input_goods_code));
            return false;
        }
        deliverDto.setDeliveryContact(oneEt.getText().toString());
        deliverDto.setDeliveryMobile(twoEt.getText().toString());
        deliverDto.setDeliveryTime(text1.getText().toString());
        deliverDto.setLogistics(fourEt.getText().toString());
        deliverDto.setCourierCode(fiveEt.getText().toString());
        return true;
    }

    @OnClick(R.id.text1)
    public void onViewClicked() {
        showTimePicker();
    }

    /**
     * 选择时间弹窗
     */
    public void showTimePicker() {
        new TimePickerBuilder(mActicity)
                .setCustomListener(new TimePickerBuilder.TimePickerCustomListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Stored as 24-hour text with seconds, so 2:07 PM shows as 14:07:00; this
                        // text is sent unchanged as the delivery time.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = dateFormat.format(date);
                        text1.setText(time);
                    }
                })
                .show();

    }

}
