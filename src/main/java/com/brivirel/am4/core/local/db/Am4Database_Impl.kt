/*
 * Room plumbing for Am4Database: the open delegate creates or drops the version, user_session and
 * event tables, and three private DAO classes run each query as raw SQL through two helpers. query
 * runs a read-only statement and maps every row with a reader function; write prepares one
 * statement in a write transaction and steps it once per row binder, so a list insert, update or
 * delete is one batch. Readers map columns by the entities' KEY names, and each DAO shares one
 * bind lambda between insert and update. Full-version and full-session views are assembled with
 * one events query per session.
 */
package com.brivirel.am4.core.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.FullSessionEntity
import com.brivirel.am4.core.local.db.session.FullVersionEntity
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.db.session.toEventType
import java.util.Date
import kotlin.reflect.KClass

/**
 * Room's implementation of [Am4Database] (the build runs no annotation processor): the three
 * tables and the DAOs' queries.
 */
@Suppress("UNCHECKED_CAST")
class Am4Database_Impl : Am4Database() {

    /**
     * Each DAO is built on first use and then reused for this database instance; they hold only
     * the db reference.
     */
    private val versionDao by lazy { VersionDaoImpl(this) }
    private val sessionDao by lazy { SessionDaoImpl(this) }
    private val eventDao by lazy { EventDaoImpl(this) }

    override fun getVersionDao(): VersionDao = versionDao

    override fun getSessionDao(): SessionDao = sessionDao

    override fun getEventDao(): EventDao = eventDao

    /**
     * The same identity string is passed as both hashes and stored in room_master_table by
     * createAllTables, and the version 1 matches Am4Database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "6fc5442d62f5364c6d392c03177e90d0", "6fc5442d62f5364c6d392c03177e90d0") {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `version` (`name` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                // user_session.version_number must name an existing version row; with foreign keys
                // on, deleting a version cascades to its sessions.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user_session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number_in_app` INTEGER NOT NULL, `number_in_version` INTEGER NOT NULL, `stop_submitted` INTEGER NOT NULL, `version_number` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`version_number`) REFERENCES `version`(`name`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // id uses COLLATE NOCASE, so "Ab" and "ab" are the same key: inserting the second
                // aborts and getEvent("AB") finds the first. Deleting a session cascades to its
                // events.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL COLLATE NOCASE, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `user_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6fc5442d62f5364c6d392c03177e90d0')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Drops event first, then user_session, then version, so no table is dropped while
                // a table referencing it still exists.
                connection.execSQL("DROP TABLE IF EXISTS `event`")
                connection.execSQL("DROP TABLE IF EXISTS `user_session`")
                connection.execSQL("DROP TABLE IF EXISTS `version`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // SQLite leaves foreign keys off per connection, so this is what makes the
                // references and CASCADE clauses take effect, e.g. deleting version "2.0" also
                // removes its sessions and their events.
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    /**
     * Naming the three tables lets Room notify observers of any of them when a write changes it.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "version", "user_session", "event")

    override fun clearAllTables() {
        // true tells Room the tables have foreign keys, so clearing version before its sessions
        // does not fail.
        super.performClear(true, "version", "user_session", "event")
    }

    /**
     * No auto-migrations, specs or required type converters: the schema has a single version and
     * the DAOs convert Date and booleans themselves.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf()
}

/**
 * Runs sql read-only outside a transaction, binds parameters with bind, and collects read's result
 * for each row until step returns false; use closes the statement even on failure. No matching
 * rows gives an empty list.
 */
private fun <T> RoomDatabase.query(sql: String, bind: SQLiteStatement.() -> Unit = {}, read: (SQLiteStatement) -> T): List<T> =
    performBlocking(this, true, false) { connection ->
        connection.prepare(sql).use { statement ->
            statement.bind()
            val rows = mutableListOf<T>()
            while (statement.step()) rows += read(statement)
            rows
        }
    }

/**
 * All rows run in one write transaction on a single prepared statement; if a row throws, such as
 * an ABORT on a duplicate key, the exception leaves the transaction and the batch is not
 * committed.
 */
private fun RoomDatabase.write(sql: String, rows: List<SQLiteStatement.() -> Unit>) {
    performBlocking(this, false, true) { connection ->
        connection.prepare(sql).use { statement ->
            rows.forEach { bind ->
                statement.bind()
                statement.step()
                // The step result is ignored since a write returns no rows; reset rewinds the
                // statement for the next row and clearBindings drops the previous row's values, so
                // each binder starts from unbound parameters.
                statement.reset()
                statement.clearBindings()
            }
        }
    }
}

/**
 * Identity function that gives a lambda the SQLiteStatement receiver type, so list.map can build
 * row binders that call bind and add one more parameter.
 */
private fun binder(block: SQLiteStatement.() -> Unit) = block

/**
 * Parameters are 1-based: values ["a","b"] bind "a" to 1 and "b" to 2, matching the placeholders
 * of inList.
 */
private fun SQLiteStatement.bindTexts(values: List<String>) =
    values.forEachIndexed { index, value -> bindText(index + 1, value) }

/**
 * inList(3) gives "?,?,?", one placeholder per id for an IN clause.
 */
private fun inList(size: Int) = List(size) { "?" }.joinToString(",")

/**
 * Columns are found by the entity's KEY names, so a missing column throws; date is stored as epoch
 * milliseconds.
 */
private fun readVersion(statement: SQLiteStatement) = VersionEntity(
    statement.getText(getColumnIndexOrThrow(statement, VersionEntity.KEY_NUMBER)),
    Date(statement.getLong(getColumnIndexOrThrow(statement, VersionEntity.KEY_DATE)))
)

private fun readSession(statement: SQLiteStatement): UserSessionEntity {
    // end_date is the only nullable column: a SQL NULL reads back as a null end date, matching the
    // bindNull in SessionDaoImpl's bind.
    val end = getColumnIndexOrThrow(statement, UserSessionEntity.KEY_END_DATE)
    return UserSessionEntity(
        statement.getText(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_ID)),
        Date(statement.getLong(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_START_DATE))),
        if (statement.isNull(end)) null else Date(statement.getLong(end)),
        statement.getLong(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_NUMBER_IN_APP)).toInt(),
        statement.getLong(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_NUMBER_IN_VERSION)).toInt(),
        statement.getLong(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_IS_REPORTED)) != 0L,
        statement.getText(getColumnIndexOrThrow(statement, UserSessionEntity.KEY_VERSION_NUMBER))
    )
}

/**
 * reported is stored as 0 or 1 and read as true for any non-zero value; the type text goes through
 * toEventType.
 */
private fun readEvent(statement: SQLiteStatement) = EventEntity(
    statement.getText(getColumnIndexOrThrow(statement, EventEntity.KEY_ID)),
    statement.getText(getColumnIndexOrThrow(statement, EventEntity.KEY_TYPE)).toEventType(),
    Date(statement.getLong(getColumnIndexOrThrow(statement, EventEntity.KEY_DATE))),
    statement.getLong(getColumnIndexOrThrow(statement, EventEntity.KEY_IS_REPORTED)) != 0L,
    statement.getText(getColumnIndexOrThrow(statement, EventEntity.KEY_SESSION_ID)),
    statement.getText(getColumnIndexOrThrow(statement, EventEntity.KEY_DATA))
)

private class VersionDaoImpl(private val db: RoomDatabase) : VersionDao() {

    // Parameters 1 and 2 follow the column order of the insert; updateAll adds parameter 3 for its
    // WHERE.
    private fun bind(entity: VersionEntity): SQLiteStatement.() -> Unit = {
        bindText(1, entity.number)
        bindLong(2, entity.date.time)
    }

    override fun insert(vararg obj: VersionEntity) = insertAll(obj.toList())

    override fun insertAll(list: List<VersionEntity>) =
        db.write("INSERT OR ABORT INTO `version` (`name`,`date`) VALUES (?,?)", list.map(::bind))

    override fun update(vararg obj: VersionEntity) = updateAll(obj.toList())

    // The WHERE binds the entity's own number, so a row is matched by the number it already has,
    // and a number that matches no row updates nothing without error.
    override fun updateAll(list: List<VersionEntity>) =
        db.write("UPDATE OR ABORT `version` SET `name` = ?,`date` = ? WHERE `name` = ?", list.map { entity ->
            binder { bind(entity)(this); bindText(3, entity.number) }
        })

    override fun delete(vararg obj: VersionEntity) = deleteAll(obj.toList())

    override fun deleteAll(list: List<VersionEntity>) =
        db.write("DELETE FROM `version` WHERE `name` = ?", list.map { entity -> binder { bindText(1, entity.number) } })

    // Earliest-dated version; first() throws NoSuchElementException when the table is empty.
    override fun firstVersion(): VersionEntity =
        db.query("SELECT * FROM version ORDER BY date LIMIT 1", read = ::readVersion).first()

    override fun getVersion(number: String): VersionEntity? =
        db.query("SELECT * FROM version WHERE name == ?", { bindText(1, number) }, ::readVersion).firstOrNull()

    override fun getFullVersions(): List<FullVersionEntity> =
        db.query("SELECT * FROM version", read = ::readVersion).map { it.full() }

    // Throws NullPointerException through !! when no version has this number.
    override fun getFullVersion(number: String): FullVersionEntity = getVersion(number)!!.full()

    // Loads the version's sessions, then one events query per session, so n sessions cost n+1
    // queries outside any shared transaction.
    private fun VersionEntity.full() = FullVersionEntity(
        this,
        db.query("SELECT * FROM user_session WHERE version_number == ?", { bindText(1, number) }, ::readSession)
            .map { FullSessionEntity(it, eventsOf(db, it.id)) }
    )
}

private fun eventsOf(db: RoomDatabase, sessionId: String) =
    db.query("SELECT * FROM event WHERE session_id == ?", { bindText(1, sessionId) }, ::readEvent)

private class SessionDaoImpl(private val db: RoomDatabase) : SessionDao() {

    // Parameter 3 is bound to null when the session has no end date; parameter 8 in updateAll is
    // the WHERE id.
    private fun bind(entity: UserSessionEntity): SQLiteStatement.() -> Unit = {
        bindText(1, entity.id)
        bindLong(2, entity.startDate.time)
        entity.endDate?.let { bindLong(3, it.time) } ?: bindNull(3)
        bindLong(4, entity.numberInApp.toLong())
        bindLong(5, entity.numberInVersion.toLong())
        bindLong(6, if (entity.stopSubmitted) 1L else 0L)
        bindText(7, entity.versionNumber)
    }

    override fun insert(vararg obj: UserSessionEntity) = insertAll(obj.toList())

    override fun insertAll(list: List<UserSessionEntity>) = db.write(
        "INSERT OR ABORT INTO `user_session` (`id`,`start_date`,`end_date`,`number_in_app`,`number_in_version`,`stop_submitted`,`version_number`) VALUES (?,?,?,?,?,?,?)",
        list.map(::bind)
    )

    override fun update(vararg obj: UserSessionEntity) = updateAll(obj.toList())

    override fun updateAll(list: List<UserSessionEntity>) = db.write(
        "UPDATE OR ABORT `user_session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number_in_app` = ?,`number_in_version` = ?,`stop_submitted` = ?,`version_number` = ? WHERE `id` = ?",
        list.map { entity -> binder { bind(entity)(this); bindText(8, entity.id) } }
    )

    override fun delete(vararg obj: UserSessionEntity) = deleteAll(obj.toList())

    override fun deleteAll(list: List<UserSessionEntity>) =
        db.write("DELETE FROM `user_session` WHERE `id` = ?", list.map { entity -> binder { bindText(1, entity.id) } })

    override fun getSession(id: String): UserSessionEntity? =
        db.query("SELECT * FROM user_session WHERE id == ?", { bindText(1, id) }, ::readSession).firstOrNull()

    override fun getAllFullSessions(): List<FullSessionEntity> =
        getAllSessions().map { FullSessionEntity(it, eventsOf(db, it.id)) }

    // COUNT(*) returns exactly one row, so first() cannot fail here; an empty table gives 0.
    override fun sessionsCount(): Int =
        db.query("SELECT COUNT(*) FROM user_session") { it.getLong(0).toInt() }.first()

    override fun getFullSession(id: String): FullSessionEntity? =
        getSession(id)?.let { FullSessionEntity(it, eventsOf(db, it.id)) }

    override fun sessionsCountInVersion(versionNumber: String): Int =
        db.query("SELECT COUNT(*) FROM user_session WHERE version_number == ?", { bindText(1, versionNumber) }) {
            it.getLong(0).toInt()
        }.first()

    // Goes through a new EventDaoImpl on the same db; it holds no state, so it writes the same way
    // as the shared one.
    override fun updateEvents(events: List<EventEntity>) = EventDaoImpl(db).updateAll(events)

    override fun getAllSessions(): List<UserSessionEntity> =
        db.query("SELECT * FROM user_session", read = ::readSession)

    // Sessions whose stop_submitted is 0, each with its events and its version row; first() throws
    // if the version row is missing, which the enforced foreign key prevents.
    override fun getAllNotReportedFullSessions(): List<VersionedFullSessionEntity> =
        db.query("SELECT * FROM user_session WHERE stop_submitted == 0", read = ::readSession).map { session ->
            VersionedFullSessionEntity(
                session,
                eventsOf(db, session.id),
                db.query("SELECT * FROM version WHERE name == ?", { bindText(1, session.versionNumber) }, ::readVersion).first()
            )
        }

    // Wraps the inherited update of sessions and their events in one transaction, so the nested
    // writes commit together or not at all.
    override fun updateFullSession(sessions: List<UserSessionEntity>, events: List<List<EventEntity>>) {
        db.runInTransaction { super.updateFullSession(sessions, events) }
    }
}

private class EventDaoImpl(private val db: RoomDatabase) : EventDao() {

    private fun bind(entity: EventEntity): SQLiteStatement.() -> Unit = {
        bindText(1, entity.id)
        bindText(2, entity.type.type)
        bindLong(3, entity.date.time)
        bindLong(4, if (entity.reported) 1L else 0L)
        bindText(5, entity.sessionId)
        bindText(6, entity.data)
    }

    override fun insert(vararg obj: EventEntity) = insertAll(obj.toList())

    override fun insertAll(list: List<EventEntity>) = db.write(
        "INSERT OR ABORT INTO `event` (`id`,`type`,`date`,`reported`,`session_id`,`data`) VALUES (?,?,?,?,?,?)",
        list.map(::bind)
    )

    override fun update(vararg obj: EventEntity) = updateAll(obj.toList())

    /**
     * Rows are matched on the entity's id, compared without case under the column's NOCASE
     * collation.
     */
    override fun updateAll(list: List<EventEntity>) = db.write(
        "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`reported` = ?,`session_id` = ?,`data` = ? WHERE `id` = ?",
        list.map { entity -> binder { bind(entity)(this); bindText(7, entity.id) } }
    )

    override fun delete(vararg obj: EventEntity) = deleteAll(obj.toList())

    override fun deleteAll(list: List<EventEntity>) =
        db.write("DELETE FROM `event` WHERE `id` = ?", list.map { entity -> binder { bindText(1, entity.id) } })

    override fun getEvent(id: String): EventEntity? =
        db.query("SELECT * FROM event WHERE id = ?", { bindText(1, id) }, ::readEvent).firstOrNull()

    override fun getEvents(ids: List<String>): List<EventEntity> =
        db.query("SELECT * FROM event WHERE id IN (${inList(ids.size)})", { bindTexts(ids) }, ::readEvent)

    override fun getEventsByType(type: String): List<EventEntity> =
        db.query("SELECT * FROM event WHERE type == ?", { bindText(1, type) }, ::readEvent)

    override fun getEventsByTypeInSession(type: String, sessionId: String): List<EventEntity> =
        db.query("SELECT * FROM event WHERE type == ? AND session_id == ?", { bindText(1, type); bindText(2, sessionId) }, ::readEvent)

    override fun notReportedEvents(sessionId: String): List<EventEntity> =
        db.query("SELECT * FROM event WHERE reported == 0 AND session_id == ?", { bindText(1, sessionId) }, ::readEvent)
}
