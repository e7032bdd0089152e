/*
 * Suspend insert of one FlightAircraftDbo; its result comes back through the Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo;

import kotlin.coroutines.Continuation;

public interface JobDao {

  Object insert(FlightAircraftDbo flightAircraftDbo, Continuation continuation);
}
