/*
 * Asks the user to confirm starting a sign-in, sign-out or attendance round, with the round fixed
 * by the type given to the constructor. initView binds the three texts and wires the buttons, and
 * onShow sets the question from the type. Confirm dismisses the dialog before calling the
 * listener's single onConfirm, so the listener does not need to close it.
 */
package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

/**
 * Asks whether to start a sign-in round. The type picks the question: 1 sign-in, 2 sign-out,
 * anything else (3) the attendance check. Confirm dismisses the dialog and tells the listener.
 */
public class InitiateSignDialog extends BaseDialog {

    TextView tvTitle;
    TextView tvCancel;
    TextView tvConfirm;

    /**
     * Final, so one dialog always asks about the same kind of round; another kind needs a new
     * dialog.
     */
    private final int type;
    private OnClickListener listener;

    public InitiateSignDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_initiate_sign;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvInitiateSignTitle);
        tvCancel = findViewById(R.id.tvInitiateSignCancel);
        tvConfirm = findViewById(R.id.tvInitiateSignOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here means the listener never has to close the dialog, unlike the
                // dialogs that hand a type or a view to their listener.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setClickListener(OnClickListener l) {
        this.listener = l;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (type == 1) {
            tvTitle.setText("Start the sign-in for this lesson now?");
        } else if (type == 2) {
            tvTitle.setText("Start the sign-out for this lesson now?");
        } else {
            tvTitle.setText("Start the attendance check now?");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public interface OnClickListener {
        void onConfirm();
    }
}
