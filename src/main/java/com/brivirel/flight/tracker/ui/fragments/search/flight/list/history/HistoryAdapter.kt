/*
 * Presents recent searches as one section for the sectioned RecyclerView adapter library. The
 * section has a header row whose close button reports a clear request, followed by one row per
 * saved search. It creates both holder types, gives the clear listener to the header, and gives
 * each history item plus the click listener to its row.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.history.search.SearchHistoryItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class HistoryAdapter(
    private val clickListener: ListItemBinder<SearchHistoryItem>,
    private val historyClearListener: ClearListener,
    private val history: List<SearchHistoryItem>
) : Section(SectionParameters.builder()
    .headerResourceId(LayoutIds.header_history)
    .itemResourceId(LayoutIds.row_with_image_and_text)
    .build()) {

    /**
     * The row count is the size of the list given at construction.
     */
    override fun getContentItemsTotal() = history.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = HistoryHeaderViewHolder(view)

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = HistoryItemViewHolder(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HistoryHeaderViewHolder).bind(historyClearListener)
    }

    /**
     * position counts only this section's content rows, so it indexes history directly.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryItemViewHolder).bind(history[position], clickListener)
    }

    /**
     * Called once for each tap on the header's close button.
     */
    interface ClearListener {
        fun onClear()
    }
}
