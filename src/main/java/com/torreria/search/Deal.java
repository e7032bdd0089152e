/*
 * Deal search result whose fields all come from BaseSearchResult. It adds dispatch to visitDeal,
 * the deal map data type and a CREATOR. Because the constructor is private, CREATOR is the only
 * way to make one.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

/**
 * A deal found by a search.
 */
public class Deal extends BaseSearchResult {

    private Deal(Parcel in) {
        super(in);
    }

    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitDeal(this);
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.deal;
    }

    public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel source) {
            return new Deal(source);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };
}
