/*
 * Immutable pair of nullable strings, an image kind and its url, that can be passed through a
 * Parcel. writeToParcel writes type and then url. The protected constructor reads them back in
 * that order, and CREATOR calls that constructor.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * An image of a search result: its kind (thumbnail, full...) and address.
 */
public class Image implements Parcelable {

    @Nullable public final String type;
    @Nullable public final String url;

    public Image(@Nullable String type, @Nullable String url) {
        this.type = type;
        this.url = url;
    }

    protected Image(Parcel in) {
        this.type = in.readString();
        // The read order must stay type then url. Swapping it would quietly exchange the two
        // values on the receiving side.
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Image{type='" + type + "', url='" + url + "'}";
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
