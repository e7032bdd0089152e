package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SummaryDao {

  /**
   * The largest stored order, or null when there are no favourite airports.
   */
  Object maxOrder(Continuation continuation);

  Object getByKey(String key, Continuation continuation);

  Object deleteByKey(String key, Continuation continuation);

  Object insert(FavoriteAirportDbo favoriteAirportDbo, Continuation continuation);

  Flow<List<FavoriteAirportDbo>> observeAll();
}
