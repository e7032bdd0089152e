/*
 * Lists the flight events a push can report, each paired with the exact string expected in its
 * action-code field.
 */
package com.brivirel.flight.tracker.push.handler

enum class ActionCode(val code: String) {
    Departed("23"),
    Landed("24"),
    Cancelled("25"),
    NewDepartureTime("26"),
    NewArrivalTime("27"),
    NewDepartureTerminal("40"),
    NewArrivalTerminal("41"),
    NewDepartureGate("42"),
    NewArrivalGate("43"),
    OnlineCheckinStart("31"),
    OnlineCheckinEnd("32"),
    DepartsRemind("33"),
    CheckinEnd("34"),
    BoardingEnd("35")
}
