/*
 * Checks the last visible position only when scrolling stops, not on every scroll step.
 * onLoadNextPage does nothing here, so a subclass overrides it to load more. It can fire again
 * each time the list settles at its end, so the override has to guard against loading twice.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadNextPage when the list comes to rest with its last item visible. Works with
 * linear, grid and staggered grid layout managers.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null || layoutManager.getChildCount() <= 0) {
            return;
        }
        int lastVisibleItemPosition = -1;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, which has one entry per span; the
            // largest entry is the last visible item.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }
        // For example, with 20 items the last position is 19, so the call fires once item 19 is
        // visible. Any other kind of layout manager leaves -1 here and never triggers.
        if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
