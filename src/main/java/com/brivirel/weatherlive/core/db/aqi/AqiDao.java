/*
 * Saves air-quality readings to the air_quality table and reads them back for a list of location
 * ids. Writes go through an insertion adapter built in the constructor. Writes and reads both pass
 * the dominant pollutant type through the same AqiPollutantTypeConverter, so the integer stored in
 * the column must round-trip to the same type. Each call runs through CoroutinesRoom and suspends
 * the caller, and replaceItems wraps the inherited logic in one Room transaction.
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
public final class AqiDao extends AqiDataStore {
  private final RoomDatabase __db;

  // Reused by every insertItems call to run its INSERT OR REPLACE once per item.
  private final EntityInsertionAdapter<AqiData> __insertionAdapterOfAqiData;

  private final DateConverter __dateConverter = new DateConverter();

  // Turns the dominant pollutant type into a nullable integer id on write and back on read.
  private final AqiPollutantTypeConverter __pollutantTypeConverter = new AqiPollutantTypeConverter();

  public AqiDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAqiData = new EntityInsertionAdapter<AqiData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so unsaved items are not stored with id 0;
        // with OR REPLACE a row clashing on a unique key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `air_quality` (`id`,`location_id`,`aqi_index`,`dominant_pollutant_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AqiData value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        if (value.getAqiIndex() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer index is widened to a long for binding; a null index is stored as SQL NULL
          // above.
          stmt.bindLong(3, value.getAqiIndex());
        }
        // If the converter yields null for the type, dominant_pollutant_type is stored as NULL.
        final Integer _tmp4 = __pollutantTypeConverter.toTypeId(value.getDominantPollutantType());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp4);
        }
      }
    };
  }

  @Override
  public Object insertItems(final List<AqiData> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The batch shares one transaction: setTransactionSuccessful runs only after every item is
        // inserted, so an exception leaves none of them stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAqiData.insert(items);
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
        _stringBuilder.append("DELETE FROM air_quality WHERE location_id IN (");
        // With an empty list no placeholders are appended, leaving IN (), which SQLite accepts and
        // which deletes nothing.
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
  public Object loadItems(final List<String> locationIds, final Continuation<? super List<AqiData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM air_quality WHERE location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The query holds one argument slot per location id and is bound before execution is handed to
    // Room.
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<AqiData>>() {
      @Override
      public List<AqiData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOf_aqi_index = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi_index");
          final int _cursorIndexOf_dominant_pollutant_type = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant_pollutant_type");
          final List<AqiData> _result = new ArrayList<AqiData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Checking isNull first keeps a NULL aqi_index as a null Integer, and a NULL type
            // column reaches fromTypeId as null.
            final AqiData _item = new AqiData(_cursor.isNull(_cursorIndexOf_location_id) ? null : _cursor.getString(_cursorIndexOf_location_id), _cursor.isNull(_cursorIndexOf_aqi_index) ? null : _cursor.getInt(_cursorIndexOf_aqi_index), __pollutantTypeConverter.fromTypeId(_cursor.isNull(_cursorIndexOf_dominant_pollutant_type) ? null : _cursor.getInt(_cursorIndexOf_dominant_pollutant_type)));
            // Set separately because the constructor takes only the three data columns.
            _item.setId(_cursor.getLong(_cursorIndexOf_id));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the finally so the query is returned even when reading the cursor throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceItems(final List<String> locationIds, final List<AqiData> items, final Continuation<? super Unit> $completion) {
    // The inherited replaceItems runs inside withTransaction, so the work it does on this database
    // commits or rolls back as one unit.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AqiDao.super.replaceItems(locationIds, items, __cont);
      }
    }, $completion);
  }

}
