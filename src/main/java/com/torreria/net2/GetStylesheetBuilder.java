/*
 * Fetches a stylesheet as LiveData of a Resource holding the raw String. build() formats the
 * optional ifModifiedSince Date as an HTTP-style date string in GMT. It then picks one of two
 * endpoints: the caller-supplied base URL when one is set, otherwise the versioned stylesheet
 * endpoint with the venue added as a query parameter. No field is required.
 */
package com.torreria.net2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.internal.repository.Resource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetStylesheetBuilder extends RequestBuilder<GetStylesheetBuilder> {

    private static final String API_VERSION = "v1.5";

    private String baseUrl;
    private String venue;
    /**
     * Kept as a Date, unlike the other builders, because it is turned into a formatted string
     * rather than milliseconds.
     */
    private Date ifModifiedSince;

    GetStylesheetBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
        super(restapi, context);
    }

    @NonNull
    @Override
    protected GetStylesheetBuilder getThis() {
        return this;
    }


    @NonNull
    public GetStylesheetBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @NonNull
    public GetStylesheetBuilder venue(String venue) {
        this.venue = venue;
        return this;
    }

    @NonNull
    public GetStylesheetBuilder ifModifiedSince(Date ifModifiedSince) {
        this.ifModifiedSince = ifModifiedSince;
        return this;
    }

    @NonNull
    public LiveData<Resource<String>> build(@NonNull Context context) {
        buildQueryParams(context);

        String ifModifiedSinceStr = null;
        if (ifModifiedSince != null) {
            // The US locale keeps day and month names in English and GMT fixes the zone, matching
            // the form of HTTP date headers; a null date leaves the string null.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            ifModifiedSinceStr = formatter.format(ifModifiedSince);
        }

        // TextUtils.isEmpty treats both null and "" as unset; when a base URL is used, the venue
        // value is never put into the query.
        if (!TextUtils.isEmpty(this.baseUrl)) {
            return getRESTAPI().getVenueStylesheet(baseUrl, ifModifiedSinceStr, getQueryParams());
        }

        putQueryParam("venue", venue);
        return getRESTAPI().getStylesheet(API_VERSION, ifModifiedSinceStr, getQueryParams());
    }

}
