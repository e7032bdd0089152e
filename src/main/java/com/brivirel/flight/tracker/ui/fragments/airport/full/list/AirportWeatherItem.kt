/*
 * Supplies a FlexibleAdapter list item that shows the weather card for one airport. The item holds
 * an AirportWeatherViewData pairing the airport with its LocationWeather. The adapter inflates the
 * layout from getLayoutRes, wraps it in the nested view holder, and on each bind the holder passes
 * both values to the card's weather view.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.AirportWeatherCardBinding
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportWeatherItem(
    private val viewData: AirportWeatherViewData
) : AbstractFlexibleItem<AirportWeatherItem.AirportWeatherViewHolder>() {

    /**
     * Two items are equal when their airports have the same ICAO code, so an item with newer
     * weather for the same airport is equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AirportWeatherItem) {
            return viewData.airport.icao == other.viewData.airport.icao
        }
        return false
    }

    // The class is part of the hash: the list's adapter uses the hash as the item's stable id,
    // and the other cards of the same airport must not share it.
    override fun hashCode(): Int = 31 * javaClass.hashCode() + viewData.airport.icao.hashCode()

    override fun getLayoutRes(): Int = LayoutIds.airport_weather_card

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) = AirportWeatherViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AirportWeatherViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are not inspected, so every bind, partial or full, passes the whole view data
        // to the card again.
        holder.bindData(viewData)
    }

    class AirportWeatherViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * The binding is made once for each holder from its inflated view, so later binds reuse
         * the same view references instead of looking them up again.
         */
        private val binding = AirportWeatherCardBinding.bind(view)

        fun bindData(data: AirportWeatherViewData) {
            // The airport goes with the weather so the card can show both from one call.
            binding.weatherInfo.bind(data.locationWeather, data.airport)
        }
    }

    data class AirportWeatherViewData(
        val locationWeather: LocationWeather,
        val airport: Airport
    )
}
