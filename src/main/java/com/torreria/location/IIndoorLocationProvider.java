package com.torreria.location;

import androidx.annotation.IntRange;

import com.torreria.feeds.VenueEntity;

/**
 * The interface for providers that determine location based on a given venue
 */
public interface IIndoorLocationProvider extends PILocationProvider {

    /**
     * Set the venue that this IIndoorLocationProvider should use.
     *
     * @param venue the venue to use.
     */
    void setVenue(VenueEntity venue);

    @Override
    @IntRange(from = 4)
    int getPrecision();

    @Override
    void setPrecision(@IntRange(from = 4) int precision);
}
