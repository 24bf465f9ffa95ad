/*
 * Shows the user-agreement and privacy-policy prompt and forwards its confirm and cancel buttons
 * to a listener set through setConfirmListener. initView builds the message text and makes the two
 * bracketed titles clickable. Each title opens AgremenActivity with an extra type of 1 for the
 * agreement or 2 for the policy. The dialog itself does not dismiss on either button, so the
 * listener decides what happens next.
 */
package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bertsir.zbar.R;

import com.selrolin.smarttraining.ui.mine.AgremenActivity;

public class AgremenDialog extends BaseDialog  {

    OnClickListener listener;

    public AgremenDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        ((TextView) findViewById(com.selrolin.smarttraining.R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either button do nothing.
                if(listener != null) listener.confirm();
            }
        });


        ((TextView) findViewById(com.selrolin.smarttraining.R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onCancel();
            }
        });
        TextView tvMessage=findViewById(R.id.message);

        SpannableStringBuilder span = new SpannableStringBuilder();
        String message="请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        span.append(message);
        // The first 《 opens the agreement title. The span runs six characters, covering the title
        // and both of its brackets, so any edit to the message must keep these offsets in line.
        int firstIndex=message.indexOf("《");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("信息","用户协议");
                Intent i = new Intent(context, AgremenActivity.class);
                i.putExtra("type",1);
                context.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#157cff"));  //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        }, firstIndex, firstIndex+6, 0); // 0表示空

        // lastIndexOf picks the second 《, which opens the privacy-policy title, also six
        // characters long. This relies on the message holding exactly two such brackets, with the
        // policy title last.
        int lastIndex=message.lastIndexOf("《");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("信息","隐私政策");
                Intent i = new Intent(context, AgremenActivity.class);
                i.putExtra("type",2);
                context.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#157cff"));  //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        }, lastIndex, lastIndex+6, 0); // 0表示空

        // 设置TextView可点击
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set just above is what routes taps to the ClickableSpans, and
        // SPANNABLE keeps the spans on the stored text.
        tvMessage.setText(span, TextView.BufferType.SPANNABLE);
    }

    public void setConfirmListener(OnClickListener listener){
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return com.selrolin.smarttraining.R.layout.dialog_agremen;
    }




    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    public interface OnClickListener {
        void confirm();
        void onCancel();
    }
}
