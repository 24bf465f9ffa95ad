// Stand-in for SmartRefreshLayout 1.x: what a header and a footer both offer to the refresh layout that holds them.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The calls SmartRefreshLayout makes on a header or footer child.
 */
public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the layout has measured the view. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Called while the content is pulled or springs back; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the release is accepted: refreshing or loading starts (the animation start). */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Called when the finger is lifted past the trigger height. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** Called when refreshing or loading ends; returns the delay in ms before the view springs back. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
