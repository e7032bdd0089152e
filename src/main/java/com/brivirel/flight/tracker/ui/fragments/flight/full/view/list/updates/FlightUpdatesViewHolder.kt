/*
 * Turns one flight action into a row. The subtitle holds the action's time in the device's zone,
 * and each known action type picks an icon and title. Actions that carry a value append it to the
 * title, formatting time values from ISO text.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.data.model.FlightActionType.*
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.date.formatWith12_24Pattern
import com.brivirel.flight.tracker.util.date.isoToZonedDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class FlightUpdatesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val icon = view.findViewById<ImageView>(R.id.icon)
    private val title = view.findViewById<TextView>(R.id.title)
    private val subtitle = view.findViewById<TextView>(R.id.subtitle)

    /**
     * The title is either the plain string resource or "Title: value". When isDate is true, value
     * must be ISO date-time text; it is parsed and reduced to a time in the context's format.
     * Without a value, isDate is ignored.
     */
    private fun update(@DrawableRes iconRes: Int, @StringRes titleRes: Int, value: String? = null, isDate: Boolean = false) {
        icon.setImageResource(iconRes)
        val titleText = with(itemView.context) {
            getString(titleRes).run {
                if (value != null) {
                    val valueText = if (isDate) {
                        value.isoToZonedDateTime().formatToTime(this@with)
                    } else {
                        value
                    }
                    "$this: $valueText"
                } else {
                    this
                }
            }
        }
        title.text = titleText
    }

    fun bind(action: FlightAction) {
        // The zone is taken from ZonedDateTime.now(), which is the system default zone. The same
        // instant is kept and only the displayed wall-clock time moves.
        val actionDateTime = action.time.withZoneSameInstant(ZoneId.from(ZonedDateTime.now()))
        // formatWith12_24Pattern receives both patterns and the context, and chooses between the
        // 12-hour and 24-hour layout.
        subtitle.text = actionDateTime.formatWith12_24Pattern(itemView.context, DATE_PATTERN_12, DATE_PATTERN_24)
        // Status actions show only a fixed title. Time changes pass isDate true, while terminal
        // and gate changes pass their value unchanged. Any other type skips update, leaving the
        // icon and title views as they were and setting only the subtitle.
        when (action.action) {
            ACTION_FLIGHT_STATUS_FILED -> update(R.drawable.ic_updates_boarding, R.string.flight_update_boarding)
            ACTION_FLIGHT_STATUS_COMPLETED -> update(R.drawable.ic_updates_landed, R.string.flight_update_landed)
            ACTION_FLIGHT_STATUS_CANCELLED -> update(R.drawable.ic_updates_canceled, R.string.flight_update_cancelled)
            ACTION_FLIGHT_STATUS_ACTIVE -> update(R.drawable.ic_updates_departed, R.string.flight_update_departed)
            ACTION_FLIGHT_DEPARTURE_TIME -> update(R.drawable.ic_updates_new_departure, R.string.flight_update_departure_time_changed, action.value, true)
            ACTION_FLIGHT_DEPARTURE_TERMINAL -> update(R.drawable.ic_updates_new_departure_terminal, R.string.flight_update_departure_terminal_changed, action.value)
            ACTION_FLIGHT_DEPARTURE_GATE -> update(R.drawable.ic_updates_new_departure_gate, R.string.flight_update_departure_gate_changed, action.value)
            ACTION_FLIGHT_ARRIVAL_TIME -> update(R.drawable.ic_updates_new_arrival, R.string.flight_update_arrival_time_changed, action.value, true)
            ACTION_FLIGHT_ARRIVAL_TERMINAL -> update(R.drawable.ic_updates_new_arrival_terminal, R.string.flight_update_arrival_terminal_changed, action.value)
            ACTION_FLIGHT_ARRIVAL_GATE -> update(R.drawable.ic_updates_new_arrival_gate, R.string.flight_update_arrival_gate_changed, action.value)
            else -> Unit
        }
    }

    companion object {
        /**
         * The letter O prints the localized zone offset, such as GMT+2, after the date and time.
         * The 12-hour form adds an AM/PM marker through "a".
         */
        private const val DATE_PATTERN_12 = "M/d/yy, hh:mm a O"

        private const val DATE_PATTERN_24 = "M/d/yy, HH:mm O"
    }
}
