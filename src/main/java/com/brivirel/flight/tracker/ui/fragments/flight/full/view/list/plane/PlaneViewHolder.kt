/*
 * Fills one progress row from a FlightPlaneStatusInfo: the airport labels, actual versus scheduled
 * arrival converted into the given zone, a progress view linking this status to the next, and a
 * gradient shown only on the first row. Each view is set in every branch, so a recycled holder
 * carries nothing over from its previous bind.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.HistoryFlightProgressBinding
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.ui.view.custom.progress.data.HistoryFlightProgressData
import com.brivirel.flight.tracker.util.date.applyZone
import com.brivirel.flight.tracker.util.ui.bindTimeDifference
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show

import org.threeten.bp.ZoneId

class PlaneViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding = HistoryFlightProgressBinding.bind(containerView)

    fun bind(
        zone: ZoneId?,
        isFirst: Boolean,
        currentStatus: FlightPlaneStatusInfo,
        nextStatus: FlightPlaneStatusInfo?
    ) {

        binding.departureText.text =
            currentStatus.airportArrival.getAirportDisplayName()

        // With no name, the label falls back to the bare airport code; otherwise
        // airportCodeNamePattern combines the code and the name.
        if (currentStatus.airportArrival.name == null) {
            binding.arrivalText.text = currentStatus.airportArrival.airportCode
        } else {
            binding.arrivalText.text = itemView.context.getString(
                StringRes2.airportCodeNamePattern,
                currentStatus.airportArrival.airportCode,
                currentStatus.airportArrival.name
            )
        }

        // Both times are moved into the adapter's zone with applyZone before comparison; either
        // may be null. The actual time goes first, then the scheduled one.
        bindTimeDifference(
            binding.timeActual,
            binding.timeExpected,
            binding.diffTime,
            currentStatus.flight.flight.arrivalActual?.applyZone(zone),
            currentStatus.flight.flight.arrival?.applyZone(zone)
        )

        // For the last entry, nextStatus is null, so flightData is null and showAllRoute is false;
        // every other row passes both this flight and the next one.
        binding.progressView.setFlightData(
            HistoryFlightProgressData(
                flightData = nextStatus?.flight,
                previousFlightData = currentStatus.flight,
                showAllRoute = nextStatus != null
            )
        )

        // Both branches are needed because holders are recycled: a holder that once bound row 0
        // must hide the gradient again when reused further down.
        if (isFirst) {
            binding.gradient.show()
        } else {
            binding.gradient.hide()
        }

    }

}
