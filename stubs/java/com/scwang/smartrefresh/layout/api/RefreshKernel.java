// Stand-in for SmartRefreshLayout 1.x: the handle a refresh layout gives its header and footer when they are set up.
package com.scwang.smartrefresh.layout.api;

/**
 * Passed to {@link RefreshInternal#onInitialized}. The app's header and footer keep nothing from it.
 */
public interface RefreshKernel {
}
