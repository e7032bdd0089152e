/*
 * Builds a PICall that lists the services of one venue, typed as a list of PlaceEntity. Callers
 * chain setters that return the same builder and then call build. Build adds base query params
 * from the context, requires venueId, attaches the three optional paging and change filters, and
 * calls getAllServices with the fixed API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.PlaceEntity;

import java.util.Date;
import java.util.List;

public class GetAllServicesBuilder extends RequestBuilder<GetAllServicesBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    /**
     * Epoch milliseconds; stays null until a non-null Date is given.
     */
    private Long modifiedSince;
    private Integer maxResults;
    private Integer startIndex;

    GetAllServicesBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PlaceEntity>> build(@NonNull Context context) {
        buildQueryParams(context);
        // Checked after buildQueryParams. A missing venueId throws IllegalStateException, and no
        // call is created.
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        return new PICall<>(getRESTAPI().getAllServices(API_VERSION, venueId, getQueryParams()));
    }

    @NonNull
    @Override
    protected GetAllServicesBuilder getThis() {
        return this;
    }

    @NonNull
    public GetAllServicesBuilder maxResults(int maxResults) {
        // The int is boxed, so any value, including 0, counts as set and is passed on.
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetAllServicesBuilder modifiedSince(Date modifiedSince) {
        // Null is ignored, so an earlier value cannot be cleared through this setter.
        if (modifiedSince != null) {
            this.modifiedSince = modifiedSince.getTime();
        }
        return getThis();
    }

    @NonNull
    public GetAllServicesBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

    @NonNull
    public GetAllServicesBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

}
