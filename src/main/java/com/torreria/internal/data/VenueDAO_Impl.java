/*
 * Stores venues and everything attached to them in SQLite through Room, and rebuilds them as Java
 * objects. Writes go through three statement adapters built once in the constructor, each wrapped
 * in its own transaction. Single-table reads bind their parameters, walk a cursor and rebuild
 * VenueEntity or LinkEntity objects column by column. getFullVenue assembles a whole tree by
 * reading the venue row and then calling private loaders that fetch each child level with batched
 * IN queries keyed by parent uuid: fetchZones calls fetchZoneImages and fetchPlaces, and
 * fetchPlaces calls fetchPlaceImages and fetchLocationHierarchies. Each loader appends into lists
 * the caller placed in an ArrayMap beforehand, so the caller owns those lists and reads them back
 * afterward. The LiveData queries keep their bound statement for as long as their Callable lives
 * and rerun it whenever one of the tables they watch changes.
 */
package com.torreria.internal.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torreria.feeds.BaseEntity;
import com.torreria.feeds.LinkEntity;
import com.torreria.feeds.LocationHierarchyEntity;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.PlaceImageEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.maps.Link;
import com.torreria.maps.Place;
import com.torreria.maps.Venue;
import com.torreria.maps.Zone;
import com.torreria.maps.ZoneImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements VenueDAO over a single RoomDatabase. Apart from the three adapters it keeps no state
 * between calls: every query method acquires its own RoomSQLiteQuery, binds its own arguments and
 * opens its own cursor, so calls do not share cursors or statements with each other.
 */
@SuppressWarnings("unchecked")
public final class VenueDAO_Impl implements VenueDAO {
  /**
   * Database that every method queries and every transaction runs on. It also supplies the
   * invalidation tracker that makes the LiveData results rerun when the tables they list change.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole VenueEntity as one row of venue_entity. Values are bound by position, so the
   * column list in its createQuery defines which field goes to which index.
   */
  private final EntityInsertionAdapter<VenueEntity> __insertionAdapterOfVenueEntity;

  /**
   * Writes LinkEntity rows into link_entity; insertLink and insertAllLinks are the only methods in
   * this class that use it.
   */
  private final EntityInsertionAdapter<LinkEntity> __insertionAdapterOfLinkEntity;

  /**
   * Rewrites one existing venue_entity row chosen by uuid; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<VenueEntity> __updateAdapterOfVenueEntity;

  /**
   * Creates the three adapters against the given database up front. No SQL runs here; each
   * adapter's statement is only prepared and executed when one of the insert or update methods
   * calls it.
   */
  public VenueDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVenueEntity = new EntityInsertionAdapter<VenueEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used in bind below: server_action is 1,
        // uuid is 2, and the three file pairs take 23 to 28. With OR REPLACE, a new row that
        // collides with an existing one on a unique or primary key constraint makes SQLite delete
        // the old row first, so re-inserting a venue whose key already exists overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `venue_entity` (`server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`venue_type`,`address`,`city`,`state`,`zip_code`,`map_code`,`description`,`store_id`,`phone_number`,`geofence`,`email`,`website`,`latitude`,`longitude`,`is_active`,`distance`,`stylesheet_uri`,`stylesheet_lastModifiedDate`,`icons_uri`,`icons_lastModifiedDate`,`objects_uri`,`objects_lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VenueEntity value) {
        // The server action enum is stored as the integer that ServerActionConverter.toOrdinal
        // returns, not as text. Every reader in this class turns it back with
        // ServerActionConverter.fromOrdinal, so the two mappings must stay in step or stored rows
        // change meaning.
        stmt.bindLong(1, ServerActionConverter.toOrdinal(value.serverAction));
        // Every nullable string column follows the same pattern: a null field binds SQL NULL,
        // anything else binds as text. Readers later get that NULL back, so a null field survives
        // a round trip.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        // Both dates are primitive longs, so they bind directly and can never be stored as NULL by
        // this adapter.
        stmt.bindLong(3, value.modifiedDate);
        stmt.bindLong(4, value.createdDate);
        if (value.eTag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eTag);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        // The venue type is stored through VenueTypeConverter.toOrdinal and read back with
        // VenueTypeConverter.fromOrdinal; a change to either converter alters the meaning of rows
        // already on disk.
        stmt.bindLong(7, VenueTypeConverter.toOrdinal(value.type));
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.city == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.state);
        }
        if (value.zipCode == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zipCode);
        }
        if (value.mapCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mapCode);
        }
        if (value.description == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.description);
        }
        if (value.storeId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.storeId);
        }
        if (value.phone == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.phone);
        }
        // geofence is a plain integer bound with no null case.
        stmt.bindLong(16, value.geofence);
        if (value.email == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.email);
        }
        if (value.website == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.website);
        }
        // Coordinates bind as REAL values. getVenuesByDistance ranks venues on these two columns,
        // so they must hold latitude and longitude in the same units as the point passed to it.
        stmt.bindDouble(19, value.latitude);
        stmt.bindDouble(20, value.longitude);
        final int _tmp;
        // SQLite has no boolean type, so isActive is stored as 1 or 0. Readers rebuild it as value
        // != 0, so any nonzero number in the column reads back as true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // distance is a stored integer column of the venue. It is unrelated to the argument of the
        // same name in getVenuesByDistance, which limits the number of rows returned.
        stmt.bindLong(22, value.distance);
        // Each embedded LocalFile spans two columns, its uri and its lastModifiedDate. When the
        // file object is null both columns bind NULL, and readers turn a row where both are NULL
        // back into a null file, so a missing file survives a round trip.
        final LocalFile _tmpStylesheetFile = value.getStylesheetFile();
        if (_tmpStylesheetFile != null) {
          if (_tmpStylesheetFile.uri == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpStylesheetFile.uri);
          }
          final Long _tmp_1;
          // DateConverter.toTimestamp gives a nullable Long; a null result binds NULL, so a file
          // with a uri but no date stores only the uri, and readers still rebuild the file object
          // from that uri alone.
          _tmp_1 = DateConverter.toTimestamp(_tmpStylesheetFile.lastModifiedDate);
          if (_tmp_1 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_1);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The icons file fills columns 25 and 26 by the same rule as the stylesheet pair: both
        // NULL when the file object is null, each NULL on its own when only that part is missing.
        final LocalFile _tmpIconsFile = value.getIconsFile();
        if (_tmpIconsFile != null) {
          if (_tmpIconsFile.uri == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpIconsFile.uri);
          }
          final Long _tmp_2;
          _tmp_2 = DateConverter.toTimestamp(_tmpIconsFile.lastModifiedDate);
          if (_tmp_2 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_2);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The objects file fills the last two insert columns, 27 and 28, again with both set NULL
        // when the file object is absent.
        final LocalFile _tmpObjectsFile = value.getObjectsFile();
        if (_tmpObjectsFile != null) {
          if (_tmpObjectsFile.uri == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpObjectsFile.uri);
          }
          final Long _tmp_3;
          _tmp_3 = DateConverter.toTimestamp(_tmpObjectsFile.lastModifiedDate);
          if (_tmp_3 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmp_3);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Link rows have no converted or numeric columns: all four values are strings, each bound as
    // NULL when absent.
    this.__insertionAdapterOfLinkEntity = new EntityInsertionAdapter<LinkEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a link that collides with an existing link_entity row on a
        // unique or primary key constraint replaces that row rather than failing.
        return "INSERT OR REPLACE INTO `link_entity` (`venue_uuid`,`type`,`uri`,`etag`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
        // The venue id is read through the getter, the other three fields directly. Column 1 ties
        // the link to its venue and is the column that fetchLinks and getLinks filter on.
        if (value.getVenueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVenueId());
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.eTag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eTag);
        }
      }
    };
    // Binds the same 28 values as the insert adapter, in the same order, and then the uuid once
    // more as parameter 29 for the WHERE clause.
    this.__updateAdapterOfVenueEntity = new EntityDeletionOrUpdateAdapter<VenueEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that if the new values collide with a different row on a unique
        // constraint, that other row is deleted so the update can go through. The target row is
        // found by the entity's own id, which is also the value written to SET uuid, so this
        // statement always leaves the uuid unchanged.
        return "UPDATE OR REPLACE `venue_entity` SET `server_action` = ?,`uuid` = ?,`modified_date` = ?,`created_date` = ?,`etag` = ?,`name` = ?,`venue_type` = ?,`address` = ?,`city` = ?,`state` = ?,`zip_code` = ?,`map_code` = ?,`description` = ?,`store_id` = ?,`phone_number` = ?,`geofence` = ?,`email` = ?,`website` = ?,`latitude` = ?,`longitude` = ?,`is_active` = ?,`distance` = ?,`stylesheet_uri` = ?,`stylesheet_lastModifiedDate` = ?,`icons_uri` = ?,`icons_lastModifiedDate` = ?,`objects_uri` = ?,`objects_lastModifiedDate` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VenueEntity value) {
        // Parameters 1 to 28 mirror the insert binding exactly. A column added to one adapter must
        // also be added to the other and to every reader in this class, or later positions shift
        // and values land in the wrong columns.
        stmt.bindLong(1, ServerActionConverter.toOrdinal(value.serverAction));
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        stmt.bindLong(3, value.modifiedDate);
        stmt.bindLong(4, value.createdDate);
        if (value.eTag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eTag);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        stmt.bindLong(7, VenueTypeConverter.toOrdinal(value.type));
        if (value.address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address);
        }
        if (value.city == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.state);
        }
        if (value.zipCode == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zipCode);
        }
        if (value.mapCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mapCode);
        }
        if (value.description == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.description);
        }
        if (value.storeId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.storeId);
        }
        if (value.phone == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.phone);
        }
        stmt.bindLong(16, value.geofence);
        if (value.email == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.email);
        }
        if (value.website == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.website);
        }
        stmt.bindDouble(19, value.latitude);
        stmt.bindDouble(20, value.longitude);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(21, _tmp);
        stmt.bindLong(22, value.distance);
        final LocalFile _tmpStylesheetFile = value.getStylesheetFile();
        if (_tmpStylesheetFile != null) {
          if (_tmpStylesheetFile.uri == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpStylesheetFile.uri);
          }
          final Long _tmp_1;
          _tmp_1 = DateConverter.toTimestamp(_tmpStylesheetFile.lastModifiedDate);
          if (_tmp_1 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_1);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final LocalFile _tmpIconsFile = value.getIconsFile();
        if (_tmpIconsFile != null) {
          if (_tmpIconsFile.uri == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpIconsFile.uri);
          }
          final Long _tmp_2;
          _tmp_2 = DateConverter.toTimestamp(_tmpIconsFile.lastModifiedDate);
          if (_tmp_2 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_2);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final LocalFile _tmpObjectsFile = value.getObjectsFile();
        if (_tmpObjectsFile != null) {
          if (_tmpObjectsFile.uri == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpObjectsFile.uri);
          }
          final Long _tmp_3;
          _tmp_3 = DateConverter.toTimestamp(_tmpObjectsFile.lastModifiedDate);
          if (_tmp_3 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmp_3);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Parameter 29 picks the target row. A null id binds NULL, and uuid = NULL is never true
        // in SQL, so an entity without an id updates nothing.
        if (value.id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.id);
        }
      }
    };
  }

  /**
   * For each place uuid key in _map, appends to its list the location hierarchy rows whose
   * place_uuid matches. The lists belong to the caller and are only appended to; keys with no
   * matching rows keep whatever they already held, which in fetchPlaces is an empty list.
   */
  private void fetchLocationHierarchies(ArrayMap<String, ArrayList<LocationHierarchyEntity>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // With no keys there is nothing to query, so the method returns before any SQL is built.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many variables one statement may bind, and every key needs one, so bigger
    // maps are split into chunks. For example, if the limit were 999, 2100 keys would run as three
    // queries of 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map receives the same list objects that _map holds, so rows appended during
        // the recursive call land directly in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and the inner map is then cleared for reuse. Clearing
        // removes only the map's entries; the lists stay reachable through _map with their new
        // rows.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchLocationHierarchies(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Queries the final partial chunk. When the key count is an exact multiple of the limit, the
      // counter is already 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        fetchLocationHierarchies(_tmpInnerMap);
      }
      // All keys were handled by the recursive calls, each of which had at most the limit and so
      // took the single-query path below.
      return;
    }
    // Builds place_uuid IN (?,?,…) with exactly one placeholder per key.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `place_uuid`,`key`,`value` FROM `location_hierarchy_entity` WHERE `place_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in key-set order starting at index 1. A null key binds NULL, which IN never
    // matches, so the list under that key stays as it was.
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // A single forward read; this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      // Without the key column no row could be matched to a list, so the method returns and leaves
      // every list untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Looked up separately from _itemKeyIndex though it names the same column: one index matches
      // rows to lists, the other fills the entity field.
      final int _cursorIndexOfPlaceUuid = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      while(_cursor.moveToNext()) {
        // Rows with a NULL place_uuid are skipped, and a row whose key is not in _map is skipped
        // by the null check on its relation list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<LocationHierarchyEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpPlaceId;
            if (_cursorIndexOfPlaceUuid == -1) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceUuid);
            }
            final String _tmpKey_1;
            if (_cursorIndexOfKey == -1) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursorIndexOfValue == -1) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // A place with several hierarchy rows gets one entity per row, in the order the cursor
            // returns them; duplicates are not merged.
            _tmpRelation.add(new LocationHierarchyEntity(_tmpPlaceId, _tmpKey_1, _tmpValue));
          }
        }
      }
    } finally {
      // The finally block closes the cursor even when an entity constructor or a cursor read
      // throws partway through.
      _cursor.close();
    }
  }

  /**
   * For each place uuid key in _map, appends the matching place_image_entity rows to its list,
   * using the same batched pattern as fetchLocationHierarchies.
   */
  private void fetchPlaceImages(ArrayMap<String, ArrayList<PlaceImageEntity>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Chunks by the bind-variable limit; as in the other loaders, the inner map shares its list
    // objects with _map, so results reach the caller through the recursion.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<PlaceImageEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk _map by index, so chunks follow the map's own ordering and every
        // key lands in exactly one chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchPlaceImages(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchPlaceImages(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads only the three image columns; a column absent from the result gives a null field
    // below, not an error.
    _stringBuilder.append("SELECT `place_uuid`,`type`,`url` FROM `place_image_entity` WHERE `place_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      // A result without place_uuid ends the method with every list unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPlaceUuid = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      while(_cursor.moveToNext()) {
        // NULL keys are skipped; keys that were not requested are dropped by the relation lookup
        // on the next lines.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<PlaceImageEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpPlaceId;
            if (_cursorIndexOfPlaceUuid == -1) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceUuid);
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursorIndexOfUrl == -1) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // One PlaceImageEntity is appended per matching row; the query has no ORDER BY, so the
            // list order is whatever SQLite returns.
            _tmpRelation.add(new PlaceImageEntity(_tmpPlaceId, _tmpType, _tmpUrl));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For each zone uuid key in _map, appends one ZoneImage per zone_image_entity row whose
   * zone_uuid matches. Each image is rebuilt with its converted enums, numeric sizes and points,
   * and its embedded local file.
   */
  private void fetchZoneImages(ArrayMap<String, ArrayList<ZoneImage>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets into chunks that fit the bind-variable limit; the arithmetic is
    // the same as in fetchLocationHierarchies.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<ZoneImage>> _tmpInnerMap = new ArrayMap<String, ArrayList<ZoneImage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies entries by index into the reusable inner map; the lists themselves are shared,
        // not copied.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchZoneImages(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchZoneImages(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every stored zone image column, including the embedded file pair image_uri and
    // image_lastModifiedDate that are rebuilt into a LocalFile below.
    _stringBuilder.append("SELECT `server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`zone_uuid`,`feet_width`,`feet_height`,`width`,`height`,`base_ratio_x`,`base_ratio_y`,`point_1_pixel_x`,`point_1_pixel_y`,`point_2_pixel_x`,`point_2_pixel_y`,`point_3_pixel_x`,`point_3_pixel_y`,`point_4_pixel_x`,`point_4_pixel_y`,`mime_type`,`image_url`,`image_type`,`image_uri`,`image_lastModifiedDate` FROM `zone_image_entity` WHERE `zone_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_uuid");
      // No zone_uuid column means no row can be assigned to a zone, so nothing is appended.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every column index is resolved once before the loop; any that comes back -1 makes its
      // field fall back to null, 0 or 0f below instead of throwing.
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndex(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndex(_cursor, "zone_uuid");
      final int _cursorIndexOfWidthFeet = CursorUtil.getColumnIndex(_cursor, "feet_width");
      final int _cursorIndexOfHeightFeet = CursorUtil.getColumnIndex(_cursor, "feet_height");
      final int _cursorIndexOfWidthPixels = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeightPixels = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfBaseRatioX = CursorUtil.getColumnIndex(_cursor, "base_ratio_x");
      final int _cursorIndexOfBaseRatioY = CursorUtil.getColumnIndex(_cursor, "base_ratio_y");
      final int _cursorIndexOfPoint1X = CursorUtil.getColumnIndex(_cursor, "point_1_pixel_x");
      final int _cursorIndexOfPoint1Y = CursorUtil.getColumnIndex(_cursor, "point_1_pixel_y");
      final int _cursorIndexOfPoint2X = CursorUtil.getColumnIndex(_cursor, "point_2_pixel_x");
      final int _cursorIndexOfPoint2Y = CursorUtil.getColumnIndex(_cursor, "point_2_pixel_y");
      final int _cursorIndexOfPoint3X = CursorUtil.getColumnIndex(_cursor, "point_3_pixel_x");
      final int _cursorIndexOfPoint3Y = CursorUtil.getColumnIndex(_cursor, "point_3_pixel_y");
      final int _cursorIndexOfPoint4X = CursorUtil.getColumnIndex(_cursor, "point_4_pixel_x");
      final int _cursorIndexOfPoint4Y = CursorUtil.getColumnIndex(_cursor, "point_4_pixel_y");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "image_type");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "image_uri");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "image_lastModifiedDate");
      while(_cursor.moveToNext()) {
        // Rows with a NULL zone_uuid are skipped; a non-null zone that was not asked for is
        // dropped by the relation lookup.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<ZoneImage> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ZoneImageEntity _tmpImage;
            // The entity would be left null only if all 26 columns were absent or NULL. zone_uuid
            // is one of them and was just checked non-null, so every row that reaches this point
            // builds a ZoneImageEntity.
            if (! ((_cursorIndexOfServerAction == -1 || _cursor.isNull(_cursorIndexOfServerAction)) && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfModifiedDate == -1 || _cursor.isNull(_cursorIndexOfModifiedDate)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfETag == -1 || _cursor.isNull(_cursorIndexOfETag)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfZoneId == -1 || _cursor.isNull(_cursorIndexOfZoneId)) && (_cursorIndexOfWidthFeet == -1 || _cursor.isNull(_cursorIndexOfWidthFeet)) && (_cursorIndexOfHeightFeet == -1 || _cursor.isNull(_cursorIndexOfHeightFeet)) && (_cursorIndexOfWidthPixels == -1 || _cursor.isNull(_cursorIndexOfWidthPixels)) && (_cursorIndexOfHeightPixels == -1 || _cursor.isNull(_cursorIndexOfHeightPixels)) && (_cursorIndexOfBaseRatioX == -1 || _cursor.isNull(_cursorIndexOfBaseRatioX)) && (_cursorIndexOfBaseRatioY == -1 || _cursor.isNull(_cursorIndexOfBaseRatioY)) && (_cursorIndexOfPoint1X == -1 || _cursor.isNull(_cursorIndexOfPoint1X)) && (_cursorIndexOfPoint1Y == -1 || _cursor.isNull(_cursorIndexOfPoint1Y)) && (_cursorIndexOfPoint2X == -1 || _cursor.isNull(_cursorIndexOfPoint2X)) && (_cursorIndexOfPoint2Y == -1 || _cursor.isNull(_cursorIndexOfPoint2Y)) && (_cursorIndexOfPoint3X == -1 || _cursor.isNull(_cursorIndexOfPoint3X)) && (_cursorIndexOfPoint3Y == -1 || _cursor.isNull(_cursorIndexOfPoint3Y)) && (_cursorIndexOfPoint4X == -1 || _cursor.isNull(_cursorIndexOfPoint4X)) && (_cursorIndexOfPoint4Y == -1 || _cursor.isNull(_cursorIndexOfPoint4Y)) && (_cursorIndexOfMimeType == -1 || _cursor.isNull(_cursorIndexOfMimeType)) && (_cursorIndexOfUrl == -1 || _cursor.isNull(_cursorIndexOfUrl)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfUri == -1 || _cursor.isNull(_cursorIndexOfUri)) && (_cursorIndexOfLastModifiedDate == -1 || _cursor.isNull(_cursorIndexOfLastModifiedDate)))) {
              final BaseEntity.ServerAction _tmpServerAction;
              if (_cursorIndexOfServerAction == -1) {
                _tmpServerAction = null;
              } else {
                // server_action, mime_type and image_type are stored as integers and mapped back
                // through their converters' fromOrdinal, so they must match the ordinals used when
                // the rows were written.
                _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
              }
              final String _tmpId;
              if (_cursorIndexOfId == -1) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              // Dates are primitive longs here, so a missing column gives 0 rather than null.
              final long _tmpModifiedDate;
              if (_cursorIndexOfModifiedDate == -1) {
                _tmpModifiedDate = 0;
              } else {
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
              }
              final long _tmpCreatedDate;
              if (_cursorIndexOfCreatedDate == -1) {
                _tmpCreatedDate = 0;
              } else {
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              final String _tmpETag;
              if (_cursorIndexOfETag == -1) {
                _tmpETag = null;
              } else {
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpZoneId;
              if (_cursorIndexOfZoneId == -1) {
                _tmpZoneId = null;
              } else {
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              }
              // The size in feet is read as a float, the pixel size that follows as an int; both
              // fall back to zero when their column is absent from the result.
              final float _tmpWidthFeet;
              if (_cursorIndexOfWidthFeet == -1) {
                _tmpWidthFeet = 0f;
              } else {
                _tmpWidthFeet = _cursor.getFloat(_cursorIndexOfWidthFeet);
              }
              final float _tmpHeightFeet;
              if (_cursorIndexOfHeightFeet == -1) {
                _tmpHeightFeet = 0f;
              } else {
                _tmpHeightFeet = _cursor.getFloat(_cursorIndexOfHeightFeet);
              }
              final int _tmpWidthPixels;
              if (_cursorIndexOfWidthPixels == -1) {
                _tmpWidthPixels = 0;
              } else {
                _tmpWidthPixels = _cursor.getInt(_cursorIndexOfWidthPixels);
              }
              final int _tmpHeightPixels;
              if (_cursorIndexOfHeightPixels == -1) {
                _tmpHeightPixels = 0;
              } else {
                _tmpHeightPixels = _cursor.getInt(_cursorIndexOfHeightPixels);
              }
              // The base ratios are floats and the four pixel points are ints; each falls back to
              // 0f or 0 when its column is absent.
              final float _tmpBaseRatioX;
              if (_cursorIndexOfBaseRatioX == -1) {
                _tmpBaseRatioX = 0f;
              } else {
                _tmpBaseRatioX = _cursor.getFloat(_cursorIndexOfBaseRatioX);
              }
              final float _tmpBaseRatioY;
              if (_cursorIndexOfBaseRatioY == -1) {
                _tmpBaseRatioY = 0f;
              } else {
                _tmpBaseRatioY = _cursor.getFloat(_cursorIndexOfBaseRatioY);
              }
              final int _tmpPoint1X;
              if (_cursorIndexOfPoint1X == -1) {
                _tmpPoint1X = 0;
              } else {
                _tmpPoint1X = _cursor.getInt(_cursorIndexOfPoint1X);
              }
              final int _tmpPoint1Y;
              if (_cursorIndexOfPoint1Y == -1) {
                _tmpPoint1Y = 0;
              } else {
                _tmpPoint1Y = _cursor.getInt(_cursorIndexOfPoint1Y);
              }
              final int _tmpPoint2X;
              if (_cursorIndexOfPoint2X == -1) {
                _tmpPoint2X = 0;
              } else {
                _tmpPoint2X = _cursor.getInt(_cursorIndexOfPoint2X);
              }
              final int _tmpPoint2Y;
              if (_cursorIndexOfPoint2Y == -1) {
                _tmpPoint2Y = 0;
              } else {
                _tmpPoint2Y = _cursor.getInt(_cursorIndexOfPoint2Y);
              }
              final int _tmpPoint3X;
              if (_cursorIndexOfPoint3X == -1) {
                _tmpPoint3X = 0;
              } else {
                _tmpPoint3X = _cursor.getInt(_cursorIndexOfPoint3X);
              }
              final int _tmpPoint3Y;
              if (_cursorIndexOfPoint3Y == -1) {
                _tmpPoint3Y = 0;
              } else {
                _tmpPoint3Y = _cursor.getInt(_cursorIndexOfPoint3Y);
              }
              final int _tmpPoint4X;
              if (_cursorIndexOfPoint4X == -1) {
                _tmpPoint4X = 0;
              } else {
                _tmpPoint4X = _cursor.getInt(_cursorIndexOfPoint4X);
              }
              final int _tmpPoint4Y;
              if (_cursorIndexOfPoint4Y == -1) {
                _tmpPoint4Y = 0;
              } else {
                _tmpPoint4Y = _cursor.getInt(_cursorIndexOfPoint4Y);
              }
              // The two enum columns are decoded only when present; an absent column leaves the
              // enum null rather than calling the converter.
              final ZoneImageEntity.MimeType _tmpMimeType;
              if (_cursorIndexOfMimeType == -1) {
                _tmpMimeType = null;
              } else {
                _tmpMimeType = MimeTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfMimeType));
              }
              final String _tmpUrl;
              if (_cursorIndexOfUrl == -1) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final ZoneImageEntity.ImageType _tmpType;
              if (_cursorIndexOfType == -1) {
                _tmpType = null;
              } else {
                _tmpType = ImageTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
              }
              // The constructor takes id and name first, then dates, etag and server action, which
              // differs from the column order. The embedded file is not a constructor argument and
              // is attached right after.
              _tmpImage = new ZoneImageEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpZoneId,_tmpWidthFeet,_tmpHeightFeet,_tmpWidthPixels,_tmpHeightPixels,_tmpBaseRatioX,_tmpBaseRatioY,_tmpPoint1X,_tmpPoint1Y,_tmpPoint2X,_tmpPoint2Y,_tmpPoint3X,_tmpPoint3Y,_tmpPoint4X,_tmpPoint4Y,_tmpMimeType,_tmpUrl,_tmpType);
              final LocalFile _tmpFile;
              // A file object exists only when its uri or its date is non-null. A row where both
              // are NULL gives the image a null file, which matches how a null file is written.
              if ((_cursorIndexOfUri != -1 && ! _cursor.isNull(_cursorIndexOfUri)) || (_cursorIndexOfLastModifiedDate != -1 && ! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
                _tmpFile = new LocalFile();
                if (_cursorIndexOfUri != -1) {
                  final String _tmpUri;
                  // The uri is read whenever its column exists, with no separate null check, so a
                  // file rebuilt from its date alone carries whatever the cursor returns for a
                  // NULL uri.
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  _tmpFile.uri = _tmpUri;
                }
                if (_cursorIndexOfLastModifiedDate != -1) {
                  final Long _tmp;
                  // A NULL date stays a null Long before DateConverter.toDate sees it, instead of
                  // becoming 0.
                  if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                  }
                  _tmpFile.lastModifiedDate = DateConverter.toDate(_tmp);
                }
              } else  {
                _tmpFile = null;
              }
              // The file is attached through its setter after construction, whether it was built
              // or left null.
              _tmpImage.setFile(_tmpFile);
            } else {
              _tmpImage = null;
            }
            // Wrapped per row, so a zone with three image rows receives three ZoneImage entries in
            // cursor order.
            _tmpRelation.add(new ZoneImage(_tmpImage));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For each zone uuid key in _map, appends one Place per place_entity row whose zone_uuid
   * matches, each with its images and location hierarchy filled in. One cursor is read twice: the
   * first pass collects place uuids, the two child loaders run on those uuids, and the second pass
   * builds the places with their children attached.
   */
  private void fetchPlaces(ArrayMap<String, ArrayList<Place>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Chunks by the bind-variable limit as in the other loaders; each chunk then runs its own pair
    // of child loads.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<Place>> _tmpInnerMap = new ArrayMap<String, ArrayList<Place>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchPlaces(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchPlaces(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads the business hours as seven separate columns, one per weekday, together with custdata,
    // keywords and flags, which are decoded from strings below.
    _stringBuilder.append("SELECT `server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`venue_uuid`,`zone_uuid`,`shortvpu`,`description`,`website`,`phone`,`latitude`,`longitude`,`location_pixel_x`,`location_pixel_y`,`place_type`,`service_type`,`service_type_id`,`pog_name`,`aisle`,`bay`,`custdata`,`keywords`,`flags`,`businessHours_monday`,`businessHours_tuesday`,`businessHours_wednesday`,`businessHours_thursday`,`businessHours_friday`,`businessHours_saturday`,`businessHours_sunday` FROM `place_entity` WHERE `zone_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Passes true to DBUtil.query; within this class the flag is true only in the three methods
    // that read their cursor twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_uuid");
      // Without zone_uuid nothing can be grouped, so no child query runs and every list stays as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // All indexes are resolved before either pass; a -1 index makes the matching field fall back
      // to null or zero below.
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndex(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndex(_cursor, "venue_uuid");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndex(_cursor, "zone_uuid");
      final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndex(_cursor, "shortvpu");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfPixelX = CursorUtil.getColumnIndex(_cursor, "location_pixel_x");
      final int _cursorIndexOfPixelY = CursorUtil.getColumnIndex(_cursor, "location_pixel_y");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndex(_cursor, "place_type");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndex(_cursor, "service_type");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndex(_cursor, "service_type_id");
      final int _cursorIndexOfPogName = CursorUtil.getColumnIndex(_cursor, "pog_name");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndex(_cursor, "aisle");
      final int _cursorIndexOfBay = CursorUtil.getColumnIndex(_cursor, "bay");
      final int _cursorIndexOfCustData = CursorUtil.getColumnIndex(_cursor, "custdata");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndex(_cursor, "keywords");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndex(_cursor, "flags");
      final int _cursorIndexOfMonday = CursorUtil.getColumnIndex(_cursor, "businessHours_monday");
      final int _cursorIndexOfTuesday = CursorUtil.getColumnIndex(_cursor, "businessHours_tuesday");
      final int _cursorIndexOfWednesday = CursorUtil.getColumnIndex(_cursor, "businessHours_wednesday");
      final int _cursorIndexOfThursday = CursorUtil.getColumnIndex(_cursor, "businessHours_thursday");
      final int _cursorIndexOfFriday = CursorUtil.getColumnIndex(_cursor, "businessHours_friday");
      final int _cursorIndexOfSaturday = CursorUtil.getColumnIndex(_cursor, "businessHours_saturday");
      final int _cursorIndexOfSunday = CursorUtil.getColumnIndex(_cursor, "businessHours_sunday");
      // Initialize relationship collection
      final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
      // Both maps are keyed by place uuid. Every place row gets an entry in each, so the child
      // loaders query exactly the places this call will build.
      final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
      // First pass: registers an empty list for each distinct place uuid in both maps. The
      // get-then-put keeps a single shared list per uuid, even if that uuid appears in more than
      // one row.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
          if (_tmpImagesCollection == null) {
            _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
            _collectionImages.put(_tmpKey, _tmpImagesCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
          if (_tmpLocationHierarchyCollection == null) {
            _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
            _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
          }
        }
      }
      // Moves the cursor back before the first row so that the second loop's moveToNext starts
      // again at row 0; without this the building pass would see no rows at all.
      _cursor.moveToPosition(-1);
      // Fetch relationship collection
      fetchPlaceImages(_collectionImages);
      // Hierarchy rows are loaded after the images, and both before any Place is built, so each
      // list is complete by the time the second pass hands it to a Place.
      fetchLocationHierarchies(_collectionLocationHierarchy);
      // Second pass: builds one Place per row whose zone_uuid is among the requested keys.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
          final ArrayList<Place> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            PlaceEntity _item_1;
            // The entity would be null only if all 32 columns were absent or NULL. zone_uuid is
            // among them and was just checked non-null, so each row reaching here builds a
            // PlaceEntity.
            if (! ((_cursorIndexOfServerAction == -1 || _cursor.isNull(_cursorIndexOfServerAction)) && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfModifiedDate == -1 || _cursor.isNull(_cursorIndexOfModifiedDate)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfETag == -1 || _cursor.isNull(_cursorIndexOfETag)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfVenueId == -1 || _cursor.isNull(_cursorIndexOfVenueId)) && (_cursorIndexOfZoneId == -1 || _cursor.isNull(_cursorIndexOfZoneId)) && (_cursorIndexOfShortVpu == -1 || _cursor.isNull(_cursorIndexOfShortVpu)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfWebsite == -1 || _cursor.isNull(_cursorIndexOfWebsite)) && (_cursorIndexOfPhone == -1 || _cursor.isNull(_cursorIndexOfPhone)) && (_cursorIndexOfLatitude == -1 || _cursor.isNull(_cursorIndexOfLatitude)) && (_cursorIndexOfLongitude == -1 || _cursor.isNull(_cursorIndexOfLongitude)) && (_cursorIndexOfPixelX == -1 || _cursor.isNull(_cursorIndexOfPixelX)) && (_cursorIndexOfPixelY == -1 || _cursor.isNull(_cursorIndexOfPixelY)) && (_cursorIndexOfPlaceType == -1 || _cursor.isNull(_cursorIndexOfPlaceType)) && (_cursorIndexOfServiceType == -1 || _cursor.isNull(_cursorIndexOfServiceType)) && (_cursorIndexOfServiceTypeId == -1 || _cursor.isNull(_cursorIndexOfServiceTypeId)) && (_cursorIndexOfPogName == -1 || _cursor.isNull(_cursorIndexOfPogName)) && (_cursorIndexOfAisle == -1 || _cursor.isNull(_cursorIndexOfAisle)) && (_cursorIndexOfBay == -1 || _cursor.isNull(_cursorIndexOfBay)) && (_cursorIndexOfCustData == -1 || _cursor.isNull(_cursorIndexOfCustData)) && (_cursorIndexOfKeywords == -1 || _cursor.isNull(_cursorIndexOfKeywords)) && (_cursorIndexOfFlags == -1 || _cursor.isNull(_cursorIndexOfFlags)) && (_cursorIndexOfMonday == -1 || _cursor.isNull(_cursorIndexOfMonday)) && (_cursorIndexOfTuesday == -1 || _cursor.isNull(_cursorIndexOfTuesday)) && (_cursorIndexOfWednesday == -1 || _cursor.isNull(_cursorIndexOfWednesday)) && (_cursorIndexOfThursday == -1 || _cursor.isNull(_cursorIndexOfThursday)) && (_cursorIndexOfFriday == -1 || _cursor.isNull(_cursorIndexOfFriday)) && (_cursorIndexOfSaturday == -1 || _cursor.isNull(_cursorIndexOfSaturday)) && (_cursorIndexOfSunday == -1 || _cursor.isNull(_cursorIndexOfSunday)))) {
              final PlaceEntity _tmpPlace;
              final String _tmpId;
              if (_cursorIndexOfId == -1) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursorIndexOfDescription == -1) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpWebsite;
              if (_cursorIndexOfWebsite == -1) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              final String _tmpPhone;
              if (_cursorIndexOfPhone == -1) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              // Dates, coordinates and pixel positions are primitives, so an absent column gives 0
              // or 0f instead of null.
              final long _tmpModifiedDate;
              if (_cursorIndexOfModifiedDate == -1) {
                _tmpModifiedDate = 0;
              } else {
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
              }
              final long _tmpCreatedDate;
              if (_cursorIndexOfCreatedDate == -1) {
                _tmpCreatedDate = 0;
              } else {
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              final String _tmpETag;
              if (_cursorIndexOfETag == -1) {
                _tmpETag = null;
              } else {
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
              }
              final BaseEntity.ServerAction _tmpServerAction;
              if (_cursorIndexOfServerAction == -1) {
                _tmpServerAction = null;
              } else {
                _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
              }
              final String _tmpVenueId;
              if (_cursorIndexOfVenueId == -1) {
                _tmpVenueId = null;
              } else {
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
              }
              final String _tmpZoneId;
              if (_cursorIndexOfZoneId == -1) {
                _tmpZoneId = null;
              } else {
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              }
              final double _tmpLatitude;
              if (_cursorIndexOfLatitude == -1) {
                _tmpLatitude = 0;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              final double _tmpLongitude;
              if (_cursorIndexOfLongitude == -1) {
                _tmpLongitude = 0;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              final float _tmpPixelX;
              if (_cursorIndexOfPixelX == -1) {
                _tmpPixelX = 0f;
              } else {
                _tmpPixelX = _cursor.getFloat(_cursorIndexOfPixelX);
              }
              final float _tmpPixelY;
              if (_cursorIndexOfPixelY == -1) {
                _tmpPixelY = 0f;
              } else {
                _tmpPixelY = _cursor.getFloat(_cursorIndexOfPixelY);
              }
              // place_type is an integer ordinal decoded by PlaceTypeConverter, while service_type
              // and service_type_id stay plain text.
              final PlaceEntity.PlaceType _tmpPlaceType;
              if (_cursorIndexOfPlaceType == -1) {
                _tmpPlaceType = null;
              } else {
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
              }
              final String _tmpServiceType;
              if (_cursorIndexOfServiceType == -1) {
                _tmpServiceType = null;
              } else {
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
              }
              final String _tmpTypeId;
              if (_cursorIndexOfServiceTypeId == -1) {
                _tmpTypeId = null;
              } else {
                _tmpTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
              }
              final String _tmpPogName;
              if (_cursorIndexOfPogName == -1) {
                _tmpPogName = null;
              } else {
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
              }
              final String _tmpAisle;
              if (_cursorIndexOfAisle == -1) {
                _tmpAisle = null;
              } else {
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
              }
              final String _tmpBay;
              if (_cursorIndexOfBay == -1) {
                _tmpBay = null;
              } else {
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
              }
              final String _tmpShortVPU;
              if (_cursorIndexOfShortVpu == -1) {
                _tmpShortVPU = null;
              } else {
                _tmpShortVPU = _cursor.getString(_cursorIndexOfShortVpu);
              }
              // The constructor's argument order differs from the column order: shortvpu is the
              // last argument. custdata, keywords, flags and business hours are not constructor
              // arguments and are set on the entity afterward.
              _tmpPlace = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsite,_tmpPhone,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpPixelX,_tmpPixelY,_tmpPlaceType,_tmpServiceType,_tmpTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVPU);
              // Each of these three columns is decoded only when it is present in the result; when
              // it is absent the entity keeps whatever its constructor left in that field.
              if (_cursorIndexOfCustData != -1) {
                _tmpPlace.customerData = CustDataTypeConverter.fromString(_cursor.getString(_cursorIndexOfCustData));
              }
              if (_cursorIndexOfKeywords != -1) {
                // keywords and flags are each stored as one joined string and split back by
                // StringArrayTypeConverter.fromStringJoin. The converter receives the raw column
                // value even when that value is NULL.
                _tmpPlace.setKeywords(StringArrayTypeConverter.fromStringJoin(_cursor.getString(_cursorIndexOfKeywords)));
              }
              if (_cursorIndexOfFlags != -1) {
                _tmpPlace.setFlags(StringArrayTypeConverter.fromStringJoin(_cursor.getString(_cursorIndexOfFlags)));
              }
              final BusinessHours _tmpBusinessHours;
              // Business hours become null only when all seven day columns are absent or NULL. A
              // single filled day is enough to build a BusinessHours, with the other six days
              // null.
              if ((_cursorIndexOfMonday == -1 || _cursor.isNull(_cursorIndexOfMonday)) && (_cursorIndexOfTuesday == -1 || _cursor.isNull(_cursorIndexOfTuesday)) && (_cursorIndexOfWednesday == -1 || _cursor.isNull(_cursorIndexOfWednesday)) && (_cursorIndexOfThursday == -1 || _cursor.isNull(_cursorIndexOfThursday)) && (_cursorIndexOfFriday == -1 || _cursor.isNull(_cursorIndexOfFriday)) && (_cursorIndexOfSaturday == -1 || _cursor.isNull(_cursorIndexOfSaturday)) && (_cursorIndexOfSunday == -1 || _cursor.isNull(_cursorIndexOfSunday))) {
                _tmpBusinessHours = null;
              } else {
                final String _tmpMonday;
                if (_cursorIndexOfMonday == -1) {
                  _tmpMonday = null;
                } else {
                  _tmpMonday = _cursor.getString(_cursorIndexOfMonday);
                }
                final String _tmpTuesday;
                if (_cursorIndexOfTuesday == -1) {
                  _tmpTuesday = null;
                } else {
                  _tmpTuesday = _cursor.getString(_cursorIndexOfTuesday);
                }
                final String _tmpWednesday;
                if (_cursorIndexOfWednesday == -1) {
                  _tmpWednesday = null;
                } else {
                  _tmpWednesday = _cursor.getString(_cursorIndexOfWednesday);
                }
                final String _tmpThursday;
                if (_cursorIndexOfThursday == -1) {
                  _tmpThursday = null;
                } else {
                  _tmpThursday = _cursor.getString(_cursorIndexOfThursday);
                }
                final String _tmpFriday;
                if (_cursorIndexOfFriday == -1) {
                  _tmpFriday = null;
                } else {
                  _tmpFriday = _cursor.getString(_cursorIndexOfFriday);
                }
                final String _tmpSaturday;
                if (_cursorIndexOfSaturday == -1) {
                  _tmpSaturday = null;
                } else {
                  _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday);
                }
                final String _tmpSunday;
                if (_cursorIndexOfSunday == -1) {
                  _tmpSunday = null;
                } else {
                  _tmpSunday = _cursor.getString(_cursorIndexOfSunday);
                }
                _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
              }
              // Set even when null, so a place without stored hours always ends up with its
              // business hours explicitly null.
              _tmpPlace.setBusinessHours(_tmpBusinessHours);
              _item_1 = _tmpPlace;
            } else {
              _item_1 = null;
            }
            // Children are looked up by the place's own uuid. A NULL uuid, or one missing from the
            // map, gets a fresh empty list, so a Place built here never carries a null images
            // list.
            final ArrayList<PlaceImageEntity> _tmpImagesCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_3);
            } else {
              _tmpImagesCollection_1 = null;
            }
            ArrayList<PlaceImageEntity> _tmpImagesCollection_2 = _tmpImagesCollection_1;
            if (_tmpImagesCollection_2 == null) {
              _tmpImagesCollection_2 = new ArrayList<PlaceImageEntity>();
            }
            final ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_4);
            } else {
              _tmpLocationHierarchyCollection_1 = null;
            }
            ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_2 = _tmpLocationHierarchyCollection_1;
            if (_tmpLocationHierarchyCollection_2 == null) {
              _tmpLocationHierarchyCollection_2 = new ArrayList<LocationHierarchyEntity>();
            }
            // Two rows sharing a uuid would receive the very same list objects, because the first
            // pass stored one list per uuid.
            final Place _item_2 = new Place(_item_1);
            _item_2.images = _tmpImagesCollection_2;
            _item_2.locationHierarchy = _tmpLocationHierarchyCollection_2;
            // The relation list belongs to the caller, who reads it after fetchPlaces returns;
            // fetchZones hands it to a Zone as its services.
            _tmpRelation.add(_item_2);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For each venue uuid key in _map, appends one Zone per zone_entity row whose venue_uuid
   * matches. Each Zone receives its zone images and its places; the places come from fetchPlaces,
   * which in turn loads place images and hierarchy rows, so a single call here drives the whole
   * subtree below one level of venues.
   */
  private void fetchZones(ArrayMap<String, ArrayList<Zone>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets into chunks under the bind-variable limit; every chunk then runs
    // its own set of nested child loads.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<Zone>> _tmpInnerMap = new ArrayMap<String, ArrayList<Zone>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchZones(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchZones(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects four latitude/longitude pairs plus display_order, is_default_zone and zone_index for
    // each zone.
    _stringBuilder.append("SELECT `server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`venue_uuid`,`point_1_latitude`,`point_1_longitude`,`point_2_latitude`,`point_2_longitude`,`point_3_latitude`,`point_3_longitude`,`point_4_latitude`,`point_4_longitude`,`display_order`,`is_default_zone`,`zone_index` FROM `zone_entity` WHERE `venue_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Read twice, like the cursor in fetchPlaces, which is why the flag is true.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venue_uuid");
      // Without venue_uuid nothing can be grouped, so the load ends before any child query runs.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndex(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndex(_cursor, "venue_uuid");
      final int _cursorIndexOfPoint1Latitude = CursorUtil.getColumnIndex(_cursor, "point_1_latitude");
      final int _cursorIndexOfPoint1Longitude = CursorUtil.getColumnIndex(_cursor, "point_1_longitude");
      final int _cursorIndexOfPoint2Latitude = CursorUtil.getColumnIndex(_cursor, "point_2_latitude");
      final int _cursorIndexOfPoint2Longitude = CursorUtil.getColumnIndex(_cursor, "point_2_longitude");
      final int _cursorIndexOfPoint3Latitude = CursorUtil.getColumnIndex(_cursor, "point_3_latitude");
      final int _cursorIndexOfPoint3Longitude = CursorUtil.getColumnIndex(_cursor, "point_3_longitude");
      final int _cursorIndexOfPoint4Latitude = CursorUtil.getColumnIndex(_cursor, "point_4_latitude");
      final int _cursorIndexOfPoint4Longitude = CursorUtil.getColumnIndex(_cursor, "point_4_longitude");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "display_order");
      final int _cursorIndexOfIsDefaultZone = CursorUtil.getColumnIndex(_cursor, "is_default_zone");
      final int _cursorIndexOfZoneIndex = CursorUtil.getColumnIndex(_cursor, "zone_index");
      // Initialize relationship collection
      final ArrayMap<String, ArrayList<ZoneImage>> _collectionImages = new ArrayMap<String, ArrayList<ZoneImage>>();
      // Both maps are keyed by zone uuid: one collects zone images, the other collects places,
      // which Zone stores through setServices.
      final ArrayMap<String, ArrayList<Place>> _collectionServices = new ArrayMap<String, ArrayList<Place>>();
      // First pass: registers one shared empty list per distinct zone uuid in each of the two
      // maps.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<ZoneImage> _tmpImagesCollection = _collectionImages.get(_tmpKey);
          if (_tmpImagesCollection == null) {
            _tmpImagesCollection = new ArrayList<ZoneImage>();
            _collectionImages.put(_tmpKey, _tmpImagesCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<Place> _tmpServicesCollection = _collectionServices.get(_tmpKey_1);
          if (_tmpServicesCollection == null) {
            _tmpServicesCollection = new ArrayList<Place>();
            _collectionServices.put(_tmpKey_1, _tmpServicesCollection);
          }
        }
      }
      // Rewinds to before the first row so that the building pass sees every zone row again.
      _cursor.moveToPosition(-1);
      // Fetch relationship collection
      fetchZoneImages(_collectionImages);
      // Places are fetched by zone uuid, so this single call also triggers the place image and
      // hierarchy loads for every zone in the chunk, making the loads nest three levels deep below
      // the venue.
      fetchPlaces(_collectionServices);
      // Building pass: creates one Zone per row whose venue_uuid was requested.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
          final ArrayList<Zone> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            ZoneEntity _item_1;
            // venue_uuid is one of the 18 columns checked and is known to be non-null here, so
            // every row reaching this point builds a ZoneEntity.
            if (! ((_cursorIndexOfServerAction == -1 || _cursor.isNull(_cursorIndexOfServerAction)) && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfModifiedDate == -1 || _cursor.isNull(_cursorIndexOfModifiedDate)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfETag == -1 || _cursor.isNull(_cursorIndexOfETag)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfVenueId == -1 || _cursor.isNull(_cursorIndexOfVenueId)) && (_cursorIndexOfPoint1Latitude == -1 || _cursor.isNull(_cursorIndexOfPoint1Latitude)) && (_cursorIndexOfPoint1Longitude == -1 || _cursor.isNull(_cursorIndexOfPoint1Longitude)) && (_cursorIndexOfPoint2Latitude == -1 || _cursor.isNull(_cursorIndexOfPoint2Latitude)) && (_cursorIndexOfPoint2Longitude == -1 || _cursor.isNull(_cursorIndexOfPoint2Longitude)) && (_cursorIndexOfPoint3Latitude == -1 || _cursor.isNull(_cursorIndexOfPoint3Latitude)) && (_cursorIndexOfPoint3Longitude == -1 || _cursor.isNull(_cursorIndexOfPoint3Longitude)) && (_cursorIndexOfPoint4Latitude == -1 || _cursor.isNull(_cursorIndexOfPoint4Latitude)) && (_cursorIndexOfPoint4Longitude == -1 || _cursor.isNull(_cursorIndexOfPoint4Longitude)) && (_cursorIndexOfDisplayOrder == -1 || _cursor.isNull(_cursorIndexOfDisplayOrder)) && (_cursorIndexOfIsDefaultZone == -1 || _cursor.isNull(_cursorIndexOfIsDefaultZone)) && (_cursorIndexOfZoneIndex == -1 || _cursor.isNull(_cursorIndexOfZoneIndex)))) {
              final ZoneEntity _tmpZone;
              final String _tmpId;
              if (_cursorIndexOfId == -1) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final long _tmpModifiedDate;
              if (_cursorIndexOfModifiedDate == -1) {
                _tmpModifiedDate = 0;
              } else {
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
              }
              final long _tmpCreatedDate;
              if (_cursorIndexOfCreatedDate == -1) {
                _tmpCreatedDate = 0;
              } else {
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              final String _tmpETag;
              if (_cursorIndexOfETag == -1) {
                _tmpETag = null;
              } else {
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
              }
              final BaseEntity.ServerAction _tmpServerAction;
              if (_cursorIndexOfServerAction == -1) {
                _tmpServerAction = null;
              } else {
                _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
              }
              final String _tmpVenueId;
              if (_cursorIndexOfVenueId == -1) {
                _tmpVenueId = null;
              } else {
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
              }
              // Each coordinate falls back to 0 when its column is absent, so a missing column
              // cannot be told apart from a stored value of 0.
              final double _tmpPoint1Latitude;
              if (_cursorIndexOfPoint1Latitude == -1) {
                _tmpPoint1Latitude = 0;
              } else {
                _tmpPoint1Latitude = _cursor.getDouble(_cursorIndexOfPoint1Latitude);
              }
              final double _tmpPoint1Longitude;
              if (_cursorIndexOfPoint1Longitude == -1) {
                _tmpPoint1Longitude = 0;
              } else {
                _tmpPoint1Longitude = _cursor.getDouble(_cursorIndexOfPoint1Longitude);
              }
              final double _tmpPoint2Latitude;
              if (_cursorIndexOfPoint2Latitude == -1) {
                _tmpPoint2Latitude = 0;
              } else {
                _tmpPoint2Latitude = _cursor.getDouble(_cursorIndexOfPoint2Latitude);
              }
              final double _tmpPoint2Longitude;
              if (_cursorIndexOfPoint2Longitude == -1) {
                _tmpPoint2Longitude = 0;
              } else {
                _tmpPoint2Longitude = _cursor.getDouble(_cursorIndexOfPoint2Longitude);
              }
              final double _tmpPoint3Latitude;
              if (_cursorIndexOfPoint3Latitude == -1) {
                _tmpPoint3Latitude = 0;
              } else {
                _tmpPoint3Latitude = _cursor.getDouble(_cursorIndexOfPoint3Latitude);
              }
              final double _tmpPoint3Longitude;
              if (_cursorIndexOfPoint3Longitude == -1) {
                _tmpPoint3Longitude = 0;
              } else {
                _tmpPoint3Longitude = _cursor.getDouble(_cursorIndexOfPoint3Longitude);
              }
              final double _tmpPoint4Latitude;
              if (_cursorIndexOfPoint4Latitude == -1) {
                _tmpPoint4Latitude = 0;
              } else {
                _tmpPoint4Latitude = _cursor.getDouble(_cursorIndexOfPoint4Latitude);
              }
              final double _tmpPoint4Longitude;
              if (_cursorIndexOfPoint4Longitude == -1) {
                _tmpPoint4Longitude = 0;
              } else {
                _tmpPoint4Longitude = _cursor.getDouble(_cursorIndexOfPoint4Longitude);
              }
              final int _tmpDisplayOrder;
              if (_cursorIndexOfDisplayOrder == -1) {
                _tmpDisplayOrder = 0;
              } else {
                _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
              }
              final boolean _tmpDefaultZone;
              // is_default_zone is stored as an integer; any nonzero value reads as true, and an
              // absent column reads as false.
              final int _tmp;
              if (_cursorIndexOfIsDefaultZone == -1) {
                _tmp = 0;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsDefaultZone);
              }
              _tmpDefaultZone = _tmp != 0;
              final int _tmpZoneIndex;
              if (_cursorIndexOfZoneIndex == -1) {
                _tmpZoneIndex = 0;
              } else {
                _tmpZoneIndex = _cursor.getInt(_cursorIndexOfZoneIndex);
              }
              // The constructor takes id and name first, then dates, etag and server action, then
              // the venue id and geometry, which is not the SELECT order.
              _tmpZone = new ZoneEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpPoint1Latitude,_tmpPoint1Longitude,_tmpPoint2Latitude,_tmpPoint2Longitude,_tmpPoint3Latitude,_tmpPoint3Longitude,_tmpPoint4Latitude,_tmpPoint4Longitude,_tmpDisplayOrder,_tmpDefaultZone,_tmpZoneIndex);
              _item_1 = _tmpZone;
            } else {
              _item_1 = null;
            }
            // Same fallback as in fetchPlaces: a NULL or unmatched zone uuid gets fresh empty
            // lists, so setZoneImages and setServices never receive null.
            final ArrayList<ZoneImage> _tmpImagesCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_3);
            } else {
              _tmpImagesCollection_1 = null;
            }
            ArrayList<ZoneImage> _tmpImagesCollection_2 = _tmpImagesCollection_1;
            if (_tmpImagesCollection_2 == null) {
              _tmpImagesCollection_2 = new ArrayList<ZoneImage>();
            }
            final ArrayList<Place> _tmpServicesCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpServicesCollection_1 = _collectionServices.get(_tmpKey_4);
            } else {
              _tmpServicesCollection_1 = null;
            }
            ArrayList<Place> _tmpServicesCollection_2 = _tmpServicesCollection_1;
            if (_tmpServicesCollection_2 == null) {
              _tmpServicesCollection_2 = new ArrayList<Place>();
            }
            // The zone's children are attached through setters after the wrapper is built, not
            // through its constructor.
            final Zone _item_2 = new Zone(_item_1);
            _item_2.setZoneImages(_tmpImagesCollection_2);
            _item_2.setServices(_tmpServicesCollection_2);
            _tmpRelation.add(_item_2);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For each venue uuid key in _map, appends one Link per link_entity row whose venue_uuid
   * matches. Links have no children of their own, so each chunk needs only this one query.
   */
  private void fetchLinks(ArrayMap<String, ArrayList<Link>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets into chunks under the bind-variable limit, sharing list objects
    // with _map so results still reach the caller.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys each
      final ArrayMap<String, ArrayList<Link>> _tmpInnerMap = new ArrayMap<String, ArrayList<Link>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchLinks(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchLinks(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the four link columns, filtered by the venue's uuid.
    _stringBuilder.append("SELECT `venue_uuid`,`type`,`uri`,`etag` FROM `link_entity` WHERE `venue_uuid` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Read once and forward only, so the flag is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venue_uuid");
      // Without venue_uuid no row can be assigned to a venue, so nothing is appended.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndex(_cursor, "venue_uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "etag");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<Link> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            LinkEntity _tmpLink;
            // A link is built when at least one of its four columns has a value. venue_uuid is the
            // key column and was checked non-null above, so each row reaching here builds a
            // LinkEntity.
            if ((_cursorIndexOfVenueId != -1 && !_cursor.isNull(_cursorIndexOfVenueId)) || (_cursorIndexOfType != -1 && !_cursor.isNull(_cursorIndexOfType)) || (_cursorIndexOfUri != -1 && !_cursor.isNull(_cursorIndexOfUri)) || (_cursorIndexOfETag != -1 && !_cursor.isNull(_cursorIndexOfETag))) {
              final String _tmpVenueId;
              if (_cursorIndexOfVenueId == -1) {
                _tmpVenueId = null;
              } else {
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
              }
              final String _tmpType;
              if (_cursorIndexOfType == -1) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpUri;
              if (_cursorIndexOfUri == -1) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
              }
              final String _tmpETag;
              if (_cursorIndexOfETag == -1) {
                _tmpETag = null;
              } else {
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
              }
              _tmpLink = new LinkEntity(_tmpVenueId,_tmpType,_tmpUri,_tmpETag);
            } else {
              _tmpLink = null;
            }
            // One Link per matching row, appended in cursor order; the query has no ORDER BY.
            _tmpRelation.add(new Link(_tmpLink));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Counts every row of venue_entity across all venues.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM venue_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against calling this blocking query from inside a suspending transaction; it
    // throws instead of running the query there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the zero fallback covers only a cursor that holds no
      // row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released in finally, so it goes back to Room's pool even if reading the
      // cursor throws.
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the venue whose uuid or store_id equals identifier, with its links
   * and its whole zone subtree attached: zone images, places, place images and location hierarchy.
   * The value is null when no row matches.
   */
  @Override
  public LiveData<Venue> getFullVenue(final String identifier) {
    // One argument is tested against two columns. LIMIT 1 keeps only the first matching row, and
    // with no ORDER BY which row that is, when the uuid of one venue equals the store_id of
    // another, is left to SQLite.
    final String _sql = "SELECT * from venue_entity WHERE uuid = ? OR store_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same identifier is bound to both placeholders. A null identifier binds NULL twice, and
    // since = NULL is never true, the LiveData then yields null.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    _argIndex = 2;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Lists every table the tree reads from, so a change to any of them reruns the Callable and
    // delivers a freshly built Venue; true marks the computation as transactional, matching the
    // begin and end calls inside call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zone_image_entity","place_image_entity","location_hierarchy_entity","place_entity","zone_entity","link_entity","venue_entity"}, true, new Callable<Venue>() {
      @Override
      public Venue call() throws Exception {
        // The transaction spans the venue query and every nested child query, so the whole tree is
        // read from one consistent state of the database instead of mixing rows written between
        // the individual queries.
        __db.beginTransaction();
        try {
          // The flag is true because this cursor is walked twice: once to collect the venue uuid,
          // once to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Unlike the relation loaders, these lookups throw if a column is missing from the
            // result instead of quietly leaving the field null.
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
            final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
            final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
            final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
            final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
            final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
            // Initialize relationship collection
            final ArrayMap<String, ArrayList<Zone>> _collectionZones = new ArrayMap<String, ArrayList<Zone>>();
            // Both maps are keyed by venue uuid; with LIMIT 1 each ends up with at most one key.
            final ArrayMap<String, ArrayList<Link>> _collectionLinks = new ArrayMap<String, ArrayList<Link>>();
            // First pass: registers an empty zone list and an empty link list for the venue row,
            // if its uuid is non-null.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<Zone> _tmpZonesCollection = _collectionZones.get(_tmpKey);
                if (_tmpZonesCollection == null) {
                  _tmpZonesCollection = new ArrayList<Zone>();
                  _collectionZones.put(_tmpKey, _tmpZonesCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<Link> _tmpLinksCollection = _collectionLinks.get(_tmpKey_1);
                if (_tmpLinksCollection == null) {
                  _tmpLinksCollection = new ArrayList<Link>();
                  _collectionLinks.put(_tmpKey_1, _tmpLinksCollection);
                }
              }
            }
            // Rewinds the cursor so that moveToFirst below reads the same single row again.
            _cursor.moveToPosition(-1);
            // Fetch relationship collection
            fetchZones(_collectionZones);
            // Zones, with their whole subtree, are loaded before links, and both lists are
            // complete before the Venue object is made. With no row, both maps are empty and the
            // two loaders return at once.
            fetchLinks(_collectionLinks);
            final Venue _result;
            // No matching row gives a null value for the LiveData.
            if (_cursor.moveToFirst()) {
              VenueEntity _tmpVenue;
              // The VenueEntity is null only when all 28 columns are NULL. Otherwise each column
              // is read with no per-field null check, so a NULL numeric column yields whatever the
              // cursor returns for it.
              if (! (_cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfMapCode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfGeofence) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfUri) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfUri_1) && _cursor.isNull(_cursorIndexOfLastModifiedDate_1) && _cursor.isNull(_cursorIndexOfUri_2) && _cursor.isNull((_cursorIndexOfLastModifiedDate_2)))) {
                final BaseEntity.ServerAction _tmpServerAction;
                _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final VenueEntity.VenueType _tmpType;
                _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                final String _tmpZipCode;
                _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                final String _tmpMapCode;
                _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpStoreId;
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final int _tmpGeofence;
                _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpWebsite;
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpActive = _tmp != 0;
                final int _tmpDistance;
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                // The constructor's order is not the column order: distance comes before the
                // active flag here, while is_active precedes distance in the table. The three file
                // pairs are attached afterward.
                _tmpVenue = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
                final LocalFile _tmpStylesheetFile;
                // A file is rebuilt only when its uri or its date is non-null; both NULL means the
                // venue was written with no such file.
                if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
                  _tmpStylesheetFile = new LocalFile();
                  _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmp_1 = null;
                  } else {
                    // The timestamp stays a nullable Long so that a NULL date is not turned into 0
                    // before DateConverter.toDate sees it.
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                  }
                  _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
                } else  {
                  _tmpStylesheetFile = null;
                }
                // Set even when null, so the entity's stylesheet file reflects the stored row
                // exactly.
                _tmpVenue.setStylesheetFile(_tmpStylesheetFile);
                final LocalFile _tmpIconsFile;
                if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
                  _tmpIconsFile = new LocalFile();
                  _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
                  final Long _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
                  }
                  _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
                } else  {
                  _tmpIconsFile = null;
                }
                _tmpVenue.setIconsFile(_tmpIconsFile);
                final LocalFile _tmpObjectsFile;
                if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
                  _tmpObjectsFile = new LocalFile();
                  _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
                  final Long _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
                  }
                  _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
                } else  {
                  _tmpObjectsFile = null;
                }
                _tmpVenue.setObjectsFile(_tmpObjectsFile);
              } else {
                _tmpVenue = null;
              }
              // Zones are looked up by the venue's uuid; a NULL uuid, or one with no entry, gets a
              // fresh empty list.
              final ArrayList<Zone> _tmpZonesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpZonesCollection_1 = _collectionZones.get(_tmpKey_3);
              } else {
                _tmpZonesCollection_1 = null;
              }
              ArrayList<Zone> _tmpZonesCollection_2 = _tmpZonesCollection_1;
              if (_tmpZonesCollection_2 == null) {
                _tmpZonesCollection_2 = new ArrayList<Zone>();
              }
              final ArrayList<Link> _tmpLinksCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                _tmpLinksCollection_1 = _collectionLinks.get(_tmpKey_4);
              } else {
                _tmpLinksCollection_1 = null;
              }
              ArrayList<Link> _tmpLinksCollection_2 = _tmpLinksCollection_1;
              if (_tmpLinksCollection_2 == null) {
                _tmpLinksCollection_2 = new ArrayList<Link>();
              }
              // A Venue is created even when the entity is null, so an all-NULL row yields a Venue
              // wrapping null rather than a null value.
              _result = new Venue(_tmpVenue);
              _result.setZones(_tmpZonesCollection_2);
              _result.setLinks(_tmpLinksCollection_2);
            } else {
              _result = null;
            }
            // Marked successful only after the result is fully built; if anything above throws,
            // endTransaction ends the transaction without marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction in finally, so an exception from a child loader cannot leave it
          // open on this connection.
          __db.endTransaction();
        }
      }

      // The bound statement is reused on every rerun of call, so it cannot be released after one
      // query; it is released only when the Callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns, without LiveData, the links whose venue_uuid equals identifier. No match gives an
   * empty list, and a null identifier binds NULL, which matches nothing.
   */
  @Override
  public List<LinkEntity> getLinks(final String identifier) {
    // A single equality on venue_uuid; store ids are not consulted here, unlike the venue lookups.
    final String _sql = "SELECT * from link_entity WHERE venue_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      // Presized from getCount, so the list does not have to grow while it fills.
      final List<LinkEntity> _result = new ArrayList<LinkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkEntity _item;
        final String _tmpVenueId;
        // Values are read without null checks, so each LinkEntity receives whatever the cursor
        // returns for a NULL column.
        _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        final String _tmpETag;
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        _item = new LinkEntity(_tmpVenueId,_tmpType,_tmpUri,_tmpETag);
        _result.add(_item);
      }
      // The caller owns the returned list; nothing in this class keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the list is built, since nothing reuses it.
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of the bare venue row found by uuid or store_id, with no children. Only
   * venue_entity is watched, so changes to zones, places or links do not rerun it.
   */
  @Override
  public LiveData<VenueEntity> getVenue(final String identifier) {
    final String _sql = "SELECT * from venue_entity WHERE uuid = ? OR store_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    _argIndex = 2;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // false: unlike getFullVenue, this single-table read runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"venue_entity"}, false, new Callable<VenueEntity>() {
      @Override
      public VenueEntity call() throws Exception {
        // A single forward read of at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
          final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
          final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
          final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
          final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
          final VenueEntity _result;
          // No matching row gives a null value; LIMIT 1 means at most one row is ever read.
          if (_cursor.moveToFirst()) {
            final BaseEntity.ServerAction _tmpServerAction;
            _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModifiedDate;
            _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final VenueEntity.VenueType _tmpType;
            _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpMapCode;
            _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpGeofence;
            _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp != 0;
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            // Same constructor order as in getFullVenue, with distance before the active flag.
            _result = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
            final LocalFile _tmpStylesheetFile;
            if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
              _tmpStylesheetFile = new LocalFile();
              _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
              }
              _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
            } else  {
              _tmpStylesheetFile = null;
            }
            // Files are attached after construction because VenueEntity's constructor does not
            // take them.
            _result.setStylesheetFile(_tmpStylesheetFile);
            final LocalFile _tmpIconsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
              _tmpIconsFile = new LocalFile();
              _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
              }
              _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
            } else  {
              _tmpIconsFile = null;
            }
            _result.setIconsFile(_tmpIconsFile);
            final LocalFile _tmpObjectsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
              _tmpObjectsFile = new LocalFile();
              _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
              }
              _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
            } else  {
              _tmpObjectsFile = null;
            }
            _result.setObjectsFile(_tmpObjectsFile);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is collected, since the LiveData reruns call with this
      // same statement on every change to venue_entity.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getVenue: the same query and mapping, returned directly, with null when no
   * venue matches. The statement is released as soon as the result is built.
   */
  @Override
  public VenueEntity getVenueEntity(final String identifier) {
    final String _sql = "SELECT * from venue_entity WHERE uuid = ? OR store_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    _argIndex = 2;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // Room's check that this blocking query is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
      final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
      final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
      final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
      final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
      final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
      final VenueEntity _result;
      // moveToFirst fails on an empty result, which is how the method arrives at null.
      if (_cursor.moveToFirst()) {
        final BaseEntity.ServerAction _tmpServerAction;
        _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final String _tmpETag;
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final VenueEntity.VenueType _tmpType;
        _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        final String _tmpMapCode;
        _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final int _tmpGeofence;
        _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpActive = _tmp != 0;
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
        final LocalFile _tmpStylesheetFile;
        if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
          _tmpStylesheetFile = new LocalFile();
          _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
          }
          _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
        } else  {
          _tmpStylesheetFile = null;
        }
        _result.setStylesheetFile(_tmpStylesheetFile);
        final LocalFile _tmpIconsFile;
        if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
          _tmpIconsFile = new LocalFile();
          _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
          }
          _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
        } else  {
          _tmpIconsFile = null;
        }
        _result.setIconsFile(_tmpIconsFile);
        final LocalFile _tmpObjectsFile;
        if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
          _tmpObjectsFile = new LocalFile();
          _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
          }
          _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
        } else  {
          _tmpObjectsFile = null;
        }
        _result.setObjectsFile(_tmpObjectsFile);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally alongside the cursor, even when mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Returns every venue row without LiveData. There is no ORDER BY, so the order is whatever
   * SQLite produces; getVenues is the sorted, observable counterpart.
   */
  @Override
  public List<VenueEntity> getVenueList() {
    // No WHERE clause: every stored venue is mapped, whatever its server action or active flag.
    final String _sql = "SELECT * from venue_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
      final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
      final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
      final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
      final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
      final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<VenueEntity> _result = new ArrayList<VenueEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VenueEntity _item;
        final BaseEntity.ServerAction _tmpServerAction;
        _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        final String _tmpETag;
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final VenueEntity.VenueType _tmpType;
        _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        final String _tmpMapCode;
        _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final int _tmpGeofence;
        _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpActive = _tmp != 0;
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        // Same constructor order as the other venue readers, with distance before the active flag.
        _item = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
        final LocalFile _tmpStylesheetFile;
        if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
          _tmpStylesheetFile = new LocalFile();
          _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
          }
          _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
        } else  {
          _tmpStylesheetFile = null;
        }
        _item.setStylesheetFile(_tmpStylesheetFile);
        final LocalFile _tmpIconsFile;
        if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
          _tmpIconsFile = new LocalFile();
          _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
          }
          _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
        } else  {
          _tmpIconsFile = null;
        }
        _item.setIconsFile(_tmpIconsFile);
        final LocalFile _tmpObjectsFile;
        if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
          _tmpObjectsFile = new LocalFile();
          _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
          }
          _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
        } else  {
          _tmpObjectsFile = null;
        }
        _item.setObjectsFile(_tmpObjectsFile);
        _result.add(_item);
      }
      // The finally block below closes the cursor and releases the statement after this return
      // value is computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of all venues sorted by name, rerun whenever venue_entity changes.
   */
  @Override
  public LiveData<List<VenueEntity>> getVenues() {
    // In SQLite's ascending order NULL sorts before any text, so venues without a name come first.
    final String _sql = "SELECT * from venue_entity ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only venue_entity, and runs without a transaction because it reads one table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"venue_entity"}, false, new Callable<List<VenueEntity>>() {
      @Override
      public List<VenueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
          final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
          final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
          final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
          final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
          // Presized to the row count; an empty table yields an empty list as the LiveData value.
          final List<VenueEntity> _result = new ArrayList<VenueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VenueEntity _item;
            final BaseEntity.ServerAction _tmpServerAction;
            _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModifiedDate;
            _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final VenueEntity.VenueType _tmpType;
            _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpMapCode;
            _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpGeofence;
            _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp != 0;
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
            final LocalFile _tmpStylesheetFile;
            if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
              _tmpStylesheetFile = new LocalFile();
              _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
              }
              _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
            } else  {
              _tmpStylesheetFile = null;
            }
            _item.setStylesheetFile(_tmpStylesheetFile);
            final LocalFile _tmpIconsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
              _tmpIconsFile = new LocalFile();
              _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
              }
              _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
            } else  {
              _tmpIconsFile = null;
            }
            _item.setIconsFile(_tmpIconsFile);
            final LocalFile _tmpObjectsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
              _tmpObjectsFile = new LocalFile();
              _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
              }
              _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
            } else  {
              _tmpObjectsFile = null;
            }
            _item.setObjectsFile(_tmpObjectsFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the Callable is collected, not after each run, since every invalidation
      // reruns the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of the venues nearest to the given point, at most distance of them. Here
   * the third argument is a row limit, not a radius.
   */
  @Override
  public LiveData<List<VenueEntity>> getVenuesByDistance(final double latitude, final double longitude,
      final int distance) {
    // Ranks by squared difference in degrees, (lat - latitude)² + (lon - longitude)², with no
    // square root. Example: from (10, 20), a venue at (11, 20) scores 1 and one at (10, 22) scores
    // 4, so the first ranks ahead. Leaving out the root does not change the order, since squaring
    // preserves it for non-negative values.
    final String _sql = "SELECT * from venue_entity ORDER BY ((? - latitude) * (? - latitude)) + ((? - longitude) * (?- longitude)) ASC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Each coordinate appears twice in the expression, so latitude binds to parameters 1 and 2 and
    // longitude to 3 and 4.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 5;
    // The limit binds as an integer at parameter 5. In SQLite a negative LIMIT means no limit, so
    // -1 returns every venue ordered by nearness, while 0 returns none.
    _statement.bindLong(_argIndex, distance);
    // Only venue_entity is watched. The point and limit are bound once above, so a different point
    // needs a new call rather than a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"venue_entity"}, false, new Callable<List<VenueEntity>>() {
      @Override
      public List<VenueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
          final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
          final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
          final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
          final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
          // Rows are mapped exactly as in getVenues; the ranking expression is used only for
          // ordering and is not read back.
          final List<VenueEntity> _result = new ArrayList<VenueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VenueEntity _item;
            final BaseEntity.ServerAction _tmpServerAction;
            _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModifiedDate;
            _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final VenueEntity.VenueType _tmpType;
            _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpMapCode;
            _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpGeofence;
            _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp != 0;
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
            final LocalFile _tmpStylesheetFile;
            if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
              _tmpStylesheetFile = new LocalFile();
              _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
              }
              _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
            } else  {
              _tmpStylesheetFile = null;
            }
            _item.setStylesheetFile(_tmpStylesheetFile);
            final LocalFile _tmpIconsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
              _tmpIconsFile = new LocalFile();
              _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
              }
              _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
            } else  {
              _tmpIconsFile = null;
            }
            _item.setIconsFile(_tmpIconsFile);
            final LocalFile _tmpObjectsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
              _tmpObjectsFile = new LocalFile();
              _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
              }
              _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
            } else  {
              _tmpObjectsFile = null;
            }
            _item.setObjectsFile(_tmpObjectsFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of the venues whose store_id or uuid is in ids, sorted by name. A venue
   * appears once even if both of its ids are in the list, because it is a single row satisfying
   * the OR.
   */
  @Override
  public LiveData<List<VenueEntity>> getVenuesByVenueIdsOrStoreIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from venue_entity WHERE store_id IN (");
    // ids is read for both IN lists, so it cannot be null: size() would throw a
    // NullPointerException. Its size fixes the placeholder count of each list.
    final int _inputSize = ids.size();
    // An empty ids list produces IN (), which SQLite accepts and which matches nothing, so the
    // LiveData then yields an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR uuid IN (");
    final int _inputSize_1 = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // Each id takes two variables. Example: three ids give six parameters, 1 to 3 for the store_id
    // list and 4 to 6 for the uuid list.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL, which neither IN list matches, so it adds no venue.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Equals the index where the first loop stopped, so the same ids in the same order fill the
    // uuid list.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : ids) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // Only venue_entity is watched. The ids are bound once above, so asking for a different set
    // means calling again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"venue_entity"}, false, new Callable<List<VenueEntity>>() {
      @Override
      public List<VenueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfMapCode = CursorUtil.getColumnIndexOrThrow(_cursor, "map_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_uri");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesheet_lastModifiedDate");
          final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_uri");
          final int _cursorIndexOfLastModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icons_lastModifiedDate");
          final int _cursorIndexOfUri_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_uri");
          final int _cursorIndexOfLastModifiedDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "objects_lastModifiedDate");
          // Presized to the row count; if no id matches, the value is an empty list rather than
          // null.
          final List<VenueEntity> _result = new ArrayList<VenueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VenueEntity _item_2;
            final BaseEntity.ServerAction _tmpServerAction;
            _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModifiedDate;
            _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final VenueEntity.VenueType _tmpType;
            _tmpType = VenueTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType));
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpMapCode;
            _tmpMapCode = _cursor.getString(_cursorIndexOfMapCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final int _tmpGeofence;
            _tmpGeofence = _cursor.getInt(_cursorIndexOfGeofence);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp != 0;
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item_2 = new VenueEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpType,_tmpAddress,_tmpCity,_tmpState,_tmpZipCode,_tmpMapCode,_tmpDescription,_tmpStoreId,_tmpPhone,_tmpGeofence,_tmpEmail,_tmpWebsite,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpActive);
            final LocalFile _tmpStylesheetFile;
            if ((! _cursor.isNull(_cursorIndexOfUri)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate))) {
              _tmpStylesheetFile = new LocalFile();
              _tmpStylesheetFile.uri = _cursor.getString(_cursorIndexOfUri);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
              }
              _tmpStylesheetFile.lastModifiedDate = DateConverter.toDate(_tmp_1);
            } else  {
              _tmpStylesheetFile = null;
            }
            _item_2.setStylesheetFile(_tmpStylesheetFile);
            final LocalFile _tmpIconsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_1)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_1))) {
              _tmpIconsFile = new LocalFile();
              _tmpIconsFile.uri = _cursor.getString(_cursorIndexOfUri_1);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_1)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastModifiedDate_1);
              }
              _tmpIconsFile.lastModifiedDate = DateConverter.toDate(_tmp_2);
            } else  {
              _tmpIconsFile = null;
            }
            _item_2.setIconsFile(_tmpIconsFile);
            final LocalFile _tmpObjectsFile;
            if ((! _cursor.isNull(_cursorIndexOfUri_2)) || (! _cursor.isNull(_cursorIndexOfLastModifiedDate_2))) {
              _tmpObjectsFile = new LocalFile();
              _tmpObjectsFile.uri = _cursor.getString(_cursorIndexOfUri_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate_2)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastModifiedDate_2);
              }
              _tmpObjectsFile.lastModifiedDate = DateConverter.toDate(_tmp_3);
            } else  {
              _tmpObjectsFile = null;
            }
            _item_2.setObjectsFile(_tmpObjectsFile);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the Callable is collected, since each rerun uses this same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes one venue through the OR REPLACE insert adapter inside its own transaction, so an
   * existing row with a colliding key is replaced.
   */
  @Override
  public void insert(final VenueEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVenueEntity.insert(entity);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only if it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Writes all venues in one transaction: if any insert throws, none of the rows are kept. Rows go
   * in list order, so when two entities in the list collide on a key, the later one is the one
   * that remains.
   */
  @Override
  public void insertAll(final List<VenueEntity> venueEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element of the list.
      __insertionAdapterOfVenueEntity.insert(venueEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all links in one transaction, so a failure partway through keeps none of them;
   * colliding links are replaced in list order.
   */
  @Override
  public void insertAllLinks(final List<LinkEntity> links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One bind and one execute per element, all inside the transaction begun above.
      __insertionAdapterOfLinkEntity.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a single link inside its own transaction, replacing any row it collides with.
   */
  @Override
  public void insertLink(final LinkEntity link) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinkEntity.insert(link);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts all link rows across every venue.
   */
  @Override
  public int linkCount() {
    final String _sql = "SELECT COUNT(*) FROM link_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  /**
   * Rewrites the row whose uuid equals entity.id with all 28 values of entity. The count of
   * changed rows that handle returns is discarded, so an entity with no stored row changes nothing
   * and the caller cannot tell.
   */
  @Override
  public void update(final VenueEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the update statement and executes it inside the transaction
      // opened above.
      __updateAdapterOfVenueEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many venue rows have uuid equal to venueId; store_id is not consulted, unlike the
   * lookups by identifier.
   */
  @Override
  public int count(final String venueId) {
    final String _sql = "SELECT COUNT(*) FROM venue_entity WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals anything under =, so the count comes back 0.
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
}
