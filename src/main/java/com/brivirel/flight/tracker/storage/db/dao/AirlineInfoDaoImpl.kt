/*
 * Stores and looks up one summary row for each airline ICAO code in airline_info. insert binds an
 * AirlineInfoDbo into a fixed column list and returns the new row id. findAirlineInfo reads a row
 * back into the same nine constructor arguments, in column order. Reads run read-only without a
 * transaction, and the insert runs inside one.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo
import kotlin.reflect.KClass

public class AirlineInfoDaoImpl(
  private val __db: RoomDatabase,
) : NoteDao {
  private val __insertAdapterOfAirlineInfoDbo: EntityInsertAdapter<AirlineInfoDbo> = object : EntityInsertAdapter<AirlineInfoDbo>() {
    // The countries field maps to the column spelled countriies, and the query below reads that
    // same spelling. Renaming it on one side alone would make getColumnIndexOrThrow throw or the
    // insert fail. nullif(?, 0) writes an id of 0 as NULL.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `airline_info` (`id`,`airline_icao`,`all`,`avg_age_sec`,`routes`,`countriies`,`cities`,`popular_route_departure`,`popular_route_arrival`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Parameter numbers 1 to 9 follow the column list in createQuery, so parameter 6, the
    // countries value, lands in countriies; Int fields are widened to Long.
    protected override fun bind(statement: SQLiteStatement, entity: AirlineInfoDbo) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.airlineIcao)
      statement.bindLong(3, entity.all.toLong())
      statement.bindLong(4, entity.avgAgeSec)
      statement.bindLong(5, entity.routes.toLong())
      statement.bindLong(6, entity.countries.toLong())
      statement.bindLong(7, entity.cities.toLong())
      statement.bindText(8, entity.popularRouteDeparture)
      statement.bindText(9, entity.popularRouteArrival)
    }
  }

  /**
   * insertAndReturnId returns the row id of the new row; a constraint violation under INSERT OR
   * ABORT throws instead.
   */
  public override suspend fun insert(airlineInfo: AirlineInfoDbo): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAirlineInfoDbo.insertAndReturnId(_connection, airlineInfo)
  }

  /**
   * Returns null when no row has this ICAO code; with LIMIT 1 and no ORDER BY, several matching
   * rows give no fixed choice.
   */
  public override suspend fun findAirlineInfo(airlineIcao: String): AirlineInfoDbo? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM airline_info WHERE airline_icao == ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, airlineIcao)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfAirlineIcao: Int = getColumnIndexOrThrow(_stmt, "airline_icao")
      val _columnIndexOfAll: Int = getColumnIndexOrThrow(_stmt, "all")
      val _columnIndexOfAvgAgeSec: Int = getColumnIndexOrThrow(_stmt, "avg_age_sec")
      val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
      // Uses the same countriies spelling as the insert query.
      val _columnIndexOfCountries: Int = getColumnIndexOrThrow(_stmt, "countriies")
      val _columnIndexOfCities: Int = getColumnIndexOrThrow(_stmt, "cities")
      val _columnIndexOfPopularRouteDeparture: Int = getColumnIndexOrThrow(_stmt,
          "popular_route_departure")
      val _columnIndexOfPopularRouteArrival: Int = getColumnIndexOrThrow(_stmt,
          "popular_route_arrival")
      val _result: AirlineInfoDbo?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAirlineIcao: String
        _tmpAirlineIcao = _stmt.getText(_columnIndexOfAirlineIcao)
        val _tmpAll: Int
        // toInt keeps only the low 32 bits of the stored value; routes, countries and cities are
        // read the same way.
        _tmpAll = _stmt.getLong(_columnIndexOfAll).toInt()
        val _tmpAvgAgeSec: Long
        _tmpAvgAgeSec = _stmt.getLong(_columnIndexOfAvgAgeSec)
        val _tmpRoutes: Int
        _tmpRoutes = _stmt.getLong(_columnIndexOfRoutes).toInt()
        val _tmpCountries: Int
        _tmpCountries = _stmt.getLong(_columnIndexOfCountries).toInt()
        val _tmpCities: Int
        _tmpCities = _stmt.getLong(_columnIndexOfCities).toInt()
        val _tmpPopularRouteDeparture: String
        _tmpPopularRouteDeparture = _stmt.getText(_columnIndexOfPopularRouteDeparture)
        val _tmpPopularRouteArrival: String
        _tmpPopularRouteArrival = _stmt.getText(_columnIndexOfPopularRouteArrival)
        // Arguments are passed by position, so their order must match the AirlineInfoDbo
        // constructor: id, ICAO, all, avgAgeSec, routes, countries, cities, departure, arrival.
        _result =
            AirlineInfoDbo(_tmpId,_tmpAirlineIcao,_tmpAll,_tmpAvgAgeSec,_tmpRoutes,_tmpCountries,_tmpCities,_tmpPopularRouteDeparture,_tmpPopularRouteArrival)
      } else {
        _result = null
      }
      _result
    } finally {
      // The finally block closes the statement whether or not the row was read.
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
