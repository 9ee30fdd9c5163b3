package com.zennetec.sdk.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import logging.Logger;

/**
 * Calls the load-more listener once the last visible item comes within visibleThreshold of the
 * end, and then waits for the item count to grow before asking again.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    /**
     * Remembers the last visible position from the previous check so the scroll direction can be
     * worked out.
     */
    private int previousLastVisibleItem = 0;

    RecyclerView.LayoutManager layoutManager;
    OnLoadMoreListener loadMoreListener;
    OnScrollDirectionListener scrollDirectionListener;

    public EndlessScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener, OnScrollDirectionListener scrollDirectionListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
        this.scrollDirectionListener = scrollDirectionListener;
    }

    /**
     * Returns the largest position across the spans, or 0 for an empty array.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    private int minPosition(int[] array) {
        // Starts at MAX_VALUE, so an empty array never counts as being at the top.
        int minimum = Integer.MAX_VALUE;
        for (int temp : array){
            if(temp < minimum){
                minimum = temp;
            }
        }
        return minimum;
    }

    private void notifyScrollDirection(int firstVisibleItem, int lastVisibleItem) {
        if(scrollDirectionListener != null) {
            // When the position has not changed, neither callback is fired, but the stored value
            // is still updated.
            if(lastVisibleItem < previousLastVisibleItem) {
                scrollDirectionListener.onScrolledUp(firstVisibleItem, lastVisibleItem);
            } else if (previousLastVisibleItem < lastVisibleItem) {
                scrollDirectionListener.onScrolledDown(firstVisibleItem, lastVisibleItem);
            }
        }
        previousLastVisibleItem = lastVisibleItem;
    }

    public boolean isAtTop() {
        int firstVisibleItem = Integer.MAX_VALUE;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstVisibleItem = minPosition(firstVisibleItems);
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // Layout managers other than the three handled here leave MAX_VALUE, so the method returns
        // false for them.
        return firstVisibleItem == 0;
    }

    public void reset() {
        this.currentPage = startingPageIndex;
        this.previousTotalItemCount = 0;
        // loading starts as true so nothing is requested until the first data arrives and raises
        // the item count.
        this.loading = true;

        Logger.debug("State reset");
    }

    /** The page asked for has arrived: the next scroll to the end may ask for another. */
    public void finishLoading() {
        this.loading = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The check runs only once scrolling settles, which avoids firing on every scroll frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        checkAndLoadMore();
    }

    public void checkAndLoadMore() {
        int totalItemCount = layoutManager.getItemCount();

        int firstVisibleItem = 0;
        int lastVisibleItem = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            // For staggered grids the largest of the first completely visible positions across
            // spans is used as the first item.
            firstVisibleItem = getLastVisibleItem(firstVisibleItems);
            int[] lastVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItem = getLastVisibleItem(lastVisibleItems);
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has shrunk, assume the list is invalidated
        // and reset back to the starting page; an empty list goes back to loading.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have reached the end or so little and need more.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            currentPage++;
            if(loadMoreListener != null) {
                loadMoreListener.onLoadMore(currentPage, totalItemCount);
            }
            // Loading stays true until a later check sees the item count grow.
            loading = true;
        }

        notifyScrollDirection(firstVisibleItem, lastVisibleItem);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnScrollDirectionListener {
        void onScrolledUp(int firstVisibleItem, int lastVisibleItem);
        void onScrolledDown(int firstVisibleItem, int lastVisibleItem);
    }

}
