/*
 * Saves per-pollutant air-quality figures, a type, a name and the values in the ppb_value and
 * ugm3_value columns, in the aqi_pollutant table, and loads them back for a list of location ids.
 * The constructor's insertion adapter binds each AqiPollutantData and converts its type to an
 * integer id with AqiPollutantTypeConverter. loadItems uses the same converter to turn stored ids
 * back into types. insertItems and deleteItems each run in their own transaction through
 * CoroutinesRoom, and replaceItems runs the inherited implementation inside a single Room
 * transaction.
 */
package com.brivirel.weatherlive.core.db.aqi;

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
import com.brivirel.weatherlive.core.db.converter.AqiPollutantTypeConverter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AqiPollutantDao extends AqiPollutantDataStore {
  private final RoomDatabase __db;

  // Created once in the constructor; each insertItems call runs its statement for every item in
  // the list.
  private final EntityInsertionAdapter<AqiPollutantData> __insertionAdapterOfAqiPollutantData;

  private final DateConverter __dateConverter = new DateConverter();

  // Shared by writes and reads so a type stored as an integer id reads back as the same type.
  private final AqiPollutantTypeConverter __pollutantTypeConverter = new AqiPollutantTypeConverter();

  public AqiPollutantDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAqiPollutantData = new EntityInsertionAdapter<AqiPollutantData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, keeping items that have no id yet from being
        // stored with id 0; OR REPLACE replaces a row that clashes on a unique key rather than
        // raising an error.
        return "INSERT OR REPLACE INTO `aqi_pollutant` (`id`,`location_id`,`pollutant_type`,`pollutant_name`,`ppb_value`,`ugm3_value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AqiPollutantData value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        // A type the converter maps to null is written as NULL in pollutant_type.
        final Integer _tmp3 = __pollutantTypeConverter.toTypeId(value.getType());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp3);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Both measurement values are bound as doubles, and a null in either is stored as NULL
        // rather than 0.
        if (value.getPpbValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPpbValue());
        }
        if (value.getUgm3Value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getUgm3Value());
        }
      }
    };
  }

  @Override
  public Object insertItems(final List<AqiPollutantData> items, final Continuation<? super Unit> $completion) {
    // true marks the call as a write for Room; the begin/end pair below makes the whole list one
    // transaction, rolled back by endTransaction if setTransactionSuccessful was never reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAqiPollutantData.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItems(final List<String> locationIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list has one placeholder per id, so two ids give DELETE FROM aqi_pollutant WHERE
        // location_id IN (?,?), bound in list order from index 1.
        _stringBuilder.append("DELETE FROM aqi_pollutant WHERE location_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, locationIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : locationIds) {
          // A null entry is bound as NULL and so matches no row; the other ids still delete
          // theirs.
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
  public Object loadItems(final List<String> locationIds, final Continuation<? super List<AqiPollutantData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM aqi_pollutant WHERE location_id IN (");
    // The same count sizes both the placeholder list and the query's argument slots, so the two
    // stay equal.
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<AqiPollutantData>>() {
      @Override
      public List<AqiPollutantData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOf_pollutant_type = CursorUtil.getColumnIndexOrThrow(_cursor, "pollutant_type");
          final int _cursorIndexOf_pollutant_name = CursorUtil.getColumnIndexOrThrow(_cursor, "pollutant_name");
          final int _cursorIndexOf_ppb_value = CursorUtil.getColumnIndexOrThrow(_cursor, "ppb_value");
          final int _cursorIndexOf_ugm3_value = CursorUtil.getColumnIndexOrThrow(_cursor, "ugm3_value");
          final List<AqiPollutantData> _result = new ArrayList<AqiPollutantData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each nullable column is checked with isNull first, so a NULL value reaches the item
            // as null instead of going through getInt or getDouble.
            final AqiPollutantData _item = new AqiPollutantData(_cursor.isNull(_cursorIndexOf_location_id) ? null : _cursor.getString(_cursorIndexOf_location_id), __pollutantTypeConverter.fromTypeId(_cursor.isNull(_cursorIndexOf_pollutant_type) ? null : _cursor.getInt(_cursorIndexOf_pollutant_type)), _cursor.isNull(_cursorIndexOf_pollutant_name) ? null : _cursor.getString(_cursorIndexOf_pollutant_name), _cursor.isNull(_cursorIndexOf_ppb_value) ? null : _cursor.getDouble(_cursorIndexOf_ppb_value), _cursor.isNull(_cursorIndexOf_ugm3_value) ? null : _cursor.getDouble(_cursorIndexOf_ugm3_value));
            // The id is not among the constructor's arguments, so it is set on each item
            // afterwards.
            _item.setId(_cursor.getLong(_cursorIndexOf_id));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after the cursor closes, whether or not reading succeeded.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceItems(final List<String> locationIds, final List<AqiPollutantData> items, final Continuation<? super Unit> $completion) {
    // Wraps the inherited replaceItems in withTransaction so the database calls it makes commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AqiPollutantDao.super.replaceItems(locationIds, items, __cont);
      }
    }, $completion);
  }

}
