/*
 * Logs a purchase under the fixed event name "PurchaseAnd9Plus", with no data entries.
 */
package com.brivirel.flight.tracker.analytics.event

class Purchase9PlusAndroid : FlightsEvent(name = "PurchaseAnd9Plus")
