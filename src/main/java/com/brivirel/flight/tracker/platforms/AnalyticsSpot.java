/*
 * Fixed set of sixteen analytics spots, each paired with a lowercase snake_case name that
 * getSpotName returns. The mapping is one-to-one, and getEntries exposes all constants in
 * declaration order.
 */
package com.brivirel.flight.tracker.platforms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsSpot {
                           Start("start"),
                           FollowFlightScreen("follow_flight_screen"),
                           FollowMapScreen("follow_map_screen"),
                           Settings("settings"),
                           Arrival("arrival"),
                           Departure("departure"),
                           InhouseMapAirport("inhouse_map_airport"),
                           WhereIsMyPlane("where_is_my_plane"),
                           SubsCampaign("subs_campaign"),
                           FlightStatDeparture("flight_stat_departure"),
                           AircraftInfo("aircraft_info"),
                           WeatherMaps("weather_maps"),
                           PromoBadges("promo_badges"),
                           WhatsNew("whats_new"),
                           Notifications("notifications_page"),
                           OnboardingV2("onboarding_v2");

    /**
     * Built once at class load from values(), so it lists every constant in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());


    /**
     * Holds the constructor argument unchanged. Notifications maps to notifications_page, the only
     * name that is not simply the constant name in snake_case.
     */
    private final String spotName;

    AnalyticsSpot(final String spotName) {
  this.spotName = spotName;
}



    public static EnumEntries getEntries() {
    return entries;
}

    public final String getSpotName() {
        return spotName;
    }
}
