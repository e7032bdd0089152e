package com.dormevan.oracle.models

import com.squareup.moshi.JsonClass

/**
 * Which legal documents changed since the user last acknowledged them.
 */
@JsonClass(generateAdapter = true)
data class LegalNotifications(
    val toNotifyPrivacyPolicy: Boolean = false,
    val toNotifyTermsOfService: Boolean = false,
)
