/*
 * Models a venue as a Room row in the venue_entity table and as a Parcelable, with a Builder for
 * making and copying instances. Room fills an instance through the long public constructor plus
 * the three file setters. The Builder goes through a private constructor, and Android parceling
 * goes through the Parcel constructor, which must read fields in exactly the order writeToParcel
 * writes them. Room ignores the links and zones lists, so they exist only in memory and in
 * parcels. The icon, object and stylesheet file references are stored as prefixed embedded columns
 * but are never parceled.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.torreria.internal.data.LocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static androidx.annotation.RestrictTo.Scope.GROUP_ID;

@Entity(tableName = "venue_entity", inheritSuperIndices = true)
public final class VenueEntity extends BaseEntity {
    private static final String TAG = "VenueEntity";

    /**
     * Rebuilds venues during unparceling by delegating to the Parcel constructor; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VenueEntity> CREATOR = new Parcelable.Creator<VenueEntity>() {
        @Override
        public VenueEntity createFromParcel(Parcel source) {
            return new VenueEntity(source);
        }

        @Override
        public VenueEntity[] newArray(int size) {
            return new VenueEntity[size];
        }
    };

    @Deprecated
    @ColumnInfo(name = "email")
    public final String email;

    /**
     * Not a column: Room leaves it out of the table, so after a load it holds only what the
     * constructor gives it, and it travels only in memory and in parcels.
     */
    @Ignore public final List<LinkEntity> links;

    @Nullable @ColumnInfo(name = "address") public final String address;
    @Nullable @ColumnInfo(name = "city") public final String city;
    @Nullable @ColumnInfo(name = "state") public final String state;
    @Nullable @ColumnInfo(name = "zip_code") public final String zipCode;
    @Nullable @ColumnInfo(name = "website") public final String website;


    @ColumnInfo(name = "map_code") public final String mapCode;
    @ColumnInfo(name = "description") public final String description;
    @ColumnInfo(name = "store_id") public final String storeId;
    @ColumnInfo(name = "phone_number") public final String phone;
    @ColumnInfo(name = "geofence") public final int geofence;
    @ColumnInfo(name = "latitude") public final double latitude;
    @ColumnInfo(name = "longitude") public final double longitude;
    @ColumnInfo(name = "is_active") public final boolean isActive;
    @ColumnInfo(name = "distance") public final int distance;

    /**
     * Stored as embedded columns whose names carry the given prefix, such as icons_ before each
     * LocalFile column. These are the only mutable persisted fields, set through the setters
     * below, and neither the Builder nor parceling carries them.
     */
    @Embedded(prefix = "icons_") private LocalFile iconsFile;
    @Embedded(prefix = "objects_") private LocalFile objectsFile;
    @Embedded(prefix = "stylesheet_") private LocalFile stylesheetFile;

    @Ignore public final List<ZoneEntity> zones;

    @ColumnInfo(name = "venue_type")
    public final VenueType type;

    /**
     * Parcels store the ordinal, so inserting or reordering constants changes what already written
     * parcels decode to; for example AIRPORT is written as 1 and read back as values()[1].
     */
    public enum VenueType {
        MALL(),
        AIRPORT(),
        BIGBOX(),
        HOSPITAL(),
        STADIUM(),
        CONVENTIONCENTER(),
        EVENT(),
        CRUISESHIP(),
        TRADESHOW(),
        AMUSEMENTPARK(),
        CORPORATE(),
        UNKNOWN();
    }

    /**
     * The copy shares the source's links and zones list objects, because the Builder keeps the
     * same references. Its three file references start out null, since the Builder does not carry
     * them.
     */
    public static VenueEntity copy(VenueEntity original) {
        return new VenueEntity.Builder(original).build();
    }

    @RestrictTo(GROUP_ID)
    public LocalFile getIconsFile() {
        return iconsFile;
    }

    @RestrictTo(GROUP_ID)
    public LocalFile getObjectsFile() {
        return objectsFile;
    }

    @RestrictTo(GROUP_ID)
    public LocalFile getStylesheetFile() {
        return stylesheetFile;
    }

    @RestrictTo(GROUP_ID)
    public boolean iconsFileExists() {
        // False when no reference is set; otherwise the uri field is handed to File as a plain
        // path and the filesystem is checked, so each call touches the disk.
        return iconsFile != null && new File(iconsFile.uri).exists();
    }

    @RestrictTo(GROUP_ID)
    public boolean objectsFileExists() {
        return objectsFile != null && new File(objectsFile.uri).exists();
    }

    @RestrictTo(GROUP_ID)
    public void setIconsFile(LocalFile iconsFile) {
        this.iconsFile = iconsFile;
    }

    @RestrictTo(GROUP_ID)
    public void setObjectsFile(LocalFile objectsFile) {
        this.objectsFile = objectsFile;
    }

    @RestrictTo(GROUP_ID)
    public void setStylesheetFile(LocalFile stylesheetFile) {
        this.stylesheetFile = stylesheetFile;
    }

    @RestrictTo(GROUP_ID)
    public boolean styleSheetFileExists() {
        // Same null-then-disk check as the icons and objects variants, applied to the stylesheet
        // reference.
        return stylesheetFile != null && new File(stylesheetFile.uri).exists();
    }

    @Override
    public String toString() {
        // Prints list sizes rather than list contents, so links and zones must be non-null here;
        // the embedded file references are left out.
        return "VenueEntity{"
                + "serverAction=" + serverAction
                + ", id='" + id + '\''
                + ", type=" + type
                + ", modifiedDate=" + modifiedDate
                + ", address='" + address + '\''
                + ", city='" + city + '\''
                + ", createdDate=" + createdDate
                + ", state='" + state + '\''
                + ", eTag='" + eTag + '\''
                + ", zipCode='" + zipCode + '\''
                + ", name='" + name + '\''
                + ", mapCode='" + mapCode + '\''
                + ", description='" + description + '\''
                + ", storeId='" + storeId + '\''
                + ", phone='" + phone + '\''
                + ", geofence=" + geofence
                + ", email='" + email + '\''
                + ", website='" + website + '\''
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + ", isActive=" + isActive
                + ", links count=" + links.size()
                + ", distance=" + distance
                + ", zones count=" + zones.size()
                + '}';
    }

    /**
     * Stamps this venue's id onto every link so each link points back to this venue; call it once
     * the id is final. A null list is skipped.
     */
    @RestrictTo(GROUP_ID)
    public void updateLinks() {
        if (links != null) {
            for (LinkEntity link : links) {
                link.setVenueId(id);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class fields come first, and the Parcel constructor calls super(in) at the
        // matching point; every write below must keep the same order and type as the reads there.
        super.writeToParcel(dest, flags);
        // -1 encodes a null type, since ordinals start at 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeString(this.mapCode);
        dest.writeString(this.description);
        dest.writeString(this.storeId);
        dest.writeString(this.phone);
        dest.writeInt(this.geofence);
        dest.writeString(this.email);
        dest.writeString(this.website);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // writeList writes each element through the generic Parcel value path, so the reader needs
        // the element class loader, which the Parcel constructor supplies.
        dest.writeList(this.links);
        dest.writeInt(this.distance);
        dest.writeList(this.zones);
    }

    /**
     * Room builds rows through this constructor because every other one is marked Ignore;
     * parameter names must match the column fields. Here modifiedDate comes before createdDate,
     * while the super call receives createdDate first.
     */
    public VenueEntity(@NonNull String id, String name,
            long modifiedDate, long createdDate, String eTag, ServerAction serverAction, VenueType type,
            String address, String city, String state, String zipCode,
            String mapCode, String description,
            String storeId, String phone, int geofence,
            String email, String website,
            double latitude, double longitude,
            int distance, boolean isActive) {
        super(id, name, createdDate, modifiedDate, eTag, serverAction);
        this.type = type;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.mapCode = mapCode;
        this.description = description;
        this.storeId = storeId;
        this.phone = phone;
        this.geofence = geofence;
        this.email = email;
        this.website = website;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isActive = isActive;
        this.distance = distance;
        // Lists start empty rather than null, so toString and updateLinks work on rows loaded from
        // the database.
        links = new LinkedList<>();
        zones = new LinkedList<>();
    }

    @Ignore
    VenueEntity() {
        this(new VenueEntity.Builder());
    }

    @Ignore
    private VenueEntity (VenueEntity.Builder builder) {
        super(builder);
        this.type = builder.type;
        this.address = builder.address;
        this.city = builder.city;
        this.state = builder.state;
        this.zipCode = builder.zipCode;
        this.mapCode = builder.mapCode;
        this.description = builder.description;
        this.storeId = builder.storeId;
        this.phone = builder.phone;
        this.geofence = builder.geofence;
        this.email = builder.email;
        this.website = builder.website;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.isActive = builder.isActive;
        this.links = builder.links;
        this.distance = builder.distance;
        this.zones = builder.zones;
    }

    @Ignore
    protected VenueEntity(Parcel in) {
        super(in);
        int tmpType = in.readInt();
        // Indexes values() directly, so an ordinal outside the current constants throws
        // ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : VenueType.values()[tmpType];
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipCode = in.readString();
        this.mapCode = in.readString();
        this.description = in.readString();
        this.storeId = in.readString();
        this.phone = in.readString();
        this.geofence = in.readInt();
        this.email = in.readString();
        this.website = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.isActive = in.readByte() != 0;
        // Parceled lists come back as ArrayList, while the other construction paths use
        // LinkedList.
        this.links = new ArrayList<>();
        in.readList(this.links, LinkEntity.class.getClassLoader());
        this.distance = in.readInt();
        this.zones = new ArrayList<>();
        in.readList(this.zones, ZoneEntity.class.getClassLoader());
    }

    /**
     * Chained setters fill private fields that the private VenueEntity constructor copies one by
     * one. The type parameter lets the base builder's setters return this subclass.
     */
    public static final class Builder extends BaseEntity.Builder<VenueEntity.Builder> {
        private VenueType type;
        private String address;
        private String city;
        private String state;
        private String zipCode;
        private String mapCode;
        private String description;
        private String storeId;
        private String phone;
        /**
         * An unset geofence or distance stays Integer.MIN_VALUE, and unset coordinates stay NaN;
         * build copies these into the venue unchanged.
         */
        private int geofence = Integer.MIN_VALUE;
        private int distance = Integer.MIN_VALUE;
        private double latitude = Double.NaN;
        private double longitude = Double.NaN;
        private boolean isActive = false;
        @Deprecated
        private String email;
        private String website;

        private List<ZoneEntity> zones = new LinkedList<>();
        private List<LinkEntity> links = new LinkedList<>();

        public Builder () {}

        public VenueEntity build() {
            return new VenueEntity(this);
        }

        public VenueEntity.Builder setActive(boolean active) {
            isActive = active;
            return this;
        }

        public VenueEntity.Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public VenueEntity.Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public VenueEntity.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public VenueEntity.Builder setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        @Deprecated
        public VenueEntity.Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public VenueEntity.Builder setGeofence(int geofence) {
            this.geofence = geofence;
            return this;
        }

        public VenueEntity.Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Keeps the caller's list object, so later changes to it show up in the built venue.
         * Passing null leaves the venue with a null list.
         */
        public VenueEntity.Builder setLinks(List<LinkEntity> links) {
            this.links = links;
            return this;
        }

        public VenueEntity.Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public VenueEntity.Builder setMapCode(String mapCode) {
            this.mapCode = mapCode;
            return this;
        }

        public VenueEntity.Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public VenueEntity.Builder setState(String state) {
            this.state = state;
            return this;
        }

        public VenueEntity.Builder setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * setType and setVenueType write the same field, so the last call wins.
         */
        public VenueEntity.Builder setType(VenueType venueType) {
            this.type = venueType;
            return this;
        }

        public VenueEntity.Builder setVenueType(VenueType venueType) {
            this.type = venueType;
            return this;
        }

        @Deprecated
        public VenueEntity.Builder setWebsite(String website) {
            this.website = website;
            return this;
        }

        public VenueEntity.Builder setZipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public VenueEntity.Builder setZones(List<ZoneEntity> zones) {
            this.zones = zones;
            return this;
        }

        /**
         * Copies every field, including the deprecated ones, but reuses the source's list objects
         * and leaves out the three embedded file references.
         */
        public Builder(VenueEntity obj) {
            super(obj);
            this.address = obj.address;
            this.city = obj.city;
            this.state = obj.state;
            this.zipCode = obj.zipCode;
            this.mapCode = obj.mapCode;
            this.description = obj.description;
            this.storeId = obj.storeId;
            this.phone = obj.phone;
            this.geofence = obj.geofence;
            this.latitude = obj.latitude;
            this.longitude = obj.longitude;
            this.isActive = obj.isActive;
            this.links = obj.links;
            this.type = obj.type;
            this.distance = obj.distance;
            this.zones = obj.zones;

            this.website = obj.website;
            this.email = obj.email;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
