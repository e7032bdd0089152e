package com.brivirel.android.billing.abstraction

/**
 * Asks for the details of these product ids, all of one type.
 */
class SkuDetailsParams(
    val skuType: BillingClient.SkuType,
    val skusList: List<String>
)
