/*
 * Shows a plane's status entries (FlightPlaneStatusInfo) as a list item for FlexibleAdapter: a
 * nested list plus, when expanded, a header with a label and a coloured time. PlaneStatusItem
 * holds immutable view data and a click callback and hands both to PlaneStatusViewHolder on each
 * bind. The holder rebuilds the nested PlaneAdapter every time and switches between a collapsed
 * form with a show-all button and an expanded form with the header. For the header, one entry is
 * picked from the list, its status chooses the label and which actual time to show, and that time
 * is measured against now and coloured by comparing it with the scheduled time.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.StringRes
import androidx.core.text.color
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.databinding.ItemFlightPlaneStatusInfoBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.plane.PlaneAdapter
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightPlaneStatusInfo
import com.brivirel.flight.tracker.util.date.applyZone
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

internal class PlaneStatusItem(
    private val viewData: PlaneStatusViewData,
    private val onShowAllClick: () -> Unit
) : AbstractFlexibleItem<PlaneStatusItem.PlaneStatusViewHolder>() {

    companion object {
        /**
         * The layout id is also used as this item's view type, so every item built on this layout
         * shares holders of the same class.
         */
        fun getViewType() = R.layout.item_flight_plane_status_info
    }

    /**
     * showAll picks the expanded form, and statuses is also the source from which the header entry
     * is chosen.
     */
    data class PlaneStatusViewData(
        val currentFlight: Flight,
        val currentTimeZone: ZoneId?,
        val showAll: Boolean,
        val statuses: List<FlightPlaneStatusInfo>
    )

    /**
     * Only the view data is compared; onShowAllClick plays no part in equality or hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PlaneStatusItem) {
            return viewData == other.viewData
        }
        return false
    }

    override fun hashCode() = viewData.hashCode()

    override fun getLayoutRes() = getViewType()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: PlaneStatusViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(viewData, onShowAllClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): PlaneStatusViewHolder {
        return PlaneStatusViewHolder(view, adapter)
    }

    class PlaneStatusViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightPlaneStatusInfoBinding.bind(view)

        fun bind(data: PlaneStatusViewData, onShowAllClick: () -> Unit) {
            // A fresh PlaneAdapter is set on every bind, so the nested list always matches this
            // item's statuses and showAll flag even when the holder is reused.
            binding.recyclerView.adapter = PlaneAdapter(
                data.currentTimeZone, data.statuses, data.showAll
            )
            if (data.showAll) {
                binding.statusContainer.show()
                binding.showAllButton.hide()
                binding.bottomGradient.hide()
                bindStatus(data.currentFlight, data.currentTimeZone, data.statuses)
            } else {
                binding.statusContainer.hide()
                // The listener is only set in the collapsed branch; in the expanded branch the
                // button is hidden but keeps any listener set by an earlier bind.
                binding.showAllButton.setOnClickListener { onShowAllClick() }
                // The button and gradient appear only past two entries, so two statuses stay
                // collapsed with nothing to expand and three show the button.
                if (data.statuses.size <= 2) {
                    binding.showAllButton.hide()
                    binding.bottomGradient.hide()
                } else {
                    binding.showAllButton.show()
                    binding.bottomGradient.show()
                }
            }
        }

        private fun bindStatus(
            flight: Flight,
            timeZone: ZoneId?,
            statuses: List<FlightPlaneStatusInfo>
        ) {
            // When no entry qualifies, the whole header is hidden and the time logic below is
            // skipped.
            val current = findCurrentStatus(statuses) ?: run {
                binding.statusContainer.hide()
                return
            }
            binding.statusContainer.show()
            binding.labelText.text = getStatusText(current)

            // Now is moved into the given zone before it is handed to buildTimeText.
            val now = ZonedDateTime.now().applyZone(timeZone)
            binding.arrivalTimeText.show()
            // ACTIVE counts towards the entry's actual arrival, while SCHEDULED and FILED count
            // towards its actual departure. COMPLETED instead reads the departure of the item's
            // own currentFlight, not of the chosen entry. Whenever the needed actual time is null,
            // the text is hidden.
            when (current.flight.flight.status) {
                FlightStatus.ACTIVE -> {
                    val arrivalActual = current.flight.flight.arrivalActual
                    if (arrivalActual != null) {
                        binding.arrivalTimeText.text = buildTimeText(
                            R.string.flights_flight_status_in,
                            now,
                            arrivalActual,
                            current.flight.flight.arrival
                        )
                    } else
                        binding.arrivalTimeText.hide()
                }
                FlightStatus.SCHEDULED, FlightStatus.FILED -> {
                    val departureActual = current.flight.flight.departureActual
                    if (departureActual != null) {
                        binding.arrivalTimeText.text = buildTimeText(
                            R.string.flights_flight_status_departed,
                            now,
                            departureActual,
                            current.flight.flight.departure
                        )
                    } else
                        binding.arrivalTimeText.hide()
                }
                FlightStatus.COMPLETED -> {
                    val departureActual = flight.departureActual
                    if (departureActual != null) {
                        binding.arrivalTimeText.text = buildTimeText(
                            R.string.flights_flight_status_departed,
                            now,
                            departureActual,
                            flight.departure
                        )
                    } else
                        binding.arrivalTimeText.hide()
                }
                else -> {
                    binding.arrivalTimeText.hide()
                }
            }
        }

        private fun buildTimeText(
            @StringRes
            statusRes: Int,
            now: ZonedDateTime,
            actualTime: ZonedDateTime,
            defaultTime: ZonedDateTime?
        ): CharSequence {
            // Positive when the actual time is still ahead. For example, now 10:00 and actual
            // 10:45 gives 2700 seconds.
            val elapsedSeconds = ChronoUnit.SECONDS.between(now, actualTime)
            val plantTime = formatDuration(elapsedSeconds, itemView.context)
            // Colour depends on whether the actual time is on, after or before the scheduled one
            val diff = ChronoUnit.SECONDS.between(actualTime, defaultTime ?: actualTime)
            // The difference is scheduled minus actual. For example, actual 10:45 against
            // scheduled 10:30 gives -900, which is delayed. Scheduled 11:00 gives +900, which is
            // early. A null scheduled time falls back to the actual time, so the difference is 0
            // and the time counts as on time.
            val elapsedTimeColor = when {
                diff == 0L -> R.color.flight_time_on_time
                diff < 0L -> R.color.flight_time_delayed
                else -> R.color.flight_time_early
            }
            // The result is the plain status label, a space, and then the duration wrapped in a
            // colour span.
            return SpannableStringBuilder(itemView.context.getString(statusRes))
                .append(" ")
                .color(
                    itemView.context.getColorCompat(elapsedTimeColor)
                ) {
                    append(plantTime)
                }
        }

        private fun getStatusText(info: FlightPlaneStatusInfo): String {
            // ACTIVE and COMPLETED name the arrival airport, while SCHEDULED and FILED name the
            // departure airport. Any other status throws IllegalStateException. findCurrentStatus
            // only returns entries with these four statuses, so that branch is not reached from
            // bindStatus.
            return when (info.flight.flight.status) {
                FlightStatus.ACTIVE -> itemView.context.getString(
                    R.string.flights_flight_plane_status_in_flight,
                    info.airportArrival.getAirportDisplayName()
                )
                FlightStatus.COMPLETED -> itemView.context.getString(
                    R.string.flights_flight_plane_status_at,
                    info.airportArrival.getAirportDisplayName()
                )
                FlightStatus.SCHEDULED, FlightStatus.FILED -> itemView.context.getString(
                    R.string.flights_flight_plane_status_at,
                    info.airportDeparture.getAirportDisplayName()
                )
                else -> error("Don't support other statuses")
            }
        }

        /**
         * The first ACTIVE, SCHEDULED or FILED entry wins in list order, and failing that the last
         * COMPLETED one. For example, [COMPLETED A, COMPLETED B, SCHEDULED C] gives C, [COMPLETED
         * A, COMPLETED B] gives B, and an empty list gives null.
         */
        private fun findCurrentStatus(info: List<FlightPlaneStatusInfo>): FlightPlaneStatusInfo? {
            return info.firstOrNull {
                it.flight.flight.status == FlightStatus.ACTIVE
                        || it.flight.flight.status == FlightStatus.SCHEDULED
                        || it.flight.flight.status == FlightStatus.FILED
            } ?: info.lastOrNull {
                it.flight.flight.status == FlightStatus.COMPLETED
            }
        }
    }
}
