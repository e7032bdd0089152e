/*
 * Immutable holder of one nullable hours text per weekday, mapped to Room columns named after the
 * days and passed between components as a Parcelable. getHours maps a Calendar day-of-week
 * constant to the matching field. The parcel constructor and writeToParcel must keep the same
 * Monday-to-Sunday order, because the seven strings are read back by position only.
 */
package com.torreria.internal.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;

import java.util.Calendar;

/**
 * Opening hours of a place, one text per weekday (null when closed or unknown).
 */
public class BusinessHours implements Parcelable {

    @Nullable @ColumnInfo(name = "monday") private final String monday;
    @Nullable @ColumnInfo(name = "tuesday") private final String tuesday;
    @Nullable @ColumnInfo(name = "wednesday") private final String wednesday;
    @Nullable @ColumnInfo(name = "thursday") private final String thursday;
    @Nullable @ColumnInfo(name = "friday") private final String friday;
    @Nullable @ColumnInfo(name = "saturday") private final String saturday;
    @Nullable @ColumnInfo(name = "sunday") private final String sunday;

    public BusinessHours(@Nullable String monday, @Nullable String tuesday, @Nullable String wednesday,
            @Nullable String thursday, @Nullable String friday, @Nullable String saturday,
            @Nullable String sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    /**
     * Java evaluates arguments left to right, so the seven reads fill monday through sunday in the
     * same order writeToParcel wrote them.
     */
    protected BusinessHours(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    @Nullable public String getMonday() { return monday; }
    @Nullable public String getTuesday() { return tuesday; }
    @Nullable public String getWednesday() { return wednesday; }
    @Nullable public String getThursday() { return thursday; }
    @Nullable public String getFriday() { return friday; }
    @Nullable public String getSaturday() { return saturday; }
    @Nullable public String getSunday() { return sunday; }

    /**
     * The hours for a {@link Calendar#DAY_OF_WEEK} value.
     */
    @Nullable
    public String getHours(int calendarDayOfWeek) {
        // Calendar numbers the week from SUNDAY = 1 to SATURDAY = 7, so getHours(1) returns sunday
        // and getHours(2) returns monday.
        switch (calendarDayOfWeek) {
            case Calendar.MONDAY: return monday;
            case Calendar.TUESDAY: return tuesday;
            case Calendar.WEDNESDAY: return wednesday;
            case Calendar.THURSDAY: return thursday;
            case Calendar.FRIDAY: return friday;
            case Calendar.SATURDAY: return saturday;
            case Calendar.SUNDAY: return sunday;
            // Any value outside 1..7 gives null, which callers cannot tell apart from a closed or
            // unknown day.
            default: return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so closed days survive the round
        // trip.
        dest.writeString(monday);
        dest.writeString(tuesday);
        dest.writeString(wednesday);
        dest.writeString(thursday);
        dest.writeString(friday);
        dest.writeString(saturday);
        dest.writeString(sunday);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object, which it does
     * through the protected parcel constructor.
     */
    public static final Creator<BusinessHours> CREATOR = new Creator<BusinessHours>() {
        @Override
        public BusinessHours createFromParcel(Parcel in) {
            return new BusinessHours(in);
        }

        @Override
        public BusinessHours[] newArray(int size) {
            return new BusinessHours[size];
        }
    };
}
