/*
 * Shows one aircraft card in a FlexibleAdapter list, with rows for model, registration, ICAO code,
 * age and squawk, plus a photo. bindViewHolder fills the text rows through ViewHolder.bindData.
 * onViewAttached calls onAttach, which waits 100 ms and then sizes the photo to the view's
 * measured width and loads it with Glide. The age and squawk rows stay collapsed behind a label
 * until isOpenContent is true, and tapping a collapsed row calls the supplied onInfoClick. Items
 * count as equal when their aircraft icao values match.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.ItemFlightAircraftInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class FlightAircraftInfoItem constructor(
    private val data: AircraftViewData,
    private val onInfoClick: () -> Unit
) : AbstractFlexibleItem<FlightAircraftInfoItem.ViewHolder>() {

    /**
     * Equality uses only the aircraft icao, so two items whose icao is null also compare equal;
     * hashCode uses the same key and returns 0 for null.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightAircraftInfoItem) {
            this.data.aircraft.icao == other.data.aircraft.icao
        } else false
    }

    override fun hashCode(): Int {
        return this.data.aircraft.icao?.hashCode() ?: 0
    }

    /**
     * The layout resource id is also used as this item's view type id.
     */
    override fun getLayoutRes(): Int = TYPE_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun onViewAttached(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int
    ) {
        // Photo sizing and loading happen on attach, separately from the text rows set in
        // bindViewHolder.
        holder.onAttach(this.data.aircraft)

        super.onViewAttached(adapter, holder, position)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind rewrites all rows.
        holder.bindData(this.data, this.onInfoClick)
    }

    data class AircraftViewData(
        val aircraft: Aircraft,
        val flight: Flight,
        val isOpenContent: Boolean
    )

    class ViewHolder constructor(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightAircraftInfoBinding.bind(view)

        /**
         * Returns false without touching any view when model, regno and photoUrl are all null,
         * which leaves the previously bound content in place; otherwise it returns true.
         * bindViewHolder ignores the result.
         */
        fun bindData(data: AircraftViewData, onInfoClick: () -> Unit): Boolean {
            if ((data.aircraft.model ?: data.flight.aircraft?.model) == null &&
                data.aircraft.regno == null &&
                data.aircraft.photoUrl == null
            ) {
                return false
            }

            // The model comes from the flight's aircraft when the aircraft record has none.
            val modelStr = data.aircraft.model ?: data.flight.aircraft?.model
            modelStr?.let {
                this.binding.model.isVisible = true
                this.binding.model.text = it
            } ?: run {
                this.binding.model.isVisible = false
            }
            updateInfo(
                info = data.aircraft.regno,
                containerView = this.binding.registrationNumberContainer,
                valueView = this.binding.registrationNumberValue
            )
            updateInfo(
                info = data.aircraft.icao,
                containerView = this.binding.callsignContainer,
                valueView = this.binding.callsignValue
            )

            // Age is the number of whole years from firstFlight to now, truncated, so a first
            // flight 13 years and 11 months ago shows "13".
            val aircraftAge = data.aircraft.firstFlight?.let {
                ChronoUnit.YEARS.between(
                    it,
                    ZonedDateTime.now()
                ).toString()
            }
            updateInfo(
                info = aircraftAge,
                containerView = this.binding.aircraftAgeContainer,
                valueView = this.binding.aircraftAgeValue,
                openAction = this.binding.subtitleText,
                isOpened = data.isOpenContent,
                onInfoClick = onInfoClick
            )

            // The squawk becomes a string only when it is present, so a null squawk hides its row.
            val combinedSquawk =
                data.flight.let { flight -> if (flight.squawk != null) "${flight.squawk}" else null }
            updateInfo(
                info = combinedSquawk,
                containerView = this.binding.squawkContainer,
                valueView = this.binding.squawkValue,
                openAction = this.binding.thirdValueText,
                isOpened = data.isOpenContent,
                onInfoClick = onInfoClick
            )

            return true
        }

        fun onAttach(aircraft: Aircraft) {
            // Post in order to get real size of view after view inflation
            itemView.postDelayed({
                // During the 100 ms delay the view may be detached or recycled, so nothing happens
                // unless it is still attached.
                if (itemView.isAttachedToWindow) {
                    aircraft.photoUrl?.let {
                        binding.planePhoto.isVisible = true
                        // The height keeps the photo's aspect ratio at the measured width. For
                        // example, a width of 1080 px and an 800x600 photo give coef 1.35 and a
                        // height of 810.
                        if (aircraft.photoWidth != 0 && aircraft.photoHeight != 0) {
                            val coef =
                                binding.planePhoto.measuredWidth / aircraft.photoWidth.toFloat()
                            binding.planePhoto.layoutParams.height =
                                (coef * aircraft.photoHeight).toInt()
                        } else {
                            // Without photo dimensions, the height is width / 1.64, so 1080 px
                            // gives 658.
                            binding.planePhoto.layoutParams.height =
                                (binding.planePhoto.measuredWidth / 1.64).toInt()
                        }
                        Glide.with(itemView.context)
                            .load(aircraft.photoUrl)
                            .apply(RequestOptions().centerCrop())
                            .into(binding.planePhoto)
                    } ?: run {
                        binding.planePhoto.isVisible = false
                    }
                }
            }, 100L)
        }

        /**
         * A null info hides the whole container. When isOpened is false, the value is hidden,
         * openAction is shown and a tap calls onInfoClick. When it is true, the listener is
         * cleared so a recycled view keeps no old tap handler. The defaults give an open row with
         * no tap action.
         */
        private fun updateInfo(
            info: String?,
            containerView: View,
            valueView: TextView,
            openAction: TextView? = null,
            isOpened: Boolean = true,
            onInfoClick: (() -> Unit)? = null
        ) {
            info?.let {
                containerView.isVisible = true
                if (isOpened) {
                    openAction?.isVisible = false
                    valueView.isVisible = true
                    containerView.setOnClickListener(null)
                } else {
                    openAction?.isVisible = true
                    valueView.isVisible = false
                    containerView.setOnClickListener { onInfoClick?.invoke() }
                }
                valueView.text = it
            } ?: run {
                containerView.isVisible = false
            }
        }
    }

    companion object {
        const val TYPE_ID = R.layout.item_flight_aircraft_info
    }
}
