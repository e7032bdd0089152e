/*
 * One-off paywall events: an error toast with an optional code, or close.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

sealed interface PaywallEvent {
    data class ShowDefaultErrorToast(val errorCode: String?) : PaywallEvent
    data object ClosePaywall : PaywallEvent
}
