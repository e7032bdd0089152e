/*
 * Shows an airport's UTC offset, current local time, city and phone as rows of an inflated layout.
 * bindAirport derives both time strings from the airport's timezone name, then passes each value
 * to bindRow, which hides a row whose value is null and otherwise fills and shows it. A null
 * timezone name therefore hides both time rows.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ViewAirportAirportInfoViewBinding
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class AirportInfoView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so the row views exist before
     * bindAirport is first called.
     */
    private val binding = ViewAirportAirportInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null value hides the whole row. Otherwise the text is set and the row is shown.
     */
    private fun bindRow(info: String?, containerView: View, valueView: TextView) {
        if (info == null) {
            containerView.visibility = View.GONE
        } else {
            valueView.text = info
            containerView.visibility = View.VISIBLE
        }
    }

    fun bindAirport(airport: Airport) {
        var timezoneOffset: String? = null
        var localTime: String? = null
        // ZoneId.of throws for a name it cannot resolve, so such a name stops the bind before any
        // row is set.
        airport.timezoneName?.let { tzName ->
            val timezone = ZoneId.of(tzName)
            // The offset is read at the current instant, so a zone with daylight saving shows the
            // offset in force now rather than its standard one.
            val tz = ZonedDateTime.now(timezone)
            timezoneOffset = tz.formatOffset()
            val now = ZonedDateTime.ofInstant(Instant.now(), timezone)
            localTime = now.formatTime(context)
        }

        bindRow(timezoneOffset, binding.timezoneContainer, binding.timezoneValue)
        bindRow(localTime, binding.localtimeContainer, binding.localTimeValue)
        bindRow(airport.city, binding.cityContainer, binding.cityValue)
        bindRow(airport.phone, binding.phoneContainer, binding.phoneValue)

    }
}
