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
   * Clears all saved experiments and segments.
   */
  suspend fun clearAll(): Map<String, Int>

}
