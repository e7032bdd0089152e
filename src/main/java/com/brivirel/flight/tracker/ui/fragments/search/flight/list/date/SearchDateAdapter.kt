/*
 * Shows a fixed list of date choices for a flight search, one item_search_date row per entry, and
 * passes every row's clicks to the single listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.date

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchDateViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class SearchDateAdapter(
    private val data: List<SearchDateViewData>,
    private val listener: ItemClickListener<SearchDateViewData>
) : RecyclerView.Adapter<SearchDateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchDateViewHolder {
        // Parent is passed so the row's layout params resolve, but attachToRoot is false because
        // RecyclerView adds the row itself.
        return SearchDateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_date, parent, false))
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: SearchDateViewHolder, position: Int) {
        holder.bind(data[position], listener)
    }
}
