package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo;

import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface AirportDao2 {

  Object getByCode(String code, Continuation continuation);

  Object findByRange(String start, String end, Continuation continuation);

  /**
   * Takes the same start and end pair as findByRange, so one range can be read and then removed.
   */
  Object deleteByRange(String start, String end, Continuation<? super FlightAllDataInfo> continuation);

  Object deleteAll(Continuation continuation);

  Object insert(FlightDbo flightDbo, Continuation continuation);

  Object delete(String code, Continuation<? super List<FlightAllDataInfo>> continuation);
}
