/*
 * Renders one saved flight as a swipeable card in a FlexibleAdapter list. MyFlightsViewItem holds
 * the flight data, the shared swipe-state helper and a click listener, and hands all three to its
 * ViewHolder on every bind. The holder's bind fills in the route, airline, times, terminal, gate
 * and extra info for each airport, the arrival-zone clock, progress and status badge. It then
 * shows either a check-in view or the first flight alert. The status handlers go through
 * updateDateTimeText and buildDiffTimeText, which either format a date or, when both actual and
 * expected times are known, build a coloured early/delay sentence.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.data.model.FlightActionType
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.FullFlightInfo
import com.brivirel.flight.tracker.ui.representation.getUiRepresentation
import com.brivirel.flight.tracker.ui.view.checkin.getCheckIn
import com.brivirel.flight.tracker.ui.view.checkin.CheckInView
import com.brivirel.flight.tracker.ui.view.custom.progress.data.DefaultFlightProgressData
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.date.formatToZone
import com.brivirel.flight.tracker.util.date.isoToZonedDateTime
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.chauthai.swipereveallayout.ViewBinderHelper

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_my_flight.view.*

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import kotlin.math.abs

/**
 * List item for one FullFlightInfo; it keeps no view state of its own, so each bind redraws the
 * whole card from flightInfo.
 */
class MyFlightsViewItem(
    private val helper: ViewBinderHelper,
    private val flightInfo: FullFlightInfo,
    private val listener: Listener
) : AbstractFlexibleItem<MyFlightsViewItem.ViewHolder>() {

    /**
     * Payloads are ignored, so any change to the item rebinds every field of the card.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(helper, flightInfo, listener)
    }

    /**
     * The hash uses only the flight id, matching equals, so items that compare equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        return flightInfo.flightData.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_my_flight
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Items are equal when their flights share an id, whatever else differs, so the adapter treats
     * a refreshed FullFlightInfo for the same flight as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MyFlightsViewItem) {
            flightInfo.flightData.id == other.flightInfo.flightData.id
        } else {
            false
        }
    }

    /**
     * Callbacks the card raises; each passes back the FullFlightInfo the holder was bound with,
     * and check-in also passes the URL from the check-in view.
     */
    interface Listener {
        fun onFlightClick(flight: FullFlightInfo)

        fun onDeleteClicked(flight: FullFlightInfo)

        fun onCheckInClicked(flight: FullFlightInfo, url: String)
    }

    /**
     * Holder reused across items; containerView is the inflated item_my_flight layout, whose child
     * views are reached through the synthetic properties that LayoutContainer caches.
     */
    class ViewHolder(
        override val containerView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(containerView, adapter), LayoutContainer {

        fun bind(helper: ViewBinderHelper, flightInfo: FullFlightInfo, listener: Listener) {
            // The helper stores the open or closed swipe state keyed by flight id, so a card shows
            // the state its flight had rather than the state left on the recycled view.
            helper.bind(containerView.swipeLayout, flightInfo.flightData.id)
            // Tapping the area revealed behind the swipe deletes the flight, while tapping the
            // card itself opens it.
            containerView.deleteBackground.setOnClickListener {
                listener.onDeleteClicked(flightInfo)
            }
            containerView.flightCard.setOnClickListener {
                listener.onFlightClick(flightInfo)
            }
            with(itemView.context) {
                // A missing airport gives an empty string for that end of the route title.
                containerView.title.text = getString(
                    R.string.flight_my_title,
                    flightInfo.airportDeparture?.addressOrNameOrEmpty().orEmpty(),
                    flightInfo.airportArrival?.addressOrNameOrEmpty().orEmpty()
                )
                val flight = flightInfo.flightData.flight
                containerView.flightCode.text = flight.iata.orEmpty()
                val airline = flightInfo.airline

                // The dot and the airline name are shown or hidden together. Both branches set
                // them because a recycled holder may carry the other state.
                if (airline == null) {
                    containerView.dotSeparator.isVisible = false
                    containerView.airlineName.isVisible = false
                } else {
                    containerView.dotSeparator.isVisible = true
                    containerView.airlineName.isVisible = true
                    containerView.airlineName.text = airline.name

                }
                // Actual times win over scheduled ones, and a dash is shown when both are missing.
                // For example, a null departureActual with a departure of 09:10 shows 09:10,
                // formatted for the context.
                containerView.departureTime.text = flight.departureActual?.formatToTime(this)
                    ?: (flight.departure?.formatToTime(this) ?: "-")
                containerView.arrivalTime.text = flight.arrivalActual?.formatToTime(this)
                    ?: (flight.arrival?.formatToTime(this) ?: "-")
                // Inside apply, this is the nullable airport, and fillPointInfo clears the title
                // when it is null. Departure shows the check-in desk as its extra line, while
                // arrival shows the baggage claim.
                flightInfo.airportDeparture.apply {
                    fillPointInfo(
                        this,
                        containerView.departureAirportTitle,
                        flight.departureTerminal,
                        containerView.departureTerminal,
                        containerView.departureDotTerminalSeparator,
                        flight.departureGate,
                        containerView.departureGate,
                        flight.departureCheckInDesk,
                        containerView.departureCheckIn,
                        R.string.flight_my_check_in_template
                    )
                }
                flightInfo.airportArrival.apply {
                    fillPointInfo(
                        this,
                        containerView.arrivalAirportTitle,
                        flight.arrivalTerminal,
                        containerView.arrivalTerminal,
                        containerView.arrivalDotTerminalSeparator,
                        flight.arrivalGate,
                        containerView.arrivalGate,
                        flight.arrivalBaggageClaim,
                        containerView.arrivalBaggageBelt,
                        R.string.flight_my_baggage_template
                    )
                }
                // Shows the current wall time in the arrival airport's zone, or nothing when the
                // airport or its zone name is missing; ZoneId.of throws for an id it cannot parse.
                containerView.timezone.text = flightInfo.airportArrival?.timezoneName
                    ?.let(::buildTimeZoneText)
                    .orEmpty()
                containerView.flightProgressView.update(
                    DefaultFlightProgressData(flightInfo.flightData)
                )
                // Scheduled, unknown and cancelled show the planned departure. Active and filed
                // compare the actual arrival with the planned arrival. Completed shows only the
                // actual arrival.
                when (flight.status) {
                    FlightStatus.SCHEDULED, FlightStatus.UNKNOWN -> fillScheduledStatus(flightInfo.flightData)
                    FlightStatus.ACTIVE, FlightStatus.FILED -> fillActiveStatus(flightInfo.flightData)
                    FlightStatus.COMPLETED -> fillCompletedStatus(flightInfo.flightData)
                    FlightStatus.CANCELLED -> fillCanceledStatus(flightInfo.flightData)
                    else -> Unit
                }
                // When the flight has a check-in, its view takes the place of the alert line. Its
                // onFinish hides it and shows the first alert instead, which gives the same result
                // as the branch without a check-in.
                val checkIn = flight.getCheckIn(flightInfo.airline)
                if (checkIn != null) {
                    containerView.checkInView.isVisible = true
                    containerView.alertGroup.isVisible = false
                    containerView.checkInView.bind(
                        checkIn,
                        object : CheckInView.Listener {
                            override fun onFinish() {
                                containerView.checkInView.isVisible = false
                                updateAction(flightInfo.flightData.flight.actions)
                            }

                            override fun onCheckInClick(url: String) {
                                listener.onCheckInClicked(flightInfo, url)
                            }
                        }
                    )
                } else {
                    containerView.checkInView.isVisible = false
                    updateAction(flightInfo.flightData.flight.actions)
                }
            }
        }

        private fun buildTimeZoneText(arrivalTimeZoneId: String): String {
            return ZonedDateTime.now(ZoneId.of(arrivalTimeZoneId)).formatToZone()
        }


        private fun updateAction(actions: List<FlightAction>?) {
            // Only the first action is shown; a null or empty list hides the alert group.
            val action = actions?.firstOrNull()
            if (action == null) {
                containerView.alertGroup.isVisible = false
            } else {
                containerView.alertGroup.isVisible = true
                with(itemView.resources) {
                    val actionTitle = getString(action.action.getUiRepresentation().titleResId)
                    // This when is used as an expression without else, so it must cover every
                    // FlightActionType constant. A new constant therefore needs a branch here
                    // before the code compiles.
                    containerView.alertInfo.text = when (action.action) {
                        // Status changes show only the action title.
                        FlightActionType.ACTION_FLIGHT_STATUS_FILED, FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE, FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED, FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED -> {
                            getString(R.string.flight_my_action_regular, actionTitle)
                        }
                        // Time changes carry an ISO date-time string in value, which is parsed and
                        // shown as a local time. A null value leaves the detail empty.
                        FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME, FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME -> {
                            getString(
                                R.string.flight_my_action_with_details,
                                actionTitle,
                                action.value?.let(::isoToZonedDateTime)
                                    ?.formatToTime(itemView.context).orEmpty()
                            )
                        }
                        // Terminal and gate changes show value as given, or an empty detail when
                        // it is null.
                        FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL, FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE, FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL, FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE -> {
                            getString(
                                R.string.flight_my_action_with_details,
                                actionTitle,
                                action.value.orEmpty()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Fills one end of the route: the airport title, terminal, gate, and one extra line built
         * from additionalInfoTemplateResId.
         */
        private fun fillPointInfo(
            airport: Airport?,
            airportTextView: TextView,
            terminal: String?,
            terminalTextView: TextView,
            dividerView: View,
            gate: String?,
            gateTextView: TextView,
            additionalInfo: String?,
            additionalInfoView: TextView,
            @StringRes additionalInfoTemplateResId: Int
        ) {
            with(itemView.context) {
                if (airport != null) {
                    // The title uses the IATA code, falling back to ICAO, plus the airport name or
                    // an empty string.
                    airportTextView.text = getString(
                        R.string.flight_my_airport_template,
                        airport.iata ?: airport.icao,
                        airport.name ?: ""
                    )
                } else {
                    airportTextView.text = ""
                }
                // The terminal branch shows the divider, but the gate branch hides it again when
                // the gate is null. The divider therefore ends up visible only when both terminal
                // and gate are present, and this relies on the gate check running second.
                if (terminal == null) {
                    terminalTextView.isVisible = false
                    dividerView.isVisible = false
                } else {
                    terminalTextView.isVisible = true
                    dividerView.isVisible = true
                    terminalTextView.text =
                        getString(R.string.flight_my_terminal_template, terminal)
                }
                if (gate == null) {
                    dividerView.isVisible = false
                    gateTextView.isVisible = false
                } else {
                    gateTextView.isVisible = true
                    gateTextView.text = getString(R.string.flight_my_gate_template, gate)
                }
                if (additionalInfo == null) {
                    // isInvisible keeps the view's space in the layout, unlike the gone state used
                    // for terminal and gate, so the extra line holds its place even when empty.
                    additionalInfoView.isInvisible = true
                } else {
                    additionalInfoView.isVisible = true
                    additionalInfoView.text =
                        getString(additionalInfoTemplateResId, additionalInfo)
                }
            }
        }

        /**
         * Scheduled shows the planned departure as plain date text, with no comparison.
         */
        private fun fillScheduledStatus(flight: FlightData) {
            containerView.flightStatus.setText(R.string.flight_status_scheduled)
            containerView.flightStatus.setBackgroundResource(R.drawable.bg_status_scheduled)
            updateDateTimeText(null, flight.flight.departure)
        }

        private fun fillCanceledStatus(flight: FlightData) {
            containerView.flightStatus.setText(R.string.flight_status_canceled)
            containerView.flightStatus.setBackgroundResource(R.drawable.bg_status_canceled)
            updateDateTimeText(null, flight.flight.departure)
        }

        /**
         * En route compares the actual arrival with the planned arrival when both exist, and
         * otherwise formats whichever one is present.
         */
        private fun fillActiveStatus(flight: FlightData) {
            containerView.flightStatus.setText(R.string.flight_status_en_route)
            containerView.flightStatus.setBackgroundResource(R.drawable.bg_status_en_route)
            updateDateTimeText(flight.flight.arrivalActual, flight.flight.arrival)
        }

        /**
         * Arrived passes the actual arrival alone, so no early/delay text is added.
         */
        private fun fillCompletedStatus(flight: FlightData) {
            containerView.flightStatus.setText(R.string.flight_status_arrived)
            containerView.flightStatus.setBackgroundResource(R.drawable.bg_status_arrived)
            updateDateTimeText(flight.flight.arrivalActual, null)
        }

        private fun updateDateTimeText(
            actual: ZonedDateTime?,
            expected: ZonedDateTime?
        ) {
            // Picks what to format. An actual time wins and is compared with expected, an expected
            // time alone is formatted plainly, and with neither the date is cleared.
            when {
                actual == null && expected == null -> containerView.date.text = ""
                actual != null -> containerView.date.text =
                    buildDiffTimeText(itemView.context, actual, expected)
                expected != null -> containerView.date.text =
                    buildDiffTimeText(itemView.context, expected, null)
            }
        }

        // Text before the placeholder gets the "arrived" color, the inserted time difference gets the delay/early color
        private fun buildDiffTimeText(
            context: Context,
            actual: ZonedDateTime,
            expected: ZonedDateTime?
        ): CharSequence {
            // The pattern comes from a string resource, so each locale can set its own date
            // layout.
            val formatter =
                DateTimeFormatter.ofPattern(
                    context.resources.getString(R.string.flight_my_date_format)
                )
            return if (expected == null) {
                formatter.format(actual)
            } else {
                // between(actual, expected) gives expected minus actual. An actual 10:45 against
                // an expected 10:00 gives -2700, a delay, while an actual 09:50 gives 600, early.
                val diffSeconds = ChronoUnit.SECONDS.between(actual, expected)
                // Equal times show the formatted date. Otherwise the result is only the
                // early/delay sentence, and the formatted date is not part of it.
                if (diffSeconds == 0L) {
                    formatter.format(actual)
                } else {
                    // The sign of the difference picks the template and colour, while its absolute
                    // value gives the duration text. For example, -2700 becomes 2700, shown as 45
                    // minutes.
                    val timeText = buildTimeText(context, abs(diffSeconds))
                    val delayFormat = if (diffSeconds < 0) {
                        context.resources.getString(
                            R.string.flight_my_arrive_delay,
                            DIFF_PLACEHOLDER
                        ).toString()
                    } else {
                        context.resources.getString(
                            R.string.flight_my_arrive_early,
                            DIFF_PLACEHOLDER
                        ).toString()
                    }
                    // The placeholder's index in the template is where the duration starts after
                    // replace, because the text before it does not change.
                    val diffPlaceholderIndex = delayFormat.indexOf(DIFF_PLACEHOLDER)
                    val formattedText = delayFormat.replace(DIFF_PLACEHOLDER, timeText)
                    SpannableString(formattedText).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.arrived
                                )
                            ),
                            0,
                            diffPlaceholderIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // This span runs from the placeholder to the end of the text, so any
                        // template text after the duration gets the delay or early colour too.
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    if (diffSeconds < 0) R.color.delay else R.color.early
                                )
                            ),
                            diffPlaceholderIndex,
                            formattedText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        private fun buildTimeText(
            context: Context,
            diffDateTime: Long
        ): String {
            // Splits seconds into whole hours and leftover minutes, dropping spare seconds. For
            // example, 2700 gives 0 h 45 min and uses the minutes template, 5430 gives 1 h 30 min
            // and uses the hours template, and 59 gives 0 minutes.
            val hours = diffDateTime / 3600
            val minutes = (diffDateTime % 3600).div(60)
            return if (hours == 0L) {
                context.resources.getString(R.string.flight_my_arrive_time_minutes, minutes)
            } else {
                context.resources.getString(
                    R.string.flight_my_arrive_time_hours,
                    hours,
                    minutes
                )
            }
        }
    }

    companion object {
        /**
         * Marker put into the early/delay template so its position can be found before the
         * duration text replaces it.
         */
        private const val DIFF_PLACEHOLDER = "[*]"
    }
}
