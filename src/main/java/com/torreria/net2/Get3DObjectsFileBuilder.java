/*
 * Builds a request for a 3D objects file that returns LiveData wrapping a Resource of InputStream
 * rather than a PICall. An optional Date is turned into formatted text, and an optional base URL
 * chooses between a venue endpoint and the versioned endpoint.
 */
package com.torreria.net2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.internal.repository.Resource;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Get3DObjectsFileBuilder extends RequestBuilder<Get3DObjectsFileBuilder> {

    private static final String API_VERSION = "v1.5";

    private String baseUrl;
    private Date ifModifiedSince;

    Get3DObjectsFileBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
        super(restapi, context);
    }

    @NonNull
    public Get3DObjectsFileBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @NonNull
    public LiveData<Resource<InputStream>> build(@NonNull Context context) {
        super.buildQueryParams(context);

        // Stays null when no date was set, and is passed on as null in that case.
        String ifModifiedSinceParam = null;
        if (ifModifiedSince != null) {
            // US locale and GMT make the day names, month names and hour independent of the
            // device's locale and time zone. A new formatter is created for each call, so no
            // SimpleDateFormat instance is shared.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            ifModifiedSinceParam = sdf.format(ifModifiedSince);
        }

        // If a base URL has been set explicitly use it.
        if (!TextUtils.isEmpty(baseUrl)) {
            return getRESTAPI().getVenue3dObjectsFile(baseUrl, ifModifiedSinceParam, getQueryParams());
        }else {
            // Only this branch sends API_VERSION; the base-URL branch passes the URL in its place.
            return getRESTAPI().get3dObjectsFile(API_VERSION, ifModifiedSinceParam, getQueryParams());
        }
    }

    @Override
    @NonNull
    protected Get3DObjectsFileBuilder getThis() {
        return this;
    }

    @NonNull
    public Get3DObjectsFileBuilder ifModifiedSince(Date ifModifiedSince) {
        this.ifModifiedSince = ifModifiedSince;
        return this;
    }

}
