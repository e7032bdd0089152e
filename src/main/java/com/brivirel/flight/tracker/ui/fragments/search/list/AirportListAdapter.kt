/*
 * Backs a list of airports for the current search text, where every row is an AirportViewHolder.
 * setAirports replaces the whole list and the search text together, and clear empties both. Each
 * of these calls redraws the full list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class AirportListAdapter(

  private val listener: ListItemBinder<Airport>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val airports = mutableListOf<Airport>()
  /**
   * Passed to every row so it can highlight the matching part of the code and name.
   */
  private var searchText: String = ""

  override fun getItemCount(): Int = airports.size

  fun clear() {
    searchText = ""
    airports.clear()
    notifyDataSetChanged()
  }

  fun bindAirport(holder: AirportViewHolder, position: Int) {
    holder.bindAirport(airports[position], searchText, listener)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AirportViewHolder {
    return AirportViewHolder(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.airportItem,
            parent,
            false
        )
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates AirportViewHolder rows.
    bindAirport(holder as AirportViewHolder, position)
  }

  /**
   * The items are copied into the adapter's own list, so later changes to the caller's list do not
   * reach the rows.
   */
  fun setAirports(
    airports: List<Airport>,
    searchText: String
  ) {
    this.searchText = searchText
    this.airports.clear()
    this.airports += airports
    notifyDataSetChanged()
  }
}
