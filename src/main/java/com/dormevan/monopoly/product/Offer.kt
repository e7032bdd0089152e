package com.dormevan.monopoly.product

/**
 * A special price for a base plan, such as a free trial or an introductory price.
 */
data class Offer(
    val productId: String,
    val basePlanId: String,
    val offerId: String,
    val offerTags: List<String>,
    val offerToken: String,
    val pricingPhases: List<PricingPhase>,
)

/**
 * The offer's first phase: the special price itself.
 */
val Offer.pricingPhase: PricingPhase?
    get() = pricingPhases.firstOrNull()
