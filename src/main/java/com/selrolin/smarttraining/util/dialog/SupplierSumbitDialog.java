package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.consume.OfferDetailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one department (one radio button each, the first checked at the start) and submits it:
 * Submit hands the tapped view and the checked department's id to the listener, which dismisses
 * the dialog itself. With no department listed, Submit does nothing. Cancel only dismisses.
 */
public class SupplierSumbitDialog extends BaseDialog {

    TextView tvTitle;
    RadioGroup rgDepartments;
    TextView tvCancel;
    TextView tvSubmit;

    private CharSequence title;
    private List<OfferDetailDto.DataBean.DepartmentConsumeListBean> departmentBeans = new ArrayList<>();
    private onClickListener listener;

    public SupplierSumbitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supplier_sumbit;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvSupplierSumbitTitle);
        rgDepartments = findViewById(R.id.rgSupplierSumbitDepartments);
        tvCancel = findViewById(R.id.tvSupplierSumbitCancel);
        tvSubmit = findViewById(R.id.tvSupplierSumbitOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio button's view id is its index in departmentBeans plus one.
                int checked = rgDepartments.getCheckedRadioButtonId() - 1;
                if (listener != null && checked >= 0 && checked < departmentBeans.size()) {
                    listener.onSubmit(v, departmentBeans.get(checked).getId());
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // tvTitle is null until initView has run. The title is kept and set again in onShow.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** The departments to choose from; a null list counts as empty. */
    public void setDepartmentBeans(List<OfferDetailDto.DataBean.DepartmentConsumeListBean> beans) {
        // The list is kept, not copied, so changes the caller makes to it show at the next onShow.
        departmentBeans = beans == null ? new ArrayList<OfferDetailDto.DataBean.DepartmentConsumeListBean>() : beans;
    }

    public void setClickListener(onClickListener l) {
        this.listener = l;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (title != null) {
            tvTitle.setText(title);
        }
        // Rebuilt on every show, so buttons from an earlier list don't stay.
        rgDepartments.removeAllViews();
        for (int i = 0; i < departmentBeans.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1, and Submit turns them back into indexes by subtracting one: the
            // third department gets id 3, index 2.
            button.setId(i + 1);
            button.setText(departmentBeans.get(i).getName());
            rgDepartments.addView(button);
        }
        if (!departmentBeans.isEmpty()) {
            // Id 1 is the first department, so Submit works without a tap.
            rgDepartments.check(1);
        }
    }

    /**
     * Nothing to release, because the buttons are rebuilt at the next onShow.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public interface onClickListener {
        void onSubmit(View v, int pitchOnId);
    }
}
