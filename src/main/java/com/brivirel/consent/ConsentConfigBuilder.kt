package com.brivirel.consent

/**
 * Custom configuration builder. Used to avoid setting fields with invalid state.
 *
 * @see [config]
 *
 * Example:
 * ```
 * val config = config {
 *     appId = "Your BundleId"
 *     appUrl = "Your BigFoot Page Family"
 * }
 * ```
 */
class ConsentConfigBuilder {

    /**
     * BundleId of your application.
     */
    var appId: String? = null

    /**
     * BigFoot Page Family.
     */
    var appUrl: String? = null

    fun build(): ConsentConfig {
        // Each check throws IllegalArgumentException with its message before construction.
        requireNotNull(appId) { "Consent appId must be not null" }
        requireNotNull(appUrl) { "Consent appUrl must be not null" }
        // The mutable properties can't be smart-cast, so !! is still needed after the checks.
        return ConsentConfig(
            appId = appId!!,
            url = appUrl!!
        )
    }
}
