/*
 * Shares one lazily created tracker over persistent HTTP requests, and replaces every
 * ${AUCTION_PRICE} macro with the price, e.g. 1.5f gives "1.5", or empty when null.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

private val Instance: BUrlTrackerImpl by lazy {
    BUrlTrackerImpl(PersistentHttpRequest())
}

fun BUrlTracker(): BUrlTracker = Instance

private val AUCTION_PRICE = Regex("\\$\\{AUCTION_PRICE\\}")

fun String.substituteMacroses(price: Float?) = this.replace(
    AUCTION_PRICE,
    price?.toString() ?: ""
)
