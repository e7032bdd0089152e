/*
 * Lists airports for a search screen and remembers the query text, so each bound row can highlight
 * it. update swaps in new results together with their query, and clear empties both. Each then
 * calls notifyDataSetChanged, so every visible row is rebound.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.ktandroid.replaceAll

class SearchAirportAdapter(private val listener: ItemClickListener<Airport>) :
    RecyclerView.Adapter<SearchAirportViewHolder>() {

    private val data: MutableList<Airport> = mutableListOf()

    /**
     * The query is kept alongside the list, so rows bound later while scrolling still highlight
     * the same text.
     */
    private var searchString: String = ""

    fun update(airports: List<Airport>, searchText: String) {
        searchString = searchText
        data.replaceAll(airports)
        notifyDataSetChanged()
    }

    fun clear() {
        searchString = ""
        data.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAirportViewHolder {
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_search_airport, parent, false)

        return SearchAirportViewHolder(itemView)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SearchAirportViewHolder, position: Int) {
        holder.bind(data[position], searchString, listener)
    }

}
