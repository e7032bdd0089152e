/*
 * Builds a PICall that fetches one point of interest, identified by venue, zone and POI ids. All
 * three ids are set through chained setters and are required. build adds only the base query
 * params before calling getPOI with the fixed API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.location.poi.PIPointOfInterest;

import java.util.List;

public class GetPOIBuilder extends RequestBuilder<GetPOIBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    private String zoneId;
    private String poiId;

    GetPOIBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PIPointOfInterest>> build(@NonNull Context context) {
        buildQueryParams(context);
        // The ids are checked in the order venueId, zoneId, poiId. When several are missing, the
        // exception names the first one.
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }
        if (poiId == null) {
            throw new IllegalStateException("Must set the poiId before calling build().");
        }
        // The result is typed as a list even though a single POI is requested by id.
        return new PICall<>(getRESTAPI().getPOI(API_VERSION, venueId, zoneId, poiId, getQueryParams()));
    }

    @NonNull
    @Override
    protected GetPOIBuilder getThis() {
        return this;
    }

    @NonNull
    public GetPOIBuilder poiId(String poiId) {
        this.poiId = poiId;
        return getThis();
    }

    @NonNull
    public GetPOIBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

    @NonNull
    public GetPOIBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return getThis();
    }
}
