/*
 * Reads and writes airline fleet rows, each paired with a list of model rows from
 * airline_fleet_model. findAirlineFleet scans the airline_fleet rows for one airline_info_id
 * twice. The first pass records each fleet id as a key in a LongSparseArray holding an empty list.
 * The relation helper then fills those lists with IN queries, and the second pass builds an
 * AirlineFleetData from each row plus its list. The read runs inside one transaction, so both
 * passes and the model query read the same data. insert writes one fleet row and returns its new
 * row id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo
import kotlin.reflect.KClass

public class AirlineFleetDaoImpl(
  private val __db: RoomDatabase,
) : CountDao {
  private val __insertAdapterOfAirlineFleetDbo: EntityInsertAdapter<AirlineFleetDbo> = object : EntityInsertAdapter<AirlineFleetDbo>() {
    // nullif(?, 0) writes an id of 0 as NULL; under INSERT OR ABORT a constraint violation makes
    // the insert throw.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `airline_fleet` (`id`,`airline_info_id`,`manufacturer`,`count`) VALUES (nullif(?, 0),?,?,?)"

    // Parameter numbers 1 to 4 follow the column order in createQuery; count is widened from Int
    // to Long.
    protected override fun bind(statement: SQLiteStatement, entity: AirlineFleetDbo) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.airlineInfoId)
      statement.bindText(3, entity.manufacturer)
      statement.bindLong(4, entity.count.toLong())
    }
  }

  /**
   * performSuspending(__db, true, true) makes this a read-only call inside a transaction. No
   * matching fleet rows give an empty list, and a fleet with no model rows gets an empty models
   * list.
   */
  public override suspend fun findAirlineFleet(airlineInfoId: Long): List<AirlineFleetData> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM airline_fleet WHERE airline_info_id == ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, airlineInfoId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfAirlineInfoId: Int = getColumnIndexOrThrow(_stmt, "airline_info_id")
      val _columnIndexOfManufacturer: Int = getColumnIndexOrThrow(_stmt, "manufacturer")
      val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
      // The map is keyed by fleet id, and the containsKey check keeps a single list per id even if
      // an id appears twice.
      val _collectionModels: LongSparseArray<MutableList<AirlineFleetModelDbo>> = LongSparseArray<MutableList<AirlineFleetModelDbo>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionModels.containsKey(_tmpKey)) {
          _collectionModels.put(_tmpKey, mutableListOf<AirlineFleetModelDbo>())
        }
      }
      // Second pass over the rows, once the related models are loaded
      _stmt.reset()
      // This must run between the two passes: it fills the lists that the second pass attaches.
      // For example, fleet ids 5 and 7 give the map {5: [], 7: []}; model rows with
      // airline_fleet_id 5 are appended to list 5, and fleet 7 keeps an empty list.
      __fetchRelationshipairlineFleetModelAsAppBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_connection,
          _collectionModels)
      val _result: MutableList<AirlineFleetData> = mutableListOf<AirlineFleetData>()
      while (_stmt.step()) {
        val _item: AirlineFleetData
        val _tmpFleet: AirlineFleetDbo
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpAirlineInfoId: Long
        _tmpAirlineInfoId = _stmt.getLong(_columnIndexOfAirlineInfoId)
        val _tmpManufacturer: String
        _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer)
        val _tmpCount: Int
        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
        _tmpFleet = AirlineFleetDbo(_tmpId,_tmpAirlineInfoId,_tmpManufacturer,_tmpCount)
        val _tmpModelsCollection: MutableList<AirlineFleetModelDbo>
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        // The check cannot fail for an id seen in the first pass, because every such id got a list
        // there. That same list object becomes the models of the AirlineFleetData.
        _tmpModelsCollection = checkNotNull(_collectionModels.get(_tmpKey_1)) { "Required value was null." }
        _item = AirlineFleetData(_tmpFleet,_tmpModelsCollection)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * insertAndReturnId returns the row id of the newly inserted row, run on a writable connection
   * inside a transaction.
   */
  public override suspend fun insert(airlineFleet: AirlineFleetDbo): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAirlineFleetDbo.insertAndReturnId(_connection, airlineFleet)
  }

  /**
   * Fills each list in _map with the airline_fleet_model rows whose airline_fleet_id equals that
   * list's key.
   */
  private fun __fetchRelationshipairlineFleetModelAsAppBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<AirlineFleetModelDbo>>) {
    // An empty map means no query is run.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in batches
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray splits the keys into smaller maps and calls this helper on
      // each, so no single IN list binds more than 999 parameters.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipairlineFleetModelAsAppBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`airline_fleet_id`,`model` FROM `airline_fleet_model` WHERE `airline_fleet_id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes _inputSize question marks separated by commas, so 3 keys give
    // "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in map index order to parameters 1 to n, one for each placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "airline_fleet_id")
      // If the result has no airline_fleet_id column, the helper returns and leaves the lists
      // unchanged; the finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the explicit column order id, airline_fleet_id, model in the
      // SELECT.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfAirlineFleetId: Int = 1
      val _columnIndexOfModel: Int = 2
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<AirlineFleetModelDbo>? = _map.get(_tmpKey)
        // A row whose airline_fleet_id is not a key in this map is skipped.
        if (_tmpRelation != null) {
          val _item_1: AirlineFleetModelDbo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAirlineFleetId: Long
          _tmpAirlineFleetId = _stmt.getLong(_columnIndexOfAirlineFleetId)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          _item_1 = AirlineFleetModelDbo(_tmpId,_tmpAirlineFleetId,_tmpModel)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
