/*
 * Wraps one zone image row read from the database as Room's embedded columns, and exposes its
 * fields and its downloaded file.
 */
package com.torreria.maps;

import androidx.annotation.Nullable;
import androidx.room.Embedded;

import com.torreria.feeds.ZoneImageEntity;
import com.torreria.internal.data.LocalFile;

/**
 * A zone's map image as read from the venue database.
 */
public class ZoneImage {

    @Embedded
    private ZoneImageEntity mZoneImageEntity;

    public ZoneImage(ZoneImageEntity zoneImageEntity) {
        mZoneImageEntity = zoneImageEntity;
    }

    public ZoneImageEntity getZoneImageEntity() {
        return mZoneImageEntity;
    }

    public String getUUID() {
        return mZoneImageEntity.id;
    }

    public String getZoneUUID() {
        return mZoneImageEntity.zoneId;
    }

    public ZoneImageEntity.ImageType getImageType() {
        // Unlike the other getters, this one returns null when there is no entity. Venue.isLoaded
        // then sees it as not DEFAULT5.
        return mZoneImageEntity == null ? null : mZoneImageEntity.imageType;
    }

    public int getWidth() {
        return mZoneImageEntity.width;
    }

    public int getHeight() {
        return mZoneImageEntity.height;
    }

    public String getImageUrl() {
        return mZoneImageEntity.imageUrl;
    }

    /**
     * The downloaded image, or null while it is not on the device.
     */
    @Nullable
    public LocalFile getLocalFile() {
        // Also null when there is no entity at all, so callers cannot tell that case from a file
        // that has not been downloaded.
        return mZoneImageEntity == null ? null : mZoneImageEntity.getFile();
    }
}
