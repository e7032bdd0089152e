/*
 * Logs clearing the weather overlays; it carries its event name and no data entries.
 */
package com.brivirel.flight.tracker.analytics.event

class ClearWeatherLayer : FlightsEvent(name = "Clear Weather Layer")
