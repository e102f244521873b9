/*
 * Spaces the cells of a staggered grid using the span index the layout manager assigned to each
 * item rather than its adapter position, since positions do not map to fixed columns in such a
 * layout. Full-span items take the whole spacing on all four sides; other items split the spacing
 * between neighbouring columns and get it on their top.
 */
package com.alteria.amusewords.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流网格的项间距，按项所在的列计算左右边距。
 */
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public StaggeredGridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // A full-span item covers every column, so the per-column split does not apply.
        if (params.isFullSpan()) {
            outRect.set(spacing, spacing, spacing, spacing);
            return;
        }
        int column = params.getSpanIndex();
        // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, column 1 gets left 5
        // and right 10, so the middle gap is 10.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // No bottom offset is set, so the last row touches the bottom edge.
        outRect.top = spacing;
    }
}
