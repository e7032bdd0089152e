/*
 * Writes one FlightAircraftDbo into the `flight_aircraft` table through Room. insert runs a
 * writable transaction and passes the entity to an insert adapter, which binds the entity's fields
 * to the 13 columns in the order the SQL lists them. Nullable text fields are bound as SQL NULL
 * when absent. The first-flight time is turned into text by the Converters instance before it is
 * bound.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class FlightAircraftDaoImpl(
    private val database: RoomDatabase
): JobDao {

    private val converter = Converters()

    private val insertAdapter = object : EntityInsertAdapter<FlightAircraftDbo>() {
        // An id of 0 is bound as NULL through nullif, so a new row is not stored with the literal
        // id 0. OR ABORT makes a row that breaks a constraint, such as an id already stored, throw
        // and undoes this statement's changes.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `flight_aircraft` (`id`,`flight_id`,`regno`,`icao`,`index`,`type`,`priority`,`manufacturer`,`model`,`photo_url`,`photo_width`,`photo_height`,`first_flight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: FlightAircraftDbo) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.flightId)
            val _tmpRegno: String? = entity.regno
            if (_tmpRegno == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpRegno)
            }
            val _tmpIcao: String? = entity.icao
            if (_tmpIcao == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpIcao)
            }
            val _tmpIndex: String? = entity.index
            if (_tmpIndex == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpIndex)
            }
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpType)
            }
            statement.bindLong(7, entity.priority.toLong())
            val _tmpManufacturer: String? = entity.manufacturer
            if (_tmpManufacturer == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpManufacturer)
            }
            val _tmpModel: String? = entity.model
            if (_tmpModel == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpModel)
            }
            val _tmpPhotoUrl: String? = entity.photoUrl
            if (_tmpPhotoUrl == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpPhotoUrl)
            }
            // The photo width and height are always bound as numbers, widened to Long; unlike the
            // text columns they are never NULL.
            statement.bindLong(11, entity.photoWidth.toLong())
            statement.bindLong(12, entity.photoHeight.toLong())
            // The first flight is stored in the converter's text form; when the converter returns
            // null the column is bound as NULL.
            val _tmp: String? = converter.timeToString(entity.firstFlight)
            if (_tmp == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp)
            }
        }
    }

    public override suspend fun insert(flightAircraft: FlightAircraftDbo) {
        // Runs as a writable transaction (not read-only, in a transaction), so an insert that
        // aborts on a conflict rolls back and its exception reaches the caller.
        return performSuspending(database, false, true) { _connection ->
            this.insertInTransaction(_connection, flightAircraft)
        }
    }

    private fun insertInTransaction(_connection: SQLiteConnection, entity: FlightAircraftDbo) {
        insertAdapter.insert(_connection, entity)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
