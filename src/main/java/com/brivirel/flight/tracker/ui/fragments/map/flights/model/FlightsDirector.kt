/*
 * Animates flight pins on a map between data refreshes. start runs a self-repeating frame loop on
 * the default dispatcher. Each frame waits 200 ms, steps each flight in a snapshot of the list,
 * notifies the listener, then moves the pins on the main thread. A flight either moves toward a
 * pending updatedPosition or follows its predictedPathPoints. The isProcessing flag keeps a single
 * loop alive, and stop cancels the loop and empties the list.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.CurrentPosition
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.util.isLocationToward
import com.brivirel.flight.tracker.util.moveToPosition
import com.brivirel.flight.tracker.util.newPositionAfterSec
import com.brivirel.ktandroid.replaceAll

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightsDirector(private val listener: Listener) : CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * Copy-on-write, so updateFlights can swap the contents while a frame iterates its own
     * snapshot.
     */
    private val flights = CopyOnWriteArrayList<FlightRepresentation>()

    /**
     * Set when a frame is scheduled and cleared by updatePins or stop; while it is set, start
     * cannot launch a second loop.
     */
    private var isProcessing = false

    fun updateFlights(flights: List<FlightRepresentation>) {
        this.flights.replaceAll(flights)
    }

    fun start() {
        updatePositions()
    }

    fun stop() {
        coroutineContext.cancelChildren()
        // Clearing the flights and the flag lets a later start begin a fresh loop.
        updateFlights(emptyList())
        isProcessing = false
    }

    private fun updatePositions() {
        if (isProcessing) return
        isProcessing = true
        val flightsSnapshot = flights.toList()
        // A frame that finishes normally schedules the next one through invokeOnCompletion, while
        // a cancelled frame passes a non-null cause and the loop ends.
        launch {
            delay(FRAME_MILLIS)
            flightsSnapshot.forEach { updatePosition(it) }
            listener.onUpdateCompleted()
            withContext(Dispatchers.Main) {
                // isActive skips moving the pins if stop cancelled the frame during the switch to
                // Main.
                if (isActive) updatePins(flightsSnapshot)
            }
        }.invokeOnCompletion { if (it == null) updatePositions() }
    }

    private fun updatePosition(flight: FlightRepresentation?) {
        val currentCoords = flight?.currentPosition ?: return
        var correctedCoords: CurrentPosition? = null
        // A pending correction takes priority: the position steps toward it using the 2000 ms
        // duration and the 200 ms frame, and the correction is cleared once the coordinates match.
        flight.updatedPosition?.let {
            correctedCoords = currentCoords.moveToPosition(it, CORRECT_POSITION_DURATION, FRAME_MILLIS)
            if (correctedCoords?.coordinate == it.currentPosition.coordinate) {
                flight.updatedPosition = null
            }
            flight.currentPosition = correctedCoords
        }
        // Without a correction, the flight heads for the predicted point at
        // nextPredictedPositionIndex, projecting FRAME_SEC (0.2 s) ahead.
        if (correctedCoords == null && flight.nextPredictedPositionIndex <= flight.predictedPathPoints.size - 1) {
            val newPosition = currentCoords.newPositionAfterSec(FRAME_SEC,
                flight.predictedPathPoints[flight.nextPredictedPositionIndex]
            )
            // If isLocationToward with 45.0 rejects the step, the point counts as passed: the
            // index advances and the flight heads for the following point, or stays put after the
            // last one.
            if (currentCoords.isLocationToward(newPosition.coordinate, 45.0)) {
                flight.currentPosition = newPosition
            } else {
                flight.nextPredictedPositionIndex += 1
                if (flight.nextPredictedPositionIndex <= flight.predictedPathPoints.size - 1) {
                    flight.currentPosition = currentCoords.newPositionAfterSec(FRAME_SEC,
                        flight.predictedPathPoints[flight.nextPredictedPositionIndex]
                    )
                }
            }
        }
    }

    /**
     * Moves pins in slices of BATCH_SIZE. With 120 flights the slices are 0–50, 50–100 and
     * 100–120, and the last slice clears isProcessing so the next frame may start.
     */
    private fun updatePins(flights: List<FlightRepresentation>) {
        var index = 0
        while (index < flights.size) {
            val next = index + BATCH_SIZE
            if (next >= flights.size) {
                flights.subList(index, flights.size).updatePins()
                isProcessing = false
                break
            }
            flights.subList(index, next).updatePins()
            index = next
        }
        // With no flights the loop body never runs, so the flag is cleared here.
        if (flights.isEmpty()) {
            isProcessing = false
        }
    }

    private fun Iterable<FlightRepresentation>.updatePins() = forEach { flight ->
        val currentPosition = flight.currentPosition ?: return@forEach
        flight.pin?.setPosition(currentPosition.coordinate)
        // A missing course rotates the pin to 0.
        flight.pin?.setRotation(currentPosition.course ?: 0)
    }

    interface Listener {
        fun onUpdateCompleted()
    }

    private companion object {
        const val BATCH_SIZE = 50
        const val FRAME_MILLIS = 200L
        /**
         * 200 / 1000.0 gives 0.2 seconds per frame.
         */
        const val FRAME_SEC = FRAME_MILLIS / 1000.0
        const val CORRECT_POSITION_DURATION = 2000L
    }

}
