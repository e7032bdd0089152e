/*
 * Collects venue, zone and POI IDs, and build returns a PICall with a String result for the REST
 * API's deletePOI request. Base query parameters are filled from the Context before the IDs are
 * checked.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;

public class DeletePOIBuilder extends RequestBuilder<DeletePOIBuilder> {

    private static final String API_VERSION = "v1.5";

    private String venueId, zoneId, poiId;

    DeletePOIBuilder(@NonNull PointInsideRESTAPI restAPI, @NonNull PIContext piContext) {
        super(restAPI, piContext);
    }

    @NonNull
    public PICall<String> build(@NonNull Context context) {
        super.buildQueryParams(context);

        // The order of the checks decides the message: with all three IDs missing, venueId is
        // reported. Empty strings pass, because only null is checked.
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }

        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }

        if (poiId == null) {
            throw new IllegalStateException("Must set the poiId before calling build().");
        }

        // The three IDs go in as separate arguments ahead of the query map.
        return new PICall<>(getRESTAPI().deletePOI(API_VERSION, venueId, zoneId, poiId, getQueryParams()));
    }

    @Override
    @NonNull
    protected DeletePOIBuilder getThis() {
        return this;
    }

    @NonNull
    public DeletePOIBuilder poiId(String poiId) {
        this.poiId = poiId;
        return this;
    }

    @NonNull
    public DeletePOIBuilder venueId(String venueId) {
        this.venueId = venueId;
        return this;
    }

    @NonNull
    public DeletePOIBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return this;
    }

}
