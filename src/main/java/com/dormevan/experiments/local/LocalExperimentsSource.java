package com.dormevan.experiments.local;

import java.util.Map;

import kotlinx.coroutines.flow.f;

/**
 * getSegments gives one read, and observeSegments keeps emitting as the map changes.
 */
public interface LocalExperimentsSource {

  /**
   * Returns a snapshot of the current experiments map.
   */
  Map getSegments();

  /**
   * Returns a [Flow] that emits the current map of experiments to segments when the values change.
   */
  f observeSegments();
}
