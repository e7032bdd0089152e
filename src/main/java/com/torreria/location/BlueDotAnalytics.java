package com.torreria.location;

import androidx.annotation.NonNull;

import com.torreria.analytics.BaseAnalyticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The blue-dot (user location) analytics gathered since the last flush to the database. Its JSON
 * form is {"blueDots": [...]}.
 */
public class BlueDotAnalytics {

    private final List<BaseAnalyticsData> blueDots = new ArrayList<>();

    public synchronized void add(@NonNull BaseAnalyticsData data) {
        blueDots.add(data);
    }

    public synchronized int size() {
        return blueDots.size();
    }

    public synchronized void clear() {
        blueDots.clear();
    }

    /**
     * A copy to serialize, so later changes don't show in it.
     */
    @NonNull
    public synchronized BlueDotAnalytics getBlueDotAnalytics() {
        BlueDotAnalytics copy = new BlueDotAnalytics();
        copy.blueDots.addAll(blueDots);
        return copy;
    }
}
