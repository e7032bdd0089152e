package com.dormevan.experiments.local.secretmenu

import com.dormevan.experiments.local.LocalExperiment

/**
 * The segment chosen for each experiment.
 */
typealias Overrides = Map<LocalExperiment, Int>

/**
 * Overrides are saved and loaded as one map, through suspending calls.
 */
interface SecretMenuExperiments {
  /**
   * Saves to persistence the current state of experiments overridden from the secret menu.
   *
   * @param overrides the overrides to save
   */
  suspend fun saveOverrides(overrides: Overrides)

  /**
   * Loads from persistence the current state of experiments overridden from the secret menu.
   *
   * @return the overrides
   */
  suspend fun loadOverrides(): Overrides
}
