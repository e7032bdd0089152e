package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.analytics.GeneralAnalyticsData;

import java.util.List;

/**
 * Builds the POST of general analytics records. analyticsData must be set before build.
 */
public class PostGeneralAnalyticBuilder extends RequestBuilder<PostGeneralAnalyticBuilder> {

    private static final String API_VERSION = "v1.5";

    private List<GeneralAnalyticsData> analyticsData;

    PostGeneralAnalyticBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext piContext) {
        super(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public PostGeneralAnalyticBuilder analyticsData(List<GeneralAnalyticsData> analyticsData) {
        // Keeps the list as given. A later call replaces it.
        this.analyticsData = analyticsData;
        return getThis();
    }

    /**
     * Build this request. The API call is lazy and does not
     * execute the web request.
     * @param context A valid authorized context must be used to make the request
     * @return A call you can use to make the actual request to the API
     */
    @NonNull
    public PICall<Void> build(@NonNull final Context context) {
        super.buildQueryParams(context);

        // Only null is rejected. An empty list still builds a request with no records.
        if (analyticsData == null) {
            throw new IllegalStateException("Must set analyticsData before calling build().");
        }

        return new PICall<Void>(getRESTAPI().postGeneralAnalytic(API_VERSION, getQueryParams(), new AnalyticsPOSTData<GeneralAnalyticsData>(analyticsData)));
    }

    @NonNull
    @Override
    protected PostGeneralAnalyticBuilder getThis() {
        return this;
    }

}
