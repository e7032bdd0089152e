package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo;

import kotlin.coroutines.Continuation;

public interface SummaryDao {

  /**
   * Removes every favourite airport row, unlike deleteByKey, which targets one key.
   */
  Object deleteAll(Continuation continuation);

  Object getByKey(String key, Continuation continuation);

  Object deleteByKey(String key, Continuation continuation);

  Object insert(FavoriteAirportDbo favoriteAirportDbo, Continuation continuation);
}
