/*
 * Keeps favorite airports in the favorite_airport table, each with a numeric `order` position.
 * insert adds a row through an insertion adapter, delete removes every row for a code through one
 * shared prepared DELETE, findFavoriteAirport returns the lowest-ordered row for a code, and
 * maxOrder returns the largest stored position. Writes run inside transactions, and reads use
 * pooled query statements. All four pass a Callable to CoroutinesRoom.execute and resume the
 * caller's Continuation.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteAirportDao_Impl implements FavoriteAirportDao {
  private final RoomDatabase db;

  // Prepared once and reused by every insert call.
  private final EntityInsertionAdapter<FavoriteAirportDbo> __insertionAdapterOfFavoriteAirportDbo;

  // A single compiled DELETE shared across calls. Each acquire must be paired with a release, or
  // the next caller compiles a fresh copy instead of reusing it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FavoriteAirportDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFavoriteAirportDbo = new EntityInsertionAdapter<FavoriteAirportDbo>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so an INTEGER PRIMARY KEY gets a fresh rowid. OR IGNORE
        // skips a row that clashes with a stored one, and insert then returns -1.
        return "INSERT OR IGNORE INTO `favorite_airport` (`id`,`airport_icao`,`is_favorite`,`order`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteAirportDbo value) {
        stmt.bindLong(1, value.getId());
        if (value.getAirportIcao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAirportIcao());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; reading treats any nonzero value as true.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The order position is widened to long for binding.
        stmt.bindLong(4, value.getOrder());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_airport WHERE airport_icao == ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FavoriteAirportDbo airport, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, endTransaction runs without the success flag and rolls it back.
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfFavoriteAirportDbo.insertAndReturnId(airport);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String airportIcao, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement keeps its old binding, so the code is bound again on every call
        // before running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null code binds NULL, which matches no row, so the delete removes nothing.
        if (airportIcao == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, airportIcao);
        }
        db.beginTransaction();
        try {
          // Removes every row with that code, not just one; the affected-row count is discarded.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Releasing after endTransaction in the finally returns the shared statement even when
          // the delete fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findFavoriteAirport(final String airportIcao, final Continuation<? super FavoriteAirportDbo> continuation) {
    // ORDER BY makes the mapped first row the one with the smallest order. For example, with rows
    // for the same code at order 3 and 1, the row with order 1 is returned.
    final String _sql = "SELECT * FROM favorite_airport WHERE airport_icao == ? ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (airportIcao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airportIcao);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FavoriteAirportDbo>() {
      @Override
      public FavoriteAirportDbo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAirportIcao = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_icao");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final FavoriteAirportDbo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAirportIcao;
            if (_cursor.isNull(_cursorIndexOfAirportIcao)) {
              _tmpAirportIcao = null;
            } else {
              _tmpAirportIcao = _cursor.getString(_cursorIndexOfAirportIcao);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any nonzero stored value maps to true, matching the 1/0 written by bind.
            _tmpIsFavorite = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _result = new FavoriteAirportDbo(_tmpId,_tmpAirportIcao,_tmpIsFavorite,_tmpOrder);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object maxOrder(final Continuation<? super Integer> continuation) {
    // MAX over the whole table: orders 0, 2 and 5 give 5. On an empty table SQL still returns one
    // row holding NULL.
    final String _sql = "SELECT MAX(`order`) FROM favorite_airport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The single aggregate column is at index 0. A NULL there, meaning no rows stored,
            // becomes a null Integer rather than 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Covers a cursor with no rows, which also yields null.
            _result = null;
          }
          return _result;
        } finally {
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
