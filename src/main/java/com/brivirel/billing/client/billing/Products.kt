package com.brivirel.billing.client.billing

/**
 * @property subscriptionIds list of subscription product ids.
 * @property inAppProductIds list of product ids of one-time (non-subscription) products.
 */
class Products(
    val subscriptionIds: List<String>,
    val inAppProductIds: List<String>
)
