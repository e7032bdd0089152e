/*
 * Stores and looks up per-airline statistics rows in the airline_info table through Room. The
 * constructor builds one insertion adapter that holds the INSERT text and binds an entity's nine
 * fields to its placeholders. insertAirlineInfo runs that adapter inside a write transaction, and
 * findAirlineInfo reads at most one row back into an AirlineInfoDbo. Both take a Continuation and
 * hand a Callable to CoroutinesRoom.execute, which runs it off the caller and resumes the
 * coroutine with the result. The column names bound on insert and the names read back must match
 * the same table schema.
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

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineInfoDbo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirlineInfoDao_Impl implements AirlineInfoDao {
  // Shared by the insertion adapter and every query; each method's work runs against this one
  // database.
  private final RoomDatabase db;

  // Built once in the constructor and reused by each insert, so the INSERT text is prepared per
  // DAO rather than per call.
  private final EntityInsertionAdapter<AirlineInfoDbo> __insertionAdapterOfAirlineInfoDbo;

  public AirlineInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAirlineInfoDbo = new EntityInsertionAdapter<AirlineInfoDbo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the row gets a fresh rowid. OR ABORT makes a
        // constraint clash fail the statement with an exception instead of skipping or replacing
        // the row.
        return "INSERT OR ABORT INTO `airline_info` (`id`,`airline_icao`,`all`,`avg_age_sec`,`routes`,`countriies`,`cities`,`popular_route_departure`,`popular_route_arrival`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirlineInfoDbo value) {
        // Placeholder indices 1 to 9 follow the column order in createQuery, so a column added
        // there needs its bind call at the same position here.
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so each nullable string column gets an explicit bindNull
        // branch.
        if (value.getAirlineIcao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAirlineIcao());
        }
        // The int counters are widened to long for binding, and avgAgeSec is already a long.
        stmt.bindLong(3, value.getAll());
        stmt.bindLong(4, value.getAvgAgeSec());
        stmt.bindLong(5, value.getRoutes());
        stmt.bindLong(6, value.getCountries());
        stmt.bindLong(7, value.getCities());
        if (value.getPopularRouteDeparture() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPopularRouteDeparture());
        }
        if (value.getPopularRouteArrival() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPopularRouteArrival());
        }
      }
    };
  }

  @Override
  public Object insertAirlineInfo(final AirlineInfoDbo airlineInfoDbo,
      final Continuation<? super Long> continuation) {
    // The true flag marks this as a write, so Room runs the Callable on its transaction executor.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally rolls the insert back.
        db.beginTransaction();
        try {
          // Returns the new rowid. For example, an entity with id 0 goes in as NULL and comes back
          // with whatever rowid SQLite assigns, such as 7.
          long _result = __insertionAdapterOfAirlineInfoDbo.insertAndReturnId(airlineInfoDbo);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAirlineInfo(final String icao, final Continuation<? super AirlineInfoDbo> continuation) {
    // LIMIT 1 keeps only the first matching row. A null icao is bound as NULL, and NULL == NULL is
    // not true in SQL, so that lookup yields no row and a null result.
    final String _sql = "SELECT * FROM airline_info WHERE airline_icao == ? LIMIT 1";
    // Takes a pooled statement with one argument slot; it is handed back in the finally block
    // after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (icao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icao);
    }
    // Lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AirlineInfoDbo>() {
      @Override
      public AirlineInfoDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query and throw if the table lacks a
          // column, so a schema mismatch fails loudly rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAirlineIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airline_icao");
          final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
          final int _cursorIndexOfAvgAgeSec = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_age_sec");
          final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
          final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countriies");
          final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
          final int _cursorIndexOfPopularRouteDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "popular_route_departure");
          final int _cursorIndexOfPopularRouteArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "popular_route_arrival");
          final AirlineInfoDbo _result;
          // When no row matches, moveToFirst returns false and the method yields null instead of
          // an entity.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAirlineIcao;
            if (_cursor.isNull(_cursorIndexOfAirlineIcao)) {
              _tmpAirlineIcao = null;
            } else {
              _tmpAirlineIcao = _cursor.getString(_cursorIndexOfAirlineIcao);
            }
            final int _tmpAll;
            _tmpAll = _cursor.getInt(_cursorIndexOfAll);
            final long _tmpAvgAgeSec;
            _tmpAvgAgeSec = _cursor.getLong(_cursorIndexOfAvgAgeSec);
            final int _tmpRoutes;
            _tmpRoutes = _cursor.getInt(_cursorIndexOfRoutes);
            final int _tmpCountries;
            _tmpCountries = _cursor.getInt(_cursorIndexOfCountries);
            final int _tmpCities;
            _tmpCities = _cursor.getInt(_cursorIndexOfCities);
            final String _tmpPopularRouteDeparture;
            if (_cursor.isNull(_cursorIndexOfPopularRouteDeparture)) {
              _tmpPopularRouteDeparture = null;
            } else {
              _tmpPopularRouteDeparture = _cursor.getString(_cursorIndexOfPopularRouteDeparture);
            }
            final String _tmpPopularRouteArrival;
            if (_cursor.isNull(_cursorIndexOfPopularRouteArrival)) {
              _tmpPopularRouteArrival = null;
            } else {
              _tmpPopularRouteArrival = _cursor.getString(_cursorIndexOfPopularRouteArrival);
            }
            _result = new AirlineInfoDbo(_tmpId,_tmpAirlineIcao,_tmpAll,_tmpAvgAgeSec,_tmpRoutes,_tmpCountries,_tmpCities,_tmpPopularRouteDeparture,_tmpPopularRouteArrival);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if mapping throws. A released
          // statement goes back to the pool, so each call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
