/*
 * Runs a limited-time campaign whose countdown comes from a persisted start time plus the
 * configured timerDuration in minutes. execute records the start once and then creates a
 * CountDownTimer that pushes the remaining milliseconds to the listener each second and calls
 * onFinish at the end. resetCampaign clears the start and cancels the timer. The eligibility
 * checks combine premium status, win-back state and whether the first subscription screen was
 * closed. A session-state subscription keeps the firstSessionAfterOtherCampaignsEnded flag updated
 * until it becomes true.
 */
package com.brivirel.flight.tracker.campaign.lto

import android.os.CountDownTimer
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.campaign.Campaign
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.LtoOption
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import io.reactivex.disposables.CompositeDisposable

class LtoCampaign(
    private val prefs: CampaignPreferences,
    private val winBackCampaign: WinBackCampaign,
    private val premiumPreferences: PremiumPreferences,
    private val holder: HoustonConfigHolder
) : Campaign {

    var listener: Listener? = null

    private var countDownTimer: Timer? = null

    var campaignStartedInThisSession: Boolean = false
        private set

    /**
     * Computed once at construction from the saved start, and afterwards changed only by timer
     * ticks, so it does not move while no timer is running.
     */
    var millisUntilFinished: Long = if (campaignIsStarted()) timeToEndCampaign() else 0L
        private set

    val firstSessionAfterOtherCampaignsEnded: Boolean
        get() = prefs.firstSessionAfterOtherCampaignsEnded

    init {
        // На каждом старте сессии проверяем, закрыт ли первичный экран подписки и нет ли win-back; как только да — отписываемся
        if (!prefs.firstSessionAfterOtherCampaignsEnded) {
            val disposable = CompositeDisposable()
            disposable.add(SessionTracker.getInstance().observeSessionState()
                .filter { it == 202 }
                .subscribe {
                    // Each matching session event clears this flag, so only the session in which
                    // execute first recorded the start reports true.
                    campaignStartedInThisSession = false
                    prefs.firstSessionAfterOtherCampaignsEnded =
                        premiumPreferences.subsScreenClosedFirstStart && !winBackCampaign.isShouldHandleWinBack
                    if (prefs.firstSessionAfterOtherCampaignsEnded) {
                        // Clearing the composite disposes the subscription, so once the flag is
                        // true this instance stops recomputing it.
                        disposable.clear()
                    }
                })
        }
    }

    fun canStartLtoCampaign(): Boolean {
        return !premiumPreferences.premium &&
            !winBackCampaign.isShouldHandleWinBack &&
            premiumPreferences.subsScreenClosedFirstStart
    }

    fun canStartLtoCampaignOnStart(): Boolean =
        canStartLtoCampaign() && holder.config?.ltoData?.option == LtoOption.Start

    fun resetCampaign() {
        prefs.ltoCampaignStartTime = 0
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun execute() {
        // The start is written only while it is zero, so repeated calls keep the first start time.
        // A null config gives a null option, which is not None, so the campaign still starts.
        if (prefs.ltoCampaignStartTime == 0L && holder.config?.ltoData?.option != LtoOption.None) {
            campaignStartedInThisSession = true
            prefs.ltoCampaignStartTime = System.currentTimeMillis()
        }
        if (!campaignIsEnded()) {
            // At most one timer exists per instance; resetCampaign sets it back to null so that a
            // later execute can build a new one.
            if (countDownTimer == null) {
                countDownTimer = Timer().apply { start() }
            }
        }
    }

    fun campaignIsStarted(): Boolean = prefs.ltoCampaignStartTime != 0L

    /**
     * A campaign that never started is never ended, because a zero start time short-circuits the
     * check.
     */
    fun campaignIsEnded(): Boolean =
        prefs.ltoCampaignStartTime != 0L && timeToEndCampaign() <= 0L

    private fun timeToEndCampaign(): Long {
        // Example: a timerDuration of 30 gives 1,800,000 ms, and a start 600,000 ms ago leaves
        // 1,200,000 ms. A missing duration gives zero, so any started campaign already counts as
        // ended.
        val expireInMills = (holder.config?.ltoData?.timerDuration?.toLong() ?: 0L) * 60 * 1000
        val delta = System.currentTimeMillis() - prefs.ltoCampaignStartTime
        return expireInMills - delta
    }

    /**
     * The total is taken when the timer is built, so after a restart the countdown resumes from
     * the persisted start and ticks every 1000 ms.
     */
    private inner class Timer : CountDownTimer(timeToEndCampaign(), 1000) {
        override fun onFinish() {
            listener?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // The qualified name writes the outer property, because the parameter shadows it.
            this@LtoCampaign.millisUntilFinished = millisUntilFinished
            listener?.onTick(millisUntilFinished)
        }
    }

    interface Listener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
