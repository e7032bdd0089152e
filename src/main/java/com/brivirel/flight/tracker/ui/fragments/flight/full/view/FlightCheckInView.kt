/*
 * Wraps the check-in widget from its layout and turns that widget's
 * BaseCheckInView.CheckInListener callbacks into calls on this view's own Listener. The binding is
 * inflated and attached when the view is built. bind hands the data straight to bindCheckIn, with
 * a new adapter object on each call.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivirel.flight.tracker.databinding.ViewFlightCheckInItemBinding
import com.brivirel.flight.tracker.ui.view.checkin.BaseCheckInView
import com.brivirel.flight.tracker.ui.view.checkin.CheckInInfo

class FlightCheckInView @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = ViewFlightCheckInItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(checkInData: CheckInInfo, listener: Listener) {
        binding.checkIn.bindCheckIn(checkInData, object : BaseCheckInView.CheckInListener {
            override fun onFinish() {
                listener.onFinish()
            }

            override fun onCheckIn(url: String) {
               listener.onCheckInClick(url)
            }
        })
    }

    /**
     * Implemented by the host. onCheckInClick receives the url that the check-in widget reports.
     */
    interface Listener{
        fun onFinish()
        fun onCheckInClick(url: String)
    }

}
