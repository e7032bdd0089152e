package com.brivirel.weatherlive.core.network;

import kotlin.coroutines.Continuation;

public interface CitySearchService {
  /**
   * Suspending fetch: the result arrives through $completion, not the return value.
   */
  public abstract Object fetchAqi(String locationId, Continuation $completion);
}
