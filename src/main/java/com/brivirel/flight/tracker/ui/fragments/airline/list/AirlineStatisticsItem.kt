/*
 * Shows an airline's fleet and network figures as one list row: plane count, average fleet age in
 * years, routes, countries, cities and the most popular route. The item keeps the airline info
 * plus two optional airports, uses all three for equality and hashing, and passes them to its
 * holder on binding. The holder fills text fields directly. It converts age from seconds to whole
 * years, and it labels the popular route with airport IATA codes when those airports are present,
 * otherwise with the route's own departure and arrival values.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AirlineInfo
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemAirlineStatisticsBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import kotlin.math.roundToInt

class AirlineStatisticsItem(
    private val airlineInfo: AirlineInfo,
    private val popularDeparture: Airport?,
    private val popularArrival: Airport?
) : AbstractFlexibleItem<AirlineStatisticsItem.ViewHolder>() {

    private companion object {
        /**
         * A 365-day year in seconds, with leap days ignored.
         */
        const val SEC_IN_YEAR = 31_536_000 // 3600 * 8760
    }

    override fun equals(other: Any?): Boolean {
        return if (other is AirlineStatisticsItem) {
            // All three fields take part, and two null airports compare as equal.
            airlineInfo == other.airlineInfo
                    && popularDeparture == other.popularDeparture
                    && popularArrival == other.popularArrival
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = airlineInfo.hashCode()
        // Uses the usual 31-multiplier combination, where a null airport contributes 0, matching
        // how equals treats nulls.
        result = 31 * result + (popularDeparture?.hashCode() ?: 0)
        result = 31 * result + (popularArrival?.hashCode() ?: 0)
        return result
    }

    override fun getLayoutRes(): Int = R.layout.item_airline_statistics

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Position and payloads are unused, so every bind rewrites all fields.
        holder.bind(airlineInfo, popularDeparture, popularArrival)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemAirlineStatisticsBinding.bind(view)

        fun bind(airlineInfo: AirlineInfo, popularDeparture: Airport?, popularArrival: Airport?) {
            // String templates use toString, so the counts appear without locale grouping.
            binding.planesValue.text = "${airlineInfo.all}"
            // The division runs in float so the fraction survives until rounding. For example,
            // 283,824,000 / 31,536,000 = 9.0 gives 9, and 15,768,000 gives 0.5, which roundToInt
            // turns into 1.
            val avgYears = (airlineInfo.avgAgeSec.toFloat() / SEC_IN_YEAR).roundToInt()
            // The rounded count both selects the plural form and fills its placeholder.
            binding.averageAgeValue.text = itemView.context.resources.getQuantityString(
                R.plurals.years_plurals,
                avgYears,
                avgYears
            )
            binding.routesValue.text = "${airlineInfo.routes}"
            binding.countriesValue.text = "${airlineInfo.countries}"
            binding.citiesValue.text = "${airlineInfo.cities}"
            // Each side prefers the given airport's IATA code and falls back to the raw value in
            // airlineInfo.popular.popularRoute when that airport is null. The two sides are then
            // joined through the dash format string.
            binding.popularRouteValue.text =
                itemView.context.getString(
                    R.string.common_two_string_center_dash,
                    popularDeparture?.iata ?: airlineInfo.popular.popularRoute.airportDeparture,
                    popularArrival?.iata ?: airlineInfo.popular.popularRoute.airportArrival
                )
        }
    }
}
