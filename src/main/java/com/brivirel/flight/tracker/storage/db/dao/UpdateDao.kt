/*
 * Declares a DAO contract that covers inserting and counting entities, marking updates as started
 * or finished, and querying airports. insertAndCount is the only method with a body, and it builds
 * one AircraftUpdateCounts from countExisting and insertIds. Airport lookups return
 * AirportWithFavoriteInfo, and the observe methods return a Flow of AirportDbo lists instead of
 * suspending.
 */
package com.brivirel.flight.tracker.storage.db.dao

import com.brivirel.flight.tracker.storage.db.model.AircraftUpdateCounts
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import kotlinx.coroutines.flow.Flow

public interface UpdateDao {
  /**
   * Entities are typed Any, so the signature itself puts no limit on which entity types are
   * passed.
   */
  public suspend fun insertIds(entities: List<Any>): LongArray

  public suspend fun countExisting(entities: List<Any>): Int

  /**
   * countExisting runs before insertIds, so its count is taken before these entities are written.
   * newEntities is the number of ids insertIds returns.
   */
  public suspend fun insertAndCount(entities: List<Any>): AircraftUpdateCounts {
    val oldEntities: Int = this.countExisting(entities)
    val insertedIds: LongArray = this.insertIds(entities)
    val newEntities: Int = insertedIds.size
    // AircraftUpdateCounts takes its values by position: the old count first, then the new count.
    return AircraftUpdateCounts(oldEntities, newEntities)
  }

  /**
   * Called with no argument, this passes updating = true.
   */
  public suspend fun startUpdate(updating: Boolean = true)

  /**
   * Called with no argument, this passes completed = true.
   */
  public suspend fun finishUpdate(completed: Boolean = true)

  /**
   * Not a suspend function: it returns a Flow that callers must collect to receive lists, unlike
   * the one-shot suspend lookups.
   */
  public fun observeInBounds(
    swLatitude: Double,
    swLongitude: Double,
    neLatitude: Double,
    neLongitude: Double,
    limit: Int,
  ): Flow<List<AirportDbo>>

  /**
   * Takes an array of ICAO codes, while deleteByIcao below removes by a single code.
   */
  public suspend fun deleteByIcaos(icaos: Array<String>)

  public suspend fun deleteByIcao(icao: String)

  public fun observeAll(): Flow<List<AirportDbo>>

  public suspend fun findByIcao(icao: String): AirportWithFavoriteInfo?

  public suspend fun findByIcaos(icaos: Array<String>): List<AirportWithFavoriteInfo>
}
