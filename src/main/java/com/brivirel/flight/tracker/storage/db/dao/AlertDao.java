/*
 * Suspend insert of one FlightPositionDbo; completion arrives through the Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo;

import kotlin.coroutines.Continuation;

public interface AlertDao {

  Object insert(FlightPositionDbo flightPositionDbo, Continuation continuation);
}
