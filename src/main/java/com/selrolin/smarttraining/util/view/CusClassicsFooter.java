/*
 * A load-more footer for the SmartRefresh layout, built like the header from a spinner, an arrow,
 * a spacer and a status label, plus an inflated no-more-data view. The noMoreData flag gates the
 * callbacks. While it is false, the footer animates and relabels itself for each state. Once
 * setNoMoreData(true) is called, it shows only the no-more-data view, ignores state changes, skips
 * the spinner and retracts with no delay. The layout's callbacks and setNoMoreData therefore share
 * that flag and the visibility of all four child views.
 */
package com.selrolin.smarttraining.util.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CusClassicsFooter extends LinearLayout implements RefreshFooter {
    /**
     * Starts false and changes only in setNoMoreData. onStartAnimator, onFinish and onStateChanged
     * read it.
     */
    protected boolean noMoreData=false;
    private ImageView arrowView;
    private ProgressDrawable progressDrawable;
    private ImageView progressView;
    private TextView statusText;
    View noMoreDataView;
    LayoutInflater inflater;

    public CusClassicsFooter(Context context) {
        super(context);
        initView(context);
    }

    public CusClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CusClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextSize(12);
        statusText.setTextColor(getResources().getColor(R.color.black));
        progressDrawable = new ProgressDrawable();
        arrowView = new ImageView(context);
        progressView = new ImageView(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it takes the wrap-content params given to addView below
        // instead of params from its own root.
        noMoreDataView = inflater.inflate(R.layout.no_more_data_layout, null);

        progressView.setImageDrawable(progressDrawable);
        arrowView.setImageResource(R.drawable.refresh);
        addView(progressView, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(arrowView, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(noMoreDataView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(DensityUtil.dp2px(60));
        // Hidden at start; only setNoMoreData(true) shows it.
        noMoreDataView.setVisibility(GONE);
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // No spinner runs while the footer is in its no-more-data state.
        if (!noMoreData) {
            progressDrawable.start();
        }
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
        // With more data, it stops the spinner, shows "load complete" or "load failed" and holds
        // for 500 ms. In the no-more-data state it returns 0, so the footer retracts at once.
        if (!noMoreData) {
            progressDrawable.stop();
            if (success) {
                statusText.setText("加载完成");
            } else {
                statusText.setText("加载失败");
            }
            return 500;//延迟500毫秒之后再弹回
        } else {
            return 0;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // The arrow rotation is the reverse of the header's: 180° while pulling up and 0° once
            // a release would trigger loading.
            switch (newState) {
                // There is no break here, so None makes the arrow visible and then continues into
                // the PullUpToLoad branch for the label, the rotation and the hidden spinner.
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    statusText.setText("上拉加载");
                    arrowView.animate().rotation(180);
                    progressView.setVisibility(View.GONE);
                    break;
                // Loading and LoadReleased both swap the arrow for the spinner.
                case Loading:
                case LoadReleased:
                    statusText.setText("正在加载");
                    progressView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(GONE);
                    break;
                case ReleaseToLoad:
                    statusText.setText("松开加载");
                    arrowView.animate().rotation(0);
                    break;
                // During a header refresh the footer only relabels itself and hides its arrow; the
                // spinner keeps whatever visibility it had.
                case Refreshing:
                    statusText.setText("正在刷新");
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so a repeated call with the same value does nothing. Turning
        // it on hides the label, spinner and arrow and shows the no-more-data view. Turning it off
        // restores the pull-up label and the arrow, with the spinner hidden. Returns true in every
        // case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            ImageView arrowView = this.arrowView;
            if (noMoreData) {
                noMoreDataView.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                progressView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
            } else {
                statusText.setText("上拉加载");
                statusText.setVisibility(VISIBLE);
                noMoreDataView.setVisibility(GONE);
                progressView.setVisibility(GONE);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }
}
