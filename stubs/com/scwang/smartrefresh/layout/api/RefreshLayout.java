// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (library not served): what a listener can do with the layout.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes on pull down and loads more on pull up.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed, boolean success, Boolean noMoreData);

    void finishLoadMore();

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void setNoMoreData(boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();

    boolean isNoMoreData();
}
