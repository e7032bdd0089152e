package com.brivirel.weatherlive.core.repository;

/**
 * A source for getting the current time in milliseconds.
 */
public interface CurrentTimeSource {
    /**
     * Returns the current time in milliseconds.
     *
     * @return The current time in milliseconds.
     */
    public long currentTimeMillis();
}
