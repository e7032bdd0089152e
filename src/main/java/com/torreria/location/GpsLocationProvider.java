/*
 * Supplies fine positions from the Android LocationManager's GPS provider as PILocations at
 * precision 3. Enabling checks for the fine location permission and then requests updates with
 * this object as the listener, and disabling removes them. Each Android fix or status change is
 * passed to listeners through the base class. Instances come only from newInstance, since the
 * constructor is private.
 */
package com.torreria.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

/**
 * A fine location provider that derives from the Android OS' location API
 */
public class GpsLocationProvider extends AbstractLocationProvider implements LocationListener {
    private static final String TAG = GpsLocationProvider.class.getSimpleName();

    /**
     * Status extras key under which onStatusChanged stores the Android provider name before
     * forwarding the bundle.
     */
    public static final String STATUS_EXTRAS_PROVIDER_KEY = GpsLocationProvider.class.getName() +
            ".PROVIDER";

    private final LocationManager mLocationManager;
    private final Context mContext;

    private GpsLocationProvider(Context context) {
        super("gps");

        // GPS fixes use precision level 3
        setPrecision(3);

        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mContext = context;
    }

    /**
     * Create a GpsLocationProvider
     *
     * @param context android.content.Context
     * @return an instance of GpsLocationProvider as a PILocationProvider interface
     */
    public static PILocationProvider newInstance(Context context) {
        return new GpsLocationProvider(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public PILocation getLastKnownLocation() {
        // Without the fine location permission it returns null instead of calling the
        // LocationManager.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        try {
            final Location androidLocation =
                    mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // No cached GPS fix also gives null; a returned fix carries this provider's current
            // precision.
            return androidLocation != null ? new PILocation(androidLocation, getPrecision()) : null;
        } catch (Exception e) {
            // Any exception from the LocationManager is printed and turned into a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isRequiredHardwareEnabled() throws PIError {
        // Throws instead of returning false when the GPS provider is off, with a message naming
        // PILocationManager.
        if (!isGpsEnabled()) {
            throw new PIError("GPS is not enabled. " + PILocationManager.class.getCanonicalName() +
                    " cannot initialize GPS provider");
        }
        return true;
    }

    private boolean isGpsEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocationChanged(Location location) {
        // Every Android fix is wrapped with the current precision and forwarded without filtering.
        notifyLocationChanged(new PILocation(location, getPrecision()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onLocationDisabled() {
        // remove updates
        mLocationManager.removeUpdates(GpsLocationProvider.this);
    }

    @Override
    protected boolean onLocationEnabled() {
        // Updates are requested with a minimum time and distance of zero, so every GPS fix is
        // delivered; false means the permission is missing or the request threw.
        try {
            // ensure we have ACCESS_FINE_LOCATION permission
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            // add location updates with immediate update
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0, 0, GpsLocationProvider.this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // The provider name is written into the bundle passed in before it is forwarded, so the
        // listeners see it there.
        extras.putString(STATUS_EXTRAS_PROVIDER_KEY, provider);
        notifyStatusChanged(status, extras);
    }

    @Override
    public boolean supportsPrecision() {
        return true;
    }
}
