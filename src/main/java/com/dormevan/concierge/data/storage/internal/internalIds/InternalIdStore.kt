package com.dormevan.concierge.data.storage.internal.internalIds

import com.dormevan.concierge.domain.entities.Id

/**
 * A [InternalIdStore] is a concierge component that can store internal ids.
 */
interface InternalIdStore {

  /**
   * Saves an internal [id] to persistent storage.
   */
  suspend fun saveInternalId(id: Id.Predefined.Internal.InternalId)

  /**
   * Loads all persisted [Id.Predefined.Internal.InternalId]s of [type] from the concierge store.
   *
   * @param type the type of ids to load.
   * @return the [Id.Predefined.Internal.InternalId]s of [type].
   */
  suspend fun loadInternalIds(type: Id.Predefined.Internal.Type): List<Id.Predefined.Internal.InternalId>

  /**
   * Loads the persisted [Id.Predefined.Internal.InternalId] with [id] from the concierge store.
   *
   * @param id the requested [Id.Predefined.Internal.InternalId].
   * @return the [Id.Predefined.Internal.InternalId] with [id].
   */
  suspend fun loadInternalId(id: Id.Predefined.Internal.InternalId): Id.Predefined.Internal.InternalId?

}
