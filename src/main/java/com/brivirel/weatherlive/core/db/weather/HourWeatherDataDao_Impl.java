/*
 * Stores and loads hourly weather rows in the SQLite `hours` table through Room, mapping each
 * HourWeatherData field to a column and back. Writes go through one insertion adapter, two
 * reusable delete statements and one list-based delete that is built per call, while reads build
 * an IN-list query sized to the given location ids. Each suspend method hands its work to
 * CoroutinesRoom.execute, with writes flagged as transactional and the read not. Each write runs
 * between beginTransaction and endTransaction, so a thrown exception rolls it back. Dates and
 * weather states pass through the same converter instances when binding and reading, so the two
 * directions stay consistent.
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

@SuppressWarnings("unchecked")
public final class HourWeatherDataDao_Impl extends HourWeatherDataDao {
  /**
   * Database that every statement here is compiled against and that opens and closes each write
   * transaction.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement for single rows and lists. One adapter is reused for
   * every call of insertAll.
   */
  private final EntityInsertionAdapter<HourWeatherData> __insertionAdapterOfHourWeatherData;

  /**
   * Converts between Date and Long timestamps. The same conversion is used when binding inserts,
   * when binding the cutoff in deleteLessThanTime and when reading rows back, so stored and
   * compared values use the same units.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Maps a weather state to an int id for storage and back again on read.
   */
  private final WeatherStateConverter __weatherStateConverter = new WeatherStateConverter();

  /**
   * Reusable statement for deleting by a single location id. It is compiled lazily and must be
   * released after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for deleting rows older than a timestamp. It follows the same acquire and
   * release pairing as the single-location delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThanTime;

  public HourWeatherDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHourWeatherData = new EntityInsertionAdapter<HourWeatherData>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 23 used below, so adding or moving a
        // column means changing both lists. nullif(?, 0) passes NULL instead of an id of 0, and
        // any other id is inserted as given. OR REPLACE then overwrites a row that conflicts on a
        // key instead of failing.
        return "INSERT OR REPLACE INTO `hours` (`id`,`location_id`,`timestamp`,`temp`,`weather_state`,`weather_text`,`weather_text_night`,`day_light`,`temp_feels_like`,`temp_dew_point`,`temp_wind_chill`,`wind_speed`,`wind_gust_speed`,`wind_direction`,`precipitation`,`precipitation_chance`,`visibility`,`humidity`,`pressure`,`pressure_predication`,`sea_temp`,`sea_swell_volume`,`sea_swell_height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourWeatherData value) {
        // Id is a primitive long and is always bound. A value of 0 becomes NULL through nullif in
        // the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        // A null Date, or a null result from the converter, is stored as a NULL timestamp.
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Temperature is a primitive double, so it has no null branch.
        stmt.bindDouble(4, value.getTemperature());
        // The state id is bound as an integer; fromStateId turns it back into a state in read.
        stmt.bindLong(5, __weatherStateConverter.toStateId(value.getWeatherState()));
        if (value.getWeatherText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeatherText());
        }
        if (value.getWeatherNightText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeatherNightText());
        }
        final int _tmp_1;
        // Day light is stored as 1 or 0, and read turns any nonzero value back into true.
        _tmp_1 = value.getDayLight() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // From here to index 23 each nullable field binds NULL when absent and its value
        // otherwise, so a missing measurement is kept as NULL rather than 0.
        if (value.getFeelsLikeTemperature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getFeelsLikeTemperature());
        }
        if (value.getDewPointTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDewPointTemperature());
        }
        if (value.getWindChillTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getWindChillTemperature());
        }
        if (value.getWindSpeed() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getWindSpeed());
        }
        if (value.getWindGustSpeed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getWindGustSpeed());
        }
        if (value.getWindDirectionDegree() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getWindDirectionDegree());
        }
        if (value.getPrecipitationValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPrecipitationValue());
        }
        if (value.getChanceOfPrecipitation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getChanceOfPrecipitation());
        }
        if (value.getVisibilityDistance() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getVisibilityDistance());
        }
        if (value.getHumidityPercent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getHumidityPercent());
        }
        if (value.getPressureValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getPressureValue());
        }
        if (value.getPressurePredictionValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getPressurePredictionValue());
        }
        if (value.getSeaTemperature() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getSeaTemperature());
        }
        if (value.getSeaSwellVolume() == null) {
          stmt.bindNull(22);
        } else {
          // Sea swell volume is a Long bound as an integer, unlike the doubles around it, and read
          // uses getLong for it.
          stmt.bindLong(22, value.getSeaSwellVolume());
        }
        if (value.getSeaSwellHeight() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getSeaSwellHeight());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null location id is bound as NULL, and `location_id = NULL` is never true in SQL, so
        // such a call deletes nothing.
        final String _query = "DELETE from hours WHERE location_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLessThanTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than keeps a row whose timestamp equals the cutoff.
        final String _query = "DELETE from hours WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<HourWeatherData> hours,
      Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional for Room's executor. The Callable runs off the
    // caller's thread while the coroutine suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is inserted inside one transaction, so either every row is written or, if
        // any insert throws, none are.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHourWeatherData.insert(hours);
          // Marks the transaction successful only after all rows are bound and inserted, so the
          // endTransaction in finally commits. On an exception it skips this and rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the base implementation inside a single database transaction.
  @Override
  public Object updateHours(final List<String> locationIds, final List<HourWeatherData> hours,
      Continuation<? super Unit> continuation) {
    // Wraps the parent class's updateHours in Room's withTransaction, so its database work commits
    // or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> continuation1) {
        // The qualified super call reaches the parent's implementation, not this override, which
        // would otherwise call itself without end.
        return HourWeatherDataDao_Impl.super.updateHours(locationIds, hours, continuation1);
      }
    }, continuation);
  }

  @Override
  public Object delete(final String locationId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in finally, so it can be
        // reused even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (locationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, locationId);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by executeUpdateDelete but not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends so the statement is not handed out again while it
          // is still in use.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLessThanTime(final Date time, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThanTime.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // The cutoff is converted with the same converter used on insert, so the comparison uses
        // matching units. A null result binds NULL, and `timestamp < NULL` matches no rows.
        _tmp = __dateConverter.toTimestamp(time);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLessThanTime.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object read(final Date from, final List<String> locationId,
      Continuation<? super List<HourWeatherData>> continuation) {
    // The SQL is built at call time because the number of IN placeholders depends on the list
    // size. With two ids it becomes `... IN (?,?) AND timestamp >= ? ORDER BY timestamp` with
    // three arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM hours WHERE location_id IN (");
    final int _inputSize = locationId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND timestamp >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY timestamp");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // Takes a pooled query object with room for every argument; it is returned to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Location ids take positions 1 to n in list order, and a null id binds NULL, which matches no
    // row in an IN list.
    for (String _item : locationId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The start time goes right after the ids. With two ids, _inputSize is 2, so the timestamp
    // binds at index 3.
    _argIndex = 1 + _inputSize;
    final Long _tmp;
    _tmp = __dateConverter.toTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The false flag means the query does not run in a transaction. Arguments are already bound on
    // the caller's thread before execution.
    return CoroutinesRoom.execute(__db, false, new Callable<List<HourWeatherData>>() {
      @Override
      public List<HourWeatherData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. A missing column throws
          // here rather than producing a row with a misplaced field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
          final int _cursorIndexOfWeatherText = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_text");
          final int _cursorIndexOfWeatherNightText = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_text_night");
          final int _cursorIndexOfDayLight = CursorUtil.getColumnIndexOrThrow(_cursor, "day_light");
          final int _cursorIndexOfFeelsLikeTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_feels_like");
          final int _cursorIndexOfDewPointTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_dew_point");
          final int _cursorIndexOfWindChillTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_wind_chill");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
          final int _cursorIndexOfWindGustSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_gust_speed");
          final int _cursorIndexOfWindDirectionDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
          final int _cursorIndexOfPrecipitationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
          final int _cursorIndexOfChanceOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation_chance");
          final int _cursorIndexOfVisibilityDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfHumidityPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfPressureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfPressurePredictionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_predication");
          final int _cursorIndexOfSeaTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_temp");
          final int _cursorIndexOfSeaSwellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_swell_volume");
          final int _cursorIndexOfSeaSwellHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_swell_height");
          // Presizing with the row count avoids regrowing the list while rows are added.
          final List<HourWeatherData> _result = new ArrayList<HourWeatherData>(_cursor.getCount());
          // Rows arrive ordered by timestamp ascending because of the ORDER BY, and the list keeps
          // that order.
          while(_cursor.moveToNext()) {
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            final Date _tmpTime;
            final Long _tmp_1;
            // A NULL timestamp is passed to the converter as null rather than read as 0.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = __dateConverter.fromTimestamp(_tmp_1);
            final double _tmpTemperature;
            _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
            final WeatherStateData _tmpWeatherState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWeatherState);
            _tmpWeatherState = __weatherStateConverter.fromStateId(_tmp_2);
            final String _tmpWeatherText;
            _tmpWeatherText = _cursor.getString(_cursorIndexOfWeatherText);
            final String _tmpWeatherNightText;
            _tmpWeatherNightText = _cursor.getString(_cursorIndexOfWeatherNightText);
            final boolean _tmpDayLight;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDayLight);
            // Any nonzero stored value is read as true, matching the 1 or 0 written by bind.
            _tmpDayLight = _tmp_3 != 0;
            final Double _tmpFeelsLikeTemperature;
            // Each nullable column is checked with isNull first because getDouble returns a
            // primitive and cannot express a missing value.
            if (_cursor.isNull(_cursorIndexOfFeelsLikeTemperature)) {
              _tmpFeelsLikeTemperature = null;
            } else {
              _tmpFeelsLikeTemperature = _cursor.getDouble(_cursorIndexOfFeelsLikeTemperature);
            }
            final Double _tmpDewPointTemperature;
            if (_cursor.isNull(_cursorIndexOfDewPointTemperature)) {
              _tmpDewPointTemperature = null;
            } else {
              _tmpDewPointTemperature = _cursor.getDouble(_cursorIndexOfDewPointTemperature);
            }
            final Double _tmpWindChillTemperature;
            if (_cursor.isNull(_cursorIndexOfWindChillTemperature)) {
              _tmpWindChillTemperature = null;
            } else {
              _tmpWindChillTemperature = _cursor.getDouble(_cursorIndexOfWindChillTemperature);
            }
            final Double _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
            }
            final Double _tmpWindGustSpeed;
            if (_cursor.isNull(_cursorIndexOfWindGustSpeed)) {
              _tmpWindGustSpeed = null;
            } else {
              _tmpWindGustSpeed = _cursor.getDouble(_cursorIndexOfWindGustSpeed);
            }
            final Double _tmpWindDirectionDegree;
            if (_cursor.isNull(_cursorIndexOfWindDirectionDegree)) {
              _tmpWindDirectionDegree = null;
            } else {
              _tmpWindDirectionDegree = _cursor.getDouble(_cursorIndexOfWindDirectionDegree);
            }
            final Double _tmpPrecipitationValue;
            if (_cursor.isNull(_cursorIndexOfPrecipitationValue)) {
              _tmpPrecipitationValue = null;
            } else {
              _tmpPrecipitationValue = _cursor.getDouble(_cursorIndexOfPrecipitationValue);
            }
            final Double _tmpChanceOfPrecipitation;
            if (_cursor.isNull(_cursorIndexOfChanceOfPrecipitation)) {
              _tmpChanceOfPrecipitation = null;
            } else {
              _tmpChanceOfPrecipitation = _cursor.getDouble(_cursorIndexOfChanceOfPrecipitation);
            }
            final Double _tmpVisibilityDistance;
            if (_cursor.isNull(_cursorIndexOfVisibilityDistance)) {
              _tmpVisibilityDistance = null;
            } else {
              _tmpVisibilityDistance = _cursor.getDouble(_cursorIndexOfVisibilityDistance);
            }
            final Double _tmpHumidityPercent;
            if (_cursor.isNull(_cursorIndexOfHumidityPercent)) {
              _tmpHumidityPercent = null;
            } else {
              _tmpHumidityPercent = _cursor.getDouble(_cursorIndexOfHumidityPercent);
            }
            final Double _tmpPressureValue;
            if (_cursor.isNull(_cursorIndexOfPressureValue)) {
              _tmpPressureValue = null;
            } else {
              _tmpPressureValue = _cursor.getDouble(_cursorIndexOfPressureValue);
            }
            final Double _tmpPressurePredictionValue;
            if (_cursor.isNull(_cursorIndexOfPressurePredictionValue)) {
              _tmpPressurePredictionValue = null;
            } else {
              _tmpPressurePredictionValue = _cursor.getDouble(_cursorIndexOfPressurePredictionValue);
            }
            final Double _tmpSeaTemperature;
            if (_cursor.isNull(_cursorIndexOfSeaTemperature)) {
              _tmpSeaTemperature = null;
            } else {
              _tmpSeaTemperature = _cursor.getDouble(_cursorIndexOfSeaTemperature);
            }
            final Long _tmpSeaSwellVolume;
            if (_cursor.isNull(_cursorIndexOfSeaSwellVolume)) {
              _tmpSeaSwellVolume = null;
            } else {
              // Read as a long to match the integer bind used for this field on insert.
              _tmpSeaSwellVolume = _cursor.getLong(_cursorIndexOfSeaSwellVolume);
            }
            final Double _tmpSeaSwellHeight;
            if (_cursor.isNull(_cursorIndexOfSeaSwellHeight)) {
              _tmpSeaSwellHeight = null;
            } else {
              _tmpSeaSwellHeight = _cursor.getDouble(_cursorIndexOfSeaSwellHeight);
            }
            // The constructor takes no id, so the stored id is read and set afterwards; without
            // setId every loaded row would keep the default id.
            final HourWeatherData _item_1 = new HourWeatherData(_tmpLocationId,_tmpTime,_tmpTemperature,_tmpWeatherState,_tmpWeatherText,_tmpWeatherNightText,_tmpDayLight,_tmpFeelsLikeTemperature,_tmpDewPointTemperature,_tmpWindChillTemperature,_tmpWindSpeed,_tmpWindGustSpeed,_tmpWindDirectionDegree,_tmpPrecipitationValue,_tmpChanceOfPrecipitation,_tmpVisibilityDistance,_tmpHumidityPercent,_tmpPressureValue,_tmpPressurePredictionValue,_tmpSeaTemperature,_tmpSeaSwellVolume,_tmpSeaSwellHeight);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<String> locationId,
      Continuation<? super Unit> continuation) {
    // Unlike the single-id delete, this statement cannot be shared, because its SQL text changes
    // with the list size. It is compiled anew on each call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from hours WHERE location_id IN (");
        // One placeholder is added per list element. With three ids the SQL reads `DELETE from
        // hours WHERE location_id IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, locationId.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound at positions 1 to n in list order.
        for (String _item : locationId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete runs in its own transaction, so a failure leaves every row in place.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
