package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.analytics.MapAnalyticsDataInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostMapZoneViewAnalyticBuilder extends RequestBuilder<PostMapZoneViewAnalyticBuilder> {

    private static final String API_VERSION = "v1.5";

    /**
     * Starts empty and only grows: both analyticsData overloads append, whereas the other
     * analytics builders replace.
     */
    private List<MapAnalyticsDataInternal> analyticsData = new ArrayList<>();

    PostMapZoneViewAnalyticBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext piContext) {
        super(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public PostMapZoneViewAnalyticBuilder analyticsData(List<MapAnalyticsDataInternal> analyticsData) {
        // A null list is ignored rather than clearing data added earlier.
        if (analyticsData != null) {
            this.analyticsData.addAll(analyticsData);
        }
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

        // An empty list is rejected too, so a builder fed only null or empty input fails here.
        if (analyticsData.isEmpty()) {
            throw new IllegalStateException("Must set analyticsData before calling build().");
        }

        return new PICall<Void>(getRESTAPI().postMapZoneViewAnalytic(API_VERSION,
                getQueryParams(), new AnalyticsPOSTData<MapAnalyticsDataInternal>(analyticsData)));
    }

    @NonNull
    @Override
    protected PostMapZoneViewAnalyticBuilder getThis() {
        return this;
    }

    /**
     * A null array is ignored, and a call with no arguments adds nothing. Null elements inside the
     * array are kept.
     */
    @NonNull
    public PostMapZoneViewAnalyticBuilder analyticsData(MapAnalyticsDataInternal... analyticsData) {
        if (analyticsData != null) {
            this.analyticsData.addAll(Arrays.asList(analyticsData));
        }
        return getThis();
    }

}
