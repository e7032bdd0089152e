/*
 * Fills one status row. The header shows the arrival airport, and the arrival times are shifted
 * into the given zone. A progress view runs from the next list entry to this one, and a gradient
 * is shown on the first row only. The adapter supplies nextStatus as null for the final entry,
 * which hides the progress text.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.ui.view.custom.progress.HistoryFlightProgressView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.HistoryFlightProgressData
import com.brivirel.flight.tracker.util.date.correctedTime
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.updateTextViewsWithTime
import kotlinx.android.extensions.LayoutContainer
import org.threeten.bp.ZoneId

class FlightPlaneStatusViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(
        currentTimeZone: ZoneId?,
        isFirstItem: Boolean,
        currentStatus: FlightPlaneStatusInfo,
        nextStatus: FlightPlaneStatusInfo?
    ) {
        // The code is the IATA code when present, otherwise the ICAO code.
        containerView.findViewById<TextView>(R.id.airportCity).text = currentStatus.airportArrival.addressOrNameOrEmpty()
        // With a known airport name, the placeholder string combines the code and the name;
        // without one, the airportName view shows only the code.
        currentStatus.airportArrival.name?.also {
            containerView.findViewById<TextView>(R.id.airportName).text = itemView.context.getString(
                R.string.flight_plane_status_airport_name_placeholder, currentStatus.airportArrival.iata ?: currentStatus.airportArrival.icao, currentStatus.airportArrival.name)
        } ?: run {
            containerView.findViewById<TextView>(R.id.airportName).text = (currentStatus.airportArrival.iata ?: currentStatus.airportArrival.icao)
        }
        // The nested lets only fetch the three text views. Both times are converted with
        // correctedTime into currentTimeZone, and a missing actual or scheduled arrival is passed
        // as null to updateTextViewsWithTime.
        containerView.findViewById<TextView>(R.id.timeActual).let { actualTimeView ->
            containerView.findViewById<TextView>(R.id.timeExpected).let { expectedTimeView ->
                containerView.findViewById<TextView>(R.id.diffTime).let { diffTimeView ->
                    updateTextViewsWithTime(
                        actualTimeTextView = actualTimeView,
                        expectedTimeTextView = expectedTimeView,
                        timeDiffTextView = diffTimeView,
                        actualTime = currentStatus.flight.flight.arrivalActual?.correctedTime(currentTimeZone),
                        expectedTime = currentStatus.flight.flight.arrival?.correctedTime(currentTimeZone)
                    )
                }
            }
        }
        // The following entry's flight is the start and this entry's flight is the end. On the
        // last row startFlight is null and showText is false.
        containerView.findViewById<HistoryFlightProgressView>(R.id.flightProgress).apply {
            update(
                data = HistoryFlightProgressData(
                    startFlight = nextStatus?.flight,
                    endFlight = currentStatus.flight,
                    showText = nextStatus != null
                )
            )
        }
        // Both branches set visibility because holders are recycled; a holder first bound at
        // position 0 would otherwise keep the gradient when rebound elsewhere.
        if (isFirstItem) {
            containerView.findViewById<View>(R.id.gradient).visibility = View.VISIBLE
        } else {
            containerView.findViewById<View>(R.id.gradient).visibility = View.GONE
        }
    }
}
