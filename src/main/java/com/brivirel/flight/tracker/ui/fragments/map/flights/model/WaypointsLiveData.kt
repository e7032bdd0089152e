/*
 * Publishes the route of the selected flight for the map. While it has active observers it listens
 * to the flights processor, and each completed update rebuilds the waypoint data from the
 * processor's current result. Observers get null when no flight is selected. Values are posted
 * rather than set, so updates may come from a background thread.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData

class WaypointsLiveData(private val flightsProcessor: FlightsProcessor) :
    LiveData<WaypointData>(),
    FlightsProcessor.OnUpdateCompletedListener {
    override fun onActive() {
        super.onActive()
        // Registering only while active means no route is rebuilt when nothing observes it, and
        // the processor holds no listener after inactivity.
        flightsProcessor.setOnUpdateCompletedListener(this)
    }

    override fun onInactive() {
        super.onInactive()
        flightsProcessor.setOnUpdateCompletedListener(null)
    }

    override fun onUpdateCompleted() {
        updateMapRepresentation()
    }

    fun updateMapRepresentation() {
        // A flight counts as selected if its pin is selected or its id matches the exclusive
        // flight's. The first match in the list wins.
        val selectedFlightRepresentation = flightsProcessor.currentResult.allRepresentations.find {
            val flightByExclusiveFlight = flightsProcessor.exclusiveFlight?.flight
            it.pin?.isSelected == true || it.flight.id == flightByExclusiveFlight?.id
        }
        if (selectedFlightRepresentation != null) {
            // Track points are the path already flown, up to the current position. All points run
            // from the current position, or the first past point, through the path still ahead.
            // For example, past [A,B], current C and next [D,E] give track [A,B,C] and all points
            // [C,D,E].
            val positionsList = mutableListOf<Coordinate>()
            val trackPointList = mutableListOf<Coordinate>()
            trackPointList.addAll(selectedFlightRepresentation.previousPathPoints)
            val currentPosition = selectedFlightRepresentation.currentPosition
            if (currentPosition != null) {
                trackPointList.add(currentPosition.coordinate)
                positionsList.add(currentPosition.coordinate)
            } else {
                // Without a current position the route starts at the first known track point
                selectedFlightRepresentation.previousPathPoints.firstOrNull()?.let { positionsList.add(it) }
            }
            positionsList.addAll(selectedFlightRepresentation.nextPathPoints)
            postValue(
                WaypointData(
                    trackPoints = trackPointList,
                    allPoints = positionsList
                )
            )
        } else {
            // With no selected flight, observers get null so the map drops any old route.
            clear()
        }
    }

    fun clear() {
        postValue(null)
    }
}
