package com.dormevan.experiments.local.internal

/**
 * Store that manages local experiment data and segmentation.
 */
interface LocalExperimentsStore {
  /**
   * Saves the entire segments dictionary.
   */
  suspend fun saveSegments(segments: Map<String, Int>)

  /**
   * Loads the saved segments dictionary.
   */
  suspend fun loadSegments(): Map<String, Int>

}
