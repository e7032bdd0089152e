package com.torreria.analytics;

/**
 * A marker shown on the map, for the annotation-view analytics.
 */
public final class MapMarkerAnalyticData {

    /**
     * What a marker stands for.
     */
    public enum ItemType {
        place,
        product,
        service,
        deal,
        poi,
        other
    }

    private MapMarkerAnalyticData() {
    }
}
