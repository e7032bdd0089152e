/*
 * Models Oracle's user answer; each list defaults to empty and the privacy notice to null when the
 * response leaves them out.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user as Oracle knows them: subscriptions and privacy notice state.
 */
data class User(
    @Json(name = "active_subscriptions") val activeSubscriptions: List<ActiveSubscription> = emptyList(),
    @Json(name = "bundle_subscriptions") val bundleSubscriptions: List<BundleSubscription> = emptyList(),
    @Json(name = "privacy_notice") val privacyNotice: PrivacyNotice? = null,
) {
    /**
     * A subscription the user holds now; timestamp is null when the response has none.
     */
    @JsonClass(generateAdapter = true)
    data class ActiveSubscription(
        val id: String,
        val vendor: String,
        val timestamp: Long? = null,
    )

    @JsonClass(generateAdapter = true)
    data class BundleSubscription(
        val features: List<String> = emptyList(),
        val expiry: String = "",
        val productId: String = "",
        val planId: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class PrivacyNotice(
        val lastAcknowledgedVersion: String? = null,
        val isAtLeast16: IsAtLeast16 = IsAtLeast16.UNKNOWN,
        val requiredConsents: List<Consent> = emptyList(),
    ) {
        /**
         * Read from the lowercase strings yes, no and unknown; a response without the field leaves
         * UNKNOWN.
         */
        enum class IsAtLeast16 {
            @Json(name = "yes") YES,
            @Json(name = "no") NO,
            @Json(name = "unknown") UNKNOWN,
        }

        /**
         * One consent the privacy notice asks for; type and status stay the raw strings from the
         * response.
         */
        data class Consent(
            @Json(name = "type") val type: String,
            @Json(name = "status") val status: String,
        )
    }
}
