/*
 * Implements FeedsDAO with hand-bound SQL against last_feed_request. Insert replaces any row that
 * has the same request key, inside its own transaction. Lookup maps at most one row back into a
 * FeedRequestEntity. Dates pass through DateConverter and status through FeedStatusConverter in
 * both directions, so the stored forms are epoch millis and enum ordinals.
 */
package com.torreria.internal.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FeedsDAO_Impl implements FeedsDAO {

	private final RoomDatabase __db;

	private final EntityInsertionAdapter<FeedRequestEntity> __insertionAdapterOfFeedRequestEntity;

	public FeedsDAO_Impl(RoomDatabase __db) {
		this.__db = __db;
		// The adapter binds placeholders in column order: 1 the key, 2 the date in epoch millis or
		// NULL, 3 the status ordinal.
		this.__insertionAdapterOfFeedRequestEntity = new EntityInsertionAdapter<FeedRequestEntity>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `last_feed_request` (`request_key`,`last_request_date`,`status`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, FeedRequestEntity value) {
				if (value.getRequestKey() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getRequestKey());
				}

				final Long _tmp;
				_tmp = DateConverter.toTimestamp(value.getLastRequestDate());
				if (_tmp == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, _tmp);
				}
				// A null status throws here, because the ordinal is taken before binding.
				stmt.bindLong(3, FeedStatusConverter.toOrdinal(value.getStatus()));
			}
		};
	}

	@Override
	public void insertFeedRequestEntity(final FeedRequestEntity requestEntity) {
		// endTransaction in finally rolls back if insert throws before setTransactionSuccessful is
		// reached.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfFeedRequestEntity.insert(requestEntity);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public FeedRequestEntity getFeedRequestEntity(final String requestKey) {
		final String _sql = "SELECT * from last_feed_request WHERE request_key = ? LIMIT 1";
		// Borrows a pooled query with one argument slot; the release call in finally returns it to
		// the pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (requestKey == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, requestKey);
		}
		__db.assertNotSuspendingTransaction();
		// The cursor must be closed in finally even when column lookup throws, or it leaks.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "request_key");
			final int _cursorIndexOfLastRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_request_date");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final FeedRequestEntity _result;
			// LIMIT 1 leaves at most one row; with no match the method returns null rather than an
			// empty entity.
			if (_cursor.moveToFirst()) {
				final String _tmpRequestKey;
				_tmpRequestKey = _cursor.getString(_cursorIndexOfRequestKey);
				_result = new FeedRequestEntity(_tmpRequestKey);
				final Long _tmp;
				// A NULL date column maps to a null Date and is not read as 0, which would be the
				// 1970 epoch.
				if (_cursor.isNull(_cursorIndexOfLastRequestDate)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(_cursorIndexOfLastRequestDate);
				}
				_result.setLastRequestDate(DateConverter.toDate(_tmp));
				_result.setStatus(FeedStatusConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfStatus)));
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
