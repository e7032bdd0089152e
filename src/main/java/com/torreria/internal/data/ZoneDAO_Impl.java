/*
 * Maps zone and zone-image records to and from two SQLite tables, zone_entity and
 * zone_image_entity, through Room. Writes go through three adapters built once in the constructor.
 * Each adapter pairs a SQL statement with a bind routine that copies entity fields into numbered
 * placeholders, and each public write method wraps its adapter call in its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind the lookup key, walk a Cursor and rebuild entities column
 * by column. They use the same converters as the writes, so enums, dates and the optional local
 * file round-trip. Blocking reads release their query at once, while the two LiveData reads keep
 * it and re-run whenever their watched table changes.
 */
package com.torreria.internal.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torreria.feeds.BaseEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.maps.ZoneImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ZoneDAO over one RoomDatabase. Every member below goes through __db, so reads and
 * writes share its connection, transactions and invalidation tracker.
 */
public final class ZoneDAO_Impl implements ZoneDAO {
  /**
   * Database handed in by the constructor, used for transactions, queries, the blocking-call guard
   * and the LiveData invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many ZoneEntity rows with INSERT OR REPLACE; its bind order fixes the meaning of
   * placeholders 1 to 18.
   */
  private final EntityInsertionAdapter<ZoneEntity> __insertionAdapterOfZoneEntity;

  /**
   * Same role for ZoneImageEntity rows, with 26 placeholders including the two columns that hold
   * the optional LocalFile.
   */
  private final EntityInsertionAdapter<ZoneImageEntity> __insertionAdapterOfZoneImageEntity;

  /**
   * Rewrites an existing zone_image_entity row matched by uuid; updateZoneImage drives it through
   * handle.
   */
  private final EntityDeletionOrUpdateAdapter<ZoneImageEntity> __updateAdapterOfZoneImageEntity;

  /**
   * Builds the three adapters eagerly; each anonymous subclass is tied to __db so its statement is
   * prepared against this database.
   */
  public ZoneDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZoneEntity = new EntityInsertionAdapter<ZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with a uniqueness constraint on
        // zone_entity makes SQLite delete the clashing row and then insert, so re-inserting a zone
        // overwrites it instead of failing. The column order here must match the bind indices
        // below.
        return "INSERT OR REPLACE INTO `zone_entity` (`server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`venue_uuid`,`point_1_latitude`,`point_1_longitude`,`point_2_latitude`,`point_2_longitude`,`point_3_latitude`,`point_3_longitude`,`point_4_latitude`,`point_4_longitude`,`display_order`,`is_default_zone`,`zone_index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneEntity value) {
        // Placeholders are 1-based and follow the column list above. Slot 1 is server_action,
        // holding whatever number ServerActionConverter produces for the enum.
        stmt.bindLong(1, ServerActionConverter.toOrdinal(value.serverAction));
        // Nullable strings need an explicit bindNull because bindString takes no null. The same
        // pattern repeats for eTag, name and venueId.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        // Both dates are bound as plain longs with no converter, unlike the LocalFile date in the
        // image adapter.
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
        if (value.venueId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.venueId);
        }
        // The four corner points go into placeholders 8 to 15 as latitude, longitude pairs in
        // point order 1 to 4. Reordering any pair here without the matching read would transpose
        // coordinates.
        stmt.bindDouble(8, value.point1Latitude);
        stmt.bindDouble(9, value.point1Longitude);
        stmt.bindDouble(10, value.point2Latitude);
        stmt.bindDouble(11, value.point2Longitude);
        stmt.bindDouble(12, value.point3Latitude);
        stmt.bindDouble(13, value.point3Longitude);
        stmt.bindDouble(14, value.point4Latitude);
        stmt.bindDouble(15, value.point4Longitude);
        stmt.bindLong(16, value.displayOrder);
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isDefaultZone ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // zone_index is the last placeholder, 18, matching the 18 question marks in the query.
        stmt.bindLong(18, value.index);
      }
    };
    // Insertion adapter for zone images. It binds the same base fields as zones in slots 1 to 6,
    // then the image geometry, the type codes and the optional LocalFile.
    this.__insertionAdapterOfZoneImageEntity = new EntityInsertionAdapter<ZoneImageEntity>(__db) {
      @Override
      public String createQuery() {
        // The last two of the 26 columns, image_uri and image_lastModifiedDate, hold the LocalFile
        // fields flattened into the image row.
        return "INSERT OR REPLACE INTO `zone_image_entity` (`server_action`,`uuid`,`modified_date`,`created_date`,`etag`,`name`,`zone_uuid`,`feet_width`,`feet_height`,`width`,`height`,`base_ratio_x`,`base_ratio_y`,`point_1_pixel_x`,`point_1_pixel_y`,`point_2_pixel_x`,`point_2_pixel_y`,`point_3_pixel_x`,`point_3_pixel_y`,`point_4_pixel_x`,`point_4_pixel_y`,`mime_type`,`image_url`,`image_type`,`image_uri`,`image_lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneImageEntity value) {
        // Slots 1 to 6 follow the zone adapter's layout. Slot 7 holds zoneId, the zone's uuid,
        // where the zone adapter puts venueId.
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
        if (value.zoneId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.zoneId);
        }
        // Physical size goes in as doubles and pixel size as longs. Slots 12 and 13 carry
        // base_ratio_x and base_ratio_y, and slots 14 to 21 carry the four pixel corner points as
        // x, y pairs.
        stmt.bindDouble(8, value.feetWidth);
        stmt.bindDouble(9, value.feetHeight);
        stmt.bindLong(10, value.width);
        stmt.bindLong(11, value.height);
        stmt.bindDouble(12, value.baseRatioX);
        stmt.bindDouble(13, value.baseRatioY);
        stmt.bindLong(14, value.point1PixelX);
        stmt.bindLong(15, value.point1PixelY);
        stmt.bindLong(16, value.point2PixelX);
        stmt.bindLong(17, value.point2PixelY);
        stmt.bindLong(18, value.point3PixelX);
        stmt.bindLong(19, value.point3PixelY);
        stmt.bindLong(20, value.point4PixelX);
        stmt.bindLong(21, value.point4PixelY);
        // Mime type and image type are stored as the numbers their converters give. The readers
        // decode the same columns with fromOrdinal, so any converter change also changes how rows
        // already on disk are read.
        stmt.bindLong(22, MimeTypeConverter.toOrdinal(value.mimeType));
        if (value.imageUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.imageUrl);
        }
        stmt.bindLong(24, ImageTypeConverter.toOrdinal(value.imageType));
        // The file is fetched once through getFile, so both file columns come from the same
        // object.
        final LocalFile _tmpFile = value.getFile();
        // With a file present, each field is bound separately. A file with a null uri or a null
        // date still writes a row where only that column is NULL.
        if (_tmpFile != null) {
          if (_tmpFile.uri == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFile.uri);
          }
          final Long _tmp;
          // DateConverter turns the date into a boxed Long, and a null result becomes NULL in slot
          // 26.
          _tmp = DateConverter.toTimestamp(_tmpFile.lastModifiedDate);
          if (_tmp == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp);
          }
        } else {
          // With no file, both columns are NULL, and the readers turn two NULL columns back into a
          // null file.
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Update adapter for zone images; handle runs its statement for one entity.
    this.__updateAdapterOfZoneImageEntity = new EntityDeletionOrUpdateAdapter<ZoneImageEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with a uniqueness constraint held by
        // another row, SQLite removes that other row instead of failing. The trailing WHERE uuid =
        // ? adds a 27th placeholder.
        return "UPDATE OR REPLACE `zone_image_entity` SET `server_action` = ?,`uuid` = ?,`modified_date` = ?,`created_date` = ?,`etag` = ?,`name` = ?,`zone_uuid` = ?,`feet_width` = ?,`feet_height` = ?,`width` = ?,`height` = ?,`base_ratio_x` = ?,`base_ratio_y` = ?,`point_1_pixel_x` = ?,`point_1_pixel_y` = ?,`point_2_pixel_x` = ?,`point_2_pixel_y` = ?,`point_3_pixel_x` = ?,`point_3_pixel_y` = ?,`point_4_pixel_x` = ?,`point_4_pixel_y` = ?,`mime_type` = ?,`image_url` = ?,`image_type` = ?,`image_uri` = ?,`image_lastModifiedDate` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneImageEntity value) {
        // Slots 1 to 26 repeat the insertion adapter's bindings exactly, so a change to either
        // bind routine has to be mirrored in the other.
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
        if (value.zoneId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.zoneId);
        }
        stmt.bindDouble(8, value.feetWidth);
        stmt.bindDouble(9, value.feetHeight);
        stmt.bindLong(10, value.width);
        stmt.bindLong(11, value.height);
        stmt.bindDouble(12, value.baseRatioX);
        stmt.bindDouble(13, value.baseRatioY);
        stmt.bindLong(14, value.point1PixelX);
        stmt.bindLong(15, value.point1PixelY);
        stmt.bindLong(16, value.point2PixelX);
        stmt.bindLong(17, value.point2PixelY);
        stmt.bindLong(18, value.point3PixelX);
        stmt.bindLong(19, value.point3PixelY);
        stmt.bindLong(20, value.point4PixelX);
        stmt.bindLong(21, value.point4PixelY);
        stmt.bindLong(22, MimeTypeConverter.toOrdinal(value.mimeType));
        if (value.imageUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.imageUrl);
        }
        stmt.bindLong(24, ImageTypeConverter.toOrdinal(value.imageType));
        // Same single getFile read as in the insertion adapter.
        final LocalFile _tmpFile = value.getFile();
        if (_tmpFile != null) {
          if (_tmpFile.uri == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFile.uri);
          }
          final Long _tmp;
          _tmp = DateConverter.toTimestamp(_tmpFile.lastModifiedDate);
          if (_tmp == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Slot 27 feeds the WHERE clause with the same id bound to slot 2, so the row is found by
        // its current uuid and that uuid is never changed. For example, id "a" binds "a" to both
        // slots. A null id binds NULL here, and uuid = NULL matches no row, so nothing is updated.
        if (value.id == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.id);
        }
      }
    };
  }

  /**
   * Stores one zone, replacing any clashing row, inside its own transaction.
   */
  @Override
  public void insert(final ZoneEntity entity) {
    // Room's guard that throws if this blocking write is attempted while a suspending transaction
    // is active on this database.
    __db.assertNotSuspendingTransaction();
    // The begin, mark-successful, end sequence in finally means that if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // This must run even on failure, or the transaction would stay open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so the write is all-or-nothing. With three zones
   * and a failure on the third, none of the three remain. An empty list commits a transaction that
   * changes nothing.
   */
  @Override
  public void insertAllZones(final List<ZoneEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one zone image, replacing any clashing row, with the same transaction pattern as
   * insert.
   */
  @Override
  public void insertImage(final ZoneImageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneImageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bulk insert of images in one transaction; one failing row rolls back the whole list.
   */
  @Override
  public void insertAllZoneImages(final List<ZoneImageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneImageEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one zone image found by its uuid inside a transaction. The affected-row count from
   * handle is not returned, so an update that matches no row passes silently.
   */
  @Override
  public void updateZoneImage(final ZoneImageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfZoneImageEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Observes a single image by uuid. The returned LiveData re-runs the query each time
   * zone_image_entity changes and emits null when no row matches.
   */
  @Override
  public LiveData<ZoneImage> getZoneImage(final String uuid) {
    // LIMIT 1 stops after the first match, so at most one row reaches the cursor.
    final String _sql = "SELECT * from zone_image_entity WHERE uuid = ? LIMIT 1";
    // Takes a pooled query with one argument slot. It is not released in this method but in
    // finalize below, because each LiveData rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds SQL NULL, and uuid = NULL is never true, so the LiveData then always emits
    // null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The table array names what the invalidation tracker watches; false makes the Callable run
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zone_image_entity"},false,new Callable<ZoneImage>() {
      @Override
      public ZoneImage call() throws Exception {
        // Each run opens a fresh cursor on the kept statement; null means no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order
          // SELECT * yields. A missing column throws here, before any row is read.
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
          final int _cursorIndexOfFeetWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "feet_width");
          final int _cursorIndexOfFeetHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "feet_height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfBaseRatioX = CursorUtil.getColumnIndexOrThrow(_cursor, "base_ratio_x");
          final int _cursorIndexOfBaseRatioY = CursorUtil.getColumnIndexOrThrow(_cursor, "base_ratio_y");
          final int _cursorIndexOfPoint1PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_pixel_x");
          final int _cursorIndexOfPoint1PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_pixel_y");
          final int _cursorIndexOfPoint2PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_pixel_x");
          final int _cursorIndexOfPoint2PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_pixel_y");
          final int _cursorIndexOfPoint3PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_pixel_x");
          final int _cursorIndexOfPoint3PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_pixel_y");
          final int _cursorIndexOfPoint4PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_pixel_x");
          final int _cursorIndexOfPoint4PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_pixel_y");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
          final int _cursorIndexOfImageLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "image_lastModifiedDate");
          final ZoneImage _result;
          // moveToFirst is false on an empty result, which gives null instead of a ZoneImage.
          if (_cursor.moveToFirst()) {
            final ZoneImageEntity _tmpZoneImageEntity;
            // When all 26 columns are NULL, the entity is left null instead of being built from 0
            // and null values. The ZoneImage below still wraps it.
            if (_cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfFeetWidth) && _cursor.isNull(_cursorIndexOfFeetHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBaseRatioX) && _cursor.isNull(_cursorIndexOfBaseRatioY) && _cursor.isNull(_cursorIndexOfPoint1PixelX) && _cursor.isNull(_cursorIndexOfPoint1PixelY) && _cursor.isNull(_cursorIndexOfPoint2PixelX) && _cursor.isNull(_cursorIndexOfPoint2PixelY) && _cursor.isNull(_cursorIndexOfPoint3PixelX) && _cursor.isNull(_cursorIndexOfPoint3PixelY) && _cursor.isNull(_cursorIndexOfPoint4PixelX) && _cursor.isNull(_cursorIndexOfPoint4PixelY) && _cursor.isNull(_cursorIndexOfMimeType) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfImageType) && _cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfImageLastModifiedDate)) {
              _tmpZoneImageEntity = null;
            } else {
              final BaseEntity.ServerAction _tmpServerAction;
              // Reads mirror the write bindings, passing each column through the same converter in
              // the reverse direction.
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
              final String _tmpZoneId;
              _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              final float _tmpFeetWidth;
              // Sizes and ratios come back through getFloat, although the write side bound them
              // with bindDouble.
              _tmpFeetWidth = _cursor.getFloat(_cursorIndexOfFeetWidth);
              final float _tmpFeetHeight;
              _tmpFeetHeight = _cursor.getFloat(_cursorIndexOfFeetHeight);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final float _tmpBaseRatioX;
              _tmpBaseRatioX = _cursor.getFloat(_cursorIndexOfBaseRatioX);
              final float _tmpBaseRatioY;
              _tmpBaseRatioY = _cursor.getFloat(_cursorIndexOfBaseRatioY);
              final int _tmpPoint1PixelX;
              _tmpPoint1PixelX = _cursor.getInt(_cursorIndexOfPoint1PixelX);
              final int _tmpPoint1PixelY;
              _tmpPoint1PixelY = _cursor.getInt(_cursorIndexOfPoint1PixelY);
              final int _tmpPoint2PixelX;
              _tmpPoint2PixelX = _cursor.getInt(_cursorIndexOfPoint2PixelX);
              final int _tmpPoint2PixelY;
              _tmpPoint2PixelY = _cursor.getInt(_cursorIndexOfPoint2PixelY);
              final int _tmpPoint3PixelX;
              _tmpPoint3PixelX = _cursor.getInt(_cursorIndexOfPoint3PixelX);
              final int _tmpPoint3PixelY;
              _tmpPoint3PixelY = _cursor.getInt(_cursorIndexOfPoint3PixelY);
              final int _tmpPoint4PixelX;
              _tmpPoint4PixelX = _cursor.getInt(_cursorIndexOfPoint4PixelX);
              final int _tmpPoint4PixelY;
              _tmpPoint4PixelY = _cursor.getInt(_cursorIndexOfPoint4PixelY);
              final ZoneImageEntity.MimeType _tmpMimeType;
              _tmpMimeType = MimeTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfMimeType));
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final ZoneImageEntity.ImageType _tmpImageType;
              _tmpImageType = ImageTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfImageType));
              final LocalFile _tmpFile;
              // The file is null only when both file columns are NULL. One NULL alone still yields
              // a LocalFile with that field null, matching how the bind step wrote it.
              if (_cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfImageLastModifiedDate)) {
                _tmpFile = null;
              } else {
                _tmpFile = new LocalFile();
                _tmpFile.uri = _cursor.getString(_cursorIndexOfImageUri);
                // The date column is tested for NULL first, so DateConverter gets a null Long
                // instead of whatever getLong returns for NULL.
                _tmpFile.lastModifiedDate = DateConverter.toDate(_cursor.isNull(_cursorIndexOfImageLastModifiedDate) ? null : _cursor.getLong(_cursorIndexOfImageLastModifiedDate));
              }
              // The constructor takes id and name first, then the dates, eTag and serverAction,
              // which differs from the column order. Arguments here follow the constructor, not
              // the table.
              _tmpZoneImageEntity = new ZoneImageEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpZoneId,_tmpFeetWidth,_tmpFeetHeight,_tmpWidth,_tmpHeight,_tmpBaseRatioX,_tmpBaseRatioY,_tmpPoint1PixelX,_tmpPoint1PixelY,_tmpPoint2PixelX,_tmpPoint2PixelY,_tmpPoint3PixelX,_tmpPoint3PixelY,_tmpPoint4PixelX,_tmpPoint4PixelY,_tmpMimeType,_tmpImageUrl,_tmpImageType);
              // The file is not a constructor argument, so it is attached afterwards; a null file
              // is set too.
              _tmpZoneImageEntity.setFile(_tmpFile);
            }
            // A ZoneImage is created even when the entity is null in the all-NULL case.
            _result = new ZoneImage(_tmpZoneImageEntity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays alive for the next
          // one.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Callable itself is finalized, since every rerun
      // reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one zone by uuid. It returns null when no row matches, which includes a
   * null uuid because uuid = NULL matches nothing.
   */
  @Override
  public ZoneEntity getZone(final String uuid) {
    // LIMIT 1 means that if several rows shared a uuid, only the first one SQLite returns would be
    // read.
    final String _sql = "SELECT * from zone_entity WHERE uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Checked just before the query, so this blocking read throws instead of running inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
      final int _cursorIndexOfPoint1Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_latitude");
      final int _cursorIndexOfPoint1Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_longitude");
      final int _cursorIndexOfPoint2Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_latitude");
      final int _cursorIndexOfPoint2Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_longitude");
      final int _cursorIndexOfPoint3Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_latitude");
      final int _cursorIndexOfPoint3Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_longitude");
      final int _cursorIndexOfPoint4Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_latitude");
      final int _cursorIndexOfPoint4Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_longitude");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfIsDefaultZone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_zone");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_index");
      final ZoneEntity _result;
      // Unlike the image readers, there is no all-NULL check here: any row found becomes a
      // ZoneEntity.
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
        final String _tmpVenueId;
        _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
        final double _tmpPoint1Latitude;
        _tmpPoint1Latitude = _cursor.getDouble(_cursorIndexOfPoint1Latitude);
        final double _tmpPoint1Longitude;
        _tmpPoint1Longitude = _cursor.getDouble(_cursorIndexOfPoint1Longitude);
        final double _tmpPoint2Latitude;
        _tmpPoint2Latitude = _cursor.getDouble(_cursorIndexOfPoint2Latitude);
        final double _tmpPoint2Longitude;
        _tmpPoint2Longitude = _cursor.getDouble(_cursorIndexOfPoint2Longitude);
        final double _tmpPoint3Latitude;
        _tmpPoint3Latitude = _cursor.getDouble(_cursorIndexOfPoint3Latitude);
        final double _tmpPoint3Longitude;
        _tmpPoint3Longitude = _cursor.getDouble(_cursorIndexOfPoint3Longitude);
        final double _tmpPoint4Latitude;
        _tmpPoint4Latitude = _cursor.getDouble(_cursorIndexOfPoint4Latitude);
        final double _tmpPoint4Longitude;
        _tmpPoint4Longitude = _cursor.getDouble(_cursorIndexOfPoint4Longitude);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final boolean _tmpIsDefaultZone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultZone);
        // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpIsDefaultZone = _tmp != 0;
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        // Argument order follows the ZoneEntity constructor (id, name, dates, eTag, serverAction,
        // venueId, points, displayOrder, flag, index), not the column order.
        _result = new ZoneEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpPoint1Latitude,_tmpPoint1Longitude,_tmpPoint2Latitude,_tmpPoint2Longitude,_tmpPoint3Latitude,_tmpPoint3Longitude,_tmpPoint4Latitude,_tmpPoint4Longitude,_tmpDisplayOrder,_tmpIsDefaultZone,_tmpIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even if reading throws. The
      // statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every zone of one venue in a single blocking query. The result is never null: an empty
   * list means either no zones or a null venueId.
   */
  @Override
  public List<ZoneEntity> getZones(final String venueId) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns rows, not by
    // display_order or zone_index.
    final String _sql = "SELECT * from zone_entity WHERE venue_uuid = ? ";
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
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
      final int _cursorIndexOfPoint1Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_latitude");
      final int _cursorIndexOfPoint1Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_longitude");
      final int _cursorIndexOfPoint2Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_latitude");
      final int _cursorIndexOfPoint2Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_longitude");
      final int _cursorIndexOfPoint3Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_latitude");
      final int _cursorIndexOfPoint3Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_longitude");
      final int _cursorIndexOfPoint4Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_latitude");
      final int _cursorIndexOfPoint4Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_longitude");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfIsDefaultZone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_zone");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_index");
      // Capacity comes from getCount, so the list does not grow while filling; with zero rows it
      // stays empty.
      final List<ZoneEntity> _result = new ArrayList<ZoneEntity>(_cursor.getCount());
      // moveToNext from the starting position visits each row once, and the per-row mapping
      // matches getZone's.
      while(_cursor.moveToNext()) {
        final ZoneEntity _item;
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
        final double _tmpPoint1Latitude;
        _tmpPoint1Latitude = _cursor.getDouble(_cursorIndexOfPoint1Latitude);
        final double _tmpPoint1Longitude;
        _tmpPoint1Longitude = _cursor.getDouble(_cursorIndexOfPoint1Longitude);
        final double _tmpPoint2Latitude;
        _tmpPoint2Latitude = _cursor.getDouble(_cursorIndexOfPoint2Latitude);
        final double _tmpPoint2Longitude;
        _tmpPoint2Longitude = _cursor.getDouble(_cursorIndexOfPoint2Longitude);
        final double _tmpPoint3Latitude;
        _tmpPoint3Latitude = _cursor.getDouble(_cursorIndexOfPoint3Latitude);
        final double _tmpPoint3Longitude;
        _tmpPoint3Longitude = _cursor.getDouble(_cursorIndexOfPoint3Longitude);
        final double _tmpPoint4Latitude;
        _tmpPoint4Latitude = _cursor.getDouble(_cursorIndexOfPoint4Latitude);
        final double _tmpPoint4Longitude;
        _tmpPoint4Longitude = _cursor.getDouble(_cursorIndexOfPoint4Longitude);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final boolean _tmpIsDefaultZone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefaultZone);
        _tmpIsDefaultZone = _tmp != 0;
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item = new ZoneEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpPoint1Latitude,_tmpPoint1Longitude,_tmpPoint2Latitude,_tmpPoint2Longitude,_tmpPoint3Latitude,_tmpPoint3Longitude,_tmpPoint4Latitude,_tmpPoint4Longitude,_tmpDisplayOrder,_tmpIsDefaultZone,_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getZones. It emits a fresh list each time any row of zone_entity changes,
   * even rows of other venues.
   */
  @Override
  public LiveData<List<ZoneEntity>> getZoneEntities(final String venueId) {
    final String _sql = "SELECT * from zone_entity WHERE venue_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (venueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venueId);
    }
    // Only zone_entity is watched, so changes to zone_image_entity never trigger a rerun here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zone_entity"},false,new Callable<List<ZoneEntity>>() {
      @Override
      public List<ZoneEntity> call() throws Exception {
        // Same mapping as getZones, run on each invalidation with the statement kept from
        // acquisition.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_uuid");
          final int _cursorIndexOfPoint1Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_latitude");
          final int _cursorIndexOfPoint1Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_longitude");
          final int _cursorIndexOfPoint2Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_latitude");
          final int _cursorIndexOfPoint2Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_longitude");
          final int _cursorIndexOfPoint3Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_latitude");
          final int _cursorIndexOfPoint3Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_longitude");
          final int _cursorIndexOfPoint4Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_latitude");
          final int _cursorIndexOfPoint4Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_longitude");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
          final int _cursorIndexOfIsDefaultZone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_zone");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_index");
          final List<ZoneEntity> _result = new ArrayList<ZoneEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZoneEntity _item;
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
            final double _tmpPoint1Latitude;
            _tmpPoint1Latitude = _cursor.getDouble(_cursorIndexOfPoint1Latitude);
            final double _tmpPoint1Longitude;
            _tmpPoint1Longitude = _cursor.getDouble(_cursorIndexOfPoint1Longitude);
            final double _tmpPoint2Latitude;
            _tmpPoint2Latitude = _cursor.getDouble(_cursorIndexOfPoint2Latitude);
            final double _tmpPoint2Longitude;
            _tmpPoint2Longitude = _cursor.getDouble(_cursorIndexOfPoint2Longitude);
            final double _tmpPoint3Latitude;
            _tmpPoint3Latitude = _cursor.getDouble(_cursorIndexOfPoint3Latitude);
            final double _tmpPoint3Longitude;
            _tmpPoint3Longitude = _cursor.getDouble(_cursorIndexOfPoint3Longitude);
            final double _tmpPoint4Latitude;
            _tmpPoint4Latitude = _cursor.getDouble(_cursorIndexOfPoint4Latitude);
            final double _tmpPoint4Longitude;
            _tmpPoint4Longitude = _cursor.getDouble(_cursorIndexOfPoint4Longitude);
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            final boolean _tmpIsDefaultZone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultZone);
            _tmpIsDefaultZone = _tmp != 0;
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new ZoneEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpVenueId,_tmpPoint1Latitude,_tmpPoint1Longitude,_tmpPoint2Latitude,_tmpPoint2Longitude,_tmpPoint3Latitude,_tmpPoint3Longitude,_tmpPoint4Latitude,_tmpPoint4Longitude,_tmpDisplayOrder,_tmpIsDefaultZone,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the kept query when the Callable is finalized, as in getZoneImage.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking load of all images of one zone id, each wrapped in a ZoneImage. A zone with no
   * images, or a null zoneId, gives an empty list.
   */
  @Override
  public List<ZoneImage> getZoneImages(final String zoneId) {
    // No ORDER BY here either, so images come back in SQLite's row order.
    final String _sql = "SELECT * from zone_image_entity WHERE zone_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerAction = CursorUtil.getColumnIndexOrThrow(_cursor, "server_action");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_uuid");
      final int _cursorIndexOfFeetWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "feet_width");
      final int _cursorIndexOfFeetHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "feet_height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBaseRatioX = CursorUtil.getColumnIndexOrThrow(_cursor, "base_ratio_x");
      final int _cursorIndexOfBaseRatioY = CursorUtil.getColumnIndexOrThrow(_cursor, "base_ratio_y");
      final int _cursorIndexOfPoint1PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_pixel_x");
      final int _cursorIndexOfPoint1PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_1_pixel_y");
      final int _cursorIndexOfPoint2PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_pixel_x");
      final int _cursorIndexOfPoint2PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_2_pixel_y");
      final int _cursorIndexOfPoint3PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_pixel_x");
      final int _cursorIndexOfPoint3PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_3_pixel_y");
      final int _cursorIndexOfPoint4PixelX = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_pixel_x");
      final int _cursorIndexOfPoint4PixelY = CursorUtil.getColumnIndexOrThrow(_cursor, "point_4_pixel_y");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfImageLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "image_lastModifiedDate");
      final List<ZoneImage> _result = new ArrayList<ZoneImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZoneImage _item;
        final ZoneImageEntity _tmpZoneImageEntity;
        // Same all-NULL rule as getZoneImage. Such a row still adds a ZoneImage, but with a null
        // entity, so the list size always equals the row count.
        if (_cursor.isNull(_cursorIndexOfServerAction) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfFeetWidth) && _cursor.isNull(_cursorIndexOfFeetHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBaseRatioX) && _cursor.isNull(_cursorIndexOfBaseRatioY) && _cursor.isNull(_cursorIndexOfPoint1PixelX) && _cursor.isNull(_cursorIndexOfPoint1PixelY) && _cursor.isNull(_cursorIndexOfPoint2PixelX) && _cursor.isNull(_cursorIndexOfPoint2PixelY) && _cursor.isNull(_cursorIndexOfPoint3PixelX) && _cursor.isNull(_cursorIndexOfPoint3PixelY) && _cursor.isNull(_cursorIndexOfPoint4PixelX) && _cursor.isNull(_cursorIndexOfPoint4PixelY) && _cursor.isNull(_cursorIndexOfMimeType) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfImageType) && _cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfImageLastModifiedDate)) {
          _tmpZoneImageEntity = null;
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
          final String _tmpZoneId;
          _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
          final float _tmpFeetWidth;
          _tmpFeetWidth = _cursor.getFloat(_cursorIndexOfFeetWidth);
          final float _tmpFeetHeight;
          _tmpFeetHeight = _cursor.getFloat(_cursorIndexOfFeetHeight);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final float _tmpBaseRatioX;
          _tmpBaseRatioX = _cursor.getFloat(_cursorIndexOfBaseRatioX);
          final float _tmpBaseRatioY;
          _tmpBaseRatioY = _cursor.getFloat(_cursorIndexOfBaseRatioY);
          final int _tmpPoint1PixelX;
          _tmpPoint1PixelX = _cursor.getInt(_cursorIndexOfPoint1PixelX);
          final int _tmpPoint1PixelY;
          _tmpPoint1PixelY = _cursor.getInt(_cursorIndexOfPoint1PixelY);
          final int _tmpPoint2PixelX;
          _tmpPoint2PixelX = _cursor.getInt(_cursorIndexOfPoint2PixelX);
          final int _tmpPoint2PixelY;
          _tmpPoint2PixelY = _cursor.getInt(_cursorIndexOfPoint2PixelY);
          final int _tmpPoint3PixelX;
          _tmpPoint3PixelX = _cursor.getInt(_cursorIndexOfPoint3PixelX);
          final int _tmpPoint3PixelY;
          _tmpPoint3PixelY = _cursor.getInt(_cursorIndexOfPoint3PixelY);
          final int _tmpPoint4PixelX;
          _tmpPoint4PixelX = _cursor.getInt(_cursorIndexOfPoint4PixelX);
          final int _tmpPoint4PixelY;
          _tmpPoint4PixelY = _cursor.getInt(_cursorIndexOfPoint4PixelY);
          final ZoneImageEntity.MimeType _tmpMimeType;
          _tmpMimeType = MimeTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfMimeType));
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final ZoneImageEntity.ImageType _tmpImageType;
          _tmpImageType = ImageTypeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfImageType));
          final LocalFile _tmpFile;
          // The file is rebuilt with the same both-NULL rule as in the single-image read.
          if (_cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfImageLastModifiedDate)) {
            _tmpFile = null;
          } else {
            _tmpFile = new LocalFile();
            _tmpFile.uri = _cursor.getString(_cursorIndexOfImageUri);
            _tmpFile.lastModifiedDate = DateConverter.toDate(_cursor.isNull(_cursorIndexOfImageLastModifiedDate) ? null : _cursor.getLong(_cursorIndexOfImageLastModifiedDate));
          }
          _tmpZoneImageEntity = new ZoneImageEntity(_tmpId,_tmpName,_tmpModifiedDate,_tmpCreatedDate,_tmpETag,_tmpServerAction,_tmpZoneId,_tmpFeetWidth,_tmpFeetHeight,_tmpWidth,_tmpHeight,_tmpBaseRatioX,_tmpBaseRatioY,_tmpPoint1PixelX,_tmpPoint1PixelY,_tmpPoint2PixelX,_tmpPoint2PixelY,_tmpPoint3PixelX,_tmpPoint3PixelY,_tmpPoint4PixelX,_tmpPoint4PixelY,_tmpMimeType,_tmpImageUrl,_tmpImageType);
          _tmpZoneImageEntity.setFile(_tmpFile);
        }
        // Each row, including an all-NULL one, becomes exactly one ZoneImage added in cursor
        // order.
        _item = new ZoneImage(_tmpZoneImageEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows in zone_entity with one blocking query.
   */
  @Override
  public int zoneCount() {
    final String _sql = "SELECT COUNT(*) FROM zone_entity";
    // Zero argument slots, because the query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so an empty table gives 0 from that row.
      // The else branch covers a cursor that has no rows at all.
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
   * Same as zoneCount, counting zone_image_entity rows instead.
   */
  @Override
  public int zoneImageCount() {
    final String _sql = "SELECT COUNT(*) FROM zone_image_entity";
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
}
