/*
 * Fills a stats panel from aggregated history values: total distance in the user's chosen unit
 * with its unit label, total flight time as a formatted duration, and the counts of flights,
 * airports, countries and airplanes. The binding names don't match their contents. terminalText
 * holds distance, delayText flight time, distanceText flights, arrivalText airports, dateText
 * countries and subtitleText airplanes. A tap on noteText calls the caller's callback.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.databinding.DetailsBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryStatisticViewData
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit

class FlightsStatsView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = DetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        data: UserFlightsHistoryStatisticViewData, appPreferences: AppPreferences,
        onShowOnMapClick: () -> Unit
    ) {
        // data.distance is taken as miles and converted from LengthUnit.MILE into the preferred
        // unit, then truncated by toInt. For example, 1000 miles shown in kilometres gives
        // 1609.34, displayed as 1609.
        binding.terminalText.text = context.getString(
            R.string.distance_value,
            appPreferences.distanceUnit.value
                .convert(data.distance.toDouble(), LengthUnit.MILE)
                .toInt(),
            context.getUserSettingString(DistanceSettings(appPreferences.distanceUnit))
        )
        binding.delayText.text = formatDuration(data.flightTime, context)
        binding.distanceText.text = data.flights.toString()
        binding.arrivalText.text = data.airports.toString()
        binding.dateText.text = data.countries.toString()
        binding.subtitleText.text = data.airplanes.toString()

        // The listener is set anew on each bind, replacing the previous callback.
        binding.noteText.setOnClickListener {
            onShowOnMapClick()
        }
    }

}
