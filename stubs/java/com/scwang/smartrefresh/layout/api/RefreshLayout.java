// Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners and the app's screens call it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Short names are the ones the app's code calls; each is described by what it does.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Same as {@link #setOnRefreshLoadMoreListener}. */
    RefreshLayout a(OnRefreshLoadMoreListener listener);

    /** Ends a refresh as a success. */
    RefreshLayout finishRefresh();

    /** Same as {@link #finishRefresh()}. */
    RefreshLayout rE();

    /** Ends a refresh as a failure. */
    RefreshLayout rJ();

    /** Ends a load-more as a success. */
    RefreshLayout finishLoadMore();

    /** Same as {@link #finishLoadMore()}. */
    RefreshLayout rF();

    /** Ends a load-more as a failure. */
    RefreshLayout rI();

    /** Ends a load-more and marks that there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Same as {@link #finishLoadMoreWithNoMoreData()}. */
    RefreshLayout rG();

    /** Starts a refresh as if the user had pulled: the listener's onRefresh runs. */
    boolean rH();

    /** Turns load-more on or off. */
    RefreshLayout am(boolean enabled);

    /** Turns pull-to-refresh on or off. */
    RefreshLayout an(boolean enabled);

    /** Sets or clears the no-more-data mark; while set, load-more does not start. */
    RefreshLayout as(boolean noMoreData);
}
