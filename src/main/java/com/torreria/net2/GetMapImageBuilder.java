/*
 * Builds a LiveData stream of a map image fetched from a full URL rather than from a versioned
 * path. build adds base params, requires imageUrl, and passes it with those params to
 * getMapImageFile.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.internal.repository.Resource;

import java.io.InputStream;

public class GetMapImageBuilder extends RequestBuilder<GetMapImageBuilder> {

    private String imageUrl;

    GetMapImageBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public LiveData<Resource<InputStream>> build(@NonNull Context context) {
        buildQueryParams(context);
        // Only null is rejected here, so an empty string gets through this check.
        if (imageUrl == null) {
            throw new IllegalStateException("Must set the imageUrl before calling build().");
        }
        return getRESTAPI().getMapImageFile(imageUrl, getQueryParams());
    }

    @NonNull
    @Override
    protected GetMapImageBuilder getThis() {
        return this;
    }

    @NonNull
    public GetMapImageBuilder imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return getThis();
    }

}
