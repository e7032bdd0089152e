/*
 * Decides whether the device is near a venue or out of one, and tells a listener about venue
 * changes and transitions. checkVenueProximity throttles requests to one per buffer window and
 * cancels a request still in flight. It then asks the web service for up to 20 active venues
 * within 225260 m and treats the first returned venue as the nearest. The asynchronous callback
 * reports that venue and runs a hysteresis state machine in getState: entry happens inside the
 * venue geofence, and leaving needs 400 m more than that. Entering and leaving notifications fire
 * only when the stored state changes.
 */
package com.torreria.location;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;
import com.torreria.location.geofence.VenueProximityInfo;
import com.torreria.location.geofence.VenueProximityState;
import com.torreria.maps.PILocation;
import com.torreria.net2.PICall;

import java.lang.ref.WeakReference;
import java.util.List;

class VenueProximityManager {
    private static final String TAG = VenueProximityManager.class.getSimpleName();

    /**
     * Added to the geofence only while the state is already NEAR_VENUE, so small jitter at the
     * edge does not flip the state.
     */
    private static final int LEAVING_RADIUS = 400; // in meters around venue
    /**
     * Used whenever a venue's geofence is zero or negative.
     */
    private static final int DEFAULT_ENTERING_RADIUS = 805; // .5 miles converted to meters in case of no venue radius
    private static final int VENUE_SEARCH_RADIUS = 225260; //140 miles to meters for initial default venue to get the venue

    private boolean isCallRunning = false;
    /**
     * With 0 here the first call is never throttled, since now minus 0 is far above the buffer.
     */
    private long mLastVenueLoaderLoadTime = 0;
    private long mVenueLoaderBufferTime = 10000; // time in ms

    private VenueProximityState mProximityState = VenueProximityState.UNKNOWN;

    /**
     * If the referent has been cleared, checkVenueProximity returns without requesting anything.
     */
    private WeakReference<Context> mContextRef;
    private PIContext mPIContext;

    private PICall<List<VenueEntity>> mVenueCall;

    private IVenueProximityManagerListener mListener;

    VenueProximityManager(@NonNull Context context,
                          @NonNull PIContext piContext,
                          @Nullable IVenueProximityManagerListener listener) {
        mContextRef = new WeakReference<>(context);
        mPIContext = piContext;
        mListener = listener;
    }

    private static float computeExactDistance(double lat1, double lon1, double lat2, double lon2) {
        float distance[] = new float[1];
        // distanceBetween writes the metre distance into element 0, which is all a length-1 array
        // receives.
        Location.distanceBetween(lat1, lon1, lat2, lon2, distance);

        return distance[0];
    }

    /**
     * Example with a geofence of 100: from UNKNOWN at 90 m the result is NEAR_VENUE. From
     * NEAR_VENUE at 450 m it stays near, since 450 <= 500. At 501 m the result is OUT_OF_VENUE. A
     * null venue gives UNKNOWN.
     */
    private VenueProximityState getState(PILocation pLocation, VenueEntity nearestVenueEntity) {
        if (nearestVenueEntity == null) {
            return VenueProximityState.UNKNOWN;
        }

        float precisionDistance = computeExactDistance(pLocation.getLatitude(),
                                                       pLocation.getLongitude(),
                                                       nearestVenueEntity.latitude,
                                                       nearestVenueEntity.longitude);
        // Example: a geofence of 0 becomes 805 m, so from NEAR_VENUE the leaving threshold is 1205
        // m.
        int geoFence = (nearestVenueEntity.geofence > 0)
                ? nearestVenueEntity.geofence
                : DEFAULT_ENTERING_RADIUS;

        switch (mProximityState) {
            case UNKNOWN:
                return (precisionDistance < geoFence)
                        ? VenueProximityState.NEAR_VENUE
                        : VenueProximityState.OUT_OF_VENUE;
            case OUT_OF_VENUE:
                return (precisionDistance < geoFence)
                        ? VenueProximityState.NEAR_VENUE
                        : VenueProximityState.OUT_OF_VENUE;
            case NEAR_VENUE:
                // Only the local copy is widened. The venue's stored geofence is unchanged.
                geoFence += LEAVING_RADIUS;
                return (precisionDistance > (geoFence))
                        ? VenueProximityState.OUT_OF_VENUE
                        : VenueProximityState.NEAR_VENUE;
            default:
                return VenueProximityState.OUT_OF_VENUE;
        }
    }

    void checkVenueProximity(final PILocation pLocation) {
        Context appContext = mContextRef.get();
        if (appContext == null || mPIContext == null || pLocation == null) {
            return;
        }
        // don't keep generating load requests if it hasn't been so long since you made one
        long now = System.currentTimeMillis();
        // Example with a 10000 ms buffer and a last load at 5000: a call at 15000 gives a
        // difference of 10000 and still returns, while one at 15001 goes ahead.
        if ((now - mLastVenueLoaderLoadTime) <= mVenueLoaderBufferTime) {
            return;
        }
        // The timestamp is set before the request, so failed requests also count against the
        // throttle.
        mLastVenueLoaderLoadTime = now;

        if (isCallRunning) {
            // The earlier request is cancelled before mVenueCall is replaced by the new one.
            mVenueCall.cancel();
        }

        mVenueCall = mPIContext.getWebservice(appContext).getVenuesByLatLng()
                .requestLat(pLocation.getLatitude())
                .requestLng(pLocation.getLongitude())
                .radius(VENUE_SEARCH_RADIUS)
                .maxResults(20)
                .isActive(true)
                .build(appContext);
        // Set just before executeAsync and cleared in both onResponse and onFailure.
        isCallRunning = true;

        mVenueCall.executeAsync(new PICall.Callback<List<VenueEntity>>() {
            @Override
            public void onResponse(List<VenueEntity> responseData) {
                isCallRunning = false;
                VenueEntity nearestVenueEntity = null;
                // A null or empty list leaves the venue null, which makes getState return UNKNOWN.
                if (responseData != null && responseData.size() > 0) {
                    nearestVenueEntity = responseData.get(0);
                }

                // Without a listener the response is dropped and mProximityState is not updated
                // either.
                if (mListener == null) {
                    return;
                }

                // Reported on every response, even when the state does not change and even when
                // the venue is null.
                mListener.onVenueEntityChanged(nearestVenueEntity);
                VenueProximityState newState = getState(pLocation, nearestVenueEntity);
                if (mProximityState.equals(newState)) {
                    //no state change
                    return;
                }

                mProximityState = newState;

                // If the new state is UNKNOWN, for example from an empty response, it is stored
                // without any notification. A later entry from UNKNOWN then notifies again.
                switch (mProximityState) {
                    case OUT_OF_VENUE:
                        notifyLeaving(nearestVenueEntity);
                        break;
                    case NEAR_VENUE:
                        notifyEntering(nearestVenueEntity);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                // A failed request leaves the state unchanged and calls no listener method.
                isCallRunning = false;
            }

            private void notifyEntering(VenueEntity venue) {
                mListener.onVenueEntered(new VenueProximityInfo(VenueProximityState.NEAR_VENUE, venue));
            }

            private void notifyLeaving(VenueEntity venue) {
                mListener.onVenueLeaving(new VenueProximityInfo(VenueProximityState.OUT_OF_VENUE, venue));
            }
        });
    }

    void setListener(IVenueProximityManagerListener listener) {
        mListener = listener;
    }

    void setVenueLoaderBufferTime(long venueLoaderBufferTime) {
        // A larger value means fewer web service requests for frequent location updates.
        mVenueLoaderBufferTime = venueLoaderBufferTime;
    }
}
