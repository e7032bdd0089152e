/*
 * Stores and reads sea tide rows in the sea_tides table through Room, turning each SeaTideData
 * into bound SQL parameters and back. Dates pass through DateConverter as long timestamps and tide
 * types through SeaTideTypeConverter as integer ids, with the same converter instances used for
 * writing and reading. The delete and insert calls run with Room's transaction flag set, while the
 * read runs without one. replaceTides wraps the inherited TideRepository logic in withTransaction
 * so its steps commit or roll back together. Each public method is a Kotlin suspend function
 * called from Java: it takes a Continuation and returns Object.
 */
package com.brivirel.weatherlive.core.db.seatide;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.weatherlive.core.db.converter.DateConverter;
import com.brivirel.weatherlive.core.db.converter.SeaTideTypeConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SeaTideDaoImpl extends TideRepository {
  private final RoomDatabase database;
  /**
   * Compiles the INSERT OR REPLACE below once and calls bind for each entity, so every inserted
   * tide goes through bindEntity.
   */
  private final EntityInsertionAdapter insertionAdapter;
  private final SharedSQLiteStatement deleteStatement;
  private final DateConverter dateConverter = new DateConverter();
  private final SeaTideTypeConverter tideTypeConverter = new SeaTideTypeConverter();

  public SeaTideDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SeaTideData>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a data id of 0 as NULL rather than as a literal 0. OR REPLACE makes
        // a row with a conflicting key overwrite the existing one instead of failing.
        return "INSERT OR REPLACE INTO `sea_tides` (`id`,`location_id`,`timestamp`,`tide_height`,`tide_type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SeaTideData entity) {
        bindEntity(statement, entity);
      }

      // Parameter positions 1 to 5 must follow the column list in createQuery; changing one
      // without the other writes values into the wrong columns. Nullable fields bind SQL NULL
      // instead of being unboxed, while the tide type is always bound as its converter id.
      public void bindEntity(SupportSQLiteStatement stmt, SeaTideData value) {
        stmt.bindLong(1, value.getDataId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        Long _tmp;
        // When the converter returns null the column gets NULL.
        _tmp = dateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTideHeight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getTideHeight());
        }
        stmt.bindLong(5, tideTypeConverter.toTypeId(value.getTideType()));
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE from sea_tides WHERE location_id = ?";
        return query;
      }
    };
  }

  @Override
  public Object deleteTides(final List<String> locationIds,
      Continuation<? super Unit> continuation) {
    // The true flag runs the block in Room's transaction context, and the Object returned is
    // either Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call because the IN list needs one placeholder per id. For
        // example, three ids give IN (?,?,?), bound at positions 1 to 3 in list order, and a null
        // entry binds NULL, which IN never matches.
        _stringBuilder.append("DELETE from sea_tides WHERE location_id IN (");
        final int _inputSize = locationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the text depends on the list length.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : locationIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before beginTransaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the delete back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTides(final List<SeaTideData> tides,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list goes in one transaction, so a failure on any row leaves none of the list
        // stored.
        database.beginTransaction();
        try {
          insertionAdapter.insert(tides);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadTidesFrom(final Date afterDate, final List<String> locationIds,
      Continuation<? super List<SeaTideData>> continuation) {
    // The query text and bindings are prepared on the calling thread; only the cursor work runs
    // inside the callable.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sea_tides WHERE location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND timestamp");
    _stringBuilder.append(" >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY timestamp");
    final String _sql = _stringBuilder.toString();
    // The date is the last parameter. With two ids, the ids bind at positions 1 and 2 and the
    // timestamp at 3, which is why argCount also serves as the date's index.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : locationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Long _tmp;
    _tmp = dateConverter.toTimestamp(afterDate);
    // NULL here makes timestamp >= NULL unknown for every row, so the result is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argCount);
    } else {
      _statement.bindLong(_argCount, _tmp);
    }
    return CoroutinesRoom.execute(database, false, new Callable<List<SeaTideData>>() {
      @Override
      public List<SeaTideData> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTempHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "tide_height");
          final int _cursorIndexOfTideType = CursorUtil.getColumnIndexOrThrow(_cursor, "tide_type");
          // The capacity is sized from the row count, and rows arrive in ascending timestamp order
          // because of the ORDER BY clause.
          final List<SeaTideData> _result = new ArrayList<SeaTideData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeaTideData _item;
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = dateConverter.fromTimestamp(_tmp);
            final Double _tmpTempHeight;
            if (_cursor.isNull(_cursorIndexOfTempHeight)) {
              _tmpTempHeight = null;
            } else {
              _tmpTempHeight = _cursor.getDouble(_cursorIndexOfTempHeight);
            }
            final SeaTideData.TideType _tmpTimeType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTideType);
            _tmpTimeType = tideTypeConverter.fromTypeId(_tmp_1);
            _item = new SeaTideData(_tmpLocationId,_tmpTime,_tmpTempHeight,_tmpTimeType);
            // The id is not a constructor argument, so it is set after the entity is built.
            _item.setDataId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing in finally also covers the case where getColumnIndexOrThrow
          // throws because a column is missing.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object replaceTides(final List<String> locationIds,
      final List<SeaTideData> tides, Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // SeaTideDaoImpl.super calls the inherited TideRepository method rather than this
        // override, so there is no recursion. p1 is the continuation inside the transaction, so
        // any database work that the base method awaits runs within it.
        return SeaTideDaoImpl.super.replaceTides(locationIds, tides, p1);
      }
    }, continuation);
  }
}
