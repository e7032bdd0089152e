package com.brivirel.android.billing.abstraction

/**
 * oldSku, purchaseToken and replaceSkusProrationMode are set only when an owned subscription is
 * replaced.
 */
class BillingFlowParams(
    val skuDetails: SkuDetails,
    val oldSku: String?,
    val purchaseToken: String?,
    val replaceSkusProrationMode: ProrationMode?,
    val isSubscription: Boolean
)
