/*
 * Confirms a submission with Cancel and Submit: Submit passes the tapped view to the listener and
 * leaves dismissing to it, while Cancel only dismisses. The title can be set before or after
 * initView, because setTitle keeps it and writes it at once when the view exists, and onShow
 * writes the kept title again.
 */
package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

/**
 * "Submit?" with Cancel and Submit. Submit hands the tapped view to the listener, which
 * dismisses the dialog itself; Cancel only dismisses.
 */
public class SumbitDialog extends BaseDialog {

    TextView tvTitle;
    TextView tvCancel;
    TextView tvSubmit;

    /**
     * Kept so that a title set before the views are bound still reaches tvTitle in onShow.
     */
    private CharSequence title;
    private onClickListener listener;

    public SumbitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sumbit;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvSumbitTitle);
        tvCancel = findViewById(R.id.tvSumbitCancel);
        tvSubmit = findViewById(R.id.tvSumbitOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, Submit does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setClickListener(onClickListener l) {
        this.listener = l;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Has a single method, so a lambda fits; the implementation must call dismiss itself.
     */
    public interface onClickListener {
        void onClick(View v);
    }
}
