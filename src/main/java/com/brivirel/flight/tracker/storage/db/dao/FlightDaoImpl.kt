/*
 * Stores and reads flight rows in a Room database over an SQLite connection, together with eight
 * kinds of related rows that are keyed by flight_id. Each suspend method runs its work through
 * performSuspending inside a transaction. Writes use the insert adapter or fixed DELETE
 * statements. Reads run a SELECT on flight, gather the flight ids, and hand them to private
 * loaders that fill one ArrayMap per relation. The companion's query helpers then step the flight
 * result a second time and join each row with the filled maps into FlightAllDataInfo values. The
 * converter field maps times and enum-like values to and from column values on both paths.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.DbAirGround as AirGround
import com.brivirel.flight.tracker.storage.db.model.CabinFeature
import com.brivirel.flight.tracker.storage.db.model.DbFlightActionType as FlightAction2
import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo
import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus as FlightStatus2
import com.brivirel.flight.tracker.storage.db.model.DbMealsClass as MealsClass
import com.brivirel.flight.tracker.storage.db.model.DbMealsType as MealsType2
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightAircraftDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightPositionDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.SeatsDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo
import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

/**
 * Each suspend method opens its own transaction through database. The private loaders only receive
 * the connection of such a transaction, so they are meant to be called from inside one of those
 * blocks and never on their own. The class holds no mutable state of its own: the adapter and the
 * converter are fixed at construction.
 */
public class FlightDaoImpl(
    private val database: RoomDatabase,
) : AirportDao2 {
    /**
     * One Converters instance is shared by every path. The insert adapter uses it on writes. The
     * companion readers reach it as dao.converter. The relation loaders use it directly. Values
     * written with timeToString and mealTypeToInt are therefore read back through stringToTime and
     * intToMealType on the same object.
     */
    private val converter: Converters = Converters()

    /**
     * Writes one FlightDbo through the INSERT OR REPLACE statement from createQuery. Under
     * SQLite's REPLACE conflict rule, a row that clashes with an existing one on a unique key
     * removes the old row before the new one goes in, so insert also serves as a full overwrite of
     * all 22 columns. Only the flight table is named in this statement; the related tables are
     * never written here.
     */
    private val insertAdapter: EntityInsertAdapter<FlightDbo> =
        object : EntityInsertAdapter<FlightDbo>() {
            // Binds the entity's fields to the 22 placeholders in column order. SQLiteStatement
            // bind indices start at 1, so index 1 is id and index 22 is user_email. Each nullable
            // field gets bindNull when it is absent, so the column stores SQL NULL, which the
            // readers' isNull checks turn back into Kotlin null. Adding a column needs a name in
            // createQuery, one more question mark, and a bind call at the matching index here.
            protected override fun bind(statement: SQLiteStatement, entity: FlightDbo) {
                // id and icao are bound with bindText and no null branch, so both must be
                // non-null. The readers in the companion also read both with getText and no isNull
                // check.
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.icao)
                if (entity.iata == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.iata)
                }
                if (entity.airlineIcao == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.airlineIcao)
                }
                if (entity.origin == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.origin)
                }
                if (entity.destination == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.destination)
                }
                if (entity.flightType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.flightType)
                }
                // Times are stored as the text that converter.timeToString returns. When it
                // returns null, the column gets NULL rather than a string. The same pattern
                // repeats for departure_actual, arrival and arrival_actual at indices 9, 13 and
                // 14.
                val _tmpDeparture: ZonedDateTime? = entity.departure
                val _tmp: String? = converter.timeToString(_tmpDeparture)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmp)
                }
                val _tmpDepartureActual: ZonedDateTime? = entity.departureActual
                val _tmp_1: String? =
                    converter.timeToString(_tmpDepartureActual)
                if (_tmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_1)
                }
                if (entity.departureTerminal == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, entity.departureTerminal)
                }
                if (entity.departureGate == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.departureGate)
                }
                if (entity.departureCheckInDesk == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, entity.departureCheckInDesk)
                }
                val _tmpArrival: ZonedDateTime? = entity.arrival
                val _tmp_2: String? = converter.timeToString(_tmpArrival)
                if (_tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_2)
                }
                val _tmpArrivalActual: ZonedDateTime? = entity.arrivalActual
                val _tmp_3: String? = converter.timeToString(_tmpArrivalActual)
                if (_tmp_3 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_3)
                }
                if (entity.arrivalTerminal == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, entity.arrivalTerminal)
                }
                if (entity.arrivalGate == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, entity.arrivalGate)
                }
                if (entity.arrivalBaggageClaim == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, entity.arrivalBaggageClaim)
                }
                // routeTime is an Int? that is stored with bindLong. Readers narrow it back with
                // toInt, which always round-trips here because every value written started as an
                // Int.
                if (entity.routeTime == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, entity.routeTime.toLong())
                }
                // status has no null branch. mealTypeToInt yields a plain Int, so column 19 always
                // receives an integer, and both readers read it with getLong and no isNull check.
                val _tmpStatus: Int = converter.mealTypeToInt(entity.status)
                statement.bindLong(19, _tmpStatus.toLong())
                if (entity.sharedCodes == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, entity.sharedCodes)
                }
                if (entity.squawk == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, entity.squawk)
                }
                // user_email is the owner column that every lookup and delete filters on. A null
                // here makes the flight visible only to calls passed a null userEmail, and
                // deleteAll leaves such a row in place.
                if (entity.userEmail == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, entity.userEmail)
                }
            }

            // The column list and the VALUES list must keep the same length and order as the bind
            // calls above: 22 names and 22 question marks, with the nth name filled by bind index
            // n.
            protected override fun createQuery(): String =
                ("INSERT OR REPLACE INTO `flight` (`id`,`icao`,`iata`,`airline_icao`,`origin`,`destination`,`flight_type`,`departure`,`departure_actual`,`departure_terminal`,`departure_gate`,`departure_check_in_desk`,`arrival`,`arrival_actual`,`arrival_terminal`,`arrival_gate`,`arrival_baggage_claim`,`route_time`,`status`,`shared_codes`,`squawk`,`user_email`" +
                 ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" +
                 "")
        }

    /**
     * Deletes flights whose user_email differs from the argument, inside a write transaction. In
     * SQL, NULL != value evaluates to NULL rather than true, so rows with a NULL user_email are
     * kept along with the given user's rows. Example: with rows owned by A, by B and by nobody, a
     * call with A removes only B's row. The statement names only the flight table. If no row
     * matches, it still completes without error.
     */
    public override suspend fun deleteAllFlightsForAllUsersExceptUser(userEmail: String) {
        return performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: Unit =
                    executeSqlWithArg(
                        sql = "DELETE FROM flight WHERE user_email != ?",
                        userEmail = userEmail,
                        _connection = _connection,
                    )
            },
        )
    }

    /**
     * Deletes the flight with this id only when its owner matches. A non-null userEmail must equal
     * user_email, while a null userEmail matches only rows whose user_email is NULL.
     * executeSqlWithArgs binds userEmail to both the second and the third placeholder to make that
     * two-branch test work. A row with the right id but another owner stays, and no match is not
     * an error.
     */
    public override
    suspend fun deleteFlightByFlightId(id: String, userEmail: String?) {
        return performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: Unit =
                    executeSqlWithArgs(
                        sql = "DELETE FROM flight WHERE id == ? AND (user_email == ? OR (? IS NULL AND user_email IS NULL))",
                        id = id,
                        userEmail = userEmail,
                        _connection = _connection,
                    )
            },
        )
    }

    /**
     * Returns the single flight with this id and owner, with all its relations, or null when none
     * matches. The owner test is the same as in deleteFlightByFlightId. The read-only transaction makes the
     * flight row and the eight relation queries see the same data.
     */
    public override
    suspend fun findFlightByFlightId(id: String, userEmail: String?): FlightAllDataInfo? {
        // If the flight row exists but has no flight_data row, queryFlight throws
        // IllegalStateException instead of returning null, and that exception reaches the caller
        // through performSuspending.
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: FlightAllDataInfo? =
                    queryFlight(
                        sql = "SELECT * FROM flight WHERE id == ? AND (user_email == ? OR (? IS NULL AND user_email IS NULL))",
                        id = id,
                        userEmail = userEmail,
                        dao = this@FlightDaoImpl,
                        _connection = _connection,
                    )
                _result
            },
        )
    }

    /**
     * Deletes only rows that have a non-null user_email, so flights saved with no owner remain.
     * Zero matching rows is not an error: executeSql steps once and finishes.
     */
    public override suspend fun deleteAll() {
        return performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: Unit =
                    executeSql(
                        sql = "DELETE FROM flight WHERE user_email IS NOT NULL",
                        _connection = _connection,
                    )
            },
        )
    }

    /**
     * Runs writeFlight inside a write transaction. The adapter replaces any row that conflicts
     * with the new one, so two inserts of the same FlightDbo leave a single row.
     */
    public override suspend fun insert(flight: FlightDbo) {
        return performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: Unit = writeFlight(this@FlightDaoImpl, flight, _connection)
            },
        )
    }

    /**
     * Returns every flight owned by userEmail, with its relations, in the order SQLite yields
     * rows, since the SELECT has no ORDER BY. A null userEmail lists only ownerless rows. No match
     * gives an empty list. A single flight that lacks its flight_data row makes the whole call
     * throw.
     */
    public override suspend fun findFlights(userEmail: String?): List<FlightAllDataInfo> {
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = true,
            block = { _connection: SQLiteConnection ->
                val _result: List<FlightAllDataInfo> =
                    queryFlights(
                        sql = "SELECT * FROM flight WHERE user_email == ? OR (? IS NULL AND user_email IS NULL)",
                        userEmail = userEmail,
                        dao = this@FlightDaoImpl,
                        _connection = _connection,
                    )
                _result
            },
        )
    }

    /**
     * Fills each key's slot in _map with the flight_data row whose flight_id equals the key. Keys
     * arrive mapped to null from the caller's first pass. A key with no row stays null, which the
     * companion readers then reject with error. If several rows share a flight_id, each put
     * replaces the previous one, so the last row stepped is the one kept.
     */
    private fun loadFlightData(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, FlightDataDbo?>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        // An empty map means the parent query returned no flights, so no statement is prepared at
        // all.
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            // The false flag marks this map as holding single values. The list-valued loaders
            // below pass true instead.
            recursiveFetchArrayMap(_map, false) {
                loadFlightData(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`icao`,`flight_id`,`is_landing`,`air_ground` FROM `flight_data` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        // appendPlaceholders writes one question mark per key, separated by commas. For example,
        // three keys give ?,?,? and the SQL ends IN (?,?,?), so the placeholder count always
        // equals the number of keys bound below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // Bind indices start at 1 and advance once per key, so the nth key in the set's iteration
        // order fills the nth placeholder.
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex yields -1 when the column is not in the statement. The return then
            // leaves every slot untouched, and the finally block still closes the statement.
            // flight_id is named in the SELECT above, so here it resolves to position 2.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // Rows are kept only for keys of this map. In a chunked call, each chunk map holds
                // only its own ids.
                if (_map.containsKey(_key)) {
                    // Column reads use 0-based positions that match the SELECT list: 0 is id, 1
                    // icao, 2 flight_id, 3 is_landing and 4 air_ground. Binding, by contrast,
                    // counted from 1.
                    val _tmpId: String = _stmt.getText(0)
                    val _tmpIcao: String? = if (_stmt.isNull(1)) null else _stmt.getText(1)
                    val _tmpFlightId: String = _stmt.getText(2)
                    val _tmpIsLanding: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(3)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(3).toInt()
                    }
                    // is_landing is stored as an integer. 0 maps to false, any other value to
                    // true, and NULL to null; for example, a stored 2 reads as true.
                    _tmpIsLanding = _tmp?.let { it != 0 }
                    val _tmpAirGround: AirGround?
                    val _tmp_1: Int?
                    if (_stmt.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(4).toInt()
                    }
                    // air_ground may be NULL. The nullable Int is passed to converter.intToPhase
                    // unchanged, and whatever it returns goes into the nullable airGround field
                    // with no error check.
                    _tmpAirGround = converter.intToPhase(_tmp_1)
                    val _item_1: FlightDataDbo =
                        FlightDataDbo(
                            id = _tmpId,
                            icao = _tmpIcao,
                            flightId = _tmpFlightId,
                            isLanding = _tmpIsLanding,
                            airGround = _tmpAirGround,
                        )
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the same flow as loadFlightData, for the flight_position table. At most one row per
     * key survives, because put overwrites. A key with no position row stays null, and the readers
     * pass that through as a null position rather than failing.
     */
    private fun loadPositions(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, FlightPositionDbo?>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) {
                loadPositions(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`lat`,`lon`,`altitude`,`speed`,`course`,`acceleration`,`report_time`,`flight_id` FROM `flight_position` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    // id, lat and lon are read without isNull checks, because the model takes
                    // non-null values. altitude, speed, course, acceleration and report_time each
                    // keep NULL as null.
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpLat: Double = _stmt.getDouble(1)
                    val _tmpLon: Double = _stmt.getDouble(2)
                    val _tmpAltitude: Int?
                    if (_stmt.isNull(3)) {
                        _tmpAltitude = null
                    } else {
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits. For example, a stored 3000000000 would read as
                        // -1294967296.
                        _tmpAltitude = _stmt.getLong(3).toInt()
                    }
                    val _tmpSpeed: Int?
                    if (_stmt.isNull(4)) {
                        _tmpSpeed = null
                    } else {
                        _tmpSpeed = _stmt.getLong(4).toInt()
                    }
                    val _tmpCourse: Int?
                    if (_stmt.isNull(5)) {
                        _tmpCourse = null
                    } else {
                        _tmpCourse = _stmt.getLong(5).toInt()
                    }
                    val _tmpAcceleration: Double?
                    if (_stmt.isNull(6)) {
                        _tmpAcceleration = null
                    } else {
                        _tmpAcceleration = _stmt.getDouble(6)
                    }
                    val _tmpReportTime: Long?
                    if (_stmt.isNull(7)) {
                        _tmpReportTime = null
                    } else {
                        // report_time stays a Long, so no narrowing applies to it.
                        _tmpReportTime = _stmt.getLong(7)
                    }
                    val _tmpFlightId: String = _stmt.getText(8)
                    val _item_1: FlightPositionDbo =
                        FlightPositionDbo(
                            id = _tmpId,
                            lat = _tmpLat,
                            lon = _tmpLon,
                            altitude = _tmpAltitude,
                            speed = _tmpSpeed,
                            course = _tmpCourse,
                            acceleration = _tmpAcceleration,
                            reportTime = _tmpReportTime,
                            flightId = _tmpFlightId,
                        )
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends every meals_data row for each key to the list that the caller created in its first
     * pass, so one flight can collect many rows. The list of a key with no rows stays empty rather
     * than null. The true flag tells the chunking helper that the values are lists.
     */
    private fun loadMeals(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<MealsDataDbo>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) {
                loadMeals(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`type`,`mealsClass` FROM `meals_data` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // _map.get returns null only for a flight_id outside this map, and that row is
                // skipped. Otherwise the row is added to the caller's own list object, so no put
                // is needed.
                val _tmpRelation: MutableList<MealsDataDbo>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: MealsDataDbo
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    val _tmpUnit: MealsType2
                    val _tmp: String?
                    if (_stmt.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(2)
                    }
                    // type goes through converter.nameToUnit. A NULL column, or any text the
                    // converter maps to null, makes error throw IllegalStateException, which
                    // aborts the whole read rather than skipping just this row.
                    val _tmp_1: MealsType2? = converter.nameToUnit(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'com.brivirel.flight.tracker.storage.db.model.DbMealsType', but it was NULL.")
                    } else {
                        _tmpUnit = _tmp_1
                    }
                    val _tmpStatus: MealsClass
                    val _tmp_2: String?
                    if (_stmt.isNull(3)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(3)
                    }
                    // mealsClass from column 3 follows the same rule through
                    // converter.nameToStatus: a null result throws.
                    val _tmp_3: MealsClass? = converter.nameToStatus(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'com.brivirel.flight.tracker.storage.db.model.DbMealsClass', but it was NULL.")
                    } else {
                        _tmpStatus = _tmp_3
                    }
                    _item_1 =
                        MealsDataDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            type = _tmpUnit,
                            mealsClass = _tmpStatus,
                        )
                    _tmpRelation += _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A single-value loader for seats_data, with the same flow as loadFlightData. A flight without
     * a seats row stays null and comes back as null seatsData, without error.
     */
    private fun loadSeats(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, SeatsDataDbo?>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) {
                loadSeats(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`first_class`,`business`,`premium`,`economy` FROM `seats_data` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    // The four counts are read without null checks and narrowed with toInt.
                    val _tmpFirstClass: Int = _stmt.getLong(2).toInt()
                    val _tmpBusiness: Int = _stmt.getLong(3).toInt()
                    val _tmpPremium: Int = _stmt.getLong(4).toInt()
                    val _tmpEconomy: Int = _stmt.getLong(5).toInt()
                    val _item_1: SeatsDataDbo =
                        SeatsDataDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            firstClass = _tmpFirstClass,
                            business = _tmpBusiness,
                            premium = _tmpPremium,
                            economy = _tmpEconomy,
                        )
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A list loader for the services table. Each row is appended to its flight's list after its
     * type text goes through converter.nameToSource. A null result throws, as in loadMeals, and a
     * flight with no services keeps an empty list.
     */
    private fun loadServices(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<ServicesDbo>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) {
                loadServices(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`type` FROM `services` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<ServicesDbo>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: ServicesDbo
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    val _tmpType: CabinFeature
                    val _tmp: String?
                    if (_stmt.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(2)
                    }
                    val _tmp_1: CabinFeature? = converter.nameToSource(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'com.brivirel.flight.tracker.storage.db.model.DbServicesType', but it was NULL.")
                    } else {
                        _tmpType = _tmp_1
                    }
                    _item_1 =
                        ServicesDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            type = _tmpType,
                        )
                    _tmpRelation += _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A list loader for flight_action rows. action is an integer column mapped by
     * converter.intToCabin. text is read as non-null. time must convert to a ZonedDateTime or the
     * read throws. value keeps NULL as null.
     */
    private fun loadFlightActions(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<FlightActionDbo>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) {
                loadFlightActions(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`action`,`text`,`time`,`value` FROM `flight_action` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<FlightActionDbo>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: FlightActionDbo
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    val _tmpAction: FlightAction2
                    // action and text have no isNull checks, so the non-null model fields take
                    // them exactly as read.
                    val _tmp: Int = _stmt.getLong(2).toInt()
                    _tmpAction = converter.intToCabin(_tmp)
                    val _tmpText: String = _stmt.getText(3)
                    val _tmpTime: ZonedDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(4)
                    }
                    // The time text is parsed by converter.stringToTime. A NULL column or a null
                    // result aborts the read with IllegalStateException.
                    val _tmp_2: ZonedDateTime? = converter.stringToTime(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpTime = _tmp_2
                    }
                    val _tmpValue: String?
                    if (_stmt.isNull(5)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(5)
                    }
                    _item_1 =
                        FlightActionDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            action = _tmpAction,
                            text = _tmpText,
                            time = _tmpTime,
                            value = _tmpValue,
                        )
                    _tmpRelation += _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A single-value loader for flight_aircraft that reads 13 columns. A flight with no aircraft
     * row stays null in the result. When several rows share a flight_id, each later row replaces
     * the earlier one.
     */
    private fun loadAircraft(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, FlightAircraftDbo?>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) {
                loadAircraft(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`regno`,`icao`,`index`,`type`,`priority`,`manufacturer`,`model`,`photo_url`,`photo_width`,`photo_height`,`first_flight` FROM `flight_aircraft` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    val _tmpRegno: String?
                    if (_stmt.isNull(2)) {
                        _tmpRegno = null
                    } else {
                        _tmpRegno = _stmt.getText(2)
                    }
                    val _tmpIcao: String?
                    if (_stmt.isNull(3)) {
                        _tmpIcao = null
                    } else {
                        _tmpIcao = _stmt.getText(3)
                    }
                    val _tmpIndex: String?
                    if (_stmt.isNull(4)) {
                        _tmpIndex = null
                    } else {
                        _tmpIndex = _stmt.getText(4)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(5)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(5)
                    }
                    // priority, photo_width and photo_height are read without null checks and
                    // narrowed with toInt. The text columns around them keep NULL as null.
                    val _tmpPriority: Int = _stmt.getLong(6).toInt()
                    val _tmpManufacturer: String?
                    if (_stmt.isNull(7)) {
                        _tmpManufacturer = null
                    } else {
                        _tmpManufacturer = _stmt.getText(7)
                    }
                    val _tmpModel: String?
                    if (_stmt.isNull(8)) {
                        _tmpModel = null
                    } else {
                        _tmpModel = _stmt.getText(8)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(9)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(9)
                    }
                    val _tmpPhotoWidth: Int = _stmt.getLong(10).toInt()
                    val _tmpPhotoHeight: Int = _stmt.getLong(11).toInt()
                    val _tmpFirstFlight: ZonedDateTime?
                    val _tmp: String?
                    if (_stmt.isNull(12)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(12)
                    }
                    // first_flight is optional. stringToTime gets the nullable text, and its
                    // result goes straight into the nullable field, without the error check that
                    // action times get.
                    _tmpFirstFlight = converter.stringToTime(_tmp)
                    val _item_1: FlightAircraftDbo =
                        FlightAircraftDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            regno = _tmpRegno,
                            icao = _tmpIcao,
                            index = _tmpIndex,
                            type = _tmpType,
                            priority = _tmpPriority,
                            manufacturer = _tmpManufacturer,
                            model = _tmpModel,
                            photoUrl = _tmpPhotoUrl,
                            photoWidth = _tmpPhotoWidth,
                            photoHeight = _tmpPhotoHeight,
                            firstFlight = _tmpFirstFlight,
                        )
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A list loader for flight_coordinate rows. Each row's lat and lon are appended to its
     * flight's waypoint list in the order SQLite returns them, as there is no ORDER BY. A flight
     * with no coordinates keeps its empty list.
     */
    private fun loadCoordinates(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<FlightCoordinateDbo>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bound-parameter limit
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) {
                loadCoordinates(_connection, it)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`flight_id`,`lat`,`lon` FROM `flight_coordinate` WHERE `flight_id` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "flight_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<FlightCoordinateDbo>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: FlightCoordinateDbo
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpFlightId: String = _stmt.getText(1)
                    val _tmpLat: Double = _stmt.getDouble(2)
                    val _tmpLon: Double = _stmt.getDouble(3)
                    _item_1 =
                        FlightCoordinateDbo(
                            id = _tmpId,
                            flightId = _tmpFlightId,
                            lat = _tmpLat,
                            lon = _tmpLon,
                        )
                    _tmpRelation += _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * These helpers hold no state. The ones that need the converter or the private loaders receive
     * the DAO as dao, and Kotlin lets them call those private members because the companion sits
     * inside the class.
     */
    public companion object {
        /**
         * Prepares a statement without parameters, steps it once and closes it. One step is enough
         * for a DELETE, which does all its work on that step and returns no rows. The finally
         * block closes the statement even when step throws.
         */
        private fun executeSql(sql: String, _connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds the single userEmail argument to placeholder 1 before stepping, so the caller's
         * SQL must contain exactly one question mark.
         */
        private fun executeSqlWithArg(
            sql: String,
            userEmail: String,
            _connection: SQLiteConnection,
        ) {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, userEmail)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds id to 1 and userEmail to both 2 and 3, matching the owner test in the caller's
         * SQL. If userEmail is null, NULL is bound twice: user_email == NULL is never true and
         * NULL IS NULL is true, which leaves only rows with a NULL user_email. If userEmail is E,
         * E is bound twice: user_email == E decides the match and E IS NULL is false.
         */
        private fun executeSqlWithArgs(
            sql: String,
            id: String,
            userEmail: String?,
            _connection: SQLiteConnection,
        ) {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                _argIndex = 3
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Builds at most one FlightAllDataInfo from the result of sql. It steps through all rows
         * once to seed the relation maps, resets the statement, runs the eight loaders, then steps
         * again and converts only the first row. Any further rows are ignored, though their
         * relations were still loaded.
         */
        private fun queryFlight(
            sql: String,
            id: String,
            userEmail: String?,
            dao: FlightDaoImpl,
            _connection: SQLiteConnection,
        ): FlightAllDataInfo? {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                _argIndex = 3
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                // getColumnIndexOrThrow fails the call at once if SELECT * lacks a column the
                // model needs, so a schema without one of these 22 columns never yields a
                // half-built flight.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIcao: Int = getColumnIndexOrThrow(_stmt, "icao")
                val _columnIndexOfIata: Int = getColumnIndexOrThrow(_stmt, "iata")
                val _columnIndexOfAirlineIcao: Int = getColumnIndexOrThrow(_stmt, "airline_icao")
                val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
                val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
                val _columnIndexOfFlightType: Int = getColumnIndexOrThrow(_stmt, "flight_type")
                val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
                val _columnIndexOfDepartureActual: Int =
                    getColumnIndexOrThrow(_stmt, "departure_actual")
                val _columnIndexOfDepartureTerminal: Int =
                    getColumnIndexOrThrow(_stmt, "departure_terminal")
                val _columnIndexOfDepartureGate: Int =
                    getColumnIndexOrThrow(_stmt, "departure_gate")
                val _columnIndexOfDepartureCheckInDesk: Int =
                    getColumnIndexOrThrow(_stmt, "departure_check_in_desk")
                val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
                val _columnIndexOfArrivalActual: Int = getColumnIndexOrThrow(_stmt, "arrival_actual")
                val _columnIndexOfArrivalTerminal: Int =
                    getColumnIndexOrThrow(_stmt, "arrival_terminal")
                val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrival_gate")
                val _columnIndexOfArrivalBaggageClaim: Int =
                    getColumnIndexOrThrow(_stmt, "arrival_baggage_claim")
                val _columnIndexOfRouteTime: Int = getColumnIndexOrThrow(_stmt, "route_time")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfSharedCodes: Int = getColumnIndexOrThrow(_stmt, "shared_codes")
                val _columnIndexOfSquawk: Int = getColumnIndexOrThrow(_stmt, "squawk")
                val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "user_email")
                // Each relation gets one map keyed by flight id. List relations get an empty list
                // per id, and single relations get a null entry per id. The loaders only fill keys
                // that are already present, so this seeding decides which flights receive
                // relations.
                val _collectionCoordinates: ArrayMap<String, MutableList<FlightCoordinateDbo>> =
                    ArrayMap<String, MutableList<FlightCoordinateDbo>>()
                val _collectionActions: ArrayMap<String, MutableList<FlightActionDbo>> =
                    ArrayMap<String, MutableList<FlightActionDbo>>()
                val _collectionAircraft: ArrayMap<String, FlightAircraftDbo?> =
                    ArrayMap<String, FlightAircraftDbo?>()
                val _collectionPosition: ArrayMap<String, FlightPositionDbo?> =
                    ArrayMap<String, FlightPositionDbo?>()
                val _collectionFlightData: ArrayMap<String, FlightDataDbo?> =
                    ArrayMap<String, FlightDataDbo?>()
                val _collectionMeals: ArrayMap<String, MutableList<MealsDataDbo>> =
                    ArrayMap<String, MutableList<MealsDataDbo>>()
                val _collectionSeats: ArrayMap<String, SeatsDataDbo?> =
                    ArrayMap<String, SeatsDataDbo?>()
                val _collectionServices: ArrayMap<String, MutableList<ServicesDbo>> =
                    ArrayMap<String, MutableList<ServicesDbo>>()
                // First pass collects the flight ids so the relations can be loaded in bulk
                while (_stmt.step()) {
                    val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                    // containsKey keeps an existing list when an id repeats, so a duplicate id
                    // shares one list instead of getting a fresh empty one.
                    if (!_collectionCoordinates.containsKey(_tmpKey)) {
                        val _item: MutableList<FlightCoordinateDbo> = mutableListOf<FlightCoordinateDbo>()
                        _collectionCoordinates.put(_tmpKey, _item)
                    }
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionActions.containsKey(_tmpKey_1)) {
                        val _item_1: MutableList<FlightActionDbo> = mutableListOf<FlightActionDbo>()
                        _collectionActions.put(_tmpKey_1, _item_1)
                    }
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                    // The single-value maps just put null. A repeated id overwrites null with
                    // null, which changes nothing.
                    _collectionAircraft.put(_tmpKey_2, null)
                    val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                    _collectionPosition.put(_tmpKey_3, null)
                    val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                    _collectionFlightData.put(_tmpKey_4, null)
                    val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMeals.containsKey(_tmpKey_5)) {
                        val _item_2: MutableList<MealsDataDbo> = mutableListOf<MealsDataDbo>()
                        _collectionMeals.put(_tmpKey_5, _item_2)
                    }
                    val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
                    _collectionSeats.put(_tmpKey_6, null)
                    val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionServices.containsKey(_tmpKey_7)) {
                        val _item_3: MutableList<ServicesDbo> = mutableListOf<ServicesDbo>()
                        _collectionServices.put(_tmpKey_7, _item_3)
                    }
                }
                // reset rewinds the statement to before its first row, and SQLite keeps the bound
                // arguments across a reset, so the second step below reruns the same query with
                // the same owner and id.
                _stmt.reset()
                // The loaders run on the same connection and transaction, so relation rows come
                // from the same data as the flight rows. Their order here does not matter, because
                // each one fills only its own map.
                dao.loadCoordinates(_connection, _collectionCoordinates)
                dao.loadFlightActions(_connection, _collectionActions)
                dao.loadAircraft(_connection, _collectionAircraft)
                dao.loadPositions(_connection, _collectionPosition)
                dao.loadFlightData(_connection, _collectionFlightData)
                dao.loadMeals(_connection, _collectionMeals)
                dao.loadSeats(_connection, _collectionSeats)
                dao.loadServices(_connection, _collectionServices)
                val _result: FlightAllDataInfo?
                if (_stmt.step()) {
                    val _tmpFlight: FlightDbo
                    val _tmpId: String = _stmt.getText(_columnIndexOfId)
                    // icao is read without isNull, matching the non-null bind in insertAdapter.
                    val _tmpIcao: String = _stmt.getText(_columnIndexOfIcao)
                    val _tmpIata: String?
                    if (_stmt.isNull(_columnIndexOfIata)) {
                        _tmpIata = null
                    } else {
                        _tmpIata = _stmt.getText(_columnIndexOfIata)
                    }
                    val _tmpAirlineIcao: String?
                    if (_stmt.isNull(_columnIndexOfAirlineIcao)) {
                        _tmpAirlineIcao = null
                    } else {
                        _tmpAirlineIcao = _stmt.getText(_columnIndexOfAirlineIcao)
                    }
                    val _tmpOrigin: String?
                    if (_stmt.isNull(_columnIndexOfOrigin)) {
                        _tmpOrigin = null
                    } else {
                        _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
                    }
                    val _tmpDestination: String?
                    if (_stmt.isNull(_columnIndexOfDestination)) {
                        _tmpDestination = null
                    } else {
                        _tmpDestination = _stmt.getText(_columnIndexOfDestination)
                    }
                    val _tmpFlightType: String?
                    if (_stmt.isNull(_columnIndexOfFlightType)) {
                        _tmpFlightType = null
                    } else {
                        _tmpFlightType = _stmt.getText(_columnIndexOfFlightType)
                    }
                    val _tmpDeparture: ZonedDateTime?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDeparture)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDeparture)
                    }
                    // Time columns go back through dao.converter.stringToTime. NULL text is passed
                    // in as null, and the converter's result is kept even when it is null.
                    _tmpDeparture = dao.converter.stringToTime(_tmp)
                    val _tmpDepartureActual: ZonedDateTime?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDepartureActual)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDepartureActual)
                    }
                    _tmpDepartureActual = dao.converter.stringToTime(_tmp_1)
                    val _tmpDepartureTerminal: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
                        _tmpDepartureTerminal = null
                    } else {
                        _tmpDepartureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
                    }
                    val _tmpDepartureGate: String?
                    if (_stmt.isNull(_columnIndexOfDepartureGate)) {
                        _tmpDepartureGate = null
                    } else {
                        _tmpDepartureGate = _stmt.getText(_columnIndexOfDepartureGate)
                    }
                    val _tmpDepartureCheckInDesk: String?
                    if (_stmt.isNull(_columnIndexOfDepartureCheckInDesk)) {
                        _tmpDepartureCheckInDesk = null
                    } else {
                        _tmpDepartureCheckInDesk = _stmt.getText(_columnIndexOfDepartureCheckInDesk)
                    }
                    val _tmpArrival: ZonedDateTime?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfArrival)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfArrival)
                    }
                    _tmpArrival = dao.converter.stringToTime(_tmp_2)
                    val _tmpArrivalActual: ZonedDateTime?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfArrivalActual)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfArrivalActual)
                    }
                    _tmpArrivalActual = dao.converter.stringToTime(_tmp_3)
                    val _tmpArrivalTerminal: String?
                    if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
                        _tmpArrivalTerminal = null
                    } else {
                        _tmpArrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
                    }
                    val _tmpArrivalGate: String?
                    if (_stmt.isNull(_columnIndexOfArrivalGate)) {
                        _tmpArrivalGate = null
                    } else {
                        _tmpArrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
                    }
                    val _tmpArrivalBaggageClaim: String?
                    if (_stmt.isNull(_columnIndexOfArrivalBaggageClaim)) {
                        _tmpArrivalBaggageClaim = null
                    } else {
                        _tmpArrivalBaggageClaim = _stmt.getText(_columnIndexOfArrivalBaggageClaim)
                    }
                    val _tmpRouteTime: Int?
                    if (_stmt.isNull(_columnIndexOfRouteTime)) {
                        _tmpRouteTime = null
                    } else {
                        _tmpRouteTime = _stmt.getLong(_columnIndexOfRouteTime).toInt()
                    }
                    val _tmpStatus: FlightStatus2
                    // status is read without an isNull check and mapped by intToMealType, which
                    // pairs with the mealTypeToInt call used when writing.
                    val _tmpStatus_1: Int = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = dao.converter.intToMealType(_tmpStatus_1)
                    val _tmpSharedCodes: String?
                    if (_stmt.isNull(_columnIndexOfSharedCodes)) {
                        _tmpSharedCodes = null
                    } else {
                        _tmpSharedCodes = _stmt.getText(_columnIndexOfSharedCodes)
                    }
                    val _tmpSquawk: String?
                    if (_stmt.isNull(_columnIndexOfSquawk)) {
                        _tmpSquawk = null
                    } else {
                        _tmpSquawk = _stmt.getText(_columnIndexOfSquawk)
                    }
                    val _tmpUserEmail: String?
                    if (_stmt.isNull(_columnIndexOfUserEmail)) {
                        _tmpUserEmail = null
                    } else {
                        _tmpUserEmail = _stmt.getText(_columnIndexOfUserEmail)
                    }
                    _tmpFlight =
                        FlightDbo(
                            id = _tmpId,
                            icao = _tmpIcao,
                            iata = _tmpIata,
                            airlineIcao = _tmpAirlineIcao,
                            origin = _tmpOrigin,
                            destination = _tmpDestination,
                            flightType = _tmpFlightType,
                            departure = _tmpDeparture,
                            departureActual = _tmpDepartureActual,
                            departureTerminal = _tmpDepartureTerminal,
                            departureGate = _tmpDepartureGate,
                            departureCheckInDesk = _tmpDepartureCheckInDesk,
                            arrival = _tmpArrival,
                            arrivalActual = _tmpArrivalActual,
                            arrivalTerminal = _tmpArrivalTerminal,
                            arrivalGate = _tmpArrivalGate,
                            arrivalBaggageClaim = _tmpArrivalBaggageClaim,
                            routeTime = _tmpRouteTime,
                            status = _tmpStatus,
                            sharedCodes = _tmpSharedCodes,
                            squawk = _tmpSquawk,
                            userEmail = _tmpUserEmail,
                        )
                    val _tmpWayPointsCollection: MutableList<FlightCoordinateDbo>
                    val _tmpKey_8: String = _stmt.getText(_columnIndexOfId)
                    // getValue cannot miss here. The first pass put a list under every id, and the
                    // second pass reads the same rows within the same transaction.
                    _tmpWayPointsCollection = _collectionCoordinates.getValue(_tmpKey_8)
                    val _tmpFlightActionsCollection: MutableList<FlightActionDbo>
                    val _tmpKey_9: String = _stmt.getText(_columnIndexOfId)
                    _tmpFlightActionsCollection = _collectionActions.getValue(_tmpKey_9)
                    val _tmpDisplayAircraft: FlightAircraftDbo?
                    val _tmpKey_10: String = _stmt.getText(_columnIndexOfId)
                    // aircraft, position and seats are nullable in the result. get returns the
                    // loader's row or the seeded null.
                    _tmpDisplayAircraft = _collectionAircraft.get(_tmpKey_10)
                    val _tmpLastPosition: FlightPositionDbo?
                    val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
                    _tmpLastPosition = _collectionPosition.get(_tmpKey_11)
                    val _tmpFlightData: FlightDataDbo?
                    val _tmpKey_12: String = _stmt.getText(_columnIndexOfId)
                    _tmpFlightData = _collectionFlightData.get(_tmpKey_12)
                    // flightData is required. A flight with no flight_data row throws
                    // IllegalStateException here, so findFlightByFlightId fails rather than
                    // returning the flight without it.
                    if (_tmpFlightData == null) {
                        error("Relationship item 'flightData' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'flight_id'.")
                    }
                    val _tmpCabinData: MutableList<MealsDataDbo>
                    val _tmpKey_13: String = _stmt.getText(_columnIndexOfId)
                    _tmpCabinData = _collectionMeals.getValue(_tmpKey_13)
                    val _tmpSeats: SeatsDataDbo?
                    val _tmpKey_14: String = _stmt.getText(_columnIndexOfId)
                    _tmpSeats = _collectionSeats.get(_tmpKey_14)
                    val _tmpServices: MutableList<ServicesDbo>
                    val _tmpKey_15: String = _stmt.getText(_columnIndexOfId)
                    _tmpServices = _collectionServices.getValue(_tmpKey_15)
                    _result =
                        FlightAllDataInfo(flight = _tmpFlight, waypoints = _tmpWayPointsCollection,
                                actions = _tmpFlightActionsCollection,
                                aircraft = _tmpDisplayAircraft, position = _tmpLastPosition,
                                flightData = _tmpFlightData, mealsData = _tmpCabinData,
                                seatsData = _tmpSeats, services = _tmpServices)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Follows the same two-pass flow as queryFlight, but binds only the two owner placeholders
         * and turns every row into a FlightAllDataInfo, in step order. An empty result makes each
         * loader return at its empty-map check, and the method returns an empty list.
         */
        private fun queryFlights(
            sql: String,
            userEmail: String?,
            dao: FlightDaoImpl,
            _connection: SQLiteConnection,
        ): List<FlightAllDataInfo> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // userEmail goes to both placeholders. NULL and NULL select the ownerless rows; E
                // and E select the rows owned by E.
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                _argIndex = 2
                if (userEmail == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userEmail)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIcao: Int = getColumnIndexOrThrow(_stmt, "icao")
                val _columnIndexOfIata: Int = getColumnIndexOrThrow(_stmt, "iata")
                val _columnIndexOfAirlineIcao: Int = getColumnIndexOrThrow(_stmt, "airline_icao")
                val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
                val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
                val _columnIndexOfFlightType: Int = getColumnIndexOrThrow(_stmt, "flight_type")
                val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
                val _columnIndexOfDepartureActual: Int =
                    getColumnIndexOrThrow(_stmt, "departure_actual")
                val _columnIndexOfDepartureTerminal: Int =
                    getColumnIndexOrThrow(_stmt, "departure_terminal")
                val _columnIndexOfDepartureGate: Int =
                    getColumnIndexOrThrow(_stmt, "departure_gate")
                val _columnIndexOfDepartureCheckInDesk: Int =
                    getColumnIndexOrThrow(_stmt, "departure_check_in_desk")
                val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
                val _columnIndexOfArrivalActual: Int = getColumnIndexOrThrow(_stmt, "arrival_actual")
                val _columnIndexOfArrivalTerminal: Int =
                    getColumnIndexOrThrow(_stmt, "arrival_terminal")
                val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrival_gate")
                val _columnIndexOfArrivalBaggageClaim: Int =
                    getColumnIndexOrThrow(_stmt, "arrival_baggage_claim")
                val _columnIndexOfRouteTime: Int = getColumnIndexOrThrow(_stmt, "route_time")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfSharedCodes: Int = getColumnIndexOrThrow(_stmt, "shared_codes")
                val _columnIndexOfSquawk: Int = getColumnIndexOrThrow(_stmt, "squawk")
                val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "user_email")
                val _collectionCoordinates: ArrayMap<String, MutableList<FlightCoordinateDbo>> =
                    ArrayMap<String, MutableList<FlightCoordinateDbo>>()
                val _collectionActions: ArrayMap<String, MutableList<FlightActionDbo>> =
                    ArrayMap<String, MutableList<FlightActionDbo>>()
                val _collectionAircraft: ArrayMap<String, FlightAircraftDbo?> =
                    ArrayMap<String, FlightAircraftDbo?>()
                val _collectionPosition: ArrayMap<String, FlightPositionDbo?> =
                    ArrayMap<String, FlightPositionDbo?>()
                val _collectionFlightData: ArrayMap<String, FlightDataDbo?> =
                    ArrayMap<String, FlightDataDbo?>()
                val _collectionMeals: ArrayMap<String, MutableList<MealsDataDbo>> =
                    ArrayMap<String, MutableList<MealsDataDbo>>()
                val _collectionSeats: ArrayMap<String, SeatsDataDbo?> =
                    ArrayMap<String, SeatsDataDbo?>()
                val _collectionServices: ArrayMap<String, MutableList<ServicesDbo>> =
                    ArrayMap<String, MutableList<ServicesDbo>>()
                // First pass collects the flight ids so the relations can be loaded in bulk
                while (_stmt.step()) {
                    val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionCoordinates.containsKey(_tmpKey)) {
                        val _item: MutableList<FlightCoordinateDbo> = mutableListOf<FlightCoordinateDbo>()
                        _collectionCoordinates.put(_tmpKey, _item)
                    }
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionActions.containsKey(_tmpKey_1)) {
                        val _item_1: MutableList<FlightActionDbo> = mutableListOf<FlightActionDbo>()
                        _collectionActions.put(_tmpKey_1, _item_1)
                    }
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                    _collectionAircraft.put(_tmpKey_2, null)
                    val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                    _collectionPosition.put(_tmpKey_3, null)
                    val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                    _collectionFlightData.put(_tmpKey_4, null)
                    val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMeals.containsKey(_tmpKey_5)) {
                        val _item_2: MutableList<MealsDataDbo> = mutableListOf<MealsDataDbo>()
                        _collectionMeals.put(_tmpKey_5, _item_2)
                    }
                    val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
                    _collectionSeats.put(_tmpKey_6, null)
                    val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionServices.containsKey(_tmpKey_7)) {
                        val _item_3: MutableList<ServicesDbo> = mutableListOf<ServicesDbo>()
                        _collectionServices.put(_tmpKey_7, _item_3)
                    }
                }
                _stmt.reset()
                dao.loadCoordinates(_connection, _collectionCoordinates)
                dao.loadFlightActions(_connection, _collectionActions)
                dao.loadAircraft(_connection, _collectionAircraft)
                dao.loadPositions(_connection, _collectionPosition)
                dao.loadFlightData(_connection, _collectionFlightData)
                dao.loadMeals(_connection, _collectionMeals)
                dao.loadSeats(_connection, _collectionSeats)
                dao.loadServices(_connection, _collectionServices)
                val _result: MutableList<FlightAllDataInfo> = mutableListOf<FlightAllDataInfo>()
                // In the second pass, each row becomes one result item, built from the row's
                // columns and the maps filled above.
                while (_stmt.step()) {
                    val _item_4: FlightAllDataInfo
                    val _tmpFlight: FlightDbo
                    val _tmpId: String = _stmt.getText(_columnIndexOfId)
                    val _tmpIcao: String
                    _tmpIcao = _stmt.getText(_columnIndexOfIcao)
                    val _tmpIata: String?
                    if (_stmt.isNull(_columnIndexOfIata)) {
                        _tmpIata = null
                    } else {
                        _tmpIata = _stmt.getText(_columnIndexOfIata)
                    }
                    val _tmpAirlineIcao: String?
                    if (_stmt.isNull(_columnIndexOfAirlineIcao)) {
                        _tmpAirlineIcao = null
                    } else {
                        _tmpAirlineIcao = _stmt.getText(_columnIndexOfAirlineIcao)
                    }
                    val _tmpOrigin: String?
                    if (_stmt.isNull(_columnIndexOfOrigin)) {
                        _tmpOrigin = null
                    } else {
                        _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
                    }
                    val _tmpDestination: String?
                    if (_stmt.isNull(_columnIndexOfDestination)) {
                        _tmpDestination = null
                    } else {
                        _tmpDestination = _stmt.getText(_columnIndexOfDestination)
                    }
                    val _tmpFlightType: String?
                    if (_stmt.isNull(_columnIndexOfFlightType)) {
                        _tmpFlightType = null
                    } else {
                        _tmpFlightType = _stmt.getText(_columnIndexOfFlightType)
                    }
                    val _tmpDeparture: ZonedDateTime?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDeparture)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDeparture)
                    }
                    // Time text from the four time columns goes through
                    // dao.converter.stringToTime, with NULL passed in as null.
                    _tmpDeparture = dao.converter.stringToTime(_tmp)
                    val _tmpDepartureActual: ZonedDateTime?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDepartureActual)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDepartureActual)
                    }
                    _tmpDepartureActual = dao.converter.stringToTime(_tmp_1)
                    val _tmpDepartureTerminal: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
                        _tmpDepartureTerminal = null
                    } else {
                        _tmpDepartureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
                    }
                    val _tmpDepartureGate: String?
                    if (_stmt.isNull(_columnIndexOfDepartureGate)) {
                        _tmpDepartureGate = null
                    } else {
                        _tmpDepartureGate = _stmt.getText(_columnIndexOfDepartureGate)
                    }
                    val _tmpDepartureCheckInDesk: String?
                    if (_stmt.isNull(_columnIndexOfDepartureCheckInDesk)) {
                        _tmpDepartureCheckInDesk = null
                    } else {
                        _tmpDepartureCheckInDesk = _stmt.getText(_columnIndexOfDepartureCheckInDesk)
                    }
                    val _tmpArrival: ZonedDateTime?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfArrival)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfArrival)
                    }
                    _tmpArrival = dao.converter.stringToTime(_tmp_2)
                    val _tmpArrivalActual: ZonedDateTime?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfArrivalActual)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfArrivalActual)
                    }
                    _tmpArrivalActual = dao.converter.stringToTime(_tmp_3)
                    val _tmpArrivalTerminal: String?
                    if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
                        _tmpArrivalTerminal = null
                    } else {
                        _tmpArrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
                    }
                    val _tmpArrivalGate: String?
                    if (_stmt.isNull(_columnIndexOfArrivalGate)) {
                        _tmpArrivalGate = null
                    } else {
                        _tmpArrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
                    }
                    val _tmpArrivalBaggageClaim: String?
                    if (_stmt.isNull(_columnIndexOfArrivalBaggageClaim)) {
                        _tmpArrivalBaggageClaim = null
                    } else {
                        _tmpArrivalBaggageClaim = _stmt.getText(_columnIndexOfArrivalBaggageClaim)
                    }
                    val _tmpRouteTime: Int?
                    if (_stmt.isNull(_columnIndexOfRouteTime)) {
                        _tmpRouteTime = null
                    } else {
                        _tmpRouteTime = _stmt.getLong(_columnIndexOfRouteTime).toInt()
                    }
                    val _tmpStatus: FlightStatus2
                    val _tmpStatus_1: Int = _stmt.getLong(_columnIndexOfStatus).toInt()
                    // status takes the same getLong and intToMealType path as in queryFlight, with
                    // no null branch.
                    _tmpStatus = dao.converter.intToMealType(_tmpStatus_1)
                    val _tmpSharedCodes: String?
                    if (_stmt.isNull(_columnIndexOfSharedCodes)) {
                        _tmpSharedCodes = null
                    } else {
                        _tmpSharedCodes = _stmt.getText(_columnIndexOfSharedCodes)
                    }
                    val _tmpSquawk: String?
                    if (_stmt.isNull(_columnIndexOfSquawk)) {
                        _tmpSquawk = null
                    } else {
                        _tmpSquawk = _stmt.getText(_columnIndexOfSquawk)
                    }
                    val _tmpUserEmail: String?
                    if (_stmt.isNull(_columnIndexOfUserEmail)) {
                        _tmpUserEmail = null
                    } else {
                        _tmpUserEmail = _stmt.getText(_columnIndexOfUserEmail)
                    }
                    _tmpFlight =
                        FlightDbo(
                            id = _tmpId,
                            icao = _tmpIcao,
                            iata = _tmpIata,
                            airlineIcao = _tmpAirlineIcao,
                            origin = _tmpOrigin,
                            destination = _tmpDestination,
                            flightType = _tmpFlightType,
                            departure = _tmpDeparture,
                            departureActual = _tmpDepartureActual,
                            departureTerminal = _tmpDepartureTerminal,
                            departureGate = _tmpDepartureGate,
                            departureCheckInDesk = _tmpDepartureCheckInDesk,
                            arrival = _tmpArrival,
                            arrivalActual = _tmpArrivalActual,
                            arrivalTerminal = _tmpArrivalTerminal,
                            arrivalGate = _tmpArrivalGate,
                            arrivalBaggageClaim = _tmpArrivalBaggageClaim,
                            routeTime = _tmpRouteTime,
                            status = _tmpStatus,
                            sharedCodes = _tmpSharedCodes,
                            squawk = _tmpSquawk,
                            userEmail = _tmpUserEmail,
                        )
                    val _tmpWayPointsCollection: MutableList<FlightCoordinateDbo>
                    val _tmpKey_8: String = _stmt.getText(_columnIndexOfId)
                    // The list relations are looked up with getValue, which always finds the list
                    // seeded for this id in the first pass.
                    _tmpWayPointsCollection = _collectionCoordinates.getValue(_tmpKey_8)
                    val _tmpFlightActionsCollection: MutableList<FlightActionDbo>
                    val _tmpKey_9: String = _stmt.getText(_columnIndexOfId)
                    _tmpFlightActionsCollection = _collectionActions.getValue(_tmpKey_9)
                    val _tmpDisplayAircraft: FlightAircraftDbo?
                    val _tmpKey_10: String = _stmt.getText(_columnIndexOfId)
                    _tmpDisplayAircraft = _collectionAircraft.get(_tmpKey_10)
                    val _tmpLastPosition: FlightPositionDbo?
                    val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
                    _tmpLastPosition = _collectionPosition.get(_tmpKey_11)
                    val _tmpFlightData: FlightDataDbo?
                    val _tmpKey_12: String = _stmt.getText(_columnIndexOfId)
                    _tmpFlightData = _collectionFlightData.get(_tmpKey_12)
                    // One flight without flight_data makes the whole list call throw, and no
                    // partial list is returned.
                    if (_tmpFlightData == null) {
                        error("Relationship item 'flightData' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'flight_id'.")
                    }
                    val _tmpCabinData: MutableList<MealsDataDbo>
                    val _tmpKey_13: String = _stmt.getText(_columnIndexOfId)
                    _tmpCabinData = _collectionMeals.getValue(_tmpKey_13)
                    val _tmpSeats: SeatsDataDbo?
                    val _tmpKey_14: String = _stmt.getText(_columnIndexOfId)
                    _tmpSeats = _collectionSeats.get(_tmpKey_14)
                    val _tmpServices: MutableList<ServicesDbo>
                    val _tmpKey_15: String = _stmt.getText(_columnIndexOfId)
                    _tmpServices = _collectionServices.getValue(_tmpKey_15)
                    _item_4 =
                        FlightAllDataInfo(flight = _tmpFlight, waypoints = _tmpWayPointsCollection,
                            actions = _tmpFlightActionsCollection,
                            aircraft = _tmpDisplayAircraft, position = _tmpLastPosition,
                            flightData = _tmpFlightData, mealsData = _tmpCabinData,
                            seatsData = _tmpSeats, services = _tmpServices)
                    // Items are appended in step order, so the list follows the row order of the
                    // flight query.
                    _result.add(_item_4)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Delegates to the adapter, which prepares createQuery's statement on this connection,
         * binds the entity through bind and runs it within the caller's transaction.
         */
        private fun writeFlight(
            dao: FlightDaoImpl,
            flight: FlightDbo,
            _connection: SQLiteConnection,
        ) {
            dao.insertAdapter.insert(_connection, flight)
        }

        public
        /**
         * Lists no converter classes for the database to supply; the converter field is built
         * directly in this class with Converters().
         */
        fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
