/*
 * Defines the string codes for event types and turns a code back into its EventType constant. Each
 * constant is paired with exactly one enum branch in toEventType.
 */
package com.brivirel.bigfoot.local.db.session

/**
 * Keep these values distinct from each other, because toEventType matches on them and the first
 * equal branch wins.
 */
const val TYPE_BILLING_VALIDATION = "billing_validation"
const val TYPE_CUSTOM = "custom"
const val TYPE_SESSION = "session"
const val TYPE_SCREEN = "screen"
const val TYPE_CHANGE_CONTEXT = "change_context"
const val TYPE_CHANGE_PROPERTY = "change_property"
const val TYPE_PURCHASE = "purchase"
const val TYPE_PERMISSION = "permission"
const val TYPE_ATTRIBUTION = "attribution"
const val TYPE_GDPR_CONSENT = "gdpr_consent"
const val TYPE_EXPERIMENT = "experiment"
const val TYPE_ADS = "ads"
const val TYPE_AUTH = "auth"
const val TYPE_REACTIVATION_SCREEN = "reactivation_screen"
const val TYPE_MARKETING = "marketing"
const val TYPE_OFFER_SCREEN = "offer_screen"

// Unknown type names fall back to CUSTOM
fun String.toEventType(): EventType {
  // Matching is exact and case-sensitive, so "screen" gives SCREEN but "Screen" gives CUSTOM.
  // Because "custom" also maps to CUSTOM, a CUSTOM result does not tell whether the code was
  // known.
  return when (this) {
    TYPE_SESSION -> EventType.SESSION
    TYPE_CHANGE_CONTEXT -> EventType.CHANGE_CONTEXT
    TYPE_CHANGE_PROPERTY -> EventType.CHANGE_PROPERTY
    TYPE_CUSTOM -> EventType.CUSTOM
    TYPE_PURCHASE -> EventType.PURCHASE
    TYPE_SCREEN -> EventType.SCREEN
    TYPE_BILLING_VALIDATION -> EventType.BILLING_VALIDATION
    TYPE_PERMISSION -> EventType.PERMISSION
    TYPE_ATTRIBUTION -> EventType.ATTRIBUTION
    TYPE_GDPR_CONSENT -> EventType.GDPR_CONSENT
    TYPE_EXPERIMENT -> EventType.EXPERIMENT
    TYPE_ADS -> EventType.ADS
    TYPE_AUTH -> EventType.AUTH
    TYPE_REACTIVATION_SCREEN -> EventType.REACTIVATION_SCREEN
    TYPE_MARKETING -> EventType.MARKETING
    TYPE_OFFER_SCREEN -> EventType.OFFER_SCREEN
    else -> EventType.CUSTOM
  }
}
