/*
 * Lists four passenger classes; declaration order sets each value's ordinal, from First at zero to
 * Economy at three.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model

enum class PassengerClass {
    First,
    Business,
    EconomyPlus,
    Economy
}
