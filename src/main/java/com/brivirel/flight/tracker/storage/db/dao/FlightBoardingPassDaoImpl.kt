/*
 * Stores and reads one boarding pass text per flight id in the flight_boarding_pass table, keyed
 * by flight_id. Every method hands its SQL to Room's performSuspending or createFlow, which supply
 * a connection from the shared __db. Writes go through four prebuilt adapter fields, each pairing
 * a fixed SQL string with a bind step. Reads bind the flight id, step the statement at most once
 * and turn the row into a FlightBoardingPassDbo, or null when there is none.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightBoardingPassDbo
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The adapters are built once per instance and reused on every call, so their SQL strings and bind
 * order must stay in step with the table's columns.
 */
internal class FlightBoardingPassDaoImpl(
    private val __db: RoomDatabase,
) : TrackerDao {
    /**
     * Uses INSERT OR REPLACE, so inserting an item whose flight_id already exists overwrites that
     * row instead of failing.
     */
    private val __insertAdapterOfFlightBoardingPassDbo: EntityInsertAdapter<FlightBoardingPassDbo> =
        FlightBoardingPassInsertAdapter()

    private val __deleteAdapterOfFlightBoardingPassDbo: EntityDeleteOrUpdateAdapter<FlightBoardingPassDbo> =
        FlightBoardingPassDeleteAdapter()

    /**
     * The WHERE clause takes the item's own flightId, so an update can change only boarding_pass;
     * when no row has that id, nothing changes and no error is raised.
     */
    private val __updateAdapterOfFlightBoardingPassDbo: EntityDeleteOrUpdateAdapter<FlightBoardingPassDbo> =
        object : EntityDeleteOrUpdateAdapter<FlightBoardingPassDbo>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `flight_boarding_pass` SET `flight_id` = ?,`boarding_pass` = ? WHERE `flight_id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: FlightBoardingPassDbo) {
                statement.bindText(1, entity.flightId)
                statement.bindText(2, entity.boardingPass)
                // The third slot binds flightId again for the WHERE clause; a different value here
                // would let one row's key be rewritten to another's.
                statement.bindText(3, entity.flightId)
            }
        }

    /**
     * Room's upsert adapter runs the plain INSERT first and falls back to the UPDATE below when
     * the insert hits a key conflict, so the existing row is changed in place.
     */
    private val __upsertAdapterOfFlightBoardingPassDbo: EntityUpsertAdapter<FlightBoardingPassDbo> =
        EntityUpsertAdapter<FlightBoardingPassDbo>(object : EntityInsertAdapter<FlightBoardingPassDbo>() {
            protected override fun createQuery(): String =
                "INSERT INTO `flight_boarding_pass` (`flight_id`,`boarding_pass`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: FlightBoardingPassDbo) {
                statement.bindText(1, entity.flightId)
                statement.bindText(2, entity.boardingPass)
            }
        }, object : EntityDeleteOrUpdateAdapter<FlightBoardingPassDbo>() {
            protected override fun createQuery(): String =
                "UPDATE `flight_boarding_pass` SET `flight_id` = ?,`boarding_pass` = ? WHERE `flight_id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: FlightBoardingPassDbo) {
                statement.bindText(1, entity.flightId)
                statement.bindText(2, entity.boardingPass)
                statement.bindText(3, entity.flightId)
            }
        })

    /**
     * The flow runs the query again whenever flight_boarding_pass is written through this
     * database, and it emits null while no row has this flight id.
     */
    override fun observeByKey(flightId: String): Flow<FlightBoardingPassDbo?> {
        val _sql: String = "SELECT * FROM flight_boarding_pass WHERE flight_id == ? LIMIT 1"
        return createFlow(__db, false, arrayOf("flight_boarding_pass")) { _connection
                ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement even if a column lookup or read throws.
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, flightId)
                // Throws if the result has no such column, so a schema change surfaces here rather
                // than as a wrong value.
                val _columnIndexOfFlightId: Int = getColumnIndexOrThrow(_stmt, "flight_id")
                val _columnIndexOfBoardingPass: Int = getColumnIndexOrThrow(_stmt,
                        "boarding_pass")
                val _result: FlightBoardingPassDbo?
                if (_stmt.step()) {
                    val _tmpFlightId: kotlin.String
                    _tmpFlightId = _stmt.getText(_columnIndexOfFlightId)
                    val _tmpBoardingPass: kotlin.String
                    _tmpBoardingPass = _stmt.getText(_columnIndexOfBoardingPass)
                    _result = FlightBoardingPassDbo(flightId = _tmpFlightId,
                        boardingPass = _tmpBoardingPass)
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
     * Gives a one-off read with the same query and mapping as observeByKey, opened read-only and
     * outside a transaction.
     */
    override suspend fun getByKey(flightId: String): FlightBoardingPassDbo? {
        val _sql: String = "SELECT * FROM flight_boarding_pass WHERE flight_id == ? LIMIT 1"
        return performSuspending(__db, true,
                false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, flightId)
                val _columnIndexOfFlightId: Int = getColumnIndexOrThrow(_stmt, "flight_id")
                val _columnIndexOfBoardingPass: Int = getColumnIndexOrThrow(_stmt,
                        "boarding_pass")
                val _result: FlightBoardingPassDbo?
                if (_stmt.step()) {
                    val _tmpFlightId: kotlin.String
                    _tmpFlightId = _stmt.getText(_columnIndexOfFlightId)
                    val _tmpBoardingPass: kotlin.String
                    _tmpBoardingPass = _stmt.getText(_columnIndexOfBoardingPass)
                    _result = FlightBoardingPassDbo(flightId = _tmpFlightId,
                        boardingPass = _tmpBoardingPass)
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
     * Writes run in a writable transaction, so a failing statement leaves the table unchanged.
     */
    override suspend fun insert(item: FlightBoardingPassDbo) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfFlightBoardingPassDbo.insert(_connection, item)
        }
    }

    override suspend fun update(item: FlightBoardingPassDbo) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfFlightBoardingPassDbo.handle(_connection, item)
        }
    }

    /**
     * Unlike insert, this keeps the existing row and updates it when the key is taken.
     */
    override suspend fun upsert(item: FlightBoardingPassDbo) {
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfFlightBoardingPassDbo.upsert(_connection, item)
        }
    }

    /**
     * Only flightId is matched, so the item's boardingPass value plays no part; deleting a missing
     * id changes nothing.
     */
    override suspend fun delete(item: FlightBoardingPassDbo) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfFlightBoardingPassDbo.handle(_connection, item)
        }
    }

    private class FlightBoardingPassInsertAdapter :
            EntityInsertAdapter<FlightBoardingPassDbo>() {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `flight_boarding_pass` (`flight_id`,`boarding_pass`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement,
                entity: FlightBoardingPassDbo) {
            statement.bindText(1, entity.flightId)
            statement.bindText(2, entity.boardingPass)
        }
    }

    private class FlightBoardingPassDeleteAdapter :
            EntityDeleteOrUpdateAdapter<FlightBoardingPassDbo>() {
        protected override fun createQuery(): String = "DELETE FROM `flight_boarding_pass` WHERE `flight_id` = ?"

        protected override fun bind(statement: SQLiteStatement,
                entity: FlightBoardingPassDbo) {
            statement.bindText(1, entity.flightId)
        }
    }

    /**
     * Lists no type converters, as both columns are read and written as plain text.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
