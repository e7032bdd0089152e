/*
 * Logs viewing the check list; it carries just the event name and no data.
 */
package com.brivirel.flight.tracker.analytics.event

class ViewCheckList : FlightsEvent(name = "View Check List")
