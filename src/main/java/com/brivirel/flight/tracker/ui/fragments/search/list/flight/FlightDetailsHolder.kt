/*
 * Fills a detailed flight card: code, airline, actual or scheduled times, both airports, progress,
 * logo and shared codes. bind sets a click that hands the data to a ListItemBinder, then fills the
 * views through the private extension helpers. The origin and destination helpers both set the
 * same guideline. Shared codes are filled in a posted task, after bind returns.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.date.formatDateTime
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.bindSharedCodes
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.bumptech.glide.Glide
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class FlightDetailsHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    private val binding = ItemSearchFlightBinding.bind(containerView)

    fun bind(data: SearchFlightViewData, listener: ListItemBinder<SearchFlightViewData>) {
        // The listener is set again on every bind, so a recycled row reports the data it is
        // showing now.
        itemView.setOnClickListener { listener.bind(data) }
        binding.run {
            // The inner IATA code is preferred, with a fallback to the outer object's icao.
            flightCode.text = data.flight.flight.iata ?: data.flight.icao
            airlineName.text = data.airline?.name ?: itemView.context.getString(R.string.unknown_airline)
            departureTime.bindDateTime(
                dateTextView = departureDate,
                actualTime = data.flight.flight.departureActual,
                scheduledTime = data.flight.flight.departure
            )
            arrivalTime.bindDateTime(
                dateTextView = arrivalDate,
                actualTime = data.flight.flight.arrivalActual,
                scheduledTime = data.flight.flight.arrival
            )
            data.airportOrigin.bindOriginSection()
            // The destination helper runs second, so its guideline value is the one kept. Example:
            // a known origin with a missing destination leaves the guideline at 0.28.
            data.airportDestination.bindDestinationSection()
            flightProgressView.setFlightData(DefaultFlightProgressData(data.flight))

            // Without an airline or a logo URL, the placeholder is set directly. With a URL, Glide
            // shows the placeholder until the image loads.
            data.airline?.logoUrlSmall?.let { logoUrl ->
                Glide.with(itemView.context)
                    .load(logoUrl)
                    .placeholder(R.drawable.airline_logo_placeholder)
                    .into(airlineLogo)
            } ?: airlineLogo.setImageResource(R.drawable.airline_logo_placeholder)
        }

        itemView.post {
            // Runs on a later main-loop turn, not inside bind.
            bindSharedCodes(data)
        }
    }

    private fun bindSharedCodes(data: SearchFlightViewData) = with(binding) {
        val context = itemView.context
        // "A,B" becomes "A, B" for display, and null stays null.
        val codes = data.flight.flight.sharedCodes?.replace(",", ", ")

        context.bindSharedCodes(codes, sharedCodes, showAllButton)
    }

    private fun TextView.bindAirport(
        descriptionText: TextView,
        timezoneText: TextView,
        airport: Airport
    ) {
        // The main view shows the display name, the description shows the code and the name (or
        // the unknown-name text), and the timezone view shows the offset.
        val nameWithCode = airport.getAirportDisplayName()
        text = nameWithCode
        descriptionText.text = itemView.context.getString(
            R.string.airport_name_format,
            airport.airportCode,
            airport.name ?: itemView.context.getText(R.string.unknown_airport_name)
        )
        airport.timezoneName.bindTimezone(timezoneText)
    }

    private fun Airport?.bindOriginSection() = with(binding) {
        // Destructuring takes the array's first three elements in order.
        val (nameText, descriptionText, timezoneText) = arrayOf(departureCity, departureInfo, departureTimezone)
        // A missing airport gets the missing colour, a 0.28 guideline and placeholder text. The
        // description and timezone views are then set to GONE.
        if (this@bindOriginSection == null) {
            nameText.setTextColor(itemView.context.getColor(R.color.airport_missing_text))
            guideline.setGuidelinePercent(0.28f)
            nameText.setText(R.string.no_origin_airport)
        } else {
            guideline.setGuidelinePercent(0.35f)
            nameText.setTextColor(itemView.context.getColor(R.color.airport_text))
            nameText.bindAirport(descriptionText, timezoneText, this@bindOriginSection)
        }
        descriptionText.isVisible = this@bindOriginSection != null
        timezoneText.isGone = this@bindOriginSection == null
    }

    private fun Airport?.bindDestinationSection() = with(binding) {
        val (nameText, descriptionText, timezoneText) = arrayOf(arrivalCity, arrivalInfo, arrivalTimezone)
        if (this@bindDestinationSection == null) {
            nameText.setTextColor(itemView.context.getColor(R.color.airport_missing_text))
            guideline.setGuidelinePercent(0.28f)
            nameText.setText(R.string.no_destination_airport)
        } else {
            guideline.setGuidelinePercent(0.35f)
            nameText.setTextColor(itemView.context.getColor(R.color.airport_text))
            nameText.bindAirport(descriptionText, timezoneText, this@bindDestinationSection)
        }
        descriptionText.isVisible = this@bindDestinationSection != null
        timezoneText.isGone = this@bindDestinationSection == null
    }

    private fun TextView.bindDateTime(
        dateTextView: TextView,
        actualTime: ZonedDateTime?,
        scheduledTime: ZonedDateTime?
    ) {
        // Uses the actual time first, then the scheduled time, then the unknown-time string.
        this.text = actualTime?.formatTime(itemView.context)
            ?: if (scheduledTime != null) {
                scheduledTime.formatTime(itemView.context)
            } else {
                itemView.context.getString(R.string.unknown_time)
            }

        // When both times are null, the date text is set to null and the view shows nothing.
        dateTextView.text = actualTime?.formatDateTime(FORMAT_DATE)
            ?: scheduledTime?.formatDateTime(FORMAT_DATE)
    }

    /**
     * A null zone name clears the text. ZoneId.of throws for an unrecognised ID. The
     * offset is for the current instant, not for the flight's time.
     */
    private fun String?.bindTimezone(textView: TextView) {
        textView.text = this?.let { zoneName ->
            val zoneDate = ZonedDateTime.now(ZoneId.of(zoneName))
            zoneDate.formatOffset()
        }
    }

    private companion object {
        private const val FORMAT_DATE = "MMM d, EEE"
    }
}
