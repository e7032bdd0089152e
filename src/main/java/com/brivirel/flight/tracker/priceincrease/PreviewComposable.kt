package com.brivirel.flight.tracker.priceincrease

import androidx.compose.runtime.Composable

object PreviewComposable {

    private fun noOpAction() {
        // No-op implementation
    }

    private fun noOpDismiss() {
        // No-op implementation for dismiss action
    }

    /**
     * Shows the popup with fixed sample values. The handlers ignore both the action and dismissal,
     * so nothing is wired to real state.
     */
    @Composable
    fun renderPreview() {
        val previewState = PopupContentState(
            planName = "Sample App",
            productName = "Sample App Pro Weekly",
            date = "23 dec 2023",
            price = "$2.99/week"

        )
        PriceIncreasePopupContent(
            state = previewState,
            onAction = ::noOpAction,
            onDismiss = ::noOpDismiss
        )
    }

}
