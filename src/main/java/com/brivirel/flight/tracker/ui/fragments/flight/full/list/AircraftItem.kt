/*
 * Shows one aircraft's details for a flight as a FlexibleAdapter list row: model, registration,
 * ICAO code, age, squawk and a photo. Text is filled in bindViewHolder through bindAircraftData,
 * and the photo is loaded separately once the row is attached, 100 ms later, sized from the view's
 * measured width. The isOpenContent flag decides whether the age and squawk rows show their values
 * or a title view that forwards taps to onInfoClick. Equality and hashing use only the aircraft
 * ICAO code, so the adapter treats any two items for the same aircraft as the same row.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import android.view.View
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.ItemFlightAircraftInfoBinding
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.threeten.bp.temporal.ChronoUnit

/**
 * Holds the row data and the callback that the age and squawk rows call on tap while isOpenContent
 * is false.
 */
class AircraftItem(
    private val data: AircraftViewData,
    private val onInfoClick: () -> Unit
) : AbstractFlexibleItem<AircraftItem.AircraftViewHolder>() {

    companion object {
        /**
         * The layout resource id doubles as the view type, so getLayoutRes and getAircraftViewType
         * return the same number.
         */
        private val viewType = R.layout.item_flight_aircraft_info
        fun getAircraftViewType(): Int {
            return viewType
        }
    }

    data class AircraftViewData(
        val aircraft: Aircraft,
        val flight: Flight,
        val isOpenContent: Boolean
    )

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): AircraftViewHolder {
        return AircraftViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return viewType
    }

    /**
     * Only the aircraft ICAO code is compared, so items that differ in flight or isOpenContent
     * still count as equal; hashCode uses the same key to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AircraftItem) {
            return data.aircraft.icao == other.data.aircraft.icao
        }
        return false
    }

    override fun hashCode(): Int {
        return data.aircraft.icao.hashCode()
    }

    /**
     * The photo is requested on attach rather than on bind; loadPhoto checks attachment again when
     * the delayed call runs.
     */
    override fun onViewAttached(adapter: FlexibleAdapter<IFlexible<*>>?, holder: AircraftViewHolder, position: Int) {
        holder.postPhotoLoad(data.aircraft)
        super.onViewAttached(adapter, holder, position)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AircraftViewHolder,
        position: Int,
        payloads: List<Any?>?
    ) {
        // The Boolean result of bindAircraftData is not used here, and payloads are ignored, so
        // every bind redoes the whole row.
        holder.bindAircraftData(data, onInfoClick)
    }

    class AircraftViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightAircraftInfoBinding.bind(this.itemView)

        /**
         * Returns false and touches no view when there is no model from either source, no
         * registration and no photo URL; otherwise it binds every row and returns true. The model
         * falls back from this aircraft to the flight's aircraft.
         */
        fun bindAircraftData(data: AircraftViewData, onInfoClick: () -> Unit): Boolean {
            val aircraft = data.aircraft
            val model = aircraft.model ?: data.flight.aircraft?.model
            val photoUrl = aircraft.photoUrl
            if (model == null && data.flight.aircraft?.model == null && aircraft.regno == null && photoUrl == null) return false
            (aircraft.model ?: data.flight.aircraft?.model)?.let {
                binding.model.show()
                binding.model.text = it
            } ?: run {
                binding.model.hide()
            }

            bindInfoRow(
                aircraft.regno,
                binding.registrationNumberContainer,
                binding.registrationNumberValue,
                null,
                true,
                null
            )

            // The ICAO code is always shown as open content, so this row never gets a click
            // listener.
            bindInfoRow(aircraft.icao, binding.callsignContainer, binding.callsignValue, null, true, null)

            // ChronoUnit.YEARS counts only complete years: a first flight 13 years and 11 months
            // ago gives "13". A null firstFlight gives null, which hides the row.
            val airCraftAge =
                aircraft.firstFlight?.let { firstFlight ->
                    ChronoUnit.YEARS.between(
                        firstFlight,
                        org.threeten.bp.ZonedDateTime.now()
                    ).toString()
                }

            bindInfoRow(
                airCraftAge,
                binding.aircraftAgeContainer,
                binding.aircraftAgeValue,
                binding.subtitleText,
                data.isOpenContent,
                onInfoClick
            )

            bindInfoRow(
                data.flight.squawk,
                binding.squawkContainer,
                binding.squawkValue,
                binding.thirdValueText,
                data.isOpenContent,
                onInfoClick
            )
            return true
        }

        /**
         * The load runs on the UI thread 100 ms later. loadPhoto reads measuredWidth, which is 0
         * for a view not yet measured, and that gives a height of 0.
         */
        fun postPhotoLoad(aircraft: Aircraft) {
            itemView.postDelayed({
                loadPhoto(aircraft)
            }, 100)
        }

        private fun loadPhoto(aircraft: Aircraft) {
            // If the row was detached during the delay, nothing is loaded and the photo view's
            // visibility is left as it was.
            if (itemView.isAttachedToWindow) {
                aircraft.photoUrl?.let {
                    binding.planePhoto.show()
                    // Scale the photo to the view width, or fall back to a fixed aspect ratio
                    if (aircraft.photoWidth != 0 && aircraft.photoHeight != 0) {
                        // Example: measured width 360 and a 1200×800 photo give r = 0.3 and a
                        // height of 240.
                        val r = (binding.planePhoto.measuredWidth.toFloat()) / aircraft.photoWidth
                        binding.planePhoto.layoutParams.height =
                            (aircraft.photoHeight * r).toInt()
                    } else {
                        // Example: a measured width of 328 gives a height of 200.
                        binding.planePhoto.layoutParams.height =
                            (binding.planePhoto.measuredWidth / 1.64).toInt()
                    }
                    // centerCrop fills the view at the height set above, trimming whatever
                    // overflows.
                    Glide
                        .with(itemView.context)
                        .load(aircraft.photoUrl)
                        .apply(RequestOptions().centerCrop())
                        .into(binding.planePhoto)
                } ?: binding.planePhoto.hide()
            }
        }

        // Without open content the title view is shown instead of the value and clicks go to onClick
        private fun bindInfoRow(
            value: String?,
            container: View,
            valueView: TextView,
            titleView: TextView?,
            isOpenContent: Boolean,
            onClick: (() -> Unit)?
        ) {
            // Only a null value hides the container (GONE); an empty string still shows it with
            // blank text.
            value?.let {
                container.show()
                if (isOpenContent) {
                    titleView?.hide()
                    valueView.show()
                    // Clears any listener set by an earlier bind of this recycled holder.
                    container.setOnClickListener(null)
                } else {
                    titleView?.show()
                    valueView.hide()
                    container.setOnClickListener { view ->
                        onClick?.invoke()
                    }
                }
                valueView.text = it
            } ?: run {
                container.setVisibility(View.GONE)
            }
        }
    }
}
