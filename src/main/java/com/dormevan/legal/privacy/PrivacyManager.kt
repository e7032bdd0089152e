package com.dormevan.legal.privacy

import android.content.SharedPreferences

/**
 * Keeps the user's privacy choice (analytics and marketing consent) and passes it to every
 * registered [Tracker]. The banner shows until a choice has been stored.
 */
class PrivacyManager internal constructor(private val prefs: SharedPreferences) {

    private val trackers = ArrayList<Tracker>()

    fun shouldShowBanner(): Boolean = !prefs.contains(KEY_ANALYTICS)

    fun hasAnalyticsConsent(): Boolean = prefs.getBoolean(KEY_ANALYTICS, false)

    fun hasMarketingConsent(): Boolean = prefs.getBoolean(KEY_MARKETING, false)

    /**
     * Stores the choice and passes it on to the trackers.
     */
    fun setConsent(analytics: Boolean, marketing: Boolean) {
        prefs.edit().putBoolean(KEY_ANALYTICS, analytics).putBoolean(KEY_MARKETING, marketing).apply()
        synchronized(trackers) { trackers.toList() }.forEach { apply(it) }
    }

    /**
     * Registers [tracker]. Once a choice is stored the tracker gets it at once; before that it keeps
     * its own state.
     */
    fun addTracker(tracker: Tracker) {
        synchronized(trackers) { trackers.add(tracker) }
        if (!shouldShowBanner()) apply(tracker)
    }

    private fun apply(tracker: Tracker) {
        val consent = when (tracker.purpose) {
            Tracker.Purpose.ANALYTICS -> hasAnalyticsConsent()
            Tracker.Purpose.MARKETING -> hasMarketingConsent()
        }
        if (tracker.hasConsent != consent) tracker.setConsent(consent)
    }

    private companion object {
        const val KEY_ANALYTICS = "consent_analytics"
        const val KEY_MARKETING = "consent_marketing"
    }
}
