/*
 * Maps rows of airport_location_info to and from AirportLocation: a single prepared insert adapter
 * writes an ICAO code with its weather location id, and readByIcao looks a row up by that code.
 * Both calls go through performSuspending on the same RoomDatabase. The write runs inside a
 * transaction and the read runs read-only, so a caller needs no outer transaction.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo as AirportLocation
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AirportLocationDaoImpl(
  __db: RoomDatabase
) : EntryDao {
  private val db: RoomDatabase

  private val __insertAdapterOfAirportLocation: EntityInsertAdapter<AirportLocation>
  init {
    this.db = __db
    this.__insertAdapterOfAirportLocation = object : EntityInsertAdapter<AirportLocation>() {
      // OR REPLACE means a row that conflicts on a unique or primary key is deleted and this one
      // stored in its place, instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `airport_location_info` (`airport_icao`,`weather_location_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AirportLocation) {
        statement.bindText(1, entity.airportIcao)
        statement.bindText(2, entity.weatherLocationId)
      }
    }
  }

  public override suspend fun insert(entity: AirportLocation): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfAirportLocation.insert(_connection, entity)
  }

  public override suspend fun readByIcao(id: String): AirportLocation? {
    val _sql: String = "SELECT * FROM airport_location_info WHERE airport_icao=?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Each column lookup throws if the result lacks that column, so a renamed column fails
        // here rather than reading the wrong value.
        val _columnIndexOfAirportIcao: Int = getColumnIndexOrThrow(_stmt, "airport_icao")
        val _columnIndexOfWeatherLocationId: Int = getColumnIndexOrThrow(_stmt, "weather_location_id")
        val _result: AirportLocation?
        if (_stmt.step()) {
          val _tmpAirportIcao: String
          _tmpAirportIcao = _stmt.getText(_columnIndexOfAirportIcao)
          val _tmpWeatherLocationId: String
          _tmpWeatherLocationId = _stmt.getText(_columnIndexOfWeatherLocationId)
          _result = AirportLocation(airportIcao = _tmpAirportIcao, weatherLocationId = _tmpWeatherLocationId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
