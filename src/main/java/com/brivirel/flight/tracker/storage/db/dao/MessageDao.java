/*
 * Single suspend insert of a FlightDataDbo through a Kotlin Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo;

import kotlin.coroutines.Continuation;

public interface MessageDao {

  Object insert(FlightDataDbo flightDataDbo, Continuation continuation);
}
