package com.brivirel.weatherlive.core.network;

import kotlin.coroutines.Continuation;

public interface LocationApi {
  /**
   * Takes the location id and the locale, both as strings.
   */
  public abstract Object fetchLocationWeather(String locationId, String locale, Continuation $completion);
}
