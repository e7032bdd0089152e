package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo;

import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface CountDao {

  /**
   * Looks up by a numeric id, unlike the String keys other DAOs take.
   */
  Object findAirlineFleet(long airlineInfoId, Continuation<? super List<AirlineFleetData>> continuation);

  Object insert(AirlineFleetDbo airlineFleetDbo, Continuation<? super Long> continuation);
}
