// Stand-in for the sectioned-list library (io.github.luizgrp:sectionedrecyclerviewadapter), which no
// served registry carries. One section of a SectionedRecyclerViewAdapter: an optional header row
// followed by its content items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Section(val sectionParameters: SectionParameters) {

    val hasHeader: Boolean get() = sectionParameters.headerResourceId != null

    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("getHeaderViewHolder must be implemented by a section with a header")

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {}

    /** Rows this section takes in the list: the header (if any) plus its items. */
    fun getSectionItemsTotal(): Int = getContentItemsTotal() + if (hasHeader) 1 else 0
}
