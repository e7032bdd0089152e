/*
 * Stores weather reports in the reports table and reads them back for a list of location ids. The
 * constructor's insertion adapter binds each ReportData, turning its end time into a timestamp and
 * its clouds, precipitation and temperature types into integer ids through three type converters.
 * loadReports maps the stored values back through the same converters. insertReports and
 * deleteReports commit in their own transactions via CoroutinesRoom, and replaceReports runs the
 * inherited implementation inside one Room transaction.
 */
package com.brivirel.weatherlive.core.db.report;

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
import com.brivirel.weatherlive.core.db.converter.CloudsTypeConverter;
import com.brivirel.weatherlive.core.db.converter.PrecipitationTypeConverter;
import com.brivirel.weatherlive.core.db.converter.TemperatureTypeConverter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDaoImpl extends ReportRepository {
  private final RoomDatabase __db;

  // Created once and reused by every insertReports call to run the INSERT OR REPLACE per report.
  private final EntityInsertionAdapter<ReportData> __insertionAdapterOfReportData;

  private final DateConverter __dateConverter = new DateConverter();

  // Each of the three type converters is used in both directions, so an id written by bind must
  // map back to the same type on load.
  private final CloudsTypeConverter __cloudsTypeConverter = new CloudsTypeConverter();

  private final PrecipitationTypeConverter __precipitationTypeConverter = new PrecipitationTypeConverter();

  private final TemperatureTypeConverter __temperatureTypeConverter = new TemperatureTypeConverter();

  public ReportDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportData = new EntityInsertionAdapter<ReportData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a report id of 0 as NULL so an unsaved report is not written with id
        // 0, and OR REPLACE replaces a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `reports` (`id`,`location_id`,`end_time`,`message`,`clouds_type`,`precipitation_type`,`temperature_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportData value) {
        stmt.bindLong(1, value.getReportId());
        // Location id and message go through bindString with no null branch, so they are expected
        // to be non-null, unlike end_time below.
        stmt.bindString(2, value.getLocationId());
        final Long _tmp3 = __dateConverter.toTimestamp(value.getEndTime());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp3);
        }
        stmt.bindString(4, value.getMessage());
        // The three type ids are bound with bindLong directly, with no null case, so these columns
        // never receive NULL from this insert.
        stmt.bindLong(5, __cloudsTypeConverter.toTypeId(value.getCloudsType()));
        stmt.bindLong(6, __precipitationTypeConverter.toTypeId(value.getPrecipitationType()));
        stmt.bindLong(7, __temperatureTypeConverter.toTypeId(value.getTemperatureType()));
      }
    };
  }

  @Override
  public Object insertReports(final List<ReportData> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is inserted inside one transaction and committed only after the last
        // report, so an exception keeps none of them.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReportData.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteReports(final List<String> locationIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per location id; for example ids x and y give DELETE FROM reports WHERE
        // location_id IN (?,?), with x bound at 1 and y at 2.
        _stringBuilder.append("DELETE FROM reports WHERE location_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, locationIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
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
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadReports(final List<String> locationIds, final Continuation<? super List<ReportData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM reports WHERE location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the placeholder count, and binding finishes before Room runs the
    // query, so the caller's list is read only here.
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReportData>>() {
      @Override
      public List<ReportData> call() throws Exception {
        // Room runs this after suspending the caller; SELECT * columns are located by name below,
        // so their order in the table does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOf_end_time = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOf_message = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOf_clouds_type = CursorUtil.getColumnIndexOrThrow(_cursor, "clouds_type");
          final int _cursorIndexOf_precipitation_type = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation_type");
          final int _cursorIndexOf_temperature_type = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_type");
          final List<ReportData> _result = new ArrayList<ReportData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Only end_time is checked with isNull; the other columns are read directly, and the
            // three type columns go through getInt and then the matching converter.
            final ReportData _item = new ReportData(_cursor.getString(_cursorIndexOf_location_id), __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOf_end_time) ? null : _cursor.getLong(_cursorIndexOf_end_time)), _cursor.getString(_cursorIndexOf_message), __cloudsTypeConverter.fromTypeId(_cursor.getInt(_cursorIndexOf_clouds_type)), __precipitationTypeConverter.fromTypeId(_cursor.getInt(_cursorIndexOf_precipitation_type)), __temperatureTypeConverter.fromTypeId(_cursor.getInt(_cursorIndexOf_temperature_type)));
            // The report id is set after construction because the constructor does not take it.
            _item.setReportId(_cursor.getLong(_cursorIndexOf_id));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released only after the cursor is closed, in the finally so it happens even if mapping
          // a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceReports(final List<String> locationIds, final List<ReportData> items, final Continuation<? super Unit> $completion) {
    // withTransaction makes the inherited replaceReports one unit, so the Room calls it makes on
    // this database commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ReportDaoImpl.super.replaceReports(locationIds, items, __cont);
      }
    }, $completion);
  }

}
