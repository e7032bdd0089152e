/*
 * Exposes a flight action type's UI representation as an extension, delegating the lookup to
 * FlightActionTypeUiRepresentation.getRepresentation.
 */
@file:JvmName("FlightActionTypeUiRepresentationKt")

package com.brivirel.flight.tracker.ui.representation

import com.brivirel.flight.tracker.data.model.FlightActionType

fun FlightActionType.getUiRepresentation(): FlightActionTypeUiRepresentation =
    FlightActionTypeUiRepresentation.getRepresentation(this)
