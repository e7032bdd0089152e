/*
 * Mutable record of a cached file's location and last-modified date, stored as two Room columns
 * and passed between components as a Parcelable. The parcel form encodes a missing date as -1, so
 * the long slot is always written.
 */
package com.torreria.internal.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;

import java.util.Date;

/**
 * A file downloaded for a feed entity and kept on the device: where it is and the server's
 * modification date of the copy.
 */
public class LocalFile implements Parcelable {

    @ColumnInfo(name = "uri")
    public String uri;

    @ColumnInfo(name = "lastModifiedDate")
    public Date lastModifiedDate;

    public LocalFile() {
    }

    protected LocalFile(Parcel in) {
        uri = in.readString();
        long date = in.readLong();
        // Reading -1 means no date was written, so null is restored.
        lastModifiedDate = date == -1 ? null : new Date(date);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        // A Parcel has no null long, so a missing date is written as -1. The order here (uri
        // first, then the date) must match the constructor above.
        dest.writeLong(lastModifiedDate == null ? -1 : lastModifiedDate.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

    @Override
    public String toString() {
        return "LocalFile{uri='" + uri + "', lastModifiedDate=" + lastModifiedDate + '}';
    }
}
