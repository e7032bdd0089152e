/*
 * Runs a check-in countdown for subclasses, which draw it in updateCountdown. startCountdown
 * cancels any earlier timer, measures the time to one hour before departure, shows it at once, and
 * then a CountDownTimer refreshes it every 10 s and calls listener onFinish at the end. Detaching
 * cancels the timer and drops the listener, so no callbacks reach a view that has left the window.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brivirel.flight.tracker.util.date.applyZone
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

abstract class BaseCheckInView
@JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrSet, defStyleAttr) {

    private var timer: CheckInTimer? = null

    private var listener: CheckInListener? = null


    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun startCountdown(checkInData: CheckInInfo, listener: CheckInListener) {
        cancelTimer()
        this.listener = listener

        val now = ZonedDateTime.now()
        // applyZone puts departure into now's zone before the gap is measured.
        val departure = checkInData.departure.applyZone(now.zone)
        // Check-in countdown ends one hour before departure
        val delay = (ChronoUnit.MILLIS.between(now, departure)
                - DateUtils.HOUR_IN_MILLIS)

        timer = CheckInTimer(
                delay,
                DateUtils.SECOND_IN_MILLIS * 10
        )
            .apply {
                start()
            }
        // Shows the starting value right away instead of waiting for the timer's first tick.
        updateCountdown(delay)


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
        listener = null
    }

    // Inner so its callbacks can reach the outer view's updateCountdown and current listener.
    private inner class CheckInTimer(
        millisInFuture: Long,
        interval: Long
    ) : CountDownTimer(millisInFuture, interval) {

        override fun onTick(millisUntilFinished: Long) {
            updateCountdown(millisUntilFinished)
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    // Receives the milliseconds left, which can be zero or negative when the countdown is started
    // late.
    abstract fun updateCountdown(leftToCheckIn: Long)
    interface CheckInListener {
        fun onCheckIn(url: String)
        fun onFinish()
    }
}
