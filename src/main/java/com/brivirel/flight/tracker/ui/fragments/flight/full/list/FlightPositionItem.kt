/*
 * Shows one recorded flight position as a list row. FlightPositionItem holds the position and the
 * app preferences, and bindViewHolder hands both to PositionViewHolder.bind. bind converts
 * altitude and speed into the user's chosen units and formats course and coordinates. Each value
 * goes through setValueOrHide, so a missing value collapses its section instead of leaving text
 * from a recycled row. Item identity rests on the position alone.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Altitude
import com.brivirel.flight.tracker.data.model.AltitudeSettings
import com.brivirel.flight.tracker.data.model.FlightPosition
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.databinding.ItemFlightGeopositionInfoBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.toDmsPair
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FlightPositionItem(
    private val position: FlightPosition,
    private val appPreferences: AppPreferences
) : AbstractFlexibleItem<FlightPositionItem.PositionViewHolder>() {

    companion object {
        private val LAYOUT_ID = R.layout.item_flight_geoposition_info
        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    class PositionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private val binding: ItemFlightGeopositionInfoBinding = ItemFlightGeopositionInfoBinding.bind(view)

        /**
         * A null value hides the container. A non-null value sets the text and shows the
         * container.
         */
        private fun setValueOrHide(value: String?, container: View, valueView: TextView) {
            if (value == null) {
                container.visibility = View.GONE
            } else {
                valueView.text = value
                container.visibility = View.VISIBLE
            }
        }

        fun bind(position: FlightPosition, appPreferences: AppPreferences) {
            // Altitude is cut to an Int before conversion and again after it, so fractions are
            // dropped twice; the result fills the timezone container. The elvis branch runs only
            // when altitude is null, because the let block ends in setValueOrHide, which returns
            // Unit, never null.
            position.altitude?.toInt()?.let { meters ->
                val feetAltitude = appPreferences.altitudeUnit.value.convert(meters.toDouble(), Altitude.FEET.value).toInt()
                val altitudeUnit = itemView.context.getUserSettingString(AltitudeSettings(appPreferences.altitudeUnit))
                val t = "$feetAltitude $altitudeUnit"
                setValueOrHide(t, binding.timezoneContainer, binding.altitudeValue)
            } ?: setValueOrHide(null, binding.timezoneContainer, binding.altitudeValue)


            // Speed is cut to a whole number before converting from knots, so 250.9 is converted
            // as 250; a null speed gives null and hides the container.
            val s = position.speed?.let { speedKnots ->
                val speedValue = appPreferences.speedUnit.value.convert(speedKnots.toInt().toDouble(), SpeedUnit.KNOTS).toInt()

                val speedUnit = itemView.context.getUserSettingString(SpeedSettings(appPreferences.speedUnit))

                "$speedValue $speedUnit"
            }
            setValueOrHide(s, binding.localtimeContainer, binding.speedValue)

            // Course is shown unformatted with a degree sign appended, e.g. 87 becomes 87°.
            val t = position.course?.let { course -> "$course°" }
            setValueOrHide(t, binding.cityContainer, binding.headingValue)

            // The pair's first element fills latitude and the second fills longitude.
            val coordinates = position.coordinate.toDmsPair()
            setValueOrHide(coordinates.first, binding.latitudeContainer, binding.latitudeValue)
            setValueOrHide(coordinates.second, binding.longitudeContainer, binding.longitudeValue)
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): PositionViewHolder {
        return PositionViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: PositionViewHolder,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        // this.position is the wrapped FlightPosition, not the adapter-position parameter that
        // shadows it; payloads are ignored, so every bind redraws all fields.
        holder.bind(this.position, appPreferences)
    }

    /**
     * Equality uses only the wrapped position, so items with different preferences compare equal;
     * hashCode follows the same field to keep the contract.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlightPositionItem) {
            return position == other.position
        }
        return false
    }

    override fun hashCode(): Int {
        return position.hashCode()
    }
}
