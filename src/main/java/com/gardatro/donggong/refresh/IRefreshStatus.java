/*
 * RecyclerRefreshLayout calls pullProgress and one of the pull states on each move, and refreshing
 * or reset from setRefreshing.
 */
package com.gardatro.donggong.refresh;

/**
 * The states a refresh header shows.
 */
public interface IRefreshStatus {
    void reset();

    void refreshing();

    void pullToRefresh();

    void releaseToRefresh();

    void pullProgress(float pullDistance, float pullProgress);
}
