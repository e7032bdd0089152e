/*
 * Single suspend insert of a ServicesDbo through a Kotlin Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo;

import kotlin.coroutines.Continuation;

public interface RowDao {

  Object insert(ServicesDbo servicesDbo, Continuation continuation);
}
