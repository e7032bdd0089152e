/*
 * Stores and reads rows of the airline table through Room's connection API. insert and update hand
 * each AirlineDbo to an adapter held in a field, and that adapter binds the row's columns.
 * setPendingUpdate and deletePending prepare their own one-parameter statements against the
 * pending_update column. All four writes run writable inside a transaction. findByIata and
 * findByIcao run read-only outside a transaction and map at most one row back to an AirlineDbo.
 * transaction wraps the interface's default sequence so its steps commit or roll back together.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import kotlin.reflect.KClass

/**
 * Implements AircraftUpdateDao for AirlineDbo on the given RoomDatabase. Each statement is
 * prepared and closed within the call that uses it, so no statement outlives a method call.
 */
class AirlineDao(private val __db: RoomDatabase) : AircraftUpdateDao<AirlineDbo> {

    /**
     * Used by insert. It binds all twelve columns and issues INSERT OR IGNORE, so a row that
     * breaks a key or unique constraint is skipped instead of failing the whole list.
     */
    private val __insertAdapterOnConflictAirlineDbo = AirlineInsertIgnoreAdapter()
    private val __insertAdapterOnConflictAirlineDbo_1 = AirlineInsertAbortAdapter()
    /**
     * Used by update. UPDATE OR REPLACE matches rows by icao. If the new values clash with a
     * unique constraint held by another row, SQLite deletes that other row rather than failing.
     */
    private val __updateAdapterOfAirlineDbo = AirlineReplaceAdapter()
    private val __updateAdapterOfAirlineDbo_1 = AirlineUpdateAbortAdapter()
    /**
     * Returns one row id per item, in list order. The second and third arguments (false, true)
     * make this a writable call inside a transaction, so an exception escaping the block leaves
     * none of the list written.
     */
    public override suspend fun insert(items: List<AirlineDbo>): LongArray = performSuspending(__db, false, true,
        { _connection ->
        this@AirlineDao.__insertAdapterOnConflictAirlineDbo.insertAndReturnIdsArray(_connection, items)
    })

    /**
     * Returns the total number of rows changed across all items. An item whose icao matches no row
     * adds 0 and is not inserted. For example, updating three airlines of which one has no stored
     * row yields 2, assuming each icao matches one row.
     */
    public override suspend fun update(items: List<AirlineDbo>): Int = performSuspending(__db, false, true,
        { _connection ->
        this@AirlineDao.__updateAdapterOfAirlineDbo.handleMultiple(_connection, items)
    })

    /**
     * There is no WHERE clause, so every row in airline gets the same flag value whatever its
     * other columns hold.
     */
    public override suspend fun setPendingUpdate(pendingUpdate: Boolean): Unit = performSuspending(__db, false, true,
        { _connection ->
        val _sql: String = "UPDATE airline SET pending_update = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Booleans are stored as integers, with true as 1 and false as 0. The adapters use the
            // same encoding, and the find methods read any nonzero value back as true.
            val _tmp: Long = if (pendingUpdate) 1L else 0L
            _stmt.bindLong(_argIndex, _tmp)
            // One step executes the write. An UPDATE produces no result rows to iterate.
            _stmt.step()
        } finally {
            // finally releases the prepared statement even when binding or stepping throws.
            _stmt.close()
        }
    })

    /**
     * Deletes every row whose pending_update equals the argument. Passing true removes the rows
     * still flagged, and false removes the others. Nothing is returned, so the caller cannot tell
     * how many rows were removed.
     */
    public override suspend fun deletePending(pendingUpdate: Boolean): Unit = performSuspending(__db, false, true,
        { _connection ->
        val _sql: String = "DELETE FROM airline WHERE pending_update = ? "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Long = if (pendingUpdate) 1L else 0L
            _stmt.bindLong(_argIndex, _tmp)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    })

    // Runs the interface's default implementation inside a single transaction
    public override suspend fun transaction(items: List<AirlineDbo>) {
        // The block commits only if super.transaction returns normally. Any exception it throws
        // rolls back everything done inside it.
        performInTransactionSuspending(__db) {
            super.transaction(items)
        }
    }

    /**
     * Looks an airline up by its iata column and returns null when no row matches.
     */
    public override suspend fun findByIata(iata: String): AirlineDbo? {
        val _sql: String = "SELECT * FROM airline WHERE iata = ?"
        // The arguments (true, false) make this a read-only call without a transaction, because it
        // only reads.
        return performSuspending(__db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, iata)
                // Columns are located by name, not position, so the column order in the table does
                // not matter. If any column is missing, this throws before a row is read.
                val _columnIndexOfIcao: Int = getColumnIndexOrThrow(_stmt, "icao")
                val _columnIndexOfIata: Int = getColumnIndexOrThrow(_stmt, "iata")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo_url")
                val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
                val _columnIndexOfAirlineUrl: Int = getColumnIndexOrThrow(_stmt, "airline_url")
                val _columnIndexOfCheckinUrl: Int = getColumnIndexOrThrow(_stmt, "checkin_url")
                val _columnIndexOfLogoUrlLarge: Int = getColumnIndexOrThrow(_stmt, "logo_url_large")
                val _columnIndexOfLogoUrlSmall: Int = getColumnIndexOrThrow(_stmt, "logo_url_small")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
                val _columnIndexOfPendingUpdate: Int = getColumnIndexOrThrow(_stmt, "pending_update")
                val _result: AirlineDbo?
                if (_stmt.step()) {
                    val _tmpIcao: String
                    // icao is read without a null check because AirlineDbo takes it as a non-null
                    // String.
                    _tmpIcao = _stmt.getText(_columnIndexOfIcao)
                    val _tmpIata: String?
                    if (_stmt.isNull(_columnIndexOfIata)) {
                        _tmpIata = null
                    } else {
                        _tmpIata = _stmt.getText(_columnIndexOfIata)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                    }
                    val _tmpAirlineUrl: String?
                    if (_stmt.isNull(_columnIndexOfAirlineUrl)) {
                        _tmpAirlineUrl = null
                    } else {
                        _tmpAirlineUrl = _stmt.getText(_columnIndexOfAirlineUrl)
                    }
                    val _tmpCheckinUrl: String?
                    if (_stmt.isNull(_columnIndexOfCheckinUrl)) {
                        _tmpCheckinUrl = null
                    } else {
                        _tmpCheckinUrl = _stmt.getText(_columnIndexOfCheckinUrl)
                    }
                    val _tmpLogoUrlLarge: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrlLarge)) {
                        _tmpLogoUrlLarge = null
                    } else {
                        _tmpLogoUrlLarge = _stmt.getText(_columnIndexOfLogoUrlLarge)
                    }
                    val _tmpLogoUrlSmall: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrlSmall)) {
                        _tmpLogoUrlSmall = null
                    } else {
                        _tmpLogoUrlSmall = _stmt.getText(_columnIndexOfLogoUrlSmall)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpUpdated: Long
                    _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
                    val _tmpPendingUpdate: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPendingUpdate).toInt()
                    // Any nonzero stored value counts as true. Both 1 and 2 give true, and only 0
                    // gives false.
                    _tmpPendingUpdate = _tmp != 0
                    // Arguments are positional, so their order must follow AirlineDbo's
                    // constructor. Each one comes from the column read above with the matching
                    // name.
                    _result = AirlineDbo(_tmpIcao, _tmpIata, _tmpName, _tmpPhotoUrl, _tmpLogoUrl, _tmpAirlineUrl, _tmpCheckinUrl, _tmpLogoUrlLarge, _tmpLogoUrlSmall, _tmpPhone, _tmpUpdated, _tmpPendingUpdate)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // finally closes the statement whether a row was found, none was, or a column
                // lookup threw.
                _stmt.close()
            }
        })
    }

    /**
     * Uses the same row mapping as findByIata but filters on icao, the column the update adapters
     * match on. Returns null when no row has this icao.
     */
    public override suspend fun findByIcao(icao: String): AirlineDbo? {
        val _sql: String = "SELECT * FROM airline WHERE icao = ?"
        return performSuspending(__db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, icao)
                val _columnIndexOfIcao: Int = getColumnIndexOrThrow(_stmt, "icao")
                val _columnIndexOfIata: Int = getColumnIndexOrThrow(_stmt, "iata")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo_url")
                val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
                val _columnIndexOfAirlineUrl: Int = getColumnIndexOrThrow(_stmt, "airline_url")
                val _columnIndexOfCheckinUrl: Int = getColumnIndexOrThrow(_stmt, "checkin_url")
                val _columnIndexOfLogoUrlLarge: Int = getColumnIndexOrThrow(_stmt, "logo_url_large")
                val _columnIndexOfLogoUrlSmall: Int = getColumnIndexOrThrow(_stmt, "logo_url_small")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
                val _columnIndexOfPendingUpdate: Int = getColumnIndexOrThrow(_stmt, "pending_update")
                val _result: AirlineDbo?
                if (_stmt.step()) {
                    val _tmpIcao: String
                    _tmpIcao = _stmt.getText(_columnIndexOfIcao)
                    val _tmpIata: String?
                    if (_stmt.isNull(_columnIndexOfIata)) {
                        _tmpIata = null
                    } else {
                        _tmpIata = _stmt.getText(_columnIndexOfIata)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                    }
                    val _tmpAirlineUrl: String?
                    if (_stmt.isNull(_columnIndexOfAirlineUrl)) {
                        _tmpAirlineUrl = null
                    } else {
                        _tmpAirlineUrl = _stmt.getText(_columnIndexOfAirlineUrl)
                    }
                    val _tmpCheckinUrl: String?
                    if (_stmt.isNull(_columnIndexOfCheckinUrl)) {
                        _tmpCheckinUrl = null
                    } else {
                        _tmpCheckinUrl = _stmt.getText(_columnIndexOfCheckinUrl)
                    }
                    val _tmpLogoUrlLarge: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrlLarge)) {
                        _tmpLogoUrlLarge = null
                    } else {
                        _tmpLogoUrlLarge = _stmt.getText(_columnIndexOfLogoUrlLarge)
                    }
                    val _tmpLogoUrlSmall: String?
                    if (_stmt.isNull(_columnIndexOfLogoUrlSmall)) {
                        _tmpLogoUrlSmall = null
                    } else {
                        _tmpLogoUrlSmall = _stmt.getText(_columnIndexOfLogoUrlSmall)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    }
                    val _tmpUpdated: Long
                    _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
                    val _tmpPendingUpdate: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPendingUpdate).toInt()
                    _tmpPendingUpdate = _tmp != 0
                    _result = AirlineDbo(_tmpIcao, _tmpIata, _tmpName, _tmpPhotoUrl, _tmpLogoUrl, _tmpAirlineUrl, _tmpCheckinUrl, _tmpLogoUrlLarge, _tmpLogoUrlSmall, _tmpPhone, _tmpUpdated, _tmpPendingUpdate)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * No type converters are needed, because every column is bound and read as plain text or
     * integer.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
