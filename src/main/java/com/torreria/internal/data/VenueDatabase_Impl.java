/*
 * Defines an SQLite schema of eight tables (venues, venue links, zones, zone images, places, place
 * images, place key/value pairs and feed request records) and hands out the four data-access
 * objects that work on it. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create or
 * drop the tables, turn on foreign-key enforcement when a connection opens, and compare the live
 * schema with an expected description. Foreign keys form a cascade tree rooted at venue_entity, so
 * deleting one venue also removes its links, zones, zone images, places and the places' child
 * rows. The invalidation tracker watches the same eight tables that clearAllTables empties. Each
 * DAO getter builds its object once and then reuses it.
 */
package com.torreria.internal.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class: the schema text, the validation tables and the DAO getters must all
 * describe the same eight tables, so a column or index changed in one place has to change in all
 * of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VenueDatabase_Impl extends VenueDatabase {
  // Built on the first call to venues() and reused after that; volatile lets the unlocked null
  // check in the getter see a fully built object that another thread published.
  private volatile VenueDAO _venueDAO;

  // Lazily built ZoneDAO, published through the same volatile double-checked pattern as _venueDAO.
  private volatile ZoneDAO _zoneDAO;

  // Lazily built PlaceDAO, created and cached by places() in the same way.
  private volatile PlaceDAO _placeDAO;

  // Lazily built FeedsDAO, created and cached by feeds() in the same way.
  private volatile FeedsDAO _feedsDAO;

  // Builds the open helper that the database uses for every connection. The RoomOpenHelper
  // callback decides whether to create, migrate or validate, and the helper factory from the
  // configuration turns that callback into a SupportSQLiteOpenHelper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 12 is passed to the delegate; RoomOpenHelper compares it with the version
    // stored in the database file to choose between creating tables and running migrations, so
    // raising it without a matching migration leads to a migration failure.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Creates every table and index on an empty database. Parents are created before the tables
      // that reference them (venue, then link and zone, then zone image and place, then place
      // children). IF NOT EXISTS makes each statement a no-op for an object that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per venue, keyed by uuid; latitude, longitude, geofence, is_active and distance
        // are NOT NULL, while address, contact and asset URI fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `venue_entity` (`server_action` INTEGER, `uuid` TEXT NOT NULL, `modified_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `etag` TEXT, `name` TEXT, `venue_type` INTEGER, `address` TEXT, `city` TEXT, `state` TEXT, `zip_code` TEXT, `map_code` TEXT, `description` TEXT, `store_id` TEXT, `phone_number` TEXT, `geofence` INTEGER NOT NULL, `email` TEXT, `website` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_active` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `stylesheet_uri` TEXT, `stylesheet_lastModifiedDate` INTEGER, `icons_uri` TEXT, `icons_lastModifiedDate` INTEGER, `objects_uri` TEXT, `objects_lastModifiedDate` INTEGER, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_venue_entity_uuid` ON `venue_entity` (`uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_venue_entity_name` ON `venue_entity` (`name`)");
        // Composite key (venue_uuid, type) allows at most one link of each type per venue, for
        // example one row for type "a" and one for type "b" under the same venue; deleting the
        // venue deletes its links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `link_entity` (`venue_uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `uri` TEXT NOT NULL, `etag` TEXT NOT NULL, PRIMARY KEY(`venue_uuid`, `type`), FOREIGN KEY(`venue_uuid`) REFERENCES `venue_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_link_entity_venue_uuid` ON `link_entity` (`venue_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_link_entity_type` ON `link_entity` (`type`)");
        // A zone belongs to exactly one venue (venue_uuid NOT NULL) and stores four corner points
        // as latitude/longitude pairs; deleting the venue deletes its zones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zone_entity` (`server_action` INTEGER, `uuid` TEXT NOT NULL, `modified_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `etag` TEXT, `name` TEXT, `venue_uuid` TEXT NOT NULL, `point_1_latitude` REAL NOT NULL, `point_1_longitude` REAL NOT NULL, `point_2_latitude` REAL NOT NULL, `point_2_longitude` REAL NOT NULL, `point_3_latitude` REAL NOT NULL, `point_3_longitude` REAL NOT NULL, `point_4_latitude` REAL NOT NULL, `point_4_longitude` REAL NOT NULL, `display_order` INTEGER NOT NULL, `is_default_zone` INTEGER NOT NULL, `zone_index` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`venue_uuid`) REFERENCES `venue_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_entity_uuid` ON `zone_entity` (`uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_entity_name` ON `zone_entity` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_entity_venue_uuid` ON `zone_entity` (`venue_uuid`)");
        // zone_uuid has no NOT NULL, and SQLite does not check a foreign key whose column is null,
        // so an image row may exist without a zone; when it does point at a zone, deleting that
        // zone deletes the image.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zone_image_entity` (`server_action` INTEGER, `uuid` TEXT NOT NULL, `modified_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `etag` TEXT, `name` TEXT, `zone_uuid` TEXT, `feet_width` REAL NOT NULL, `feet_height` REAL NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `base_ratio_x` REAL NOT NULL, `base_ratio_y` REAL NOT NULL, `point_1_pixel_x` INTEGER NOT NULL, `point_1_pixel_y` INTEGER NOT NULL, `point_2_pixel_x` INTEGER NOT NULL, `point_2_pixel_y` INTEGER NOT NULL, `point_3_pixel_x` INTEGER NOT NULL, `point_3_pixel_y` INTEGER NOT NULL, `point_4_pixel_x` INTEGER NOT NULL, `point_4_pixel_y` INTEGER NOT NULL, `mime_type` INTEGER, `image_url` TEXT, `image_type` INTEGER, `image_uri` TEXT, `image_lastModifiedDate` INTEGER, PRIMARY KEY(`uuid`), FOREIGN KEY(`zone_uuid`) REFERENCES `zone_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_image_entity_uuid` ON `zone_image_entity` (`uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_image_entity_name` ON `zone_image_entity` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_image_entity_zone_uuid` ON `zone_image_entity` (`zone_uuid`)");
        // Places carry two cascading foreign keys: venue_uuid is required, and zone_uuid is
        // optional. Deleting a venue therefore removes a place both directly and through the
        // venue's zones, and deleting only a zone removes the places that point at it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_entity` (`server_action` INTEGER, `uuid` TEXT NOT NULL, `modified_date` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `etag` TEXT, `name` TEXT, `venue_uuid` TEXT NOT NULL, `zone_uuid` TEXT, `shortvpu` TEXT, `description` TEXT, `website` TEXT, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `location_pixel_x` REAL NOT NULL, `location_pixel_y` REAL NOT NULL, `place_type` INTEGER, `service_type` TEXT, `service_type_id` TEXT, `pog_name` TEXT, `aisle` TEXT, `bay` TEXT, `custdata` TEXT, `keywords` TEXT, `flags` TEXT, `businessHours_monday` TEXT, `businessHours_tuesday` TEXT, `businessHours_wednesday` TEXT, `businessHours_thursday` TEXT, `businessHours_friday` TEXT, `businessHours_saturday` TEXT, `businessHours_sunday` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`venue_uuid`) REFERENCES `venue_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`zone_uuid`) REFERENCES `zone_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_uuid` ON `place_entity` (`uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_name` ON `place_entity` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_venue_uuid` ON `place_entity` (`venue_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_zone_uuid` ON `place_entity` (`zone_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_shortvpu` ON `place_entity` (`shortvpu`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_keywords` ON `place_entity` (`keywords`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_entity_flags` ON `place_entity` (`flags`)");
        // At most one image URL per (place, type) pair; url itself may be null. Rows go away when
        // their place is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_image_entity` (`place_uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT, PRIMARY KEY(`place_uuid`, `type`), FOREIGN KEY(`place_uuid`) REFERENCES `place_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_image_entity_place_uuid` ON `place_image_entity` (`place_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_image_entity_type` ON `place_image_entity` (`type`)");
        // Stores key/value pairs per place; the composite key (place_uuid, key) keeps one value
        // per key for each place, and the rows are deleted with their place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_hierarchy_entity` (`place_uuid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`place_uuid`, `key`), FOREIGN KEY(`place_uuid`) REFERENCES `place_entity`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_hierarchy_entity_place_uuid` ON `location_hierarchy_entity` (`place_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_hierarchy_entity_key` ON `location_hierarchy_entity` (`key`)");
        // Stands alone with no foreign keys, so clearing venues never touches these request
        // records; request_key is the primary key, so a second record with the same key conflicts
        // with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_feed_request` (`request_key` TEXT NOT NULL, `last_request_date` INTEGER, `status` INTEGER, PRIMARY KEY(`request_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_last_feed_request_request_key` ON `last_feed_request` (`request_key`)");
        // The master table is kept apart from the entity tables: dropAllTables and clearAllTables
        // leave it alone, and RoomOpenHelper reads it on open to compare the stored identity hash
        // with the one it was built with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42. The hash written here must equal the
        // first string passed to RoomOpenHelper after the delegate, or the identity check on open
        // fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd59feab568352b890aff161bb40f6083')");
      }

      // Used when data is discarded instead of migrated: drops each of the eight entity tables and
      // then tells every registered callback that a destructive migration took place.
      // room_master_table is not dropped; the INSERT OR REPLACE in createAllTables rewrites its
      // row when the tables are rebuilt.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `venue_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `link_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `zone_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `zone_image_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `place_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `place_image_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `location_hierarchy_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `last_feed_request`");
        // mCallbacks is null when no callbacks were registered; the index loop reads the size once
        // and calls the callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Reached when the database file is first created. It only forwards to the registered
      // callbacks, which see the database as RoomOpenHelper leaves it at that point.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each connection open. The database reference is stored first, foreign keys are
      // enabled next, and the invalidation tracker is set up before user callbacks run, so a
      // callback that queries or writes already works with cascades and change tracking in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite keeps foreign-key enforcement per connection, so it has to be switched on again
        // on every open; without it none of the ON DELETE CASCADE rules in the schema would fire,
        // and deleting a venue would leave its zones and places behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker, so observers of those tables can be told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes the full-text-search sync triggers the library may have
      // installed, so migration statements are not caught by stale triggers; this schema declares
      // no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration; onValidateSchema is what checks its outcome.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds, for each table in turn, the columns, foreign keys and indices it expects, reads
      // the live definition with TableInfo.read and compares the two. The first table that differs
      // ends the check with a failed result whose message shows both forms. Column arguments are
      // name, type, NOT NULL flag, primary-key position (0 = not in the key, 1 and 2 = order
      // within a composite key), default value and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity of 28 equals the number of venue_entity columns put into it
        // below.
        final HashMap<String, TableInfo.Column> _columnsVenueEntity = new HashMap<String, TableInfo.Column>(28);
        // server_action is declared without NOT NULL in the table text, so its flag here is false;
        // each flag must agree with the CREATE statement or validation reports a mismatch.
        _columnsVenueEntity.put("server_action", new TableInfo.Column("server_action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uuid is both NOT NULL and the sole primary key, hence position 1.
        _columnsVenueEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("venue_type", new TableInfo.Column("venue_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("map_code", new TableInfo.Column("map_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("store_id", new TableInfo.Column("store_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("geofence", new TableInfo.Column("geofence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("stylesheet_uri", new TableInfo.Column("stylesheet_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("stylesheet_lastModifiedDate", new TableInfo.Column("stylesheet_lastModifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("icons_uri", new TableInfo.Column("icons_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("icons_lastModifiedDate", new TableInfo.Column("icons_lastModifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("objects_uri", new TableInfo.Column("objects_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVenueEntity.put("objects_lastModifiedDate", new TableInfo.Column("objects_lastModifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // venue_entity references no other table, so the expected foreign-key set is empty and the
        // live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Both indices are non-unique (false), matching the plain CREATE INDEX statements for uuid
        // and name.
        final HashSet<TableInfo.Index> _indicesVenueEntity = new HashSet<TableInfo.Index>(2);
        _indicesVenueEntity.add(new TableInfo.Index("index_venue_entity_uuid", false, Arrays.asList("uuid")));
        _indicesVenueEntity.add(new TableInfo.Index("index_venue_entity_name", false, Arrays.asList("name")));
        // Expected description of venue_entity built from the columns, foreign keys and indices
        // above.
        final TableInfo _infoVenueEntity = new TableInfo("venue_entity", _columnsVenueEntity, _foreignKeysVenueEntity, _indicesVenueEntity);
        // Reads the columns, foreign keys and indices that the open database really has for
        // venue_entity.
        final TableInfo _existingVenueEntity = TableInfo.read(_db, "venue_entity");
        // Any difference, such as a changed type, NOT NULL flag, key position or missing index,
        // counts as a mismatch.
        if (!_infoVenueEntity.equals(_existingVenueEntity)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions, so a failed migration shows exactly which parts differ.
          return new RoomOpenHelper.ValidationResult(false, "venue_entity(com.torreria.feeds.VenueEntity).\n"
                  + " Expected:\n" + _infoVenueEntity + "\n"
                  + " Found:\n" + _existingVenueEntity);
        }
        // link_entity has four columns, all NOT NULL; venue_uuid and type get key positions 1 and
        // 2, matching PRIMARY KEY(`venue_uuid`, `type`).
        final HashMap<String, TableInfo.Column> _columnsLinkEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLinkEntity.put("venue_uuid", new TableInfo.Column("venue_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkEntity.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkEntity.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkEntity.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, delete action, update action, local columns and
        // referenced columns, which encodes ON DELETE CASCADE and ON UPDATE NO ACTION from
        // venue_uuid to venue_entity.uuid.
        _foreignKeysLinkEntity.add(new TableInfo.ForeignKey("venue_entity", "CASCADE", "NO ACTION",Arrays.asList("venue_uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesLinkEntity = new HashSet<TableInfo.Index>(2);
        _indicesLinkEntity.add(new TableInfo.Index("index_link_entity_venue_uuid", false, Arrays.asList("venue_uuid")));
        _indicesLinkEntity.add(new TableInfo.Index("index_link_entity_type", false, Arrays.asList("type")));
        final TableInfo _infoLinkEntity = new TableInfo("link_entity", _columnsLinkEntity, _foreignKeysLinkEntity, _indicesLinkEntity);
        final TableInfo _existingLinkEntity = TableInfo.read(_db, "link_entity");
        if (!_infoLinkEntity.equals(_existingLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "link_entity(com.torreria.feeds.LinkEntity).\n"
                  + " Expected:\n" + _infoLinkEntity + "\n"
                  + " Found:\n" + _existingLinkEntity);
        }
        // zone_entity is expected to have 18 columns: five shared header columns, name,
        // venue_uuid, eight corner coordinates and three ordering fields.
        final HashMap<String, TableInfo.Column> _columnsZoneEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsZoneEntity.put("server_action", new TableInfo.Column("server_action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // venue_uuid must be NOT NULL but is not part of the key, so its position is 0.
        _columnsZoneEntity.put("venue_uuid", new TableInfo.Column("venue_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_1_latitude", new TableInfo.Column("point_1_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_1_longitude", new TableInfo.Column("point_1_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_2_latitude", new TableInfo.Column("point_2_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_2_longitude", new TableInfo.Column("point_2_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_3_latitude", new TableInfo.Column("point_3_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_3_longitude", new TableInfo.Column("point_3_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_4_latitude", new TableInfo.Column("point_4_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("point_4_longitude", new TableInfo.Column("point_4_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("is_default_zone", new TableInfo.Column("is_default_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneEntity.put("zone_index", new TableInfo.Column("zone_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The single cascading foreign key matches the zone_entity CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysZoneEntity.add(new TableInfo.ForeignKey("venue_entity", "CASCADE", "NO ACTION",Arrays.asList("venue_uuid"), Arrays.asList("uuid")));
        // Three non-unique indices are expected: uuid, name and venue_uuid.
        final HashSet<TableInfo.Index> _indicesZoneEntity = new HashSet<TableInfo.Index>(3);
        _indicesZoneEntity.add(new TableInfo.Index("index_zone_entity_uuid", false, Arrays.asList("uuid")));
        _indicesZoneEntity.add(new TableInfo.Index("index_zone_entity_name", false, Arrays.asList("name")));
        _indicesZoneEntity.add(new TableInfo.Index("index_zone_entity_venue_uuid", false, Arrays.asList("venue_uuid")));
        final TableInfo _infoZoneEntity = new TableInfo("zone_entity", _columnsZoneEntity, _foreignKeysZoneEntity, _indicesZoneEntity);
        final TableInfo _existingZoneEntity = TableInfo.read(_db, "zone_entity");
        if (!_infoZoneEntity.equals(_existingZoneEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_entity(com.torreria.feeds.ZoneEntity).\n"
                  + " Expected:\n" + _infoZoneEntity + "\n"
                  + " Found:\n" + _existingZoneEntity);
        }
        // zone_image_entity is expected to have 26 columns.
        final HashMap<String, TableInfo.Column> _columnsZoneImageEntity = new HashMap<String, TableInfo.Column>(26);
        _columnsZoneImageEntity.put("server_action", new TableInfo.Column("server_action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // zone_uuid is nullable here, in line with its table definition, which is what allows
        // image rows without a zone.
        _columnsZoneImageEntity.put("zone_uuid", new TableInfo.Column("zone_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("feet_width", new TableInfo.Column("feet_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("feet_height", new TableInfo.Column("feet_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("base_ratio_x", new TableInfo.Column("base_ratio_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("base_ratio_y", new TableInfo.Column("base_ratio_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_1_pixel_x", new TableInfo.Column("point_1_pixel_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_1_pixel_y", new TableInfo.Column("point_1_pixel_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_2_pixel_x", new TableInfo.Column("point_2_pixel_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_2_pixel_y", new TableInfo.Column("point_2_pixel_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_3_pixel_x", new TableInfo.Column("point_3_pixel_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_3_pixel_y", new TableInfo.Column("point_3_pixel_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_4_pixel_x", new TableInfo.Column("point_4_pixel_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("point_4_pixel_y", new TableInfo.Column("point_4_pixel_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("mime_type", new TableInfo.Column("mime_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("image_type", new TableInfo.Column("image_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneImageEntity.put("image_lastModifiedDate", new TableInfo.Column("image_lastModifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneImageEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade rule from zone_image_entity.zone_uuid to zone_entity.uuid.
        _foreignKeysZoneImageEntity.add(new TableInfo.ForeignKey("zone_entity", "CASCADE", "NO ACTION",Arrays.asList("zone_uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesZoneImageEntity = new HashSet<TableInfo.Index>(3);
        _indicesZoneImageEntity.add(new TableInfo.Index("index_zone_image_entity_uuid", false, Arrays.asList("uuid")));
        _indicesZoneImageEntity.add(new TableInfo.Index("index_zone_image_entity_name", false, Arrays.asList("name")));
        _indicesZoneImageEntity.add(new TableInfo.Index("index_zone_image_entity_zone_uuid", false, Arrays.asList("zone_uuid")));
        final TableInfo _infoZoneImageEntity = new TableInfo("zone_image_entity", _columnsZoneImageEntity, _foreignKeysZoneImageEntity, _indicesZoneImageEntity);
        final TableInfo _existingZoneImageEntity = TableInfo.read(_db, "zone_image_entity");
        if (!_infoZoneImageEntity.equals(_existingZoneImageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_image_entity(com.torreria.feeds.ZoneImageEntity).\n"
                  + " Expected:\n" + _infoZoneImageEntity + "\n"
                  + " Found:\n" + _existingZoneImageEntity);
        }
        // place_entity is expected to have 32 columns, the last seven holding one business-hours
        // text per weekday.
        final HashMap<String, TableInfo.Column> _columnsPlaceEntity = new HashMap<String, TableInfo.Column>(32);
        _columnsPlaceEntity.put("server_action", new TableInfo.Column("server_action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // venue_uuid is NOT NULL while zone_uuid on the next line is nullable, so a place always
        // has a venue but may have no zone.
        _columnsPlaceEntity.put("venue_uuid", new TableInfo.Column("venue_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("zone_uuid", new TableInfo.Column("zone_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("shortvpu", new TableInfo.Column("shortvpu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("location_pixel_x", new TableInfo.Column("location_pixel_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("location_pixel_y", new TableInfo.Column("location_pixel_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("place_type", new TableInfo.Column("place_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("service_type", new TableInfo.Column("service_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("service_type_id", new TableInfo.Column("service_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("pog_name", new TableInfo.Column("pog_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("aisle", new TableInfo.Column("aisle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("bay", new TableInfo.Column("bay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("custdata", new TableInfo.Column("custdata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("flags", new TableInfo.Column("flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_monday", new TableInfo.Column("businessHours_monday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_tuesday", new TableInfo.Column("businessHours_tuesday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_wednesday", new TableInfo.Column("businessHours_wednesday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_thursday", new TableInfo.Column("businessHours_thursday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_friday", new TableInfo.Column("businessHours_friday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_saturday", new TableInfo.Column("businessHours_saturday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceEntity.put("businessHours_sunday", new TableInfo.Column("businessHours_sunday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two cascading foreign keys are expected, one to venue_entity and one to zone_entity; a
        // live table that is missing either fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaceEntity.add(new TableInfo.ForeignKey("venue_entity", "CASCADE", "NO ACTION",Arrays.asList("venue_uuid"), Arrays.asList("uuid")));
        _foreignKeysPlaceEntity.add(new TableInfo.ForeignKey("zone_entity", "CASCADE", "NO ACTION",Arrays.asList("zone_uuid"), Arrays.asList("uuid")));
        // Seven non-unique indices are expected, matching the seven CREATE INDEX statements for
        // place_entity.
        final HashSet<TableInfo.Index> _indicesPlaceEntity = new HashSet<TableInfo.Index>(7);
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_uuid", false, Arrays.asList("uuid")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_name", false, Arrays.asList("name")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_venue_uuid", false, Arrays.asList("venue_uuid")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_zone_uuid", false, Arrays.asList("zone_uuid")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_shortvpu", false, Arrays.asList("shortvpu")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_keywords", false, Arrays.asList("keywords")));
        _indicesPlaceEntity.add(new TableInfo.Index("index_place_entity_flags", false, Arrays.asList("flags")));
        final TableInfo _infoPlaceEntity = new TableInfo("place_entity", _columnsPlaceEntity, _foreignKeysPlaceEntity, _indicesPlaceEntity);
        final TableInfo _existingPlaceEntity = TableInfo.read(_db, "place_entity");
        if (!_infoPlaceEntity.equals(_existingPlaceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "place_entity(com.torreria.feeds.PlaceEntity).\n"
                  + " Expected:\n" + _infoPlaceEntity + "\n"
                  + " Found:\n" + _existingPlaceEntity);
        }
        // place_image_entity: the NOT NULL columns place_uuid and type form the composite key at
        // positions 1 and 2, and url is nullable.
        final HashMap<String, TableInfo.Column> _columnsPlaceImageEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaceImageEntity.put("place_uuid", new TableInfo.Column("place_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceImageEntity.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceImageEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceImageEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Place images cascade from place_entity, so they also go when a venue or zone delete
        // removes their place.
        _foreignKeysPlaceImageEntity.add(new TableInfo.ForeignKey("place_entity", "CASCADE", "NO ACTION",Arrays.asList("place_uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesPlaceImageEntity = new HashSet<TableInfo.Index>(2);
        _indicesPlaceImageEntity.add(new TableInfo.Index("index_place_image_entity_place_uuid", false, Arrays.asList("place_uuid")));
        _indicesPlaceImageEntity.add(new TableInfo.Index("index_place_image_entity_type", false, Arrays.asList("type")));
        final TableInfo _infoPlaceImageEntity = new TableInfo("place_image_entity", _columnsPlaceImageEntity, _foreignKeysPlaceImageEntity, _indicesPlaceImageEntity);
        final TableInfo _existingPlaceImageEntity = TableInfo.read(_db, "place_image_entity");
        if (!_infoPlaceImageEntity.equals(_existingPlaceImageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "place_image_entity(com.torreria.feeds.PlaceImageEntity).\n"
                  + " Expected:\n" + _infoPlaceImageEntity + "\n"
                  + " Found:\n" + _existingPlaceImageEntity);
        }
        // location_hierarchy_entity: place_uuid and key form the key, and value must not be null.
        final HashMap<String, TableInfo.Column> _columnsLocationHierarchyEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationHierarchyEntity.put("place_uuid", new TableInfo.Column("place_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHierarchyEntity.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationHierarchyEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationHierarchyEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Like place images, these rows cascade from place_entity.
        _foreignKeysLocationHierarchyEntity.add(new TableInfo.ForeignKey("place_entity", "CASCADE", "NO ACTION",Arrays.asList("place_uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesLocationHierarchyEntity = new HashSet<TableInfo.Index>(2);
        _indicesLocationHierarchyEntity.add(new TableInfo.Index("index_location_hierarchy_entity_place_uuid", false, Arrays.asList("place_uuid")));
        _indicesLocationHierarchyEntity.add(new TableInfo.Index("index_location_hierarchy_entity_key", false, Arrays.asList("key")));
        final TableInfo _infoLocationHierarchyEntity = new TableInfo("location_hierarchy_entity", _columnsLocationHierarchyEntity, _foreignKeysLocationHierarchyEntity, _indicesLocationHierarchyEntity);
        final TableInfo _existingLocationHierarchyEntity = TableInfo.read(_db, "location_hierarchy_entity");
        if (!_infoLocationHierarchyEntity.equals(_existingLocationHierarchyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "location_hierarchy_entity(com.torreria.feeds.LocationHierarchyEntity).\n"
                  + " Expected:\n" + _infoLocationHierarchyEntity + "\n"
                  + " Found:\n" + _existingLocationHierarchyEntity);
        }
        // last_feed_request has three columns; only request_key is NOT NULL and in the key, while
        // date and status may be null.
        final HashMap<String, TableInfo.Column> _columnsLastFeedRequest = new HashMap<String, TableInfo.Column>(3);
        _columnsLastFeedRequest.put("request_key", new TableInfo.Column("request_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastFeedRequest.put("last_request_date", new TableInfo.Column("last_request_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastFeedRequest.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so the table is independent of the venue tree.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastFeedRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastFeedRequest = new HashSet<TableInfo.Index>(1);
        _indicesLastFeedRequest.add(new TableInfo.Index("index_last_feed_request_request_key", false, Arrays.asList("request_key")));
        final TableInfo _infoLastFeedRequest = new TableInfo("last_feed_request", _columnsLastFeedRequest, _foreignKeysLastFeedRequest, _indicesLastFeedRequest);
        final TableInfo _existingLastFeedRequest = TableInfo.read(_db, "last_feed_request");
        if (!_infoLastFeedRequest.equals(_existingLastFeedRequest)) {
          // This table's entity class lives in this package, unlike the other seven, which is why
          // the message names a different package.
          return new RoomOpenHelper.ValidationResult(false, "last_feed_request(com.torreria.internal.data.FeedRequestEntity).\n"
                  + " Expected:\n" + _infoLastFeedRequest + "\n"
                  + " Found:\n" + _existingLastFeedRequest);
        }
        // Reached only when all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d59feab568352b890aff161bb40f6083", "f5ca638cc56682d459a3194b345cc6c2");
    // The database name and the RoomOpenHelper callback go into the helper configuration; a null
    // name from the Room configuration gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Uses the helper factory from the configuration, so the concrete SQLite implementation is
    // chosen by whoever built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the eight entity tables for change tracking. The shadow-table and view maps are empty
  // because the schema has no FTS tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "venue_entity","link_entity","zone_entity","zone_image_entity","place_entity","place_image_entity","location_hierarchy_entity","last_feed_request");
  }

  // Deletes every row from the eight entity tables in one transaction, then checkpoints the
  // write-ahead log and compacts the file. It keeps the schema and room_master_table, and it
  // refuses to run on the main thread.
  @Override
  public void clearAllTables() {
    // Fails before any work is done if called from the main thread, since the deletes, checkpoint
    // and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opens (or reuses) the writable connection; onOpen has already turned on foreign keys for it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The database's own beginTransaction is used so its bookkeeping matches the endTransaction
      // in the finally block.
      super.beginTransaction();
      // Delays foreign-key violation checks until commit, so the delete order cannot cause a
      // failure midway; by commit all eight tables are empty and nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With enforcement on, deleting venues first also cascades into links, zones, zone images,
      // places and the places' child rows, so several of the following DELETEs find those tables
      // already empty.
      _db.execSQL("DELETE FROM `venue_entity`");
      _db.execSQL("DELETE FROM `link_entity`");
      _db.execSQL("DELETE FROM `zone_entity`");
      _db.execSQL("DELETE FROM `zone_image_entity`");
      _db.execSQL("DELETE FROM `place_entity`");
      _db.execSQL("DELETE FROM `place_image_entity`");
      _db.execSQL("DELETE FROM `location_hierarchy_entity`");
      // This table is outside the cascade tree and has to be emptied on its own.
      _db.execSQL("DELETE FROM `last_feed_request`");
      // Marks the transaction for commit; if any DELETE throws first, endTransaction rolls every
      // delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and the steps after it run in either case.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, and a caller's outer transaction may still be
      // open after this nested one ends, so compaction is skipped in that case.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single VenueDAO for this database. The first check skips locking once the object
  // exists; the second check inside the lock makes sure that two threads arriving together build
  // only one instance.
  @Override
  public VenueDAO venues() {
    // Fast path with no lock once the DAO has been published.
    if (_venueDAO != null) {
      return _venueDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO after the
        // first check.
        if(_venueDAO == null) {
          // The DAO is given this database, so all of its queries go through the open helper and
          // invalidation tracker set up above.
          _venueDAO = new VenueDAO_Impl(this);
        }
        return _venueDAO;
      }
    }
  }

  // Returns the shared ZoneDAO, built once under the same double-checked locking as venues().
  @Override
  public ZoneDAO zones() {
    if (_zoneDAO != null) {
      return _zoneDAO;
    } else {
      synchronized(this) {
        if(_zoneDAO == null) {
          _zoneDAO = new ZoneDAO_Impl(this);
        }
        return _zoneDAO;
      }
    }
  }

  // Returns the shared PlaceDAO, built once under the same double-checked locking as venues().
  @Override
  public PlaceDAO places() {
    if (_placeDAO != null) {
      return _placeDAO;
    } else {
      synchronized(this) {
        if(_placeDAO == null) {
          _placeDAO = new PlaceDAO_Impl(this);
        }
        return _placeDAO;
      }
    }
  }

  // Returns the shared FeedsDAO, built once under the same double-checked locking; it uses the
  // same database instance as the other three DAOs.
  @Override
  public FeedsDAO feeds() {
    if (_feedsDAO != null) {
      return _feedsDAO;
    } else {
      synchronized(this) {
        if(_feedsDAO == null) {
          _feedsDAO = new FeedsDAO_Impl(this);
        }
        return _feedsDAO;
      }
    }
  }
}
