/*
 * A list card showing an airline's fleet and route statistics, with the popular route named by the
 * supplied airports when they exist. The adapter creates the holder through createViewHolder and
 * then calls bindViewHolder, which copies every value into the card's views. equals and hashCode
 * cover all three constructor values, so the adapter can tell items apart.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.PluralResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirlineInfo
import com.brivirel.flight.tracker.databinding.CardBarrierBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import kotlin.math.roundToInt

class AirlineInfoItem(
    private val airlineInfo: AirlineInfo,
    private val firstAirport: Airport?,
    private val secondAirport: Airport?
) :
    AbstractFlexibleItem<AirlineInfoItem.AirlineInfoViewHolder>() {

    private companion object {
        /**
         * 365 days of 86400 seconds each; leap days are not counted.
         */
        private const val SECONDS_IN_YEAR = 31536000
    }

    class AirlineInfoViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        FlexibleViewHolder(view, adapter) {
        private val binding = CardBarrierBinding.bind(view)

        fun bind(airlineInfo: AirlineInfo, firstAirport: Airport?, secondAirport: Airport?) {
            binding.fleetSizeText.text = airlineInfo.all.toString()
            // Rounds to the nearest whole year, with halves going up: 47304000 seconds is 1.5
            // years and shows as 2.
            val averageAgeYears = (airlineInfo.avgAgeSec.toFloat() / SECONDS_IN_YEAR).roundToInt()
            // The rounded count is passed twice, once to pick the plural form and once as the
            // format argument.
            binding.averageAgeText.text = itemView.context.resources
                .getQuantityString(
                    PluralResourceIds.years,
                    averageAgeYears,
                    averageAgeYears
                )

            binding.popularText.text = airlineInfo.popular.toString()

            binding.countriesText.text = airlineInfo.countries.toString()

            binding.routesText.text = airlineInfo.routes.toString()

            // Each end falls back to the IATA code stored on the fleet's popular route when its
            // airport is null.
            binding.popularRouteText.text = itemView.context.getString(
                StringRes2.popularRouteFormat,
                firstAirport?.iata ?: airlineInfo.fleet.popularRoute.departureIata,
                secondAirport?.iata ?: airlineInfo.fleet.popularRoute.arrivalIata
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AirlineInfoItem -> airlineInfo == other.airlineInfo && firstAirport == other.firstAirport && secondAirport == other.secondAirport
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = airlineInfo.hashCode()

        // A null airport contributes 0, in line with equals, which treats two null airports as
        // equal.
        result = 31 * result + (firstAirport?.hashCode() ?: 0)
        result = 31 * result + (secondAirport?.hashCode() ?: 0)

        return result
    }

    override fun getLayoutRes(): Int = LayoutIds.airlineInfoItem

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AirlineInfoViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(airlineInfo, firstAirport, secondAirport)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): AirlineInfoViewHolder {
        return AirlineInfoViewHolder(view, adapter)
    }

}
