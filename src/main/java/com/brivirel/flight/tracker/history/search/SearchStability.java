package com.brivirel.flight.tracker.history.search;

/**
 * Carries no state or behaviour beyond the constant below.
 */
public class SearchStability {
    // Compose stability marker
    public static final int $stable = 0;
}
