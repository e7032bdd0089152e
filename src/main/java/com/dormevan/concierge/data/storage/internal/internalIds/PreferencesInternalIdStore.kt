/*
 * Maps each id type to one string kept in SharedPreferences under the type's name. Saving another
 * id of the same type replaces the old one, so a load yields at most one id.
 */
package com.dormevan.concierge.data.storage.internal.internalIds

import android.content.SharedPreferences
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id

/**
 * Keeps one id per type in [prefs], under the type's name.
 */
internal class PreferencesInternalIdStore(private val prefs: SharedPreferences) : InternalIdStore {

  override suspend fun saveInternalId(id: Id.Predefined.Internal.InternalId) {
    // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
    // immediate load sees the new value.
    prefs.edit().putString(id.type.name, id.value).apply()
  }

  /**
   * A missing key gives an empty list, and every id read back is marked LOADED.
   */
  override suspend fun loadInternalIds(type: Id.Predefined.Internal.Type): List<Id.Predefined.Internal.InternalId> =
    listOfNotNull(prefs.getString(type.name, null)?.let { Id.Predefined.Internal.InternalId(type, it, CreationType.LOADED) })

  /**
   * Matches by value within the type only; the argument's creationType is ignored.
   */
  override suspend fun loadInternalId(id: Id.Predefined.Internal.InternalId): Id.Predefined.Internal.InternalId? =
    loadInternalIds(id.type).firstOrNull { it.value == id.value }
}
