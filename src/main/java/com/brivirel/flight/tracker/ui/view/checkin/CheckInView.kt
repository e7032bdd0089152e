/*
 * Counts down to one hour before departure, refreshing the text every ten seconds and notifying
 * the listener when the countdown finishes. Subclasses render the remaining time through
 * updateTimeText. Each bind cancels the previous timer first, and detaching from the window
 * cancels the timer and drops the listener.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout

import com.brivirel.flight.tracker.util.date.correctedTime

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

abstract class CheckInView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private var listener: Listener? = null

    private var timer: CheckInTimer? = null


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
        listener = null
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun bind(checkInData: CheckInData, listener: Listener) {
        stopTimer()
        this.listener = listener
        val now = ZonedDateTime.now()
        val departureDate = correctedTime(checkInData.departureDate, now.zone)
        val timeDiff = ChronoUnit.MILLIS.between(now, departureDate)
        // The countdown ends an hour before departure. For a departure 3 h away, this is 7,200,000
        // ms, and a departure under an hour away gives a negative value.
        val millisInFuture = timeDiff - 3600_000L
        timer = CheckInTimer(millisInFuture, 10000L).apply { start() }
        // Shows the remaining time right away instead of waiting for the timer's first tick.
        updateTimeText(millisInFuture)
    }

    private inner class CheckInTimer(millisInFuture: Long, interval: Long) :
        CountDownTimer(millisInFuture, interval) {
        override fun onFinish() {
            listener?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            updateTimeText(millisUntilFinished)
        }

    }

    abstract fun updateTimeText(timeMillis: Long)

    interface Listener {
        fun onCheckInClick(url: String)
        fun onFinish()
    }
}
