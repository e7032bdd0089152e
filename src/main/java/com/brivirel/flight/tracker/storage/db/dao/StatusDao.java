/*
 * Traveller checklist info storage: writes take TravellerChecklistInfoDbo, while reads yield
 * DbTravellerChecklistInfo lists. observeByKey is the only non-suspend method and returns a Flow
 * that can emit repeatedly, whereas getByFlightId returns a list once. delete is overloaded by key
 * String or by entity, so a bare null argument is ambiguous and will not compile.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo;
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface StatusDao {

  Object insert(TravellerChecklistInfoDbo travellerChecklistInfoDbo, Continuation continuation);

  Flow<List<DbTravellerChecklistInfo>> observeByKey(String key);

  Object update(TravellerChecklistInfoDbo travellerChecklistInfoDbo, Continuation continuation);

  Object delete(String key, Continuation continuation);

  Object upsert(TravellerChecklistInfoDbo travellerChecklistInfoDbo, Continuation continuation);

  Object delete(TravellerChecklistInfoDbo travellerChecklistInfoDbo, Continuation continuation);

  Object getByFlightId(String flightId, Continuation<? super List<DbTravellerChecklistInfo>> continuation);
}
