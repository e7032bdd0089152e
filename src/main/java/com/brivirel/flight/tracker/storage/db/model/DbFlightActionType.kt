/*
 * Enum of ten action kinds: four for changes of flight status, and six for changes to departure or
 * arrival time, terminal and gate.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbFlightActionType {
    ACTION_FLIGHT_STATUS_FILED,
    ACTION_FLIGHT_STATUS_ACTIVE,
    ACTION_FLIGHT_STATUS_COMPLETED,
    ACTION_FLIGHT_STATUS_CANCELLED,
    ACTION_FLIGHT_DEPARTURE_TIME,
    ACTION_FLIGHT_ARRIVAL_TIME,
    ACTION_FLIGHT_DEPARTURE_TERMINAL,
    ACTION_FLIGHT_ARRIVAL_TERMINAL,
    ACTION_FLIGHT_DEPARTURE_GATE,
    ACTION_FLIGHT_ARRIVAL_GATE,
}
