/*
 * Stores favourite airports in favorite_airport, where each row carries an ICAO code, a 0/1
 * favourite flag and an integer order. Inserts go through one adapter that returns the row id.
 * Deletes and point lookups are keyed by ICAO, and maxOrder reports the largest order in use.
 * observeAll streams the whole table sorted by order, so a row that should sort last needs an
 * order above the value maxOrder returns.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FavoriteAirportDaoImpl(
  __db: RoomDatabase
) : SummaryDao {
  private val db: RoomDatabase

  private val __insertAdapterOfFavoriteAirportDbo: EntityInsertAdapter<FavoriteAirportDbo>
  init {
    this.db = __db
    this.__insertAdapterOfFavoriteAirportDbo = object : EntityInsertAdapter<FavoriteAirportDbo>() {
      // nullif maps a bound id of 0 to NULL, and any other id is inserted as given. OR ABORT makes
      // a key conflict throw instead of overwriting the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `favorite_airport` (`id`,`airport_icao`,`is_favorite`,`order`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteAirportDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.airportIcao)
        // SQLite has no boolean type, so the flag is stored as 1 or 0; reads treat any non-zero
        // value as true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.order.toLong())
      }
    }
  }

  /**
   * insertAndReturnId yields the rowid that SQLite reports for the newly inserted row.
   */
  public override suspend fun insert(entity: FavoriteAirportDbo): Long = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfFavoriteAirportDbo.insertAndReturnId(_connection, entity)
  }

  public override suspend fun deleteByKey(airportIcao: String) {
    // Removes every row with this ICAO; an unknown code deletes nothing and raises no error.
    val _sql: String = "DELETE FROM favorite_airport WHERE airport_icao == ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, airportIcao)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByKey(airportIcao: String): FavoriteAirportDbo? {
    // If several rows share the ICAO, the ascending sort makes the one with the smallest order
    // win, since only the first row is read below.
    val _sql: String = "SELECT * FROM favorite_airport WHERE airport_icao == ? ORDER BY `order` ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, airportIcao)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAirportIcao: Int = getColumnIndexOrThrow(_stmt, "airport_icao")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _result: FavoriteAirportDbo?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAirportIcao: String
          _tmpAirportIcao = _stmt.getText(_columnIndexOfAirportIcao)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          _result = FavoriteAirportDbo(id = _tmpId, airportIcao = _tmpAirportIcao, isFavorite = _tmpIsFavorite, order = _tmpOrder)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun maxOrder(): Int? {
    // On an empty table MAX still returns one row holding NULL, which becomes null here; with
    // orders 1, 3 and 2 the result is 3.
    val _sql: String = "SELECT MAX(`order`) FROM favorite_airport"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every favourite row in display order; emits again whenever favorite_airport changes.
   */
  public override fun observeAll(): Flow<List<FavoriteAirportDbo>> = createFlow(db, false, arrayOf("favorite_airport")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM favorite_airport ORDER BY `order` ASC")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfAirportIcao: Int = getColumnIndexOrThrow(_stmt, "airport_icao")
      val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _result: MutableList<FavoriteAirportDbo> = mutableListOf()
      // Each step reads one row, so an empty table emits an empty list rather than null.
      while (_stmt.step()) {
        _result.add(
          FavoriteAirportDbo(
            id = _stmt.getLong(_columnIndexOfId),
            airportIcao = _stmt.getText(_columnIndexOfAirportIcao),
            isFavorite = _stmt.getLong(_columnIndexOfIsFavorite) != 0L,
            order = _stmt.getLong(_columnIndexOfOrder).toInt()
          )
        )
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
