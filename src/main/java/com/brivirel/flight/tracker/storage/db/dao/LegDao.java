package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo;

import kotlin.coroutines.Continuation;

public interface LegDao {

  Object insert(AirlineDelayIndexDbo airlineDelayIndexDbo, Continuation continuation);

  /**
   * The airline code and the delay type are passed as Strings, code first.
   */
  Object findAirlineDelayIndex(String airlineIcao, String type, Continuation<? super AirlineDelayIndexDbo> continuation);
}
