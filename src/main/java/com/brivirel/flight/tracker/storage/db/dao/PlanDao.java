/*
 * Suspend insert of one AirlineFleetModelDbo, completing through the supplied Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo;

import kotlin.coroutines.Continuation;

public interface PlanDao {

  Object insert(AirlineFleetModelDbo airlineFleetModelDbo, Continuation continuation);
}
