/*
 * Keeps the flights on the map current. requestFlights records the visible bounds and zoom and
 * submits an UpdateFlightsTask to the task dispatcher. It also re-posts itself on the Handler, so
 * each refresh schedules the next one. Each finished task's result goes through applyResult, which
 * stores it as currentResult, hands the representations to the marker updater and publishes them
 * on a replaying flow. Selection changes flip pin states, run a second refresh loop that submits
 * ExclusiveFlightsTask, and publish the selected flight's route state on another flow.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import android.os.Handler
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.ExclusiveFlightsTask
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.UpdateFlightsTask
import com.brivirel.flight.tracker.ui.fragments.map.util.buildRouteState
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class FlightsProcessor(
    private val flightsManager: FlightsManager,
    private val timeManager: ElapsedTimeTracker,
    private var selectedFlightId: String?,
    private var enabled: Boolean = true,
    private var config: Config,
) : CoroutineScope, FlightPositionUpdater.UpdateListener {

    /**
     * Holds the last bounds and zoom given to requestFlights and is null until the first call;
     * while it is null, neither refresh runnable schedules or submits anything.
     */
    private var presentation: MapPresentation? = null

    /**
     * One thread runs every coroutine launched here, so emissions never run in parallel;
     * SupervisorJob keeps one failed child from cancelling the others. The thread ends once idle, as
     * destroy() cannot close it: the map's stop calls destroy() and its start calls start() again.
     */
    override val coroutineContext: CoroutineContext =
        ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue())
            .apply { allowCoreThreadTimeOut(true) }
            .asCoroutineDispatcher() + SupervisorJob()

    private val flightMarkers = FlightPositionUpdater(this)
    private val taskRunner = FlightTaskDispatcher()

    private var currentResult: FlightRepresentationsResult = FlightRepresentationsResult()

    /**
     * replay = 1 lets a collector that subscribes late still get the newest result at once.
     */
    private val resultsSource = MutableSharedFlow<FlightRepresentationsResult>(replay = 1)

    fun getResults(): Flow<FlightRepresentationsResult> = resultsSource

    /**
     * Has no replay or buffer, so an emit with no collector is dropped, and with collectors it
     * suspends until each one has received the value.
     */
    private val exclusiveFlightSource = MutableSharedFlow<WaypointData?>()
    fun getExclusiveFlight(): Flow<WaypointData?> = exclusiveFlightSource

    var exclusiveFlight: ExclusiveFlight? = null
        private set

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the processor
     * must be built on a Looper thread, and both runnables run there.
     */
    private val handler = Handler()
    /**
     * Calls requestFlights, which removes and re-posts this runnable, so it repeats at the
     * zoom-based rate until destroy or until enabled is false.
     */
    private val refreshTask = Runnable {
        presentation?.let {
            Timber.tag("REFRESH_RATE").d("update flights with refresh rate ${computeRefreshRate(it.zoom, config.defaultRefreshRateMillis)}")
            requestFlights(it.boundingBox, it.zoom, false)
        }
    }

    private val refreshSelectedTask = Runnable {
        presentation?.let {
            Timber.tag("REFRESH_RATE").d("update selected flight with refresh rate ${computeRefreshRate(it.zoom, config.defaultRefreshRateSelectedMillis)}")
        }
        // This keeps the selected-flight loop going only while an id or a selected pin exists;
        // otherwise it stops after this run.
        scheduleRefreshIfNeeded()
    }

    init {
        // presentation is still null here, so scheduleRefresh only removes callbacks and nothing
        // is posted yet.
        scheduleRefreshIfNeeded()
    }

    private fun applyResult(v: FlightRepresentationsResult) {
        currentResult = v
        // Takes the first selected pin or id match; if none matches, exclusiveFlight keeps its
        // previous value.
        v.allRepresentations.find { it.pin?.isSelected == true || it.flight.id == selectedFlightId }?.let {
            exclusiveFlight = ExclusiveFlight(it.flight)
        }
        flightMarkers.setFlights(v.allRepresentations)
        // Publishes the latest result even if the scope gets cancelled meanwhile
        launch(NonCancellable) {
            resultsSource.emit(currentResult)
        }
        publishExclusiveFlight()
    }

    private fun scheduleRefreshIfNeeded() {
        if (selectedFlightId != null || currentResult.allRepresentations.toList().any { it.pin?.isSelected == true } ) {
            scheduleRefresh()
        }
    }

    private fun updateSelection(flightId: String?) {
        // A pin whose id matches is selected; every other pin is deselected and highlighted only
        // when some id is given, so passing null clears both states.
        currentResult.allRepresentations.toList()
            .forEach {
                if(it.id == flightId) {
                    it.pin?.setSelected(true)
                } else {
                    it.pin?.setHighlighted(flightId != null)
                    it.pin?.setSelected(false)
                }
            }
        scheduleRefresh()
        publishExclusiveFlight()
    }

    private fun publishExclusiveFlight() {
        // Matches a selected pin or the stored selectedFlightId, so after selectFlightId the old
        // id can still match.
        val selectedFlight = currentResult.allRepresentations.find { it.pin?.isSelected == true || it.flight.id == selectedFlightId }
        if (selectedFlight != null) {
            val state = selectedFlight.buildRouteState()
            // When the route state is null, nothing is emitted, so collectors keep the last value
            // they received.
            if (state != null)
                launch {
                    exclusiveFlightSource.emit(state)
                }
        } else launch {
            exclusiveFlightSource.emit(null)
        }
    }

    /**
     * Сontrolling update frequency depending on zoom level
     *
     * */
    private fun zoomRateFactor(zoom: Float) = when {
        // NaN zoom fails both tests and gets highLevel; for example, zoom 6.5 gives midZoomLevel.
        zoom < 5f -> config.lowZoomLevel
        zoom >= 5f && zoom < 8f -> config.midZoomLevel
        else -> config.highZoomLevel
    }

    private fun scheduleRefresh(){
        handler.removeCallbacks(refreshSelectedTask)
        presentation?.let {
            // Re-posting after the removal keeps at most one refreshSelectedTask pending.
            handler.postDelayed(refreshSelectedTask, computeRefreshRate(it.zoom, config.defaultRefreshRateSelectedMillis))
            taskRunner.submitTask(ExclusiveFlightsTask(flightsManager, selectedFlightId) {
                currentResult.allRepresentations
            })
        }
    }

    private fun computeRefreshRate(zoom: Float, timeout: Long): Long {
        val coef = config.customCoefficient ?: 1.0
        // With the defaults, zoom 3 gives 10000 × 1.5 × 1.0 = 15000 ms, and zoom 9 gives 5000 ms;
        // toLong truncates any fraction.
        return (timeout * zoomRateFactor(zoom) * coef).toLong()
    }

    override fun onPositionsUpdated() {
        publishExclusiveFlight()
    }

    fun clearResults() {
        // Sends nothing to the flows and the markers; the next task's supplier simply sees an
        // empty list.
        currentResult = FlightRepresentationsResult()
        Timber.tag("UPDATE_FLIGHTS_TEST").d("clear currentResult add ${currentResult.representationsToAdd?.size} remove ${currentResult.representationsToRemove?.size} all ${currentResult.allRepresentations.size}")
    }

    fun requestFlights(bounds: LatLngBounds, zoom: Float, isExclusive: Boolean) {
        // Returning here also skips the re-post, so the periodic refresh stops.
        if (!enabled) return
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, computeRefreshRate(zoom, config.defaultRefreshRateMillis))
        presentation = MapPresentation(bounds, zoom)
        // The supplier lambda reads currentResult when the task calls it, not when the task is
        // submitted.
        taskRunner.submitTask(UpdateFlightsTask(flightsManager, timeManager, bounds, selectedFlightId, isExclusive, {
            currentResult.allRepresentations
        }) {
            applyResult(it)
        })
    }

    fun start() {
        taskRunner.startUpdates()
        flightMarkers.start()
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        // Emits launched with NonCancellable still finish; others are cancelled.
        coroutineContext.cancelChildren()
        taskRunner.cancelTasks()
        flightMarkers.stop()
    }

    fun updateExclusiveFlight(flight: ExclusiveFlight?) {
        Timber.tag("FlightsProcessor").d("updateExclusiveFlight this = ${exclusiveFlight?.flight?.icao} new = ${flight?.flight?.icao}")
        // Reflected in the pins through updateSelection, which also restarts the selected refresh
        // when presentation is known.
        selectedFlightId = flight?.flight?.id
        exclusiveFlight = flight
        updateSelection(selectedFlightId)
    }

    fun selectFlightId(flightId: String?) {
        // Leaves selectedFlightId unchanged and only updates pin states.
        updateSelection(flightId)
    }

    /**
     * Refresh rates are in milliseconds; the zoom levels multiply them, and customCoefficient is
     * an optional extra multiplier, treated as 1.0 when null.
     */
    data class Config(
        val defaultRefreshRateMillis: Long = 10000,
        val defaultRefreshRateSelectedMillis: Long = 10000,
        val lowZoomLevel: Double = 1.5,
        val midZoomLevel: Double = 1.0,
        val highZoomLevel: Double = 0.5,
        val customCoefficient: Double? = null
    )

    private data class MapPresentation(val boundingBox: LatLngBounds, val zoom: Float)

    companion object
}
