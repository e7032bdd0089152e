/*
 * Builds a PICall for points of interest near a coordinate inside one zone of a venue. Callers
 * must set venueId, zoneId, requestLat and requestLng; type, status and paging are optional. build
 * adds base params, checks the four required values in order, then puts the coordinate and filters
 * as query params and sends them through getPOIsInZone. The coordinate therefore travels only as
 * query params on the zone path.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.location.poi.PIPointOfInterest;

import java.util.List;

public class GetPOIsNearbyBuilder extends RequestBuilder<GetPOIsNearbyBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    private String zoneId;
    /**
     * Boxed so that null means never set. The double setters box any value, so 0.0 counts as set
     * and passes the check.
     */
    private Double requestLat;
    private Double requestLng;
    private String type;
    private String status;
    /**
     * Paging filters; when set, the int setters box them, so 0 is passed on rather than treated as
     * unset.
     */
    private Integer maxResults;
    private Integer startIndex;

    GetPOIsNearbyBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PIPointOfInterest>> build(@NonNull Context context) {
        buildQueryParams(context);
        // The four required values are checked in the order venueId, zoneId, requestLat,
        // requestLng. The first missing one decides the exception message.
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }
        if (requestLat == null) {
            throw new IllegalStateException("Must set requestLat before calling build().");
        }
        if (requestLng == null) {
            throw new IllegalStateException("Must set requestLng before calling build().");
        }
        // The coordinate is put ahead of the optional filters; both values are known to be
        // non-null here because of the checks above.
        putQueryParam("requestLat", requestLat);
        putQueryParam("requestLng", requestLng);
        putQueryParam("type", type);
        putQueryParam("status", status);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        // Uses the same endpoint as the zone listing. This builder differs from it only in the
        // coordinate and paging params it adds, and it has no date, department or grouping filter.
        return new PICall<>(getRESTAPI().getPOIsInZone(API_VERSION, venueId, zoneId, getQueryParams()));
    }

    @NonNull
    @Override
    protected GetPOIsNearbyBuilder getThis() {
        return this;
    }

    @NonNull
    public GetPOIsNearbyBuilder maxResults(int maxResults) {
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder requestLat(double requestLat) {
        // The double argument is boxed into the Double field, which is how build tells a set
        // coordinate from a missing one.
        this.requestLat = requestLat;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder requestLng(double requestLng) {
        this.requestLng = requestLng;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder status(String status) {
        this.status = status;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder type(String type) {
        this.type = type;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

    @NonNull
    public GetPOIsNearbyBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return getThis();
    }

}
