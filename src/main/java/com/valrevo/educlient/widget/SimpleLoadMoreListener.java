/*
 * Scroll listener that calls onLoadMore() when the list comes to rest at its end after a downward
 * scroll. onScrolled() stores the direction of the latest scroll step, and onScrollStateChanged()
 * checks it together with the last visible positions once the state is idle.
 */
package com.valrevo.educlient.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 滑动加载更多 监听器
 *
 */

public abstract class SimpleLoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the sign of the most recent dy only, so the last callback before idle decides; a final
     * upward or zero step prevents a load.
     */
    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) { // 滑动停止
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = sglm.getSpanCount();
                int[] lastItemPositions = new int[spanCount];
                sglm.findLastVisibleItemPositions(lastItemPositions);
                for (int i = 0; i < lastItemPositions.length; i++) {
                    // A span counts when its last visible position is within the final spanCount
                    // items. With 20 items and 2 spans, position 18 or 19 qualifies. The first
                    // matching span calls onLoadMore, so one stop calls it at most once.
                    if (lastItemPositions[i] >= sglm.getItemCount() - spanCount && scrolledDown) {
                        onLoadMore();
                        break;
                    }
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                // GridLayoutManager extends LinearLayoutManager and is handled here; with 20
                // items, loading needs item 19 fully visible, not merely partly shown.
                if (llm.findLastCompletelyVisibleItemPosition() == llm.getItemCount() - 1) {
                    if (scrolledDown) {
                        onLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every step rather than tracked per gesture, so an earlier downward
        // movement does not count if the last step went up.
        scrolledDown = dy > 0;
    }

    public abstract void onLoadMore();
}
