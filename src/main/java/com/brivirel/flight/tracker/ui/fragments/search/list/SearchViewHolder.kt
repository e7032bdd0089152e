/*
 * Base for search result rows: bind gets the item, the query text to highlight and the click
 * listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

abstract class SearchViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T, highlight: String, listener: ItemClickListener<T>)
}
