/*
 * Asks for an audit remark in a centered dialog whose title depends on status: 2 shows the
 * send-back text, and any other value shows the please-audit text. Unlike the other dialogs here,
 * it extends Dialog directly and binds its own views in onCreate. Every button ends in dismiss,
 * and only submit reports the typed remark to the listener.
 */
package com.selrolin.smarttraining.util.dialog;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.data.ResUtil;

public class AuditDialog extends Dialog {

    Context context;

    int status;

    OnClickListener listener;

    public void setAuditListener(OnClickListener l){
        listener = l;
    }
    public AuditDialog(@NonNull Context context, int themeResId, int status) {
        super(context, themeResId);
        this.context = context;
        this.status = status;
    }

    @BindView(R.id.tvTitle)
    TextView titleTv;

    @BindView(R.id.ed_audit)
    EditText editText;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_audit_dialog);
        // Binding must follow setContentView, because the fields are looked up in the content just
        // set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        titleTv.setText(ResUtil.getString(status == 2?  R.string.send_back :  R.string.please_audit));

    }


    @OnClick({R.id.bt_cancel, R.id.btn_close, R.id.bt_submit})
    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.bt_cancel:
            case R.id.btn_close:
                //hide keyboard
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.bt_submit:
                // The remark is passed untrimmed and possibly empty, and setAuditListener must
                // have been called before submit is tapped. Submit does not hide the keyboard as
                // the other two buttons do.
                listener.onSubmitRemark(editText.getText().toString());
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnClickListener {

        void onSubmitRemark(String e);
    }


}
