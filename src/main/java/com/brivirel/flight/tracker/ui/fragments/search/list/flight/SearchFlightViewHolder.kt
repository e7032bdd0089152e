/*
 * Fills one flight search row: flight code, airline name and logo, departure and arrival times and
 * dates, origin and destination details with each airport's current local time, a progress view,
 * and code-share airlines. bind sets every view on each call. It routes times through
 * updateTimeData and airports through updateAirportData, which ends in updateZoneInfo. The
 * code-share text is filled in a posted task after bind returns, and Glide loads the logo.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.date.format
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.date.formatToZone
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.updateCodeShare
import com.bumptech.glide.Glide

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class SearchFlightViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    private companion object {
        /**
         * Passed to format for the date line under each time.
         */
        private const val DATE_PATTERN = "MMM d, EEE"
    }

    fun bind(data: SearchFlightViewData, listener: ItemClickListener<SearchFlightViewData>) {
        // Set first on each bind, so a recycled row reports its current item.
        itemView.setOnClickListener { listener.onItemClick(data) }

        with(containerView.findViewById<TextView>(R.id.flightCode)) {
            // Uses the IATA code when present, otherwise the ICAO code taken from data.flight
            // rather than data.flight.flight.
            text = data.flight.flight.iata ?: data.flight.icao
        }

        with(containerView.findViewById<TextView>(R.id.airlineName)) {
            // An empty string, not a dash, when the airline or its name is null.
            text = data.airline?.name ?: ""
        }

        with(containerView.findViewById<TextView>(R.id.departureTime)) {
            val departureTimeView = this
            val departureDateView = containerView.findViewById<TextView>(R.id.departureDate)

            // The actual departure time takes precedence over the scheduled one.
            updateTimeData(
                departureTimeView,
                departureDateView,
                data.flight.flight.departureActual,
                data.flight.flight.departure
            )
        }

        with(containerView.findViewById<TextView>(R.id.arrivalTime)) {
            val arrivalTimeView = this
            val arrivalDateView = containerView.findViewById<TextView>(R.id.arrivalDate)

            updateTimeData(
                arrivalTimeView,
                arrivalDateView,
                data.flight.flight.arrivalActual,
                data.flight.flight.arrival
            )
        }

        // When the origin is null, the city, info and timezone views are cleared.
        data.airportOrigin
            ?.let { airport ->
                val departureCityView = containerView.findViewById<TextView>(R.id.departureCity)
                val departureInfoView = containerView.findViewById<TextView>(R.id.departureInfo)
                val departureZoneView = containerView.findViewById<TextView>(R.id.departureTimezone)

                updateAirportData(
                    departureCityView,
                    departureInfoView,
                    departureZoneView,
                    airport
                )
            }
            ?: listOf(R.id.departureCity, R.id.departureInfo, R.id.departureTimezone)
                .forEach { containerView.findViewById<TextView>(it).text = "" }

        data.airportDestination
            ?.let { airport ->
                val arrivalCityView = containerView.findViewById<TextView>(R.id.arrivalCity)
                val arrivalInfoView = containerView.findViewById<TextView>(R.id.arrivalInfo)
                val arrivalZoneView = containerView.findViewById<TextView>(R.id.arrivalTimezone)

                updateAirportData(
                    arrivalCityView,
                    arrivalInfoView,
                    arrivalZoneView,
                    airport
                )
            }
            ?: listOf(R.id.arrivalCity, R.id.arrivalInfo, R.id.arrivalTimezone)
                .forEach { containerView.findViewById<TextView>(it).text = "" }

        with(containerView.findViewById<DefaultFlightProgressView>(R.id.flightProgressView)) {
            update(DefaultFlightProgressData(data.flight))
        }

        // With no small logo URL, no load is started and the logo view is cleared. A failed
        // load shows the airline placeholder.
        data
            .airline
            ?.logoUrlSmall
            ?.let { url ->
                Glide
                    .with(itemView.context)
                    .load(url)
                    .error(R.drawable.ic_airline_placeholder)
                    .into(containerView.findViewById<ImageView>(R.id.airlineLogo))
            }
            ?: Glide.with(itemView.context).clear(containerView.findViewById<ImageView>(R.id.airlineLogo))

        // Posted to the item view's queue, so this runs after bind returns; if the row is rebound
        // before then, both posted tasks run in order. The replace turns "AA,BB" into "AA, BB",
        // and a null sharedCodes is passed on as null.
        itemView.post {
            val airlines = data.flight
                .flight
                .sharedCodes
                ?.replace(",", ", ")

            updateCodeShare(
                itemView.context,
                airlines,
                containerView.findViewById(R.id.sharedCodes),
                containerView.findViewById(R.id.showAllButton)
            )
        }
    }

    /**
     * Shows the actual time when known, otherwise the scheduled one. For example, with actual null
     * and scheduled 10:30, the time view gets the formatted 10:30 and the date view gets its date.
     * If both are null, both views get null text, which a TextView shows as empty.
     */
    private fun updateTimeData(
        timeView: TextView,
        dateView: TextView,
        timeActual: ZonedDateTime?,
        time: ZonedDateTime?
    ) {
        timeView.text = timeActual
            ?.formatToTime(itemView.context)
            ?: time?.formatToTime(itemView.context)

        dateView.text = timeActual
            ?.format(DATE_PATTERN)
            ?: time?.format(DATE_PATTERN)
    }

    /**
     * The city line comes from addressOrNameOrEmpty. The info line fills the
     * search_flight_info_placefolder format with the IATA code (ICAO when that is null) and the
     * name, or the common_unknown text when the name is null.
     */
    private fun updateAirportData(
        cityView: TextView,
        infoView: TextView,
        zoneView: TextView,
        airport: Airport
    ) {
        cityView.text = airport.addressOrNameOrEmpty()
        infoView.text = itemView.context.getString(
            R.string.search_flight_info_placefolder,
            airport.iata ?: airport.icao,
            airport.name ?: itemView.context.getText(R.string.common_unknown)
        )
        updateZoneInfo(zoneView, airport.timezoneName)
    }

    /**
     * Shows the current time in the airport's zone, computed at bind time, so it does not change
     * while the row stays on screen. zoneName must be a region id that ZoneId.of accepts; when it
     * is null, the view's text is left as it was.
     */
    private fun updateZoneInfo(textView: TextView, zoneName: String?) {
        zoneName?.let {
            val currentTime = ZonedDateTime.now(ZoneId.of(it))
            textView.text = currentTime.formatToZone()
        }
    }
}
