/*
 * Suspend batch insert that takes a whole list of FlightCoordinateDbo in one call.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemListDao {

  Object insertAll(List<FlightCoordinateDbo> list, Continuation continuation);
}
