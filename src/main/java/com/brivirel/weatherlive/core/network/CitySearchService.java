package com.brivirel.weatherlive.core.network;

import kotlin.coroutines.Continuation;

public interface CitySearchService {
  /**
   * Suspending search: the result arrives through $completion, not the return value.
   */
  public abstract Object searchCities(String term, Continuation $completion);
}
