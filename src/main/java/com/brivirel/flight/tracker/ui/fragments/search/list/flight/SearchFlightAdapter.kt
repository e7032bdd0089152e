/*
 * Shows flight search results. updateData passes the new list to replaceAll on the adapter's own
 * list and calls notifyDataSetChanged, so every row is rebound. Each row is inflated from
 * item_search_flight and bound with the shared click listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.ktandroid.replaceAll

class SearchFlightAdapter(private val listener: ItemClickListener<SearchFlightViewData>) :
    RecyclerView.Adapter<SearchFlightViewHolder>() {

    /**
     * Owned by the adapter and read by getItemCount and onBindViewHolder; it changes only through
     * updateData.
     */
    private val data: MutableList<SearchFlightViewData> = mutableListOf()

    fun updateData(data: List<SearchFlightViewData>) {
        this.data.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFlightViewHolder {
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_search_flight, parent, false)

        return SearchFlightViewHolder(itemView)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SearchFlightViewHolder, position: Int) {
        holder.bind(data[position], listener)
    }
}
