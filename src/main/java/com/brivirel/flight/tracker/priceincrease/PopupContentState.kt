/*
 * Holds the four display strings that the price increase popup shows.
 */
package com.brivirel.flight.tracker.priceincrease

data class PopupContentState(
    val appName: String,
    val subscriptionName: String,
    val priceIncreaseDate: String,
    val newPrice: String
)
