package com.dormevan.experiments.local.internal

import com.dormevan.experiments.local.LocalExperiment

/**
 * Picks the segment of an experiment for the user.
 */
interface ExperimentSegmenter {

  /**
   * Returns the segment assigned to the user for the experiment.
   */
  suspend fun assignSegment(localExperiment: LocalExperiment): Int
}
