/*
 * Fills one flight row: flight codes and times are set at once, while the airport name and code
 * are loaded from the repository in a coroutine. Each holder owns a SupervisorJob that parents
 * those loads, and the adapter calls recycle when the row is recycled to cancel them. Clicks
 * report the bound item to the listener.
 */
package com.brivirel.flight.tracker.ui.view.flights.list

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.ItemFlightInfoBinding
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.makeInvisible
import com.brivirel.flight.tracker.util.ui.show
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import org.threeten.bp.ZonedDateTime
import kotlin.coroutines.CoroutineContext

class FlightViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView), CoroutineScope {

    // One job per holder so that recycling can cancel the loads it started
    private val job = SupervisorJob()

    /**
     * The Main dispatcher makes the launched loads resume on the UI thread, where the binding
     * views may be written.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val binding = ItemFlightInfoBinding.bind(containerView)
    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val repository: FlightRepository by inject(FlightRepository::class.java)

    private fun onItemClick(
        listener: ListItemBinder<FlightItem>?,
        data: FlightItem,
        it: View?
    ) {
        listener?.bind(data)
    }

    private suspend fun bindAirportNames(codeLat: String?) {
        // With no code, the airport texts are cleared.
        if (codeLat == null) {
            binding.airportAddress.text = null
            binding.airportIata.text = null
            return
        }

        // Suspends until the lookup finishes; a null airport clears both texts through the safe
        // calls below.
        val port = repository.loadAirportByIcao(codeLat).await()

        binding.airportAddress.text = port?.getAirportDisplayName()
        binding.airportIata.text = port?.airportCode
    }

    fun bind(
        data: FlightItem,
        isDepartures: Boolean,
        listener: ListItemBinder<FlightItem>?
    ) {
        val it = data.flightData.flight
        binding.flightCodes.text = formatFlightCodes(it)
        // In departures mode the row shows departure times and the destination; otherwise it shows
        // arrival times and the origin.
        if (isDepartures) {
            bindTimes(
                actual = it.departureActual,
                expected = it.departure
            )
            launch {
                bindAirportNames(it.destination)
            }
        } else {
            bindTimes(
                actual = it.arrivalActual,
                expected = it.arrival
            )
            launch {
                bindAirportNames(it.origin)
            }
        }
        // Replaced on every bind, so a click reports the item bound last.
        itemView.setOnClickListener {
            onItemClick(listener, data, it)
        }
    }

    /**
     * Prefers IATA over ICAO and appends the shared codes with a space after each comma; for
     * example, iata "XY3" with shared "AB1,CD2" gives "XY3, AB1, CD2", and with no shared codes
     * just "XY3".
     */
    private fun formatFlightCodes(it: Flight): String {
        val sharedCodes = it.sharedCodes
            ?.replace(",", ", ")
        return when {
            sharedCodes != null -> (it.iata ?: it.icao) + ", $sharedCodes"
            else -> it.iata ?: it.icao
        }
    }

    /**
     * Shows the actual time when known, else the expected one; the expected time is added struck
     * through only when both exist and differ, e.g. actual 10:15 and expected 10:00 show 10:15
     * beside a struck 10:00.
     */
    private fun bindTimes(actual: ZonedDateTime?, expected: ZonedDateTime?) {
        val time = actual ?: expected
        if (time != null) {
            binding.actualTime.show()
            with(binding.actualTime) {
                text = time.formatTime(itemView.context)
            }
        } else {
            binding.actualTime.makeInvisible()
        }
        if (expected != null && expected != actual && actual != null) {
            binding.expectedTime.show()
            with(binding.expectedTime) {
                text = expected.formatTime(itemView.context)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            binding.expectedTime.hide()
        }
    }

    fun recycle() {
        // Cancels only the children, leaving the job active so this holder can launch again on its
        // next bind.
        coroutineContext.cancelChildren(CancellationException("ViewHolder Recycled"))
    }
}
