/*
 * Ties an offer screen's lifecycle to a win-back campaign. onCreate subscribes to session state so
 * the campaign can start when a session ends, and onDestroy disposes that subscription. onResume
 * makes the highlight view visible and starts a pulsing scale animation on it. The delegate is
 * asked whether the campaign should start both before subscribing and again on every session-end
 * event.
 */
package com.brivirel.flight.tracker.ui.activities.subs.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign

import io.reactivex.disposables.Disposable

class WinBackHandler(
    private val winBackCampaign: WinBackCampaign,
    private val highlightView: View,
    private val delegate: Delegate
) {

    private var sessionSubscription: Disposable? = null

    val isShouldHandleWinBack: Boolean
        get() = winBackCampaign.isShouldHandleWinBack

    fun onCreate() {
        subscribeForEndSession()
    }

    fun onDestroy() {
        sessionSubscription?.dispose()
    }

    fun onResume() {
        applyHighLightAnimation()
    }

    fun close() {
        winBackCampaign.closeCampaign()
    }

    /**
     * If the delegate answers false at creation, no subscription is made, and a later true answer
     * has no effect until onCreate runs again.
     */
    private fun subscribeForEndSession() {
        if (delegate.shouldStartWinBackCampaign()) {
            sessionSubscription = SessionTracker.getInstance()
                .observeSessionState()
                .subscribe {
                    // 200: session ended event
                    if (it == 200) {
                        // Rechecks the delegate, and skips execute while winBackCampaignStarted is
                        // true.
                        if (delegate.shouldStartWinBackCampaign() && !winBackCampaign.winBackCampaignStarted) {
                            winBackCampaign.execute()
                        }
                    }
                }
        }
    }

    private fun applyHighLightAnimation() {
        highlightView.visibility = View.VISIBLE

        // Scales between 50% and 80% of the view's size around its centre.
        val anim: Animation = ScaleAnimation(
            0.5f, 0.8f, 0.5f, 0.8f,  // Start and end values for the X and Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f
        ) // Pivot point of Y scaling

        // Each 400 ms leg reverses direction, so one grow-and-shrink cycle takes 800 ms and
        // repeats without end.
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        anim.duration = 400

        highlightView.startAnimation(anim)
    }

    interface Delegate {

        fun shouldStartWinBackCampaign(): Boolean
    }
}
