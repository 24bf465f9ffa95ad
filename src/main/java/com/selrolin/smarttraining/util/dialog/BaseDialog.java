/*
 * Shared base for dialogs that inflate a layout, bind its views and then set them up, while
 * listening to their own show and dismiss events.
 */
package com.selrolin.smarttraining.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;

import butterknife.ButterKnife;

import com.lgc.garylianglib.R;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    Context context;

    public BaseDialog(Context context) {
        this(context, com.lgc.garylianglib.R.style.DialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCancelable(true);        // 是否按返回键取消
        setCanceledOnTouchOutside(true); // 点击外部是否取消
        // Registering itself means subclasses receive onShow and onDismiss callbacks.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout comes first, then binding, then initView, which uses the
        // bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
       initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
