/*
 * Builds the price increase popup from fixed sample data, so it can be rendered without real
 * subscription details.
 */
package com.brivirel.flight.tracker.priceincrease

import androidx.compose.runtime.Composable

object PreviewComposable {

    private fun noOpAction() {
        // No-op implementation
    }

    private fun noOpDismiss() {
        // No-op implementation for dismiss action
    }

    @Composable
    fun renderPreview() {
        val previewState = PopupContentState(
            appName = "Sample App",
            subscriptionName = "Sample App Pro Weekly",
            priceIncreaseDate = "23 dec 2023",
            newPrice = "$2.99/week"

        )
        // Both callbacks point to empty functions, so dismiss and review taps do nothing here.
        PriceIncreasePopupContent(
            state = previewState,
            onDismissClicked = ::noOpDismiss,
            onReviewSubscriptionClicked = ::noOpAction
        )
    }

}
