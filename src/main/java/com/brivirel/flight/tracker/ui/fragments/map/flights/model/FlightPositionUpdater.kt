/*
 * Animates flight pins once a second. A loop on Dispatchers.Default moves each flight's
 * currentPosition, notifies the listener, then sets pin position and rotation on the main thread.
 * A flight with a fresh updatedPosition is moved toward it until it is reached. Otherwise the
 * flight steps along predictedPathPoints and skips points it is no longer heading towards. start
 * launches the loop once, stop cancels it and empties the list, and setFlights swaps the flights
 * used by later passes.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.util.advancePosition
import com.brivirel.flight.tracker.util.isHeadingTowards
import com.brivirel.flight.tracker.util.measureExecutionTime
import com.brivirel.flight.tracker.util.predictPosition
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightPositionUpdater(private val listener: UpdateListener) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context
    private val context = SupervisorJob() + Dispatchers.Default
    private var updateJob: Job? = null
    /**
     * updatePositions works on a toList snapshot, so setFlights during a pass does not change the
     * flights that pass handles.
     */
    private val flights: CopyOnWriteArrayList<FlightRepresentation> = CopyOnWriteArrayList()
    /**
     * Prevents overlapping passes. It is reset once the pins are updated, and by stop.
     */
    private var isUpdating = false

    private companion object

    interface UpdateListener {
        fun onPositionsUpdated()
    }

    private fun updatePins(list: List<FlightRepresentation>) {
        list.forEach {
            it.currentPosition?.let { position ->
                it.pin?.run {
                    setPosition(position.coordinate)
                    // A missing course rotates the pin to 0.
                    setRotation(position.course ?: 0)
                }
            }
        }
        // The flag is cleared only after the pins are drawn on the main thread, so ticks that come
        // earlier skip their pass.
        isUpdating = false
    }

    private fun updatePosition(it: FlightRepresentation) {
        // Flights with no current position are left as they are.
        val lastPosition = it.currentPosition ?: return

        // Move towards a freshly received position first, otherwise follow the predicted path
        it.updatedPosition?.let { updated ->
            val position = lastPosition.predictPosition(updated, 2_000, 1_000)
            // updatedPosition is dropped only when the predicted coordinate exactly equals the
            // target; until then every tick keeps moving toward it.
            if (position.coordinate == updated.currentPosition.coordinate) {
                it.updatedPosition = null
            }
            it.currentPosition = position
        } ?: kotlin.run {
            val nextPosition = if (it.nextPredictedPositionIndex <= it.predictedPathPoints.size - 1) {
                lastPosition.advancePosition(
                    1.0,
                    it.predictedPathPoints[it.nextPredictedPositionIndex]
                )
            } else {
                // Past the last predicted point, the flight stays where it is.
                return
            }

            // A point the flight is no longer heading towards counts as passed
            if (lastPosition.isHeadingTowards(nextPosition.coordinate, 45.0)) {
                it.currentPosition = nextPosition
            } else {
                // A passed point moves the index on, and if another point exists the flight steps
                // toward it in the same tick.
                it.nextPredictedPositionIndex++
                if (it.nextPredictedPositionIndex <= it.predictedPathPoints.size - 1) {
                    it.currentPosition = lastPosition.advancePosition(
                        1.0,
                        it.predictedPathPoints[it.nextPredictedPositionIndex]
                    )
                }
            }
        }
    }

    private suspend fun updatePositions() {
        if (isUpdating) {
            return
        }
        isUpdating = true
        val oldFlights = flights.toList()
        "updatePositions for ${oldFlights.size} flights".measureExecutionTime {
            oldFlights.forEach { flightRepresentation ->
                updatePosition(flightRepresentation)
            }
        }
        // The listener is called on the background thread before the pins move.
        listener.onPositionsUpdated()
        withContext(Dispatchers.Main) {
            "UpdatePins for ${oldFlights.size}".measureExecutionTime {
                updatePins(oldFlights)
            }
        }
    }

    fun start() {
        // The null check keeps repeated start calls from launching a second loop.
        if (updateJob == null) {
            updateJob = launch {
                while (isActive) {
                    updatePositions()
                    delay(1_000)
                }
            }
        }
    }

    fun stop() {
        updateJob?.cancel()
        updateJob = null
        setFlights(emptyList())
        // Clearing the flag here means a restart is not blocked when cancellation cut off a pass
        // before updatePins ran.
        isUpdating = false
    }

    fun setFlights(newFlights: List<FlightRepresentation>) {
        flights.clear()
        flights.addAll(newFlights)
    }
}
