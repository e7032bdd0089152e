/*
 * Single suspend insert of a MealsDataDbo through a Kotlin Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo;

import kotlin.coroutines.Continuation;

public interface RecordDao {

  Object insert(MealsDataDbo mealsDataDbo, Continuation continuation);
}
