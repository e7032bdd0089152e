/*
 * Reports consent prompts and consent decisions as GDPR events to BigFoot, each tagged with the
 * same source string.
 */
package com.brivirel.consent.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus
import com.brivirel.bigfoot.model.events.withSource

class BigFootConsentImpl : BigFootConsent {

    /**
     * Attached through withSource to every event this class sends.
     */
    private val source = "com.brivirel.platforms.consent:2.26.0"

    override fun consentShown() {
        BigFoot.event(GdprConsentShownEvent().withSource(source))
    }

    override fun consentStatusChanged(allowed: Boolean) {
        BigFoot.event(GdprConsentChangedEvent(status = allowed.toBigFootStatus()).withSource(source))
    }


    /**
     * Maps true to GRANTED and false to DENIED, so no other status is ever sent.
     */
    private fun Boolean.toBigFootStatus() : GdprConsentStatus = if(this) GdprConsentStatus.GRANTED else GdprConsentStatus.DENIED

}
