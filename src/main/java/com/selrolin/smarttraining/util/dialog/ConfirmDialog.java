package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

/**
 * A question (the title) with Cancel and Confirm. Confirm hands the dialog's type (setType, e.g.
 * "3" for withdraw / confirm return; "" when none was set) to the listener, which dismisses the
 * dialog itself; Cancel only dismisses.
 */
public class ConfirmDialog extends BaseDialog {

    TextView tvTitle;
    TextView tvCancel;
    TextView tvConfirm;

    private CharSequence title;
    /**
     * Default when setType is never called. A null set here reaches the listener as null.
     */
    private String type = "";
    private onClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvConfirmTitle);
        tvCancel = findViewById(R.id.tvConfirmCancel);
        tvConfirm = findViewById(R.id.tvConfirmOk);
        // Cancel never calls the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; the listener must do it.
                if (listener != null) {
                    listener.onConfirm(type);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // tvTitle is null until initView runs. The title is kept and applied in onShow.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setConfirmClickListener(onClickListener l) {
        this.listener = l;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (title != null) {
            // Reapplies the title each time the dialog is shown.
            tvTitle.setText(title);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * The dialog calls onConfirm; it passes the text on to onConfirmSubmit, so an implementation
     * overrides either one.
     */
    public interface onClickListener {

        /**
         * An implementation overriding neither method makes Confirm do nothing.
         */
        default void onConfirm(String type) {
            onConfirmSubmit(type);
        }

        default void onConfirmSubmit(String type) {
        }
    }
}
