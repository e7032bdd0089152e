/*
 * Renders one saved flight as a swipeable card in a flexible-adapter list. The item holds a shared
 * swipe helper, the flight info and a listener, and passes all three to FlightViewHolder.bind.
 * bind fills the route, airline, times, departure and arrival details, a status label with a time
 * or delay line, and either a check-in view or the first pending alert. The flight data id is the
 * item's identity in the adapter and also the key under which the swipe helper is bound. Taps
 * leave through FlightItemListener: the content frame for delete, the card for opening, and the
 * check-in view for check-in urls.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.data.model.FlightActionType
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.databinding.AirportCardSwipeBinding
import com.brivirel.flight.tracker.databinding.FlightCardBinding3
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.FullFlightInfo
import com.brivirel.flight.tracker.ui.representation.toRepresentation
import com.brivirel.flight.tracker.ui.view.checkin.BaseCheckInView
import com.brivirel.flight.tracker.ui.view.checkin.createCheckInData
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.date.parseDateTime
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.getTextOrDefault
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.chauthai.swipereveallayout.ViewBinderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import kotlin.math.abs
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

internal class FavoriteFlightItem(
    private val swipeHelper: ViewBinderHelper,
    private val flightInfo: FullFlightInfo,
    private val listener: FlightItemListener
) : AbstractFlexibleItem<FavoriteFlightItem.FlightViewHolder>() {

    companion object {
        // placeholder replaced by the formatted duration in the delay text
        private const val Template = "[*]"
    }

    override fun getLayoutRes() = LayoutIds.itemFavoriteFlight
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
        FlightViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightViewHolder,
        pos: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(swipeHelper, flightInfo, listener)
    }

    /**
     * Hash and equality use only the flight data id, so two items for the same flight are equal
     * even if their other fields differ.
     */
    override fun hashCode() = flightInfo.flightData.id.hashCode()

    override fun equals(other: Any?) =
        if (other is FavoriteFlightItem) {
            flightInfo.flightData.id == other.flightInfo.flightData.id
        } else {
            false
        }

    internal class FlightViewHolder(
        val containerView: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(containerView, adapter) {
        /**
         * The root binding holds the swipe layout, content frame and card. The flight card views
         * come from the included binding, which is read once here.
         */
        private val binding: AirportCardSwipeBinding = AirportCardSwipeBinding.bind(containerView)
        private val includedBinding: FlightCardBinding3 = binding.includedBinding

        fun bind(
            helper: ViewBinderHelper,
            flightInfo: FullFlightInfo,
            listener: FlightItemListener
        ) {
            // Binds the swipe layout to the shared helper under the flight id, so the helper is
            // keyed per flight rather than per recycled view.
            helper.bind(binding.swipeLayout, flightInfo.flightData.id)

            // Both listeners are set again on every bind, so a reused holder always reports the
            // flight it currently shows.
            binding.contentFrame.setOnClickListener { listener.onDeleteClicked(flightInfo) }
            binding.cardView.setOnClickListener { listener.onFlightClick(flightInfo) }

            // bind info
            includedBinding.elapsedText.text =
                itemView.context.resources.getString(
                    TrackerStrings.routeFormat,
                    flightInfo.airportDeparture?.getAirportDisplayName(),
                    flightInfo.airportArrival?.getAirportDisplayName()
                )
            // A missing IATA code shows as an empty string.
            includedBinding.notesText.text = flightInfo.flightData.flight.iata.orEmpty()

            // The logo and airline name appear only when an airline is known. Otherwise both are
            // set to GONE, which also clears a previous row's state.
            flightInfo.airline?.let {
                includedBinding.logoIcon.visibility = View.VISIBLE
                includedBinding.titleText.visibility = View.VISIBLE
                includedBinding.titleText.text = it.name
            } ?: run {
                includedBinding.logoIcon.visibility = View.GONE
                includedBinding.titleText.visibility = View.GONE
            }

            // Uses the actual departure time when one exists and otherwise the scheduled one. If
            // both are null, getTextOrDefault receives null.
            includedBinding.dateText.text = getTextOrDefault(
                (
                        if (flightInfo.flightData.flight.departureActual != null) {
                            flightInfo.flightData.flight.departureActual?.formatTime(itemView.context)
                        } else {
                            flightInfo.flightData.flight.departure?.formatTime(itemView.context)
                        }
                ), itemView.context)

            // Arrival uses the same choice: the actual time first, then the scheduled time.
            includedBinding.gateLabel.text = getTextOrDefault(
                (
                        if (flightInfo.flightData.flight.arrivalActual != null) {
                            flightInfo.flightData.flight.arrivalActual?.formatTime(itemView.context)
                        } else {
                            flightInfo.flightData.flight.arrival?.formatTime(itemView.context)
                        }
                ), itemView.context)

            // On the departure side, the third slot shows the check-in desk with the check-in desk
            // format. The arrival call below fills the same slot with the baggage claim and the
            // belt format.
            bindAirportInfo(
                airport = flightInfo.airportDeparture,
                airportTitle = includedBinding.departureAirportTitle,
                terminal = flightInfo.flightData.flight.departureTerminal,
                terminalText = includedBinding.departureTerminal,
                terminalIcon = includedBinding.departureDotTerminalSeparator,
                gate = flightInfo.flightData.flight.departureGate,
                gateText = includedBinding.departureGate,
                baggageReclaim = flightInfo.flightData.flight.departureCheckInDesk,
                baggageText = includedBinding.departureCheckIn,
                gateStringResId = TrackerStrings.checkInDeskFormat
            )
            bindAirportInfo(
                airport = flightInfo.airportArrival,
                airportTitle = includedBinding.arrivalAirportTitle,
                terminal = flightInfo.flightData.flight.arrivalTerminal,
                terminalText = includedBinding.arrivalTerminal,
                terminalIcon = includedBinding.arrivalDotTerminalSeparator,
                gate = flightInfo.flightData.flight.arrivalGate,
                gateText = includedBinding.arrivalGate,
                baggageReclaim = flightInfo.flightData.flight.arrivalBaggageClaim,
                baggageText = includedBinding.arrivalBaggageBelt,
                gateStringResId = TrackerStrings.baggageBeltFormat
            )

            // Shows the current time in the arrival airport's zone as formatted by formatOffset.
            // This is computed at bind time, not at flight time, and is empty when the airport or
            // its zone name is missing.
            includedBinding.remainingText.text =
                flightInfo.airportArrival?.timezoneName?.formatLocalTime() ?: ""

            includedBinding.progressView.setFlightData(DefaultFlightProgressData(flightInfo.flightData))
            // ACTIVE and FILED both go through showArrived, and SCHEDULED and UNKNOWN through
            // showScheduled. Each branch sets the status label and the seat-line text.
            when (flightInfo.flightData.flight.status) {
                FlightStatus.SCHEDULED, FlightStatus.UNKNOWN -> showScheduled(flightInfo.flightData)
                FlightStatus.ACTIVE, FlightStatus.FILED -> showArrived(flightInfo.flightData)
                FlightStatus.COMPLETED -> showCompleted(flightInfo.flightData)
                FlightStatus.CANCELLED -> showCancelled(flightInfo.flightData)
            }

            // bind check-in
            val checkInData = flightInfo.flightData.flight.createCheckInData(flightInfo.airline)

            // The check-in view and the alert never show together. While check-in data exists the
            // alert is hidden; when the check-in view finishes, it hides itself and showAlert runs
            // with the first action.
            if (checkInData != null) {
                includedBinding.checkInView.show()
                includedBinding.alertGroup.hide()

                includedBinding.checkInView.bindCheckIn(
                    checkInData,
                    object : BaseCheckInView.CheckInListener {
                        override fun onFinish() {
                            includedBinding.checkInView.hide()
                            showAlert(flightInfo.flightData.flight.actions)
                        }

                        override fun onCheckIn(url: String) {
                            // The check-in url is forwarded through the check-in callback.
                            listener.onCheckInClicked(flightInfo, url)
                        }
                    }
                )
            } else {
                includedBinding.checkInView.hide()
                showAlert(flightInfo.flightData.flight.actions)
            }
        }

        /**
         * Scheduled flights show only the scheduled departure, as a plain time with no delay
         * comparison.
         */
        private fun showScheduled(data: FlightData) {
            includedBinding.progressLabel.setText(TrackerStrings.statusScheduled)
            includedBinding.progressLabel.setBackgroundResource(TrackerDrawables.statusScheduledBackground)
            showTimeRange(null, data.flight.departure)
        }

        /**
         * Compares the actual arrival with the scheduled arrival. Before an actual arrival exists,
         * only the scheduled arrival is printed.
         */
        private fun showArrived(data: FlightData) {
            includedBinding.progressLabel.setText(TrackerStrings.statusActive)
            includedBinding.progressLabel.setBackgroundResource(TrackerDrawables.statusActiveBackground)
            showTimeRange(data.flight.arrivalActual, data.flight.arrival)
        }

        /**
         * Scheduled is passed as null, so only the actual arrival is shown, as a plain time.
         * Without an actual arrival the line is left empty.
         */
        private fun showCompleted(data: FlightData) {
            includedBinding.progressLabel.setText(TrackerStrings.statusCompleted)
            includedBinding.progressLabel.setBackgroundResource(TrackerDrawables.statusCompletedBackground)
            showTimeRange(data.flight.arrivalActual, null)
        }

        /**
         * Like scheduled flights, a cancelled flight shows only its scheduled departure time.
         */
        private fun showCancelled(data: FlightData) {
            includedBinding.progressLabel.setText(TrackerStrings.statusCancelled)
            includedBinding.progressLabel.setBackgroundResource(TrackerDrawables.statusCancelledBackground)
            showTimeRange(null, data.flight.departure)
        }

        /**
         * Sets the seat line. With no times it is empty. With an actual time it comes from
         * formatDelay, which prints only the time if scheduled is null. With only a scheduled
         * time, that time is printed alone.
         */
        private fun showTimeRange(
            actual: ZonedDateTime?,
            scheduled: ZonedDateTime?
        ) {
            when {
                actual == null && scheduled == null -> {
                    includedBinding.seatText.text = ""
                }

                actual != null -> {
                    includedBinding.seatText.text =
                        formatDelay(itemView.context, actual, scheduled)
                }

                scheduled != null -> {
                    includedBinding.seatText.text =
                        formatDelay(itemView.context, scheduled, null)
                }
            }
        }

        /**
         * Returns the plain formatted time when there is nothing to compare or the two times are
         * equal to the second. Otherwise it returns a two-colored spannable built from the delayed
         * or early template, with the duration in place of the placeholder.
         */
        private fun formatDelay(context: Context, time: ZonedDateTime, scheduled: ZonedDateTime?): CharSequence {
            val timeFormatter = DateTimeFormatter
                .ofPattern(context.resources.getString(TrackerStrings.timeFormatPattern))
            if (scheduled == null) {
                return timeFormatter.format(time)
            } else {
                // diff is scheduled minus actual, in seconds. An actual 10:25 against a scheduled
                // 10:00 gives -1500, which is late; an actual 09:50 gives +600, which is early.
                val diff = ChronoUnit.SECONDS.between(time, scheduled)
                if (diff == 0L) {
                    return timeFormatter.format(time)
                }
                // abs keeps the duration positive; the sign of diff only chooses the template and
                // the color.
                val delayString = formatDuration(context, abs(diff))
                val pattern: String
                if (diff < 0L) {
                    pattern = context.resources.getString(TrackerStrings.delayedTimeFormat, Template)
                } else {
                    pattern = context.resources.getString(TrackerStrings.earlyTimeFormat, Template)
                }

                // The placeholder's index is taken before replacement. Since the replacement
                // starts there, the same index marks where the duration begins in the result.
                val indexStart = pattern.indexOf(Template)

                val result = pattern.replace(Template, delayString)
                val spannable = SpannableString(result)

                // The text before the duration gets the neutral label color.
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            TrackerColors.timeDifferenceLabel
                        )
                    ),
                    0,
                    indexStart,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // From the start of the duration to the end of the text, the color is delayed when
                // diff is negative and early otherwise.
                val color =
                    if (diff < 0L) TrackerColors.delayedTime else TrackerColors.earlyTime
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, color)),
                    indexStart, result.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannable
            }
        }

        /**
         * Integer division drops leftover seconds. For example, 5430 s gives 1 hour (5430/3600)
         * and 30 minutes (1830/60), and 150 s gives 0 hours, so only "2 minutes" is shown.
         * Anything under 60 s shows 0 minutes.
         */
        private fun formatDuration(context: Context, seconds: Long): String {
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            return if (hours != 0L) {
                context.resources.getString(TrackerStrings.durationHoursMinutesFormat, hours, minutes)
            } else {
                context.resources.getString(TrackerStrings.durationMinutesFormat, minutes)
            }
        }

        /**
         * Treats the receiver as a zone id. ZoneId.of throws for an unrecognized id, and that
         * exception would leave bind.
         */
        private fun String.formatLocalTime(): String {
            val zoneId = ZoneId.of(this)
            val currentTIme = ZonedDateTime.now(zoneId)
            return currentTIme.formatOffset()
        }

        /**
         * Only the first action is shown; a null or empty list hides the alert group.
         */
        private fun showAlert(actions: List<FlightAction>?) {
            val action = actions?.firstOrNull()
            if (action == null) {
                includedBinding.alertGroup.hide()
            } else {
                includedBinding.alertGroup.show()
                val actionText = itemView.context.resources.getString(
                    action.action.toRepresentation().titleResId
                )
                // Status changes show only the action title, in the status format. Gate and
                // terminal changes add the raw value. Time changes parse the value and format it
                // as a time, falling back to an empty string when the value is missing or
                // parseDateTime returns null.
                includedBinding.flightNumberText.text = when (action.action) {
                    FlightActionType.ACTION_FLIGHT_STATUS_FILED, FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE, FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED, FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> {
                        itemView.context.resources.getString(
                            TrackerStrings.alertStatusFormat,
                            actionText
                        )
                    }

                    FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE, FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL, FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE, FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL -> {
                        itemView.context.resources.getString(
                            TrackerStrings.alertValueFormat,
                            actionText,
                            action.value ?: ""
                        )
                    }

                    FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME, FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> {
                        val value = action.value?.parseDateTime()?.let {
                            it.formatTime(itemView.context)
                        }
                        itemView.context.resources.getString(
                            TrackerStrings.alertValueFormat,
                            actionText,
                            value ?: ""
                        )
                    }
                }
            }
        }

        /**
         * Fills one side of the card. Each optional field sets its view's visibility on both
         * paths, so a reused holder never keeps text from another flight.
         */
        private fun bindAirportInfo(
            airport: Airport?,
            airportTitle: TextView,
            terminal: String?,
            terminalText: TextView,
            terminalIcon: ImageView,
            gate: String?,
            gateText: TextView,
            baggageReclaim: String?,
            baggageText: TextView,
            gateStringResId: Int
        ) {
            // bind airport info
            val context = itemView.context
            with(context) {
                if (airport != null) {
                    airportTitle.text = resources.getString(
                        TrackerStrings.airportTitleFormat,
                        airport.airportCode,
                        airport.name.orEmpty()
                    )
                } else {
                    airportTitle.text = ""
                }
                // The separator icon depends on both fields. It is shown with a terminal but
                // hidden again below when the gate is missing, so it stays visible only when both
                // the terminal and the gate exist.
                if (terminal == null) {
                    terminalText.visibility = View.GONE
                    terminalIcon.visibility = View.GONE
                } else {
                    terminalText.visibility = View.VISIBLE
                    terminalIcon.visibility = View.VISIBLE
                    terminalText.text = resources.getString(TrackerStrings.terminalFormat, terminal)
                }
                if (gate == null) {
                    terminalIcon.visibility = View.GONE
                    gateText.visibility = View.GONE
                } else {
                    gateText.visibility = View.VISIBLE
                    gateText.text = resources.getString(TrackerStrings.gateFormat, gate)
                }
                // gateStringResId formats this slot: the check-in desk format on departure and the
                // belt format on arrival.
                if (baggageReclaim == null) {
                    baggageText.visibility = View.GONE
                } else {
                    baggageText.visibility = View.VISIBLE
                    baggageText.text = resources.getString(
                        gateStringResId, baggageReclaim
                    )
                }
            }
        }
    }

    /**
     * Callbacks raised by a row. Each receives the whole FullFlightInfo of the bound row, and
     * onCheckInClicked also receives the url passed up by the check-in view.
     */
    interface FlightItemListener {

        fun onDeleteClicked(flightInfo: FullFlightInfo)

        fun onFlightClick(flightInfo: FullFlightInfo)

        fun onCheckInClicked(flightInfo: FullFlightInfo, url: String)
    }
}
