package com.torreria.db;

import androidx.annotation.NonNull;

import com.torreria.analytics.GeneralAnalyticsData;

/**
 * One upload of analytics: the record to send and the ids of the local rows it carries, deleted
 * once it has been sent.
 */
public class JSONPayload {

    private final Integer[] ids;
    private final GeneralAnalyticsData analytics;

    public JSONPayload(@NonNull Integer[] ids, @NonNull GeneralAnalyticsData analytics) {
        this.ids = ids;
        this.analytics = analytics;
    }

    @NonNull
    public Integer[] getIds() {
        return ids;
    }

    @NonNull
    public GeneralAnalyticsData getAnalytics() {
        return analytics;
    }
}
