/*
 * Shows the check-in countdown as HTML-styled text on a button, whose click passes the check-in
 * URL to listener.onCheckIn. bindCheckIn starts the base countdown, which draws the first value at
 * once and then through timer ticks, and then wires the button.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.databinding.ButtonTextsBinding
import com.brivirel.flight.tracker.util.ui.formatDuration

class FlightCheckInView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseCheckInView(context, attrSet, defStyleAttr) {

    private val binding: ButtonTextsBinding =
        ButtonTextsBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Milliseconds become whole seconds for formatDuration; 7,200,500 ms gives 7200 because
     * integer division drops the remainder.
     */
    override fun updateCountdown(leftToCheckIn: Long) {
        binding.titleView.text = HtmlCompat.fromHtml(
            context.getString(
                StringRes.check_in_button,
                formatDuration(leftToCheckIn / 1000, context, StringRes.duration_suffix)
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    fun bindCheckIn(checkInData: CheckInInfo, listener: CheckInListener) {
        startCountdown(checkInData, listener)
        // Each bind replaces the previous click listener, so taps use the latest URL and listener.
        binding.button.setOnClickListener { listener.onCheckIn(checkInData.url) }
    }

}
