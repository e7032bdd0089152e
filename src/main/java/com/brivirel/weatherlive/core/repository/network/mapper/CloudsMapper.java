package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.CloudCover;

public abstract class CloudsMapper {

    /**
     * Ids 1 to 4 map in order. Any other id, including 0 or negatives, falls back to CLEAR.
     */
    public static final CloudCover toCloudCover(int cloudsType) {
        switch (cloudsType) {
            case 1:
                return CloudCover.CLEAR;
            case 2:
                return CloudCover.PARTLY_CLOUDY;
            case 3:
                return CloudCover.CLOUDS;
            case 4:
                return CloudCover.OVERCAST;
            default:
                return CloudCover.CLEAR;
        }
    }
}
