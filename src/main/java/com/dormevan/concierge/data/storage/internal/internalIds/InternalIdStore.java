package com.dormevan.concierge.data.storage.internal.internalIds;

import com.dormevan.concierge.domain.entities.Id;

import kotlin.coroutines.Continuation;

/**
 * A [InternalIdStore] is a concierge component that can store internal ids.
 */
public interface InternalIdStore {

  /**
   * Saves an internal [id] to persistent storage.
   */
  Object saveInternalId(Id.Predefined.Internal.InternalId id, Continuation continuation);

  /**
   * Loads all persisted [InternalId]s of [type] from the concierge store.
   *
   * @param type the type of ids to load.
   * @return the [InternalId]s of [type].
   */
  Object loadInternalIds(Id.Predefined.Internal type, Continuation continuation);

  /**
   * Loads the persisted [InternalId] with [id] from the concierge store.
   *
   * @param id the requested [InternalId].
   * @return the [InternalId] with [id].
   */
  Object loadInternalId(Id.Predefined.Internal.InternalId id, Continuation continuation);

}
