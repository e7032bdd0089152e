/*
 * Department search result. Its only constructor is private and is reached through CREATOR, which
 * hands the Parcel to BaseSearchResult. acceptVisitor dispatches to visitDepartment and getType
 * reports the department map data type, so callers can branch on the kind either way.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

/**
 * A store department found by a search.
 */
public class Department extends BaseSearchResult {

    private Department(Parcel in) {
        super(in);
    }

    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitDepartment(this);
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.department;
    }

    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
