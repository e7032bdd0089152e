/*
 * Holds the search-history header row and connects its clear button to the section's clear-history
 * callback.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_history_header.*

class SearchHistoryHeaderViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun bind(listener: SearchHistorySection.OnHistoryClearListener) {
        // This is set again each time the header is bound, so the tap goes to the listener of the
        // section now bound.
        clearButton.setOnClickListener { listener.onClearHistoryClick() }
    }
}
