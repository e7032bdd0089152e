/*
 * A PILocation subclass that carries blue dot extras. It holds an optional client-supplied Android
 * Location, which also overwrites lat and lng when set, and an optional color picked from the
 * location provider when fused-provider debugging is on. onLocationUpdated passes each update to
 * addBlueDotAnalytics. That method keeps the previous time and location across calls and, from the
 * second call on, adds a BlueDotAnalyticsData entry to the context's AnalyticsCache unless the
 * update is throttled.
 */
package com.torreria.location;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.torreria.AnalyticsCache;
import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;
import com.torreria.internal.utils.LogUtils;
import com.torreria.maps.PILocation;
import com.torreria.maps.Zone;
import com.torreria.maps.ZoneUtils;

import java.util.Date;

/**
 * Internal class to hold blue dot location information for which location provider was used.
 */
public class BlueDotLocation extends PILocation {
    /**
     * Wall-clock time of the last analytics call; zero means no call yet, so the first call only
     * records a baseline and reports nothing.
     */
    private long mPreviousBlueDotTime;
    /**
     * Location from the last analytics call, kept as the same reference that was passed in,
     * including any coordinates copied into it.
     */
    private PILocation mPreviousPILocation;
    private Location mClientProvidedUserLocation;
    /**
     * Integer.MIN_VALUE marks "no custom color"; hasCustomBlueDotColor tests against it.
     */
    private int customBlueDotColor = Integer.MIN_VALUE;

    public BlueDotLocation(final PILocation location) {
        super(location);
        // When debugging fused providers, color the blue dot by its location provider
        if (PILocationManager.debugFuseProviders()) {
            customBlueDotColor = PILocationManager.getColorForProvider(getLocationProvider());
        }
    }

    private void addBlueDotAnalytics(@NonNull final PIContext piContext, @NonNull final Context context, PILocation location, Zone zone, float deviceTrueHeading) {
        long currentTimeMillis = System.currentTimeMillis();
        final long candidateBlueDotMoveThresholdInMillis = 500;
        if(mPreviousBlueDotTime != 0) {
            if(location != null) {
                // Both coordinates being exactly zero counts as no fix; the copy happens before
                // the distance is measured, so the distance uses the client coordinates.
                if(null != mClientProvidedUserLocation && location.lat == 0 && location.lng == 0) {
                    // The incoming location has no coordinates yet, so take them from
                    // the client-provided user location.
                    location.lat = mClientProvidedUserLocation.getLatitude();
                    location.lng = mClientProvidedUserLocation.getLongitude();
                }
            }

            // Calculation
            ZoneUtils.CalculatedDistance distance = ZoneUtils.calculateDistance(
                    mPreviousPILocation.lat, mPreviousPILocation.lng,
                    location.lat, location.lng);

            boolean shouldAddAnalytics = true;
            // An update at most 500 ms after the last one is dropped unless it moved more than one
            // meter: 300 ms with 0.4 m is skipped, 300 ms with 2 m is reported, and 800 ms is
            // reported at any distance.
            if(currentTimeMillis - mPreviousBlueDotTime <= candidateBlueDotMoveThresholdInMillis) {
                // The time between current and previous is too little to calculate. Let's not report it.
                shouldAddAnalytics = false;
            }

            if(distance.meters > 1) {
                shouldAddAnalytics = true;
            }

            if(shouldAddAnalytics) {
                // Use mClientProvidedUserLocation first. If null, then use the location that was passed in.
                Location loc = null;
                if(null != mClientProvidedUserLocation) {
                    loc = mClientProvidedUserLocation;
                } else {
                    loc = location.getAndroidLocation();
                }
                // Converts the device's true heading into a heading relative to the zone's map,
                // stored as mapHeading.
                double zoneHeading = ZoneUtils.zoneHeadingForTrueHeading(zone, deviceTrueHeading);

                AnalyticsCache.BlueDotAnalyticsData data = new AnalyticsCache.BlueDotAnalyticsData.Builder()
                        .heading(deviceTrueHeading)
                        .location(loc)
                        .mapHeading(zoneHeading)
                        .x(location.x)
                        .y(location.y)
                        .datetime(new Date(currentTimeMillis))
                        .build();
                // The entry goes into the cache the PIContext holds for this Android context.
                AnalyticsCache cache = piContext.getAnalyticsCache(context);
                cache.addAnalytics(data);
            } else {
                LogUtils.logD(BlueDotLocation.class.getSimpleName(), "Skipping Location for Analytics. CurrentBlueDotTime: "+ currentTimeMillis + " previousBlueDotTime: " + mPreviousBlueDotTime + "Dist meters: " + distance.meters);
            }
            LogUtils.logD(BlueDotLocation.class.getSimpleName(), "Distance Travelled:meters " + distance.meters +" feet: " + distance.feet);

        }

        // Update these in all cases.
        mPreviousBlueDotTime = currentTimeMillis;
        // Both previous values are updated even when the entry is skipped, so the 500 ms window
        // and the distance are measured from the latest call rather than the last reported one.
        mPreviousPILocation = location;
    }

    public Location getClientProvidedUserLocation() {
        return mClientProvidedUserLocation;
    }

    public int getCustomBlueDotColor() {
        return customBlueDotColor;
    }

    public boolean hasClientProvidedUserLocation() {
        return mClientProvidedUserLocation != null;
    }

    public boolean hasCustomBlueDotColor() {
        return customBlueDotColor != Integer.MIN_VALUE;
    }

    /**
     * @deprecated  Use {@link #onLocationUpdated(com.torreria.PIContext, android.content.Context, com.torreria.maps.PILocation, com.torreria.maps.Zone, float)} instead.
     */
    @Deprecated
    public void onLocationUpdated(final PILocation oldPILocation, final Zone zone, final float trueHeading) {
        // Takes the PIContext and Android context from the PIMapsAccessor singleton, so it relies
        // on that singleton already holding them.
        onLocationUpdated(PIMapsAccessor.getInstance().getPIContext(), PIMapsAccessor.getInstance().getContext(), oldPILocation, zone, trueHeading);
    }

    @Override
    public void setLocationProvider(String provider) {
        super.setLocationProvider(provider);
    }

    @Override
    public void setLocationProvider(Location location) {
        // Keeps only the provider name of the Android Location.
        setLocationProvider(location.getProvider());
    }

    /**
     * Records blue dot analytics for the updated location.
     */
    public void onLocationUpdated(@NonNull final PIContext piContext, @NonNull final Context context, @NonNull final PILocation oldPILocation, @NonNull final Zone zone, final float trueHeading){
        // The location passed in, not this object, is what gets measured and reported; this object
        // only holds the throttling state and the client location.
        addBlueDotAnalytics(piContext, context, oldPILocation, zone, trueHeading);
    }

    public void setClientProvidedUserLocation(Location location) {
        mClientProvidedUserLocation = location;
        // Coordinates are reset first, so passing null leaves lat and lng at Double.MIN_VALUE, the
        // smallest positive double, instead of their previous values.
        this.lat = Double.MIN_VALUE;
        this.lng = Double.MIN_VALUE;
        if(null != mClientProvidedUserLocation) {
            this.lat = mClientProvidedUserLocation.getLatitude();
            this.lng = mClientProvidedUserLocation.getLongitude();
        }
    }
}
