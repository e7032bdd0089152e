/*
 * Decides when to show the consent dialog and keeps interstitials locked while it is visible.
 * Session-tracker events drive it: a start may show consent, and a stop resets the per-session
 * flag and unregisters the listener. The listener shows consent once the library initializes, and
 * it locks and unlocks interstitials on show and dismiss.
 */
package com.brivirel.flight.tracker.ads.gdpr

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.consent.Consent
import com.brivirel.consent.ConsentException
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.activities.subs.CustomBaseOfferActivity
import com.brivirel.ktandroid.platform.os.isMainThread
import org.koin.core.component.KoinComponent
import timber.log.Timber

class GdprManager(
    private val premiumPreferences: PremiumPreferences,
    private val interAdsController: InterAdsController
) : KoinComponent {

    companion object {
        const val TAG = "GdprManager"
        private const val INTER_TAG = "Consent"
    }

    /**
     * This is set when consent is shown or is found already showing. It blocks further attempts
     * until the session stops.
     */
    private var triedToShowConsent = false
    private val sessionTracker: SessionTracker = SessionTracker.getInstance()
    private val consentListener = ConsentListener()

    init {
        subscribeToSessionTracker()
    }

    private fun subscribeToSessionTracker() {
        sessionTracker.observeSessionState().subscribe {
            // Session tracker event codes: 101 and 201 start a session, 200 stops it
            when (it) {
                101, 201 -> onSessionStarted()
                200 -> onSessionStopped()
            }
        }
    }

    fun isConsentShowing(): Boolean = Consent.isConsentShowing()

    fun showConsentIfNeed() {
        // Throws IllegalArgumentException when called off the main thread.
        require(isMainThread)

        if (!triedToShowConsent) showConsent()
    }

    private fun showConsent() {
        if (premiumPreferences.premium) return

        // The listener is registered even when showing is not yet allowed, so onInitialized can
        // show consent later.
        Consent.addConsentListener(consentListener)
        Timber.tag(TAG).d("showConsent ${canShowConsent()}")
        if (canShowConsent()) {
            Timber.tag(TAG).d("showConsent Consent.show()")
            Consent.show()
        }
    }

    /**
     * Every condition must hold: the library requires consent, the user is not premium, the
     * subscription screen was closed on first start, no offer activity is resumed, no dialog is
     * showing, and there was no attempt this session.
     */
    @Suppress("DEPRECATION")
    private fun canShowConsent() =
        Consent.shouldShowConsent()
                && premiumPreferences.premium.not()
                && premiumPreferences.subsScreenClosedFirstStart
                && sessionTracker.resumedActivity !is CustomBaseOfferActivity<*>
                && Consent.isConsentShowing().not()
                && triedToShowConsent.not()

    private fun onSessionStarted() {
        // A dialog already visible at session start counts as this session's attempt. The listener
        // is reattached so that dismissing the dialog still unlocks interstitials.
        if (Consent.isConsentShowing()) {
            triedToShowConsent = true
            Consent.addConsentListener(consentListener)
        }

        if (canShowConsent()) showConsent()
    }

    private fun onSessionStopped() {
        triedToShowConsent = false
        Consent.removeConsentListener(consentListener)
    }

    private inner class ConsentListener : com.brivirel.consent.ConsentListener {
        override fun onDismiss() {
            super.onDismiss()
            Timber.tag(TAG).d("onDismiss")
            interAdsController.unlockInterstitials(INTER_TAG)
        }

        override fun onInitialized() {
            super.onInitialized()
            Timber.tag(TAG).d("onInitialized ${canShowConsent()}")
            if (canShowConsent()) {
                triedToShowConsent = true
                Timber.tag(TAG).d("onInitialized Consent.show()")
                Consent.show()
            }
        }

        override fun onError(exception: ConsentException) {
            super.onError(exception)
            Timber.tag(TAG).d("onError")
        }

        override fun onShow() {
            super.onShow()
            Timber.tag(TAG).d("onShow")
            // Lock and unlock use the same INTER_TAG, so they pair up for this consent flow.
            interAdsController.lockInterstitials(INTER_TAG)
        }
    }

}
