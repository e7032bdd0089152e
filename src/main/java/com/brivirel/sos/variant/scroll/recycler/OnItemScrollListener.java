/*
 * Tracks one adapter position as a RecyclerView scrolls: on every scroll event it searches the
 * attached children for that position and reports the matching view, or null, plus an area code to
 * the subclass's onItemScrolled.
 */
package com.brivirel.sos.variant.scroll.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemScrollListener extends RecyclerView.OnScrollListener {

    private int mItemPosition;

    public OnItemScrollListener(int itemPosition) {
        mItemPosition = itemPosition;
    }

    /**
     * Takes effect on the next scroll event; nothing is reported when it changes.
     */
    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View itemView = null;
        int maxLastVisibleItemPosition = 0;
        for (int i = 0, size = recyclerView.getChildCount(); i < size; i++) {
            View child = recyclerView.getChildAt(i);
            final int adapterPosition = recyclerView.getChildAdapterPosition(child);
            if (adapterPosition == mItemPosition) {
                itemView = child;
                break;
            }
            //save last visible item position
            if (maxLastVisibleItemPosition < adapterPosition) {
                maxLastVisibleItemPosition = adapterPosition;
            }
        }

        if (itemView == null) { //element not in visibility area
            // Not attached: 2 if the tracked position is at or past the largest attached position
            // seen, else 0; tracking 10 with children 3 to 7 gives 2, tracking 1 gives 0.
            onItemScrolled(recyclerView,
                    null,
                    (mItemPosition >= maxLastVisibleItemPosition)
                            ? 2
                            : 0);
            return;
        }

        onItemScrolled(recyclerView, itemView, 1);
    }

    public abstract void onItemScrolled(RecyclerView recyclerView,
                                        View itemView,
                                        @ItemAreaPosition int itemAreaPosition);
}
