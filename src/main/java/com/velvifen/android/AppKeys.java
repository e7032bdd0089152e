package com.velvifen.android;

/**
 * Constants here are key names, shared with every implementing class.
 */
public interface AppKeys {

    /**
     * API-key for WeatherMaps resource.
     */
    String APP_WEATHER_MAPS_KEY = "weather_maps_key";

}
