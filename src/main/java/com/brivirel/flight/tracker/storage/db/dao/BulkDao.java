/*
 * Suspend insert of a whole list of FlightActionDbo rows in one call.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BulkDao {

  Object insertAll(List<FlightActionDbo> list, Continuation continuation);
}
