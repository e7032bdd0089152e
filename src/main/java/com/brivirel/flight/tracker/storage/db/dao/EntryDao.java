package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocation;

import kotlin.coroutines.Continuation;

public interface EntryDao {

  Object insert(AirportLocation airportLocation, Continuation continuation);

  /**
   * Insert takes a whole AirportLocation, but removal takes only its String id.
   */
  Object deleteById(String id, Continuation continuation);
}
