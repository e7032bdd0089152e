package com.torreria.maps;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import com.torreria.feeds.LocationHierarchyEntity;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.PlaceImageEntity;
import com.torreria.internal.data.BusinessHours;
import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A place on the map, backed by a {@link PlaceEntity}, that can be used as a route waypoint.
 */
public class Place implements IRouteWaypoint {
    /**
     * Flag values are compared with containsFlag by exact string match.
     */
    public static final String FLAG_INSIDE_SECURITY_ZONE = "INSIDE_SECURITY_ZONE";
    public static final String FLAG_SUPERSTRUCTURE = "SUPERSTRUCTURE";
    /**
     * Upper-case, matching the upper-cased keys in getLocationHierarchyMap.
     */
    public static final String LOCATION_HIERARCHY_NEARBY_KEY = "NEARBY";
    public static final String LOCATION_HIERARCHY_SUPERSTRUCTURE_KEY = "SUPERSTRUCTURE";


    /**
     * The entity's columns are flattened into this row by Room. Its uuid column is the parent key
     * for both relations below.
     */
    @Embedded
    private PlaceEntity mEntity;
    /**
     * Filled by Room with image rows whose place_uuid equals this place's uuid.
     */
    @Relation(entity = PlaceImageEntity.class, parentColumn = "uuid", entityColumn = "place_uuid")
    public List<PlaceImageEntity> images;
    @Relation(entity = LocationHierarchyEntity.class, parentColumn = "uuid", entityColumn = "place_uuid")
    public List<LocationHierarchyEntity> locationHierarchy;

    /**
     * Derived cache, not mapped by Room.
     */
    @Ignore
    private HashMap<String, String> locationHierarchyMap;

    /**
     * <strong>Note:</strong> For internal use! Not intended for Public SDK.
     *
     * @param entity The raw {@link PlaceEntity} from the database.
     */
    public Place(PlaceEntity entity) {
        mEntity = entity;
    }

    public boolean containsFlag(String flag) {
        // A place with no flags reports false rather than failing. The match below is exact and
        // case-sensitive.
        if (mEntity.getFlags() == null) return false;
        for (String f : mEntity.getFlags()) {
            if (f.equals(flag)) return true;
        }
        return false;
    }

    /**
     * Returns the aisle signage for the Place.
     * <br>
     * May be useful for app UX that mirrors the signage in the store.
     *
     * @return an aisle signage NOT intended to be parsed or formatted.
     */
    public String getAisleSignage() {
        return mEntity.aisle;
    }

    /**
     * Returns the bay signage for the Place.
     * <br>
     * May be useful for app UX that mirrors the signage in the store.
     *
     * @return a bay signage NOT intended to be parsed or formatted.
     */
    public String getBaySignage() {
        return mEntity.bay;
    }

    /**
     * Returns the {@code BusinessHours} object of the place.
     */
    public BusinessHours getBusinessHours() {
        return mEntity.getBusinessHours();
    }

    /**
     * Returns the customer data associated with the place.
     * <br>
     * Depending on the client configuration, these key-values might not be suitable for display in a user interface.
     *
     * @return a generic map of values or {@code null} if the place was not configured with any data
     */
    @Nullable
    public Map<String, Object> getCustomerData() {
        return mEntity.customerData;
    }

    /**
     * The text description for this Place.
     */
    public String getDescription() {
        return mEntity.description;
    }

    /**
     * <strong>Note:</strong> For internal use! Not intended for Public SDK.
     *
     * @return the underlying raw {@link PlaceEntity} from the database
     */
    public PlaceEntity getEntity() {
        return mEntity;
    }

    public String[] getFlags() {
        return mEntity.getFlags();
    }

    public List<PlaceImageEntity> getImages() {
        return images;
    }

    /**
     * Returns the keywords associated to the place
     *
     * @return an array of keywords associated to the place or {@code null} if no keywords are present.
     */
    @Nullable
    public String[] getKeywords() {
        return mEntity.getKeywords();
    }

    /**
     * Returns a Location object identifying the Place location.
     *
     * @return a {@code PILocation} object
     */
    public PILocation getLocation() {
        // A new PILocation is built on every call from the entity's current fields.
        return new PILocation.Builder().place(mEntity.id).venue(mEntity.venueId).x(mEntity.locationPixelX).y(mEntity.locationPixelY).zone(mEntity.zoneId).build();
    }

    /**
     * <strong>Note:</strong> For internal use! Not intended for Public SDK.
     *
     * @return A {@code HashMap} keyed on upper-cased location hierarchy keys, built once and cached
     */
    @androidx.room.Ignore
    public HashMap<String, String> getLocationHierarchyMap() {
        // Built on first call and cached. Later changes to locationHierarchy are not reflected,
        // and a null hierarchy caches an empty map.
        if (locationHierarchyMap == null) {
            locationHierarchyMap = new HashMap<>();
            if (locationHierarchy != null) {
                for (LocationHierarchyEntity e : locationHierarchy) {
                    // Keys are upper-cased so lookups with the upper-case LOCATION_HIERARCHY_*
                    // keys match whatever case is stored. Keys that differ only in case collapse,
                    // and the last one wins.
                    locationHierarchyMap.put(e.key.toUpperCase(), e.value);
                }
            }
        }

        return locationHierarchyMap;
    }

    /**
     * Returns a PointF object identifying the Place location on the map, though this may vary.
     * <br>
     * <b>This representation should not be persisted!</b>
     * <br>
     * Rather you should persist the notable Place data so you can reference the Place on any map just like you do
     * with addresses <i>vs.</i> latitude/longitude coordinates.
     *
     * @return a {@link PointF} object
     */
    public PointF getMapPoint() {
        // A new point on every call, so callers may modify it freely.
        return new PointF(mEntity.locationPixelX, mEntity.locationPixelY);
    }

    /**
     * The text name for this Place.
     *
     * @return the place name
     */
    public String getName() {
        return mEntity.name;
    }

    /**
     * The place's phone number.
     *
     * @return textual phone number
     */
    public String getPhoneNumber() {
        return mEntity.telephoneNumber;
    }

    /**
     * The service type of the place.
     *
     * @return textual service type
     */
    public String getServiceType() {
        return mEntity.serviceType;
    }

    /**
     * The service type id of the place.
     *
     * @return textual service type id
     */
    public String getServiceTypeId() {
        return mEntity.serviceTypeId;
    }

    /**
     * Returns the Short Vpu value for the place
     *
     * @return The destination in short vpu format
     */
    public String getShortVpu() {
        return mEntity.getShortVpu();
    }

    public PlaceEntity.PlaceType getType() {
        return mEntity.placeType;
    }

    /**
     * Typically not convenient on its own,
     * but the ability to do so is provided when interfacing with APIs that are UUID based (at least in part).
     *
     * @return a textual place identifier
     */
    public String getUUID() {
        return mEntity.id;
    }

    /**
     * The place's website.
     *
     * @return textual website URL
     */
    public String getWebsite() {
        return mEntity.websiteUrl;
    }

    /**
     * The internal identifier for the zone which contains this place.
     *
     * @return zone UUID
     */
    public String getZoneUUID() {
        return mEntity.zoneId;
    }


    public void setImages(List<PlaceImageEntity> images) {
        // Keeps the entity's copy and the relation field in sync, since parceling reads the field.
        mEntity.setImages(images);
        this.images = images;
    }

    @Override
    public String toString() {
        return "Place{mEntity=" + mEntity + "PILocation=" + getLocation() + "}";
    }


    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public RouteWaypoint getWaypoint() throws RouteException {
        // Place and Service types route by their UUID. Every other type falls back to a search
        // term built from the name.
        switch (mEntity.placeType) {
            case Place:
            case Service:
                return RouteWaypoint.buildWithPlaceUuid(mEntity.id);
            default:
                return RouteWaypoint.buildWithTerm(mEntity.name);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the entity is written to the parcel, so the images held in the Room relation field
        // are copied into it first. Otherwise a parceled Place would drop images that were never
        // passed through setImages.
        mEntity.setImages(images);
        mEntity.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            // Rebuilt from the parceled entity alone. The images and locationHierarchy relation
            // fields are not set here.
            return new Place(new PlaceEntity(source));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
