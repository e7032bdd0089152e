/*
 * Holds the identity and sync columns shared by the Room feed entities and defines how they go
 * into and come out of a Parcel. A subclass is built from explicit values, from a Builder or from
 * a Parcel. It must write its own fields after super.writeToParcel, in the same order its Parcel
 * constructor reads them.
 */
package com.torreria.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * The columns every feed entity shares: its uuid, name, dates, eTag and the server's action.
 */
@SuppressWarnings("WeakerAccess, unused")
public abstract class BaseEntity implements Parcelable {

    /**
     * What the server did to an entity since the last request. Stored by ordinal, so constants are
     * only ever appended.
     */
    public enum ServerAction {
        NONE,
        ADD,
        UPDATE,
        DELETE
    }

    /**
     * Only the explicit-value constructor turns null into NONE; the Builder and Parcel paths can
     * still leave this null.
     */
    @ColumnInfo(name = "server_action")
    public final ServerAction serverAction;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uuid", index = true)
    public final String id;

    @ColumnInfo(name = "modified_date")
    public final long modifiedDate;

    @ColumnInfo(name = "created_date")
    public final long createdDate;

    @ColumnInfo(name = "etag")
    public final String eTag;

    @ColumnInfo(name = "name")
    public final String name;

    /**
     * Copies each builder field as it stands; unlike the public constructor, it does not default a
     * null serverAction.
     */
    BaseEntity(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.createdDate = builder.createdDate;
        this.modifiedDate = builder.modifiedDate;
        this.eTag = builder.eTag;
        this.serverAction = builder.serverAction;
    }

    public BaseEntity(
            @NonNull String uuid,
            String label,
            long creationDate,
            long modifiedDate,
            String eTag,
            ServerAction serverAction) {
        this.id = uuid;
        this.name = label;
        this.createdDate = creationDate;
        this.modifiedDate = modifiedDate;
        this.eTag = eTag;
        this.serverAction = serverAction == null ? ServerAction.NONE : serverAction;
    }

    /**
     * Reads in exactly the order writeToParcel writes: action ordinal, id, modified date, created
     * date, eTag, name. Any change on one side must be mirrored on the other.
     */
    protected BaseEntity(Parcel in) {
        int action = in.readInt();
        this.serverAction = action == -1 ? null : ServerAction.values()[action];
        this.id = in.readString();
        this.modifiedDate = in.readLong();
        this.createdDate = in.readLong();
        this.eTag = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null action because ordinals start at 0; for example, UPDATE is written
        // as 2 and read back through values()[2].
        dest.writeInt(serverAction == null ? -1 : serverAction.ordinal());
        dest.writeString(id);
        dest.writeLong(modifiedDate);
        dest.writeLong(createdDate);
        dest.writeString(eTag);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Self-typed builder: each setter casts this to T so subclass setters stay chained. The
     * unchecked cast holds only when T is the builder's own class.
     */
    protected static class Builder<T extends BaseEntity.Builder> {
        private String id;
        private String name;
        private long createdDate;
        private long modifiedDate;
        private String eTag;
        /**
         * Starts at NONE, so a built entity has an action unless setServerAction changes it.
         */
        private ServerAction serverAction = ServerAction.NONE;

        protected Builder() {
        }

        /**
         * Seeds a builder from an existing entity, so a changed copy can be built even though the
         * entity's fields are final.
         */
        public Builder(BaseEntity copy) {
            this.id = copy.id;
            this.name = copy.name;
            this.createdDate = copy.createdDate;
            this.modifiedDate = copy.modifiedDate;
            this.eTag = copy.eTag;
            this.serverAction = copy.serverAction;
        }

        @SuppressWarnings("unchecked")
        public T setId(String id) {
            this.id = id;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setName(String name) {
            this.name = name;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setModifiedDate(long modifiedDate) {
            this.modifiedDate = modifiedDate;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setETag(String eTag) {
            this.eTag = eTag;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setServerAction(ServerAction serverAction) {
            this.serverAction = serverAction;
            return (T) this;
        }
    }
}
