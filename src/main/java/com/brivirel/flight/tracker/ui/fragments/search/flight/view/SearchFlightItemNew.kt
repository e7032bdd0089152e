/*
 * Shows one flight search result as a ConstraintLayout card: status label, flight code, departure
 * and arrival times coloured by punctuality, airport rows with each airport's current UTC offset,
 * and the airline logo. bindFlight is the single entry point. It fills the time views through
 * bindTime and each airport row through bindAirportRow, which hands off to bindAirportInfo. In
 * live mode it also shows the aircraft registration, and null data hides the whole card.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.FlowInfoBinding
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.setTextOrHide
import com.bumptech.glide.Glide
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@StabilityInferred(parameters = 0)
class SearchFlightItemNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: FlowInfoBinding

    init {
        // With a root given and no attach flag, the layout's children are attached to this view,
        // and the returned view is this view itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.flow_info, this)
        binding = FlowInfoBinding.bind(view)
    }


    /**
     * The city text is set only for a known airport, so a missing airport keeps the message
     * written by bindAirportRow. The code falls back to a placeholder, and a null timezone clears
     * the zone text.
     */
    private fun bindAirportInfo(
        cityView: TextView,
        codeView: TextView,
        zoneView: TextView,
        airport: Airport?,
    ) {
        airport?.let { cityView.text = it.getAirportDisplayName() }
        codeView.text = airport?.airportCode ?: context.getString(TrackerStrings.airport_code_placeholder)
        zoneView.bindTimeZone(airport?.timezoneName)
    }

    private fun bindAirportRow(
        airport: Airport?,
        isDeparture: Boolean,
    ) {
        // Each array lists city, code and zone views in that order, matching the destructuring
        // below.
        val perspectiveViews = if (isDeparture) {
            arrayOf(binding.fifthValue, binding.sixthValue, binding.eighthValue)
        } else {
            arrayOf(binding.firstValue, binding.secondValue, binding.fourthValue)
        }

        val (cityView, codeView, zoneView) = perspectiveViews

        // Both branches set the colour, so a row rebound from a missing to a known airport loses
        // the warning colour.
        if (airport == null) {
            cityView.setTextColor(context.getColor(TrackerColors.airport_missing_text))
            cityView.setText(if (isDeparture) TrackerStrings.departure_airport_missing else TrackerStrings.arrival_airport_missing)
        } else {
            cityView.setTextColor(context.getColor(TrackerColors.airport_text))
        }

        bindAirportInfo(cityView, codeView, zoneView, airport)
    }

    /**
     * Text prefers the actual time, then the scheduled time, then two placeholders joined by a
     * space. Example: scheduled 10:00 and actual 10:15 shows 10:15 in the delayed colour. No
     * scheduled time always gives the unavailable colour, and a missing or equal actual time
     * counts as on schedule.
     */
    private fun TextView.bindTime(
        timeActual: ZonedDateTime?,
        time: ZonedDateTime?,
    ) {
        val timeText = timeActual?.formatTime(this@SearchFlightItemNew.context)
            ?: time?.formatTime(this@SearchFlightItemNew.context)
            ?: (this@SearchFlightItemNew.context.getString(TrackerStrings.time_placeholder) + " " +
                this@SearchFlightItemNew.context.getString(TrackerStrings.time_placeholder))
        text = timeText
        setTextColor(
            this@SearchFlightItemNew.context.resources.getColor(
                when {
                    time == null -> TrackerColors.time_unavailable
                    timeActual?.isAfter(time) == true -> TrackerColors.time_delayed
                    timeActual?.isBefore(time) == true -> TrackerColors.time_early
                    else -> TrackerColors.time_on_schedule
                }
            )
        )
    }


    /**
     * The offset is taken at the current moment, so it reflects today's daylight-saving state, not
     * the flight date. ZoneId.of throws DateTimeException for an unknown zone id.
     */
    private fun TextView.bindTimeZone(zoneName: String?) {
        text = zoneName?.let {
            ZonedDateTime.now(ZoneId.of(it))
                .formatOffset()
        }
    }

    private fun setFlightRegNo(data: SearchFlightViewData) {
        binding.flow.visibility = View.GONE
        // Null when the aircraft or its registration is absent; otherwise the value is formatted
        // into the registration string.
        val regno = data.flight.flight.aircraft?.regno?.let {
            context.getString(TrackerStrings.registration_number, it)
        }
        binding.tenthValue.setTextOrHide(regno)
    }


    fun bindFlight(data: SearchFlightViewData?, isLiveFlightMode: Boolean = false) {
        if (data == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        with(binding) {
            firstLabel.setText(data.flight.flight.status.title)
            firstLabel.background.setTint(context.resources.getColor(data.flight.flight.status.color))
            // Tinting modifies the background drawable in place rather than replacing it.
            val c = context.resources.getColor(TrackerColors.spacer_background)
            spacerView.background.setTint(c)
            ninthValue.text = data.flight.flight.flightCode

            seventhValue.bindTime(
                data.flight.flight.departureActual,
                data.flight.flight.departure
            )

            thirdValue.bindTime(
                timeActual = data.flight.flight.arrivalActual,
                time = data.flight.flight.arrival
            )

            bindAirportRow(data.airportOrigin, true)
            bindAirportRow(data.airportDestination, false)
            val url = data.airline.logoUrlSmall

            // A null URL sets the placeholder drawable directly; otherwise Glide loads the logo
            // into secondIcon, showing the same placeholder while it loads.
            if (url == null ||
                Glide.with(context).load(url).placeholder(TrackerDrawables.airline_logo_placeholder).into(secondIcon) == null
            )
                secondIcon.setImageResource(TrackerDrawables.airline_logo_placeholder)
            // Outside live mode, flow and tenthValue are left as the layout defines them.
            if(isLiveFlightMode){
                setFlightRegNo(data)
            }
        }
    }
}
