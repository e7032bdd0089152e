/*
 * Persists daily forecasts in the days table through Room, mapping each DayWeatherData to eleven
 * columns and back. The day, sunrise, sunset, moonrise and moonset times pass through one
 * DateConverter as longs, and the weather state passes through WeatherStateConverter as an integer
 * id. Deletes and inserts run through CoroutinesRoom.execute with the transaction flag set and
 * also open an explicit transaction around the statement. Reads bind their query first and do the
 * cursor work later without a transaction. replaceForecasts wraps the inherited WeatherRepository
 * logic in withTransaction so its steps land as one unit.
 */
package com.brivirel.weatherlive.core.db.weather;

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
import com.brivirel.weatherlive.core.db.converter.WeatherStateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class WeatherDaoImpl extends WeatherRepository {
  private final RoomDatabase database;
  /**
   * Compiles the INSERT OR REPLACE below once and feeds each entity to bind, so every stored
   * forecast passes through bindEntity.
   */
  private final EntityInsertionAdapter insertionAdapter;
  private final SharedSQLiteStatement deleteByLocationStatement;
  /**
   * The compiled statement is shared across calls to deleteForecastsBefore, so each use must
   * release it before the next acquire.
   */
  private final SharedSQLiteStatement deleteBeforeStatement;
  private final DateConverter dateConverter = new DateConverter();
  private final WeatherStateConverter weatherStateConverter = new WeatherStateConverter();

  public WeatherDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DayWeatherData>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a data id of 0 as NULL, and OR REPLACE overwrites a row with a
        // conflicting key instead of failing. The eleven columns listed here set the parameter
        // positions that bindEntity must use.
        return "INSERT OR REPLACE INTO `days` (`id`,`location_id`,`timestamp`,`temp_min`,`weather_state`,`temp_max`,`uv`,`sunrise`,`sunset`,`moonrise`,`moonset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DayWeatherData entity) {
        bindEntity(statement, entity);
      }

      // Parameter numbers track the column list: 4 is temp_min, 5 the weather state id, 6
      // temp_max, 7 uv, and 8 to 11 are sunrise, sunset, moonrise and moonset.
      public void bindEntity(SupportSQLiteStatement stmt, DayWeatherData value) {
        stmt.bindLong(1, value.getDataId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        Long _tmp;
        _tmp = dateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Both temperatures are bound unconditionally as doubles and the state always as its
        // converter id; only the location, uv and the converted times can become NULL.
        stmt.bindDouble(4, value.getMinTemperature());
        stmt.bindLong(5, weatherStateConverter.toStateId(value.getWeatherState()));
        stmt.bindDouble(6, value.getMaxTemperature());
        if (value.getUvValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getUvValue());
        }
        Long _tmp_1;
        // Each of the four sky times goes through the same converter, and a null converter result
        // becomes NULL in its column.
        _tmp_1 = dateConverter.toTimestamp(value.getSunrise());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        Long _tmp_2;
        _tmp_2 = dateConverter.toTimestamp(value.getSunset());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        Long _tmp_3;
        _tmp_3 = dateConverter.toTimestamp(value.getMoonrise());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        Long _tmp_4;
        _tmp_4 = dateConverter.toTimestamp(value.getMoonset());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
      }
    };
    this.deleteByLocationStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE from days WHERE location_id = ?";
        return query;
      }
    };
    this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE from days WHERE timestamp < ?";
        return query;
      }
    };
  }

  @Override
  public Object deleteForecasts(final List<String> locationIds,
      Continuation<? super Unit> continuation) {
    // The true flag runs the block in Room's transaction context, and the explicit transaction
    // below still frames the delete itself.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // There is one placeholder per id. For example, two ids produce IN (?,?), bound at
        // positions 1 and 2 in list order, and a null entry binds NULL, which IN never matches.
        _stringBuilder.append("DELETE from days WHERE location_id IN (");
        final int _inputSize = locationIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the text changes with the list length.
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
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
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
  public Object deleteForecastsBefore(final Date date, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Borrows the shared compiled statement; the finally block hands it back after
        // endTransaction so the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
        final Long _tmp;
        // Rows strictly earlier than this timestamp are deleted, and a row stamped exactly at the
        // date stays. If the converter gives null, timestamp < NULL matches no row and nothing is
        // removed.
        _tmp = dateConverter.toTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBeforeStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertForecasts(final List<DayWeatherData> forecasts,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list goes in one transaction: if any row fails, endTransaction rolls back the
        // rows already inserted.
        database.beginTransaction();
        try {
          insertionAdapter.insert(forecasts);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadForecast(final Date date, final String locationId,
      Continuation<? super DayWeatherData> continuation) {
    // Both columns are matched by equality, so the date must convert to exactly the stored long; a
    // date one millisecond off finds nothing.
    final String _sql = "SELECT * FROM days WHERE location_id = ? AND timestamp = ?";
    // Taken from Room's query pool on the calling thread and released in the finally block after
    // the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final Long _tmp;
    _tmp = dateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The false flag means this read runs without opening a transaction.
    return CoroutinesRoom.execute(database, false, new Callable<DayWeatherData>() {
      @Override
      public DayWeatherData call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each lookup throws if the column is absent, and the finally block still closes the
          // cursor and releases the query.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_min");
          final int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
          final int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_max");
          final int _cursorIndexOfUv = CursorUtil.getColumnIndexOrThrow(_cursor, "uv");
          final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
          final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
          final int _cursorIndexOfMoonrise = CursorUtil.getColumnIndexOrThrow(_cursor, "moonrise");
          final int _cursorIndexOfMoonset = CursorUtil.getColumnIndexOrThrow(_cursor, "moonset");
          final DayWeatherData _result;
          // Only the first row is read. With several matches, which one is returned depends on
          // SQLite's row order because the query has no ORDER BY, and no match gives null.
          if (_cursor.moveToFirst()) {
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
            // temp_min and temp_max are read as primitive doubles, matching how bindEntity always
            // binds them, while uv keeps its null through a boxed Double.
            final double _tmpTempMin;
            _tmpTempMin = _cursor.getDouble(_cursorIndexOfTempMin);
            final WeatherCondition _tmpWeatherState;
            final int _tmp_1;
            // The stored int is turned back into a WeatherCondition by the same converter instance
            // that wrote it.
            _tmp_1 = _cursor.getInt(_cursorIndexOfWeatherState);
            _tmpWeatherState = weatherStateConverter.fromStateId(_tmp_1);
            final double _tmpTempMax;
            _tmpTempMax = _cursor.getDouble(_cursorIndexOfTempMax);
            final Double _tmpUv;
            if (_cursor.isNull(_cursorIndexOfUv)) {
              _tmpUv = null;
            } else {
              _tmpUv = _cursor.getDouble(_cursorIndexOfUv);
            }
            final Date _tmpSunrise;
            final Long _tmp_2;
            // Each nullable time column is checked with isNull first, so a NULL reaches the
            // converter as null instead of going through getLong.
            if (_cursor.isNull(_cursorIndexOfSunrise)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSunrise);
            }
            _tmpSunrise = dateConverter.fromTimestamp(_tmp_2);
            final Date _tmpSunset;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSunset)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfSunset);
            }
            _tmpSunset = dateConverter.fromTimestamp(_tmp_3);
            final Date _tmpMoonrise;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMoonrise)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfMoonrise);
            }
            _tmpMoonrise = dateConverter.fromTimestamp(_tmp_4);
            final Date _tmpMoonset;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMoonset)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfMoonset);
            }
            _tmpMoonset = dateConverter.fromTimestamp(_tmp_5);
            _result = new DayWeatherData(_tmpLocationId,_tmpTime,_tmpTempMin,_tmpWeatherState,_tmpTempMax,_tmpUv,_tmpSunrise,_tmpSunset,_tmpMoonrise,_tmpMoonset);
            // The id is not a constructor argument, so it is set after the entity is built.
            _result.setDataId(_cursor.getLong(_cursorIndexOfId));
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
  public Object loadForecastsFrom(final Date afterDate, final List<String> locationIds,
      Continuation<? super List<DayWeatherData>> continuation) {
    // The query is built on each call because the IN list needs one placeholder per id, and the
    // statement is bound here before the callable runs.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM days WHERE location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND timestamp");
    _stringBuilder.append(" >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY timestamp");
    final String _sql = _stringBuilder.toString();
    // The date takes the last slot: for three ids, the ids bind at positions 1 to 3 and the
    // timestamp at 4, which equals argCount.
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
    return CoroutinesRoom.execute(database, false, new Callable<List<DayWeatherData>>() {
      @Override
      public List<DayWeatherData> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_min");
          final int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
          final int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_max");
          final int _cursorIndexOfUv = CursorUtil.getColumnIndexOrThrow(_cursor, "uv");
          final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
          final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
          final int _cursorIndexOfMoonrise = CursorUtil.getColumnIndexOrThrow(_cursor, "moonrise");
          final int _cursorIndexOfMoonset = CursorUtil.getColumnIndexOrThrow(_cursor, "moonset");
          // Rows arrive in ascending timestamp order, so forecasts for different locations
          // interleave by day rather than being grouped by location.
          final List<DayWeatherData> _result = new ArrayList<DayWeatherData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayWeatherData _item;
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
            final double _tmpTempMin;
            _tmpTempMin = _cursor.getDouble(_cursorIndexOfTempMin);
            final WeatherCondition _tmpWeatherState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWeatherState);
            _tmpWeatherState = weatherStateConverter.fromStateId(_tmp_1);
            final double _tmpTempMax;
            _tmpTempMax = _cursor.getDouble(_cursorIndexOfTempMax);
            final Double _tmpUv;
            if (_cursor.isNull(_cursorIndexOfUv)) {
              _tmpUv = null;
            } else {
              _tmpUv = _cursor.getDouble(_cursorIndexOfUv);
            }
            final Date _tmpSunrise;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSunrise)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSunrise);
            }
            _tmpSunrise = dateConverter.fromTimestamp(_tmp_2);
            final Date _tmpSunset;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSunset)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfSunset);
            }
            _tmpSunset = dateConverter.fromTimestamp(_tmp_3);
            final Date _tmpMoonrise;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMoonrise)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfMoonrise);
            }
            _tmpMoonrise = dateConverter.fromTimestamp(_tmp_4);
            final Date _tmpMoonset;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMoonset)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfMoonset);
            }
            _tmpMoonset = dateConverter.fromTimestamp(_tmp_5);
            _item = new DayWeatherData(_tmpLocationId,_tmpTime,_tmpTempMin,_tmpWeatherState,_tmpTempMax,_tmpUv,_tmpSunrise,_tmpSunset,_tmpMoonrise,_tmpMoonset);
            // The id is set after construction because the constructor does not take it.
            _item.setDataId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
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
  public Object replaceForecasts(final List<String> locationIds,
      final List<DayWeatherData> forecasts, Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // WeatherDaoImpl.super calls the inherited WeatherRepository method rather than this
        // override, so there is no recursion. p1 is the continuation inside the transaction, so
        // any database work that the base method awaits runs within it.
        return WeatherDaoImpl.super.replaceForecasts(locationIds, forecasts, p1);
      }
    }, continuation);
  }
}
