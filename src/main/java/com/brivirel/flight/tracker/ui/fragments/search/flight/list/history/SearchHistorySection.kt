/*
 * Describes a sectioned-adapter block of past searches, with one header row holding a clear action
 * and one row for each history entry. The library inflates the two layouts named in
 * SectionParameters and asks getHeaderViewHolder and getItemViewHolder to wrap them. It then calls
 * the bind methods, which pass along the stored listeners and list entries.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.history.search.SearchHistoryData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SearchHistorySection(
    private val clickListener: ItemClickListener<SearchHistoryData>,
    private val historyClearListener: OnHistoryClearListener,
    private val history: List<SearchHistoryData>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_search_history)
        .headerResourceId(R.layout.item_search_history_header)
        .build()
) {
    /**
     * Only the history entries are counted here, since the header is declared through the
     * parameters. An empty list gives zero content rows.
     */
    override fun getContentItemsTotal(): Int = history.size

    /**
     * position counts within this section's content, so it indexes history directly. The cast
     * holds because getItemViewHolder only creates SearchHistoryViewHolder.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchHistoryViewHolder).bind(history[position], clickListener)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as SearchHistoryHeaderViewHolder).bind(historyClearListener)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = SearchHistoryHeaderViewHolder(view)

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = SearchHistoryViewHolder(view)

    /**
     * Called when the header's clear button is tapped.
     */
    interface OnHistoryClearListener {
        fun onClearHistoryClick()
    }
}
