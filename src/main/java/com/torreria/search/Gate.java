/*
 * Gate search result, built only from a Parcel via CREATOR because the constructor is private.
 * BaseSearchResult reads every field. This class sends visitors to visitGate and reports the gate
 * map data type.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

/**
 * A gate found by a search.
 */
public class Gate extends BaseSearchResult {

    private Gate(Parcel in) {
        super(in);
    }

    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitGate(this);
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.gate;
    }

    public static final Parcelable.Creator<Gate> CREATOR = new Parcelable.Creator<Gate>() {
        @Override
        public Gate createFromParcel(Parcel source) {
            return new Gate(source);
        }

        @Override
        public Gate[] newArray(int size) {
            return new Gate[size];
        }
    };
}
