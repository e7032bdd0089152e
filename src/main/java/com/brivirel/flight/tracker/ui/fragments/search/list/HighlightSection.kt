/*
 * A base section for the sectioned adapter, holding a fixed list, the search text and a listener.
 * Its header is always a HeaderViewHolder built from the shared header layout and shows the title
 * and the list size. Subclasses supply only the item view holder, which receives each item
 * together with the search text and listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

abstract class HighlightSection<T : Any, VH : ItemViewHolder>(
    private val data: List<T>,
    private val highlight: String,
    private val listener: ListItemBinder<T>,
    @StringRes private val titleRes: Int,
    @LayoutRes itemRes: Int
) : io.github.luizgrp.sectionedrecyclerviewadapter.Section(
    io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.builder()
        .itemResourceId(itemRes)
        .headerResourceId(LayoutIds.sectionHeader)
        .build()
) {

    /**
     * The section's row count is the list size, and the header shows the same number.
     */
    override fun getContentItemsTotal(): Int {
        return data.size
    }

    override fun getHeaderViewHolder(view: View): HeaderViewHolder {
        return HeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): VH {
        return createItemViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bindHeader(titleRes, data.size)
    }

    /**
     * The listener is cast to take Any because bindItem is untyped; each item passed in comes from
     * data, so it is a T, matching the listener's real type.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as ItemViewHolder).bindItem(data[i], highlight, listener as ListItemBinder<Any>)
    }

    abstract fun createItemViewHolder(view: View): VH
}
