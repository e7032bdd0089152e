package com.dormevan.monopoly.product

/**
 * A subscription as the store sells it.
 */
data class SubscriptionProduct(
    val productId: String,
    val basePlans: List<BasePlan>,
    val freeTrialOffers: List<Offer> = emptyList(),
)
