// Stand-in for SmartRefreshLayout 1.x: the states a refresh layout passes through, as the app's header and footer read them.
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a refresh layout. The header sees the pull-down ones, the footer the pull-up ones.
 */
public enum RefreshState {
    /**
     * The library has more states than this stub, such as RefreshFinish and LoadFinish.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading
}
