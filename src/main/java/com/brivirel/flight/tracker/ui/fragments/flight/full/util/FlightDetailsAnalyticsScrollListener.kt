/*
 * Logs an analytics content event for each list row that is fully on screen once scrolling has
 * stayed idle for one second. Resuming the lifecycle and each idle scroll state schedule a delayed
 * coroutine in viewScope. Any non-idle scroll state, a new schedule or lifecycle destruction
 * cancels that coroutine, so job holds at most one pending run. Row view types are mapped to a
 * name and type pair, and rows of other types are not logged.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.util

import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.analytics.AnalyticsLogger
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.AircraftItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightUpdatesItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.GeopositionItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.WherePlaneItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.TravelClassItem
import com.brivirel.flight.tracker.ui.view.list.statistic.FlightStatsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * canLogEvent is read when the delayed job fires, not when it is scheduled, so its value one
 * second later decides whether anything is logged.
 */
class FlightDetailsAnalyticsScrollListener(
    lifecycle: Lifecycle,
    private val logger: AnalyticsLogger,
    private val viewScope: CoroutineScope,
    private val recyclerView: RecyclerView,
    private val canLogEvent: () -> Boolean
) : RecyclerView.OnScrollListener(), DefaultLifecycleObserver {

    private var job: Job? = null

    /**
     * Registering here means onResume and onDestroy follow the lifecycle passed in, not the
     * RecyclerView.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelPendingLogging()
    }

    /**
     * Rows already visible are logged after returning to the screen, even if no scroll happens.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        recyclerView.scheduleVisibleItemsLogging()
    }

    /**
     * In a fling, DRAGGING and SETTLING cancel and IDLE schedules. Logging therefore fires one
     * second after the list comes to rest, and a new drag within that second drops it.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.scheduleVisibleItemsLogging()
        } else {
            cancelPendingLogging()
        }
    }

    // After a one second pause, logs the items that are fully visible in the list
    private fun RecyclerView.scheduleVisibleItemsLogging() {
        // Cancelling first keeps only the latest schedule, so repeated idle events never log
        // twice.
        cancelPendingLogging()
        job = viewScope.launch {
            delay(1000)
            if (canLogEvent()) {
                // Children with NO_POSITION or no adapter are dropped. A row counts only if its
                // top is at least 0 and its bottom is at most measuredHeight. For example, with a
                // height of 1000, a row spanning 950 to 1050 is skipped. Two visible rows of the
                // same type each log an event.
                children
                    .mapNotNull { view ->
                        val viewHolderType = getChildAdapterPosition(view)
                            .takeIf { it != RecyclerView.NO_POSITION }
                            ?.let { adapter?.getItemViewType(it) }
                        view.takeIf { it.bottom <= measuredHeight && it.top >= 0 && viewHolderType != null }
                            ?.let { viewHolderType }
                    }.mapNotNull { viewType ->
                        mapViewTypeToData(viewType)
                    }.toList()
                    .forEach {
                        logger.logContent(it.contentName.contentName, it.contentType.type)
                    }
            }
        }
    }

    /**
     * job is cleared so a later cancel does nothing.
     */
    private fun cancelPendingLogging() {
        job?.cancel()
        job = null
    }

    /**
     * The first matching branch wins, and an unlisted type gives null, which the caller filters
     * out. Two types are matched by literal number rather than by an item's viewType().
     */
    private fun mapViewTypeToData(viewType: Int): AnalyticsData? {
        return when (viewType) {
            TravelClassItem.viewType() -> AnalyticsData(ContentName.TravelClass, ContentType.Segmented)
            10002 -> AnalyticsData(ContentName.Arrival, ContentType.Flat)
            10001 -> AnalyticsData(ContentName.Departure, ContentType.Flat)
            AircraftItem.viewType() -> AnalyticsData(ContentName.Aircraft, ContentType.Flat)
            GeopositionItem.viewType() -> AnalyticsData(ContentName.Geoposition, ContentType.Flat)
            WherePlaneItem.viewType() -> AnalyticsData(ContentName.WherePlane, ContentType.Flat)
            FlightUpdatesItem.viewType() -> AnalyticsData(ContentName.FlightUpdates, ContentType.Flat)
            FlightStatsItem.viewType() -> AnalyticsData(ContentName.FlightStats, ContentType.Segmented)
            else -> null
        }
    }

    private data class AnalyticsData(val contentName: ContentName, val contentType: ContentType)

    /**
     * Each constant's string is the content name sent to logContent.
     */
    private enum class ContentName(val contentName: String) {
        Departure("Departure"),
        Arrival("Arrival"),
        WherePlane("Where plane"),
        Aircraft("Aircraft"),
        TravelClass("Travel Class"),
        Geoposition("Geoposition"),
        FlightUpdates("Flight Updates"),
        FlightStats("Flight Stats");
    }

    /**
     * Each constant's string is the content type sent to logContent.
     */
    private enum class ContentType(val type: String) {
        Flat("Flat"), Segmented("Segmented")
    }
}
