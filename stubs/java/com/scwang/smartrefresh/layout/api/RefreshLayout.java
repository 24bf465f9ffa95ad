// Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners and the app's screens call it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a refresh as a success. */
    RefreshLayout finishRefresh();

    /** Ends a refresh as a success or a failure. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a load-more as a success. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more as a success or a failure. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a load-more and marks that there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as if the user had pulled: the listener's onRefresh runs. */
    boolean autoRefresh();

    /** Turns load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Turns pull-to-refresh on or off. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Sets or clears the no-more-data mark; while set, load-more does not start. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
