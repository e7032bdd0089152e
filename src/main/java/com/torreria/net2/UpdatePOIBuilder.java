/*
 * Builds a request that sends a point of interest to the venue, zone and POI named by three ids,
 * together with the shared location query parameters from the base class. Each setter overwrites a
 * single field, and build() requires all four values before creating the call.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.location.poi.PIPointOfInterest;

public class UpdatePOIBuilder extends RequestBuilder<UpdatePOIBuilder> {

    private final static String API_VERSION = "v1.5";

    private String venueId; // required
    private String zoneId;  // required
    private String poiId;   // required
    private PIPointOfInterest pointOfInterest;


    UpdatePOIBuilder(@NonNull PointInsideRESTAPI restAPI,
                            @NonNull PIContext piContext) {
        super(restAPI, piContext);
    }

    @NonNull
    public PICall<PIPointOfInterest> build(@NonNull Context context) {
        // Location params are gathered first, then missing values are reported in this order:
        // point of interest, venue id, zone id, POI id.
        super.buildQueryParams(context);
        if (pointOfInterest == null) {
            throw new IllegalStateException("Must set the pointOfInterest before calling build().");
        }
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }
        if (poiId == null) {
            throw new IllegalStateException("Must set the poiId before calling build().");
        }

        // The three ids go as separate arguments beside the query map, so that map holds only the
        // base class's location params.
        return new PICall<>(
            getRESTAPI().updatePOI(API_VERSION,
                venueId,
                zoneId,
                poiId,
                getQueryParams(),
                pointOfInterest));
    }

    @Override
    @NonNull
    protected UpdatePOIBuilder getThis() {
        return this;
    }

    @NonNull
    public UpdatePOIBuilder poiId(String poiId) {
        this.poiId = poiId;
        return this;
    }

    @NonNull
    public UpdatePOIBuilder pointOfInterest(PIPointOfInterest pointOfInterest) {
        this.pointOfInterest = pointOfInterest;
        return this;
    }

    @NonNull
    public UpdatePOIBuilder venueId(String venueId) {
        this.venueId = venueId;
        return this;
    }

    @NonNull
    public UpdatePOIBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return this;
    }

}
