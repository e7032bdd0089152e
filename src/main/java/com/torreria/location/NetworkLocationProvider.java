/*
 * Wraps Android's network location provider and turns each fix into a PILocation stamped with this
 * provider's precision of 2. onLocationEnabled registers this object as the LocationListener, so
 * later fixes and status changes arrive through its callbacks and are forwarded through the base
 * class's notify methods. onLocationDisabled removes that registration. Both the last-known lookup
 * and the update request first check the coarse location permission, and they return null or false
 * instead of throwing when it is missing or the call fails. The hardware check passes only while
 * some network is connected or connecting.
 */
package com.torreria.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torreria.maps.PILocation;
import com.torreria.net.requestor.PIError;

public class NetworkLocationProvider extends AbstractLocationProvider implements LocationListener {
    private static final String TAG = NetworkLocationProvider.class.getSimpleName();
    /**
     * Key under which onStatusChanged writes the reporting provider's name into the extras before
     * forwarding them. It is built from this class's full name so that it does not clash with keys
     * the system puts in the same Bundle.
     */
    public final static String STATUS_EXTRAS_PROVIDER_KEY = NetworkLocationProvider.class.getName() + ".PROVIDER";

    private final Context mContext;

    private final LocationManager mLocationManager;

    private NetworkLocationProvider(Context context) {
        super(LocationManager.NETWORK_PROVIDER);
        // Every PILocation built here carries precision 2. The service forwards a fix to indoor
        // proximity only at precision 4 or more, so fixes from this provider never reach it.
        setPrecision(2);
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mContext = context;
    }

    /**
     * The constructor is private, so instances come only from here, typed as the
     * PILocationProvider interface.
     */
    public static PILocationProvider newInstance(Context context) {
        return new NetworkLocationProvider(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    @Override
    public PILocation getLastKnownLocation() {
        // Without coarse permission the LocationManager is never queried and the result is null.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // A cached system fix is wrapped with the same precision as live fixes, and a
                // missing fix falls through to null.
                return new PILocation(location, getPrecision());
            }
        } catch (Exception e) {
            //This is to make sure no crash happens when user disable location services from system
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isRequiredHardwareEnabled() throws PIError {
        // The result is either true or a thrown PIError, never false.
        if (!isNetworkAvailable()) {
            throw new PIError("Wifi is not enabled. " + PILocationManager.class.getCanonicalName() + " cannot " +
                    "initialize Network provider");
        }
        return true;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, and a connection still being set up
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onLocationDisabled() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    protected boolean onLocationEnabled() {
        try {
            //This is to make sure no crash happens when user disable location services from system
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the
                // system produces, delivered to this object's listener methods.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this);
                // True only after the request succeeds. A missing permission or an exception gives
                // false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        notifyLocationChanged(new PILocation(location, getPrecision()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // The caller's extras Bundle is changed in place before it is forwarded.
        extras.putString(STATUS_EXTRAS_PROVIDER_KEY, provider);
        notifyStatusChanged(status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        //Unsupported
    }

    @Override
    public void onProviderDisabled(String provider) {
        //Unsupported
    }

    @Override
    public boolean supportsPrecision() {
        return true;
    }

}
