/*
 * Logs a purchase under the fixed event name "PurchaseAnd8", with no data entries.
 */
package com.brivirel.flight.tracker.analytics.event

class Purchase8Android : FlightsEvent(name = "PurchaseAnd8")
