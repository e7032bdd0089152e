/*
 * Stores and looks up airline delay index rows in airline_delay_index through the given
 * RoomDatabase. Inserts go through one insert adapter that binds each AirlineDelayIndexDbo field
 * to a statement parameter, with its type written as text by Converters. The lookup binds an ICAO
 * code and a type name, reads at most one row and rebuilds the Dbo, turning the stored text back
 * into DbAirlineDelayIndexType with the same Converters instance. Both methods suspend and run
 * their SQL on a connection supplied by performSuspending.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo
import kotlin.reflect.KClass

/**
 * Implements LegDao, and every database call goes through the __db passed to the constructor.
 */
public class AirlineDelayIndexDaoImpl(
  private val __db: RoomDatabase,
) : LegDao {
  /**
   * One Converters instance serves both the insert adapter and the query, so the same converter
   * writes a type's name and reads it back.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfAirlineDelayIndexDbo: EntityInsertAdapter<AirlineDelayIndexDbo> =
      object : EntityInsertAdapter<AirlineDelayIndexDbo>() {
        // Under INSERT OR ABORT, a row that breaks a constraint aborts the statement and the
        // insert call throws. nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is
        // written with a NULL id, while id 42 is written as 42.
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `airline_delay_index` (`id`,`airline_icao`,`index`,`average_delayed`,`average_early`,`all`,`delayed`,`cancelled`,`empty`,`early`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        // Parameter numbers 1 to 11 must follow the column order in createQuery, so reordering one
        // side alone would put values into the wrong columns; Int counts are widened to Long and
        // the Float index to Double.
        protected override fun bind(statement: SQLiteStatement, entity: AirlineDelayIndexDbo) {
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.airlineIcao)
          statement.bindDouble(3, entity.index.toDouble())
          statement.bindLong(4, entity.averageDelayed)
          statement.bindLong(5, entity.averageEarly)
          statement.bindLong(6, entity.all.toLong())
          statement.bindLong(7, entity.delayed.toLong())
          statement.bindLong(8, entity.cancelled.toLong())
          statement.bindLong(9, entity.empty.toLong())
          statement.bindLong(10, entity.early.toLong())
          // The type goes in as whatever text eventTypeToName returns; a null result binds SQL
          // NULL to the type column.
          val _tmp: String? = __converters.eventTypeToName(entity.type)
          if (_tmp == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmp)
          }
        }
      }

  /**
   * performSuspending(__db, false, true) runs this on a writable connection inside a transaction;
   * the method returns Unit, so the new row's id is not reported.
   */
  public override suspend fun insert(airlineDelayIndex: AirlineDelayIndexDbo): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAirlineDelayIndexDbo.insert(_connection, airlineDelayIndex)
  }

  /**
   * Runs read-only without a transaction. type is compared as raw text with the type column, so
   * callers must pass the same name eventTypeToName writes. Returns null when no row matches, and
   * with LIMIT 1 and no ORDER BY, several matching rows give no fixed choice.
   */
  public override suspend fun findAirlineDelayIndex(airlineIcao: String, type: String): AirlineDelayIndexDbo?
      = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM airline_delay_index WHERE airline_icao == ? AND type == ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, airlineIcao)
      _argIndex = 2
      _stmt.bindText(_argIndex, type)
      // Each column is found by name in the SELECT * result, and a missing column throws before
      // any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfAirlineIcao: Int = getColumnIndexOrThrow(_stmt, "airline_icao")
      val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
      val _columnIndexOfAverageDelayed: Int = getColumnIndexOrThrow(_stmt, "average_delayed")
      val _columnIndexOfAverageEarly: Int = getColumnIndexOrThrow(_stmt, "average_early")
      val _columnIndexOfAll: Int = getColumnIndexOrThrow(_stmt, "all")
      val _columnIndexOfDelayed: Int = getColumnIndexOrThrow(_stmt, "delayed")
      val _columnIndexOfCancelled: Int = getColumnIndexOrThrow(_stmt, "cancelled")
      val _columnIndexOfEmpty: Int = getColumnIndexOrThrow(_stmt, "empty")
      val _columnIndexOfEarly: Int = getColumnIndexOrThrow(_stmt, "early")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _result: AirlineDelayIndexDbo?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAirlineIcao: String
        _tmpAirlineIcao = _stmt.getText(_columnIndexOfAirlineIcao)
        val _tmpIndex: Float
        // The index is read as a double and narrowed to Float, matching the widening done on
        // insert.
        _tmpIndex = _stmt.getDouble(_columnIndexOfIndex).toFloat()
        val _tmpAverageDelayed: Long
        _tmpAverageDelayed = _stmt.getLong(_columnIndexOfAverageDelayed)
        val _tmpAverageEarly: Long
        _tmpAverageEarly = _stmt.getLong(_columnIndexOfAverageEarly)
        val _tmpAll: Int
        // toInt keeps only the low 32 bits, so a stored 4294967297 would read back as 1; the other
        // Int counts below behave the same way.
        _tmpAll = _stmt.getLong(_columnIndexOfAll).toInt()
        val _tmpDelayed: Int
        _tmpDelayed = _stmt.getLong(_columnIndexOfDelayed).toInt()
        val _tmpCancelled: Int
        _tmpCancelled = _stmt.getLong(_columnIndexOfCancelled).toInt()
        val _tmpEmpty: Int
        _tmpEmpty = _stmt.getLong(_columnIndexOfEmpty).toInt()
        val _tmpEarly: Int
        _tmpEarly = _stmt.getLong(_columnIndexOfEarly).toInt()
        val _tmpType: DbAirlineDelayIndexType
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfType)
        }
        // Whenever nameToEventType returns null for the stored text or NULL, error() throws
        // IllegalStateException and the whole lookup fails, unlike the null result for a missing
        // row.
        val _tmp_1: DbAirlineDelayIndexType? = __converters.nameToEventType(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType', but it was NULL.")
        } else {
          _tmpType = _tmp_1
        }
        _result = AirlineDelayIndexDbo(_tmpId,_tmpAirlineIcao,_tmpIndex,_tmpAverageDelayed,_tmpAverageEarly,_tmpAll,_tmpDelayed,_tmpCancelled,_tmpEmpty,_tmpEarly,_tmpType)
      } else {
        _result = null
      }
      _result
    } finally {
      // The finally block closes the statement on every path, including a throw from error()
      // above.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports an empty list of converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
