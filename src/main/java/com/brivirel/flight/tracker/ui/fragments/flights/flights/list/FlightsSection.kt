/*
 * Turns one time group of flights into a section of a sectioned RecyclerView adapter, with a
 * header row showing the group's date and one flight row per item. The adapter library creates
 * holders through the get…ViewHolder methods from the two layouts given to the builder, then hands
 * them back to the bind methods. The casts there hold only while those layouts and holder types
 * stay paired.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightInfoDataItemByTime
import com.brivirel.flight.tracker.ui.view.flights.data.FlightInfoDataItem
import com.brivirel.flight.tracker.ui.view.flights.list.FlightViewHolder
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

internal class FlightsSection(
    val data: FlightInfoDataItemByTime,
    private val isDeparture: Boolean,
    private val listener: ItemClickListener<FlightInfoDataItem>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_flight_info)
        .headerResourceId(R.layout.item_flight_header)
        .build()
) {

    /**
     * The bind method's position indexes this same list, so the list must not change while the
     * section is shown.
     */
    override fun getContentItemsTotal(): Int = data.flightsData.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightViewHolder).bindData(data.flightsData[position], isDeparture, listener)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return FlightViewHolder(view)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return FlightsHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as FlightsHeaderViewHolder).bind(data.date)
    }
}
