/*
 * Collects filters for listing the places of one venue and turns them into a request, either as a
 * PICall or as LiveData of a Resource. Callers chain the setters, each of which returns the same
 * builder through getThis, and then call one of the two build methods. Both build paths run the
 * same steps in the same order: base query params from the Android context, the venueId check, the
 * four optional filters, and finally the endpoint call with the fixed API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.feeds.PlaceEntity;
import com.torreria.internal.repository.Resource;

import java.util.Date;
import java.util.List;

public class GetAllPlacesBuilder extends RequestBuilder<GetAllPlacesBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    /**
     * Path value of the request and the only field build requires; it stays null until venueId is
     * called.
     */
    private String venueId;
    private PlaceEntity.PlaceType placeType;
    /**
     * Held as epoch milliseconds, not as a Date. The boxed types on these filters let null mean
     * the caller never set them.
     */
    private Long modifiedSince;
    private Integer maxResults;
    private Integer startIndex;

    GetAllPlacesBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PlaceEntity>> build(@NonNull Context context) {
        // Runs before the venueId check, so it executes even when build then throws.
        buildQueryParams(context);
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        // The PlaceType enum is handed over as is, and stays null unless placeType was called.
        putQueryParam("placeType", placeType);
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return new PICall<>(getRESTAPI().getAllPlaces(API_VERSION, venueId, getQueryParams()));
    }

    @NonNull
    public LiveData<Resource<List<PlaceEntity>>> buildAsLiveData(@NonNull Context context) {
        buildQueryParams(context);
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        putQueryParam("placeType", placeType);
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return getRESTAPI().getAllPlacesAsLiveData(API_VERSION, venueId, getQueryParams());
    }

    @NonNull
    @Override
    protected GetAllPlacesBuilder getThis() {
        return this;
    }

    @NonNull
    public GetAllPlacesBuilder maxResults(int maxResults) {
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetAllPlacesBuilder modifiedSince(Date modifiedSince) {
        // A null Date is ignored and leaves any earlier value in place, so this setter cannot
        // clear the filter. A Date 1500 ms after the epoch is stored as 1500.
        if (modifiedSince != null) {
            this.modifiedSince = modifiedSince.getTime();
        }
        return getThis();
    }

    @NonNull
    public GetAllPlacesBuilder placeType(PlaceEntity.PlaceType placeType) {
        this.placeType = placeType;
        return getThis();
    }

    @NonNull
    public GetAllPlacesBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

    @NonNull
    public GetAllPlacesBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

}
