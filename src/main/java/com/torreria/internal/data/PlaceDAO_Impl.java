/*
 * Stores and reads places, their images and their location-hierarchy key/value pairs in a
 * Room-backed SQLite database. Writes go through three insertion adapters built once in the
 * constructor, and each write call runs in its own transaction. Place reads select whole
 * place_entity rows, then call the two private loaders at the bottom, which fetch child rows for
 * every distinct place uuid with batched IN queries. A second pass over the same cursor then
 * attaches those children to Place objects. The LiveData reads keep their bound statement for the
 * life of the returned LiveData and rerun whenever any of the three tables changes; the blocking
 * reads release their statement before returning.
 */
package com.torreria.internal.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torreria.feeds.BaseEntity;
import com.torreria.feeds.LocationHierarchyEntity;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.PlaceImageEntity;
import com.torreria.maps.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The only fields are the database handle and three adapters, all assigned once in the
 * constructor. Every query method builds its own statement, cursor and maps on each call, so
 * concurrent calls share nothing but the database and the adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDAO_Impl implements PlaceDAO {
  // Used by every method to open and end transactions and to run queries. It also supplies the
  // invalidation tracker that drives the LiveData results.
  private final RoomDatabase __db;

  // Writes one place_entity row per entity with the 32-column statement from createQuery below.
  // The placeholders are filled by bind.
  private final EntityInsertionAdapter<PlaceEntity> __insertionAdapterOfPlaceEntity;

  // Writes place_image_entity rows. Each image row carries its owning place uuid, which the image
  // loader later matches on.
  private final EntityInsertionAdapter<PlaceImageEntity> __insertionAdapterOfPlaceImageEntity;

  // Writes location_hierarchy_entity rows keyed by place uuid, the same link the hierarchy loader
  // reads back.
  private final EntityInsertionAdapter<LocationHierarchyEntity> __insertionAdapterOfLocationHierarchyEntity;

  // Builds the three adapters against the given database. No SQL runs here; the statements only
  // execute when one of the insert methods is called.
  public PlaceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter subclass: createQuery supplies the SQL text, and bind is called once for
    // each entity passed to insert.
    this.__insertionAdapterOfPlaceEntity = new EntityInsertionAdapter<PlaceEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that inserting a row which clashes with an existing key deletes
        // the old row and writes the new one, so reinserting a place updates it. The 32 column
        // names and the 32 placeholders must stay in the same order as the indexes used in bind
        // below. Adding a column means extending both lists and the bind calls together.
        return "INSERT OR REPLACE INTO `place_entity` (`server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`venue_uuid`,`zone_uuid`,`shortvpu`,`description`,`website`,`phone`,`latitude`,`longitude`,`location_pixel_x`,`location_pixel_y`,`place_type`,`service_type`,`service_type_id`,`pog_name`,`aisle`,`bay`,`custdata`,`keywords`,`flags`,`businessHours_monday`,`businessHours_tuesday`,`businessHours_wednesday`,`businessHours_thursday`,`businessHours_friday`,`businessHours_saturday`,`businessHours_sunday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder i receives the i-th listed column. Nullable text goes through bindNull when
      // null, because the Android statement API rejects binding a null string. Primitive fields
      // (dates, coordinates, ordinals) are always bound as numbers, so rows written here never
      // hold NULL in those columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceEntity value) {
        // The enum is stored as the integer the converter returns. Reads decode it with the
        // matching fromOrdinal call, so the two converter methods must stay inverse.
        stmt.bindLong(1, ServerActionConverter.toOrdinal(value.serverAction));
        // This is the place uuid. The relation loaders use this value to attach images and
        // hierarchy pairs, so a place saved with a null id reads back with empty child lists.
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
        // The same pattern repeats for every String field below: NULL when the value is absent,
        // the text otherwise.
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.venueId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.venueId);
        }
        if (value.zoneId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.zoneId);
        }
        // The short code is read through its getter rather than a field. getPlacesForShortVpus
        // matches on this column with an IN list.
        if (value.getShortVpu() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShortVpu());
        }
        if (value.description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.description);
        }
        if (value.websiteUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.websiteUrl);
        }
        if (value.telephoneNumber == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.telephoneNumber);
        }
        // Latitude and longitude are stored as doubles. The nearby queries order rows by squared
        // differences against these two columns.
        stmt.bindDouble(13, value.latitude);
        stmt.bindDouble(14, value.longitude);
        // Pixel coordinates are floats on the entity. They are widened to double for binding and
        // narrowed back with getFloat on read.
        stmt.bindDouble(15, value.locationPixelX);
        stmt.bindDouble(16, value.locationPixelY);
        // Same integer scheme as server_action, through the place type's own converter.
        stmt.bindLong(17, PlaceTypeConverter.toOrdinal(value.placeType));
        if (value.serviceType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.serviceType);
        }
        if (value.serviceTypeId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.serviceTypeId);
        }
        if (value.pogName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.pogName);
        }
        if (value.aisle == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.aisle);
        }
        if (value.bay == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.bay);
        }
        final String _tmp;
        // Customer data is serialized by the converter into one text column. When the converter
        // yields null the column is NULL, and reads pass that null back to fromString.
        _tmp = CustDataTypeConverter.fromMap(value.customerData);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final String _tmp_1;
        // Keywords are joined into one string, which is the text the LIKE search in
        // searchPlacesForVenue scans. A search therefore matches any substring of the joined text,
        // not only whole keywords.
        _tmp_1 = StringArrayTypeConverter.toStringJoin(value.getKeywords());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_1);
        }
        final String _tmp_2;
        // Flags use the same join as keywords and are split again with fromStringJoin on read.
        _tmp_2 = StringArrayTypeConverter.toStringJoin(value.getFlags());
        if (_tmp_2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_2);
        }
        // The embedded business hours are flattened into seven day columns, positions 26 through
        // 32, Monday first.
        final BusinessHours _tmpBusinessHours;
        _tmpBusinessHours = value.getBusinessHours();
        if (_tmpBusinessHours != null) {
          // When hours are present, each day is bound independently, so a mix of set and null days
          // survives the write.
          if (_tmpBusinessHours.getMonday() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpBusinessHours.getMonday());
          }
          if (_tmpBusinessHours.getTuesday() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpBusinessHours.getTuesday());
          }
          if (_tmpBusinessHours.getWednesday() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpBusinessHours.getWednesday());
          }
          if (_tmpBusinessHours.getThursday() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpBusinessHours.getThursday());
          }
          if (_tmpBusinessHours.getFriday() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpBusinessHours.getFriday());
          }
          if (_tmpBusinessHours.getSaturday() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpBusinessHours.getSaturday());
          }
          if (_tmpBusinessHours.getSunday() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpBusinessHours.getSunday());
          }
        } else {
          // A missing BusinessHours writes NULL into all seven day columns. On read, seven NULLs
          // turn back into a null BusinessHours, so an object whose seven days are all null also
          // comes back as null rather than as an empty object.
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Image adapter. Its three bind positions follow the column list place_uuid, type, url.
    this.__insertionAdapterOfPlaceImageEntity = new EntityInsertionAdapter<PlaceImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Three columns, filled in this order by bind below; any of them may be NULL.
        return "INSERT OR REPLACE INTO `place_image_entity` (`place_uuid`,`type`,`url`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceImageEntity value) {
        // place_uuid comes from a getter, while type and url are read as fields.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
      }
    };
    // Hierarchy adapter, laid out like the image adapter.
    this.__insertionAdapterOfLocationHierarchyEntity = new EntityInsertionAdapter<LocationHierarchyEntity>(__db) {
      @Override
      public String createQuery() {
        // `key` and `value` are backtick-quoted like every identifier here, so a name such as key,
        // which SQLite treats as a keyword, still parses.
        return "INSERT OR REPLACE INTO `location_hierarchy_entity` (`place_uuid`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationHierarchyEntity value) {
        // Same null handling as the image binder. The owning place uuid is position 1.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.value);
        }
      }
    };
  }

  // Writes or replaces a single place row only. Its images and hierarchy pairs must be written
  // separately with the list inserts below.
  @Override
  public void insert(final PlaceEntity place) {
    // Fails fast when called from inside a suspending (coroutine) transaction of this database,
    // where blocking DAO calls are not permitted.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only after the insert returns. If the insert throws,
    // that call is skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceEntity.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows go in one transaction: either every place is written or, if any bind or insert
  // throws, none are. An empty list runs no statement and commits an empty transaction. Two
  // entries that clash on a key leave only the later one, since each insert replaces.
  @Override
  public void insertAll(final List<PlaceEntity> places) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one statement for every element and rebinds it for each entity.
      __insertionAdapterOfPlaceEntity.insert(places);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes image rows for any number of places in one all-or-nothing transaction. Nothing in this
  // method checks that the referenced place exists.
  @Override
  public void insertAllImages(final List<PlaceImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceImageEntity.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing write, for hierarchy pairs.
  @Override
  public void insertLocationHierarchies(final List<LocationHierarchyEntity> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationHierarchyEntity.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Observes the places of one venue whose name or joined keywords contain the keyword, sorted by
  // name. The returned LiveData delivers a fresh list, with images and hierarchy pairs attached,
  // each time any of the three tables changes.
  @Override
  public LiveData<List<Place>> searchPlacesForVenue(String venueId, String keyword) {
    // Each `'%' || ? || '%'` builds a substring pattern. For example, keyword "caf" gives '%caf%',
    // which also matches "Cafe" because SQLite's LIKE ignores ASCII case by default. A keyword
    // containing % or _ acts as a wildcard, since no ESCAPE clause is given. A null keyword makes
    // the pattern NULL, so neither LIKE is true and the list is empty. ORDER BY NAME reaches the
    // name column because SQL column names are case-insensitive.
    final String _sql = "SELECT * from place_entity WHERE venue_uuid = ? AND (name LIKE '%' || ? || '%' OR keywords LIKE '%' || ? || '%') ORDER BY NAME ASC";
    // Acquires a pooled query object sized for three arguments. The callable below holds it, and
    // it goes back to the pool only from finalize, because every rerun of the LiveData reuses
    // these bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Position 1 is the venue filter. A null venueId binds NULL, which equals no row, so the list
    // is empty.
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    // The keyword fills both the name pattern and the keywords pattern, so it is bound at
    // positions 2 and 3.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The array lists every table the result reads, so inserting images or hierarchy pairs also
    // reruns the query, not only place changes. The true flag marks the computation as
    // transactional, and call below also opens its own transaction around the reads.
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      // Releases the query object when the callable is garbage-collected, which happens after the
      // LiveData holding it is gone. Releasing it any earlier would leave later reruns with a
      // recycled statement.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Builds one snapshot of the result. The tracker invokes it when the LiveData becomes active
      // and again after a watched table changes.
      @Override
      public List<Place> call() throws Exception {
        // One transaction covers the place query and both relation queries, so children are read
        // from the same database state as their parents.
        __db.beginTransaction();
        try {
          // The true argument lets the library copy the cursor's rows. The code moves through the
          // cursor twice and runs other queries between the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once per run. A missing column throws instead
            // of reading the wrong position.
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            // Both maps go from place uuid to the list that will hold that place's children. The
            // first pass fills them with empty lists, the relation loaders fill those lists, and
            // the second pass reads them.
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            // First pass: registers every non-null uuid once. A uuid seen on two rows keeps its
            // first list, so both rows later share one list object.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
            // Without this, the cursor stays past the end and the second pass sees no rows.
            _cursor.moveToPosition(-1);
            // Loads images, then hierarchy pairs, into the lists registered above. With no keys,
            // both loaders return without querying.
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            // Presized to the row count, since each row yields exactly one Place, including rows
            // whose uuid is NULL.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item;
              final PlaceEntity _tmpPlaceEntity;
              // A PlaceEntity is built only if at least one column is non-null; a row with every
              // column NULL yields a Place wrapping null. Rows written by insert never hit that
              // case, because their dates, coordinates and ordinals are always bound.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
                final BaseEntity.ServerAction _tmpServerAction;
                // The stored integer is mapped back to an enum by the same converter class that
                // wrote it.
                _tmpServerAction = ServerActionConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfServerAction));
                final String _tmpId;
                // getString returns null for a NULL uuid. Such a place then gets empty child
                // lists, because null uuids were never registered as keys.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                // Separate check for the embedded hours: BusinessHours is null only when all seven
                // day columns are NULL. A single non-null day, for example only Sunday set, yields
                // an object with six null days.
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                // The constructor's argument order differs from the column order (name before
                // venue, shortVpu last). Each argument is matched by its variable, not by its
                // position in the row.
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                // Customer data, keywords, flags and hours are not constructor arguments, so they
                // are set after construction.
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              // Looks up the list filled by the image loader. A NULL uuid was never registered and
              // gets a fresh empty list, so images is never null.
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              // Same lookup for hierarchy pairs. A place with no stored pairs gets an empty list,
              // never null.
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              // Place wraps the entity, and images and locationHierarchy are then assigned
              // directly as public fields.
              _item = new Place(_tmpPlaceEntity);
              _item.images = _tmpImagesCollection_1;
              _item.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item);
            }
            // Marked successful only after every row is built. An exception anywhere above skips
            // this line, and endTransaction then rolls the read transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes only the cursor. The query object stays bound for the next rerun and is
            // released by finalize.
            _cursor.close();
          }
        } finally {
          // Ends the transaction whether or not the reads succeeded.
          __db.endTransaction();
        }
      }
    });
  }

  // Observes every place of one venue with children attached. There is no ORDER BY, so the list
  // comes in whatever order SQLite scans the rows.
  @Override
  public LiveData<List<Place>> getPlacesForVenue(String venueId) {
    final String _sql = "SELECT * from place_entity WHERE venue_uuid = ? ";
    // One argument, the venue id. A null id binds NULL and matches no row, since NULL = NULL is
    // not true in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    // A write to any of the three tables, even one for another venue, reruns this query and emits
    // a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      // The pooled query object goes back only when the callable is collected, as in the other
      // observers.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        // Without this transaction, a write committed between the place query and the child
        // queries could attach children read after the places were read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            // Keys are taken only from non-null uuids. After this loop, each map holds one entry
            // per distinct place id in the result.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            // Resets the cursor for the build pass that follows the child queries.
            _cursor.moveToPosition(-1);
            // Both loaders fill the lists in place and return nothing. The maps' values are the
            // same list objects the second pass reads.
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            // Capacity is the cursor's row count; the list never grows past it, because each row
            // adds exactly one Place.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              _item = new Place(_tmpPlaceEntity);
              _item.images = _tmpImagesCollection_1;
              _item.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Observes places whose short code is in the given list, with children attached. Rows come in
  // SQLite's scan order, not list order, and a code shared by several places returns all of them.
  @Override
  public LiveData<List<Place>> getPlacesForShortVpus(List<String> shortVpus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from place_entity WHERE shortvpu IN (");
    // Calls size on the list, so a null list throws NullPointerException before any query is
    // built.
    final int _inputSize = shortVpus.size();
    // Appends one ? per element, separated by commas; three codes give IN (?,?,?). An empty list
    // gives IN (), which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because this query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order starting at position 1. A null element binds NULL, which never matches
    // under IN, and a duplicate element adds a placeholder without adding rows.
    for (String _item : shortVpus) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is bound with this list's values now. Changing the caller's list afterwards
    // does not change what reruns match.
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            // Each row's uuid is read twice, once per map, so both maps end with the same key set.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            // One Place per matching row, even when two rows share a short code.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item_1;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              _item_1 = new Place(_tmpPlaceEntity);
              _item_1.images = _tmpImagesCollection_1;
              _item_1.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Observes every place in one zone, regardless of venue, with children attached. Rows come in no
  // specified order.
  @Override
  public LiveData<List<Place>> getPlacesForZone(String zoneId) {
    final String _sql = "SELECT * from place_entity WHERE zone_uuid = ? ";
    // A null zoneId binds NULL and the list stays empty. Places whose zone_uuid is NULL cannot be
    // selected by this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneId);
    }
    // Reruns on writes to any of the three tables, as the venue observers do.
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            // Keys are collected before any child query runs, so each loader issues one IN query
            // per batch rather than one query per place.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              // When the entity is null, a Place is still added, wrapping null with empty child
              // lists.
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              // The Place receives the row's lists by reference. Rows that share a uuid therefore
              // expose the same image list object.
              _item = new Place(_tmpPlaceEntity);
              _item.images = _tmpImagesCollection_1;
              _item.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking lookup of one place by uuid, with its images and hierarchy pairs. Returns null when
  // no row has that uuid. The library rejects such synchronous queries on the main thread unless
  // main-thread queries are enabled.
  @Override
  public Place getPlace(String placeId) {
    // LIMIT 1 caps the cursor at one row, so each relation map holds at most one key.
    final String _sql = "SELECT * from place_entity WHERE uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null placeId binds NULL, no row matches, and the method returns null.
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    // Blocking reads make this check first; the LiveData callables above do not make this call.
    __db.assertNotSuspendingTransaction();
    // Unlike the observers, this method opens its transaction on the caller's thread. The place
    // query and both child queries run inside it.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
        final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
        final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
        final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
        final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
        final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
        final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
        final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
        final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
        final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
        final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
        final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
        final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
        final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
        final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
        final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
        final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
        final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
        final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
        final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
        final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
            if (_tmpImagesCollection == null) {
              _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
              _collectionImages.put(_tmpKey, _tmpImagesCollection);
            }
          }
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
            if (_tmpLocationHierarchyCollection == null) {
              _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
              _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
        __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
        final Place _result;
        // moveToFirst positions the cursor on the single row directly. With no row, the result is
        // null and no Place is built.
        if (_cursor.moveToFirst()) {
          final PlaceEntity _tmpPlaceEntity;
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
          if (_tmpIsNull) {
            _tmpPlaceEntity = null;
          } else {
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
            final String _tmpVenueId;
            _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            final String _tmpZoneId;
            _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
            final String _tmpShortVpu;
            _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpWebsiteUrl;
            _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            final String _tmpTelephoneNumber;
            _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpLocationPixelX;
            _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
            final float _tmpLocationPixelY;
            _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
            final PlaceEntity.PlaceType _tmpPlaceType;
            _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
            final String _tmpServiceType;
            _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            final String _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
            final String _tmpPogName;
            _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
            final String _tmpAisle;
            _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
            final String _tmpBay;
            _tmpBay = _cursor.getString(_cursorIndexOfBay);
            final BusinessHours _tmpBusinessHours;
            final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
            if (_tmpIsNull_1) {
              _tmpBusinessHours = null;
            } else {
              final String _tmpMonday;
              _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
              final String _tmpTuesday;
              _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
              final String _tmpWednesday;
              _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
              final String _tmpThursday;
              _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
              final String _tmpFriday;
              _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
              final String _tmpSaturday;
              _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
              final String _tmpSunday;
              _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
              _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
            }
            _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomerData);
            _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
            _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
            _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
            _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
          }
          ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
          final String _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
          }
          if (_tmpImagesCollection_1 == null) {
            _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
          }
          ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
          final String _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
          }
          if (_tmpLocationHierarchyCollection_1 == null) {
            _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
          }
          _result = new Place(_tmpPlaceEntity);
          _result.images = _tmpImagesCollection_1;
          _result.locationHierarchy = _tmpLocationHierarchyCollection_1;
        } else {
          _result = null;
        }
        // Committed even when the result is null, since an empty result is not an error.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Both the cursor and the pooled query object are released here, because nothing uses the
        // statement after this call returns.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Observes up to count places of one venue nearest to a point, nearest first, with children
  // attached.
  @Override
  public LiveData<List<Place>> getNearbyPlacesForVenue(String venueId, double latitude,
      double longitude, int count) {
    // The sort key is the squared planar distance in degrees, (latitude−a)²+(longitude−b)², with
    // no square root and no earth curvature. For a point (10, 20), a place at (10.3, 20.4) scores
    // 0.09+0.16 = 0.25 and sorts before one at (10.6, 20.0), which scores 0.36. Longitude degrees
    // are not scaled by latitude, so east-west gaps count as much as north-south ones. Equal
    // scores fall in no fixed order.
    final String _sql = "SELECT * from place_entity WHERE venue_uuid = ? ORDER BY ((? - latitude) * (? - latitude)) + ((? - longitude) * (?- longitude)) ASC limit ?";
    // Six arguments: the venue, latitude twice, longitude twice, and the row limit. Each ? in the
    // expression needs its own binding, even though the values repeat.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 6;
    // count is the LIMIT value. A count of 0 returns an empty list, and a negative value means no
    // limit in SQLite, so every place of the venue is returned.
    _statement.bindLong(_argIndex, count);
    // The rows depend on the point bound above. A caller whose point moves must call again to get
    // a new LiveData; reruns keep these bindings.
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            // For a non-negative count, getCount is at most count, so the presize follows the
            // limit.
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              _item = new Place(_tmpPlaceEntity);
              _item.images = _tmpImagesCollection_1;
              _item.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same nearest-first observer, restricted to one zone of the venue. Both ids must match, so a
  // null zoneId returns nothing.
  @Override
  public LiveData<List<Place>> getNearbyPlacesForVenue(String venueId, String zoneId,
      double latitude, double longitude, int count) {
    // The zone condition filters rows before the distance sort and LIMIT apply. count therefore
    // caps places within the zone, not within the venue.
    final String _sql = "SELECT * from place_entity WHERE venue_uuid = ? AND zone_uuid = ? ORDER BY ((? - latitude) * (? - latitude)) + ((? - longitude) * (?- longitude)) ASC limit ?";
    // Seven arguments: the two ids, then the same four coordinate values and the limit, each one
    // position further right than in the venue-only overload.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    _argIndex = 2;
    if (zoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneId);
    }
    _argIndex = 3;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 7;
    // The limit is now at position 7, matching the final ? of the SQL.
    _statement.bindLong(_argIndex, count);
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              _item = new Place(_tmpPlaceEntity);
              _item.images = _tmpImagesCollection_1;
              _item.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Observes the listed places that belong to the given venue, with children attached. An id
  // belonging to another venue is left out, and ids with no row produce nothing.
  @Override
  public LiveData<List<Place>> getPlacesForVenue(String venueId, List<String> placeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The venue placeholder is written as a fixed ? before the dynamic IN list, so its position is
    // always 1.
    _stringBuilder.append(" from place_entity WHERE venue_uuid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uuid IN (");
    // A null list throws here on size. An empty list gives IN () and an empty result.
    final int _inputSize = placeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for the venue plus one per id; three ids give four arguments, bound at
    // positions 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    // Ids start at position 2, right after the venue.
    _argIndex = 2;
    // Binds each id in list order; a null id binds NULL and matches no row.
    for (String _item : placeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"place_image_entity",
        "location_hierarchy_entity","place_entity"}, true, new Callable<List<Place>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Place> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
            final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
            final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
            final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
            final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
            final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
            final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
            final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
            final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
            final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
            final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
            final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
            final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
            final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
            final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
            final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
                if (_tmpImagesCollection == null) {
                  _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
                  _collectionImages.put(_tmpKey, _tmpImagesCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
                if (_tmpLocationHierarchyCollection == null) {
                  _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
                  _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
            __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
            final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Place _item_1;
              final PlaceEntity _tmpPlaceEntity;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
              if (_tmpIsNull) {
                _tmpPlaceEntity = null;
              } else {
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
                final String _tmpVenueId;
                _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
                final String _tmpZoneId;
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
                final String _tmpShortVpu;
                _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final String _tmpTelephoneNumber;
                _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpLocationPixelX;
                _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
                final float _tmpLocationPixelY;
                _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
                final PlaceEntity.PlaceType _tmpPlaceType;
                _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
                final String _tmpServiceType;
                _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
                final String _tmpServiceTypeId;
                _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
                final String _tmpPogName;
                _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
                final String _tmpAisle;
                _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                final String _tmpBay;
                _tmpBay = _cursor.getString(_cursorIndexOfBay);
                final BusinessHours _tmpBusinessHours;
                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
                if (_tmpIsNull_1) {
                  _tmpBusinessHours = null;
                } else {
                  final String _tmpMonday;
                  _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
                  final String _tmpTuesday;
                  _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
                  final String _tmpWednesday;
                  _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
                  final String _tmpThursday;
                  _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
                  final String _tmpFriday;
                  _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
                  final String _tmpSaturday;
                  _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
                  final String _tmpSunday;
                  _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
                  _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                }
                _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCustomerData);
                _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
                _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
                _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
                _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
              }
              ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
              final String _tmpKey_2;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
              }
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
              }
              ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
              }
              if (_tmpLocationHierarchyCollection_1 == null) {
                _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
              }
              _item_1 = new Place(_tmpPlaceEntity);
              _item_1.images = _tmpImagesCollection_1;
              _item_1.locationHierarchy = _tmpLocationHierarchyCollection_1;
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking count of all place rows, with no transaction and no relation loading, since only one
  // query runs.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM place_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false requests no cursor copy for this single-row read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row. The else branch returns 0 only if the cursor comes back empty.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column, so no lookup by name is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released, even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows for one venue. A null venueId counts nothing and returns 0, since a comparison
  // with NULL is never true.
  @Override
  public int count(String venueId) {
    final String _sql = "SELECT COUNT(*) FROM place_entity WHERE venue_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  // Blocking read of the raw rows for a venue, without images or hierarchy pairs. There is no
  // transaction, because only one query runs.
  @Override
  public List<PlaceEntity> getPlaceEntitiesForVenue(String venueId) {
    final String _sql = "SELECT * from place_entity WHERE venue_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, since it is read once from start to end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
      final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
      final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
      final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
      final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
      final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
      final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
      final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
      final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
      final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
      final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
      final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
      // One entity per row, in scan order; a venue with no rows gives an empty list, never null.
      final List<PlaceEntity> _result = new ArrayList<PlaceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaceEntity _item;
        // Unlike the Place reads, there is no all-columns-NULL check here, so an entity is built
        // for every row.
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
        final String _tmpVenueId;
        _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
        final String _tmpZoneId;
        _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
        final String _tmpShortVpu;
        _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpWebsiteUrl;
        _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        final String _tmpTelephoneNumber;
        _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpLocationPixelX;
        _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
        final float _tmpLocationPixelY;
        _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
        final PlaceEntity.PlaceType _tmpPlaceType;
        _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpServiceTypeId;
        _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
        final String _tmpPogName;
        _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
        final String _tmpAisle;
        _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        final String _tmpBay;
        _tmpBay = _cursor.getString(_cursorIndexOfBay);
        final BusinessHours _tmpBusinessHours;
        // Here the hours flag is the only null check, and it follows the same rule as elsewhere:
        // seven NULL days give null hours.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
        if (_tmpIsNull) {
          _tmpBusinessHours = null;
        } else {
          final String _tmpMonday;
          _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
          final String _tmpTuesday;
          _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
          final String _tmpWednesday;
          _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
          final String _tmpThursday;
          _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
          final String _tmpFriday;
          _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
          final String _tmpSaturday;
          _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
          final String _tmpSunday;
          _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
          _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
        }
        _item = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomerData);
        _item.customerData = CustDataTypeConverter.fromString(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
        _item.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
        _item.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
        _item.setBusinessHours(_tmpBusinessHours);
        // Entities carry no child lists. Callers needing images or hierarchy pairs must use the
        // Place reads.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Statement released immediately, as in the other blocking reads.
      _statement.release();
    }
  }

  // Blocking read of places by a list of uuids, with children attached. Results follow SQLite's
  // order, not the order of placeIds, and unknown ids are skipped.
  @Override
  public List<Place> getPlaces(List<String> placeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from place_entity WHERE uuid IN (");
    // An empty list gives IN () and an empty result. Each id takes one bind parameter, and this
    // query, unlike the child queries, is not split into batches.
    final int _inputSize = placeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A duplicate id just repeats a placeholder; each matching row still appears once.
    for (String _item : placeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The transaction opened on the caller's thread gives all three queries one snapshot.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
        final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
        final int _cursorIndexOfShortVpu = CursorUtil.getColumnIndexOrThrow(_cursor, "shortvpu");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLocationPixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_x");
        final int _cursorIndexOfLocationPixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "location_pixel_y");
        final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type");
        final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
        final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type_id");
        final int _cursorIndexOfPogName = CursorUtil.getColumnIndexOrThrow(_cursor, "pog_name");
        final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "aisle");
        final int _cursorIndexOfBay = CursorUtil.getColumnIndexOrThrow(_cursor, "bay");
        final int _cursorIndexOfCustomerData = CursorUtil.getColumnIndexOrThrow(_cursor, "custdata");
        final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
        final int _cursorIndexOfBusinessHoursMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_monday");
        final int _cursorIndexOfBusinessHoursTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_tuesday");
        final int _cursorIndexOfBusinessHoursWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_wednesday");
        final int _cursorIndexOfBusinessHoursThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_thursday");
        final int _cursorIndexOfBusinessHoursFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_friday");
        final int _cursorIndexOfBusinessHoursSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_saturday");
        final int _cursorIndexOfBusinessHoursSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours_sunday");
        final ArrayMap<String, ArrayList<PlaceImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<PlaceImageEntity>>();
        final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _collectionLocationHierarchy = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<PlaceImageEntity> _tmpImagesCollection = _collectionImages.get(_tmpKey);
            if (_tmpImagesCollection == null) {
              _tmpImagesCollection = new ArrayList<PlaceImageEntity>();
              _collectionImages.put(_tmpKey, _tmpImagesCollection);
            }
          }
          final String _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection = _collectionLocationHierarchy.get(_tmpKey_1);
            if (_tmpLocationHierarchyCollection == null) {
              _tmpLocationHierarchyCollection = new ArrayList<LocationHierarchyEntity>();
              _collectionLocationHierarchy.put(_tmpKey_1, _tmpLocationHierarchyCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_collectionImages);
        __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_collectionLocationHierarchy);
        final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Place _item_1;
          final PlaceEntity _tmpPlaceEntity;
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfShortVpu) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfTelephoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLocationPixelX) && _cursor.isNull(_cursorIndexOfLocationPixelY) && _cursor.isNull(_cursorIndexOfPlaceType) && _cursor.isNull(_cursorIndexOfServiceType) && _cursor.isNull(_cursorIndexOfServiceTypeId) && _cursor.isNull(_cursorIndexOfPogName) && _cursor.isNull(_cursorIndexOfAisle) && _cursor.isNull(_cursorIndexOfBay) && _cursor.isNull(_cursorIndexOfCustomerData) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
          if (_tmpIsNull) {
            _tmpPlaceEntity = null;
          } else {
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
            final String _tmpVenueId;
            _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            final String _tmpZoneId;
            _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
            final String _tmpShortVpu;
            _tmpShortVpu = _cursor.getString(_cursorIndexOfShortVpu);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpWebsiteUrl;
            _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            final String _tmpTelephoneNumber;
            _tmpTelephoneNumber = _cursor.getString(_cursorIndexOfTelephoneNumber);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpLocationPixelX;
            _tmpLocationPixelX = _cursor.getFloat(_cursorIndexOfLocationPixelX);
            final float _tmpLocationPixelY;
            _tmpLocationPixelY = _cursor.getFloat(_cursorIndexOfLocationPixelY);
            final PlaceEntity.PlaceType _tmpPlaceType;
            _tmpPlaceType = PlaceTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfPlaceType));
            final String _tmpServiceType;
            _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            final String _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
            final String _tmpPogName;
            _tmpPogName = _cursor.getString(_cursorIndexOfPogName);
            final String _tmpAisle;
            _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
            final String _tmpBay;
            _tmpBay = _cursor.getString(_cursorIndexOfBay);
            final BusinessHours _tmpBusinessHours;
            final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfBusinessHoursMonday) && _cursor.isNull(_cursorIndexOfBusinessHoursTuesday) && _cursor.isNull(_cursorIndexOfBusinessHoursWednesday) && _cursor.isNull(_cursorIndexOfBusinessHoursThursday) && _cursor.isNull(_cursorIndexOfBusinessHoursFriday) && _cursor.isNull(_cursorIndexOfBusinessHoursSaturday) && _cursor.isNull(_cursorIndexOfBusinessHoursSunday);
            if (_tmpIsNull_1) {
              _tmpBusinessHours = null;
            } else {
              final String _tmpMonday;
              _tmpMonday = _cursor.getString(_cursorIndexOfBusinessHoursMonday);
              final String _tmpTuesday;
              _tmpTuesday = _cursor.getString(_cursorIndexOfBusinessHoursTuesday);
              final String _tmpWednesday;
              _tmpWednesday = _cursor.getString(_cursorIndexOfBusinessHoursWednesday);
              final String _tmpThursday;
              _tmpThursday = _cursor.getString(_cursorIndexOfBusinessHoursThursday);
              final String _tmpFriday;
              _tmpFriday = _cursor.getString(_cursorIndexOfBusinessHoursFriday);
              final String _tmpSaturday;
              _tmpSaturday = _cursor.getString(_cursorIndexOfBusinessHoursSaturday);
              final String _tmpSunday;
              _tmpSunday = _cursor.getString(_cursorIndexOfBusinessHoursSunday);
              _tmpBusinessHours = new BusinessHours(_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
            }
            _tmpPlaceEntity = new PlaceEntity(_tmpId,_tmpName,_tmpDescription,_tmpWebsiteUrl,_tmpTelephoneNumber,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpZoneId,_tmpLatitude,_tmpLongitude,_tmpLocationPixelX,_tmpLocationPixelY,_tmpPlaceType,_tmpServiceType,_tmpServiceTypeId,_tmpPogName,_tmpAisle,_tmpBay,_tmpShortVpu);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomerData);
            _tmpPlaceEntity.customerData = CustDataTypeConverter.fromString(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfKeywords);
            _tmpPlaceEntity.setKeywords(StringArrayTypeConverter.fromStringJoin(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFlags);
            _tmpPlaceEntity.setFlags(StringArrayTypeConverter.fromStringJoin(_tmp_2));
            _tmpPlaceEntity.setBusinessHours(_tmpBusinessHours);
          }
          ArrayList<PlaceImageEntity> _tmpImagesCollection_1 = null;
          final String _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_2);
          }
          if (_tmpImagesCollection_1 == null) {
            _tmpImagesCollection_1 = new ArrayList<PlaceImageEntity>();
          }
          ArrayList<LocationHierarchyEntity> _tmpLocationHierarchyCollection_1 = null;
          final String _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
            _tmpLocationHierarchyCollection_1 = _collectionLocationHierarchy.get(_tmpKey_3);
          }
          if (_tmpLocationHierarchyCollection_1 == null) {
            _tmpLocationHierarchyCollection_1 = new ArrayList<LocationHierarchyEntity>();
          }
          _item_1 = new Place(_tmpPlaceEntity);
          _item_1.images = _tmpImagesCollection_1;
          _item_1.locationHierarchy = _tmpLocationHierarchyCollection_1;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled statement is released here because nothing reuses it after the call.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in the map with the image rows whose place_uuid equals that list's key,
  // appending in place. Callers see the results through the same list objects. Maps larger than
  // the bind-parameter cap are split into chunks, and each chunk is handled by a recursive call.
  private void __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(
      final ArrayMap<String, ArrayList<PlaceImageEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is no query, and every list stays empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // RoomDatabase.MAX_BIND_PARAMETER_CNT (999) bounds the placeholders in one IN list. With 2500
    // keys, the loop below recurses on chunks of 999, 999 and then 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the same list objects as _map, so rows loaded for a chunk land in the
      // caller's lists.
      ArrayMap<String, ArrayList<PlaceImageEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceImageEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the map by index with keyAt and valueAt, copying each key-list pair into the current
      // chunk.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded at once and replaced by a fresh map. The recursive call takes the
        // direct path, because a size equal to the cap does not exceed it.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the final partial chunk. When the key count is an exact multiple of the cap, nothing
      // is left over and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipplaceImageEntityAscomPointinsideFeedsPlaceImageEntity(_tmpInnerMap);
      }
      // Returns so the direct query below does not run on the oversized map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the three image columns are selected. Rows are not ordered, so image order within a
    // place follows SQLite's scan.
    _stringBuilder.append("SELECT `place_uuid`,`type`,`url` FROM `place_image_entity` WHERE `place_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. The order does not matter, because rows are
    // matched back by key.
    for (String _item : __mapKeySet) {
      // The callers in this class register only non-null uuids, so this branch is not reached from
      // them.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; every caller in this class already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without the key column nothing can be
      // matched, so the method returns with the lists unchanged; the finally block still closes
      // the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      while(_cursor.moveToNext()) {
        // Rows with a NULL place_uuid cannot belong to any key and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The IN filter returns only keys from this map, so this check just guards the lookup.
        final ArrayList<PlaceImageEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PlaceImageEntity _item_1;
          final String _tmpPlaceId;
          // Each field falls back to null when its column is missing; a NULL cell also reads as
          // null through getString.
          if (_cursorIndexOfPlaceId == -1) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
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
          // Appended to the list shared with the caller's Place, so two image rows for one place
          // both end up in its images.
          _item_1 = new PlaceImageEntity(_tmpPlaceId,_tmpType,_tmpUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above.
      _cursor.close();
    }
  }

  // Same algorithm as the image loader, applied to location_hierarchy_entity. Each list receives
  // the key/value pairs stored for its place uuid.
  private void __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(
      final ArrayMap<String, ArrayList<LocationHierarchyEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // An empty map returns before any SQL is built, as with images.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same cap and chunking as the image loader; 1000 keys give one chunk of 999 and one of 1.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LocationHierarchyEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LocationHierarchyEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiplocationHierarchyEntityAscomPointinsideFeedsLocationHierarchyEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the owner uuid, key and value. Pairs are appended in scan order, and nothing here
    // makes keys unique per place.
    _stringBuilder.append("SELECT `place_uuid`,`key`,`value` FROM `location_hierarchy_entity` WHERE `place_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing key column ends the load early, with the cursor still closed by finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndex(_cursor, "place_uuid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      while(_cursor.moveToNext()) {
        // Pairs whose owner uuid is NULL belong to no place and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Lists are looked up by owner uuid, and each matching pair goes into that place's list.
        final ArrayList<LocationHierarchyEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LocationHierarchyEntity _item_1;
          final String _tmpPlaceId;
          if (_cursorIndexOfPlaceId == -1) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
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
          // Built with the owner uuid as read, which equals the map key it was filed under.
          _item_1 = new LocationHierarchyEntity(_tmpPlaceId,_tmpKey_1,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor after the last pair or an early exit.
      _cursor.close();
    }
  }
}
