// Stand-in for SmartRefreshLayout 1.x: a load-more footer (implemented by the app's util/view/CusClassicsFooter).
package com.scwang.smartrefresh.layout.api;

/**
 * A child of SmartRefreshLayout that implements this is shown below the content.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Shows or hides the "no more data" look; returns whether the footer handled it. */
    boolean setNoMoreData(boolean noMoreData);
}
