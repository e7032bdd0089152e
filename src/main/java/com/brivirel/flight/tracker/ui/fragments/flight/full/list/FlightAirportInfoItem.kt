/*
 * Renders one side of a flight, either departure or arrival, as a FlexibleAdapter list row. The
 * row shows the date and times, the airport's city, name and code, a direction icon, optional
 * weather, and three labelled info rows. The item holds a FlightAirportViewData and hands it, with
 * the ClickListener, to its ViewHolder on every bind. The holder then rewrites every view from
 * that data, so a recycled holder keeps nothing from its previous item. The gate and baggage rows
 * turn into map links only when they have a non-empty value and a venue is present.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.ItemFlightAirportInfoBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.representation.getIconResId
import com.brivirel.flight.tracker.util.date.formatToZone
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.updateTextViewsWithTime
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit
import com.torreria.feeds.VenueEntity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.text.DecimalFormat
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds the bound data and listener for the item's lifetime, and passes AppPreferences to each new
 * holder so it can read the temperature unit.
 */
class FlightAirportInfoItem(
    private val data: FlightAirportViewData,
    private val appPreferences: AppPreferences,
    private val clickListener: ClickListener
) : AbstractFlexibleItem<FlightAirportInfoItem.ViewHolder>() {

    /**
     * departure picks which Flight fields are read: departure times, terminal, check-in desk and
     * gate, or arrival times, terminal, gate and baggage claim. A null airportWeather hides the
     * weather view, and a null venue turns off every map link.
     */
    data class FlightAirportViewData(
        val airport: Airport,
        val airportWeather: HourWeather?,
        val departure: Boolean,
        val flight: Flight,
        val venue: VenueEntity?
    )

    /**
     * The gate and baggage callbacks receive the exact text shown in the row. Because of the
     * checks in updateAirportInfoView, that text is never null or empty when they fire.
     */
    interface ClickListener {
        fun onClick(airport: Airport)
        fun onGateClick(airport: Airport, venue: VenueEntity, gate: String, terminal: String?, isDeparture: Boolean)
        fun onBaggageClick(airport: Airport, venue: VenueEntity, baggage: String?, terminal: String?)
    }

    /**
     * Identity depends only on the airport's ICAO code. A departure item and an arrival item for
     * the same airport therefore compare equal even though their view types differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlightAirportInfoItem) {
            return data.airport.icao == other.data.airport.icao
        }
        return false
    }

    /**
     * Hashes the same ICAO code that equals compares, which keeps the equals/hashCode contract.
     */
    override fun hashCode(): Int {
        return data.airport.icao.hashCode()
    }

    /**
     * Separate type IDs keep departure and arrival holders in separate recycling pools, even
     * though both inflate the same layout.
     */
    override fun getItemViewType(): Int {
        return if (data.departure) {
            DEPARTURE_TYPE_ID
        } else {
            ARRIVAL_TYPE_ID
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(
            view,
            adapter,
            appPreferences
        )
    }

    /**
     * Payloads are ignored, so every bind, partial updates included, rebinds the whole row.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindData(data, clickListener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_flight_airport_info
    }

    /**
     * Suppresses the warning raised by using the deprecated DATE_PATTERN constant below.
     */
    @Suppress("DEPRECATION")
    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        private val appPreferences: AppPreferences
    ) : FlexibleViewHolder(view, adapter) {

        private companion object {
            @Deprecated("Fixed date pattern")
            private const val DATE_PATTERN = "EEE, d MMM"
        }

        /**
         * The binding is created once per holder and reused across every rebind of a recycled
         * view.
         */
        private val binding = ItemFlightAirportInfoBinding.bind(view)

        /**
         * The pattern rounds to a whole number and always shows a sign. For example, 21.6 becomes
         * "+22" and -3.2 becomes "-3".
         */
        private val temperatureFormatter = DecimalFormat("0")
            .apply {
                positivePrefix = "+"
                negativePrefix = "-"
            }

        /**
         * Every step overwrites its views, including text colour, click listeners and weather
         * visibility. This stops a recycled holder from showing stale values from an earlier item.
         */
        fun bindData(data: FlightAirportViewData, clickListener: ClickListener) {
            updateDateTime(data.departure, data.flight)
            updateAirportInfo(data.airport)
            updateIcons(data.departure)
            updateWeatherData(data.airportWeather)
            // Departure rows are terminal, check-in desk and gate. Only the gate row can become a
            // map link.
            if (data.departure) {
                updateAirportInfoView(
                    data.venue,
                    binding.firstInfoContainer,
                    binding.firstInfo,
                    binding.firstInfoValue,
                    R.string.airport_info_terminal,
                    data.flight.departureTerminal
                )
                updateAirportInfoView(
                    data.venue,
                    binding.secondInfoContainer,
                    binding.secondInfo,
                    binding.secondInfoValue,
                    R.string.airport_info_check_in,
                    data.flight.departureCheckInDesk
                )
                updateAirportInfoView(
                    data.venue,
                    binding.thirdInfoContainer,
                    binding.thirdInfo,
                    binding.thirdInfoValue,
                    R.string.airport_info_gate,
                    data.flight.departureGate,
                    true,
                    {
                        // it is the gate string passed by updateAirportInfoView. The venue is
                        // checked again here because the lambda's own type does not guarantee it
                        // is non-null.
                        data.venue?.let { venue ->
                            clickListener.onGateClick(
                                data.airport,
                                venue,
                                it,
                                data.flight.departureTerminal,
                                data.departure
                            )
                        }
                    }
                )
            } else {
                // Arrival rows are terminal, gate and baggage claim. Both the gate and baggage
                // rows can become map links.
                updateAirportInfoView(
                    data.venue,
                    binding.firstInfoContainer,
                    binding.firstInfo,
                    binding.firstInfoValue,
                    R.string.airport_info_terminal,
                    data.flight.arrivalTerminal
                )
                updateAirportInfoView(
                    data.venue,
                    binding.secondInfoContainer,
                    binding.secondInfo,
                    binding.secondInfoValue,
                    R.string.airport_info_gate,
                    data.flight.arrivalGate,
                    true,
                    {
                        data.venue?.let { venue ->
                            clickListener.onGateClick(
                                data.airport,
                                venue,
                                it,
                                data.flight.arrivalTerminal,
                                data.departure
                            )
                        }
                    }
                )

                updateAirportInfoView(
                    data.venue,
                    binding.thirdInfoContainer,
                    binding.thirdInfo,
                    binding.thirdInfoValue,
                    R.string.airport_info_baggage,
                    data.flight.arrivalBaggageClaim,
                    true,
                    {
                        // Forwards the shown baggage value and the arrival terminal. Unlike the
                        // gate callback, it passes no direction flag.
                        data.venue?.let { venue ->
                            clickListener.onBaggageClick(
                                data.airport,
                                venue,
                                it,
                                data.flight.arrivalTerminal
                            )
                        }
                    }
                )
            }

            // The listener is set again on each bind so that a tap always opens the airport of the
            // item currently bound.
            binding.content.setOnClickListener {
                clickListener.onClick(data.airport)
            }
        }

        /**
         * Sets the label, then fills the value in one of two ways. A linked value is shown in the
         * accent colour with a pin and is clickable. A plain value is shown in the main text
         * colour with its click listener cleared.
         */
        private fun updateAirportInfoView(
            venue: VenueEntity?,
            container: View,
            infoView: TextView,
            valueView: TextView,
            @StringRes fieldTextId: Int,
            data: String?,
            showLinkToMap: Boolean = false,
            clickHandler: ((String) -> Unit)? = null
        ) {
            infoView.text = itemView.context.getText(fieldTextId)
            // All three conditions must hold for a link. For example, gate "B12" with no venue
            // falls into the plain branch and is shown as "B12" with no listener.
            if (showLinkToMap && !data.isNullOrEmpty() && venue != null) {
                valueView.setTextColor(itemView.context.getColorCompat(R.color.accent))
                // For "B12" the builder becomes "B12 " with length 4. Appending another space
                // makes the length 5, and the image span then covers only index 4 to 5.
                val text = SpannableStringBuilder(data).append(" ")
                // The pin icon replaces an extra trailing space
                val iconStart = text.length
                text.append(" ")
                text.setSpan(
                    ImageSpan(itemView.context, R.drawable.ic_near_pin, ImageSpan.ALIGN_BASELINE),
                    iconStart,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                valueView.text = text
                // A listener is attached only when a handler is supplied. The rows called with
                // showLinkToMap true always pass one.
                clickHandler?.let { container.setOnClickListener { clickHandler(data) } }
            } else {
                valueView.setTextColor(itemView.context.getColorCompat(R.color.mainText))
                // A null value shows a dash, but an empty string is shown as it is. Clearing the
                // listener stops a recycled row from keeping an earlier link.
                valueView.text = data ?: itemView.context.getText(R.string.dash)
                container.setOnClickListener(null)
            }
        }

        private fun updateIcons(departure: Boolean) {
            if (departure) {
                binding.flightIcon.setImageResource(R.drawable.ic_departure)
            } else {
                binding.flightIcon.setImageResource(R.drawable.ic_arrival)
            }
        }

        private fun updateAirportInfo(airport: Airport) {
            // City text comes from the helper, while name and IATA code fall back to a dash when
            // null.
            binding.airportCity.text = airport.addressOrNameOrEmpty()
            binding.airportName.text = airport.name ?: itemView.context.getText(R.string.dash)
            binding.airportCode.text = airport.iata ?: itemView.context.getText(R.string.dash)
        }

        /**
         * Chooses the actual and scheduled times for the side being shown, along with the matching
         * date label resource.
         */
        private fun updateDateTime(departure: Boolean, flight: Flight) {
            if (departure) {
                updateDateTimeViews(
                    flight.departureActual,
                    flight.departure,
                    R.string.airport_info_departure_date
                )
            } else {
                updateDateTimeViews(
                    flight.arrivalActual,
                    flight.arrival,
                    R.string.airport_info_arrival_date
                )
            }
        }

        /**
         * Sets the time views from both values, then fills the date line and time zone. It prefers
         * the actual time, falls back to the expected time, and clears both when neither is known.
         */
        private fun updateDateTimeViews(
            actual: ZonedDateTime?,
            expected: ZonedDateTime?,
            @StringRes dateRes: Int
        ) {
            updateTextViewsWithTime(binding.timeActual, binding.timeExpected, binding.diffTime, actual, expected)

            // A new formatter is built from the fixed pattern on each call. It prints the weekday,
            // day and short month.
            val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)

            actual?.let {
                binding.date.text = itemView.context.getString(dateRes, formatter.format(it))
                binding.timezone.text = it.formatToZone()
            }
            // Runs only when both values are null. Without it, a recycled holder would keep the
            // previous item's date and zone.
            if (actual == null && expected == null) {
                binding.date.text = ""
                binding.timezone.text = ""
            }
            // The expected time is used only when there is no actual time. This way it never
            // overwrites the actual date written above.
            if (actual == null) {
                expected?.let {
                    binding.date.text = itemView.context.getString(dateRes, formatter.format(it))
                    binding.timezone.text = it.formatToZone()
                }
            }
        }

        /**
         * Hides the weather view and returns early when there is no reading. Otherwise it converts
         * the reading into the preferred unit, formats it, and wraps it in the template for that
         * unit.
         */
        private fun updateWeatherData(airportWeather: HourWeather?) {
            if (airportWeather == null) {
                binding.weather.visibility = View.GONE
                return
            } else {
                binding.weather.visibility = View.VISIBLE
            }
            // The unit is read from preferences on each bind, so a change of setting shows up the
            // next time the row binds.
            val temperatureUnit = appPreferences.getTemperatureUnit().value
            val temperature = temperatureUnit.convert(
                airportWeather.temperature,
                airportWeather.temperatureUnit
            )
            val temperatureText = temperatureFormatter.format(temperature)
            binding.weather.text = when (temperatureUnit) {
                TemperatureUnit.CELSIUS -> itemView.resources
                    .getString(R.string.weather_temperature_celsius_small_card_template, temperatureText)
                TemperatureUnit.FAHRENHEIT -> itemView.resources
                    .getString(R.string.weather_temperature_fahrenheit_small_card_template, temperatureText)
            }
            // The weather icon depends on both the weather state and the daylight flag, and it is
            // placed only at the start of the text.
            binding.weather.setCompoundDrawablesWithIntrinsicBounds(
                airportWeather.weatherState.getIconResId(airportWeather.dayLight), 0, 0, 0
            )
        }
    }

    /**
     * These constants are returned by getItemViewType to tell departure rows from arrival rows.
     */
    companion object {
        const val DEPARTURE_TYPE_ID = 10001
        const val ARRIVAL_TYPE_ID = 10002
    }
}
