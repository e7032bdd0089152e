/*
 * Builds one flight row from three sub-views: online check-in, traveller checklist progress and
 * the boarding pass. The item holds fixed view data plus a click listener, and each bind pushes
 * both into the holder. The holder configures the three views and routes their callbacks back to
 * that listener. Only the check-in view is hidden by this code, either when there is no check-in
 * data or when that view reports it has finished.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.horizontal

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.databinding.ItemFlightHorizontalListInfoBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.FlightCheckInView
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.FlightTravellerChecklistView
import com.brivirel.flight.tracker.ui.view.checkin.CheckInInfo

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FlightHorizontalListInfoItem(
    private val data: FlightHorizontalListInfoViewData,
    private val clickListener: ClickListener
) :
    AbstractFlexibleItem<FlightHorizontalListInfoItem.ViewHolder>() {

    data class FlightHorizontalListInfoViewData(
        val checkInData: CheckInInfo?,
        val travellerChecklist: List<TravellerChecklistInfo>,
        val boardingPass: FlightBoardingPass?
    )

    /**
     * These are callbacks raised from the row. The holder forwards them unchanged, so the host
     * decides what a check-in URL or a boarding pass value means.
     */
    interface ClickListener {
        fun onCheckInClick(url: String)
        fun onTravellerChecklistClick()
        fun onBoardingPassClick(pass: String?)
    }

    /**
     * Only the view data decides equality and the listener is ignored, so an item rebuilt with a
     * new listener but the same data still compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightHorizontalListInfoItem) {
            data == other.data
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindData(data, clickListener)
    }

    override fun getLayoutRes() = R.layout.item_flight_horizontal_list_info

    class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {

        private val binding = ItemFlightHorizontalListInfoBinding.bind(view)

        fun bindData(
            data: FlightHorizontalListInfoViewData,
            clickListener: ClickListener
        ) {
            // Visibility is set in both branches on every bind, because a recycled holder may
            // still carry the check-in card's state from an earlier row.
            data.checkInData?.let { checkInData ->
                binding.checkIn.visibility = View.VISIBLE
                binding.checkIn.bind(checkInData, object : FlightCheckInView.Listener {
                    override fun onFinish() {
                        // This hides the card once the check-in view signals completion. A later
                        // bind with non-null data makes it visible again.
                        binding.checkIn.visibility = View.GONE
                    }

                    override fun onCheckInClick(url: String) {
                        clickListener.onCheckInClick(url)
                    }
                }
                )
            }
                ?: kotlin.run {
                    binding.checkIn.visibility = View.GONE
                }
            // Progress counts the items that have a checked date: 2 dated items out of 5 gives (2,
            // 5), and an empty checklist gives (0, 0).
            val checkedCount = data.travellerChecklist.count { item -> item.checkedDate != null }
            binding.checklist.bind(
                FlightTravellerChecklistView.FlightTravellerChecklistViewData(
                    checkedCount, data.travellerChecklist.size
                )
            ) {
                clickListener.onTravellerChecklistClick()
            }
            // The nested pass value is null when the row has no boarding pass. The click forwards
            // whatever value the view hands back.
            binding.boardingPass.bind(data.boardingPass?.boardingPass) {
                clickListener.onBoardingPassClick(it)
            }
        }
    }
}
