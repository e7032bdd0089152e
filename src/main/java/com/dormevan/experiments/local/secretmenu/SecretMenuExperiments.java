package com.dormevan.experiments.local.secretmenu;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Overrides are saved and loaded as one map, through suspending calls.
 */
public interface SecretMenuExperiments {
  /**
   * Saves to persistence the current state of experiments overridden from the secret menu.
   *
   * @param state the overrides to save
   */
  Object saveOverrides(Map state, Continuation continuation);

  /**
   * Loads from persistence the current state of experiments overridden from the secret menu.
   *
   * @return the overrides
   */
  Object loadOverrides(Continuation continuation);
}
