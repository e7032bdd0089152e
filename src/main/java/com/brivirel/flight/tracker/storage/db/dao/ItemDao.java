/*
 * Single suspend insert of a SeatsDataDbo; the outcome returns through the Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo;

import kotlin.coroutines.Continuation;

public interface ItemDao {

  Object insert(SeatsDataDbo seatsDataDbo, Continuation continuation);
}
