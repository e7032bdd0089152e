/*
 * Waits until the list has been still for one second, then walks the attached rows, picks the ones
 * that fit entirely inside the RecyclerView, and maps their view types to content name and type
 * pairs. A check is scheduled on resume and whenever scrolling becomes idle. Any other scroll
 * state, destroy, or a newer check cancels it. visibilityJob holds the only pending check, so
 * quick repeated events collapse into a single run. The canLogEvent predicate is read only after
 * the delay, so it reflects the state at that moment.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.util

import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.AircraftItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.FlightPositionItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.PlaneStatusItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.UpdatesItem
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.PassengerServicesItem
import com.brivirel.flight.tracker.ui.view.list.statistic.StatisticItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Collects the content fully visible in the viewport for analytics
 */
class ContentVisibilityTracker(
    lifecycle: Lifecycle,
    private val viewScope: CoroutineScope,
    private val recyclerView: RecyclerView,
    private val canLogEvent: () -> Boolean
) : RecyclerView.OnScrollListener(),DefaultLifecycleObserver {


    private enum class ContentType(val type: String) {
        Flat("Flat"),
        Segmented("Segmented")
    }

    private enum class ContentName(val contentName: String) {
        Departure("Departure"),
        Arrival("Arrival"),
        WherePlane("Where plane"),
        Aircraft("Aircraft"),
        TravelClass("Travel Class"),
        Geoposition("Geoposition"),
        FlightUpdates("Flight Updates"),
        FlightStats("Flight Stats")
    }

    private data class AnalyticsData(val contentName: ContentName, val contentType: ContentType)

    /**
     * Null when no check is pending; each new check cancels the previous one before replacing it.
     */
    private var visibilityJob: Job? = null


    /**
     * Registering here is what lets onResume and onDestroy below be called.
     */
    init {
        lifecycle.addObserver(this)
    }


    /**
     * Works as a debounce: each call restarts the 1000 ms wait, so only the last call within a
     * burst of events reaches the scan.
     */
    private fun logVisibleItems(recyclerView: RecyclerView) {
        cancelLogging()
        visibilityJob = viewScope.launch {
            delay(1000)
            if (!canLogEvent()) {
                return@launch
            }

            val data = mutableListOf<AnalyticsData>()
            // children covers only views currently attached, and a child whose adapter position is
            // NO_POSITION gets a null view type and is skipped.
            recyclerView.children.forEach { child ->
                val viewType = recyclerView.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        recyclerView.adapter?.getItemViewType(position)
                    }
                // With a measured height of 1800, a child at top 1200 and bottom 1800 counts,
                // while a child at top -10 or bottom 1801 does not.
                val fullyVisible =
                    (child.bottom <= recyclerView.measuredHeight) && child.top >= 0

                // Collect the matching content of a fully visible item
                if (fullyVisible && viewType != null) {
                    // A view type with no mapping returns null, and return@forEach then skips just
                    // this child, like continue.
                    data.add(viewType.toAnalyticsData() ?: return@forEach)
                }
            }


        }
    }

    private fun cancelLogging() {
        visibilityJob?.cancel()
        visibilityJob = null
    }

    /**
     * The branches are tested in order and the first equal value wins, so if two item classes ever
     * report the same view type, the earlier branch takes it. Any unlisted type yields null.
     */
    private fun Int.toAnalyticsData(): AnalyticsData? {
        return when (this) {
            PassengerServicesItem.layoutResId() -> AnalyticsData(ContentName.TravelClass,ContentType.Segmented)
            10002 -> AnalyticsData(ContentName.Arrival,ContentType.Flat)
            10001 -> AnalyticsData(ContentName.Departure,ContentType.Flat)
            AircraftItem.getAircraftViewType() -> AnalyticsData(ContentName.Aircraft,ContentType.Flat)
            FlightPositionItem.getLayoutId() -> AnalyticsData(ContentName.Geoposition,ContentType.Flat)
            PlaneStatusItem.getViewType() -> AnalyticsData(ContentName.WherePlane,ContentType.Flat)
            UpdatesItem.getViewType() -> AnalyticsData(ContentName.FlightUpdates,ContentType.Flat)
            StatisticItem.LAYOUT_ID -> AnalyticsData(ContentName.FlightStats,ContentType.Segmented)
            else -> null
        }
    }




    /**
     * Checks on resume as well, so content already on screen when the user comes back counts
     * without any scroll.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        logVisibleItems(recyclerView)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelLogging()
    }

    /**
     * Dragging or settling cancels the pending check, so content only counts after it has stayed
     * still for the full second.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            logVisibleItems(recyclerView)
        } else {
            cancelLogging()
        }
    }
}
