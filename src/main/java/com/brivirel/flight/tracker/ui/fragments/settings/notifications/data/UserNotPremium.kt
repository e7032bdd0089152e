/*
 * Stateless singleton UpdateInfoResult case, carrying no data beyond its type.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

object UserNotPremium : UpdateInfoResult()
