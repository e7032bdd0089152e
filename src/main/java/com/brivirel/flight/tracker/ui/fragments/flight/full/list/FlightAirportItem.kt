/*
 * Shows one end of a flight, departure or arrival, as a FlexibleAdapter list row: times, airport
 * names and code, a direction icon, weather and three info rows. bindViewHolder calls bindData,
 * which fills each part in turn and then binds the info rows from the departure or arrival fields
 * of the Flight. Taps on clickable values go through the invoke helpers into AirportClickListener,
 * together with the airport and the matching terminal. AppPreferences is passed from the item into
 * the holder, where it picks the temperature unit. Items are equal by airport ICAO code, and the
 * departure flag gives them different view types.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.inSpans
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.ItemFlightAirportInfoBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.representation.WeatherStateUiRepresentation
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.ui.bindTimeDifference
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.getColorCompat
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit
import org.threeten.bp.format.DateTimeFormatter
import java.text.DecimalFormat

/**
 * Carries the row data, the preferences needed for the temperature unit and the listener that
 * receives gate, baggage and airport taps.
 */
class FlightAirportItem(
    private val data: FlightAirportViewData,
    private val appPreferences: AppPreferences,
    private val clickListener: AirportClickListener
) : AbstractFlexibleItem<FlightAirportItem.FlightAirportViewHolder>() {

    /**
     * The departure flag chooses which Flight fields are read; a null airportWeather hides the
     * weather view.
     */
    data class FlightAirportViewData(
        val airport: Airport,
        val airportWeather: HourWeather?,
        val departure: Boolean,
        val flight: Flight
    )

    class FlightAirportViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        private val appPreferences: AppPreferences
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemFlightAirportInfoBinding.bind(this.itemView)
        /**
         * The "0" pattern rounds to a whole number and both signs are printed, so 21.6 becomes
         * "+22" and -3.2 becomes "-3".
         */
        private val numberFormat = DecimalFormat("0").apply {
            positivePrefix = "+"
            negativePrefix = "-"
        }

        private companion object

        /**
         * Each call rewrites text, colors and listeners on the shared views, so a recycled holder
         * doesn't keep the state of its previous row.
         */
        fun bindData(data: FlightAirportViewData, clickListener: AirportClickListener) {
            bindTimes(data.departure, data.flight)
            bindAirport(data.airport)
            bindDirectionIcon(data.departure)
            bindWeather(data.airportWeather)
            // On departure the three rows are terminal, check-in desk and a clickable gate. On
            // arrival they are terminal, a clickable gate and a clickable baggage claim, so the
            // same containers carry different titles.
            if (data.departure) {
                bindInfoRow(
                    binding.firstInfoContainer,
                    binding.firstInfo,
                    binding.firstInfoValue,
                    StringRes2.terminal,
                    data.flight.departureTerminal,
                    false,
                    null
                )

                bindInfoRow(
                    binding.secondInfoContainer,
                    binding.secondInfo,
                    binding.secondInfoValue,
                    StringRes2.checkInDesk,
                    data.flight.departureCheckInDesk,
                    false,
                    null
                )

                bindInfoRow(
                    binding.thirdInfoContainer,
                    binding.thirdInfo,
                    binding.thirdInfoValue,
                    StringRes2.gate,
                    data.flight.departureGate,
                    true,
                ) { invokeDepartureGateClick(clickListener, data, it) }

            } else {
                bindInfoRow(
                    binding.firstInfoContainer,
                    binding.firstInfo,
                    binding.firstInfoValue,
                    StringRes2.terminal,
                    data.flight.arrivalTerminal,
                    false,
                    null
                )

                bindInfoRow(
                    binding.secondInfoContainer,
                    binding.secondInfo,
                    binding.secondInfoValue,
                    StringRes2.gate,
                    data.flight.arrivalGate,
                    true,
                ) { invokeArrivalGateClick(clickListener, data, it) }

                bindInfoRow(
                    binding.thirdInfoContainer,
                    binding.thirdInfo,
                    binding.thirdInfoValue,
                    StringRes2.baggageClaim,
                    data.flight.arrivalBaggageClaim,
                    true
                ) { invokeBaggageClick(clickListener, data, it) }
            }
            // A tap anywhere else on the content layout reports the airport itself.
            binding.contentLayout.setOnClickListener { invokeAirportClick(clickListener, data, it) }
        }

        private fun bindTimes(isDeparture: Boolean, flight: Flight) {
            if (isDeparture) {
                bindTimeRow(
                    flight.departureActual,
                    flight.departure,
                    StringRes2.departureDate,
                )
            } else {
                bindTimeRow(
                    flight.arrivalActual,
                    flight.arrival,
                    StringRes2.arrivalDate,
                )
            }
        }

        /**
         * Both times go to bindTimeDifference. The date line and offset come from the actual time
         * when it exists, otherwise from the expected one. When both are null, the title gets an
         * empty date and the footer text becomes null.
         */
        private fun bindTimeRow(actual: org.threeten.bp.ZonedDateTime?, expected: org.threeten.bp.ZonedDateTime?, @StringRes title: Int) {
            val timeActualView = binding.timeActual
            val timeExpectedView = binding.timeExpected
            val diffTimeView = binding.diffTime
            bindTimeDifference(timeActualView, timeExpectedView, diffTimeView, actual, expected)
            // Formats as abbreviated weekday, day of month and abbreviated month, using the
            // default locale.
            val formatter = DateTimeFormatter.ofPattern("EEE, d MMM")
            if (actual != null) {
                val formattedDate = formatter.format(actual)
                binding.fourthText.text = itemView.context.getString(title, formattedDate)
                binding.footerFourthText.text = actual.formatOffset()
            } else {
                val formattedDate = if (expected == null) ""
                else formatter.format(expected)
                binding.fourthText.text = itemView.context.getString(title, formattedDate)
                binding.footerFourthText.text = expected?.formatOffset()
            }
        }

        // Clickable values get the link color and a trailing icon
        private fun bindInfoRow(
            container: View,
            titleView: TextView,
            valueView: TextView,
            @StringRes title: Int,
            value: String?,
            isClickable: Boolean,
            onClick: ((String) -> Unit)?
        ) {
            titleView.text = itemView.context.getText(title)
            // A value counts as clickable only if it is non-null and non-empty. Otherwise the else
            // branch shows plain primary-colored text: noData for null, and an empty string stays
            // empty.
            if (isClickable && !value.isNullOrEmpty()) {
                valueView.setTextColor(itemView.context.getColorCompat(TrackerStrings.linkText))
                // The text is built as the value, a space, and a second space carrying the icon as
                // an ImageSpan, so the icon sits one space after the value.
                val ss = SpannableStringBuilder(value)
                    .append(" ")
                    .inSpans(ImageSpan(itemView.context, TrackerDrawables.clickableValueIcon, ImageSpan.ALIGN_BASELINE)) {
                        append(" ")
                    }
                valueView.text = ss
                if (onClick != null) container.setOnClickListener { onClick(value) }
            } else {
                container.setOnClickListener(null)
                valueView.setTextColor(itemView.context.getColorCompat(TrackerStrings.primaryText))
                valueView.text = value ?: itemView.context.getText(StringRes2.noData)
            }
        }

        private fun bindAirport(airport: Airport) {
            // The display name comes from getAirportDisplayName, and the full name falls back to
            // noData when it is null.
            binding.firstText.text = airport.getAirportDisplayName()
            binding.thirdText.text = airport.name ?: itemView.context.getText(StringRes2.noData)
            binding.secondText.text = airport.airportCode
        }

        private fun bindDirectionIcon(isDeparture: Boolean) {
            if (isDeparture) {
                binding.iconImage.setImageResource(TrackerDrawables.departureIcon)
            } else {
                binding.iconImage.setImageResource(TrackerDrawables.arrivalIcon)
            }
        }

        private fun bindWeather(weatherData: HourWeather?) {
            if (weatherData == null) {
                binding.weather.hide()
            } else {
                binding.weather.show()
                // The preference enum is mapped by name to the weather library's TemperatureUnit;
                // valueOf throws IllegalArgumentException if a name has no match.
                val temperatureUnit = TemperatureUnit.valueOf(appPreferences.temperatureUnit.name)
                // The temperature is converted from the unit the weather data was stored in to the
                // chosen unit before formatting.
                val temp = numberFormat.format(
                    temperatureUnit.convert(
                        weatherData.temperature,
                        weatherData.temperatureUnit
                    )
                )
                binding.weather.text = when (temperatureUnit) {
                    TemperatureUnit.CELSIUS -> itemView.context.resources.getString(StringRes2.temperatureCelsius, temp)
                    TemperatureUnit.FAHRENHEIT -> itemView.context.resources.getString(StringRes2.temperatureFahrenheit, temp)
                }
                // The state icon goes on the left, using the day or night variant according to
                // dayLight.
                binding.weather.setCompoundDrawablesWithIntrinsicBounds(
                    WeatherStateUiRepresentation.getRepresentation(weatherData.weatherState)
                        .run { if (weatherData.dayLight) dayIconResId else nightIconResId },
                    0,
                    0,
                    0
                )
            }
        }

        private fun invokeDepartureGateClick(
            clickListener: AirportClickListener,
            data: FlightAirportViewData,
            departureGate: String
        ) {
            // The clicked gate text goes in as gate, and the flight's departure terminal is
            // passed as terminal.
            clickListener.onGateClick(data.airport, departureGate, data.flight.departureTerminal, data.departure)
        }

        private fun invokeArrivalGateClick(
            clickListener: AirportClickListener,
            data: FlightAirportViewData,
            arrivalGate: String
        ) {
            // The clicked arrival gate goes in as gate, together with the flight's arrival
            // terminal.
            clickListener.onGateClick(data.airport, arrivalGate, data.flight.arrivalTerminal, data.departure)
        }

        private fun invokeBaggageClick(
            clickListener: AirportClickListener,
            data: FlightAirportViewData,
            baggageClaim: String
        ) {
            // The clicked baggage claim value is paired with the flight's arrival terminal as
            // terminal.
            clickListener.onBaggageClick(data.airport, baggageClaim, data.flight.arrivalTerminal)
        }

        private fun invokeAirportClick(
            clickListener: AirportClickListener,
            data: FlightAirportViewData,
            view: View
        ) {
            clickListener.onAirportClick(data.airport)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlightAirportViewHolder {
        // The holder receives the item's AppPreferences for the temperature unit in bindWeather.
        return FlightAirportViewHolder(view, adapter, appPreferences)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_flight_airport_info
    }

    // Departure and arrival rows use separate view types
    override fun getItemViewType(): Int {
        // Both directions return the same layout from getLayoutRes, so this number alone keeps
        // their holders apart.
        return if (data.departure) 10001
        else 10002
    }

    /**
     * Only the airport ICAO code is compared, so a departure row and an arrival row for the same
     * airport count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightAirportItem) {
            data.airport.icao == (other.data.airport.icao)
        } else false
    }

    override fun hashCode(): Int {
        return data.airport.icao.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightAirportViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored; every bind redoes the whole row.
        holder.bindData(data, clickListener)
    }

    interface AirportClickListener {
        /**
         * terminal is whatever the flight holds for that end and may be null; isDeparture is the
         * row's departure flag.
         */
        fun onGateClick(airport: Airport, gate: String, terminal: String?, isDeparture: Boolean)
        fun onBaggageClick(airport: Airport, baggage: String, terminal: String?)
        fun onAirportClick(airport: Airport)
    }
}
