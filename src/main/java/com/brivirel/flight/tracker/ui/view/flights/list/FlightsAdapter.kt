/*
 * Shows a fixed list of flight items in a RecyclerView. It inflates one item_flight_info row per
 * holder and gives each row its item, the departure flag and the optional click listener.
 */
package com.brivirel.flight.tracker.ui.view.flights.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.view.flights.data.FlightInfoDataItem
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class FlightsAdapter(
    private val data: List<FlightInfoDataItem>,
    private val departure: Boolean,
    private val listener: ItemClickListener<FlightInfoDataItem>? = null
) : RecyclerView.Adapter<FlightViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flight_info, parent, false)
        return FlightViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int) {
        // Every row gets the same departure flag, and a null listener is passed on to bindData as
        // it is.
        holder.bindData(data[position], departure, listener)
    }

}
