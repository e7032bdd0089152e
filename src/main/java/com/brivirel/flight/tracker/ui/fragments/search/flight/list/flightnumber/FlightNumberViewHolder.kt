/*
 * Fills one flight-number search row from a FlightSearchFields item. The airline logo is loaded
 * into the first icon, and then the row is laid out one of two ways depending on the item's
 * subtype. Regular results show the airline name with the search text highlighted and hide the
 * extra group. Live results show the route and the value from getRegNo in that group instead.
 * Tapping the row passes the bound item to the listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber

import android.view.View
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.databinding.GroupedInfoBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.FlightSearchFields
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewDataLive
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewDataRegular
import com.brivirel.flight.tracker.ui.fragments.search.list.ItemViewHolder
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.getTextOrDefault
import com.brivirel.flight.tracker.util.ui.highlightText
import com.bumptech.glide.Glide

class FlightNumberViewHolder(val containerView: View) : ItemViewHolder(containerView) {

    private val binding = GroupedInfoBinding.bind(containerView)

    override fun bindItem(item: Any, highlight: String, listener: ListItemBinder<Any>) {
        // Throws ClassCastException for any item that is not a FlightSearchFields.
        bindFlightNumber(item as FlightSearchFields, highlight, listener)
    }

    fun bindFlightNumber(data: FlightSearchFields, highlight: String, listener: ListItemBinder<FlightSearchFields>) {
        itemView.setOnClickListener { onItemClick(listener, data, it) }
        // When there is no small logo URL, the default drawable is also loaded through Glide,
        // which replaces any request still attached to the recycled icon.
        data.airline.logoUrlSmall?.let {
            Glide.with(itemView.context)
                .load(it)
                .error(TrackerDrawables.airline_logo_default)
                .into(binding.firstIcon)
        } ?: Glide.with(itemView.context)
            .load(TrackerDrawables.airline_logo_default)
            .into(binding.firstIcon)
        // Only the regular branch receives the trimmed search text, so live rows get no
        // highlighting. Subtypes other than these two change no text.
        when (data) {
            is SearchFlightNumberViewDataRegular -> bindFlight(data, highlight.trim())
            is SearchFlightNumberViewDataLive -> bindLiveFlight(data)
        }
    }

    private fun onItemClick(listener: ListItemBinder<FlightSearchFields>, data: FlightSearchFields, view: View) {
        listener.bind(data)
    }

    private fun bindLiveFlight(data: SearchFlightNumberViewDataLive) {
        with(binding) {
            // Both branches set this visibility explicitly, because a recycled row may last have
            // shown the other kind.
            group.visibility = View.VISIBLE
            // Plain concatenation, e.g. iataCode "LH" and flightNumber "400" give "LH400".
            secondText.text = data.airline.iataCode + data.flightNumber
            // Each end becomes "city(code)", with getTextOrDefault substituting for a missing
            // city. A null airport leaves the value null, and getTextOrDefault replaces it below.
            val dep = data.depAirport?.run { "${getTextOrDefault(city, itemView.context)}($airportCode)" }
            val arr =
                data.arrivalAirport?.run { "${getTextOrDefault(city, itemView.context)}($airportCode)" }
            // The two ends are passed as the arguments of route_format.
            firstText.text =
                itemView.context.getString(StringRes2.route_format,
                    getTextOrDefault(dep, itemView.context),
                    getTextOrDefault(arr, itemView.context))
            thirdText.text = data.getRegNo()
        }
    }

    private fun bindFlight(data: SearchFlightNumberViewDataRegular, highlight: String) {
        with(binding) {
            // Hides the extra group, which only live rows fill.
            group.visibility = View.GONE
            secondText.text = data.airline.iataCode + data.flightNumber
            // Matches the search text against the airline name rather than the code, and falls
            // back to the not-available string when the result is null.
            firstText.text = highlightText(data.airline.name, highlight)
                ?: itemView.context.getText(StringRes2.name_not_available)
        }
    }
}
