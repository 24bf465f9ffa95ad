// Stand-in for SmartRefreshLayout 1.x: a pull-to-refresh header (implemented by the app's util/view/ClassicsHeader).
package com.scwang.smartrefresh.layout.api;

/**
 * A child of SmartRefreshLayout that implements this is shown above the content.
 */
public interface RefreshHeader extends RefreshInternal {
}
