/*
 * Writes single rows to airline_fleet_model through one insert adapter, on a writable connection
 * inside a transaction; nothing is read back here. AirlineFleetDaoImpl reads these rows back,
 * grouped by airline_fleet_id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo
import kotlin.reflect.KClass

public class AirlineFleetModelDaoImpl(
  private val __db: RoomDatabase,
) : PlanDao {
  private val __insertAdapterOfAirlineFleetModelDbo: EntityInsertAdapter<AirlineFleetModelDbo> =
      object : EntityInsertAdapter<AirlineFleetModelDbo>() {
        // nullif(?, 0) writes an id of 0 as NULL, and under INSERT OR ABORT a constraint violation
        // makes the insert throw.
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `airline_fleet_model` (`id`,`airline_fleet_id`,`model`) VALUES (nullif(?, 0),?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: AirlineFleetModelDbo) {
          statement.bindLong(1, entity.id)
          statement.bindLong(2, entity.airlineFleetId)
          statement.bindText(3, entity.model)
        }
      }

  /**
   * Returns Unit, so the id of the inserted row is not reported to the caller.
   */
  public override suspend fun insert(airlineFleetModel: AirlineFleetModelDbo): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAirlineFleetModelDbo.insert(_connection, airlineFleetModel)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
