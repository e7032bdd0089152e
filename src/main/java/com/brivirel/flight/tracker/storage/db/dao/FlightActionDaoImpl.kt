/*
 * Writes batches of FlightActionDbo rows into flight_action. The action and time fields pass
 * through a Converters instance before binding, and null results are bound as SQL NULL. insertAll
 * sends the whole list through one adapter inside a single write transaction.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.brivirel.flight.tracker.storage.db.converter.Converters
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FlightActionDaoImpl(
  __db: RoomDatabase
) : BulkDao {
  private val db: RoomDatabase

  private val __converters: Converters

  private val __insertAdapterOfFlightActionDbo: EntityInsertAdapter<FlightActionDbo>
  init {
    this.db = __db
    this.__converters = Converters()
    this.__insertAdapterOfFlightActionDbo = object : EntityInsertAdapter<FlightActionDbo>() {
      // nullif maps an id of 0 to NULL, and with OR ABORT any key conflict throws.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `flight_action` (`id`,`flight_id`,`action`,`text`,`time`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FlightActionDbo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.flightId)
        // The converter must give an integer for action, while time and value may come out null
        // and are then bound as NULL.
        val _tmp: Int = __converters.cabinToInt(entity.action)
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.text)
        val _tmp_1: String? = __converters.timeToString(entity.time)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        val _tmpValue: String? = entity.`value`
        if (_tmpValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpValue)
        }
      }
    }
  }

  /**
   * All rows go in one transaction, so a conflict on any element throws and none of the batch is
   * committed; an empty list writes nothing.
   */
  public override suspend fun insertAll(list: List<FlightActionDbo>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfFlightActionDbo.insert(_connection, list)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
