/*
 * Carries a product id together with its screen, source, sub-page, purchase type and extras.
 */
package com.brivirel.billing.client.billing

open class PurchaseInfo(
    val productId: String,
    val screenId: String,
    val source: String,
    val subPage: String?,
    val isSubscription: Boolean,
    val extras: Map<String, String>?
)
