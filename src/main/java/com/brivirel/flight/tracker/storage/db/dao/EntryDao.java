package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo;

import kotlin.coroutines.Continuation;

public interface EntryDao {

  Object insert(AirportLocationInfoDbo airportLocation, Continuation continuation);

  /**
   * Insert takes a whole AirportLocation, but the lookup takes only its airport code.
   */
  Object readByIcao(String icao, Continuation<? super AirportLocationInfoDbo> continuation);
}
