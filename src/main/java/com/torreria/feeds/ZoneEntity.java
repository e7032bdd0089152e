/*
 * Maps one row of zone_entity, which is deleted along with its venue, with four latitude/longitude
 * corners, display order, default flag and index. Instances come from Room's public constructor,
 * from the Builder (also through the empty constructor used for feed parsing) or from a Parcel.
 * Every column is final, so the Builder's copy constructor is the way to make a changed copy.
 * zoneImages travels with a parsed zone but is neither stored in this table nor written to the
 * Parcel.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import java.util.ArrayList;
import java.util.List;

/**
 * A zone (floor or area) of a venue, bounded by four corner coordinates.
 */
@Entity(tableName = "zone_entity",
        inheritSuperIndices = true,
        foreignKeys = @ForeignKey(
                onDelete = ForeignKey.CASCADE,
                entity = VenueEntity.class,
                parentColumns = "uuid",
                childColumns = "venue_uuid"
        ))
public final class ZoneEntity extends BaseEntityWithVenueId {

    /**
     * Lets Android rebuild a zone, or an array of zones, from a Parcel through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ZoneEntity> CREATOR = new Parcelable.Creator<ZoneEntity>() {
        @Override
        public ZoneEntity createFromParcel(Parcel source) {
            return new ZoneEntity(source);
        }

        @Override
        public ZoneEntity[] newArray(int size) {
            return new ZoneEntity[size];
        }
    };

    /**
     * The zone's corners. A zone built by the Builder without the matching setPointN keeps NaN for
     * that corner.
     */
    @ColumnInfo(name = "point_1_latitude") public final double point1Latitude;
    @ColumnInfo(name = "point_1_longitude") public final double point1Longitude;
    @ColumnInfo(name = "point_2_latitude") public final double point2Latitude;
    @ColumnInfo(name = "point_2_longitude") public final double point2Longitude;
    @ColumnInfo(name = "point_3_latitude") public final double point3Latitude;
    @ColumnInfo(name = "point_3_longitude") public final double point3Longitude;
    @ColumnInfo(name = "point_4_latitude") public final double point4Latitude;
    @ColumnInfo(name = "point_4_longitude") public final double point4Longitude;
    /**
     * When the Builder's setters are not called, displayOrder, isDefaultZone and index are 0,
     * false and 0.
     */
    @ColumnInfo(name = "display_order") public final int displayOrder;
    @ColumnInfo(name = "is_default_zone") public final boolean isDefaultZone;
    @ColumnInfo(name = "zone_index") public final int index;

    /**
     * Not stored in zone_entity: a venue feed sends its zones' images inline; they are kept in
     * zone_image_entity.
     */
    @Ignore public List<ZoneImageEntity> zoneImages = new ArrayList<>();

    /**
     * Room reads rows through this constructor. Arguments pass straight to the fields, and the
     * base turns a null serverAction into NONE.
     */
    public ZoneEntity(@NonNull String id, String name, long modifiedDate, long createdDate, String eTag,
            ServerAction serverAction, @NonNull String venueId,
            double point1Latitude, double point1Longitude, double point2Latitude, double point2Longitude,
            double point3Latitude, double point3Longitude, double point4Latitude, double point4Longitude,
            int displayOrder, boolean isDefaultZone, int index) {
        super(id, name, createdDate, modifiedDate, eTag, serverAction, venueId);
        this.point1Latitude = point1Latitude;
        this.point1Longitude = point1Longitude;
        this.point2Latitude = point2Latitude;
        this.point2Longitude = point2Longitude;
        this.point3Latitude = point3Latitude;
        this.point3Longitude = point3Longitude;
        this.point4Latitude = point4Latitude;
        this.point4Longitude = point4Longitude;
        this.displayOrder = displayOrder;
        this.isDefaultZone = isDefaultZone;
        this.index = index;
    }

    @Ignore
    ZoneEntity() {
        this(new ZoneEntity.Builder());
    }

    @Ignore
    private ZoneEntity(ZoneEntity.Builder builder) {
        super(builder);
        this.point1Latitude = builder.point1Latitude;
        this.point1Longitude = builder.point1Longitude;
        this.point2Latitude = builder.point2Latitude;
        this.point2Longitude = builder.point2Longitude;
        this.point3Latitude = builder.point3Latitude;
        this.point3Longitude = builder.point3Longitude;
        this.point4Latitude = builder.point4Latitude;
        this.point4Longitude = builder.point4Longitude;
        this.displayOrder = builder.displayOrder;
        this.isDefaultZone = builder.isDefaultZone;
        this.index = builder.index;
    }

    @Ignore
    protected ZoneEntity(Parcel in) {
        super(in);
        this.point1Latitude = in.readDouble();
        this.point1Longitude = in.readDouble();
        this.point2Latitude = in.readDouble();
        this.point2Longitude = in.readDouble();
        this.point3Latitude = in.readDouble();
        this.point3Longitude = in.readDouble();
        this.point4Latitude = in.readDouble();
        this.point4Longitude = in.readDouble();
        this.displayOrder = in.readInt();
        // Any non-zero byte counts as true; writeToParcel writes only 1 or 0.
        this.isDefaultZone = in.readByte() != 0;
        this.index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(point1Latitude);
        dest.writeDouble(point1Longitude);
        dest.writeDouble(point2Latitude);
        dest.writeDouble(point2Longitude);
        dest.writeDouble(point3Latitude);
        dest.writeDouble(point3Longitude);
        dest.writeDouble(point4Latitude);
        dest.writeDouble(point4Longitude);
        dest.writeInt(displayOrder);
        dest.writeByte(isDefaultZone ? (byte) 1 : (byte) 0);
        dest.writeInt(index);
    }

    @Override
    public String toString() {
        return "ZoneEntity{id='" + id + "', name='" + name + "', venueId='" + venueId
                + "', index=" + index + ", displayOrder=" + displayOrder + ", isDefaultZone=" + isDefaultZone + '}';
    }

    /**
     * Typed to itself through the base builder, so inherited setters such as setId return a
     * ZoneEntity.Builder and chain with setPoint1 and the other zone setters.
     */
    public static final class Builder extends BaseEntityWithVenueId.Builder<ZoneEntity.Builder> {
        /**
         * NaN rather than 0, so an unset corner can be told apart from a real 0,0 coordinate.
         */
        private double point1Latitude = Double.NaN;
        private double point1Longitude = Double.NaN;
        private double point2Latitude = Double.NaN;
        private double point2Longitude = Double.NaN;
        private double point3Latitude = Double.NaN;
        private double point3Longitude = Double.NaN;
        private double point4Latitude = Double.NaN;
        private double point4Longitude = Double.NaN;
        private int displayOrder;
        private boolean isDefaultZone;
        private int index;

        public Builder() {
        }

        /**
         * Starts from an existing zone's values so a caller can change a few fields and build a
         * new zone; super(copy) copies the shared part.
         */
        public Builder(ZoneEntity copy) {
            super(copy);
            point1Latitude = copy.point1Latitude;
            point1Longitude = copy.point1Longitude;
            point2Latitude = copy.point2Latitude;
            point2Longitude = copy.point2Longitude;
            point3Latitude = copy.point3Latitude;
            point3Longitude = copy.point3Longitude;
            point4Latitude = copy.point4Latitude;
            point4Longitude = copy.point4Longitude;
            displayOrder = copy.displayOrder;
            isDefaultZone = copy.isDefaultZone;
            index = copy.index;
        }

        /**
         * Each call builds a new ZoneEntity from the current values, so the builder can be reused.
         */
        public ZoneEntity build() {
            return new ZoneEntity(this);
        }

        /**
         * Sets both coordinates of one corner together; for example, setPoint1(40.0, -74.0) stores
         * point1Latitude 40.0 and point1Longitude -74.0.
         */
        public Builder setPoint1(double latitude, double longitude) {
            point1Latitude = latitude;
            point1Longitude = longitude;
            return this;
        }

        public Builder setPoint2(double latitude, double longitude) {
            point2Latitude = latitude;
            point2Longitude = longitude;
            return this;
        }

        public Builder setPoint3(double latitude, double longitude) {
            point3Latitude = latitude;
            point3Longitude = longitude;
            return this;
        }

        public Builder setPoint4(double latitude, double longitude) {
            point4Latitude = latitude;
            point4Longitude = longitude;
            return this;
        }

        public Builder setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
            return this;
        }

        public Builder setDefaultZone(boolean defaultZone) {
            isDefaultZone = defaultZone;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }
    }
}
