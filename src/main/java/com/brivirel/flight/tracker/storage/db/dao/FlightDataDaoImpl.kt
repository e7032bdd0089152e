/*
 * Saves flight data records into the flight_data table through Room. insert asks performSuspending
 * for a writable connection inside a transaction and passes it to insertOnConnection. The insert
 * adapter then binds each entity field to one of the five placeholders of an INSERT OR REPLACE
 * statement. Because the statement replaces on conflict, a record whose id already exists
 * overwrites the stored row.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo
import kotlin.reflect.KClass

class FlightDataDaoImpl(
    private val database: RoomDatabase
) : MessageDao {
    private val airGroundConverter = Converters()

    /**
     * The placeholder positions 1 to 5 in bind must follow the column order in createQuery. The
     * nullable fields icao, is_landing and air_ground are stored as SQL NULL when they have no
     * value.
     */
    private val insertAdapter = object : EntityInsertAdapter<FlightDataDbo>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `flight_data` (`id`,`icao`,`flight_id`,`is_landing`,`air_ground`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FlightDataDbo) {
            statement.bindText(1, entity.id)
            val _tmpIcao: String? = entity.icao
            if (_tmpIcao == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpIcao)
            }
            statement.bindText(3, entity.flightId)
            // A nullable Boolean is stored as 1 for true and 0 for false, and as NULL when it is
            // null; for example, isLanding = false binds 0.
            val _tmpIsLanding: Int? = entity.isLanding?.let { if (it) 1 else 0 }
            if (_tmpIsLanding == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpIsLanding.toLong())
            }
            // The air/ground value goes through the Converters instance, and a null result from
            // phaseToInt is stored as NULL.
            val _tmpAirGround: Int? = airGroundConverter.phaseToInt(entity.airGround)
            if (_tmpAirGround == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpAirGround.toLong())
            }
        }
    }

    private fun insertOnConnection(entity: FlightDataDbo, connection: SQLiteConnection): Unit =
        insertAdapter.insert(connection, entity)

    override suspend fun insert(entity: FlightDataDbo): Unit = performSuspending(database, false, true) { connection ->
        insertOnConnection(entity, connection)
    }

    companion object {
        /**
         * Returns no converter classes, because the converter used here is created directly as a
         * field.
         */
        @JvmSuppressWildcards
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
