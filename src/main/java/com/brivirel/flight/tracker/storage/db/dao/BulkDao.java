package com.brivirel.flight.tracker.storage.db.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BulkDao {

  /**
   * Raw List parameter; nothing here limits which elements are passed.
   */
  Object insertAll(List list, Continuation continuation);
}
