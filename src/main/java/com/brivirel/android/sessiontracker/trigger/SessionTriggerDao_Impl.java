/*
 * Implements the trigger DAO over session_trigger_model: storing a trigger by tag, deleting one by
 * tag, and selecting the triggers due at a given session value. Each write runs inside its own
 * transaction. The insertion adapter is built once in the constructor and reused for every insert.
 * The due-trigger query binds the session value four times and maps every matching row back into a
 * SessionTriggerModel.
 */
package com.brivirel.android.sessiontracker.trigger;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionTriggerDao_Impl implements SessionTriggerDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SessionTriggerModel> insertionAdapter;

  public SessionTriggerDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SessionTriggerModel>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE, keyed on the tag primary key, means storing a trigger whose tag already
        // exists overwrites every column of that row instead of failing.
        return "INSERT OR REPLACE INTO `session_trigger_model` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionTriggerModel value) {
        // A null tag or group is bound as NULL. Both columns are NOT NULL with no default, so such
        // a trigger fails to insert.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup());
        }
        stmt.bindLong(3, value.getStartOffset());
        stmt.bindLong(4, value.getInterval());
        stmt.bindLong(5, value.getRepeatCount());
        stmt.bindLong(6, value.getRepeatMode());
        stmt.bindLong(7, value.getConsumedCount());
        stmt.bindLong(8, value.getLastConsumedValue());
        stmt.bindLong(9, value.getIntervalUnit());
      }
    };
  }

  @Override
  public void insertTrigger(final SessionTriggerModel trigger) {
    database.assertNotSuspendingTransaction();
    // Runs the insert in its own transaction, nested inside any transaction the caller already has
    // open. endTransaction in finally rolls back if the insert threw.
    database.beginTransaction();
    try {
      insertionAdapter.insert(trigger);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteTrigger(final String tag) {
    database.assertNotSuspendingTransaction();
    // The statement is compiled on each call and closed in the outer finally, even when the delete
    // throws. The tag is bound before the transaction begins.
    final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM session_trigger_model WHERE tag = ?");
    try {
      stmt.bindString(1, tag);
      database.beginTransaction();
      try {
        // Deleting a tag that is not stored changes no rows and is not an error.
        stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      closeStatement(stmt);
    }
  }

  /**
   * Close failures are swallowed so they cannot hide an exception from the delete itself.
   */
  private static void closeStatement(final SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (IOException ignored) {
    }
  }

  @NonNull
  @Override
  public List<SessionTriggerModel> getDueTriggers(final long sessionValue, final long intervalUnit) {
    // Let v be sessionValue. A row is due when v is above last_consumed_value and start_offset,
    // and one of two cases holds: it was consumed before (last_consumed_value != 0) and v -
    // last_consumed_value exceeds interval, or it was never consumed (last_consumed_value = 0) and
    // v > start_offset. It must also match the unit and, unless repeat_mode is 2, have
    // consumed_count below repeat_count. Example with start_offset 5, interval 3, last 10: at v
    // 14, 14-10=4>3, so it is due; at v 13, 3>3 fails.
    final String _sql = "SELECT * FROM session_trigger_model WHERE ?>last_consumed_value AND start_offset<? AND ((?-last_consumed_value>interval AND last_consumed_value!=0) OR (?>start_offset AND last_consumed_value=0)) AND interval_unit=? AND (repeat_mode=2 OR consumed_count<repeat_count) ORDER BY last_consumed_value";
    // The query has five placeholders: the first four take sessionValue and the fifth takes
    // intervalUnit, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionValue);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionValue);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sessionValue);
    _argIndex = 4;
    _statement.bindLong(_argIndex, sessionValue);
    _argIndex = 5;
    _statement.bindLong(_argIndex, intervalUnit);
    database.assertNotSuspendingTransaction();
    // Rows arrive in ascending last_consumed_value order, so never-consumed rows (0) come before
    // those consumed at any positive value.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws rather
      // than letting a wrong column be read.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      // The list is sized by the row count; when nothing is due the method returns an empty list,
      // never null.
      final List<SessionTriggerModel> _result = new ArrayList<SessionTriggerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionTriggerModel _item;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final long _tmpStart_offset;
        _tmpStart_offset = _cursor.getLong(_cursorIndexOfStartOffset);
        final long _tmpInterval;
        _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
        final long _tmpRepeat_count;
        _tmpRepeat_count = _cursor.getLong(_cursorIndexOfRepeatCount);
        final long _tmpRepeat_mode;
        _tmpRepeat_mode = _cursor.getLong(_cursorIndexOfRepeatMode);
        final long _tmpConsumed_count;
        _tmpConsumed_count = _cursor.getLong(_cursorIndexOfConsumedCount);
        final long _tmpLast_consumed_value;
        _tmpLast_consumed_value = _cursor.getLong(_cursorIndexOfLastConsumedValue);
        final long _tmpInterval_unit;
        _tmpInterval_unit = _cursor.getLong(_cursorIndexOfIntervalUnit);
        // The constructor arguments follow the table's column order, from tag through
        // interval_unit.
        _item = new SessionTriggerModel(_tmpTag,_tmpGroup,_tmpStart_offset,_tmpInterval,_tmpRepeat_count,_tmpRepeat_mode,_tmpConsumed_count,_tmpLast_consumed_value,_tmpInterval_unit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SessionStatsDB_Impl registers this as the DAO's list of required type converters, which is
   * empty.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
