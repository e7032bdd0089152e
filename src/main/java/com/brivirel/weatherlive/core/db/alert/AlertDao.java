/*
 * Stores and reads weather alerts in the alerts table, selected by location id, with every
 * database call wrapped by CoroutinesRoom so the caller suspends rather than blocks. One insertion
 * adapter, built in the constructor, binds an AlertData to the insert's columns. It turns start
 * and end dates into timestamps through the DateConverter, which loadItems also uses to turn them
 * back. insertItems and deleteItems each commit their own transaction, while replaceItems runs the
 * inherited implementation inside one Room transaction.
 */
package com.brivirel.weatherlive.core.db.alert;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDao extends AlertDataStore {
  private final RoomDatabase __db;

  // Built once and reused by every insertItems call; it prepares the INSERT OR REPLACE statement
  // and calls bind once per item.
  private final EntityInsertionAdapter<AlertData> __insertionAdapterOfAlertData;

  // Maps Date fields to nullable Long timestamps on write and back on read, so a null date becomes
  // SQL NULL.
  private final DateConverter __dateConverter = new DateConverter();

  public AlertDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertData = new EntityInsertionAdapter<AlertData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an item without an id is not saved with id 0;
        // a non-zero id is kept, and OR REPLACE replaces any row clashing with it on a unique key.
        return "INSERT OR REPLACE INTO `alerts` (`id`,`location_id`,`start_time`,`end_time`,`icon`,`text_short`,`text_long`,`agency`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertData value) {
        // Placeholder numbers follow the column order of the query above, starting at 1;
        // reordering those columns means renumbering every bind here.
        stmt.bindLong(1, value.getId());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        final Long _tmp3 = __dateConverter.toTimestamp(value.getStartTime());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp3);
        }
        final Long _tmp4 = __dateConverter.toTimestamp(value.getEndTime());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp4);
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getShortText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortText());
        }
        if (value.getLongText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongText());
        }
        if (value.getAgency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAgency());
        }
      }
    };
  }

  @Override
  public Object insertItems(final List<AlertData> items, final Continuation<? super Unit> $completion) {
    // The true flag marks this as transactional work for Room; the explicit transaction covers the
    // whole batch, so if one item fails none of them are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertData.insert(items);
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
        // One placeholder per location id: three ids give DELETE FROM alerts WHERE location_id IN
        // (?,?,?), so the statement is compiled again on each call.
        _stringBuilder.append("DELETE FROM alerts WHERE location_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, locationIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : locationIds) {
          // A null id is bound as NULL, which matches no row under IN.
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
  public Object loadItems(final List<String> locationIds, final Continuation<? super List<AlertData>> $completion) {
    // The query is built and bound on the calling thread before the suspend point, so later
    // changes to the list do not alter it.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM alerts WHERE location_id IN (");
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<AlertData>>() {
      @Override
      public List<AlertData> call() throws Exception {
        // Columns are found by name once, so SELECT * may return them in any order; a missing
        // column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOf_start_time = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOf_end_time = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOf_icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOf_text_short = CursorUtil.getColumnIndexOrThrow(_cursor, "text_short");
          final int _cursorIndexOf_text_long = CursorUtil.getColumnIndexOrThrow(_cursor, "text_long");
          final int _cursorIndexOf_agency = CursorUtil.getColumnIndexOrThrow(_cursor, "agency");
          // Sized to the row count; with no matching rows the result is an empty list, not null.
          final List<AlertData> _result = new ArrayList<AlertData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertData _item = new AlertData(_cursor.isNull(_cursorIndexOf_location_id) ? null : _cursor.getString(_cursorIndexOf_location_id), __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOf_start_time) ? null : _cursor.getLong(_cursorIndexOf_start_time)), __dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOf_end_time) ? null : _cursor.getLong(_cursorIndexOf_end_time)), _cursor.isNull(_cursorIndexOf_icon) ? null : _cursor.getString(_cursorIndexOf_icon), _cursor.isNull(_cursorIndexOf_text_short) ? null : _cursor.getString(_cursorIndexOf_text_short), _cursor.isNull(_cursorIndexOf_text_long) ? null : _cursor.getString(_cursorIndexOf_text_long), _cursor.isNull(_cursorIndexOf_agency) ? null : _cursor.getString(_cursorIndexOf_agency));
            // The id is not a constructor argument, so it is set after each item is built from the
            // other seven columns.
            _item.setId(_cursor.getLong(_cursorIndexOf_id));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The acquired query is released only after the cursor is closed, and is not used again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceItems(final List<String> locationIds, final List<AlertData> items, final Continuation<? super Unit> $completion) {
    // withTransaction runs the inherited replaceItems in one transaction, so the Room calls it
    // makes on this database commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AlertDao.super.replaceItems(locationIds, items, __cont);
      }
    }, $completion);
  }

}
