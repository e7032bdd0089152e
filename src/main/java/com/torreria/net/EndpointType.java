package com.torreria.net;

/**
 * The web service endpoints of the older URL builders, with their paths.
 */
public enum EndpointType {
    VENUES("feeds/maps/v1.5/venues"),
    MARKUP("feeds/markup/v1.5/venues"),
    SEARCH("search/v1.5/search"),
    ANALYTICS("analytics/v1.5/general");

    public final String path;

    EndpointType(String path) {
        this.path = path;
    }
}
