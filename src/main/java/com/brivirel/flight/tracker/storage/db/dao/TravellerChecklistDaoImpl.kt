/*
 * Stores traveller checklist entries in `traveller_checklist_info` and reads them back paired with
 * their items from `traveller_checklist_item`. Writes go through three adapters
 * (insert-or-replace, update by id, delete by id) or a direct delete by flight, each run by
 * performSuspending in a writable transaction. A read by flight id takes two passes over one
 * statement: the first gathers the item ids of the matching entries, loadItems fetches those items
 * with one IN query, and the second pass pairs each entry with its item. observeByKey runs this
 * read as a Flow that re-queries when either table changes, while getByFlightId runs it once in a
 * read-only transaction.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime

@Suppress("UNCHECKED_CAST")
class TravellerChecklistDaoImpl(
    private val database: RoomDatabase
) : StatusDao {

    /**
     * One Converters instance serves every adapter and reader here, turning ZonedDateTime values
     * into stored text and back.
     */
    private val converter = Converters()

    private val insertAdapter = object : EntityInsertAdapter<TravellerChecklistInfoDbo>() {
        // REPLACE removes any existing row that conflicts on a unique key before inserting, so an
        // entry with a stored id overwrites that row. nullif turns an id of 0 into NULL, so a new
        // entry is not stored with the literal id 0.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `traveller_checklist_info` (`id`,`flight_id`,`item_id`,`date`,`checked_date`) VALUES (nullif(?, 0),?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: TravellerChecklistInfoDbo) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.flightId)
            statement.bindLong(3, entity.itemId)
            // date is bound as NULL whenever the converter returns null, but the readers below
            // reject such a row with an error.
            val _tmp: String? = converter.timeToString(entity.date)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            val _tmp_1: String? = converter.timeToString(entity.checkedDate)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp_1)
            }
        }
    }

    /**
     * Deletes a row by id alone; delete(entity) hands the entity to it.
     */
    private val deleteAdapter = TravellerChecklistDeleteAdapter()

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<TravellerChecklistInfoDbo>() {
        // Every column is rewritten, and the row is found by the entity's own id, bound again as
        // parameter 6. An id with no row changes nothing and raises no error, and OR ABORT makes a
        // constraint conflict throw.
        protected override fun createQuery(): String = "UPDATE OR ABORT `traveller_checklist_info` SET `id` = ?,`flight_id` = ?,`item_id` = ?,`date` = ?,`checked_date` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: TravellerChecklistInfoDbo) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.flightId)
            statement.bindLong(3, entity.itemId)
            val _tmp: String? = converter.timeToString(entity.date)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            val _tmp_1: String? = converter.timeToString(entity.checkedDate)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp_1)
            }
            statement.bindLong(6, entity.id)
        }
    }

    public override suspend fun update(entity: TravellerChecklistInfoDbo) {
        // Runs in a writable transaction; the count of changed rows that the adapter returns is
        // not passed on.
        return performSuspending(database, false, true) { _connection ->
            this.updateInTransaction(entity, _connection)
        }
    }

    public override fun observeByKey(flightId: String): Flow<List<DbTravellerChecklistInfo>> {
        // Both tables are listed, so a change to either one re-runs the query and emits a fresh
        // list; an edit to an item's description counts. Running in a transaction keeps the read
        // of the entries and the read of the items on the same state.
        return createFlow(
            db = database,
            inTransaction = true,
            tableNames = arrayOf("traveller_checklist_item", "traveller_checklist_info")
        ) { _connection ->
            this.queryInfoWithItemsFlow("SELECT * FROM traveller_checklist_info WHERE flight_id == ?", flightId, _connection)
        }
    }

    public override suspend fun delete(entity: TravellerChecklistInfoDbo) {
        // Removes only the row whose id matches the entity's id; the entity's other fields play no
        // part.
        return performSuspending(database, false, true) { _connection ->
            this.deleteInTransaction(entity, _connection)
        }
    }

    public override suspend fun getByFlightId(flightId: String): List<DbTravellerChecklistInfo> {
        // Read-only transaction, so the entry rows and the item lookup see the same data.
        return performSuspending(database, true, true) { _connection ->
            this.queryInfoWithItems("SELECT * FROM traveller_checklist_info WHERE flight_id == ?", flightId, _connection)
        }
    }

    /**
     * Removes the checklist rows of one flight.
     */
    public override suspend fun delete(key: String) {
        // Deletes every entry of the flight in one statement; the number removed is not reported,
        // and a flight with no rows is not an error.
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM traveller_checklist_info WHERE flight_id = ?")
            try {
                _stmt.bindText(1, key)
                _stmt.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close()
            }
        }
    }

    // insert replaces a row with the same id, so it writes both new and existing rows.
    public override suspend fun upsert(entity: TravellerChecklistInfoDbo) = insert(entity)

    public override suspend fun insert(entity: TravellerChecklistInfoDbo) {
        return performSuspending(database, false, true) { _connection ->
            this.insertInTransaction(entity, _connection)
        }
    }

    // Fills the map with the checklist items whose ids are its keys; large maps are fetched in batches.
    private fun loadItems(_connection: SQLiteConnection, _map: LongSparseArray<TravellerChecklistItemDbo?>) {
        // An empty map means there were no entries, so no SQL with an empty IN list is built.
        if (_map.isEmpty()) {
            return
        }
        // Above 999 keys the map is split into smaller maps, and each one comes back through this
        // method. This keeps every IN list within SQLite's default limit on bound parameters, and
        // each part's results are copied back into _map.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                this.loadItemsInTransaction(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`description`,`is_default`,`is_deleted` FROM `traveller_checklist_item` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        // One placeholder per key; with 3 keys the SQL ends in IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _tmpSize = _map.size()
        // Keys are bound from parameter 1 onward in the map's index order, so the number of bound
        // keys matches the placeholder count.
        for (_index in 0 until _tmpSize) {
            val _item: Long = _map.keyAt(_index)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the result has no id column, the method returns with every value still null, and
            // the callers then fail on their first entry.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the column order of the SELECT built above.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfDescription: Int = 1
            val _cursorIndexOfIsDefault: Int = 2
            val _cursorIndexOfIsDeleted: Int = 3
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                    val _tmpIsDefault: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers: 0 reads as false and any other value as
                    // true.
                    _tmp = _stmt.getLong(_cursorIndexOfIsDefault).toInt()
                    _tmpIsDefault = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    val _value: TravellerChecklistItemDbo?
                    _value = TravellerChecklistItemDbo(_tmpId,_tmpDescription,_tmpIsDefault,_tmpIsDeleted)
                    // Replaces this id's null value with its item; an id with no item row keeps
                    // null.
                    _map.put(_key, _value)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun loadItemsInTransaction(_connection: SQLiteConnection, _tmpMap: LongSparseArray<TravellerChecklistItemDbo?>) {
        this.loadItems(_connection, _tmpMap)
    }

    private fun deleteInTransaction(entity: TravellerChecklistInfoDbo, _connection: SQLiteConnection) {
        deleteAdapter.handle(_connection, entity)
    }

    /**
     * Builds the entries for one flight in two passes over the same statement, with the item
     * lookup in between; getByFlightId calls it.
     */
    private fun queryInfoWithItems(
        sql: String,
        flightId: String,
        connection: SQLiteConnection
    ): List<DbTravellerChecklistInfo> {
        val generatedStatement: SQLiteStatement = connection.prepare(sql)
        try {
            generatedStatement.bindText(1, flightId)
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(generatedStatement, "id")
            val _cursorIndexOfFlightId: Int = getColumnIndexOrThrow(generatedStatement, "flight_id")
            val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(generatedStatement, "item_id")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(generatedStatement, "date")
            val _cursorIndexOfCheckedDate: Int = getColumnIndexOrThrow(generatedStatement, "checked_date")
            val _collectionItem: LongSparseArray<TravellerChecklistItemDbo?> = LongSparseArray()
            // The first pass only collects item ids, and duplicates collapse. For example, item
            // ids 5, 5, 7 give two keys, and so one IN query with two parameters.
            while (generatedStatement.step()) {
                val _tmpKey: Long = generatedStatement.getLong(_cursorIndexOfItemId)
                _collectionItem.put(_tmpKey, null)
            }
            // reset rewinds the statement to its first row while the flight id stays bound, so the
            // second pass sees the same rows.
            generatedStatement.reset()
            // Fills the null values with item rows before any entry is built.
            this.loadItems(connection, _collectionItem)
            val _result: ArrayList<DbTravellerChecklistInfo> =
                ArrayList()
            while (generatedStatement.step()) {
                val _item_1: DbTravellerChecklistInfo
                val _tmpInfo: TravellerChecklistInfoDbo
                val _tmpId: Long
                _tmpId = generatedStatement.getLong(_cursorIndexOfId)
                val _tmpFlightId: String
                _tmpFlightId = generatedStatement.getText(_cursorIndexOfFlightId)
                val _tmpItemId: Long
                _tmpItemId = generatedStatement.getLong(_cursorIndexOfItemId)
                val _tmp: String?
                if (generatedStatement.isNull(_cursorIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = generatedStatement.getText(_cursorIndexOfDate)
                }
                val _tmpDate: ZonedDateTime?
                _tmpDate = converter.stringToTime(_tmp)
                // date must be present: a NULL column, or text the converter turns into null,
                // stops the whole read with an IllegalStateException.
                if (_tmpDate == null) {
                    error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                }
                val _tmp_1: String?
                if (generatedStatement.isNull(_cursorIndexOfCheckedDate)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = generatedStatement.getText(_cursorIndexOfCheckedDate)
                }
                // checked_date may be absent; it stays null on the entry.
                val _tmpCheckedDate: ZonedDateTime?
                _tmpCheckedDate = converter.stringToTime(_tmp_1)
                _tmpInfo = TravellerChecklistInfoDbo(_tmpId,_tmpFlightId,_tmpItemId,_tmpDate,_tmpCheckedDate)
                val _tmpItem: TravellerChecklistItemDbo?
                val _key_1: Long
                _key_1 = generatedStatement.getLong(_cursorIndexOfItemId)
                // Entries that share an item id receive the same item object from the map.
                _tmpItem = _collectionItem.get(_key_1)
                // An entry whose item_id has no item row makes the whole read fail; the entry is
                // not skipped.
                if (_tmpItem == null) {
                    error("Relationship item 'item' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'item_id' and entityColumn named 'id'.")
                }
                _item_1 = DbTravellerChecklistInfo(_tmpInfo,_tmpItem)
                _result.add(_item_1)
            }
            return _result
        } finally {
            generatedStatement.close()
        }
    }

    /**
     * Same steps and results as queryInfoWithItems; observeByKey runs this method each time it
     * queries.
     */
    private fun queryInfoWithItemsFlow(
        sql: String,
        flightId: String,
        connection: SQLiteConnection
    ): List<DbTravellerChecklistInfo> {
        val generatedStatement: SQLiteStatement = connection.prepare(sql)
        try {
            generatedStatement.bindText(1, flightId)
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(generatedStatement, "id")
            val _cursorIndexOfFlightId: Int = getColumnIndexOrThrow(generatedStatement, "flight_id")
            val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(generatedStatement, "item_id")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(generatedStatement, "date")
            val _cursorIndexOfCheckedDate: Int = getColumnIndexOrThrow(generatedStatement, "checked_date")
            val _collectionItem: LongSparseArray<TravellerChecklistItemDbo?> = LongSparseArray()
            while (generatedStatement.step()) {
                val _tmpKey: Long = generatedStatement.getLong(_cursorIndexOfItemId)
                _collectionItem.put(_tmpKey, null)
            }
            generatedStatement.reset()
            this.loadItems(connection, _collectionItem)
            val _result: ArrayList<DbTravellerChecklistInfo> =
                ArrayList()
            while (generatedStatement.step()) {
                val _item_1: DbTravellerChecklistInfo
                val _tmpInfo: TravellerChecklistInfoDbo
                val _tmpId: Long
                _tmpId = generatedStatement.getLong(_cursorIndexOfId)
                val _tmpFlightId: String
                _tmpFlightId = generatedStatement.getText(_cursorIndexOfFlightId)
                val _tmpItemId: Long
                _tmpItemId = generatedStatement.getLong(_cursorIndexOfItemId)
                val _tmp: String?
                if (generatedStatement.isNull(_cursorIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = generatedStatement.getText(_cursorIndexOfDate)
                }
                val _tmpDate: ZonedDateTime?
                _tmpDate = converter.stringToTime(_tmp)
                // As in the one-shot read, a missing date or item ends this query with an error,
                // which reaches the Flow's collector.
                if (_tmpDate == null) {
                    error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                }
                val _tmp_1: String?
                if (generatedStatement.isNull(_cursorIndexOfCheckedDate)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = generatedStatement.getText(_cursorIndexOfCheckedDate)
                }
                val _tmpCheckedDate: ZonedDateTime?
                _tmpCheckedDate = converter.stringToTime(_tmp_1)
                _tmpInfo = TravellerChecklistInfoDbo(_tmpId,_tmpFlightId,_tmpItemId,_tmpDate,_tmpCheckedDate)
                val _tmpItem: TravellerChecklistItemDbo?
                val _key_1: Long
                _key_1 = generatedStatement.getLong(_cursorIndexOfItemId)
                _tmpItem = _collectionItem.get(_key_1)
                if (_tmpItem == null) {
                    error("Relationship item 'item' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'item_id' and entityColumn named 'id'.")
                }
                _item_1 = DbTravellerChecklistInfo(_tmpInfo,_tmpItem)
                _result.add(_item_1)
            }
            return _result
        } finally {
            generatedStatement.close()
        }
    }

    private fun insertInTransaction(entity: TravellerChecklistInfoDbo, _connection: SQLiteConnection) {
        insertAdapter.insert(_connection, entity)
    }

    private fun updateInTransaction(entity: TravellerChecklistInfoDbo, _connection: SQLiteConnection) {
        updateAdapter.handle(_connection, entity)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
