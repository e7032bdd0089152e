package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

/**
 * Class adds an abstraction level that helps to operate search item events and to cast an item to the ViewHolder in the adapter.
 */
abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  /**
   * Implementations cast item to their own model type, so a section must hold only items of that
   * type.
   */
  abstract fun bindItem(
    item: Any,
    highlight: String,
    listener: ListItemBinder<Any>
  )
}
