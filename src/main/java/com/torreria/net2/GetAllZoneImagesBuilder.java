/*
 * Builds a PICall listing the zone images of one venue. Callers set venueId and the optional
 * paging and change filters through chained setters. build then adds base params, checks venueId,
 * fixes the image type, and calls getAllZoneImages with the API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.ZoneImageEntity;

import java.util.Date;
import java.util.List;

public class GetAllZoneImagesBuilder extends RequestBuilder<GetAllZoneImagesBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    /**
     * Epoch milliseconds, set only from a non-null Date.
     */
    private Long modifiedSince;
    private Integer maxResults;
    private Integer startIndex;

    GetAllZoneImagesBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    public PICall<List<ZoneImageEntity>> build(@NonNull Context context) {
        buildQueryParams(context);
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        // The image type cannot be set by callers. Every request built here asks for
        // ZoneImageEntity.ImageType.DEFAULT5, and it is added only after the venueId check passes.
        putQueryParam("imageType", ZoneImageEntity.ImageType.DEFAULT5);
        putQueryParam("modifiedSince", modifiedSince);
        putQueryParam("maxResults", maxResults);
        putQueryParam("startIndex", startIndex);
        PICall<List<ZoneImageEntity>> call = new PICall<>(getRESTAPI().getAllZoneImages(API_VERSION, venueId,
                getQueryParams()));
        return call;
    }

    @NonNull
    @Override
    protected GetAllZoneImagesBuilder getThis() {
        return this;
    }

    @NonNull
    public GetAllZoneImagesBuilder maxResults(int maxResults) {
        this.maxResults = maxResults;
        return getThis();
    }

    @NonNull
    public GetAllZoneImagesBuilder modifiedSince(Date modifiedSince) {
        // Null leaves the previous value unchanged. For example, a Date 2000 ms after the epoch is
        // stored as 2000.
        if (modifiedSince != null) {
            this.modifiedSince = modifiedSince.getTime();
        }
        return getThis();
    }

    @NonNull
    public GetAllZoneImagesBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return getThis();
    }

    @NonNull
    public GetAllZoneImagesBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

}
