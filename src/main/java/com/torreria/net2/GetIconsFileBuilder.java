/*
 * Builds a LiveData stream of the raw icons file, choosing between a caller-supplied base URL and
 * the versioned endpoint. Setters store an optional base URL and a last-modified Date. build turns
 * that Date into an HTTP-style date string and passes it along with the base query params.
 */
package com.torreria.net2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.internal.repository.Resource;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetIconsFileBuilder extends RequestBuilder<GetIconsFileBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    /**
     * Kept as a Date until build. Passing null to ifModifiedSince clears it, so no date string is
     * produced.
     */
    private Date ifModifiedSince;
    private String baseUrl;

    GetIconsFileBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public GetIconsFileBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return getThis();
    }

    @NonNull
    public LiveData<Resource<InputStream>> build(@NonNull Context context) {
        buildQueryParams(context);
        String ifModifiedSince = null;
        if (this.ifModifiedSince != null) {
            // The pattern, Locale.US and the GMT zone together give English day and month names
            // and a GMT time. A new formatter is made on each call, because SimpleDateFormat is
            // not thread-safe.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            ifModifiedSince = format.format(this.ifModifiedSince);
        }
        // A null or empty baseUrl falls through to getIconsFile with API_VERSION. Any other value
        // goes to getVenueIconsFile, and the version is not passed.
        if (!TextUtils.isEmpty(baseUrl)) {
            return getRESTAPI().getVenueIconsFile(baseUrl, ifModifiedSince, getQueryParams());
        } else {
            return getRESTAPI().getIconsFile(API_VERSION, ifModifiedSince, getQueryParams());
        }
    }

    @NonNull
    @Override
    protected GetIconsFileBuilder getThis() {
        return this;
    }

    @NonNull
    public GetIconsFileBuilder ifModifiedSince(Date lastModified) {
        ifModifiedSince = lastModified;
        return getThis();
    }

}
