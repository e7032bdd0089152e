/*
 * Shows current weather for one airport as a row in a FlexibleAdapter list. The item carries a
 * LocationWeather together with its Airport. On bind, the ViewHolder passes both to
 * airportWeatherInfoView.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemAirportWeatherInfoBinding
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportWeatherInfoItem(
    private val data: AirportWeatherViewData
) : AbstractFlexibleItem<AirportWeatherInfoItem.ViewHolder>() {
    /**
     * Pairs the weather with the airport it belongs to; only the airport's ICAO code is used to
     * tell items apart.
     */
    data class AirportWeatherViewData(
        val locationWeather: LocationWeather,
        val airport: Airport
    )

    /**
     * Equality and hashCode rest on the ICAO code alone, so two items with different weather for
     * the same airport compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AirportWeatherInfoItem) {
            return data.airport.icao == other.data.airport.icao
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return data.airport.icao.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_weather_info

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(data)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemAirportWeatherInfoBinding.bind(view)

        fun bind(
            data: AirportWeatherViewData
        ) {
            // The view receives both the weather and the airport in one call.
            binding.airportWeatherInfoView.bindData(data.locationWeather, data.airport)
        }
    }
}
