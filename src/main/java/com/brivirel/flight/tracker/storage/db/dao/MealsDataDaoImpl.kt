/*
 * Inserts meals rows with an inline adapter that turns the two enum fields into their constant
 * names through Converters before binding.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.dbo.MealsDataDbo
import kotlin.reflect.KClass

internal class MealsDataDaoImpl(
    private val db: RoomDatabase,
) : RecordDao {

    private val converters = Converters()

    private val insertAdapter = object : EntityInsertAdapter<MealsDataDbo>() {
        // OR REPLACE means a row that breaks a uniqueness constraint replaces the existing row
        // instead of failing. An id of 0 goes in as NULL through nullif.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `meals_data` (`id`,`flight_id`,`type`,`mealsClass`) VALUES (nullif(?, 0),?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: MealsDataDbo) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.flightId)
            // A null type is bound as NULL. Otherwise the stored text is the constant's name, so
            // it depends on the enum's constant names staying unchanged.
            val _tmp: String? = converters.unitToName(entity.type)
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            val _tmp_1: String? = converters.statusToName(entity.mealsClass)
            if (_tmp_1 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp_1)
            }
        }
    }

    /**
     * Runs in a writable transaction on a Room connection.
     */
    override suspend fun insert(mealsData: MealsDataDbo): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapter.insert(_connection, mealsData)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
