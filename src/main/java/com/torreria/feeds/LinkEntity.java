package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

/**
 * The composite key allows one link per type for each venue; deleting the venue cascades to its
 * links.
 */
@Entity(tableName = "link_entity",
        primaryKeys = {"venue_uuid", "type"},
        foreignKeys = {@ForeignKey(entity = VenueEntity.class,
                onDelete = ForeignKey.CASCADE,
                parentColumns = "uuid",
                childColumns = "venue_uuid")})
public class LinkEntity implements Parcelable {

    /**
     * Foreign_key: UUID of "venue" to which this link belongs
     *
     */
    @ColumnInfo(name = "venue_uuid", index = true)
    @NonNull
    private String venueId;

    /**
     * The type of the link
     *
     */
    @ColumnInfo(name = "type", index = true)
    @NonNull
    public final String type;

    /**
     * The url pointing to the link
     *
     */
    @ColumnInfo(name = "uri")
    @NonNull
    public final String uri;

    /**
     * The etag of this resource
     *
     */
    @ColumnInfo(name = "etag")
    @NonNull
    public final String eTag;

    /**
     * Create a link entity
     *
     * @param venueId UUID of "venue" to which this link belongs
     * @param type    the type of the link
     * @param uri     the url pointing to the link
     * @param eTag    the etag of the resource
     */
    public LinkEntity(@NonNull String venueId, @NonNull String type, @NonNull String uri, @NonNull String eTag) {
        this.venueId = venueId;
        this.type = type;
        this.uri = uri;

        this.eTag = eTag;
    }

    @NonNull
    public String getVenueId() {
        return venueId;
    }

    // venueId is part of the primary key, so changing it changes which row this object maps to.
    public void setVenueId(@NonNull String venueId) {
        this.venueId = venueId;
    }

    @Override
    public String toString() {
        return "LinkEntity{" +
                ", venueId='" + venueId + '\'' +
                ", type='" + type + '\'' +
                ", uri='" + uri + '\'' +
                ", eTag='" + eTag + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor; reordering either side swaps fields on
        // read.
        dest.writeString(this.venueId);
        dest.writeString(this.type);
        dest.writeString(this.uri);
        dest.writeString(this.eTag);
    }

    // Shares the other instance's String references; Strings are immutable, so the two copies stay
    // independent.
    public LinkEntity(LinkEntity copy) {
        this.venueId = copy.venueId;
        this.type = copy.type;
        this.uri = copy.uri;
        this.eTag = copy.eTag;
    }

    protected LinkEntity(Parcel in) {
        // Reads fields in the order writeToParcel wrote them.
        this.venueId = in.readString();
        this.type = in.readString();
        this.uri = in.readString();
        this.eTag = in.readString();
    }

    public static final Parcelable.Creator<LinkEntity> CREATOR = new Parcelable.Creator<LinkEntity>() {
        @Override
        public LinkEntity createFromParcel(Parcel source) {
            return new LinkEntity(source);
        }

        @Override
        public LinkEntity[] newArray(int size) {
            return new LinkEntity[size];
        }
    };
}
