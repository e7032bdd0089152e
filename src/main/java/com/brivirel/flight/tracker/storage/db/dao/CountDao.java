package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo;

import kotlin.coroutines.Continuation;

public interface CountDao {

  /**
   * Deletes by a numeric id, unlike the String keys other DAOs take.
   */
  Object deleteById(long id, Continuation continuation);

  Object insert(AirlineFleetDbo airlineFleetDbo, Continuation continuation);
}
