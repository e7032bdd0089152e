/*
 * Collects a venue ID, zone ID and point of interest, then build returns a PICall for the REST
 * API's createPOI request. Base query parameters are filled from the Context first, and then each
 * of the three values is checked for null.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.location.poi.PIPointOfInterest;

public class CreatePOIBuilder extends RequestBuilder<CreatePOIBuilder> {

    private static final String API_VERSION = "v1.5";

    private String venueId, zoneId;
    private PIPointOfInterest pointOfInterest;

    CreatePOIBuilder(@NonNull PointInsideRESTAPI restAPI, @NonNull PIContext piContext) {
        super(restAPI, piContext);
    }

    @NonNull
    public PICall<PIPointOfInterest> build(@NonNull Context context) {
        super.buildQueryParams(context);

        // The checks run in a fixed order, so when several values are missing the message names
        // pointOfInterest first.
        if (pointOfInterest == null) {
            throw new IllegalStateException("Must set the pointOfInterest before calling build().");
        }

        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }

        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }

        // The point of interest goes in as its own argument after the query map, separate from the
        // two path IDs.
        return new PICall<>(getRESTAPI().createPOI(API_VERSION, venueId, zoneId, getQueryParams(), pointOfInterest));
    }

    @Override
    @NonNull
    protected CreatePOIBuilder getThis() {
        return this;
    }

    @NonNull
    public CreatePOIBuilder pointOfInterest(PIPointOfInterest pointOfInterest) {
        this.pointOfInterest = pointOfInterest;
        return this;
    }

    @NonNull
    public CreatePOIBuilder venueId(String venueId) {
        this.venueId = venueId;
        return this;
    }

    @NonNull
    public CreatePOIBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return this;
    }
}
