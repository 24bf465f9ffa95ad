/*
 * Collects an approval remark, and in some cases a date and time, then hands them to a listener.
 * The caller builds it with needTime, then calls setType, setTitle and setSubmitListener before
 * showing it. onShow applies the title, shows the time row only when needTime is true and type is
 * "1", and forces the keyboard up for the remark field. Submit checks that a time was picked when
 * that row applies, then passes type, time text and trimmed remark to the listener. Cancel and
 * close hide the keyboard and dismiss.
 */
package com.selrolin.smarttraining.util.dialog;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApprovalDialog extends BaseDialog {

    /**
     * Rebuilt on every tap of the time field; only the latest picker is kept.
     */
    TimePickerView timePicker;

    @BindView(com.selrolin.smarttraining.R.id.ll_timeParent)
    LinearLayout ll_timeParent;

    @BindView(com.selrolin.smarttraining.R.id.tvTime)
    TextView tvTime;

    @BindView(com.selrolin.smarttraining.R.id.tvCancel)
    TextView tvCancel;

    @BindView(com.selrolin.smarttraining.R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(com.selrolin.smarttraining.R.id.tvTitle)
    TextView tvTitle;

    @BindView(com.selrolin.smarttraining.R.id.iv_close)
    ImageView img_close;

    @BindView(com.selrolin.smarttraining.R.id.etRemarkContent)
    EditText etRemarkContent;

    /**
     * title is stored by setTitle and only shown in onShow. type must be non-null whenever
     * needTime is true, because onShow and submit both call type.equals in that case.
     */
    private CharSequence title;
    private boolean needTime;
    private onClickListener listener;
    private String type;


    public ApprovalDialog(Context context, boolean needTime) {
        super(context);
        this.needTime = needTime;
        Log.e("信息",needTime+"--ApprovalDialog--");
    }

    @Override
    protected void initView() {
        //确认
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The time check applies only in the same case that makes the time row
                    // visible. For example, needTime true with type "2" skips the check and
                    // submits whatever text tvTime holds.
                    if (needTime && type.equals("1")) {
                        if (getTime().length() == 0) {
                            ToastUtils.show(context.getString(com.selrolin.smarttraining.R.string.select_time_pl));
                            return;
                        }
                    }
                    // The dialog stays open after submitting; dismissing it is left to the
                    // listener.
                    listener.onSubmit(type, getTime(), etRemarkContent.getText().toString().trim());

                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel, close and the time field all hide the keyboard first, since onShow
                // forced it open and it would otherwise stay over the picker or linger after
                // dismissal.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                dismiss();
            }
        });

        //点击 关闭按钮
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                dismiss();
            }
        });

        //点击时间选择器
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                showTimePicker(tvTime);
            }
        });

    }


    /***
     * 选择时间
     */
    public void showTimePicker(TextView timeView) {
        // The picker starts at the current time and refuses earlier ones, so only present or
        // future times can be chosen, up to the fixed end set below.
        Calendar startDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2042, Calendar.DECEMBER, 31, 23, 59);
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen value is written straight into the TextView in this pattern, and
                // getTime later reads it back as text, so the listener receives exactly this
                // formatted string.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = df.format(date);
                Log.e("信息", time);
                timeView.setText(time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setDate(startDate)
                .setRangDate(startDate, endDate)
                .P(Color.BLACK)
                .O(Color.BLACK)
                .Q(Color.BLACK)
                .setType(new boolean[]{true, true, true, true, true, true})
                .x(true)
                .build();

        // When the picker has its own dialog, its container is stretched to full width at the
        // bottom and the window slides in from the bottom.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        timePicker.show();
    }

    //时间
    private String getTime() {
        return tvTime.getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (tvTitle != null)
            tvTitle.setText(title);
        Log.e("信息",needTime+"onShow"+type);
        ll_timeParent.setVisibility(needTime && type.equals("1") ? View.VISIBLE : View.GONE);

        //弹出键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for the remark field as soon as the dialog appears.
        imm.showSoftInput(etRemarkContent, InputMethodManager.SHOW_FORCED);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    public void setSubmitListener(onClickListener l) {
        this.listener = l;
    }


    @Override
    protected int getLayoutId() {
        return com.selrolin.smarttraining.R.layout.dialog_approval;
    }


    public interface onClickListener {
        void onSubmit(String type, String time, String content);
    }
}
