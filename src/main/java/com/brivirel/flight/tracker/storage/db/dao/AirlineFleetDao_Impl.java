/*
 * Persists airline fleet rows and loads them together with their fleet model children. Inserting a
 * fleet returns its new row id, which callers can use as the airline_fleet_id of model rows. The
 * lookup runs in one transaction. It selects the fleets of an airline and gathers their ids into a
 * map of empty lists. A batched IN query on airline_fleet_model then fills those lists. Finally it
 * walks the fleet rows again to pair each fleet with its list. The map is the state shared between
 * the two passes and the helper.
 */
package com.brivirel.flight.tracker.storage.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.flight.tracker.storage.db.model.AirlineFleetData;
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo;
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirlineFleetDao_Impl implements AirlineFleetDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AirlineFleetDbo> insertionAdapterOfAirlineFleetDbo;

  public AirlineFleetDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfAirlineFleetDbo = new EntityInsertionAdapter<AirlineFleetDbo>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so new rows get their key from the table; a
        // constraint conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `airline_fleet` (`id`,`airline_info_id`,`manufacturer`,`count`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AirlineFleetDbo value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getAirlineInfoId());
        if (value.getManufacturer() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getManufacturer());
        }
        statement.bindLong(4, value.getCount());
      }
    };
  }

  @Override
  public Object insertAirlineFleet(final AirlineFleetDbo airlineFleetDbo,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // insertAndReturnId hands back the row id of the inserted row, which is the method's
          // result once the transaction commits.
          long _result = insertionAdapterOfAirlineFleetDbo.insertAndReturnId(airlineFleetDbo);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAirlineFleet(final long airlineInfoId,
      final Continuation<? super List<AirlineFleetData>> $completion) {
    final String _sql = "SELECT * FROM airline_fleet WHERE airline_info_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, airlineInfoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs inside a transaction so the fleet rows and the model rows read by the second query come
    // from the same database state.
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<AirlineFleetData>>() {
      @Override
      public List<AirlineFleetData> call() throws Exception {
        db.beginTransaction();
        try {
          // The true argument lets Room copy the cursor, since it is read in two passes.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAirlineInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "airline_info_id");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Maps each fleet id to the list its models will be added to; rows with a duplicate id
            // share one list.
            final LongSparseArray<ArrayList<AirlineFleetModelDbo>> _collectionModels = new LongSparseArray<ArrayList<AirlineFleetModelDbo>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AirlineFleetModelDbo> _tmpModelsCollection = _collectionModels.get(_tmpKey);
              if (_tmpModelsCollection == null) {
                _tmpModelsCollection = new ArrayList<AirlineFleetModelDbo>();
                _collectionModels.put(_tmpKey, _tmpModelsCollection);
              }
            }
            // Rewinds to before the first row so the second loop can read every fleet row again
            // after the relation query has filled the map.
            _cursor.moveToPosition(-1);
            __fetchRelationshipairlineFleetModelAscomBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_collectionModels);
            final List<AirlineFleetData> _result = new ArrayList<AirlineFleetData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AirlineFleetDbo _tmpAirlineFleet;
              // A fleet object is null only when all four columns are NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAirlineInfoId) && _cursor.isNull(_cursorIndexOfManufacturer) && _cursor.isNull(_cursorIndexOfCount)) {
                _tmpAirlineFleet = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpAirlineInfoId;
                _tmpAirlineInfoId = _cursor.getLong(_cursorIndexOfAirlineInfoId);
                final String _tmpManufacturer;
                if (_cursor.isNull(_cursorIndexOfManufacturer)) {
                  _tmpManufacturer = null;
                } else {
                  _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                }
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _tmpAirlineFleet = new AirlineFleetDbo(_tmpId,_tmpAirlineInfoId,_tmpManufacturer,_tmpCount);
              }
              // A fleet whose id got no model rows keeps the empty list put in by the first loop;
              // the new-list fallback covers an id missing from the map.
              final ArrayList<AirlineFleetModelDbo> _tmpModelsCollection_1 = _collectionModels.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<AirlineFleetModelDbo> _tmpModels;
              if (_tmpModelsCollection_1 != null) {
                _tmpModels = _tmpModelsCollection_1;
              } else {
                _tmpModels = new ArrayList<AirlineFleetModelDbo>();
              }
              final AirlineFleetData _item = new AirlineFleetData(_tmpAirlineFleet,_tmpModels);
              _result.add(_item);
            }
            // Marked successful only after every row is built, so a failure while reading ends the
            // transaction without that mark.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Tells Room this DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the airline_fleet_model rows whose airline_fleet_id equals its
  // key; lists for keys with no rows stay empty.
  private void __fetchRelationshipairlineFleetModelAscomBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(
      final LongSparseArray<ArrayList<AirlineFleetModelDbo>> _map) {
    // Nothing to look up; returning here also avoids building an IN () clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: split into batches under the bind parameter limit and fetch each recursively
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AirlineFleetModelDbo>> _tmpInnerMap = new LongSparseArray<ArrayList<AirlineFleetModelDbo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Example: if the limit is 999 and there are 2100 keys, two full batches of 999 are sent
        // from here and the remaining 102 by the check after the loop.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipairlineFleetModelAscomBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AirlineFleetModelDbo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipairlineFleetModelAscomBrivirelFlightTrackerStorageDbModelDboAirlineFleetModelDbo(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`airline_fleet_id`,`model` FROM `airline_fleet_model` WHERE `airline_fleet_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, bound below in the same order as the map's keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "airline_fleet_id");
      // If the result lacks the key column, no row can be matched, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAirlineFleetId = CursorUtil.getColumnIndexOrThrow(_cursor, "airline_fleet_id");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in this map are skipped; each matching row is appended in cursor
        // order.
        final ArrayList<AirlineFleetModelDbo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AirlineFleetModelDbo _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpAirlineFleetId;
          _tmpAirlineFleetId = _cursor.getLong(_cursorIndexOfAirlineFleetId);
          final String _tmpModel;
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
          }
          _item_1 = new AirlineFleetModelDbo(_tmpId,_tmpAirlineFleetId,_tmpModel);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
