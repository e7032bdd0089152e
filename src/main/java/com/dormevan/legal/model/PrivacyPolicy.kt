package com.dormevan.legal.model

/**
 * A version of the privacy notice and where to read it.
 */
data class PrivacyPolicy(
    val version: String,
    val url: String,
)
