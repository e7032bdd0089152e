/*
 * Lazily builds and hands out the data-access objects for the weather database, and tells Room how
 * to create, drop, open, validate and empty its nine tables. Every access object is created on
 * first request against this database instance and then reused. The location_info table is the
 * parent: each other table keys its location_id to location_info.id with ON DELETE CASCADE, so
 * removing a location removes its alerts, reports, forecasts, tides, meta info and air-quality
 * rows. Room calls createInvalidationTracker and createOpenHelper itself, and the open helper's
 * delegate is the single place where the expected schema is written out twice: once as CREATE
 * statements and once as TableInfo objects for validation. Any change to a table must be made in
 * createAllTables, dropAllTables, onValidateSchema, the tracker's table list and clearAllTables
 * together.
 */
package com.brivirel.weatherlive.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.weatherlive.core.db.alert.AlertDao;
import com.brivirel.weatherlive.core.db.alert.AlertDataStore;
import com.brivirel.weatherlive.core.db.aqi.AqiDao;
import com.brivirel.weatherlive.core.db.aqi.AqiDataStore;
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantDao;
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantDataStore;
import com.brivirel.weatherlive.core.db.location.LocationDao;
import com.brivirel.weatherlive.core.db.location.LocationInfoDaoImpl;
import com.brivirel.weatherlive.core.db.metainfo.MetaInfoDao;
import com.brivirel.weatherlive.core.db.metainfo.MetaInfoDaoImpl;
import com.brivirel.weatherlive.core.db.report.ReportDaoImpl;
import com.brivirel.weatherlive.core.db.report.ReportRepository;
import com.brivirel.weatherlive.core.db.seatide.SeaTideDaoImpl;
import com.brivirel.weatherlive.core.db.seatide.TideRepository;
import com.brivirel.weatherlive.core.db.weather.HourWeatherDao;
import com.brivirel.weatherlive.core.db.weather.WeatherDao;
import com.brivirel.weatherlive.core.db.weather.WeatherDaoImpl;
import com.brivirel.weatherlive.core.db.weather.WeatherRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database: the getters cache access objects in volatile fields, and the open helper
 * delegate holds the schema, version 3, that every opened file must match.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseApi_Impl extends DatabaseApi {
  // Each access-object field is volatile so that the unlocked null check in its getter sees an
  // object that another thread finished building inside the synchronized block; without volatile a
  // reader could see a reference before the constructor's writes.
  private volatile AlertDataStore _alertDao;

  private volatile ReportRepository _reportDao;

  private volatile LocationDao _locationDao;

  // Declared as WeatherDao but filled by getHourWeatherDao with a HourWeatherDao instance.
  private volatile WeatherDao _hourWeatherDao;

  // Declared as WeatherRepository and filled by getDayWeatherDao with a WeatherDaoImpl instance.
  private volatile WeatherRepository _dayWeatherDao;

  private volatile TideRepository _seaTideDao;

  private volatile MetaInfoDao _metaInfoDao;

  private volatile AqiDataStore _aqiDao;

  private volatile AqiPollutantDataStore _aqiPollutantDao;

  // Double-checked lazy creation: the fast path reads the volatile field without locking; only the
  // first callers take the lock on this instance, and the second null check inside it ensures two
  // racing threads end up sharing one AlertDao instead of each building its own.
  @Override
  public AlertDataStore getAlertDao() {
    // Once set, the field is never cleared, so after the first call every later call returns here
    // without locking.
    if (_alertDao != null) {
      return _alertDao;
    } else {
      // Locks on the database instance itself, the same monitor used by every getter here, so
      // creating different access objects also serializes briefly.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the object between the
        // first check and acquiring the monitor.
        if(_alertDao == null) {
          _alertDao = new AlertDao(this);
        }
        return _alertDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared AqiDao bound to this
  // database.
  @Override
  public AqiDataStore getAqiDao() {
    if (_aqiDao != null) {
      return _aqiDao;
    } else {
      synchronized(this) {
        if(_aqiDao == null) {
          _aqiDao = new AqiDao(this);
        }
        return _aqiDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared AqiPollutantDao bound to
  // this database.
  @Override
  public AqiPollutantDataStore getAqiPollutantDao() {
    if (_aqiPollutantDao != null) {
      return _aqiPollutantDao;
    } else {
      synchronized(this) {
        if(_aqiPollutantDao == null) {
          _aqiPollutantDao = new AqiPollutantDao(this);
        }
        return _aqiPollutantDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao; the cached object is a WeatherDaoImpl and it is
  // returned for the day weather getter.
  @Override
  public WeatherRepository getDayWeatherDao() {
    if (_dayWeatherDao != null) {
      return _dayWeatherDao;
    } else {
      synchronized(this) {
        if(_dayWeatherDao == null) {
          _dayWeatherDao = new WeatherDaoImpl(this);
        }
        return _dayWeatherDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao; the cached object is a HourWeatherDao returned
  // through the WeatherDao type.
  @Override
  public WeatherDao getHourWeatherDao() {
    if (_hourWeatherDao != null) {
      return _hourWeatherDao;
    } else {
      synchronized(this) {
        if(_hourWeatherDao == null) {
          _hourWeatherDao = new HourWeatherDao(this);
        }
        return _hourWeatherDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared LocationInfoDaoImpl.
  @Override
  public LocationDao getLocationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationInfoDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared MetaInfoDaoImpl.
  @Override
  public MetaInfoDao getMetaInfoDao() {
    if (_metaInfoDao != null) {
      return _metaInfoDao;
    } else {
      synchronized(this) {
        if(_metaInfoDao == null) {
          _metaInfoDao = new MetaInfoDaoImpl(this);
        }
        return _metaInfoDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared ReportDaoImpl.
  @Override
  public ReportRepository getReportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDaoImpl(this);
        }
        return _reportDao;
      }
    }
  }

  // Same lazy, once-only creation as getAlertDao, returning one shared SeaTideDaoImpl.
  @Override
  public TideRepository getSeaTideDao() {
    if (_seaTideDao != null) {
      return _seaTideDao;
    } else {
      synchronized(this) {
        if(_seaTideDao == null) {
          _seaTideDao = new SeaTideDaoImpl(this);
        }
        return _seaTideDao;
      }
    }
  }

  // Builds the tracker that records which tables a write touched so observers of those tables can
  // be told to re-query.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that would need
    // mapping to their underlying tables.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here can be observed; the list must name the same nine tables as
    // createAllTables, or changes to a missing table would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alerts","reports","location_info","days","hours","sea_tides","meta_info","air_quality","aqi_pollutant");
  }

  // Returns the open helper that Room uses for every connection; the database file is not opened
  // here but on the first readable or writable request.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) fixes the schema version at 3; RoomOpenHelper compares the two strings passed
    // after the delegate with the hash stored in room_master_table to decide whether the file on
    // disk already has this exact schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates every table and index of the schema and stores the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Alert rows depend on a location; ON DELETE CASCADE removes them when their location_info
        // row is deleted, while start_time and end_time may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `start_time` INTEGER, `end_time` INTEGER, `icon` TEXT NOT NULL, `text_short` TEXT NOT NULL, `text_long` TEXT NOT NULL, `agency` TEXT NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key so cascading deletes and per-location lookups need not scan the
        // whole alerts table; onValidateSchema expects this index by name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_location_id` ON `alerts` (`location_id`)");
        // Report rows follow the same location ownership and cascade as alerts; only end_time is
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `end_time` INTEGER, `message` TEXT NOT NULL, `clouds_type` INTEGER NOT NULL, `precipitation_type` INTEGER NOT NULL, `temperature_type` INTEGER NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reports_location_id` ON `reports` (`location_id`)");
        // The parent table is created after alerts and reports already reference it; SQLite only
        // checks foreign keys when rows change, so the creation order does not matter, and the
        // primary key is the TEXT id rather than an autoincrement number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_info` (`id` TEXT NOT NULL, `aqi_id` TEXT NOT NULL, `provider_id` INTEGER NOT NULL, `gmt_offset` INTEGER NOT NULL, `location_info_locale` TEXT NOT NULL, `city` TEXT NOT NULL, `area` TEXT NOT NULL, `country` TEXT NOT NULL, `post_code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // One row per forecast day per location; temp_min, temp_max and weather_state are
        // required, and the uv and sun or moon times may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `temp_min` REAL NOT NULL, `weather_state` INTEGER NOT NULL, `temp_max` REAL NOT NULL, `uv` REAL, `sunrise` INTEGER, `sunset` INTEGER, `moonrise` INTEGER, `moonset` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_days_location_id` ON `days` (`location_id`)");
        // One row per forecast hour per location; only the first eight columns are NOT NULL, so
        // every measurement after day_light may be missing and must be read as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `temp` REAL NOT NULL, `weather_state` INTEGER NOT NULL, `weather_text` TEXT NOT NULL, `weather_text_night` TEXT NOT NULL, `day_light` INTEGER NOT NULL, `temp_feels_like` REAL, `temp_dew_point` REAL, `temp_wind_chill` REAL, `wind_speed` REAL, `wind_gust_speed` REAL, `wind_direction` REAL, `precipitation` REAL, `precipitation_chance` REAL, `visibility` REAL, `humidity` REAL, `pressure` REAL, `pressure_predication` REAL, `sea_temp` REAL, `sea_swell_volume` INTEGER, `sea_swell_height` REAL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hours_location_id` ON `hours` (`location_id`)");
        // Tide rows per location, where tide_height may be null but tide_type is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sea_tides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `tide_height` REAL, `tide_type` INTEGER NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sea_tides_location_id` ON `sea_tides` (`location_id`)");
        // Unlike the other child tables, meta_info has its own TEXT primary key, so a row is
        // replaced or found by id, while location_id still ties it to a location and cascades on
        // delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_info` (`id` TEXT NOT NULL, `location_id` TEXT NOT NULL, `flags` INTEGER NOT NULL, `last_feed_update_time` INTEGER NOT NULL, `last_aqi_feed_update_time` INTEGER NOT NULL, `weather_data_locale` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_meta_info_location_id` ON `meta_info` (`location_id`)");
        // Air-quality rows per location in which both the index value and the dominant pollutant
        // type may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `air_quality` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `aqi_index` INTEGER, `dominant_pollutant_type` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_air_quality_location_id` ON `air_quality` (`location_id`)");
        // Per-location pollutant rows; the name and type are required while both concentration
        // values may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aqi_pollutant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `pollutant_type` INTEGER NOT NULL, `pollutant_name` TEXT NOT NULL, `ppb_value` REAL, `ugm3_value` REAL, FOREIGN KEY(`location_id`) REFERENCES `location_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_aqi_pollutant_location_id` ON `aqi_pollutant` (`location_id`)");
        // Room keeps the schema hash in this table so a later open can tell whether the file
        // matches the current schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row key makes INSERT OR REPLACE overwrite the single stored row instead of
        // adding another one each time tables are created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f819ce4337731d6b7a9fbe639bd0e3c')");
      }

      // Drops every table, then notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when Room discards the old schema; with foreign keys enabled, dropping
        // location_info also deletes its dependent rows in the tables that still exist, so only
        // the table set, not the drop order, affects the result.
        db.execSQL("DROP TABLE IF EXISTS `alerts`");
        db.execSQL("DROP TABLE IF EXISTS `reports`");
        db.execSQL("DROP TABLE IF EXISTS `location_info`");
        db.execSQL("DROP TABLE IF EXISTS `days`");
        db.execSQL("DROP TABLE IF EXISTS `hours`");
        db.execSQL("DROP TABLE IF EXISTS `sea_tides`");
        db.execSQL("DROP TABLE IF EXISTS `meta_info`");
        db.execSQL("DROP TABLE IF EXISTS `air_quality`");
        db.execSQL("DROP TABLE IF EXISTS `aqi_pollutant`");
        // mCallbacks is inherited from the Room base class and may be null when no callbacks were
        // registered, so it is checked before looping.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            // Each callback learns that the data was discarded rather than migrated, after all
            // tables are already gone.
            mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once after createAllTables on a brand-new file and only forwards the event to
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // When mCallbacks is null, nothing happens here.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      // Keeps the opened database, enables foreign keys and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is set up so the base class can hand it to
        // later work on this database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection so that writes to the nine tracked tables
        // can reach observers; it runs before callbacks so their work is already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      // Runs before migration steps and removes any FTS content sync triggers, so they do not fire
      // while tables are altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migration because the schema declares no FTS tables or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table on disk with the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map size hint is the table's column count, eight for alerts.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, not-null flag, position in the primary key (1
        // for the sole key column, 0 for others) and default value, given as null here, all of
        // which must agree with the CREATE statement.
        _columnsAlerts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("end_time", new TableInfo.Column("end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("text_short", new TableInfo.Column("text_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("text_long", new TableInfo.Column("text_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("agency", new TableInfo.Column("agency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are parent table, delete action, update action, child columns and parent
        // columns; they mirror the CASCADE and NO ACTION clauses of the alerts CREATE statement.
        _foreignKeysAlerts.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(1);
        _indicesAlerts.add(new TableInfo.Index("index_alerts_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        // Reads the actual columns, foreign keys and indices of the table from the open database.
        final TableInfo _existingAlerts = TableInfo.read(db, "alerts");
        // Equality covers columns, foreign keys and indices, so a missing index or a changed
        // nullability makes the file invalid even when all columns exist.
        if (! _infoAlerts.equals(_existingAlerts)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions one after the other for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "alerts(com.brivirel.weatherlive.core.db.alert.AlertData).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        // Reports table checked the same way, seven columns with only end_time nullable.
        final HashMap<String, TableInfo.Column> _columnsReports = new HashMap<String, TableInfo.Column>(7);
        _columnsReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("end_time", new TableInfo.Column("end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("clouds_type", new TableInfo.Column("clouds_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("precipitation_type", new TableInfo.Column("precipitation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("temperature_type", new TableInfo.Column("temperature_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReports = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReports.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReports = new HashSet<TableInfo.Index>(1);
        _indicesReports.add(new TableInfo.Index("index_reports_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoReports = new TableInfo("reports", _columnsReports, _foreignKeysReports, _indicesReports);
        final TableInfo _existingReports = TableInfo.read(db, "reports");
        if (! _infoReports.equals(_existingReports)) {
          return new RoomOpenHelper.ValidationResult(false, "reports(com.brivirel.weatherlive.core.db.report.ReportData).\n"
                  + " Expected:\n" + _infoReports + "\n"
                  + " Found:\n" + _existingReports);
        }
        // location_info has twelve columns, all NOT NULL, with the TEXT id as its single primary
        // key column.
        final HashMap<String, TableInfo.Column> _columnsLocationInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsLocationInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("aqi_id", new TableInfo.Column("aqi_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("gmt_offset", new TableInfo.Column("gmt_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("location_info_locale", new TableInfo.Column("location_info_locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("post_code", new TableInfo.Column("post_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because location_info references no other table and has no declared
        // index.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationInfo = new TableInfo("location_info", _columnsLocationInfo, _foreignKeysLocationInfo, _indicesLocationInfo);
        final TableInfo _existingLocationInfo = TableInfo.read(db, "location_info");
        if (! _infoLocationInfo.equals(_existingLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "location_info(com.brivirel.weatherlive.core.db.location.LocationInfoData).\n"
                  + " Expected:\n" + _infoLocationInfo + "\n"
                  + " Found:\n" + _existingLocationInfo);
        }
        // Days table, eleven columns; the uv and the four sun and moon times are the nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsDays = new HashMap<String, TableInfo.Column>(11);
        _columnsDays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("temp_min", new TableInfo.Column("temp_min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("weather_state", new TableInfo.Column("weather_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("temp_max", new TableInfo.Column("temp_max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("uv", new TableInfo.Column("uv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("sunrise", new TableInfo.Column("sunrise", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("sunset", new TableInfo.Column("sunset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("moonrise", new TableInfo.Column("moonrise", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("moonset", new TableInfo.Column("moonset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDays = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDays.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDays = new HashSet<TableInfo.Index>(1);
        _indicesDays.add(new TableInfo.Index("index_days_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoDays = new TableInfo("days", _columnsDays, _foreignKeysDays, _indicesDays);
        final TableInfo _existingDays = TableInfo.read(db, "days");
        if (! _infoDays.equals(_existingDays)) {
          return new RoomOpenHelper.ValidationResult(false, "days(com.brivirel.weatherlive.core.db.weather.DayWeatherData).\n"
                  + " Expected:\n" + _infoDays + "\n"
                  + " Found:\n" + _existingDays);
        }
        // Hours table, twenty-three columns; after day_light every column is declared nullable,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsHours = new HashMap<String, TableInfo.Column>(23);
        _columnsHours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("weather_state", new TableInfo.Column("weather_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("weather_text", new TableInfo.Column("weather_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("weather_text_night", new TableInfo.Column("weather_text_night", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("day_light", new TableInfo.Column("day_light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("temp_feels_like", new TableInfo.Column("temp_feels_like", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("temp_dew_point", new TableInfo.Column("temp_dew_point", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("temp_wind_chill", new TableInfo.Column("temp_wind_chill", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("wind_gust_speed", new TableInfo.Column("wind_gust_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("wind_direction", new TableInfo.Column("wind_direction", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("precipitation", new TableInfo.Column("precipitation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("precipitation_chance", new TableInfo.Column("precipitation_chance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("visibility", new TableInfo.Column("visibility", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("pressure", new TableInfo.Column("pressure", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("pressure_predication", new TableInfo.Column("pressure_predication", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("sea_temp", new TableInfo.Column("sea_temp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("sea_swell_volume", new TableInfo.Column("sea_swell_volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHours.put("sea_swell_height", new TableInfo.Column("sea_swell_height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHours = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHours.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHours = new HashSet<TableInfo.Index>(1);
        _indicesHours.add(new TableInfo.Index("index_hours_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoHours = new TableInfo("hours", _columnsHours, _foreignKeysHours, _indicesHours);
        final TableInfo _existingHours = TableInfo.read(db, "hours");
        if (! _infoHours.equals(_existingHours)) {
          return new RoomOpenHelper.ValidationResult(false, "hours(com.brivirel.weatherlive.core.db.weather.HourWeatherData).\n"
                  + " Expected:\n" + _infoHours + "\n"
                  + " Found:\n" + _existingHours);
        }
        // Sea tides table, five columns, where tide_height alone is nullable.
        final HashMap<String, TableInfo.Column> _columnsSeaTides = new HashMap<String, TableInfo.Column>(5);
        _columnsSeaTides.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeaTides.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeaTides.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeaTides.put("tide_height", new TableInfo.Column("tide_height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeaTides.put("tide_type", new TableInfo.Column("tide_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeaTides = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSeaTides.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSeaTides = new HashSet<TableInfo.Index>(1);
        _indicesSeaTides.add(new TableInfo.Index("index_sea_tides_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoSeaTides = new TableInfo("sea_tides", _columnsSeaTides, _foreignKeysSeaTides, _indicesSeaTides);
        final TableInfo _existingSeaTides = TableInfo.read(db, "sea_tides");
        if (! _infoSeaTides.equals(_existingSeaTides)) {
          return new RoomOpenHelper.ValidationResult(false, "sea_tides(com.brivirel.weatherlive.core.db.seatide.SeaTideData).\n"
                  + " Expected:\n" + _infoSeaTides + "\n"
                  + " Found:\n" + _existingSeaTides);
        }
        // meta_info checked with its TEXT id at primary key position 1 and all six columns
        // required.
        final HashMap<String, TableInfo.Column> _columnsMetaInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsMetaInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaInfo.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaInfo.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaInfo.put("last_feed_update_time", new TableInfo.Column("last_feed_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaInfo.put("last_aqi_feed_update_time", new TableInfo.Column("last_aqi_feed_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaInfo.put("weather_data_locale", new TableInfo.Column("weather_data_locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMetaInfo.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMetaInfo = new HashSet<TableInfo.Index>(1);
        _indicesMetaInfo.add(new TableInfo.Index("index_meta_info_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoMetaInfo = new TableInfo("meta_info", _columnsMetaInfo, _foreignKeysMetaInfo, _indicesMetaInfo);
        final TableInfo _existingMetaInfo = TableInfo.read(db, "meta_info");
        if (! _infoMetaInfo.equals(_existingMetaInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_info(com.brivirel.weatherlive.core.db.metainfo.LocationMetaInfoData).\n"
                  + " Expected:\n" + _infoMetaInfo + "\n"
                  + " Found:\n" + _existingMetaInfo);
        }
        // Air quality table, four columns; aqi_index and dominant_pollutant_type are nullable.
        final HashMap<String, TableInfo.Column> _columnsAirQuality = new HashMap<String, TableInfo.Column>(4);
        _columnsAirQuality.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirQuality.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirQuality.put("aqi_index", new TableInfo.Column("aqi_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirQuality.put("dominant_pollutant_type", new TableInfo.Column("dominant_pollutant_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirQuality = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAirQuality.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAirQuality = new HashSet<TableInfo.Index>(1);
        _indicesAirQuality.add(new TableInfo.Index("index_air_quality_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoAirQuality = new TableInfo("air_quality", _columnsAirQuality, _foreignKeysAirQuality, _indicesAirQuality);
        final TableInfo _existingAirQuality = TableInfo.read(db, "air_quality");
        if (! _infoAirQuality.equals(_existingAirQuality)) {
          return new RoomOpenHelper.ValidationResult(false, "air_quality(com.brivirel.weatherlive.core.db.aqi.AqiData).\n"
                  + " Expected:\n" + _infoAirQuality + "\n"
                  + " Found:\n" + _existingAirQuality);
        }
        // Pollutant table, six columns; ppb_value and ugm3_value are nullable.
        final HashMap<String, TableInfo.Column> _columnsAqiPollutant = new HashMap<String, TableInfo.Column>(6);
        _columnsAqiPollutant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqiPollutant.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqiPollutant.put("pollutant_type", new TableInfo.Column("pollutant_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqiPollutant.put("pollutant_name", new TableInfo.Column("pollutant_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqiPollutant.put("ppb_value", new TableInfo.Column("ppb_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqiPollutant.put("ugm3_value", new TableInfo.Column("ugm3_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAqiPollutant = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAqiPollutant.add(new TableInfo.ForeignKey("location_info", "CASCADE", "NO ACTION",Arrays.asList("location_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAqiPollutant = new HashSet<TableInfo.Index>(1);
        _indicesAqiPollutant.add(new TableInfo.Index("index_aqi_pollutant_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoAqiPollutant = new TableInfo("aqi_pollutant", _columnsAqiPollutant, _foreignKeysAqiPollutant, _indicesAqiPollutant);
        final TableInfo _existingAqiPollutant = TableInfo.read(db, "aqi_pollutant");
        if (! _infoAqiPollutant.equals(_existingAqiPollutant)) {
          return new RoomOpenHelper.ValidationResult(false, "aqi_pollutant(com.brivirel.weatherlive.core.db.aqi.AqiPollutantData).\n"
                  + " Expected:\n" + _infoAqiPollutant + "\n"
                  + " Found:\n" + _existingAqiPollutant);
        }
        // Reached only when all nine tables matched; the null message is used because there is no
        // error to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f819ce4337731d6b7a9fbe639bd0e3c", "d036bcc15a1997616e5c75d3d3217f8c");
    // The helper is configured with the application context and database name from Room's
    // configuration and with the callback above, which drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete SQLite helper is chosen where the
    // database is built, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row in every table inside one transaction and then compacts the file; the schema
  // and room_master_table row stay.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, since the deletes, checkpoint and VACUUM are blocking
    // disk work.
    super.assertNotMainThread();
    // Opens or reuses the writable connection before starting the transaction, so onOpen has
    // already enabled foreign keys on it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class, which also takes part in its own
      // transaction bookkeeping instead of only the raw connection's.
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the deletes may run in any order without
      // failing midway; once all tables are empty no violation is left at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `reports`");
      // With foreign keys on, deleting locations also cascades to child rows still present, so the
      // later deletes on days, hours and the rest may find fewer or no rows.
      _db.execSQL("DELETE FROM `location_info`");
      _db.execSQL("DELETE FROM `days`");
      _db.execSQL("DELETE FROM `hours`");
      _db.execSQL("DELETE FROM `sea_tides`");
      _db.execSQL("DELETE FROM `meta_info`");
      _db.execSQL("DELETE FROM `air_quality`");
      _db.execSQL("DELETE FROM `aqi_pollutant`");
      // Marks the transaction for commit; if any delete throws first, this is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only when it was marked successful.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the
      // returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the connection is still
      // inside an enclosing transaction opened by a caller.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }
}
