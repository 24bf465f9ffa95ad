package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

/**
 * An inventory question (the title) with Cancel and Confirm. Type "1" (clearing) also shows how
 * many items are still uncounted (setNum). Confirm hands that number, as text, to the listener,
 * which dismisses the dialog itself; Cancel only dismisses.
 */
public class InventoryDialog extends BaseDialog {

    TextView tvTitle;
    TextView tvNum;
    TextView tvCancel;
    TextView tvConfirm;

    private CharSequence title;
    private String type = "";
    /**
     * 0 until setNum is called.
     */
    private int num;
    private onClickListener listener;

    public InventoryDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_inventory;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tvInventoryTitle);
        tvNum = findViewById(R.id.tvInventoryNum);
        tvCancel = findViewById(R.id.tvInventoryCancel);
        tvConfirm = findViewById(R.id.tvInventoryOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The count is sent as text, e.g. 3 gives "3", whatever the type is.
                    listener.onConfirm(String.valueOf(num));
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            // Before initView, tvTitle is null; the kept title is applied in onShow.
            tvTitle.setText(title);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(int num) {
        // Shown only at the next onShow; a dialog that is already showing is not updated.
        this.num = num;
    }

    public void setInventoryClickListener(onClickListener l) {
        this.listener = l;
    }

    /** Same as {@link #setInventoryClickListener}. */
    public void setClickListener(onClickListener l) {
        setInventoryClickListener(l);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (title != null) {
            tvTitle.setText(title);
        }
        // Only type "1" shows the count line; any other type, or null, hides it.
        if ("1".equals(type)) {
            tvNum.setText(num + " item(s) not yet counted");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * The dialog calls onConfirm; it passes the text on to onClick, so an implementation
     * overrides either one.
     */
    public interface onClickListener {

        /**
         * An implementation overriding neither method makes Confirm do nothing.
         */
        default void onConfirm(String num) {
            onClick(num);
        }

        default void onClick(String num) {
        }
    }
}
