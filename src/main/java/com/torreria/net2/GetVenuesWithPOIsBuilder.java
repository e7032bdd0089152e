/*
 * Builds a PICall listing venues that have points of interest, with optional type and status
 * filters and paging through maxResults and startIndex. Nothing is required. build() prepares the
 * base parameters, puts all four fields into the query map, and calls the REST interface with
 * version v1.5.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;

import java.util.List;

public class GetVenuesWithPOIsBuilder extends RequestBuilder<GetVenuesWithPOIsBuilder> {

    private static final String API_VERSION = "v1.5";

    private String type;
    private String status;
    /**
     * Boxed so that unset paging values stay null rather than defaulting to zero.
     */
    private Integer maxResults;
    private Integer startIndex;

    GetVenuesWithPOIsBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
        super(restapi, context);
    }

    @NonNull
    @Override
    protected GetVenuesWithPOIsBuilder getThis() {
        return this;
    }


    @NonNull
    public GetVenuesWithPOIsBuilder type(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    public GetVenuesWithPOIsBuilder status(String status) {
        this.status = status;
        return this;
    }

    @NonNull
    public GetVenuesWithPOIsBuilder maxResults(int maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    @NonNull
    public GetVenuesWithPOIsBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    @NonNull
    public PICall<List<VenueEntity>> build(@NonNull Context context) {
        // Base parameters are built before the four fields are put in, and getQueryParams() is
        // read last so the map contains all of them.
        buildQueryParams(context);
        putQueryParam("type", type);
        putQueryParam("status", status);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);

        return new PICall<>(getRESTAPI().getVenuesWithPOIs(API_VERSION, getQueryParams()));
    }

}
