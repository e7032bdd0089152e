/*
 * Loads flights for the map and turns them into a diff against the representations already shown.
 * The fetch is either the single target flight or the active flights inside the visible bounds.
 * execute picks the path, and diffFlights drops stale or off-screen entries and then merges each
 * fetched flight through mergeFlight. The result, or a wrapped error, goes to onLoaded. The
 * exclusive flag decides whether a merged position is applied at once or kept as a pending update.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks

import com.brivirel.flight.tracker.TrackerFlags
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updatePathPoints
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updateWaypointPath
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.UpdatedPosition
import com.brivirel.flight.tracker.util.UpdateFlightsException
import com.brivirel.flight.tracker.util.measureExecutionTime
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.flight.tracker.util.toCurrentPosition
import com.google.android.gms.maps.model.LatLngBounds
import timber.log.Timber
import java.util.concurrent.CancellationException

class UpdateFlightsTask(
    flightsManager: FlightsManager,
    private val timeManager: ElapsedTimeTracker,
    private val bounds: LatLngBounds,
    targetId: String?,
    private val exclusive: Boolean,
    getCurrentFlights: () -> List<FlightRepresentation>,
    private val onLoaded: (FlightRepresentationsResult) -> Unit
) : PositionUpdateTask(flightsManager, targetId, getCurrentFlights) {

    /**
     * Converts the bound corners to coordinates and asks for at most FLIGHTS_LIMIT flights in that
     * area. Only ACTIVE flights are kept, so the result can be shorter than the limit.
     */
    private suspend fun fetchActiveFlights(bounds: LatLngBounds): List<FlightData> {
        val sw = with(bounds.southwest) { Coordinate(latitude, longitude) }
        val ne = with(bounds.northeast) { Coordinate(latitude, longitude) }
        return flightsManager.fetchFlightsInArea(sw, ne, FLIGHTS_LIMIT)
            .filter {
                it.flight.status == FlightStatus.ACTIVE
            }
    }

    override suspend fun execute() {
        try {
            // With a target id only that flight is fetched; a null result becomes an empty list,
            // so diffFlights then only prunes the current list.
            val flights = targetId?.let {
                val fetchedFlight = fetchFlightData(it)
                if (TrackerFlags.DEFAULT_ENABLED) {
                    "[UpdateFlightsTask] Fetch exclusiveFlight".measureExecutionTime {
                        diffFlights(listOf(fetchedFlight).filterNotNull(), targetId)
                    }
                } else {
                    diffFlights(listOf(fetchedFlight).filterNotNull(), targetId)
                }
            } ?: run {
                // Without a target, the inherited update runs with the exclusive flag before the
                // area fetch.
                updateFlights(exclusive)
                if (TrackerFlags.DEFAULT_ENABLED) {
                    "[UpdateFlightsTask] Fetch Bounds Flights".measureExecutionTime {
                        diffFlights(fetchActiveFlights(bounds), targetId)
                    }
                } else {
                    diffFlights(fetchActiveFlights(bounds), targetId)
                }
            }
            onLoaded(flights)
        } catch (e: CancellationException) {
            // Cancellation is only logged and onLoaded is not called.
            Timber.d(e, "Job was cancelled")
        } catch (e: Exception) {
            val error = UpdateFlightsException(e)
            Timber.tag("FlightsProcessor").e(error)
            // Any other failure is wrapped and still reported through onLoaded, as a result that
            // carries only the error.
            onLoaded(FlightRepresentationsResult(error = error))
        }
    }

    /**
     * The target and a selected pin are always kept. Otherwise a flight goes when it is outdated
     * or its position lies outside the bounds, and a flight with no position counts as outside.
     * For example, a fresh, unselected flight outside the bounds returns true.
     */
    fun isRemovable(flightRepresentation: FlightRepresentation): Boolean {
        val isOutdated = flightRepresentation.isOutdated(timeManager)
        val isTarget = flightRepresentation.flight.id == targetId
        val inArea = flightRepresentation.flight.position?.coordinate?.toLatLng()?.let {
            bounds.contains(it)
        } ?: false
        val isSelected = flightRepresentation.pin?.isSelected == true
        return !isTarget && !isSelected && (isOutdated || !inArea)
    }

    fun diffFlights(
        newFlights: List<FlightData>,
        targetId: String?
    ): FlightRepresentationsResult {
        val added = mutableListOf<FlightRepresentation>()
        val removed = mutableListOf<FlightRepresentation>()
        // Mutable copy of the current list: removals and additions happen on it, so the caller's
        // list is left as it is, while the representations in it are changed in place.
        val actual = getCurrentFlights().toMutableList()

        val iterator = actual.iterator()
        while (iterator.hasNext()) {
            val flightRepresentation = iterator.next()
            if (isRemovable(flightRepresentation)) {
                removed.add(flightRepresentation)
                iterator.remove()
            }
            // Refreshes path points for the target and for selected flights that have recorded
            // positions.
            if ((flightRepresentation.pin?.isSelected == true && flightRepresentation.flight.flight.positions?.isNotEmpty() == true) ||
                flightRepresentation.flight.id == targetId
            )
                flightRepresentation.updatePathPoints()
        }
        // Built after the removals, so a removed flight that the fetch still has is added again.
        val localFlights = actual.associateBy { it.id }

        newFlights.forEach { newFlight ->
            mergeFlight(newFlight, targetId, localFlights, added)
        }

        // New representations join the working list and get the same path refresh as existing
        // ones.
        added.forEach { representation ->
            actual.add(representation)
            if ((representation.pin?.isSelected == true && representation.flight.flight.positions?.isNotEmpty() == true) ||
                representation.flight.id == targetId
            )
                representation.updatePathPoints()
        }

        return FlightRepresentationsResult(
            representationsToAdd = added,
            representationsToRemove = removed,
            allRepresentations = actual.toList()
        )
    }

    /**
     * Existing representations are updated in place, so they appear only in allRepresentations and
     * never in added.
     */
    private fun mergeFlight(
        fetchedFlight: FlightData,
        targetId: String?,
        actual: Map<String, FlightRepresentation>,
        added: MutableList<FlightRepresentation>
    ) {
        val id = fetchedFlight.id
        val local = actual[id]
        if (local == null) {
            // A new flight is marked cached when the manager reports it as a favourite. It starts
            // with no pin.
            fetchedFlight.cached = flightsManager.isFavorite(id)
            val flightRepresentation =
                FlightRepresentation(id, null, fetchedFlight, fetchedFlight.position?.toCurrentPosition())

            // Outdated new flights are dropped unless they are the target.
            if (!flightRepresentation.isOutdated(timeManager) || flightRepresentation.flight.id == targetId) {
                flightRepresentation.updateWaypointPath()
                added.add(flightRepresentation)
            }
        } else {
            // True when the report times are equal, meaning the fetch brings no newer position;
            // two missing positions also compare equal.
            val isReportTimeOutdated =
                fetchedFlight.position?.reportTime == local.flight.position?.reportTime
            val isSelected = local.pin?.isSelected == true

            // Unchanged or selected flights are only refreshed when they are the target
            if ((isReportTimeOutdated || isSelected) && local.flight.id != targetId) {
                return
            }

            // Reached only for the target, or for an unselected flight whose report time changed.
            local.flight = fetchedFlight

            // In exclusive mode the new position replaces the current one and any pending update
            // is cleared; otherwise it is stored as an UpdatedPosition. A missing or unconvertible
            // position leaves both untouched.
            fetchedFlight.position?.let { position ->
                position.toCurrentPosition()?.let { mapPosition ->
                    if (exclusive) {
                        local.currentPosition = mapPosition
                        local.updatedPosition = null
                    } else {
                        local.updatedPosition = UpdatedPosition(mapPosition)
                    }
                    local.updateWaypointPath()
                }
            }
        }
    }

    private companion object {
        /**
         * Cap passed to the area fetch; the ACTIVE filter is applied after it.
         */
        private const val FLIGHTS_LIMIT = 500
    }
}
