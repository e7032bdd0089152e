package com.brivirel.consent

/**
 * Consent configuration method.
 * Usage:
 * ```
 * val config = config {
 *     appId = "Your appId"
 *     appUrl = "Your url"
 * }
 * ```
 * @param initializer receiver function that will be used to set configuration fields.
 */
inline fun config(initializer: ConsentConfigBuilder.() -> Unit): ConsentConfig =
    ConsentConfigBuilder().apply(initializer).build()
