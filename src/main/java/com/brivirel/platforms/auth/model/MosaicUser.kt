package com.brivirel.platforms.auth.model

/**
 * This structure represents essential fields of the user's profile.
 * @property id the user's ID.
 * @property paymentId the customer ID in internal payment system.
 * @property username the user's name/email/etc.
 * @property token the authentication token.
 */
data class MosaicUser(
    val id: String,
    val paymentId: String?,
    val username: String,
    val token: String
)
