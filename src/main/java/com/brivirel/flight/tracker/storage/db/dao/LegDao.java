package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo;

import kotlin.coroutines.Continuation;

public interface LegDao {

  Object insert(AirlineDelayIndexDbo airlineDelayIndexDbo, Continuation continuation);

  /**
   * Range bounds are passed as Strings, start first and then end.
   */
  Object findByRange(String start, String end, Continuation<? super AirlineDelayIndexDbo> continuation);
}
