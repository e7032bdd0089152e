package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails

/**
 * Subscription details.
 *
 * @property skuDetails SkuDetails.
 * @property trialUsed Flag that indicates if trial period was used.
 * */
class SubscriptionDetails(
    val skuDetails: SkuDetails,
    val trialUsed: Boolean
)
