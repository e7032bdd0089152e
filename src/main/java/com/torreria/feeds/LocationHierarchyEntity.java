/*
 * Holds one key/value entry of a place's location hierarchy, both as a Room table row and as a
 * Parcelable. A place can own many entries, one per key. writeToParcel emits placeId, key and
 * value in that order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

/**
 * Because (place_uuid, key) is the composite key, a second row with the same place and key
 * conflicts. The cascade removes all of a place's entries when that place row is deleted.
 */
@Entity(tableName = "location_hierarchy_entity",
        primaryKeys = {"place_uuid", "key"},
        foreignKeys = { @ForeignKey(entity = PlaceEntity.class,
                onDelete = ForeignKey.CASCADE,
                parentColumns = "uuid",
                childColumns = "place_uuid")
        })
public class LocationHierarchyEntity implements Parcelable {

    /**
     * Foreign_key: UUID of "place" to which this hierarchy item belongs
     *
     */
    @ColumnInfo(name = "place_uuid", index = true)
    @NonNull
    private String placeId;

    /**
     * The key for this item in the hierarchy
     *
     */
    @ColumnInfo(name = "key", index = true)
    @NonNull
    public final String key;

    /**
     * The value for this item in the hierarchy
     *
     */
    @ColumnInfo(name = "value")
    @NonNull
    public final String value;

    public LocationHierarchyEntity(@NonNull String placeId, @NonNull String key, @NonNull String value) {
        this.placeId = placeId;
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    // placeId is the only field that can change after construction; key and value are final.
    public void setPlaceId(@NonNull String placeId) {
        this.placeId = placeId;
    }

    @Override
    public String toString() {
        return "LocationHierarchyEntity{" +
                ", placeId='" + placeId + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeId);
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public LocationHierarchyEntity(LocationHierarchyEntity copy) {
        this.placeId = copy.placeId;
        this.key = copy.key;
        this.value = copy.value;
    }

    // The read order must match writeToParcel exactly, because a Parcel carries no field names.
    protected LocationHierarchyEntity(Parcel in) {
        this.placeId = in.readString();
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<LocationHierarchyEntity> CREATOR = new Parcelable.Creator<LocationHierarchyEntity>() {
        @Override
        public LocationHierarchyEntity createFromParcel(Parcel source) {
            return new LocationHierarchyEntity(source);
        }

        @Override
        public LocationHierarchyEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the Parcelable
            // framework to fill.
            return new LocationHierarchyEntity[size];
        }
    };
}
