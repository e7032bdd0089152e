/*
 * A HashMap of strings that can be passed through a Parcel. writeToParcel writes the entry count,
 * then the key and value of each entry. The Parcel constructor reads the count back and puts that
 * many pairs.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The customer's own key/value data attached to a search result.
 */
public class CustomerData extends HashMap<String, String> implements Parcelable {

    public CustomerData() {
    }

    protected CustomerData(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the key is read before its value,
            // matching the write order. The map's iteration order does not matter because put
            // rebuilds the map.
            put(in.readString(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (Entry<String, String> entry : entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };
}
