package com.brivirel.flight.tracker.promo.badges

/**
 * Premium features the explore screen advertises, one at a time; stored by name.
 */
enum class PromoBadge {
    FlightNotification,
    FullAirportSchedule,
    NoAds,
    WhereIsMyPlane,
    WeatherMaps
}
