/*
 * Immutable key/value pair of nullable strings that can be passed through a Parcel. writeToParcel
 * writes key and then value. The protected constructor reads them back in that order, and CREATOR
 * calls that constructor.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * One key/value fact about a search result.
 */
public class Metadata implements Parcelable {

    @Nullable public final String key;
    @Nullable public final String value;

    public Metadata(@Nullable String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    protected Metadata(Parcel in) {
        this.key = in.readString();
        // Must come after the key read, to match writeToParcel. Reversing the order would turn
        // every key into a value and every value into a key.
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Metadata{key='" + key + "', value='" + value + "'}";
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
