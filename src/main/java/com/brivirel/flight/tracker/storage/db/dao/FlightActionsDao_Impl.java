/*
 * Writes and clears the per-flight action log held in the flight_action table. One insertion
 * adapter binds each entity, using a Converters instance to store the action type as an integer
 * and the time as text. insertFlightActions writes a whole list in one transaction, and
 * deleteFlightActionsByFlightId removes every entry for a flight through a shared prepared DELETE.
 * Both run on Room's transaction executor through CoroutinesRoom.execute and resume the given
 * Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.flight.tracker.storage.db.converter.Converters;
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightActionDbo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightActionsDao_Impl implements FlightActionsDao {
  private final RoomDatabase db;

  // Used inside bind to turn the action type and the ZonedDateTime into column values.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<FlightActionDbo> __insertionAdapterOfFlightActionDbo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFlightActionsByFlightId;

  public FlightActionsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFlightActionDbo = new EntityInsertionAdapter<FlightActionDbo>(__db) {
      @Override
      public String createQuery() {
        // nullif gives rows with id 0 a fresh rowid. OR IGNORE skips a row that clashes with a
        // stored one, and the rest of the list is still inserted.
        return "INSERT OR IGNORE INTO `flight_action` (`id`,`flight_id`,`action`,`text`,`time`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightActionDbo value) {
        stmt.bindLong(1, value.getId());
        if (value.getFlightId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlightId());
        }
        final Integer _tmp;
        // The action type is stored as the integer the converter returns.
        _tmp = __converters.fromFlightActionType(value.getAction());
        stmt.bindLong(3, _tmp);
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final String _tmp_1;
        // The time is stored as the converter's string form; a null string from the converter is
        // written as NULL.
        _tmp_1 = __converters.fromZonedDateTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteFlightActionsByFlightId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_action WHERE flight_id == ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertFlightActions(final List<FlightActionDbo> actionsDbo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Every entity in the list is inserted inside this one transaction, so an exception
          // partway through rolls back the rows already written. An empty list inserts nothing and
          // commits.
          __insertionAdapterOfFlightActionDbo.insert(actionsDbo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFlightActionsByFlightId(final String flightId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is rebound on every call because it keeps the previous flight id
        // otherwise.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFlightActionsByFlightId.acquire();
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, flightId);
        }
        db.beginTransaction();
        try {
          // Deletes every action for the flight; a null id binds NULL and deletes nothing.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // The release in the finally hands the shared statement back even when the delete
          // throws.
          __preparedStmtOfDeleteFlightActionsByFlightId.release(_stmt);
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
