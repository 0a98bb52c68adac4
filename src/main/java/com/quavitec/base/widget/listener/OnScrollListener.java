/*
 * A RecyclerView scroll listener that calls the abstract onLoadMore when scrolling comes to rest
 * with the last item fully visible. onScrolled records whether the most recent movement had a
 * positive dy, and onScrollStateChanged checks that flag and the last position once the list is
 * idle.
 */
package com.quavitec.base.widget.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滚动到最后一项时回调 onLoadMore(线性和网格布局均可)。
 */
public abstract class OnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 是否在向上滑动
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids pass this check; other
            // layout managers never trigger loading.
            if (manager instanceof LinearLayoutManager) {
                int lastItemPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                // With 20 items, loading fires only when item 19 is entirely on screen; a partly
                // visible last item is not enough.
                if (lastItemPosition == manager.getItemCount() - 1) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy means the content moved toward its end; a later scroll with dy of 0 or less
        // clears the flag, so coming to rest after scrolling back does not load.
        isSlidingUpward = dy > 0;
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}
