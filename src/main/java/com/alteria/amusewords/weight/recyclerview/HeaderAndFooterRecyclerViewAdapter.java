/*
 * Lays positions out as headers, then the inner adapter's items, then footers, and translates
 * positions and view types between this adapter and the inner one. Header and footer view types
 * are large negative numbers offset by the view's index in its list, which lets onCreateViewHolder
 * pick the stored View back out. Every other type goes to the inner adapter unchanged. The
 * constructor subscribes to the inner adapter's changes, so inner notifications reach the
 * RecyclerView already shifted.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before and footer views after its rows. The inner
 * adapter's change notifications are forwarded, shifted by the header count.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers use MIN_VALUE plus their index and footers use MIN_VALUE / 2 plus theirs, so the two
     * ranges stay apart while there are fewer than 2^30 headers.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFooterViews = new ArrayList<>();

    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // An inner position p is p plus the header count here; with 2 headers, inner item 0 is
            // position 2.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are not mapped; a full refresh is sent instead, which drops move animations.
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // A new header shifts every later position, so the whole list is refreshed; footers do the
        // same below.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    /**
     * The first footer, or null when there is none.
     */
    public View getFooterView() {
        // The stored View itself is returned, so callers can cast it to the footer type they
        // added.
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        return position < getHeaderViewsCount();
    }

    public boolean isFooter(int position) {
        return position >= getHeaderViewsCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mInnerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // For example, position 1 with 3 headers gives MIN_VALUE + 1.
            return TYPE_HEADER_VIEW + position;
        }
        if (isFooter(position)) {
            // The index is counted within the footers: with 2 headers and 5 items, position 8 is
            // footer 1, whose type is MIN_VALUE / 2 + 1.
            return TYPE_FOOTER_VIEW + position - getHeaderViewsCount() - mInnerAdapter.getItemCount();
        }
        // The inner adapter sees its own positions, starting at 0.
        return mInnerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type below MIN_VALUE plus the header count is a header; the footer range comes next,
        // and everything else belongs to the inner adapter.
        if (viewType < TYPE_HEADER_VIEW + getHeaderViewsCount()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER_VIEW);
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + getFooterViewsCount()) {
            view = mFooterViews.get(viewType - TYPE_FOOTER_VIEW);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        // Headers and footers take the whole row in a staggered grid.
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // This replaces any layout params the view had, so headers and footers span all
            // columns at full width.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; headers and
        // footers are never bound.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only inner items are bound, at their inner position; header and footer views keep the
        // state their owner gives them.
        if (!isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        }
    }
}
