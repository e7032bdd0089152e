/*
 * Immutable app id and URL pair; ConsentConfigBuilder checks both for null before creating it.
 */
package com.brivirel.consent

data class ConsentConfig(
    val appId: String,
    val url: String
)
