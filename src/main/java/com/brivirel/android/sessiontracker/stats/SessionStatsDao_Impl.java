/*
 * Implements the stats DAO over the session_stats table of the given Room database. Inserts go
 * through one insertion adapter, which converts the event date with a shared DateConverter. The
 * two reads run single-row queries limited to rows whose session_event is 101. Each read acquires
 * a pooled query and, in finally, releases it after closing its cursor.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.sessiontracker.converter.DateConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class SessionStatsDao_Impl implements SessionStatsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SessionEvent> insertionAdapter;

  /**
   * One converter instance serves both binding in the insertion adapter and reading in
   * getFirstEventDate.
   */
  private final DateConverter dateConverter = new DateConverter();

  public SessionStatsDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SessionEvent>(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an event with id 0 gets the next
        // AUTOINCREMENT value, while a non-zero id is stored as given. OR ABORT makes a duplicate
        // id fail the insert.
        return "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionEvent value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp = dateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getSessionEvent());
      }
    };
  }

  @Override
  public void insertEvent(final SessionEvent event) {
    database.assertNotSuspendingTransaction();
    // Runs the insert in its own transaction, nested inside any transaction the caller already has
    // open. endTransaction in finally rolls back if the insert threw.
    database.beginTransaction();
    try {
      insertionAdapter.insert(event);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Nullable
  @Override
  public Date getFirstEventDate() {
    // Ascending order with LIMIT 1 picks the earliest event_date. When no row matches, moveToFirst
    // fails and null is returned.
    final String _sql = "SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = dateConverter.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countSessionEvents() {
    // COUNT(*) always yields one row, holding 0 when nothing matches; the else branch guards only
    // against an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM session_stats WHERE session_event=101";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
