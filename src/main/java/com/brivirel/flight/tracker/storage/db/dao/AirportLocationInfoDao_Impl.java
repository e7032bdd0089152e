/*
 * Maps airport ICAO codes to weather location ids in the airport_location_info table. insert
 * writes one row inside a write transaction through a reusable insertion adapter, and readByIcao
 * returns the stored row for a code, or null when none exists. Both hand a Callable to
 * CoroutinesRoom.execute and resume the given Continuation with the result.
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

import com.brivirel.flight.tracker.storage.db.model.dbo.AirportLocationInfoDbo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirportLocationInfoDao_Impl implements AirportLocationInfoDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AirportLocationInfoDbo> __insertionAdapterOfAirportLocationInfoDbo;

  public AirportLocationInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAirportLocationInfoDbo = new EntityInsertionAdapter<AirportLocationInfoDbo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any stored row that clashes with the new one on a unique key and then
        // inserts it, so a repeated insert overwrites rather than fails.
        return "INSERT OR REPLACE INTO `airport_location_info` (`airport_icao`,`weather_location_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AirportLocationInfoDbo value) {
        // Both columns are nullable strings, so each gets an explicit bindNull branch because
        // bindString does not take null.
        if (value.getAirportIcao() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAirportIcao());
        }
        if (value.getWeatherLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWeatherLocationId());
        }
      }
    };
  }

  @Override
  public Object insert(final AirportLocationInfoDbo airportLocationInfo,
      final Continuation<? super Unit> continuation) {
    // Runs as a write on Room's transaction executor. It yields Unit because the rowid from the
    // insert is not passed back.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, the success flag is never set, and endTransaction rolls the write
        // back.
        db.beginTransaction();
        try {
          __insertionAdapterOfAirportLocationInfoDbo.insert(airportLocationInfo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object readByIcao(final String icao,
      final Continuation<? super AirportLocationInfoDbo> continuation) {
    // There is no LIMIT, but only the row that moveToFirst lands on is mapped, so any further
    // matches are ignored.
    final String _sql = "SELECT * FROM airport_location_info WHERE airport_icao=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which matches no row under =, so the result is null.
    if (icao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icao);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AirportLocationInfoDbo>() {
      @Override
      public AirportLocationInfoDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAirportIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_icao");
          final int _cursorIndexOfWeatherLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_location_id");
          final AirportLocationInfoDbo _result;
          // The first row, if any, becomes the result; an empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpAirportIcao;
            if (_cursor.isNull(_cursorIndexOfAirportIcao)) {
              _tmpAirportIcao = null;
            } else {
              _tmpAirportIcao = _cursor.getString(_cursorIndexOfAirportIcao);
            }
            final String _tmpWeatherLocationId;
            if (_cursor.isNull(_cursorIndexOfWeatherLocationId)) {
              _tmpWeatherLocationId = null;
            } else {
              _tmpWeatherLocationId = _cursor.getString(_cursorIndexOfWeatherLocationId);
            }
            _result = new AirportLocationInfoDbo(_tmpAirportIcao,_tmpWeatherLocationId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released whatever the mapping did.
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
