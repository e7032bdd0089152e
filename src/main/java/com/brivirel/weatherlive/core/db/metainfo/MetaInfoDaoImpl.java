/*
 * Keeps per-location meta info in the meta_info table: a string id, flags, the last feed and
 * AQI-feed update times, and the locale the weather data was loaded in. insert writes whole rows
 * through an insertion adapter, and getByLocationIds reads them back. The three update methods
 * each change a single column for a list of location ids by passing a column name and an already
 * converted value to the shared __updateColumn helper. Dates pass through DateConverter as
 * timestamps and locales through LocaleConverter as names, in both directions, and every call runs
 * through CoroutinesRoom and suspends the caller.
 */
package com.brivirel.weatherlive.core.db.metainfo;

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
import com.brivirel.weatherlive.core.db.converter.LocaleConverter;
import com.brivirel.weatherlive.core.db.common.AppLocale;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaInfoDaoImpl extends MetaInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationMetaInfoData> __insertionAdapterOfLocationMetaInfoData;

  private final DateConverter __dateConverter = new DateConverter();

  // Turns an AppLocale into the name stored in weather_data_locale and back; used by insert,
  // getByLocationIds and updateLocale.
  private final LocaleConverter __localeConverter = new LocaleConverter();

  public MetaInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationMetaInfoData = new EntityInsertionAdapter<LocationMetaInfoData>(__db) {
      @Override
      public String createQuery() {
        // The id is a string supplied by the caller and bound as given, with no nullif, so
        // inserting an existing id replaces that row through OR REPLACE.
        return "INSERT OR REPLACE INTO `meta_info` (`id`,`location_id`,`flags`,`last_feed_update_time`,`last_aqi_feed_update_time`,`weather_data_locale`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationMetaInfoData value) {
        // id, location id and locale name are bound with bindString without a null check, so they
        // are expected to be non-null; flags is widened from int to long.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getLocationId());
        stmt.bindLong(3, value.getFlags());
        // Each update time becomes a timestamp, or SQL NULL when the date or its conversion is
        // null.
        final Long _tmp4 = __dateConverter.toTimestamp(value.getLastFeedUpdateTime());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp4);
        }
        final Long _tmp5 = __dateConverter.toTimestamp(value.getLastAqiFeedUpdateTime());
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp5);
        }
        stmt.bindString(6, __localeConverter.toLocaleName(value.getWeatherDataLocale()));
      }
    };
  }

  @Override
  public Object insert(final List<LocationMetaInfoData> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items share the transaction begun above, so a failure part way stores none of
          // them.
          __insertionAdapterOfLocationMetaInfoData.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByLocationIds(final List<String> locationIds, final Continuation<? super List<LocationMetaInfoData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM meta_info WHERE location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Arguments are bound here, on the calling thread, before the read is handed to Room's query
    // executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : locationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<LocationMetaInfoData>>() {
      @Override
      public List<LocationMetaInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOf_flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOf_last_feed_update_time = CursorUtil.getColumnIndexOrThrow(_cursor, "last_feed_update_time");
          final int _cursorIndexOf_last_aqi_feed_update_time = CursorUtil.getColumnIndexOrThrow(_cursor, "last_aqi_feed_update_time");
          final int _cursorIndexOf_weather_data_locale = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_data_locale");
          final List<LocationMetaInfoData> _result = new ArrayList<LocationMetaInfoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // id, location_id, flags and weather_data_locale are read without isNull checks, while
            // both update times are checked so NULL becomes a null Date.
            final LocationMetaInfoData _item = new LocationMetaInfoData(_cursor.getString(_cursorIndexOf_id), _cursor.getString(_cursorIndexOf_location_id), _cursor.getInt(_cursorIndexOf_flags), __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOf_last_feed_update_time) ? null : _cursor.getLong(_cursorIndexOf_last_feed_update_time)), __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOf_last_aqi_feed_update_time) ? null : _cursor.getLong(_cursorIndexOf_last_aqi_feed_update_time)), __localeConverter.fromLocaleName(_cursor.getString(_cursorIndexOf_weather_data_locale)));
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

  @Override
  public Object updateLastFeedUpdateTime(final Date date, final List<String> locationIds, final Continuation<? super Unit> $completion) {
    // The timestamp is computed here, so __updateColumn receives a Long and binds it with
    // bindLong.
    return __updateColumn("last_feed_update_time", __dateConverter.toTimestamp(date), locationIds, $completion);
  }

  @Override
  public Object updateLastAqiFeedUpdateTime(final Date date, final List<String> locationIds, final Continuation<? super Unit> $completion) {
    return __updateColumn("last_aqi_feed_update_time", __dateConverter.toTimestamp(date), locationIds, $completion);
  }

  @Override
  public Object updateLocale(final AppLocale locale, final List<String> locationIds, final Continuation<? super Unit> $completion) {
    // The locale name is a String, so __updateColumn binds it with bindString.
    return __updateColumn("weather_data_locale", __localeConverter.toLocaleName(locale), locationIds, $completion);
  }

  // UPDATE meta_info SET <column> = ? WHERE location_id IN (...), the value bound first.
  private Object __updateColumn(final String column, final Object value, final List<String> locationIds,
      final Continuation<? super Unit> $completion) {
    // Runs as a transactional write; the statement text is built inside the callable because its
    // length depends on how many location ids are given.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column name is joined into the SQL text, not bound, because placeholders can only
        // stand for values; it comes only from the three methods above.
        _stringBuilder.append("UPDATE meta_info SET ").append(column).append(" = ? WHERE location_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, locationIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        // The value takes placeholder 1, so location ids start at 2: updating the locale for ids a
        // and b binds the name at 1, a at 2 and b at 3 against SET weather_data_locale = ? WHERE
        // location_id IN (?,?).
        if (value instanceof Long) {
          _stmt.bindLong(1, (Long) value);
        } else {
          _stmt.bindString(1, (String) value);
        }
        int _argIndex = 2;
        for (String _item : locationIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Only rows whose location_id is in the list change; ids with no row are ignored rather
          // than inserted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

}
