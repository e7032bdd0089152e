package com.torreria.maps;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A zone of a venue with its map images and services, as read from the venue database.
 */
public class Zone {

    @Embedded
    private ZoneEntity mZoneEntity;

    @Relation(entity = ZoneImageEntity.class, parentColumn = "uuid", entityColumn = "zone_uuid")
    private List<ZoneImage> zoneImages = new ArrayList<>();

    @Relation(entity = PlaceEntity.class, parentColumn = "uuid", entityColumn = "zone_uuid")
    private List<Place> services = new ArrayList<>();

    public Zone(ZoneEntity zoneEntity) {
        mZoneEntity = zoneEntity;
    }

    public ZoneEntity getZoneEntity() {
        return mZoneEntity;
    }

    @NonNull
    public String getUUID() {
        return mZoneEntity.id;
    }

    public String getName() {
        return mZoneEntity.name;
    }

    public int getIndex() {
        return mZoneEntity.index;
    }

    @NonNull
    public List<ZoneImage> getZoneImages() {
        return zoneImages;
    }

    public void setZoneImages(@Nullable List<ZoneImage> zoneImages) {
        this.zoneImages = zoneImages == null ? new ArrayList<>() : zoneImages;
    }

    @NonNull
    public List<Place> getServices() {
        return services;
    }

    public void setServices(@Nullable List<Place> services) {
        this.services = services == null ? new ArrayList<>() : services;
    }

    /**
     * The map image (DEFAULT5) of this zone, else its first image, else null.
     */
    @Nullable
    public ZoneImageEntity getMapImage() {
        ZoneImageEntity first = null;
        for (ZoneImage image : zoneImages) {
            ZoneImageEntity entity = image.getZoneImageEntity();
            if (entity == null) continue;
            if (entity.imageType == ZoneImageEntity.ImageType.DEFAULT5) return entity;
            if (first == null) first = entity;
        }
        return first;
    }

    /**
     * The size of the zone's map image in map units (pixels); 0,0 when the zone has no image.
     */
    @NonNull
    public PointF getImageSizeInMapUnits() {
        ZoneImageEntity image = getMapImage();
        return image == null ? new PointF(0, 0) : new PointF(image.width, image.height);
    }

    /**
     * The location of a latitude/longitude on this zone's map. The map x/y follows from the zone's
     * corners 1 to 3 and the matching pixel corners of its map image (an affine fit); without an
     * image, x and y stay NaN.
     */
    @NonNull
    public PILocation getXYOfLatLon(double latitude, double longitude) {
        PILocation.Builder builder = new PILocation.Builder()
                .lat(latitude)
                .lng(longitude)
                .zone(mZoneEntity.id)
                .venue(mZoneEntity.venueId);
        ZoneImageEntity image = getMapImage();
        if (image != null) {
            double[] lat = {mZoneEntity.point1Latitude, mZoneEntity.point2Latitude, mZoneEntity.point3Latitude};
            double[] lon = {mZoneEntity.point1Longitude, mZoneEntity.point2Longitude, mZoneEntity.point3Longitude};
            double[] px = {image.point1PixelX, image.point2PixelX, image.point3PixelX};
            double[] py = {image.point1PixelY, image.point2PixelY, image.point3PixelY};
            double det = (lat[1] - lat[0]) * (lon[2] - lon[0]) - (lat[2] - lat[0]) * (lon[1] - lon[0]);
            if (det != 0) {
                double u = ((latitude - lat[0]) * (lon[2] - lon[0]) - (lat[2] - lat[0]) * (longitude - lon[0])) / det;
                double v = ((lat[1] - lat[0]) * (longitude - lon[0]) - (latitude - lat[0]) * (lon[1] - lon[0])) / det;
                builder.x((float) (px[0] + u * (px[1] - px[0]) + v * (px[2] - px[0])));
                builder.y((float) (py[0] + u * (py[1] - py[0]) + v * (py[2] - py[0])));
            }
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "Zone{entity=" + mZoneEntity + ", images=" + zoneImages.size() + ", services=" + services.size() + '}';
    }
}
