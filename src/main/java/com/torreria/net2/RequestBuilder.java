package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.PIContext;
import com.torreria.internal.utils.StringUtils;
import com.torreria.location.PILocationManager;
import com.torreria.location.geofence.VenueProximityInfo;
import com.torreria.maps.PILocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains common logic between each of the various REST API builder classes.
 *
 * @param <T> A self-reference to the type of this class.
 */
abstract class RequestBuilder<T extends RequestBuilder<T>> {

    /**
     * Shared by every build() call on this builder, so entries persist between calls. A later put
     * with the same name replaces the earlier value.
     */
    private final Map<String, String> queryParams;

    private final PointInsideRESTAPI restAPI;
    private final PIContext piContext;

    RequestBuilder(@NonNull PointInsideRESTAPI restAPI,
                   @NonNull PIContext piContext) {
        this.restAPI = restAPI;
        this.queryParams = new HashMap<>();
        this.piContext = piContext;
    }

    /**
     * Builds several common query parameters shared by several of our APIs, such as the current
     * PILocation.
     *
     * @param context An Android context.
     */
    void buildQueryParams(@NonNull Context context) {

        // Add the user's last known location, if any.
        PILocation location =
            PILocationManager.getInstance(context, piContext).getLastKnownLocation();

        // Location parameters are sent only when a fix exists. Without one, lat, lng, precision
        // and userLocTime are all left out.
        if (location != null) {
            putQueryParam("lat", location.getLatitude());
            putQueryParam("lng", location.getLongitude());

            // Precision is sent only when the fix carries an Android location.
            if (location.getAndroidLocation() != null) {
                putQueryParam("precision", String.valueOf(location.getPrecision()));
            }

            // Send time of user's location
            String locationTime = StringUtils.getDatetimeInString(location.getTime());
            putQueryParam("userLocTime", locationTime);
        }

        VenueProximityInfo proximityInfo =
            PILocationManager.getInstance(context, piContext).getLastKnownProximity();

        if (proximityInfo != null) {
            putQueryParam("proximity", proximityInfo.getState());
        }
    }

    /**
     * Returns this builder as a reference of itself.  Prevents type-unsafe casts in the super
     * class.
     */
    @NonNull
    protected abstract T getThis();

    @NonNull
    protected PIContext getPIContext() {
        return piContext;
    }

    @NonNull
    Map<String, String> getQueryParams() {
        // Returns the live map, not a copy, so callers see later puts and their own changes reach
        // the request.
        return queryParams;
    }

    @NonNull
    PointInsideRESTAPI getRESTAPI() {
        return restAPI;
    }

    /**
     * Null values are skipped, so unset optional fields never reach the request. Other values are
     * stored as their toString().
     */
    void putQueryParam(@NonNull String name, @Nullable Object obj) {
        if (obj != null) queryParams.put(name, obj.toString());
    }
}
