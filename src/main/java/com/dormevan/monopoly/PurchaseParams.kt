package com.dormevan.monopoly

/**
 * Attributes of the paywall a purchase is made from (its id, the spot it was shown for), sent
 * along with the purchase for analytics.
 */
data class PurchaseParams(val attributes: Map<String, String> = emptyMap())
