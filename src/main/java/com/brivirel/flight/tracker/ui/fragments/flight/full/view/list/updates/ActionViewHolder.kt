/*
 * Renders one FlightAction as an icon, a title and a timestamp subtitle. bind converts the
 * action's time to the device's current zone and formats it, then chooses an icon and a title
 * string per FlightActionType. It hands these to bindRow, which appends the action's value to the
 * title when one is given. Time values are parsed and reformatted, while terminal and gate values
 * are shown as received; status actions pass no value.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.data.model.FlightActionType
import com.brivirel.flight.tracker.databinding.ImageTextBinding
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.date.formatTimeWithPatterns
import com.brivirel.flight.tracker.util.date.parseDateTime

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ImageTextBinding.bind(view)
    private val icon = binding.icon
    private val title = binding.title
    private val subtitle = binding.subtitle

    fun bind(action: FlightAction) {
        // Show the action time in the device's current zone
        val time = action.time.withZoneSameInstant(ZoneId.from(ZonedDateTime.now()))
        // The two patterns differ only in using a 12-hour clock with AM/PM versus a 24-hour clock.
        // Both end in O, the localized zone offset, such as GMT+2.
        subtitle.text = time.formatTimeWithPatterns(
            itemView.context,
            "M/d/yy, hh:mm a O",
            "M/d/yy, HH:mm O"
        )
        // Status types pass only an icon and a title, so their title is the bare string. Departure
        // and arrival types also pass action.value.
        when (action.action) {
            FlightActionType.ACTION_FLIGHT_STATUS_FILED -> {
                bindRow(
                    TrackerDrawables.icFlightStatusFiled,
                    StringRes2.flightActionStatusFiled
                )
            }

            FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED -> {
                bindRow(
                    TrackerDrawables.icFlightStatusCompleted,
                    StringRes2.flightActionStatusCompleted
                )
            }

            FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> {
                bindRow(
                    TrackerDrawables.icFlightStatusCancelled,
                    StringRes2.flightActionStatusCancelled
                )
            }

            FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE -> {
                bindRow(
                    TrackerDrawables.icFlightStatusActive,
                    StringRes2.flightActionStatusActive
                )
            }

            // Passing true makes bindRow read action.value as a date-time string, parse it and
            // reformat it, instead of showing it raw.
            FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME -> {
                bindRow(
                    TrackerDrawables.icFlightDepartureTime,
                    StringRes2.flightActionDepartureTime,
                    action.value,
                    true
                )
            }

            // The terminal value is appended verbatim, so a value of 3 yields the title string
            // followed by ": 3".
            FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL -> {
                bindRow(
                    TrackerDrawables.icFlightDepartureTerminal,
                    StringRes2.flightActionDepartureTerminal,
                    action.value
                )
            }

            FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE -> {
                bindRow(
                    TrackerDrawables.icFlightDepartureGate,
                    StringRes2.flightActionDepartureGate,
                    action.value
                )
            }

            FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> {
                bindRow(
                    TrackerDrawables.icFlightArrivalTime,
                    StringRes2.flightActionArrivalTime,
                    action.value,
                    true
                )
            }

            FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> {
                bindRow(
                    TrackerDrawables.icFlightArrivalTerminal,
                    StringRes2.flightActionArrivalTerminal,
                    action.value
                )
            }

            FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> {
                bindRow(
                    TrackerDrawables.icFlightArrivalGate,
                    StringRes2.flightActionArrivalGate,
                    action.value
                )
            }
        }
    }

    /**
     * With the defaults, the title is just the resource string. A null titleActionValue leaves the
     * text unchanged even when isTime is true.
     */
    private fun bindRow(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        titleActionValue: String? = null,
        isTime: Boolean = false
    ) {
        icon.setImageResource(iconRes)
        var text = itemView.context.getString(titleRes)
        titleActionValue?.let {
            // The title and value are joined with ": ", so a title of Gate and a value of B12 give
            // "Gate: B12"; for times, the value part is the formatTime output.
            text = if (isTime) {
                "$text: ${it.parseDateTime().formatTime(itemView.context)}"
            } else {
                "$text: $it"
            }
        }
        title.text = text
    }

    private companion object

}
