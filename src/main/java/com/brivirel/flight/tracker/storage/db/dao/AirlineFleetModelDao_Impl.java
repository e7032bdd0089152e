/*
 * Writes fleet model rows to airline_fleet_model and reads back the models of one fleet. Inserts
 * run in a transaction on a coroutine through a single insertion adapter. The lookup binds the
 * fleet id, maps each result row to an object and returns them as a list.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirlineFleetModelDao_Impl implements AirlineFleetModelDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AirlineFleetModelDbo> insertionAdapterOfAirlineFleetModelDbo;

  public AirlineFleetModelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfAirlineFleetModelDbo = new EntityInsertionAdapter<AirlineFleetModelDbo>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so the table supplies the key; OR ABORT turns a
        // constraint conflict into an exception.
        return "INSERT OR ABORT INTO `airline_fleet_model` (`id`,`airline_fleet_id`,`model`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AirlineFleetModelDbo value) {
        // Parameters 1 to 3 follow the column list in the INSERT text; a null model is bound as
        // SQL NULL.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getAirlineFleetId());
        if (value.getModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModel());
        }
      }
    };
  }

  @Override
  public Object insertAirlineFleetModel(final AirlineFleetModelDbo airlineFleetModelDbo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        db.beginTransaction();
        try {
          insertionAdapterOfAirlineFleetModelDbo.insert(airlineFleetModelDbo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findModels(final long airlineFleetId,
      final Continuation<? super List<AirlineFleetModelDbo>> $completion) {
    final String _sql = "SELECT * FROM airline_fleet_model WHERE airline_fleet_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, airlineFleetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read-only lookup, so it runs without a transaction; the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<AirlineFleetModelDbo>>() {
      @Override
      public List<AirlineFleetModelDbo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAirlineFleetId = CursorUtil.getColumnIndexOrThrow(_cursor, "airline_fleet_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          // Sized to the row count; when no rows match, the method returns an empty list rather
          // than null.
          final List<AirlineFleetModelDbo> _result = new ArrayList<AirlineFleetModelDbo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AirlineFleetModelDbo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAirlineFleetId;
            _tmpAirlineFleetId = _cursor.getLong(_cursorIndexOfAirlineFleetId);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item = new AirlineFleetModelDbo(_tmpId,_tmpAirlineFleetId,_tmpModel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are released even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Tells Room this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
