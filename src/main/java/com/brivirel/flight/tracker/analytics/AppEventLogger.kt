/*
 * Sends the app's analytics through the BigFoot SDK. Each typed log method either forwards an
 * event it was given or builds one from its arguments, and then hands it to logEvent, the single
 * call into BigFoot.logEvent. User properties go to BigFoot.setProperty, and Boolean values are
 * first turned into a representation string. The class keeps no state, so calls can come in any
 * order, and separate instances behave alike.
 */
package com.brivirel.flight.tracker.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.flight.tracker.analytics.event.AddWeatherLayer
import com.brivirel.flight.tracker.analytics.event.BoardingPassScan
import com.brivirel.flight.tracker.analytics.event.CheckInOnline
import com.brivirel.flight.tracker.analytics.event.CheckListPointDone
import com.brivirel.flight.tracker.analytics.event.ClearWeatherLayer
import com.brivirel.flight.tracker.analytics.event.FlightUpdatesInteractionEvent
import com.brivirel.flight.tracker.analytics.event.FlightsDetailsViewContentEvent
import com.brivirel.flight.tracker.analytics.event.FollowAirportEvent
import com.brivirel.flight.tracker.analytics.event.FollowFlightEvent
import com.brivirel.flight.tracker.analytics.event.OpenFlightsSearch
import com.brivirel.flight.tracker.analytics.event.Purchase8Android
import com.brivirel.flight.tracker.analytics.event.Purchase9PlusAndroid
import com.brivirel.flight.tracker.analytics.event.QrCodeScanEvent
import com.brivirel.flight.tracker.analytics.event.QrCodeScanResultsEvent
import com.brivirel.flight.tracker.analytics.event.SearchAirportEvent
import com.brivirel.flight.tracker.analytics.event.SearchFlightEvent
import com.brivirel.flight.tracker.analytics.event.ShareFlightEvent
import com.brivirel.flight.tracker.analytics.event.UnfollowAirportEvent
import com.brivirel.flight.tracker.analytics.event.UnfollowFlightEvent
import com.brivirel.flight.tracker.analytics.event.ViewAirlineEvent
import com.brivirel.flight.tracker.analytics.event.ViewAirportEvent
import com.brivirel.flight.tracker.analytics.event.ViewAirportPreviewEvent
import com.brivirel.flight.tracker.analytics.event.ViewAirportsNearMe
import com.brivirel.flight.tracker.analytics.event.ViewBoardingPass
import com.brivirel.flight.tracker.analytics.event.ViewCheckList
import com.brivirel.flight.tracker.analytics.event.ViewFlightEvent
import com.brivirel.flight.tracker.analytics.event.ViewFlightOnMapEvent
import com.brivirel.flight.tracker.analytics.event.ViewFlightPreviewEvent
import com.brivirel.flight.tracker.analytics.event.ViewFlightsNearMe
import com.brivirel.flight.tracker.analytics.event.ViewInHouseMapEvent
import com.brivirel.flight.tracker.analytics.event.ViewMapScreenEvent
import com.brivirel.flight.tracker.analytics.event.ViewMyAirportsEvent
import com.brivirel.flight.tracker.analytics.event.ViewMyFlightsEvent
import com.brivirel.flight.tracker.analytics.event.ViewMyPreviousFlights
import com.brivirel.flight.tracker.analytics.event.ViewSettingsEvent
import com.brivirel.flight.tracker.analytics.event.toRepresentation
import com.brivirel.flight.tracker.data.model.WeatherOverlayType

/**
 * Callers such as AirportsManager and DestinationChangeLogger hold an instance and call it
 * directly; there is no batching, filtering or deduplication here, so each call leads to one
 * BigFoot.logEvent call.
 */
class AppEventLogger {

    /**
     * The event-taking methods add nothing beyond type safety: the caller builds the event, and it
     * reaches logEvent untouched.
     */
    fun logUnfollowFlight(unfollowFlightEvent: UnfollowFlightEvent) {
        logEvent(unfollowFlightEvent)
    }

    fun logFollowFlightEvent(event: FollowFlightEvent) {
        logEvent(event)
    }

    fun logShareFlightEvent(event: ShareFlightEvent) {
        logEvent(event)
    }

    fun logAirportFollowEvent(event: FollowAirportEvent) {
        logEvent(event)
    }

    fun logAirportUnfollowEvent(event: UnfollowAirportEvent) {
        logEvent(event)
    }

    fun logViewMyFlightsEvent(event: ViewMyFlightsEvent) {
        logEvent(event)
    }

    fun logViewMyAirportsEvent(event: ViewMyAirportsEvent) {
        logEvent(event)
    }

    fun logViewFlightEvent(event: ViewFlightEvent) {
        logEvent(event)
    }

    fun logViewAirportEvent(event: ViewAirportEvent) {
        logEvent(event)
    }

    fun logViewInHouseMapEvent(event: ViewInHouseMapEvent) {
        logEvent(event)
    }

    fun logViewAirlineEvent(event: ViewAirlineEvent) {
        logEvent(event)
    }

    /**
     * Parameterless methods like this one construct a fresh event on every call, so repeated
     * screen views log repeated events.
     */
    fun logViewMapScreenEvent() {
        logEvent(ViewMapScreenEvent())
    }

    fun logSearchFlightEvent(event: SearchFlightEvent) {
        logEvent(event)
    }

    fun logSearchAirportEvent(event: SearchAirportEvent) {
        logEvent(event)
    }

    fun logViewFlightPreviewEvent(event: ViewFlightPreviewEvent) {
        logEvent(event)
    }

    fun logViewAirportPreviewEvent(event: ViewAirportPreviewEvent) {
        logEvent(event)
    }

    fun logViewFlightOnMapEvent(event: ViewFlightOnMapEvent) {
        logEvent(event)
    }

    fun logViewSettingsEvent() {
        logEvent(ViewSettingsEvent())
    }

    fun logPurchase8Android() {
        logEvent(Purchase8Android())
    }

    fun logPurchase9PlusAndroid() {
        logEvent(Purchase9PlusAndroid())
    }

    /**
     * The type string is wrapped as given, with no validation or normalization.
     */
    fun logQrCodeScan(type: String) {
        logEvent(QrCodeScanEvent(type))
    }

    fun logQrCodeScanResults(type: String) {
        logEvent(QrCodeScanResultsEvent(type))
    }

    fun logCheckInOnline(event: CheckInOnline) {
        logEvent(event)
    }

    fun logViewMyPreviousFlights() {
        logEvent(ViewMyPreviousFlights())
    }

    fun logViewFlightsNearMe() {
        logEvent(ViewFlightsNearMe())
    }

    fun logOpenFlightsSearch() {
        logEvent(OpenFlightsSearch())
    }

    fun logViewAirportsNearMe() {
        logEvent(ViewAirportsNearMe())
    }

    fun logViewCheckList() {
        logEvent(ViewCheckList())
    }

    /**
     * Both counts are forwarded as raw values alongside the list name; for example, 3 of 10 items
     * done is sent as checkedItems 3 and allItems 10, and no ratio is computed here.
     */
    fun logCheckListPointDone(checkedItems: Int, allItems: Int, name: String) {
        logEvent(CheckListPointDone(checkedItems, allItems, name))
    }

    fun logViewBoardingPass(status: String) {
        logEvent(ViewBoardingPass(status))
    }

    fun logBoardingPassScan(result: String) {
        logEvent(BoardingPassScan(result))
    }

    /**
     * The overlay type is wrapped in AddWeatherLayer as is.
     */
    fun logAddWeatherLayer(type: WeatherOverlayType) {
        logEvent(AddWeatherLayer(type))
    }

    fun logClearWeatherLayer() {
        logEvent(ClearWeatherLayer())
    }

    /**
     * Callers supply only the name and the type; contentId and contentCategory are always sent as
     * null for this event.
     */
    fun logContentView(contentName: String, contentType: String) {
        logEvent(
            FlightsDetailsViewContentEvent(
                contentId = null,
                contentName = contentName,
                contentCategory = null,
                contentType = contentType
            )
        )
    }

    /**
     * hide is passed straight into the event, so true and false record the two outcomes of the
     * same interaction.
     */
    fun logFlightUpdateInteraction(hide: Boolean) {
        logEvent(FlightUpdatesInteractionEvent(hide))
    }

    /**
     * Logs the event through BigFoot
     * @param event is representation of your analytics event
     */
    fun logEvent(event: AppEvent) {
        // BigFoot is accessed statically, so every AppEventLogger instance reports to the same
        // destination; this is the only place where events leave the class.
        BigFoot.logEvent(event)
    }

    /**
     * Sets a user property through BigFoot
     * @param key the name of the property to set
     * @param value the value of the property to set
     */
    fun setUserProperty(key: String, value: String) {
        // Key and value go to BigFoot unchanged.
        BigFoot.setProperty(key, value)
    }

    /**
     * Boolean overload: toRepresentation turns the value into a string before it is set, so both
     * overloads pass a String to BigFoot.
     */
    fun setUserProperty(key: String, value: Boolean) {
        BigFoot.setProperty(key, value.toRepresentation())
    }

    companion object {
        const val NO_DATA = "no_data"
    }
}
