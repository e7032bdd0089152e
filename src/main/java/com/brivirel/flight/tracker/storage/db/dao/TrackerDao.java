/*
 * Boarding pass storage keyed by a String. observeByKey streams a single FlightBoardingPassDbo as
 * a Flow without suspending, getByKey fetches it once by suspension, and insert, update, upsert
 * and delete each take the whole entity.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TrackerDao {

  Flow<FlightBoardingPassDbo> observeByKey(String key);

  Object getByKey(String key, Continuation<? super FlightBoardingPassDbo> continuation);

  Object insert(FlightBoardingPassDbo flightBoardingPassDbo, Continuation continuation);

  Object update(FlightBoardingPassDbo flightBoardingPassDbo, Continuation continuation);

  Object upsert(FlightBoardingPassDbo flightBoardingPassDbo, Continuation continuation);

  Object delete(FlightBoardingPassDbo flightBoardingPassDbo, Continuation continuation);
}
