/*
 * Stores and reads hourly weather rows in the `hours` table through Room, turning
 * CurrentWeatherData objects into column values and back. Writes go through a reusable insert
 * adapter or a shared delete statement, and reads build a SQL string sized to the number of
 * location ids. Each suspending method hands its work to CoroutinesRoom.execute or
 * RoomDatabaseKt.withTransaction and returns that call's result. Write methods run inside begin /
 * setTransactionSuccessful / end, so a failing statement commits nothing. The same Date and
 * weather-state converters serve both the insert binding and the load mapping, so timestamps and
 * state ids read back the way they were written.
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

public final class HourWeatherDao extends WeatherDao {
  /**
   * The single database handle that every statement, query and transaction in this DAO runs
   * against.
   */
  private final RoomDatabase database;
  
  /**
   * Compiles the INSERT OR REPLACE text from createQuery and calls bind once per entity;
   * insert(list) feeds it the whole list.
   */
  private final EntityInsertionAdapter<CurrentWeatherData> insertAdapter;
  
  /**
   * Holds the single-parameter delete by location_id; a SharedSQLiteStatement must be released
   * after each acquire.
   */
  private final SharedSQLiteStatement deleteByLocationStatement;
  
  /**
   * Reused for deleteBefore, which acquires it, binds the cutoff time, and releases it in a
   * finally block.
   */
  private final SharedSQLiteStatement deleteBeforeStatement;
  
  /**
   * Shared by bind, loadFrom and deleteBefore, so stored and compared timestamps all come from the
   * same Date-to-Long conversion.
   */
  private final DateConverter dateConverter = new DateConverter();
  
  private final WeatherStateConverter weatherStateConverter = new WeatherStateConverter();
  
  /**
   * Builds the adapter and the statements from the given database, but only defines their SQL
   * here; nothing runs against the database until a method is called.
   */
  public HourWeatherDao(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<CurrentWeatherData>(__db) {
        public String createQuery() {
          // nullif(?, 0) turns a data id of 0 into NULL, so a new row gets a fresh id from the
          // database: 0 binds as NULL, while 42 stays 42. With OR REPLACE, a row that clashes on a
          // unique key is replaced rather than rejected.
          return "INSERT OR REPLACE INTO `hours` (`id`,`location_id`,`timestamp`,`temp`,`weather_state`,`weather_text`,`weather_text_night`,`day_light`,`temp_feels_like`,`temp_dew_point`,`temp_wind_chill`,`wind_speed`,`wind_gust_speed`,`wind_direction`,`precipitation`,`precipitation_chance`,`visibility`,`humidity`,`pressure`,`pressure_predication`,`sea_temp`,`sea_swell_volume`,`sea_swell_height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        
        public void bind(SupportSQLiteStatement stmt, CurrentWeatherData value) {
          // Parameters are 1-based and follow the column order in createQuery.
          stmt.bindLong(1, value.getDataId());
          if (value.getLocationId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getLocationId());
          }
          // The time goes through dateConverter, and a null result binds NULL, so the timestamp
          // column can hold NULL.
          Long _time = HourWeatherDao.this.dateConverter.toTimestamp(value.getTime());
          if (_time == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _time.longValue());
          }
          stmt.bindDouble(4, value.getTemperature());
          // The weather state is stored as the integer id from the converter, not as text;
          // loadFrom maps it back with fromStateId.
          stmt.bindLong(5, HourWeatherDao.this.weatherStateConverter.toStateId(value.getWeatherState()));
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
          // The boolean is stored as 1 or 0; loadFrom reads any nonzero value back as true.
          stmt.bindLong(8, value.getDayLight() ? 1 : 0);
          // Each nullable boxed field binds NULL when absent and is otherwise unboxed; loadFrom
          // checks isNull on the same columns to restore null.
          if (value.getFeelsLikeTemperature() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindDouble(9, value.getFeelsLikeTemperature().doubleValue());
          }
          if (value.getDewPointTemperature() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindDouble(10, value.getDewPointTemperature().doubleValue());
          }
          if (value.getWindChillTemperature() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindDouble(11, value.getWindChillTemperature().doubleValue());
          }
          if (value.getWindSpeed() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindDouble(12, value.getWindSpeed().doubleValue());
          }
          if (value.getWindGustSpeed() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindDouble(13, value.getWindGustSpeed().doubleValue());
          }
          if (value.getWindDirectionDegree() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindDouble(14, value.getWindDirectionDegree().doubleValue());
          }
          if (value.getPrecipitationValue() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindDouble(15, value.getPrecipitationValue().doubleValue());
          }
          if (value.getChanceOfPrecipitation() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindDouble(16, value.getChanceOfPrecipitation().doubleValue());
          }
          if (value.getVisibilityDistance() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindDouble(17, value.getVisibilityDistance().doubleValue());
          }
          if (value.getHumidityPercent() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindDouble(18, value.getHumidityPercent().doubleValue());
          }
          if (value.getPressureValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindDouble(19, value.getPressureValue().doubleValue());
          }
          if (value.getPressurePredictionValue() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindDouble(20, value.getPressurePredictionValue().doubleValue());
          }
          if (value.getSeaTemperature() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindDouble(21, value.getSeaTemperature().doubleValue());
          }
          if (value.getSeaSwellVolume() == null) {
            stmt.bindNull(22);
          } else {
            // Sea swell volume is the one measurement bound as an integer; the others in this run
            // bind as doubles.
            stmt.bindLong(22, value.getSeaSwellVolume().longValue());
          }
          if (value.getSeaSwellHeight() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindDouble(23, value.getSeaSwellHeight().doubleValue());
          }
        }
      };
    this.deleteByLocationStatement = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          String _query = "DELETE from hours WHERE location_id = ?";
          return _query;
        }
      };
    this.deleteBeforeStatement = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          // The comparison is strict, so a row whose timestamp equals the cutoff is kept.
          String _query = "DELETE from hours WHERE timestamp < ?";
          return _query;
        }
      };
  }
  
  /**
   * Inserts every entity in one transaction: if any row fails, endTransaction runs without
   * setTransactionSuccessful and none of the list is committed. An empty list commits an empty
   * transaction.
   */
  @Override
  public Object insert(final List<CurrentWeatherData> list, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable() {
          public Unit call() throws Exception {
            HourWeatherDao.this.database.beginTransaction();
            try {
              HourWeatherDao.this.insertAdapter.insert(list);
              HourWeatherDao.this.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              HourWeatherDao.this.database.endTransaction();
            } 
          }
        }, $completion);
  }
  
  /**
   * Runs the inherited replace with deleteIds and insertEntities inside one Room transaction, so
   * all the database work it does commits or rolls back together.
   */
  @Override
  public Object replace(final List<String> deleteIds, final List<CurrentWeatherData> insertEntities, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
          public final Object invoke(Continuation<? super Unit> p1) {
            return HourWeatherDao.super.replace(deleteIds, insertEntities, p1);
          }
        }, $completion);
  }
  
  /**
   * Deletes every row whose location_id is one of the given ids, in a single statement run inside
   * a transaction.
   */
  @Override
  public Object delete(final List<String> ids, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable() {
          public Unit call() throws Exception {
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            stringBuilder.append("DELETE from hours WHERE location_id IN (");
            // Adds one placeholder per id: three ids give "IN (?,?,?)", and the ids bind to
            // positions 1, 2 and 3 in list order.
            StringUtil.appendPlaceholders(stringBuilder, ids.size());
            stringBuilder.append(")");
            String _sql = stringBuilder.toString();
            // The statement is compiled and bound before the transaction begins; only the
            // execution sits inside it.
            SupportSQLiteStatement _stmt = HourWeatherDao.this.database.compileStatement(_sql);
            int _argIndex = 1;
            for (String _item : ids) {
              // A null id binds NULL, which no row matches through IN.
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, _item);
              } 
              _argIndex++;
            } 
            HourWeatherDao.this.database.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              HourWeatherDao.this.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              HourWeatherDao.this.database.endTransaction();
            } 
          }
        }, $completion);
  }
  
  /**
   * Returns the rows for the given locations with timestamp at or after time, sorted ascending by
   * timestamp. The SQL is built and bound on the calling thread, and the cursor is read inside
   * CoroutinesRoom.execute.
   */
  @Override
  public Object loadFrom(final Date time, final List<String> ids, Continuation<? super List<CurrentWeatherData>> $completion) {
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("SELECT ");
    stringBuilder.append("*");
    stringBuilder.append(" FROM hours WHERE location_id IN (");
    int _inputSize = ids.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(") AND timestamp >= ");
    stringBuilder.append("?");
    stringBuilder.append(" ORDER BY timestamp");
    String _sql = stringBuilder.toString();
    // One placeholder per id plus one for the time: two ids give _argCount 3, with the ids at 1
    // and 2 and the time at 3.
    int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      } 
      _argIndex++;
    } 
    // The time always takes the last index, _argCount, after the ids have used positions 1 through
    // _inputSize.
    int i = _argCount;
    // A null time binds NULL; timestamp >= NULL is never true, so that case returns an empty list.
    Long idCache = this.dateConverter.toTimestamp(time);
    if (idCache == null) {
      _statement.bindNull(i);
    } else {
      _statement.bindLong(i, idCache.longValue());
    } 
    // The false flag means the read runs without a wrapping transaction, unlike the write methods.
    return CoroutinesRoom.execute(this.database, false, new Callable() {
          public List<CurrentWeatherData> call() throws Exception {
            Double _tmpPrecipitation;
            Cursor _cursor = DBUtil.query(HourWeatherDao.this.database, _statement, false, null);
            try {
              // Columns are looked up by name from the SELECT * result, and getColumnIndexOrThrow
              // throws if one is missing, so the table must keep these names.
              int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
              int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
              int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
              int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
              int _cursorIndexOfWeatherText = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_text");
              int _cursorIndexOfWeatherTextNight = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_text_night");
              int _cursorIndexOfDayLight = CursorUtil.getColumnIndexOrThrow(_cursor, "day_light");
              int _cursorIndexOfTempFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_feels_like");
              int _cursorIndexOfTempDewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_dew_point");
              int _cursorIndexOfTempWindChill = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_wind_chill");
              int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
              int _cursorIndexOfWindGustSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_gust_speed");
              int _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
              int _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
              int _cursorIndexOfPrecipitationChance = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation_chance");
              int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
              int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
              int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
              int _cursorIndexOfPressurePredication = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_predication");
              int _cursorIndexOfSeaTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_temp");
              int _cursorIndexOfSeaSwellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_swell_volume");
              int _cursorIndexOfSeaSwellHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "sea_swell_height");
              // Sized from getCount so the list does not grow while the cursor is read.
              List<CurrentWeatherData> _result = new ArrayList<>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                String _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpTimestamp = null;
                } else {
                  _tmpTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                } 
                // A NULL timestamp stays null and is passed to fromTimestamp as null, not as zero.
                Date _tmpTime = HourWeatherDao.this.dateConverter.fromTimestamp(_tmpTimestamp);
                double _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
                int _tmpStateId = _cursor.getInt(_cursorIndexOfWeatherState);
                // Reverses toStateId in bind: the stored integer becomes a WeatherCondition.
                WeatherCondition _tmpWeatherState = HourWeatherDao.this.weatherStateConverter.fromStateId(_tmpStateId);
                String _tmpDescription = _cursor.getString(_cursorIndexOfWeatherText);
                String _tmpIcon = _cursor.getString(_cursorIndexOfWeatherTextNight);
                // Any nonzero stored value counts as true, which matches the 1/0 written by bind.
                boolean _tmpIsDay = (_cursor.getInt(_cursorIndexOfDayLight) != 0);
                Double _tmpFeelsLike;
                if (_cursor.isNull(_cursorIndexOfTempFeelsLike)) {
                  _tmpFeelsLike = null;
                } else {
                  _tmpFeelsLike = Double.valueOf(_cursor.getDouble(_cursorIndexOfTempFeelsLike));
                } 
                Double _tmpDewPoint;
                if (_cursor.isNull(_cursorIndexOfTempDewPoint)) {
                  _tmpDewPoint = null;
                } else {
                  _tmpDewPoint = Double.valueOf(_cursor.getDouble(_cursorIndexOfTempDewPoint));
                } 
                Double _tmpWindChill;
                if (_cursor.isNull(_cursorIndexOfTempWindChill)) {
                  _tmpWindChill = null;
                } else {
                  _tmpWindChill = Double.valueOf(_cursor.getDouble(_cursorIndexOfTempWindChill));
                } 
                Double _tmpWindSpeed;
                if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                  _tmpWindSpeed = null;
                } else {
                  _tmpWindSpeed = Double.valueOf(_cursor.getDouble(_cursorIndexOfWindSpeed));
                } 
                Double _tmpWindGust;
                if (_cursor.isNull(_cursorIndexOfWindGustSpeed)) {
                  _tmpWindGust = null;
                } else {
                  _tmpWindGust = Double.valueOf(_cursor.getDouble(_cursorIndexOfWindGustSpeed));
                } 
                Double _tmpWindDirection;
                if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                  _tmpWindDirection = null;
                } else {
                  _tmpWindDirection = Double.valueOf(_cursor.getDouble(_cursorIndexOfWindDirection));
                } 
                if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                  _tmpPrecipitation = null;
                } else {
                  _tmpPrecipitation = Double.valueOf(_cursor.getDouble(_cursorIndexOfPrecipitation));
                } 
                Double _tmpRainChance;
                if (_cursor.isNull(_cursorIndexOfPrecipitationChance)) {
                  _tmpRainChance = null;
                } else {
                  _tmpRainChance = Double.valueOf(_cursor.getDouble(_cursorIndexOfPrecipitationChance));
                } 
                Double _tmpVisibility;
                if (_cursor.isNull(_cursorIndexOfVisibility)) {
                  _tmpVisibility = null;
                } else {
                  _tmpVisibility = Double.valueOf(_cursor.getDouble(_cursorIndexOfVisibility));
                } 
                Double _tmpHumidity;
                if (_cursor.isNull(_cursorIndexOfHumidity)) {
                  _tmpHumidity = null;
                } else {
                  _tmpHumidity = Double.valueOf(_cursor.getDouble(_cursorIndexOfHumidity));
                } 
                Double _tmpPressure;
                if (_cursor.isNull(_cursorIndexOfPressure)) {
                  _tmpPressure = null;
                } else {
                  _tmpPressure = Double.valueOf(_cursor.getDouble(_cursorIndexOfPressure));
                } 
                Double _tmpPressurePredication;
                if (_cursor.isNull(_cursorIndexOfPressurePredication)) {
                  _tmpPressurePredication = null;
                } else {
                  _tmpPressurePredication = Double.valueOf(_cursor.getDouble(_cursorIndexOfPressurePredication));
                } 
                Double _tmpSeaTemp;
                if (_cursor.isNull(_cursorIndexOfSeaTemp)) {
                  _tmpSeaTemp = null;
                } else {
                  _tmpSeaTemp = Double.valueOf(_cursor.getDouble(_cursorIndexOfSeaTemp));
                } 
                Long _tmpSeaSwellVolume;
                if (_cursor.isNull(_cursorIndexOfSeaSwellVolume)) {
                  _tmpSeaSwellVolume = null;
                } else {
                  _tmpSeaSwellVolume = Long.valueOf(_cursor.getLong(_cursorIndexOfSeaSwellVolume));
                } 
                Double _tmpSeaSwellHeight;
                if (_cursor.isNull(_cursorIndexOfSeaSwellHeight)) {
                  _tmpSeaSwellHeight = null;
                } else {
                  _tmpSeaSwellHeight = Double.valueOf(_cursor.getDouble(_cursorIndexOfSeaSwellHeight));
                } 
                // The constructor takes the columns in table order, without the id; the night text
                // column goes in as the sixth argument.
                CurrentWeatherData _item = new CurrentWeatherData(_tmpLocationId, _tmpTime, _tmpTemp, _tmpWeatherState, _tmpDescription, _tmpIcon, _tmpIsDay, _tmpFeelsLike, _tmpDewPoint, _tmpWindChill, _tmpWindSpeed, _tmpWindGust, _tmpWindDirection, _tmpPrecipitation, _tmpRainChance, _tmpVisibility, _tmpHumidity, _tmpPressure, _tmpPressurePredication, _tmpSeaTemp, _tmpSeaSwellVolume, _tmpSeaSwellHeight);
                // The row id is set afterwards, so an entity loaded here and passed back to insert
                // keeps its id and replaces its row.
                _item.setDataId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
              } 
              return _result;
            } finally {
              _cursor.close();
              _statement.release();
            } 
          }
        }, $completion);
  }
  
  /**
   * Removes all hourly rows strictly older than time, in one transaction.
   */
  @Override
  public Object deleteBefore(final Date time, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable() {
          public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = HourWeatherDao.this.deleteBeforeStatement.acquire();
            Long idCache = HourWeatherDao.this.dateConverter.toTimestamp(time);
            // A null time binds NULL, so the comparison matches nothing and no rows are deleted.
            if (idCache == null) {
              _stmt.bindNull(1);
            } else {
              _stmt.bindLong(1, idCache.longValue());
            } 
            HourWeatherDao.this.database.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              HourWeatherDao.this.database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              HourWeatherDao.this.database.endTransaction();
              // Releasing in finally, after endTransaction, returns the shared statement even when
              // the delete throws.
              HourWeatherDao.this.deleteBeforeStatement.release(_stmt);
            } 
          }
        }, $completion);
  }
}
