package com.brivirel.android.billing.abstraction

/**
 * The response of a purchases query and the purchases it listed.
 */
data class PurchasesResult(
    val responseCode: Int,
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
