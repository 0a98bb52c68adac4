/*
 * A RecyclerView adapter that delegates to a wrapped adapter and appends one extra row at the end.
 * The extra row is an invisible 40 dp spacer built by FootViewHolder, and in a GridLayoutManager
 * it spans the full width while every other item takes one span. Positions before the footer are
 * passed to the wrapped adapter unchanged.
 */
package com.quavitec.base.widget.wrapper;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 的适配器加一个"加载更多"尾部; 尾部在网格布局中占满整行。
 * 数据变化时刷新本适配器(notifyDataSetChanged)。
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 加载完成
     */
    public static final int LOADING_COMPLETE = 2;

    /**
     * Wrapped adapters must not use Integer.MAX_VALUE as a view type, or their items would be
     * created as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置加载状态(不刷新); 只有加载完成一种状态, 尾部始终只占位, 不显示
     */
    public void setLoadState(int loadState) {
    }

    /**
     * 设置加载状态并刷新
     */
    public void setLoadStateNotify(int loadState) {
        // The state argument is ignored; this only re-binds the whole list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 5 wrapped items the count is 6 and position
        // 5 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(parent);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind; other positions map one to one onto the wrapped
        // adapter because the footer comes last.
        if (!(holder instanceof FootViewHolder)) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the wrapped count, so an empty wrapped adapter still yields the
        // footer row.
        return adapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if the layout manager is already set when the adapter
        // is attached, and it replaces any lookup set before.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every non-footer item takes a single span, whatever span sizes the wrapped
                    // adapter might want.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {

        FootViewHolder(ViewGroup parent) {
            super(new View(parent.getContext()));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            itemView.setVisibility(View.INVISIBLE);
        }
    }
}
