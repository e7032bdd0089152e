/*
 * Fills the most-popular panel with aircraft, route and airline values, using the unknown string
 * for any missing part. It loads the airline's small logo with Glide when a URL is present and
 * hides the icon otherwise.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryStatsMostPopularBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryPopularViewData
import com.brivirel.flight.tracker.util.ui.hide
import com.bumptech.glide.Glide

class FlightsStatsPopularView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ViewFlightsHistoryStatsMostPopularBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: UserFlightsHistoryPopularViewData) {
        binding.aircraftValue.text = data.aircraft
        val unknown = context.getText(R.string.unknown)

        // When both ends are null a single unknown is shown instead of a formatted route. When
        // only one end is null, or an airport has no city, that side alone becomes unknown inside
        // city_to_city, e.g. (unknown, arrival city).
        if (data.routeDeparture == null && data.routeArrival == null) {
            binding.routeValue.text = unknown
        } else {
            val origin = data.routeDeparture?.city ?: unknown
            val destination = data.routeArrival?.city ?: unknown
            binding.routeValue.text = context.getString(R.string.city_to_city, origin, destination)
        }

        val airlineName = data.airline?.name ?: context.getText(R.string.unknown)
        binding.airlineValue.text = airlineName

        val logoUrl = data.airline?.logoUrlSmall
        // No URL means the icon is hidden rather than left showing a previous image.
        if (logoUrl != null) {
            Glide.with(context)
                .load(logoUrl)
                .into(binding.airlineIcon)
        } else {
            binding.airlineIcon.hide()
        }
    }

}
