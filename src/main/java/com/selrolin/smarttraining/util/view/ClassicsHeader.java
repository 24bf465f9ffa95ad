/*
 * A pull-to-refresh header for the SmartRefresh layout, laid out as a centred row: a spinning
 * progress icon, an arrow, a blank spacer and a status label. The refresh layout drives it through
 * the RefreshHeader callbacks. onStateChanged swaps the label text, the arrow rotation and which
 * icon is visible. onStartAnimator starts the spinner, and onFinish stops it and returns how long
 * the result text stays before the header springs back.
 */
package com.selrolin.smarttraining.util.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ImageView arrowView;
    private ImageView progressView;
    public TextView statusText;
    private ProgressDrawable progressDrawable;

    public ClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this. Children are added in display order, and both icons exist
     * before any state callback can toggle their visibility.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextSize(12);
        statusText.setTextColor(getResources().getColor(R.color.black));


        progressDrawable = new ProgressDrawable();
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);

        arrowView.setImageResource(R.drawable.refresh);
        // Sizes are in dp converted to pixels: a 15dp spinner, a 10dp arrow and a 20dp blank view
        // that acts as the gap before the label.
        addView(progressView, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        addView(arrowView, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Keeps the header at least 60dp tall even though its contents are smaller.
        setMinimumHeight(DensityUtil.dp2px(60));

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the spinner started in onStartAnimator and shows "refresh complete" or "refresh
        // failed". The returned 500 is the delay in milliseconds before the header retracts.
        progressDrawable.stop();
        if (success) {
            statusText.setText("刷新完成");
        } else {
            statusText.setText("刷新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share one branch: the arrow shows at 0° and the spinner is
        // hidden. ReleaseToRefresh turns the arrow to 180°. Refreshing swaps the arrow for the
        // spinner. Any other state leaves the view as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉刷新");
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                statusText.setText("正在加载");
                progressView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                statusText.setText("松开刷新");
                arrowView.animate().rotation(180);
                break;
        }
    }
}
