// Stand-in for SmartRefreshLayout 1.x: the refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app implements either onRefresh/onLoadMore or their short names b/a. The layout calls
 * onRefresh and onLoadMore; by default these hand over to b and a, which do nothing unless
 * overridden, so an implementation of either pair works and neither pair loops.
 */
public interface OnRefreshLoadMoreListener {

    /**
     * These default bodies exist only in this stub; in the library onRefresh and onLoadMore are
     * abstract and must be implemented.
     */
    default void onRefresh(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    /** Short name of onLoadMore. */
    default void a(RefreshLayout refreshLayout) {
    }

    /** Short name of onRefresh. */
    default void b(RefreshLayout refreshLayout) {
    }
}
