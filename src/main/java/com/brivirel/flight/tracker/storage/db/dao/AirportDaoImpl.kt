/*
 * Room access to the airport table through UpdateDao: it upserts airports, counts which are
 * stored, deletes by ICAO and looks airports up together with their favorite row. It also streams
 * airports, either all of them or those inside a map box, as Flows that run the query again
 * whenever the airport table changes. A bulk refresh uses the pending_update column as a
 * mark-and-sweep. startUpdate(true) marks every row, insertIds rewrites the rows the refresh still
 * has, and finishUpdate deletes the rows still marked. Every read maps rows through readAirports,
 * and every write binds nullable text through bindNullable.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.AirportWithFavoriteInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The `airport` table behind [UpdateDao], which PlanesDatabase_Impl builds for getAirportDao; its
 * generated class is not in the tree. Entities passed as Any are AirportDbo rows.
 */
public class AirportDaoImpl(
  __db: RoomDatabase,
) : UpdateDao {
  private val db: RoomDatabase = __db

  /**
   * OR REPLACE makes a row that collides on a unique key overwrite the stored row instead of
   * failing, so inserting an airport again updates it.
   */
  private val __insertAdapterOfAirportDbo: EntityInsertAdapter<AirportDbo> = object : EntityInsertAdapter<AirportDbo>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `airport` (`icao`,`iata`,`name`,`lat`,`lon`,`city`,`country`,`timezone_name`,`phone`,`working`,`flight_count`,`photo_url`,`updated`,`pending_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the 14 placeholders in column order. Booleans go in as 1 or 0, and nullable text goes
    // through bindNullable, so null becomes SQL NULL.
    protected override fun bind(statement: SQLiteStatement, entity: AirportDbo) {
      statement.bindText(1, entity.icao)
      bindNullable(statement, 2, entity.iata)
      bindNullable(statement, 3, entity.name)
      statement.bindDouble(4, entity.lat)
      statement.bindDouble(5, entity.lon)
      bindNullable(statement, 6, entity.city)
      bindNullable(statement, 7, entity.country)
      bindNullable(statement, 8, entity.timezoneName)
      bindNullable(statement, 9, entity.phone)
      statement.bindLong(10, if (entity.working) 1L else 0L)
      statement.bindLong(11, entity.flightCount.toLong())
      bindNullable(statement, 12, entity.photoUrl)
      statement.bindLong(13, entity.updated)
      statement.bindLong(14, if (entity.pendingUpdate) 1L else 0L)
    }
  }

  /**
   * Runs as a writable transaction. Each entity must be an AirportDbo, otherwise the cast throws
   * ClassCastException. The returned row ids follow the input order.
   */
  public override suspend fun insertIds(entities: List<Any>): LongArray = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfAirportDbo.insertAndReturnIdsArray(_connection, entities.map { it as AirportDbo })
  }

  /**
   * How many of the given airports are already stored.
   */
  public override suspend fun countExisting(entities: List<Any>): Int {
    val icaos = entities.map { (it as AirportDbo).icao }
    // An empty IN () is not valid SQL, so no entities returns 0 without a query.
    if (icaos.isEmpty()) return 0
    // One placeholder per ICAO, so three airports give IN (?,?,?). COUNT counts rows, so for the
    // input [A, A, B] with both stored the result is 2.
    val _sql = "SELECT COUNT(*) FROM airport WHERE icao IN (" + icaos.joinToString(",") { "?" } + ")"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the first ICAO binds to index 1.
        icaos.forEachIndexed { index, icao -> _stmt.bindText(index + 1, icao) }
        // COUNT(*) yields one row; the 0 covers a step that returns no row.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Marks every stored airport; rows the update writes again come back unmarked.
   */
  public override suspend fun startUpdate(updating: Boolean): Unit = performSuspending(db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE airport SET pending_update = ?")
    try {
      // 1 marks every row as pending and 0 clears the mark on every row, because the UPDATE has no
      // WHERE clause.
      _stmt.bindLong(1, if (updating) 1L else 0L)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the airports still marked, which the finished update did not write again.
   */
  public override suspend fun finishUpdate(completed: Boolean): Unit = performSuspending(db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM airport WHERE pending_update = ?")
    try {
      // The literal 1 is bound whatever completed is, so each call deletes every row still marked.
      _stmt.bindLong(1, 1L)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the airports inside the box set by its south-west and north-east corners, busiest first
   * by flight_count, at most limit rows. For example, corners (40, -5) and (50, 10) match
   * latitudes 40 to 50 and longitudes -5 to 10, both inclusive.
   */
  public override fun observeInBounds(
    swLatitude: Double,
    swLongitude: Double,
    neLatitude: Double,
    neLongitude: Double,
    limit: Int,
  ): Flow<List<AirportDbo>> {
    val _sql = "SELECT * FROM airport WHERE lat >= ? AND lat <= ? AND lon >= ? AND lon <= ? ORDER BY flight_count DESC LIMIT ?"
    // Watching the airport table makes the Flow run the query again and emit a new list after any
    // write to it.
    return createFlow(db, false, arrayOf("airport")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The placeholders run latitude low, latitude high, longitude low, longitude high, so the
        // two corners' values interleave.
        _stmt.bindDouble(1, swLatitude)
        _stmt.bindDouble(2, neLatitude)
        _stmt.bindDouble(3, swLongitude)
        _stmt.bindDouble(4, neLongitude)
        // SQLite treats a negative LIMIT as no upper bound.
        _stmt.bindLong(5, limit.toLong())
        readAirports(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByIcaos(icaos: Array<String>) {
    // Returning early avoids building an empty IN () clause.
    if (icaos.isEmpty()) return
    val _sql = "DELETE FROM airport WHERE icao IN (" + icaos.joinToString(",") { "?" } + ")"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        icaos.forEachIndexed { index, icao -> _stmt.bindText(index + 1, icao) }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByIcao(icao: String): Unit = performSuspending(db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM airport WHERE icao = ?")
    try {
      _stmt.bindText(1, icao)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun observeAll(): Flow<List<AirportDbo>> = createFlow(db, false, arrayOf("airport")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM airport")
    try {
      readAirports(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up a one-element array and gives null when the airport is not stored.
   */
  public override suspend fun findByIcao(icao: String): AirportWithFavoriteInfo? = findByIcaos(arrayOf(icao)).firstOrNull()

  public override suspend fun findByIcaos(icaos: Array<String>): List<AirportWithFavoriteInfo> {
    if (icaos.isEmpty()) return emptyList()
    // LEFT JOIN keeps airports that have no favorite row, with their favorite columns NULL. An
    // airport with several favorite rows comes back once per row. ICAOs that are not stored are
    // simply missing from the result.
    val _sql = "SELECT airport.*, favorite_airport.id AS favorite_id, favorite_airport.is_favorite, favorite_airport.`order` FROM airport LEFT JOIN favorite_airport ON favorite_airport.airport_icao = airport.icao WHERE airport.icao IN (" + icaos.joinToString(",") { "?" } + ")"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        icaos.forEachIndexed { index, icao -> _stmt.bindText(index + 1, icao) }
        // Indices are resolved once, before stepping; getColumnIndexOrThrow throws if the query
        // lacks a column.
        val favoriteId = getColumnIndexOrThrow(_stmt, "favorite_id")
        val isFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
        val order = getColumnIndexOrThrow(_stmt, "order")
        val _result = mutableListOf<AirportWithFavoriteInfo>()
        // readAirports steps through every row, so the favorite columns are read row by row here.
        while (true) {
          // With single = true, readAirports steps exactly once and leaves the statement on that
          // row. An empty list means the rows are used up, and the break ends the loop.
          val airport = readAirports(_stmt, single = true).firstOrNull() as AirportDbo? ?: break
          // A NULL favorite_id means the join found no favorite row, so favorite stays null.
          val favorite = if (_stmt.isNull(favoriteId)) null else FavoriteAirportDbo(
            id = _stmt.getLong(favoriteId),
            airportIcao = airport.icao,
            isFavorite = _stmt.getLong(isFavorite) != 0L,
            order = _stmt.getLong(order).toInt(),
          )
          _result.add(AirportWithFavoriteInfo(airport, favorite))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Resolves every column index before the first step, then builds one AirportDbo per row. With
   * single = true it reads one row and stops, leaving the statement positioned on that row so the
   * caller can read more columns from it.
   */
  private fun readAirports(_stmt: SQLiteStatement, single: Boolean = false): List<AirportDbo> {
    val icao = getColumnIndexOrThrow(_stmt, "icao")
    val iata = getColumnIndexOrThrow(_stmt, "iata")
    val name = getColumnIndexOrThrow(_stmt, "name")
    val lat = getColumnIndexOrThrow(_stmt, "lat")
    val lon = getColumnIndexOrThrow(_stmt, "lon")
    val city = getColumnIndexOrThrow(_stmt, "city")
    val country = getColumnIndexOrThrow(_stmt, "country")
    val timezone = getColumnIndexOrThrow(_stmt, "timezone_name")
    val phone = getColumnIndexOrThrow(_stmt, "phone")
    val working = getColumnIndexOrThrow(_stmt, "working")
    val flightCount = getColumnIndexOrThrow(_stmt, "flight_count")
    val photoUrl = getColumnIndexOrThrow(_stmt, "photo_url")
    val updated = getColumnIndexOrThrow(_stmt, "updated")
    val pending = getColumnIndexOrThrow(_stmt, "pending_update")
    val _result = mutableListOf<AirportDbo>()
    // The condition is checked before step(), so with single = true the second pass ends on the
    // non-empty list without advancing past the row just read.
    while ((!single || _result.isEmpty()) && _stmt.step()) {
      _result.add(
        AirportDbo(
          icao = _stmt.getText(icao),
          iata = textOrNull(_stmt, iata),
          name = textOrNull(_stmt, name),
          lat = _stmt.getDouble(lat),
          lon = _stmt.getDouble(lon),
          city = textOrNull(_stmt, city),
          country = textOrNull(_stmt, country),
          timezoneName = textOrNull(_stmt, timezone),
          phone = textOrNull(_stmt, phone),
          working = _stmt.getLong(working) != 0L,
          flightCount = _stmt.getLong(flightCount).toInt(),
          photoUrl = textOrNull(_stmt, photoUrl),
          updated = _stmt.getLong(updated),
          pendingUpdate = _stmt.getLong(pending) != 0L,
        )
      )
    }
    return _result
  }

  /**
   * SQL NULL becomes null, so optional text fields keep their absence.
   */
  private fun textOrNull(statement: SQLiteStatement, index: Int): String? =
    if (statement.isNull(index)) null else statement.getText(index)

  public companion object {
    // The airport columns are plain text, numbers and booleans, so no type converters are needed.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
      if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }
  }
}
