/*
 * Joins one venue's database row with its zones and links through Room relations on the venue
 * uuid, and holds three file resources that are set later. The zone and link lists are never null,
 * because the constructor starts them empty and the setters replace null with an empty list. Each
 * lookup (zone by id, default zone, link by type) scans its list in order and takes the first
 * match. isLoaded combines the three file resources with the zones' map images to tell whether the
 * map has every file it needs.
 */
package com.torreria.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import com.torreria.feeds.LinkEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.internal.data.LocalFile;
import com.torreria.internal.repository.Resource;
import com.torreria.internal.repository.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A venue with its zones and links, as read from the venue database, and the files its map needs
 * (stylesheet, icons, 3D objects), which {@link VenueLoader} sets as they load.
 */
public class Venue {

    /**
     * Link types of a venue's own stylesheet and icons files.
     */
    public static final String LINK_TYPE_STYLESHEET = "stylesheet";
    public static final String LINK_TYPE_ICONS = "icons";
    /**
     * Link type of the 3D objects archive; getLink matches it case-insensitively, as it does the
     * other two types.
     */
    public static final String LINK_TYPE_OBJECTS = "objects";

    @Embedded
    private VenueEntity mVenueEntity;

    /**
     * Room fills this with the zones whose venue_uuid equals this venue's uuid. Their order is
     * whatever the query returns until sortZones runs.
     */
    @Relation(entity = ZoneEntity.class, parentColumn = "uuid", entityColumn = "venue_uuid")
    private List<Zone> zones = new ArrayList<>();

    @Relation(entity = LinkEntity.class, parentColumn = "uuid", entityColumn = "venue_uuid")
    private List<Link> links = new ArrayList<>();

    /**
     * Room ignores these three. Each stays null until set, and isLoaded counts null as not loaded.
     */
    @Ignore private Resource<LocalFile> stylesheet;
    @Ignore private Resource<LocalFile> iconFile;
    @Ignore private Resource<LocalFile> objectsArchiveFile;

    public Venue(VenueEntity venueEntity) {
        mVenueEntity = venueEntity;
    }

    public VenueEntity getVenueEntity() {
        return mVenueEntity;
    }

    /**
     * Returns the same value as getId.
     */
    @NonNull
    public String getUUID() {
        return mVenueEntity.id;
    }

    public String getId() {
        return mVenueEntity.id;
    }

    public String getName() {
        return mVenueEntity.name;
    }

    public String getStoreId() {
        return mVenueEntity.storeId;
    }

    @NonNull
    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(@Nullable List<Zone> zones) {
        this.zones = zones == null ? new ArrayList<>() : zones;
    }

    /**
     * Orders the zones by their display order.
     */
    public void sortZones() {
        // Sorts a new list and swaps it in, so a list that a caller got from getZones, or passed
        // to setZones, keeps its old order. Integer.compare avoids the overflow that subtraction
        // could hit, and Collections.sort is stable, so zones with an equal displayOrder keep
        // their relative order.
        List<Zone> sorted = new ArrayList<>(zones);
        Collections.sort(sorted, new Comparator<Zone>() {
            @Override
            public int compare(Zone a, Zone b) {
                return Integer.compare(a.getZoneEntity().displayOrder, b.getZoneEntity().displayOrder);
            }
        });
        this.zones = sorted;
    }

    @NonNull
    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(@Nullable List<Link> links) {
        this.links = links == null ? new ArrayList<>() : links;
    }

    @Nullable
    public Zone getZoneById(@NonNull String zoneId) {
        for (Zone zone : zones) {
            // If ids repeat, the first zone in list order wins.
            if (zoneId.equals(zone.getUUID())) return zone;
        }
        return null;
    }

    /**
     * The zone marked as default, else the first zone, else null for a venue without zones.
     */
    @Nullable
    public Zone getDefaultZone() {
        for (Zone zone : zones) {
            // If several zones are flagged, the first one in list order wins.
            if (zone.getZoneEntity().isDefaultZone) return zone;
        }
        return zones.isEmpty() ? null : zones.get(0);
    }

    @NonNull
    public List<ZoneImage> getAllZoneImages() {
        // A new list each call, holding every zone's images in zone order.
        List<ZoneImage> images = new ArrayList<>();
        for (Zone zone : zones) {
            images.addAll(zone.getZoneImages());
        }
        return images;
    }

    @Nullable
    public Link getVenueStylesheetLink() {
        return getLink(LINK_TYPE_STYLESHEET);
    }

    @Nullable
    public Link getVenueIconsLink() {
        return getLink(LINK_TYPE_ICONS);
    }

    @Nullable
    public Link getVenue3DObjectsLink() {
        return getLink(LINK_TYPE_OBJECTS);
    }

    @Nullable
    private Link getLink(@NonNull String type) {
        for (Link link : links) {
            // Case-insensitive, and the first link of a type wins. A link with a null type never
            // matches, because equalsIgnoreCase(null) is false.
            if (type.equalsIgnoreCase(link.getType())) return link;
        }
        return null;
    }

    @Nullable
    public Resource<LocalFile> getStylesheet() {
        return stylesheet;
    }

    public void setStylesheet(Resource<LocalFile> stylesheet) {
        this.stylesheet = stylesheet;
    }

    @Nullable
    public Resource<LocalFile> getIconFile() {
        return iconFile;
    }

    public void setIconFile(Resource<LocalFile> iconFile) {
        this.iconFile = iconFile;
    }

    @Nullable
    public Resource<LocalFile> get3DObjectsArchiveFile() {
        return objectsArchiveFile;
    }

    public void set3DObjectsArchiveFile(Resource<LocalFile> objectsArchiveFile) {
        this.objectsArchiveFile = objectsArchiveFile;
    }

    /**
     * True once the stylesheet, icons and 3D objects have loaded and every map image
     * (DEFAULT5) of its zones has a local file.
     */
    public boolean isLoaded() {
        if (!isSuccess(stylesheet) || !isSuccess(iconFile) || !isSuccess(objectsArchiveFile)) {
            return false;
        }
        for (ZoneImage image : getAllZoneImages()) {
            // Only DEFAULT5 images must have a file, and an image whose type is null is skipped. A
            // venue with no zones or images passes this loop. For example, if the stylesheet and
            // icons are loaded but the objects resource is still null, the check above has already
            // returned false.
            if (image.getImageType() == ZoneImageEntity.ImageType.DEFAULT5 && image.getLocalFile() == null) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSuccess(@Nullable Resource<LocalFile> resource) {
        // A SUCCESS status with null data still counts as not loaded.
        return resource != null && resource.status == Status.SUCCESS && resource.data != null;
    }

    @Override
    public String toString() {
        // Prints only the counts of zones and links, not their contents.
        return "Venue{entity=" + mVenueEntity + ", zones=" + zones.size() + ", links=" + links.size() + '}';
    }
}
