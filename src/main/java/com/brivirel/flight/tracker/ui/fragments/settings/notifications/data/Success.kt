/*
 * Payload-free singleton UpdateInfoResult case, matched by type without any allocation.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

object Success : UpdateInfoResult()
