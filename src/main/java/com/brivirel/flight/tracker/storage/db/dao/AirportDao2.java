/*
 * Suspend-style access to stored flights, scoped by user email. Each method takes a Kotlin
 * Continuation, and its result arrives through that continuation. The find methods return
 * FlightAllDataInfo, while insert takes a raw FlightDbo. deleteAll takes no email, unlike the
 * other deletes.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo;

import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface AirportDao2 {

  Object deleteAllFlightsForAllUsersExceptUser(String userEmail, Continuation continuation);

  Object deleteFlightByFlightId(String flightId, String userEmail, Continuation continuation);

  /**
   * Takes the same flight id and owner pair as deleteFlightByFlightId.
   */
  Object findFlightByFlightId(String flightId, String userEmail, Continuation<? super FlightAllDataInfo> continuation);

  Object deleteAll(Continuation continuation);

  Object insert(FlightDbo flightDbo, Continuation continuation);

  Object findFlights(String userEmail, Continuation<? super List<FlightAllDataInfo>> continuation);
}
