/*
 * Stores and reads airline delay index rows in the airline_delay_index table through Room. The
 * constructor builds one insertion adapter that maps each object field to a numbered statement
 * parameter. Inserts run that adapter inside a transaction on a coroutine. The lookup binds two
 * strings, reads at most one row and rebuilds the object column by column. Both the write and the
 * read pass the type field through the shared Converters instance, so a stored type only matches a
 * query that uses the same string form the converter writes.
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

import com.brivirel.flight.tracker.storage.db.converter.Converters;
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType;
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDelayIndexDbo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirlineDelayIndexDao_Impl implements AirlineDelayIndexDao {
  // Database that every query and transaction here runs against; the insertion adapter built in
  // the constructor uses it too.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AirlineDelayIndexDbo> insertionAdapterOfAirlineDelayIndexDbo;

  // Converts the type field to and from its stored string, both in bind and in the lookup; one
  // instance serves the whole DAO.
  private final Converters converters = new Converters();

  public AirlineDelayIndexDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfAirlineDelayIndexDbo = new EntityInsertionAdapter<AirlineDelayIndexDbo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object still holding 0 does not insert that
        // literal and the table's key rule supplies the value. OR ABORT makes a constraint
        // conflict throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `airline_delay_index` (`id`,`airline_icao`,`index`,`average_delayed`,`average_early`,`all`,`delayed`,`cancelled`,`empty`,`early`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AirlineDelayIndexDbo value) {
        // Parameter numbers follow the column order in the INSERT text above, so adding or
        // reordering a column means changing both together.
        statement.bindLong(1, value.getId());
        if (value.getAirlineIcao() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAirlineIcao());
        }
        statement.bindDouble(3, value.getIndex());
        statement.bindLong(4, value.getAverageDelayed());
        statement.bindLong(5, value.getAverageEarly());
        statement.bindLong(6, value.getAll());
        statement.bindLong(7, value.getDelayed());
        statement.bindLong(8, value.getCancelled());
        statement.bindLong(9, value.getEmpty());
        statement.bindLong(10, value.getEarly());
        // The type is stored as the string the converter returns; a null result is written as SQL
        // NULL.
        final String _tmp = converters.fromAirlineDelayIndexType(value.getType());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertAirlineDelayIndex(final AirlineDelayIndexDbo airlineDelayIndexDbo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs between begin and end so that, if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        db.beginTransaction();
        try {
          insertionAdapterOfAirlineDelayIndexDbo.insert(airlineDelayIndexDbo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAirlineDelayIndex(final String icao, final String type,
      final Continuation<? super AirlineDelayIndexDbo> $completion) {
    // With ==, a NULL parameter never equals any stored value, so passing a null icao or type
    // matches no row and the method returns null.
    final String _sql = "SELECT * FROM airline_delay_index WHERE airline_icao == ? AND type == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (icao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icao);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AirlineDelayIndexDbo>() {
      @Override
      public AirlineDelayIndexDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Each index is looked up by name and throws if the column is absent, so a schema
          // missing one of these columns fails here rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAirlineIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airline_icao");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfAverageDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "average_delayed");
          final int _cursorIndexOfAverageEarly = CursorUtil.getColumnIndexOrThrow(_cursor, "average_early");
          final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
          final int _cursorIndexOfDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "delayed");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "empty");
          final int _cursorIndexOfEarly = CursorUtil.getColumnIndexOrThrow(_cursor, "early");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final AirlineDelayIndexDbo _result;
          // Only the first row is read. Example: with no stored row for the given icao and type,
          // moveToFirst returns false and the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAirlineIcao;
            if (_cursor.isNull(_cursorIndexOfAirlineIcao)) {
              _tmpAirlineIcao = null;
            } else {
              _tmpAirlineIcao = _cursor.getString(_cursorIndexOfAirlineIcao);
            }
            final float _tmpIndex;
            _tmpIndex = _cursor.getFloat(_cursorIndexOfIndex);
            final long _tmpAverageDelayed;
            _tmpAverageDelayed = _cursor.getLong(_cursorIndexOfAverageDelayed);
            final long _tmpAverageEarly;
            _tmpAverageEarly = _cursor.getLong(_cursorIndexOfAverageEarly);
            final int _tmpAll;
            _tmpAll = _cursor.getInt(_cursorIndexOfAll);
            final int _tmpDelayed;
            _tmpDelayed = _cursor.getInt(_cursorIndexOfDelayed);
            final int _tmpCancelled;
            _tmpCancelled = _cursor.getInt(_cursorIndexOfCancelled);
            final int _tmpEmpty;
            _tmpEmpty = _cursor.getInt(_cursorIndexOfEmpty);
            final int _tmpEarly;
            _tmpEarly = _cursor.getInt(_cursorIndexOfEarly);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final DbAirlineDelayIndexType _tmpType;
            // The converter receives the raw string, or null when the column is NULL, and decides
            // the enum value from it.
            _tmpType = converters.toAirlineDelayIndexType(_tmp);
            _result = new AirlineDelayIndexDbo(_tmpId,_tmpAirlineIcao,_tmpIndex,_tmpAverageDelayed,_tmpAverageEarly,_tmpAll,_tmpDelayed,_tmpCancelled,_tmpEmpty,_tmpEarly,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement run even when reading fails, so the
          // pooled statement is handed back on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists no converter classes for Room to supply from outside; the Converters used here is
  // created by the DAO itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
