/*
 * Declares suspending lookups keyed by latitude and longitude; each result arrives through the
 * Continuation.
 */
package com.brivirel.weatherlive.core.network;

import kotlin.coroutines.Continuation;

public interface WeatherApi {
  public abstract Object assignLocationId(double lat, double lon, Continuation $completion);
  
  public abstract Object fetchLocationInfo(double lat, double lon, String lang, Continuation $completion);
}
