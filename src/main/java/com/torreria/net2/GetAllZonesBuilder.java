/*
 * Builds a PICall listing the zones of one venue. Chained setters fill venueId and three optional
 * filters. build adds base params from the context, throws if venueId is missing, puts the
 * filters, and calls getAllZones with the fixed API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.ZoneEntity;

import java.util.Date;
import java.util.List;

public class GetAllZonesBuilder extends RequestBuilder<GetAllZonesBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    /**
     * Required: build throws IllegalStateException while this is null.
     */
    private String venueId;
    private Long modifiedSince;
    private Integer maxResults;
    private Integer startIndex;

    GetAllZonesBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<ZoneEntity>> build(@NonNull Context context) {
        // Runs first, before the check, so it runs even when the check then throws.
        buildQueryParams(context);
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return new PICall<>(getRESTAPI().getAllZones(API_VERSION, venueId, getQueryParams()));
    }

    @NonNull
    @Override
    protected GetAllZonesBuilder getThis() {
        return this;
    }

    @NonNull
    public GetAllZonesBuilder maxResults(int maxResults) {
        // Boxed on assignment, so a value of 0 is still a set value and is passed on.
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetAllZonesBuilder modifiedSince(Date modifiedSince) {
        // Ignores null, so once set, the filter keeps its last non-null value.
        if (modifiedSince != null) {
            this.modifiedSince = modifiedSince.getTime();
        }
        return getThis();
    }

    @NonNull
    public GetAllZonesBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

    @NonNull
    public GetAllZonesBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

}
