package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo;

import kotlin.coroutines.Continuation;

public interface ConfigDao {

  /**
   * Takes no key, so it clears every checklist item, unlike update.
   */
  Object deleteAll(Continuation continuation);

  Object insert(TravellerChecklistItemDbo travellerChecklistItemDbo, Continuation continuation);

  Object update(TravellerChecklistItemDbo travellerChecklistItemDbo, Continuation continuation);

  Object getAll(Continuation continuation);
}
