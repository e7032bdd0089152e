/*
 * Adds a required, indexed venue_uuid column to the shared entity base. Values arrive by three
 * routes: a chainable Builder, a constructor taking every field, or a Parcel. The Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.torreria.feeds;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

/**
 * A base entity that additionally belongs to a venue.
 */
@SuppressWarnings("WeakerAccess, unused")
public abstract class BaseEntityWithVenueId extends BaseEntity {
    /**
     * Foreign_key: UUID of "venue" to which this entity belongs
     *
     */
    @ColumnInfo(name = "venue_uuid", index = true)
    @NonNull
    public final String venueId;

    BaseEntityWithVenueId() {
        // Delegates to the builder path with a fresh Builder, whose venueId starts as null until
        // setVenueId is called.
        this(new BaseEntityWithVenueId.Builder());
    }

    BaseEntityWithVenueId(BaseEntityWithVenueId.Builder builder) {
        super(builder);
        venueId = builder.venueId;
    }

    public BaseEntityWithVenueId(
            @NonNull String uuid,
            String label,
            long creationDate,
            long modifiedDate,
            String eTag,
            ServerAction serverAction,
            @NonNull String venueId) {
        super(uuid, label, creationDate, modifiedDate, eTag, serverAction);
        this.venueId = venueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(venueId);
    }

    /**
     * Reads the base fields first and then venueId, mirroring writeToParcel; reading in any other
     * order would shift every value that follows.
     */
    protected BaseEntityWithVenueId(Parcel in) {
        super(in);
        this.venueId = in.readString();
    }

    /**
     * T is the concrete builder subtype, so setVenueId and the inherited setters return that
     * subtype and calls chain across levels.
     */
    protected static class Builder<T extends BaseEntityWithVenueId.Builder> extends BaseEntity.Builder<T> {
        private String venueId = null;

        protected Builder() {
            super();
        }

        @SuppressWarnings("unchecked")
        public T setVenueId(String id) {
            venueId = id;
            return (T) this;
        }

        public Builder(BaseEntityWithVenueId copy) {
            super(copy);
            venueId = copy.venueId;
        }
    }
}
