/*
 * Suspend access to traveller checklist items. insert reports a Long through its continuation,
 * update changes a single item, getAll returns the full list and deleteAll takes no filter.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface ConfigDao {

  Object deleteAll(Continuation continuation);

  Object insert(TravellerChecklistItemDbo travellerChecklistItemDbo, Continuation<? super Long> continuation);

  Object update(TravellerChecklistItemDbo travellerChecklistItemDbo, Continuation continuation);

  Object getAll(Continuation<? super List<TravellerChecklistItemDbo>> continuation);
}
