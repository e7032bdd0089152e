/*
 * Turns a numeric cloud cover id into a CloudsType; the class is abstract and holds only this
 * static method.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.CloudsType;

public abstract class CloudsMapper {

    public static final CloudsType toCloudCover(int cloudsType) {
        switch (cloudsType) {
            case 1:
                return CloudsType.CLEAR;
            case 2:
                return CloudsType.PARTLY_CLOUDY;
            case 3:
                return CloudsType.CLOUDS;
            case 4:
                return CloudsType.OVERCAST;
            // Any id outside 1 to 4, including 0, falls back to CLEAR.
            default:
                return CloudsType.CLEAR;
        }
    }
}
