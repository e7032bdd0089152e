/*
 * Builds and opens the Room database that holds two tables, session_stats and
 * session_trigger_model, and hands out one lazily created DAO for each. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 1 that creates, drops, validates and opens the schema.
 * The open helper calls these hooks as the database file is created, migrated or opened. onOpen
 * keeps the opened database and starts the invalidation tracker, which watches both tables by
 * name. The DAO getters share the instance lock and volatile fields, so each DAO is built at most
 * once. clearAllTables empties both tables in one transaction and then reclaims file space.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionStatsDB_Impl extends SessionStatsDB {
  /**
   * Holds the cached DAO; volatile, so a thread reading it outside the lock sees a fully published
   * instance.
   */
  private volatile SessionStatsDao statsDao;

  private volatile SessionTriggerDao triggerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper compares the identity string stored in
    // room_master_table with the two strings passed after the delegate to decide whether the file
    // matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. The insert in
        // SessionStatsDao_Impl uses nullif(?, 0), so an event id of 0 lets SQLite assign the next
        // id here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)");
        // tag is the only key column, so the INSERT OR REPLACE in SessionTriggerDao_Impl
        // overwrites any stored trigger with the same tag. Every column name is back-quoted, which
        // lets the SQL keyword group serve as a column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        // room_master_table keeps a single row, id 42, holding the schema identity string. INSERT
        // OR REPLACE keeps it at one row when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a37d137931c79cd7b0c3c45429662462')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables and leaves room_master_table in place, then tells each
        // registered callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
        _db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (Callback _item : mCallbacks) {
            _item.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _item : mCallbacks) {
            _item.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored first, so invalidation tracking and the user callbacks that
        // follow all see an initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _item : mCallbacks) {
            _item.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, drops any full-text-search sync triggers left in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first table that differs returns a failed result whose message prints
        // both shapes.
        final HashMap<String, TableInfo.Column> _columnsSessionStats = new HashMap<String, TableInfo.Column>(3);
        // The arguments are the column name, its type, the not-null flag and the column's position
        // in the primary key (1 for the sole key column, 0 for the rest), with no default value.
        _columnsSessionStats.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStats.put("event_date", new TableInfo.Column("event_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStats.put("session_event", new TableInfo.Column("session_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: this table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionStats = new TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats);
        final TableInfo _existingSessionStats = TableInfo.read(_db, "session_stats");
        if (!_infoSessionStats.equals(_existingSessionStats)) {
          return new RoomOpenHelper.ValidationResult(false, "session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).\n"
                  + " Expected:\n" + _infoSessionStats + "\n"
                  + " Found:\n" + _existingSessionStats);
        }
        // Runs the same check for the trigger table: nine NOT NULL columns, with tag as the only
        // key column.
        final HashMap<String, TableInfo.Column> _columnsSessionTriggerModel = new HashMap<String, TableInfo.Column>(9);
        _columnsSessionTriggerModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("start_offset", new TableInfo.Column("start_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("repeat_count", new TableInfo.Column("repeat_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("repeat_mode", new TableInfo.Column("repeat_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("consumed_count", new TableInfo.Column("consumed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("last_consumed_value", new TableInfo.Column("last_consumed_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("interval_unit", new TableInfo.Column("interval_unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTriggerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionTriggerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionTriggerModel = new TableInfo("session_trigger_model", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel);
        final TableInfo _existingSessionTriggerModel = TableInfo.read(_db, "session_trigger_model");
        if (!_infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "session_trigger_model(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).\n"
                  + " Expected:\n" + _infoSessionTriggerModel + "\n"
                  + " Found:\n" + _existingSessionTriggerModel);
        }
        // Reached only when both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a37d137931c79cd7b0c3c45429662462", "87010be801a9a19477b2ab6df3dc7829");
    // The file name comes from the configuration, and the factory held there decides how the
    // helper itself is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker watches the two named tables directly,
    // and queries that observe either table are invalidated when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_stats","session_trigger_model");
  }

  /**
   * No automatic migrations are declared, so this method and getAutoMigrations both return empty
   * collections.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it needs supplied from outside. Each DAO
    // builds its own converters (SessionStatsDao_Impl creates its DateConverter), so both lists
    // are empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionStatsDao.class, SessionStatsDao_Impl.emptyList());
    _typeConvertersMap.put(SessionTriggerDao.class, SessionTriggerDao_Impl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public SessionStatsDao statsDao() {
    // Double-checked locking. The unlocked read serves the common case, and the second check
    // inside the lock stops two threads that both saw null from each building a DAO.
    if (statsDao != null) {
      return statsDao;
    } else {
      synchronized(this) {
        if(statsDao == null) {
          statsDao = new SessionStatsDao_Impl(this);
        }
        return statsDao;
      }
    }
  }

  @Override
  public SessionTriggerDao triggerDao() {
    // Uses the same double-checked pattern as statsDao(), on the same instance lock.
    if (triggerDao != null) {
      return triggerDao;
    } else {
      synchronized(this) {
        if(triggerDao == null) {
          triggerDao = new SessionTriggerDao_Impl(this);
        }
        return triggerDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries were allowed, because the work
    // below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both tables are emptied in one transaction, so a failure leaves neither of them half
      // cleared.
      _db.execSQL("DELETE FROM `session_stats`");
      _db.execSQL("DELETE FROM `session_trigger_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies the log into the main file.
      // The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. When it does run, it rebuilds the file to drop freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
