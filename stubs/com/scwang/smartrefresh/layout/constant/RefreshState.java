// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): the refresh states the app reads.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's enum also has pull, release and finishing states.
     */
    None, Refreshing, Loading
}
