/*
 * Turns one hourly bucket of flights into a section of a sectioned RecyclerView, with a header for
 * the bucket's hour and one row per flight in it. The library creates holders from inflated views
 * through the two factory methods and then calls the bind methods. Each bind method casts to the
 * holder type its factory returns, so the factories and the casts must stay paired.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightInfoDataItemByTime
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.flights.list.FlightViewHolder
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The departures flag and the listener are passed unchanged to every flight row bound by this
 * section.
 */
class FlightsSectionAdapter(
    val data: FlightInfoDataItemByTime,
    private val departures: Boolean,
    private val listener: ListItemBinder<FlightItem>
) :
    Section(
        SectionParameters.builder().itemResourceId(LayoutIds.flightItemLayout).headerResourceId(LayoutIds.flightTimeHeaderLayout).build()
    ) {

    // Creates the holder for the hour header of this section
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return DateHeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return FlightViewHolder(view)
    }

    /**
     * The item count is the bucket's flight count, so the positions given to onBindItemViewHolder
     * index straight into flightsData.
     */
    override fun getContentItemsTotal(): Int {
        return data.flightsData.size
    }

    // Binds the hour header of this section
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as DateHeaderViewHolder).bindDate(data.date)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightViewHolder).bind(data.flightsData[position], departures, listener)
    }
}
