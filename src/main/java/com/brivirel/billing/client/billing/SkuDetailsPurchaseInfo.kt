/*
 * Is a PurchaseInfo that also keeps the full SkuDetails; its productId is taken from
 * skuDetails.sku rather than being passed in separately.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails

class SkuDetailsPurchaseInfo(
    val skuDetails: SkuDetails,
    screenId: String,
    source: String,
    subPage: String?,
    isSubscription: Boolean,
    extras: Map<String, String>?
) : PurchaseInfo(
    skuDetails.sku,
    screenId,
    source,
    subPage,
    isSubscription,
    extras
)
