package com.brivirel.weatherlive.core.network.location;

/**
 * Defines the type of geocoding query to be used with network requests.
 * <p>
 * Distinguishes between forward (name → coordinates), reverse (coordinates → name)
 * and autocomplete queries.
 */
public enum LocationQueryType {
    /**
     * The explicit id starts at 1, so getId() never equals ordinal(): DIRECT has ordinal 0 but id
     * 1.
     */
    DIRECT(1),
    REVERSE(2),
    AUTOCOMPLETE(3);
    private final int id;

    LocationQueryType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

}
