/*
 * Displays a plane's recent and upcoming flights as one FlexibleAdapter list item: a nested list
 * of statuses plus, in expanded mode, a summary of the plane's current status with a coloured time
 * difference. The item holds a PlaneStatusViewData and a click callback, and bindViewHolder hands
 * both to ViewHolder.bind, which chooses between expanded and collapsed layouts. In expanded mode,
 * updateStatusViews picks the current status, writes its text and time line, and hides the summary
 * when nothing fits. Item equality depends only on the view data, never on the callback.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.databinding.ItemFlightPlaneStatusInfoBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane.FlightPlaneStatusAdapter
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.util.date.correctedTime
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.buildDiffText
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class FlightPlaneStatusInfoItem(
    private val data: PlaneStatusViewData,
    private val onShowAllClick: () -> Unit
) : AbstractFlexibleItem<FlightPlaneStatusInfoItem.ViewHolder>() {

    companion object {
        /**
         * The layout resource id doubles as the value returned from getLayoutRes.
         */
        const val TYPE_ID = R.layout.item_flight_plane_status_info
    }

    /**
     * Generated equality covers all four fields, so toggling showAll or changing any status makes
     * a different item.
     */
    data class PlaneStatusViewData(
        val currentFlight: Flight,
        val currentTimeZone: ZoneId?,
        val showAll: Boolean,
        val statuses: List<FlightPlaneStatusInfo>
    )

    /**
     * Two items with equal data are equal even when their onShowAllClick lambdas differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightPlaneStatusInfoItem) {
            data == other.data
        } else {
            false
        }
    }

    override fun hashCode(): Int = data.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Payloads are ignored; every bind redraws the whole item from data.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(data, onShowAllClick)
    }


    override fun getLayoutRes(): Int = TYPE_ID

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightPlaneStatusInfoBinding.bind(view)

        fun bind(data: PlaneStatusViewData, onShowAllClick: () -> Unit) = with(binding) {
            // A new nested adapter is built on every bind, carrying the zone, statuses and
            // expanded flag.
            list.adapter = FlightPlaneStatusAdapter(data.currentTimeZone, data.statuses, data.showAll)
            if (data.showAll) {
                statusContainer.isVisible = true
                showAllButton.isVisible = false
                bottomGradient.isVisible = false
                // This can hide statusContainer again when no current status is found.
                updateStatusViews(data.currentFlight, data.currentTimeZone, data.statuses)
            } else {
                statusContainer.isVisible = false
                showAllButton.setOnClickListener { onShowAllClick() }
                // Collapsed mode offers the button only when there is more to reveal, for example
                // 3 statuses show the button and gradient while 2 hide both.
                if (data.statuses.size <= 2) {
                    showAllButton.isVisible = false
                    bottomGradient.isVisible = false
                } else {
                    showAllButton.isVisible = true
                    bottomGradient.isVisible = true
                }
            }
        }

        private fun updateStatusViews(
            currentFlight: Flight,
            currentTimeZone: ZoneId?,
            statuses: List<FlightPlaneStatusInfo>
        ) {
            val currentStatus = findCurrentPlaneStatus(statuses)
            // The lambda ends in an assignment, so text is Unit when a status exists and null only
            // when findCurrentPlaneStatus found none.
            val text = currentStatus?.let {
                binding.statusContainer.isVisible = true
                binding.statusText.text = it.buildStatusText()

                // The current moment passed through correctedTime with the viewed flight's zone,
                // which may be null.
                val displayedTime = ZonedDateTime.now().correctedTime(currentTimeZone)

                // diffText receives the actual timestamp that was used, or null when that time is
                // missing or the status has no case; the time line itself is written as a side
                // effect.
                val diffText = when (currentStatus.flight.flight.status) {
                    FlightStatus.ACTIVE -> {
                        currentStatus.flight.flight.arrivalActual?.let { timeActual ->
                            binding.arrivalTimeText.text = buildDiffTimeText(
                                R.string.flight_plane_status_arrives_in,
                                displayedTime, timeActual, currentStatus.flight.flight.arrival
                            )
                            timeActual
                        }
                    }
                    FlightStatus.SCHEDULED, FlightStatus.FILED -> {
                        currentStatus.flight.flight.departureActual?.let { timeActual ->
                            binding.arrivalTimeText.text = buildDiffTimeText(
                                R.string.flight_plane_status_departs_in,
                                displayedTime, timeActual, currentStatus.flight.flight.departure
                            )
                            timeActual
                        }
                    }
                    // For a completed status the time comes from the flight being viewed, not from
                    // the status's own flight.
                    FlightStatus.COMPLETED -> {
                        currentFlight.departureActual?.let { timeActual ->
                            binding.arrivalTimeText.text = buildDiffTimeText(
                                R.string.flight_plane_status_departs_in,
                                displayedTime, timeActual, currentFlight.departure
                            )
                            timeActual
                        }
                    }
                    else -> {
                        null
                    }
                }

                // The time text is shown only when a diff was built for this status.
                binding.arrivalTimeText.isVisible = diffText != null
            }
            if (text == null) {
                binding.statusContainer.isVisible = false
            }
        }

        // Prefers the first upcoming or ongoing flight, otherwise the most recent completed one.
        private fun findCurrentPlaneStatus(
            statuses: List<FlightPlaneStatusInfo>
        ): FlightPlaneStatusInfo? {
            // List order decides, for example [COMPLETED A, COMPLETED B, SCHEDULED C] gives C and
            // [COMPLETED A, COMPLETED B] gives B.
            return statuses.firstOrNull {
                it.flight.flight.status == FlightStatus.ACTIVE ||
                        it.flight.flight.status == FlightStatus.SCHEDULED ||
                        it.flight.flight.status == FlightStatus.FILED
            } ?: statuses.lastOrNull {
                it.flight.flight.status == FlightStatus.COMPLETED
            }
        }

        /**
         * Only reached with statuses chosen by findCurrentPlaneStatus, so the error branch is not
         * hit from updateStatusViews.
         */
        private fun FlightPlaneStatusInfo.buildStatusText(): String {
            return when (flight.flight.status) {
                FlightStatus.ACTIVE -> {
                    itemView.context.getString(
                        R.string.flight_plane_status_en_route,
                        airportArrival.addressOrNameOrEmpty()
                    )
                }
                FlightStatus.SCHEDULED, FlightStatus.FILED -> {
                    itemView.context.getString(
                        R.string.flight_plane_status_waiting,
                        airportDeparture.addressOrNameOrEmpty()
                    )
                }
                // A completed flight reuses the waiting text, naming its arrival airport as where
                // the plane now waits.
                FlightStatus.COMPLETED -> {
                    itemView.context.getString(
                        R.string.flight_plane_status_waiting,
                        airportArrival.addressOrNameOrEmpty()
                    )
                }
                else -> error("Don't support other statuses")
            }
        }

        private fun buildDiffTimeText(
            @StringRes textResId: Int,
            currentTime: ZonedDateTime,
            timeActual: ZonedDateTime,
            timeExpected: ZonedDateTime
        ): CharSequence {
            // Whole seconds from currentTime to timeActual, positive when timeActual is still
            // ahead; buildDiffText turns this into the displayed text.
            val diffMillis = ChronoUnit.SECONDS.between(currentTime, timeActual)
            val diffText = buildDiffText(diffMillis, itemView.context)

            // Whole seconds from timeActual to timeExpected, for example expected 10:00 and actual
            // 10:15 gives -900, which selects the delay colour.
            val delayInMillis: Long = ChronoUnit.SECONDS.between(timeActual, timeExpected)

            // Colour reflects whether the actual time is on schedule, later or earlier than expected.
            val color = when {
                delayInMillis == 0L -> R.color.mainText
                delayInMillis < 0L -> R.color.delay
                else -> R.color.early
            }
            // The result is the resource label, a space, then the diff text alone in colour.
            return SpannableStringBuilder(itemView.context.getString(textResId))
                .append(" ")
                .apply {
                    val colorSpan =
                        ForegroundColorSpan(itemView.context.getColorCompat(color))

                    // Capturing length before appending limits the span to the diff text;
                    // INCLUSIVE_EXCLUSIVE extends it over text inserted at its start but not at
                    // its end.
                    val start = length
                    append(diffText)
                    setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
        }
    }
}
