/*
 * Turns consent UI events into BigFoot GDPR events and logs them, tagging each event with a fixed
 * source string.
 */
package com.brivirel.consent.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus

/**
 * Receive and convert platform's analytics events to BigFoot.
 */
internal class PlatformsAnalytics {

    /**
     * Attached through withSource to both events this class logs.
     */
    private val source = "com.brivirel.platforms.consent:2.30.6"

    /**
     * Consent form has been shown.
     */
    fun consentShown() {
        BigFoot.logEvent(GdprConsentShownEvent().withSource(source))
    }

    /**
     * User allowed/denied consent
     */
    fun consentStatusChanged(allowed: Boolean) {
        BigFoot.logEvent(GdprConsentChangedEvent(allowed.toBigFootStatus()).withSource(source))
    }

    /**
     * Maps true to GRANTED and false to DENIED for consentStatusChanged.
     */
    private fun Boolean.toBigFootStatus(): GdprConsentStatus =
        if (this) GdprConsentStatus.GRANTED else GdprConsentStatus.DENIED
}
