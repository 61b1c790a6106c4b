/*
 * Tracks the item count across onScrolled calls: loading is set when onLoadMore fires and is
 * cleared only when a later scroll sees more items than previousTotal.
 */
package com.cydarel.ajancy.commons.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once when a downward scroll comes near the end of a list laid out by a
 * LinearLayoutManager; it asks again only after the list has grown.
 */
public abstract class PaginationRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many rows before the last one the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 2;

    private int previousTotal = 0;
    private boolean loading = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls, the dy = 0 pass after a layout and other layout managers do nothing;
        // GridLayoutManager extends LinearLayoutManager, so it is handled.
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // For example, with 20 rows and row 18 last visible, 18 + 2 >= 20, so a page is asked for;
        // while the count stays 20 no second call follows.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            previousTotal = totalItemCount;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
