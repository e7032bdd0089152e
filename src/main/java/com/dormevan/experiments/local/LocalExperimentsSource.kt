package com.dormevan.experiments.local

import kotlinx.coroutines.flow.Flow

/**
 * segments gives one read, and observeSegments keeps emitting as the map changes.
 */
interface LocalExperimentsSource {

  /**
   * Returns a snapshot of the current experiments map.
   */
  val segments: Map<LocalExperiment, Int>

  /**
   * Returns a [Flow] that emits the current map of experiments to segments when the values change.
   */
  fun observeSegments(): Flow<Map<LocalExperiment, Int>>
}
