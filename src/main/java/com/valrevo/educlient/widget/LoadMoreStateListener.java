/*
 * Scroll listener that forwards every scroll state to onStateChanged() and, when the list comes to
 * rest at its end after a downward scroll, calls onLoadMore(). onScrolled() records the direction
 * of the latest scroll step in scrolledDown, and onScrollStateChanged() reads it once the state
 * becomes idle.
 */
package com.valrevo.educlient.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreStateListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the sign of the most recent dy only, so a drag whose last step moves up or not at all
     * leaves it false and no load follows.
     */
    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Subclasses see every state, including non-idle ones, before the load check runs.
        onStateChanged(newState);
        if (newState == 0) { // 滑动停止
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = sglm.getSpanCount();
                int[] lastItemPositions = new int[spanCount];
                sglm.findLastVisibleItemPositions(lastItemPositions);
                for (int i = 0; i < lastItemPositions.length; i++) {
                    // A span qualifies when its last visible position lies in the final spanCount
                    // items; with 30 items and 3 spans, positions 27 to 29 pass.
                    if (lastItemPositions[i] >= sglm.getItemCount() - spanCount && scrolledDown) {
                        onLoadMore();
                    }
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                // GridLayoutManager extends LinearLayoutManager and lands here; the last item must
                // be fully on screen, so with 20 items position 19 must be completely visible.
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
        scrolledDown = dy > 0;
    }

    /**
     * recycleView 状态改变
     *
     * @param newState 当前状态
     */
    public abstract void onStateChanged(int newState);

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}
