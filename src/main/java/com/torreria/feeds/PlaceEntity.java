/*
 * Maps one row of place_entity, which is deleted along with its venue or its zone, and carries its
 * images and location hierarchy for the tables that store them. Room builds it through the public
 * constructor, feed parsing starts from the empty constructor, and the Parcel pair copies every
 * field, including the ignored lists. After parsing, updateImages and updateLocationHierarchy
 * stamp this place's id onto those child rows before they are stored.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import com.torreria.internal.data.BusinessHours;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A place of a venue (shop, gate, service...) with its position on a zone's map.
 */
@Entity(tableName = "place_entity",
        inheritSuperIndices = true,
        foreignKeys = {
                @ForeignKey(
                        onDelete = ForeignKey.CASCADE,
                        entity = VenueEntity.class,
                        parentColumns = "uuid",
                        childColumns = "venue_uuid"),
                @ForeignKey(
                        onDelete = ForeignKey.CASCADE,
                        entity = ZoneEntity.class,
                        parentColumns = "uuid",
                        childColumns = "zone_uuid")
        })
public final class PlaceEntity extends BaseEntityWithVenueId {

    /**
     * Stored by ordinal: append only.
     */
    public enum PlaceType {
        Place,
        Service,
        Unknown
    }

    // Lets Android rebuild a place, or an array of places, from a Parcel through the Parcel
    // constructor.
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new Parcelable.Creator<PlaceEntity>() {
        @Override
        public PlaceEntity createFromParcel(Parcel source) {
            return new PlaceEntity(source);
        }

        @Override
        public PlaceEntity[] newArray(int size) {
            return new PlaceEntity[size];
        }
    };

    // Nullable because a place need not lie on a zone; SQLite checks the foreign key to
    // zone_entity only when this column is non-null.
    @Nullable @ColumnInfo(name = "zone_uuid", index = true) public final String zoneId;
    @ColumnInfo(name = "shortvpu") private final String shortVpu;
    @ColumnInfo(name = "description") public final String description;
    @ColumnInfo(name = "website") public final String websiteUrl;
    @ColumnInfo(name = "phone") public final String telephoneNumber;
    @ColumnInfo(name = "latitude") public final double latitude;
    @ColumnInfo(name = "longitude") public final double longitude;
    @ColumnInfo(name = "location_pixel_x") public final float locationPixelX;
    @ColumnInfo(name = "location_pixel_y") public final float locationPixelY;
    @ColumnInfo(name = "place_type") public final PlaceType placeType;
    @ColumnInfo(name = "service_type") public final String serviceType;
    @ColumnInfo(name = "service_type_id") public final String serviceTypeId;
    @ColumnInfo(name = "pog_name") public final String pogName;
    @ColumnInfo(name = "aisle") public final String aisle;
    @ColumnInfo(name = "bay") public final String bay;

    // A mutable, free-form map. It is parcelled with writeMap and readMap, so its values must be
    // types a Parcel can write.
    @Nullable
    @ColumnInfo(name = "custdata")
    public Map<String, Object> customerData;

    // Not final, unlike most columns, so keywords and flags can be set after construction through
    // their setters.
    @ColumnInfo(name = "keywords") private String[] keywords;
    @ColumnInfo(name = "flags") private String[] flags;

    // Embedded: the fields of BusinessHours become businessHours_-prefixed columns of
    // place_entity, and a null value leaves those columns null.
    @Nullable
    @Embedded(prefix = "businessHours_") private BusinessHours businessHours;

    /**
     * Not stored in place_entity: kept in place_image_entity and location_hierarchy_entity.
     */
    @Ignore public List<PlaceImageEntity> images;
    @Ignore public List<LocationHierarchyEntity> locationHierarchy;
    // Holds the feed's map form of the hierarchy only until updateLocationHierarchy moves it into
    // locationHierarchy and clears it.
    @Ignore private Map<String, String> locationHierarchyMap;

    public PlaceEntity(@NonNull String id, String name, String description, String websiteUrl,
            String telephoneNumber, long modifiedDate, long createdDate, String eTag,
            ServerAction serverAction, @NonNull String venueId, @Nullable String zoneId,
            double latitude, double longitude, float locationPixelX, float locationPixelY,
            PlaceType placeType, String serviceType, String serviceTypeId, String pogName,
            String aisle, String bay, String shortVpu) {
        super(id, name, createdDate, modifiedDate, eTag, serverAction, venueId);
        this.description = description;
        this.websiteUrl = websiteUrl;
        this.telephoneNumber = telephoneNumber;
        this.zoneId = zoneId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationPixelX = locationPixelX;
        this.locationPixelY = locationPixelY;
        this.placeType = placeType;
        this.serviceType = serviceType;
        this.serviceTypeId = serviceTypeId;
        this.pogName = pogName;
        this.aisle = aisle;
        this.bay = bay;
        this.shortVpu = shortVpu;
        // Both lists start empty, so a place built here always has a list for the update methods
        // and writeTypedList to walk.
        this.images = new ArrayList<>();
        this.locationHierarchy = new ArrayList<>();
    }

    /**
     * Used when reading a feed: every field starts empty and is filled from the JSON. A place
     * whose JSON has no type keeps a null type.
     */
    @Ignore
    PlaceEntity() {
        // id and venueId start as empty strings to meet @NonNull. Latitude and longitude start as
        // NaN rather than 0,0, pixel x/y at 0, and the server action at NONE.
        this("", null, null, null, null, 0, 0, null, ServerAction.NONE, "", null,
                Double.NaN, Double.NaN, 0, 0, null, null, null, null, null, null, null);
    }

    @Ignore
    public PlaceEntity(Parcel in) {
        super(in);
        zoneId = in.readString();
        shortVpu = in.readString();
        description = in.readString();
        websiteUrl = in.readString();
        telephoneNumber = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        locationPixelX = in.readFloat();
        locationPixelY = in.readFloat();
        // A value of -1 is read back as a null type, matching writeToParcel.
        int tmpType = in.readInt();
        placeType = tmpType == -1 ? null : PlaceType.values()[tmpType];
        serviceType = in.readString();
        serviceTypeId = in.readString();
        pogName = in.readString();
        aisle = in.readString();
        bay = in.readString();
        // A leading 0 means customerData was null and no map follows, so the field stays null
        // rather than becoming an empty map.
        if (in.readInt() != 0) {
            customerData = new HashMap<>();
            in.readMap(customerData, PlaceEntity.class.getClassLoader());
        }
        keywords = in.createStringArray();
        flags = in.createStringArray();
        businessHours = in.readParcelable(BusinessHours.class.getClassLoader());
        images = new ArrayList<>();
        in.readTypedList(images, PlaceImageEntity.CREATOR);
        locationHierarchy = new ArrayList<>();
        in.readTypedList(locationHierarchy, LocationHierarchyEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first, then this class's fields in the order the Parcel constructor
        // reads them. Reordering either side shifts every field that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(zoneId);
        dest.writeString(shortVpu);
        dest.writeString(description);
        dest.writeString(websiteUrl);
        dest.writeString(telephoneNumber);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(locationPixelX);
        dest.writeFloat(locationPixelY);
        dest.writeInt(placeType == null ? -1 : placeType.ordinal());
        dest.writeString(serviceType);
        dest.writeString(serviceTypeId);
        dest.writeString(pogName);
        dest.writeString(aisle);
        dest.writeString(bay);
        dest.writeInt(customerData == null ? 0 : 1);
        if (customerData != null) dest.writeMap(customerData);
        dest.writeStringArray(keywords);
        // This is this.flags, the keywords' sibling column, not the flags parameter, which holds
        // the Parcelable write flags passed on to writeParcelable.
        dest.writeStringArray(this.flags);
        dest.writeParcelable(businessHours, flags);
        dest.writeTypedList(images);
        dest.writeTypedList(locationHierarchy);
    }

    public String getShortVpu() {
        return shortVpu;
    }

    @Nullable
    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(@Nullable String[] keywords) {
        this.keywords = keywords;
    }

    @Nullable
    public String[] getFlags() {
        return flags;
    }

    public void setFlags(@Nullable String[] flags) {
        this.flags = flags;
    }

    @Nullable
    public BusinessHours getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(@Nullable BusinessHours businessHours) {
        this.businessHours = businessHours;
    }

    // Stores the list as given, which may be null; call updateImages afterwards so each image
    // points to this place.
    public void setImages(List<PlaceImageEntity> images) {
        this.images = images;
    }

    /**
     * Stamps this place's id onto every image, so each row points back to it. No-op when null.
     */
    public void updateImages() {
        if (images != null) {
            for (PlaceImageEntity image : images) {
                image.setPlaceId(id);
            }
        }
    }

    /**
     * Stamps this place's id onto every hierarchy entry. A feed may send the hierarchy as a map
     * (locationHierarchyMap); its entries are turned into entities here.
     */
    public void updateLocationHierarchy() {
        // A null list is replaced so that entries coming from the map have somewhere to go.
        if (locationHierarchy == null) locationHierarchy = new ArrayList<>();
        if (locationHierarchyMap != null) {
            for (Map.Entry<String, String> entry : locationHierarchyMap.entrySet()) {
                // Each key/value pair becomes one entity for this place; the map's iteration order
                // decides the order in the list.
                locationHierarchy.add(new LocationHierarchyEntity(id, entry.getKey(), entry.getValue()));
            }
            // Cleared so that a second call does not add the same entries again.
            locationHierarchyMap = null;
        }
        // Also stamps entries that arrived already as a list, such as from a Parcel, so every
        // entry ends up with this id.
        for (LocationHierarchyEntity entity : locationHierarchy) {
            entity.setPlaceId(id);
        }
    }

    @Override
    public String toString() {
        // Shows only identity, type and position fields; description, contact details, custom data
        // and child lists are left out.
        return "PlaceEntity{id='" + id + "', name='" + name + "', venueId='" + venueId + "', zoneId='" + zoneId
                + "', placeType=" + placeType + ", serviceType='" + serviceType + "', x=" + locationPixelX
                + ", y=" + locationPixelY + '}';
    }
}
