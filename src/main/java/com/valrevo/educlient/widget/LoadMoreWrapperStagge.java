/*
 * Appends a footer row to another adapter, like LoadMoreWrapper, with added support for staggered
 * grids. It keeps the RecyclerView given to its constructor. When binding the footer, it marks the
 * footer's layout params full-span if that RecyclerView uses a StaggeredGridLayoutManager. The
 * inner adapter still creates and binds every non-footer position. setLoadState chooses which
 * footer views are visible and refreshes all rows.
 */
package com.valrevo.educlient.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.LogUtil;

public class LoadMoreWrapperStagge extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private RecyclerView.Adapter innerAdapter;
    /**
     * Set by the constructor and read only when binding the footer. It can differ from the view
     * later passed to onAttachedToRecyclerView.
     */
    private RecyclerView recyclerView;

    private int loadState = 2;
    public final int LOADING = 1;//加载中
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底

    /**
     * recyclerView must not be null, because binding the footer calls its getLayoutManager.
     */
    public LoadMoreWrapperStagge(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this.innerAdapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. Example: with 4 inner items the count is 5, so position
        // 4 is the footer and positions 0 to 3 are TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.refresh_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            // Every content row arrives here as TYPE_ITEM, so the inner adapter cannot tell its
            // own view types apart.
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by holder class. Every other holder goes to the inner adapter
        // at an unchanged position, since the footer is after all inner items.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            switch (loadState) {
                case LOADING://正在加载
                    footerViewHolder.pb_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_loading.setVisibility(View.VISIBLE);
                    footerViewHolder.ll_end.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE://未加载
                    footerViewHolder.pb_loading.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setVisibility(View.GONE);
                    footerViewHolder.ll_end.setVisibility(View.GONE);
                    break;
                case LOADING_END://已加载到底
                    footerViewHolder.pb_loading.setVisibility(View.GONE);
                    footerViewHolder.tv_loading.setVisibility(View.GONE);
                    footerViewHolder.ll_end.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The flag is set only when ll_load_more carries staggered layout params, as the
            // item's root view does after RecyclerView lays it out. Otherwise nothing is changed
            // and the footer sits in a single column.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager
                    && footerViewHolder.ll_load_more.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams) footerViewHolder.ll_load_more.getLayoutParams()).setFullSpan(true);
            }
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so even an empty inner adapter yields a count of 1.
        return innerAdapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets the span rule. Staggered grids are
        // handled in onBindViewHolder instead.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    LogUtil.isE("posi" + getItemViewType(position));
                    // Example: with 2 spans and 7 inner items, position 7 returns 2 so the footer
                    // fills the row, and every other position returns 1.
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_load_more)
        LinearLayout ll_load_more;
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @BindView(R.id.tv_loading)
        TextView tv_loading;
        @BindView(R.id.ll_end)
        LinearLayout ll_end;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Takes LOADING, LOADING_COMPLETE or LOADING_END. notifyDataSetChanged rebinds all rows, which
     * also reapplies the footer's full-span flag.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }
}
