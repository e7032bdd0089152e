/*
 * Carries one location fix through the app: it is built from an Android Location with a
 * caller-given precision, copied, assembled by Builder, or read from a Parcel, and it turns back
 * into an Android Location. x and y start as NaN, so hasZoneInfo can tell a fix placed on a zone
 * map from one that has only latitude and longitude. The parcel form writes the fields in one
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.torreria.maps;

import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A location in a venue: latitude/longitude and, when known, the zone with its map x/y, plus the
 * provider, time, bearing and precision of the fix.
 */
public class PILocation implements Parcelable {

    public double lat;
    public double lng;
    /**
     * NaN means no map position, and hasZoneInfo relies on it, so 0,0 is a real point on the map
     * and not "unset".
     */
    public float x = Float.NaN;
    public float y = Float.NaN;
    @Nullable public String zone;
    @Nullable public String venue;
    @Nullable public String place;

    /**
     * Only the caller sets this: IndoorProximityManager takes 4 and above as indoor and ignores
     * lower values.
     */
    private int precision;
    private long time;
    private float bearing;
    @Nullable private String provider;
    @Nullable private Bundle extras;

    public PILocation() {
    }

    /**
     * An Android Location carries no precision of this kind, so the caller passes one. Zone, venue
     * and place stay null and x/y stay NaN, so hasZoneInfo is false for the result.
     */
    public PILocation(@NonNull Location location, int precision) {
        this.lat = location.getLatitude();
        this.lng = location.getLongitude();
        this.time = location.getTime();
        this.bearing = location.getBearing();
        this.provider = location.getProvider();
        this.extras = location.getExtras();
        this.precision = precision;
    }

    /**
     * extras gets a new Bundle, so adding or removing keys on the copy leaves the original's
     * Bundle alone. The other fields are primitives or strings and are copied by value or
     * reference.
     */
    public PILocation(@NonNull PILocation copy) {
        this.lat = copy.lat;
        this.lng = copy.lng;
        this.x = copy.x;
        this.y = copy.y;
        this.zone = copy.zone;
        this.venue = copy.venue;
        this.place = copy.place;
        this.precision = copy.precision;
        this.time = copy.time;
        this.bearing = copy.bearing;
        this.provider = copy.provider;
        this.extras = copy.extras == null ? null : new Bundle(copy.extras);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must go in at the same
     * place in the other, or every field after it is misread.
     */
    protected PILocation(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        x = in.readFloat();
        y = in.readFloat();
        zone = in.readString();
        venue = in.readString();
        place = in.readString();
        precision = in.readInt();
        time = in.readLong();
        bearing = in.readFloat();
        provider = in.readString();
        extras = in.readBundle(PILocation.class.getClassLoader());
    }

    /**
     * True when the location is placed on a zone's map (zone id and x/y).
     */
    public boolean hasZoneInfo() {
        return zone != null && !Float.isNaN(x) && !Float.isNaN(y);
    }

    /**
     * An android Location with the same coordinates, time, bearing, provider and extras.
     */
    @NonNull
    public Location getAndroidLocation() {
        // Zone, venue, place, x/y and precision are dropped here. A fix made by the Builder has a
        // null provider, and that null is passed straight to the Location.
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        location.setBearing(bearing);
        location.setExtras(extras);
        return location;
    }

    /**
     * The x/y on the zone's map.
     */
    @NonNull
    public PointF getMapPoint() {
        // Without zone info this gives NaN, NaN, so check hasZoneInfo first.
        return new PointF(x, y);
    }

    /**
     * getLocationProvider and getProvider read the same field, and both setters write it.
     */
    @Nullable public String getLocationProvider() { return provider; }
    public void setLocationProvider(@Nullable String provider) { this.provider = provider; }
    public void setLocationProvider(@NonNull Location location) { setLocationProvider(location.getProvider()); }
    public double getLatitude() { return lat; }
    public void setLatitude(double latitude) { this.lat = latitude; }
    public double getLongitude() { return lng; }
    public void setLongitude(double longitude) { this.lng = longitude; }
    public int getPrecision() { return precision; }
    public void setPrecision(int precision) { this.precision = precision; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    @Nullable public String getProvider() { return provider; }
    public void setProvider(@Nullable String provider) { this.provider = provider; }
    @Nullable public Bundle getExtras() { return extras; }
    public void setExtras(@Nullable Bundle extras) { this.extras = extras; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeString(zone);
        dest.writeString(venue);
        dest.writeString(place);
        dest.writeInt(precision);
        dest.writeLong(time);
        dest.writeFloat(bearing);
        dest.writeString(provider);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract needs this field to rebuild instances from a Parcel.
     */
    public static final Creator<PILocation> CREATOR = new Creator<PILocation>() {
        @Override
        public PILocation createFromParcel(Parcel in) {
            return new PILocation(in);
        }

        @Override
        public PILocation[] newArray(int size) {
            return new PILocation[size];
        }
    };

    @Override
    public String toString() {
        // Bearing and extras are left out of the text.
        return "PILocation{lat=" + lat + ", lng=" + lng + ", x=" + x + ", y=" + y + ", zone='" + zone
                + "', venue='" + venue + "', place='" + place + "', precision=" + precision
                + ", provider='" + provider + "', time=" + time + '}';
    }

    /**
     * Fills a private PILocation, and build returns a copy of it. One Builder can therefore make
     * several locations, and later setter calls do not change ones already built. It has no
     * bearing or provider setters, so those keep 0 and null, and unset x/y stay NaN.
     */
    public static class Builder {
        private final PILocation location = new PILocation();

        public Builder lat(double lat) {
            location.lat = lat;
            return this;
        }

        public Builder lng(double lng) {
            location.lng = lng;
            return this;
        }

        public Builder x(float x) {
            location.x = x;
            return this;
        }

        public Builder y(float y) {
            location.y = y;
            return this;
        }

        public Builder zone(@Nullable String zone) {
            location.zone = zone;
            return this;
        }

        public Builder venue(@Nullable String venue) {
            location.venue = venue;
            return this;
        }

        public Builder place(@Nullable String place) {
            location.place = place;
            return this;
        }

        public Builder precision(int precision) {
            location.precision = precision;
            return this;
        }

        public Builder time(long time) {
            location.time = time;
            return this;
        }

        public PILocation build() {
            return new PILocation(location);
        }
    }
}
