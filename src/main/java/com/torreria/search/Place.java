/*
 * Place search result. CREATOR is the only way to create one, and it passes the Parcel up to
 * BaseSearchResult. acceptVisitor calls visitPlace and getType returns the place map data type, so
 * code can choose behavior by visitor or by type.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

/**
 * A place found by a search.
 */
public class Place extends BaseSearchResult {

    private Place(Parcel in) {
        super(in);
    }

    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitPlace(this);
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.place;
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
