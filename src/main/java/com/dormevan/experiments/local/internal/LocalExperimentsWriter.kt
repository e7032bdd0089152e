package com.dormevan.experiments.local.internal

import com.dormevan.experiments.local.LocalExperiment

/**
 * The single write is a suspending call that gives the segment the experiment was saved with.
 */
interface LocalExperimentsWriter {

  /**
   * Saves an experiment to the local storage.
   */
  suspend fun saveExperiment(localExperiment: LocalExperiment): Int
}
