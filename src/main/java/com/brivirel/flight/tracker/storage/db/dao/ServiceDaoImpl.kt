/*
 * Inserts one ServicesDbo into services per call. Its type is converted through
 * Converters.sourceToName, and a null name is bound as SQL NULL. Each write runs in its own
 * transaction.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.dbo.ServicesDbo
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ServiceDaoImpl(
  __db: RoomDatabase
) : RowDao {
  private val db: RoomDatabase

  private val __converters: Converters

  private val __insertAdapterOfServicesDbo: EntityInsertAdapter<ServicesDbo>
  init {
    this.db = __db
    this.__converters = Converters()
    this.__insertAdapterOfServicesDbo = object : EntityInsertAdapter<ServicesDbo>() {
      // An id of 0 becomes NULL through nullif. OR REPLACE deletes any row that conflicts on a
      // unique or primary key and stores this one in its place, so no unique-key error reaches the
      // caller.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `services` (`id`,`flight_id`,`type`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ServicesDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.flightId)
        val _tmp: String? = __converters.sourceToName(entity.type)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
  }

  /**
   * Returns Unit, so the id given to the stored row is not passed back.
   */
  public override suspend fun insert(entity: ServicesDbo): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfServicesDbo.insert(_connection, entity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
