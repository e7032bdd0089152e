package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails

/**
 * @property subscriptionsDetails List<[SubscriptionDetails]> of subscriptions.
 * @property inAppProductsDetails List<[SkuDetails]> of one-time products.
 */
class ProductsDetails(
    val subscriptionsDetails: List<SubscriptionDetails>,
    val inAppProductsDetails: List<SkuDetails>
)
