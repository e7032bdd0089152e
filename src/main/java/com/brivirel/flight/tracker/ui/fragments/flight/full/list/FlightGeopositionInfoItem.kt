/*
 * A list item for a FlexibleAdapter that shows one flight position's altitude, speed, heading,
 * latitude and longitude, each in its own row. The item holds the FlightPosition and
 * AppPreferences, and bindViewHolder hands both to the ViewHolder. The ViewHolder converts
 * altitude and speed through the user's chosen units and writes them as whole numbers with a unit
 * name. Any row whose value is missing is hidden.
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
import com.brivirel.flight.tracker.util.convertToDegree
import com.brivirel.flight.tracker.util.ui.displayName
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FlightGeopositionInfoItem(
    private val position: FlightPosition,
    private val appPreferences: AppPreferences
) : AbstractFlexibleItem<FlightGeopositionInfoItem.ViewHolder>() {

    companion object {
        @JvmField
        val TYPE_ID = R.layout.item_flight_geoposition_info
    }

    /**
     * Only the position is compared, so two items with equal positions count as the same even if
     * their preferences differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightGeopositionInfoItem) {
            position == other.position
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return position.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The adapter's index parameter shadows the field, so this.position is needed to reach the
        // FlightPosition.
        holder.bindData(this.position, appPreferences)
    }

    override fun getLayoutRes(): Int = TYPE_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightGeopositionInfoBinding.bind(view)

        fun bindData(
            position: FlightPosition,
            appPreferences: AppPreferences
        ) {
            with(position) {
                // When altitude is null, run is skipped and the elvis branch hides the altitude
                // row.
                this.altitude?.run {
                    val convert = appPreferences.altitudeUnit.value.convert(
                        this,
                        Altitude.FEET.value
                    )
                    // toInt drops the fractional part, so a converted 1234.9 is shown as 1234.
                    val intAltitude: Int = convert.toInt()
                    val displayName = itemView.context.displayName(AltitudeSettings(appPreferences.altitudeUnit))
                    val altitude = "$intAltitude $displayName"
                    updateInfo(altitude, binding.timezoneContainer, binding.altitudeValue)
                } ?: updateInfo(null, binding.timezoneContainer, binding.altitudeValue)


                // run returns the formatted text, or null when speed is null, and also passes that
                // null on so the speed row is hidden.
                this.speed?.run {
                    val convert = appPreferences.speedUnit.value.convert(
                        this,
                        SpeedUnit.KNOTS
                    )
                    val intSpeed = convert.toInt()

                    val displayName = itemView.context.displayName(SpeedSettings(appPreferences.speedUnit))

                    "$intSpeed $displayName"
                }.also {
                    updateInfo(it, binding.localtimeContainer, binding.speedValue)
                }

                // A course of 270 becomes "270°", while a null course hides the heading row.
                this.course?.let { "$it\u00B0" }.also {
                    updateInfo(it, binding.cityContainer, binding.headingValue)
                }

                // convertToDegree yields a pair: first fills the latitude row and second fills the
                // longitude row.
                position.coordinate.convertToDegree().run {
                    updateInfo(first, binding.latitudeContainer, binding.latitudeValue)
                    updateInfo(second, binding.longitudeContainer, binding.longitudeValue)
                }
            }
        }

        // Shows the value, or hides the whole row when there is nothing to show
        private fun updateInfo(info: String?, containerView: View, valueView: TextView) {
            // On null only the visibility changes and the old text stays. Because VISIBLE is set
            // again whenever a value arrives, a recycled row that was hidden for one position
            // reappears for the next.
            if (info != null) {
                valueView.text = info
                containerView.visibility = View.VISIBLE
            } else {
                containerView.visibility = View.GONE
            }
        }
    }
}
