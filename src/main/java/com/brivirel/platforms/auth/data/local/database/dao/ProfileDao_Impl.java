/*
 * Implements the profile DAO on a Room database as suspend calls and a Flow. Each write method
 * runs an entity adapter or the shared clear statement inside one explicit transaction through
 * CoroutinesRoom. The adapters and the clear statement are built once in the constructor and
 * reused by every call, binding each ProfileEntity's paymentCustomerId and id into fixed SQL. The
 * two readers fetch a single profile row, once or as a Flow, and map the cursor back into a
 * ProfileEntity, or null when the table is empty.
 */
package com.brivirel.platforms.auth.data.local.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.platforms.auth.data.local.entity.ProfileEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl extends ProfileDao {
  // Database shared by every adapter, statement and query below.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, so REPLACE overwrites an existing row that has the same id,
        // including the id-0 row.
        return "INSERT OR REPLACE INTO `profile` (`paymentCustomerId`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // A null paymentCustomerId is stored as SQL NULL, and the readers turn it back into null.
        if (value.getPaymentCustomerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentCustomerId());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only, so an entity whose id has no row deletes nothing and raises
        // no error.
        return "DELETE FROM `profile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so an update never moves a
        // row to another id. An entity with no matching row changes nothing.
        return "UPDATE OR ABORT `profile` SET `paymentCustomerId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        if (value.getPaymentCustomerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentCustomerId());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
    // A bulk delete with no parameters; clear acquires the one compiled statement from this holder
    // and must release it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProfileEntity[] entities,
      final Continuation<? super Unit> continuation) {
    // Passing true routes the block to Room's transaction dispatcher. The explicit transaction
    // makes all rows of one call commit together; if an insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls everything back.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfProfileEntity.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends ProfileEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Works like insert but takes a list; an empty list runs no statement and commits an
          // empty transaction.
          __insertionAdapterOfProfileEntity.insert(list);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ProfileEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity, and its count of affected rows is
          // discarded.
          __deletionAdapterOfProfileEntity.handleMultiple(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final List<? extends ProfileEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __deletionAdapterOfProfileEntity.handleMultiple(list);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProfileEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Each entity is updated by its own id, and the number of changed rows is not returned
          // to the caller.
          __updateAdapterOfProfileEntity.handleMultiple(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the holder whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getProfile(final Continuation<? super ProfileEntity> continuation) {
    // If several rows exist, the id-0 row is returned first, otherwise the row with the highest
    // id.
    final String _sql = "SELECT * FROM profile ORDER BY (id = 0) DESC, id DESC LIMIT 1";
    // The query has no bind arguments, hence 0. With rows of id 3, 0 and 7, (id = 0) is 1 only for
    // id 0, so that row sorts first; with ids 3 and 7 it is 0 for both, and id DESC picks 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfPaymentCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCustomerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final ProfileEntity _result;
          // An empty table leaves the cursor with no first row, so the call resumes with null.
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentCustomerId;
            if (_cursor.isNull(_cursorIndexOfPaymentCustomerId)) {
              _tmpPaymentCustomerId = null;
            } else {
              _tmpPaymentCustomerId = _cursor.getString(_cursorIndexOfPaymentCustomerId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new ProfileEntity(_tmpPaymentCustomerId,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after its single run, because this query executes only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<ProfileEntity> observeProfile() {
    // The same row as getProfile.
    final String _sql = "SELECT * FROM profile ORDER BY (id = 0) DESC, id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow reruns the callable each time Room reports a change to the profile table, emitting
    // the current row or null.
    return CoroutinesRoom.createFlow(db, false, new String[]{"profile"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCustomerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final ProfileEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPaymentCustomerId;
            if (_cursor.isNull(_cursorIndexOfPaymentCustomerId)) {
              _tmpPaymentCustomerId = null;
            } else {
              _tmpPaymentCustomerId = _cursor.getString(_cursorIndexOfPaymentCustomerId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new ProfileEntity(_tmpPaymentCustomerId,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired because every
          // emission reruns it.
          _cursor.close();
        }
      }

      // The statement is released only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are listed, because both columns hold plain string and integer values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
