/*
 * Shortcut to the companion lookup; throws IllegalArgumentException for a type that has no entry.
 */
package com.brivirel.flight.tracker.ui.representation

import com.brivirel.flight.tracker.data.model.FlightActionType

fun FlightActionType.toRepresentation(): FlightActionTypeUiRepresentation {
    return FlightActionTypeUiRepresentation.getRepresentation(this)
}
