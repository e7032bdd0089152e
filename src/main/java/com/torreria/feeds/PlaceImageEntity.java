/*
 * Maps one image per place and image type to a Room table and lets each row travel between Android
 * components as a Parcelable. The composite key on place_uuid and type allows at most one image of
 * each type per place, and the cascading foreign key deletes a place's images when the PlaceEntity
 * row with that uuid is deleted.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

@Entity(tableName = "place_image_entity",
        primaryKeys = {"place_uuid", "type"},
        foreignKeys = @ForeignKey(
                        onDelete = ForeignKey.CASCADE,
                        entity = PlaceEntity.class,
                        parentColumns = "uuid",
                        childColumns = "place_uuid"
        ))
public class PlaceImageEntity implements Parcelable {
    // This is the only non-final column, so the setter can move the image to another place before
    // the row is saved.
    @NonNull
    @ColumnInfo(index = true, name = "place_uuid")
    private String placeId;

    @NonNull
    @ColumnInfo(name = "type", index = true)
    public final String type;

    @ColumnInfo(name = "url")
    public final String url;

    public PlaceImageEntity(@NonNull final String placeId,
                            @NonNull final String type,
                            @NonNull final String url) {

        this.placeId = placeId;
        this.type = type;
        this.url = url;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(@NonNull String placeId) {
        this.placeId = placeId;
    }

    @Override
    public String toString() {
        return "PlaceImageEntity{" +
                ", placeId='" + placeId + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order placeId, type, url, and the Parcel constructor must read
        // them back in that same order because a Parcel is read by position.
        dest.writeString(this.placeId);
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    // Copies the field references; Strings are immutable, so changing the copy's placeId leaves
    // the source unchanged.
    public PlaceImageEntity(PlaceImageEntity placeImageEntity) {
        this.placeId = placeImageEntity.placeId;
        this.type = placeImageEntity.type;
        this.url = placeImageEntity.url;
    }

    protected PlaceImageEntity(Parcel in) {
        this.placeId = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<PlaceImageEntity> CREATOR = new Parcelable.Creator<PlaceImageEntity>() {
        @Override
        public PlaceImageEntity createFromParcel(Parcel source) {
            return new PlaceImageEntity(source);
        }

        @Override
        public PlaceImageEntity[] newArray(int size) {
            return new PlaceImageEntity[size];
        }
    };
    //endregion
}
