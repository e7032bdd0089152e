/*
 * A second check-in countdown view that writes the remaining time as plain text into an
 * action-button item, without HTML or the duration suffix. Binding starts the base countdown and
 * then sends taps on the action button to listener.onCheckIn with the check-in URL.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.databinding.ActionButtonItemBinding
import com.brivirel.flight.tracker.util.ui.formatDuration

class MyFlightsCheckInView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCheckInView(context, attrSet, defStyleAttr) {

    private val binding = ActionButtonItemBinding.inflate(LayoutInflater.from(context), this, true)



    /**
     * Truncates milliseconds to whole seconds before formatting, so 59,999 ms shows as 59 s.
     */
    override fun updateCountdown(leftToCheckIn: Long) {
        binding.titleText.text =
            context.getString(
                StringRes.check_in,
                formatDuration(leftToCheckIn / 1000, context)
            )

    }

    /**
     * The countdown starts before the click is wired, and a rebind cancels the old timer and
     * replaces both the listener and the URL.
     */
    fun bindCheckIn(checkInData: CheckInInfo, listener: CheckInListener) {
        startCountdown(checkInData, listener)
        binding.actionButton.setOnClickListener { listener.onCheckIn(checkInData.url) }
    }

}
