/*
 * Keeps the traveller's checklist items in traveller_checklist_item, each with a text description
 * and two flags stored as 0 or 1. Inserts and updates go through two adapter fields set up in
 * init, and each call runs in a writable transaction. getAll reads only rows whose is_deleted flag
 * is 0, so isDeleted marks an item as removed without deleting it. deleteAll, in contrast, removes
 * every row, flagged or not.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo

internal class TravellerChecklistItemDaoImpl(
    private val __db: RoomDatabase,
) : ConfigDao {
    /**
     * Both adapter fields are declared without a value and must be assigned in init before any
     * method uses them.
     */
    private val __insertAdapterOfTravellerChecklistItemDbo: EntityInsertAdapter<TravellerChecklistItemDbo>

    private val __updateAdapterOfTravellerChecklistItemDbo: EntityDeleteOrUpdateAdapter<TravellerChecklistItemDbo>

    init {
        this.__insertAdapterOfTravellerChecklistItemDbo = object :
                EntityInsertAdapter<TravellerChecklistItemDbo>() {
            protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `traveller_checklist_item` (`id`,`description`,`is_default`,`is_deleted`) VALUES (nullif(?, 0),?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: TravellerChecklistItemDbo) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.description)
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                val _tmp: Int = if (entity.isDefault) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                val _tmp_1: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
            }
        }
        // OR ABORT makes a constraint failure, such as changing description to NULL where the
        // column forbids it, abort the statement with an error.
        this.__updateAdapterOfTravellerChecklistItemDbo = object :
                EntityDeleteOrUpdateAdapter<TravellerChecklistItemDbo>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `traveller_checklist_item` SET `id` = ?,`description` = ?,`is_default` = ?,`is_deleted` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: TravellerChecklistItemDbo) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.description)
                val _tmp: Int = if (entity.isDefault) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                val _tmp_1: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                // The WHERE slot reuses the item's own id, so the id itself is never changed; an
                // id with no row updates nothing.
                statement.bindLong(5, entity.id)
            }
        }
    }

    /**
     * Soft-deleted rows are filtered out in SQL, so every returned item has isDeleted false and an
     * empty table gives an empty list.
     */
    override suspend fun getAll(): List<TravellerChecklistItemDbo> {
        val _sql: String = "SELECT * FROM traveller_checklist_item WHERE is_deleted == 0"
        return performSuspending(__db, true,
                false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt,
                        "description")
                val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt,
                        "is_default")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt,
                        "is_deleted")
                val _result: MutableList<TravellerChecklistItemDbo> = ArrayList<TravellerChecklistItemDbo>()
                // Every matching row is read; rows (1, "Passport", 1, 0) and (2, "Charger", 0, 1)
                // yield only item 1, with isDefault true.
                while (_stmt.step()) {
                    val _tmpId: kotlin.Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpDescription: kotlin.String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpIsDefault: kotlin.Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDefault).toInt()
                    // Any nonzero value reads as true, not just 1.
                    _tmpIsDefault = _tmp != 0
                    val _tmpIsDeleted: kotlin.Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    _result.add(TravellerChecklistItemDbo(id = _tmpId,
                            description = _tmpDescription, isDefault = _tmpIsDefault,
                            isDeleted = _tmpIsDeleted))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the rowid the database gave the new row, which is the assigned id when the item was
     * built with id 0.
     */
    override suspend fun insert(item: TravellerChecklistItemDbo): Long =
            performSuspending(__db, false, true) { _connection ->
        val _result: kotlin.Long = __insertAdapterOfTravellerChecklistItemDbo.insertAndReturnId(_connection,
                item)
        _result
    }

    override suspend fun update(item: TravellerChecklistItemDbo) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfTravellerChecklistItemDbo.handle(_connection, item)
        }
    }

    /**
     * Physically deletes every row, including default items and those already flagged as deleted.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM traveller_checklist_item")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists no type converters, since the flags are mapped to integers by hand above.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
