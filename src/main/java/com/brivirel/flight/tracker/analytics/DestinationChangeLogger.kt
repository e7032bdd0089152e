/*
 * Turns navigation destination changes into analytics events. As a NavController listener, each
 * change goes through log, which maps the destination id to an event and reads parcelable
 * arguments for the airport and flight details screens. The event then goes through logEvent,
 * where LoggerFilter decides per destination id whether AppEventLogger receives it. For flight
 * details, the follow status is looked up from FlightsManager at the moment of logging.
 */
package com.brivirel.flight.tracker.analytics

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.analytics.event.FlightsEvent
import com.brivirel.flight.tracker.analytics.event.OpenAirportEvent
import com.brivirel.flight.tracker.analytics.event.OpenCreateAccountEvent
import com.brivirel.flight.tracker.analytics.event.OpenFlightEvent
import com.brivirel.flight.tracker.analytics.event.OpenFlightsSearch
import com.brivirel.flight.tracker.analytics.event.OpenForgotPasswordEvent
import com.brivirel.flight.tracker.analytics.event.OpenLoginEvent
import com.brivirel.flight.tracker.analytics.event.OpenMyAirportsEvent
import com.brivirel.flight.tracker.analytics.event.OpenMyFlightsEvent
import com.brivirel.flight.tracker.analytics.event.OpenNotificationsSettings
import com.brivirel.flight.tracker.analytics.event.OpenProfileEvent
import com.brivirel.flight.tracker.analytics.event.ViewFlightsNearMe
import com.brivirel.flight.tracker.analytics.event.ViewMapScreenEvent
import com.brivirel.flight.tracker.analytics.event.ViewSettingsEvent
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.pickTime
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.util.date.daysBetweenNow

/**
 * Must be added to a NavController with addOnDestinationChangedListener to receive changes; log
 * can also be called directly.
 */
class DestinationChangeLogger(
    private val logger: AppEventLogger,
    private val flightsManger: FlightsManager,
    private val filter: LoggerFilter,
) : NavController.OnDestinationChangedListener {


    /**
     * Destination ids not listed in the when are ignored and log nothing.
     */
    fun log(destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            // With null arguments nothing is logged; if the "airport" parcelable is missing, the
            // return leaves log altogether.
            R.id.airportDetailsFragment -> arguments?.let {
                val airport: Airport = it.getParcelable("airport") ?: return
                logEvent(destination.id, OpenAirportEvent(airport.iata))
            }
            R.id.exploreFragment -> logEvent(destination.id, ViewMapScreenEvent())
            R.id.flightDetailsFragment -> {
                // Unlike the airport case, a missing flight still logs an OpenFlightEvent, with
                // status, number, aircraft type and follow status all null.
                val flight: FlightData? = arguments?.getParcelable("flightPreview")
                val date = flight?.flight?.pickTime(true)
                // daysBetweenNow is called on the nullable date, so it runs even when no flight or
                // time is present; its result becomes daysOfDeparture.
                val daysBefore = date.daysBetweenNow()
                // followStatus carries flightsManger.isFavorite for the flight id, or null
                // when there is no id.
                logEvent(
                    destination.id,
                    OpenFlightEvent(
                        followStatus = flight?.id?.let { flightsManger.isFavorite(it) },
                        status = flight?.flight?.status,
                        number = flight?.flight?.iata,
                        aircraftType = flight?.flight?.aircraft?.type,
                        daysOfDeparture = daysBefore,
                    )
                )
            }
            R.id.myAirportsFragment -> logEvent(destination.id, OpenMyAirportsEvent())
            R.id.myFlightsFragment -> logEvent(destination.id, OpenMyFlightsEvent())
            R.id.nearbyFlightsFragment -> logEvent(destination.id, ViewFlightsNearMe())
            R.id.searchFlightFragment -> logEvent(destination.id, OpenFlightsSearch())
            R.id.settingsFragment -> logEvent(destination.id, ViewSettingsEvent())
            R.id.settingsNotificationFragment -> logEvent(
                destination.id,
                OpenNotificationsSettings()
            )
            R.id.userForgotPasswordFragment -> logEvent(destination.id, OpenForgotPasswordEvent())
            R.id.userLoginFragment -> logEvent(destination.id, OpenLoginEvent())
            R.id.userProfileFragment -> logEvent(destination.id, OpenProfileEvent())
            R.id.userSignUpFragment -> logEvent(destination.id, OpenCreateAccountEvent())
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Delegates, so the same mapping serves both the listener callback and direct calls;
        // controller is not used.
        log(destination, arguments)
    }

    /**
     * Every event passes this gate. The filter sees only the destination id, not the event, so it
     * can mute whole screens but not single events.
     */
    private fun logEvent(destination: Int, event: FlightsEvent) {
        if (filter.shouldLog(destination)) {
            logger.logEvent(event)
        }
    }

    /**
     * A fun interface, so a filter can be given as a lambda, for example LoggerFilter { it !=
     * R.id.exploreFragment } to skip map screen events.
     */
    fun interface LoggerFilter {
        fun shouldLog(destinationId: Int): Boolean
    }

}
