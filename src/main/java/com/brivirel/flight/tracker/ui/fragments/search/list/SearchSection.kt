/*
 * Provides a search result section for a sectioned RecyclerView adapter: a header from
 * item_search_header showing headerTitle, followed by one row per entry of data. Subclasses supply
 * the row holder through getSearchViewHolder, and every row is bound with the same highlight text
 * and listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

abstract class SearchSection<T, Holder : SearchViewHolder<T>>(
    private val data: List<T>,
    private val highlight: String,
    private val listener: ItemClickListener<T>,
    @StringRes private val headerTitle: Int,
    @LayoutRes layoutItemRes: Int
) : Section(
    SectionParameters.builder()
        .itemResourceId(layoutItemRes)
        .headerResourceId(R.layout.item_search_header)
        .build()
) {

    override fun getContentItemsTotal(): Int = data.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on the holder having come from getItemViewHolder, which returns
        // getSearchViewHolder's result. The position counts from zero within this section's
        // content.
        val item = data[position]
        (holder as SearchViewHolder<T>).bind(item, highlight, listener)
    }

    override fun getHeaderViewHolder(view: View): SearchHeaderViewHolder {
        return SearchHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as SearchHeaderViewHolder).bind(headerTitle)
    }

    override fun getItemViewHolder(view: View): SearchViewHolder<T> = getSearchViewHolder(view)

    abstract fun getSearchViewHolder(view: View): SearchViewHolder<T>
}
