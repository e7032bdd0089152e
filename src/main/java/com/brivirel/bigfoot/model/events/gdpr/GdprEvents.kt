/*
 * Consent events of the GDPR_CONSENT type: one records that the consent prompt was shown and has
 * no parameters, the other records a change and sends the status in lowercase, "granted" or
 * "denied".
 */
package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

enum class GdprConsentStatus { GRANTED, DENIED }

class GdprConsentShownEvent : BigFootEvent(BigFootEventType.GDPR_CONSENT, "gdpr_consent_shown") {
    override fun params(): Map<String, Any?> = emptyMap()
}

class GdprConsentChangedEvent(val status: GdprConsentStatus) :
    BigFootEvent(BigFootEventType.GDPR_CONSENT, "gdpr_consent_changed") {
    override fun params(): Map<String, Any?> = mapOf("status" to status.name.lowercase())
}
