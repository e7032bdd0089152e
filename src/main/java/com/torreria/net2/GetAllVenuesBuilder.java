/*
 * Builds a request for all venues. There is no path parameter, so nothing has to be set before
 * building. Four optional filters are set through chained setters. build wraps getAllVenues in a
 * PICall, and buildLiveData returns getAllVenuesLiveData directly; both run the same base-param
 * and filter steps first.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;
import com.torreria.internal.repository.Resource;

import java.util.Date;
import java.util.List;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class GetAllVenuesBuilder extends RequestBuilder<GetAllVenuesBuilder> {

    private static final String API_VERSION = "v1.5";
    // A Boolean rather than a boolean, so there are three states: null when isActive was never
    // called, otherwise true or false passed on as given.
    private Boolean isActive;
    private Long modifiedSince;
    private Integer maxResults;
    private Integer startIndex;

    GetAllVenuesBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<VenueEntity>> build(@NonNull Context context) {
        // There is no precondition check here. A builder with nothing set sends only the base
        // params, and its four filters reach putQueryParam as null.
        buildQueryParams(context);
        putQueryParam("isActive", isActive);
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return new PICall<>(getRESTAPI().getAllVenues(API_VERSION, getQueryParams()));
    }

    @NonNull
    public LiveData<Resource<List<VenueEntity>>> buildLiveData(@NonNull Context context) {
        buildQueryParams(context);
        putQueryParam("isActive", isActive);
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return getRESTAPI().getAllVenuesLiveData(API_VERSION, getQueryParams());
    }

    @NonNull
    @Override
    protected GetAllVenuesBuilder getThis() {
        return this;
    }

    @NonNull
    public GetAllVenuesBuilder isActive(boolean isActive) {
        this.isActive = isActive;
        return getThis();
    }

    @NonNull
    public GetAllVenuesBuilder maxResults(int maxResults) {
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetAllVenuesBuilder modifiedSince(Date modifiedSince) {
        // A null Date keeps whatever value was stored before. A non-null one becomes epoch
        // milliseconds through getTime.
        if (modifiedSince != null) {
            this.modifiedSince = modifiedSince.getTime();
        }
        return getThis();
    }

    @NonNull
    public GetAllVenuesBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

}
