package com.brivirel.android.billing.abstraction

/**
 * A store response: its code, read through the client's ResponseCodeDefiner, and a debug message.
 */
data class BillingResult(
    val responseCode: Int,
    val debugMessage: String
)
