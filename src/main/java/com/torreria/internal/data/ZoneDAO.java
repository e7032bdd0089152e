/*
 * Room data-access interface for zones and their images, read by venue, zone or image identifier,
 * written through replacing inserts and an update, and counted per table. The zone_image_entity
 * table is written as ZoneImageEntity but read back as ZoneImage rows, so both types map onto the
 * same table.
 */
package com.torreria.internal.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.maps.ZoneImage;

import java.util.List;

@Dao
public interface ZoneDAO {

    /**
     * Room re-runs this query and emits a fresh list whenever zone_entity changes; getZones below
     * is the one-shot form, which blocks the calling thread.
     */
    @Query("SELECT * from zone_entity WHERE venue_uuid = :venueId ")
    public abstract LiveData<List<ZoneEntity>> getZoneEntities(String venueId);

    @Query("SELECT * from zone_entity WHERE venue_uuid = :venueId ")
    public abstract List<ZoneEntity> getZones(String venueId);

    /**
     * Returns null when no zone has this uuid.
     */
    @Query("SELECT * from zone_entity WHERE uuid = :uuid LIMIT 1")
    public abstract ZoneEntity getZone(String uuid);

    @Query("SELECT * from zone_image_entity WHERE uuid = :uuid LIMIT 1")
    public abstract LiveData<ZoneImage> getZoneImage(String uuid);

    /**
     * Returns an empty list, not null, when the zone has no images.
     */
    @Query("SELECT * from zone_image_entity WHERE zone_uuid = :zoneId ")
    public abstract List<ZoneImage> getZoneImages(String zoneId);

    /**
     * With REPLACE, a row that has the same primary key is deleted and the new row is inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insert(ZoneEntity zoneEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertAllZones(List<ZoneEntity> zoneEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertAllZoneImages(List<ZoneImageEntity> zoneImageEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertImage(ZoneImageEntity zoneImageEntity);

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateZoneImage(ZoneImageEntity zoneImageEntity);

    /**
     * Counts every zone row across all venues, with no venue filter.
     */
    @Query("SELECT COUNT(*) FROM zone_entity")
    public abstract int zoneCount();

    @Query("SELECT COUNT(*) FROM zone_image_entity")
    public abstract int zoneImageCount();
}
