package com.brivirel.weatherlive.core.network;

import kotlin.coroutines.Continuation;

public interface LocationApi {
  /**
   * Coordinates are passed as strings here, unlike the doubles in WeatherApi.
   */
  public abstract Object lookupLocation(String latitude, String longitude, Continuation $completion);
}
